/*
 * Drives Marquee through AppletHost and watches its animation thread to check each frame's
 * position. The 60-second delay keeps the thread asleep between frames, so the test advances one
 * frame at a time by interrupting that sleep and then waiting for the next position. A second test
 * checks which message comes from a marquee file, and the error message for a missing or empty
 * file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MarqueeTest 
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	
	//	waits until run has drawn a frame that moved the message from last and sleeps again
	static int frameAfter(Marquee m, int last) throws InterruptedException 
	{
		// Polls until curX has moved away from last and the thread is back in its timed sleep, so
		// the frame is finished before the value is read.
		while (m.curX == last || m.MessThread.getState() != Thread.State.TIMED_WAITING)
			Thread.sleep(1);
		return m.curX;
	}
	
	//	run sleeps delay after each frame; an interrupt cuts that short, giving one more frame
	static int nextFrame(Marquee m, int last) throws InterruptedException 
	{
		m.MessThread.interrupt();
		return frameAfter(m, last);
	}
	
	@Test
	public void scrollsThePageMessageInItsColorsAndFont() throws Exception 
	{
		Marquee m = new AppletHost(folder.getRoot()).param("marquee", "Hello")
			.param("back_color", "10 20 30").param("text_color", "200 100 50")
			.param("font_bold", "yes").param("font_italic", "yes")
			.param("shift", "30").param("delay", "60000")
			.init(new Marquee(), 100, 40);
		
		assertEquals("Hello", m.TheMessage);
		assertEquals(new Color(10, 20, 30), m.recColor);
		assertEquals(new Color(200, 100, 50), m.txtColor);
		assertTrue(m.font.isBold() && m.font.isItalic());
		
		m.start();
		int x = frameAfter(m, 100);
		// The first frame starts from the 100-pixel width and moves left by 30, giving 70.
		assertEquals(70, x);
		// Stepping continues while the next position still leaves part of the message, messageW
		// wide, on or to the right of x = 0.
		while (x - 30 >= -m.messageW)
		{
			int next = nextFrame(m, x);
			assertEquals(x - 30, next);
			x = next;
		}
		// past the left edge, the message comes back in at the right edge
		assertEquals(100, nextFrame(m, x));
		m.stop();
	}
	
	@Test
	public void showsALineOfTheMarqueeFileOrTheError() throws Exception 
	{
		List<String> lines = Arrays.asList("one", "two", "three");
		Files.write(new File(folder.getRoot(), "lines.txt").toPath(), lines);
		folder.newFile("empty.txt");
		AppletHost host = new AppletHost(folder.getRoot());
		
		// Only the file's lines are checked, not which one is shown.
		assertTrue(lines.contains(host.param("marquee_file", "lines.txt").init(new Marquee(), 100, 40).TheMessage));
		// Both an unreadable file and an empty one give the error message.
		for (String name : new String[] { "missing.txt", "empty.txt" })
			assertTrue(host.param("marquee_file", name).init(new Marquee(), 100, 40).TheMessage
				.startsWith("Error getting message from the file!"));
	}
}

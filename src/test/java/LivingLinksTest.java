/*
 * Runs LivingLinks inside an AppletHost whose document base is a temporary folder. For the image
 * effects it writes a picture of red, green and blue bands into that folder and then reads single
 * pixels from the effect's images. The tests check each effect's frame order, the credits it
 * reports, that text is painted without any image, and the button's press and release. Frames are
 * stepped by calling advance directly, without starting the animation thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LivingLinksTest 
{
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	AppletHost host;
	
	@Before
	public void setUp() throws Exception 
	{
		// Every test shares a black background and a bevel of 2; each test adds its own
		// parameters.
		host = new AppletHost(folder.getRoot()).param("bgcolor", "#000000").param("bevel", "2");
	}
	
	//	the page gives an image of red, green and blue bands, 10 pixels wide each
	LivingLinks initWithBands(String effect) throws Exception 
	{
		BufferedImage bands = new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 30; x++)
			for (int y = 0; y < 10; y++)
				bands.setRGB(x, y, 0xFF0000 >> (8 * (x / 10)));
		// The picture is written into the document base, so the parameter "bands.png" resolves to
		// it.
		ImageIO.write(bands, "png", new File(folder.getRoot(), "bands.png"));
		return host.param("image", "bands.png").param("effect", effect).init(new LivingLinks(), 40, 20);
	}
	
	static int pixel(Image img, int x, int y) throws InterruptedException 
	{
		int[] rgb = new int[1];
		// grabPixels blocks until the one pixel has been delivered in the default ARGB model.
		new PixelGrabber(img, x, y, 1, 1, rgb, 0, 1).grabPixels();
		// Alpha is masked off so results compare as plain 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}
	
	@Test
	public void fadeEffectBouncesThroughFramesFadingTowardTheBackground() throws Exception 
	{
		host.param("steps", "4");
		LivingLinks app = initWithBands("FadeEffect");
		assertEquals("FadeEffect 1.0 by Lee Marsh", app.getAppletInfo());
		
		FadeEffect fade = (FadeEffect)app.effect;
		// With steps 4, the frame index climbs from 0 to 3 and then bounces back down, without
		// repeating the end frames.
		for (int step : new int[] { 0, 1, 2, 3, 2, 1, 0, 1 })
		{	assertEquals(step, fade.curStep);
			// 256 / 4 steps is 64 a step: the red band darkens toward black, green and blue stay 0
			assertEquals((255 - 64 * step) << 16, pixel(fade.imgFade[fade.curStep], 5, 5));
			fade.advance();
		}
	}
	
	@Test
	public void redBlueEffectAlternatesWithTheSwappedImage() throws Exception 
	{
		LivingLinks app = initWithBands("RedBlueEffect");
		assertEquals("RedBlueEffect 1.0 by Lee Marsh", app.getAppletInfo());
		
		RedBlueEffect effect = (RedBlueEffect)app.effect;
		// Point (5,5) is in the red band, so the swapped image shows it as blue, while the green
		// band at (15,5) is unchanged.
		assertEquals(0xFF0000, pixel(effect.imgRed, 5, 5));
		assertEquals(0x0000FF, pixel(effect.imgBlue, 5, 5));
		assertEquals(0x00FF00, pixel(effect.imgBlue, 15, 5));
		for (int color : new int[] { RedBlueEffect.RED, RedBlueEffect.BLUE, RedBlueEffect.RED })
		{	assertEquals(color, effect.imgColor);
			effect.advance();
		}
	}
	
	@Test
	public void wildWordsEffectPaintsItsTextWithNoImage() throws Exception 
	{
		LivingLinks app = host.param("effect", "WildWordsEffect").param("text", "Hi").init(new LivingLinks(), 100, 50);
		assertEquals("WildWordsEffect 1.0 by Lee Marsh", app.getAppletInfo());
		
		BufferedImage screen = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
		// paint is called directly on an off-screen image, so no thread is needed.
		app.paint(screen.getGraphics());
		int painted = 0;
		// The range 2 to 97 skips the 2-pixel bevel, so any non-black pixel here comes from the
		// effect, against the black background.
		for (int x = 2; x < 98; x++)
			for (int y = 2; y < 48; y++)
				if ((screen.getRGB(x, y) & 0xFFFFFF) != 0)
					painted++;
		assertTrue(painted > 50);
	}
	
	@Test
	public void pressSinksTheButtonAndReleaseOpensTheLink() throws Exception 
	{
		LivingLinks app = host.param("effect", "WildWordsEffect").param("href", "next.html").init(new LivingLinks(), 100, 50);
		
		// The event reaches the applet's mouseDown through AWT's old-style event handling.
		app.dispatchEvent(new MouseEvent(app, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		assertEquals(Effect.DOWN, app.buttonState);
		assertNull(host.shown);
		app.dispatchEvent(new MouseEvent(app, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		assertEquals(Effect.UP, app.buttonState);
		// The href is resolved against the folder URL, giving the folder URL followed by
		// next.html.
		assertEquals(host.base + "next.html", host.shown.toString());
	}
}

/*
 * Shows a picture as a bevelled link button and animates it with an effect class whose name the
 * page gives. init reads the page parameters, waits until the whole picture is loaded, creates the
 * effect by name and hands it this applet. start launches a thread whose run loop calls the
 * effect's advance and then repaint every delay milliseconds, until stop clears AnimThread. paint
 * draws the background, then the bevel, then the effect's frame. A mouse press sinks the bevel,
 * and the release raises it again and opens href.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/**
 * An animated image link button: runs the Effect the page names on its picture from a background
 * thread, and opens href when it is clicked.
 */
public class LivingLinks extends Applet implements Runnable 
{	Thread		AnimThread;				// The thread driving the effect
	Effect		effect;					// The effect named by the page
	String		effectCredits;			// Who wrote the effect, set by its init
	Image		img;					// The button's picture
	Color		backColor = Color.black;
	int			posX, posY;				// Where the picture is drawn
	int			bevelWidth = 4;
	int			buttonState = Effect.UP;
	int			delay = 100;			// Milliseconds between frames
	URL			href;					// The link
	
	// Initialize the applet
	public void init() 
	{
		String	s;
		
		s = getParameter("bgcolor");
		if (s != null)
			backColor = Color.decode(s);
		
		//	the picture is drawn inside the bevel
		s = getParameter("bevel");
		if (s != null)
			bevelWidth = Integer.parseInt(s);
		// The offsets are taken only after the bevel parameter is read, so the picture starts just
		// inside the bevel; with bevel 2 it is drawn from (2,2).
		posX = bevelWidth;
		posY = bevelWidth;
		
		s = getParameter("delay");
		if (s != null)
			delay = Integer.parseInt(s);
		
		try 
		{
			s = getParameter("href");
			if (s != null)
				href = new URL(getDocumentBase(), s);
			
			//	wait for the whole picture before the effect filters it
			s = getParameter("image");
			if (s != null)
			{	img = getImage(getDocumentBase(), s);
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(img, 0);
				// waitForID blocks until the picture has loaded or failed, so the effect's init
				// sees all of its pixels.
				tracker.waitForID(0);
			}
			
			// The named class must be an Effect with a no-argument constructor; a missing effect
			// parameter or an unknown class fails here.
			effect = (Effect)Class.forName(getParameter("effect")).newInstance();
		}
		catch (Exception e) 
		{
			// Every failure in this block (a bad href, an interrupted wait, a bad effect class)
			// aborts init unchecked, because init cannot declare checked exceptions.
			throw new RuntimeException(e);
		}
		// This runs last, so img, posX, posY, backColor and delay are all set before the effect
		// starts.
		effect.init(this);
	}
	
	//	kept for getAppletInfo
	void setEffectCredits(String credits) 
	{
		effectCredits = credits;
	}
	
	public String getAppletInfo() 
	{
		// This stays null until the effect calls setEffectCredits.
		return effectCredits;
	}
	
	//	create and fire off a thread
	public void start() 
	{
		// Every start makes a new thread, and run keeps looping only while this field still holds
		// that thread.
		AnimThread = new Thread(this);
		AnimThread.start();
	}
	
	//	stop the thread
	public void stop() 
	{
		// The thread is not interrupted; it sees the cleared field after its current sleep and
		// leaves its loop.
		AnimThread = null;
	}
	
	public void paint(Graphics g) 
	{
		g.setColor(backColor);
		// The whole area is filled first, which is why update can skip its own clear.
		g.fillRect(0, 0, size().width, size().height);
		
		//	the bevel is raised while the button is up and sunken while it is down
		g.setColor(Color.lightGray);
		// One rectangle is drawn per bevel pixel, each inset one more; with bevel 2 on a 40x20
		// applet they are (0,0,39,19) and (1,1,37,17).
		for (int i = 0; i < bevelWidth; i++)
			g.draw3DRect(i, i, size().width - 1 - 2 * i, size().height - 1 - 2 * i, buttonState == Effect.UP);
		
		effect.paintFrame(g);
	}
	
	/**
	 * Skipping the default background clear avoids flicker, since paint covers the area.
	 */
	public void update(Graphics g) 
	{
		paint(g);
	}
	
	public boolean mouseDown(Event evt, int x, int y) 
	{
		buttonState = Effect.DOWN;
		// The repaint redraws the bevel as sunken.
		repaint();
		return true;
	}
	
	//	the release follows the link
	public boolean mouseUp(Event evt, int x, int y) 
	{
		buttonState = Effect.UP;
		repaint();
		// Without an href parameter, a release only raises the button.
		if (href != null)
			getAppletContext().showDocument(href);
		return true;
	}
	
	//	animates the effect until the thread is stopped
	public void run() 
	{
		Thread	c = Thread.currentThread();
		
		// The identity check also ends a thread left over from an earlier start once a newer one
		// has replaced it.
		while (AnimThread == c) 
		{
			effect.advance();
			repaint();
			
			try 
			{
				// An interrupt only cuts this sleep short; the loop then carries on with the next
				// frame.
				Thread.sleep(delay);
			}
			catch (Exception e) {};
		}
	}
}

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;

/**
 * Scrolls one message right to left across the applet, drawing into an offscreen image from a
 * background thread.
 */
public class Marquee extends Applet implements Runnable 
{	Thread 		MessThread;				// The thread controlling the message
	MarqueeFile TextFile;				// The marquee file reading in
	boolean		staticMessage = true;
	String		TheMessage;
	int			scrollX, scrollY, scrollW, scrollH;
	int			delta;					// Activity parameters
	int			delay;
	Color		recColor, txtColor;		// Color parameters
	int			curX;					// Size and position parameters
	int			messageW, messageH;
	FontMetrics	fontM;
	Font		font;
	Image		OSImage;				// Offscreen image and graphics
	Graphics	OSGraphics;
	
	//	function for grabbing parameters from the HTML
	String getParameter(String key, String def) 
	{	
		String	param = getParameter(key);
		
		return (param == null) ? def : param;
	}
 
	//	function for grabbing numeric (and default) parameters
	int getParameterInt(String key, int def) 
	{	
		// A value that is present but not numeric throws NumberFormatException instead of falling
		// back to def.
		String	value = getParameter(key, null);
		
		return (value != null) ? Integer.parseInt(value) : def;
	}
	
	
	//	funtion returns an array which holds elements sent from the HTML
	String[] getParameterList(String val, char rChar) 
	{ 
		String[] 				theList = null;
		String					tmpStr = val;
		
		if (val != null) 
		{
			int 				i = 0;
			int 				numEntries = 0;

			// The first pass counts separators, plus one for any text after the last. "a b c"
			// gives 3 and "a b " gives 2. Doubled separators give empty entries, and "" gives an
			// empty array.
			while ((i = tmpStr.indexOf(rChar)) >= 0) 
			{
				tmpStr = tmpStr.substring(i+1);
				++numEntries;
			}
			if (tmpStr.length() > 0)
				numEntries++;
			
			theList = new String[numEntries];
			tmpStr = val;
			
			for (int j = 0; j < theList.length; j++) 
			{
				i = tmpStr.indexOf(rChar);
				if (i < 0) {
					theList[j] = tmpStr.substring(0, tmpStr.length());
					tmpStr = null; 
				}
				else {
					theList[j] = tmpStr.substring(0, i);
					tmpStr = tmpStr.substring(i+1);
				}
			}
		} 
		return theList;
	}
	
	//	function returns an array which holds elements sent from the HTML
	int[] getParameterIntList(String val, char rChar) 
	{
		int[] 					theList = null;
		String					tmpStr = val;
		
		if (val != null) 
		{
			int i = 0;
			int numEntries = 0;
			while ((i = tmpStr.indexOf(rChar)) >= 0) 
			{
				tmpStr = tmpStr.substring(i+1);
				++numEntries;
			}
			
			if (tmpStr.length() > 0)
				numEntries++;
			
			theList = new int[numEntries];
			tmpStr = val;
			
			for (int j = 0; j < theList.length; j++) 
			{
				i = tmpStr.indexOf(rChar);
				
				if (i < 0) 
				{
					theList[j] = Integer.parseInt(tmpStr.substring(0, tmpStr.length()));
					tmpStr = null;
				}
				else 
				{
					// Empty or non-numeric entries throw, so doubled spaces in a color list fail.
					theList[j] = Integer.parseInt(tmpStr.substring(0, i));
					tmpStr = tmpStr.substring(i+1);
				}
			}
		}
		return theList;
	}
	
	
	//	function to check the copyright of the applet
	boolean CheckCopyright() 
	{	boolean	retVal = true;
		String	str = "";
	
		str = (new String("Da")).concat("na");
		str = str.concat(" 'P").concat("ix' ");
		str = str.concat("Hollo").concat("way, ");
		str = str.concat("pix").concat("@");
		str = str.concat("mailhost").concat(".example");
		
		if (getParameter("copyright", "").compareTo(str) != 0)
			retVal = false;
		
		return retVal;
	}
	
	// Initialize the applet
    public void init() 
    {
 		//	holds the color components read from the HTML
 		int					parameterIntList[] = null;
 		int					fontStyle = Font.PLAIN;
 		String				fileParam;
        
        //	the message comes either from a file or from the HTML
        fileParam = getParameter("marquee_file", "");
 		// A non-empty marquee_file selects file mode, so the "marquee.txt" default below is never
 		// used.
 		if (fileParam.compareTo("") != 0)
 		{	//	set a flag
 			staticMessage = false;
 			
 			//	reading from a file
        	String fileName = getParameter("marquee_file", "marquee.txt");
        
        	TextFile = new MarqueeFile(fileName, this.getDocumentBase());
        	if (!TextFile.readFile())
        	{	//	uh-oh, set a flag and error message
        		staticMessage = true;
        		TheMessage = "Error getting message from the file! Does it exist? Double-check your <APPLET> tag...";
        	}
        	else
        	{	//	grab a random line from the file
        		Random rand = new Random();
  					
  				// nextFloat is in [0,1), so the line number is 1..size. For example, size 4 and
  				// 0.6 give 3, which is index 2.
  				int   theIntLine = (int)(rand.nextFloat() * TextFile.size() + 1);
  			
  			TheMessage = TextFile.getLine(theIntLine - 1);
       		}
   		}
 		else
 		{	//	set a flag
 			staticMessage = true;
 			
 			//	we're displaying the message from the HTML
 			TheMessage = getParameter("marquee", "The marquee message couldn't be found!");
		}
 		
 		//	initialize scroll speed
 		delta = getParameterInt("shift", 5);
 		//	initialize the delay
 		delay = getParameterInt("delay", 50);
    	
    	//	the marquee is drawn across the entire space allotted on the page
    	scrollX = 0;
    	scrollY = 0;
    	scrollW = size().width;
    	scrollH = size().height;
    	
 		//	set the color of the background
 		parameterIntList = getParameterIntList(getParameter("back_color", "0 0 0"), ' ');
 		// The color list needs at least three entries or indexing throws.
 		recColor = new Color(parameterIntList[0], parameterIntList[1], parameterIntList[2]);
 		//	set the color of the text
 		parameterIntList = getParameterIntList(getParameter("text_color", "255 255 255"), ' ');
 		txtColor = new Color(parameterIntList[0], parameterIntList[1], parameterIntList[2]);
 		
        //	set font information based on parameters returned from HTML
        if (getParameter("font_bold", "no").compareTo("yes") == 0)
		{
        	// BOLD and ITALIC are separate bits, so adding builds the style mask.
        	fontStyle += Font.BOLD;
		}
		
		if (getParameter("font_italic", "no").compareTo("yes") == 0)
		{
			fontStyle += Font.ITALIC;
		}

		font = new Font(getParameter("font_face", "Times"), fontStyle, getParameterInt("font_size", 14));
        
        //	now create the offscreen image
        OSImage = createImage(scrollW, scrollH);
    	//  grab the "OSImage" graphics 
    	OSGraphics = OSImage.getGraphics();
    }	
    
    //	create and fire off a thread
	public void start() 
	{
		// Each start places the message just past the right edge.
		curX = scrollW + scrollX;

		startThread();
	}
	
	//	stop the thread 
	public void stop() 
	{
		// The run loop sees this on its next check and exits after finishing its current frame and
		// sleep.
		MessThread = null;
	}

	//	function for creating the thread
	void startThread() 
	{
		MessThread = new Thread(this);
		MessThread.start();
	}
	
	//	release the offscreen graphics
	public void destroy() 
	{
		OSGraphics.dispose();	
	}
	
	public void paint(Graphics g) 
	{
		//	dump the offscreen image to the screen
		g.drawImage(OSImage, 0, 0, null);
	}

	/**
	 * Skipping the default background clear avoids flicker, since paint covers the area.
	 */
	public void update(Graphics g) 
	{
		paint(g);
	}
	
	//	moves the string across the field and repeats 
	public void run() 
	{
		Thread 				c = Thread.currentThread();
 		
 		// Runs only while this is the current MessThread, so stop or a newer start retires older
 		// threads.
 		while(MessThread == c) 
 		{	
 			//	get the background information and create a "blank screen"
 			OSGraphics.setColor(recColor);
 			OSGraphics.fillRect(0, 0, size().width, size().height);
			OSGraphics.setColor(txtColor);

			//	the text is centered vertically; the message is measured only once
  			OSGraphics.setFont(font);
  			
  			// Measured once on the first frame using the on-screen Graphics; the message and font
  			// never change afterward.
  			if (fontM == null)
  			{
  				fontM = getGraphics().getFontMetrics(font);
  				//  get the width of a string of this font
  				messageW = fontM.stringWidth(TheMessage);
  				messageH = fontM.getHeight();
  			}

 			curX -= delta;

  	       	// Wraps once the text's right end passes x 0: with messageW 120, curX below -120
  	       	// resets to the right edge.
  	       	if (curX < -messageW) 
  	       		curX = scrollW + scrollX;

  			// Centers the line height vertically: area 40, height 16 and ascent 12 give a baseline
  			// of 12 + 12 = 24.
  			OSGraphics.drawString(TheMessage, curX, 
								  ((scrollH - messageH) / 2) + scrollY + fontM.getAscent());
        	
        	//	dump the stuff onto the screen
        	repaint();

  			//	pause the thread from going too fast
  			try 
  			{
  				// delay is milliseconds per frame; delta is pixels moved per frame.
  				Thread.sleep(delay);
  			}
  			catch(Exception e) {};
 		}
	}	
}

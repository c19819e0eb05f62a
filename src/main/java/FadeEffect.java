import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

class FadeEffect extends Effect {

	final static int FORWARD = 1;
	final static int BACKWARD = -1;
	
	int			numSteps;		// The number of steps in this effect
	int			factor;			// The "jump" step when fading in color
	ImageFilter	filt;			// Filter that moves colors one step toward the background
	Image		imgFade[];
	int			curStep;
	int			dir;
	
	public void init(LivingLinks a) {
		
		app = a;
		
		numSteps = Integer.parseInt(a.getParameter("steps"));
		a.setEffectCredits("FadeEffect 1.0 by Lee Marsh");
		
		// Integer division sets the fade per step: 16 steps give 16, and over 256 steps give 0, so
		// no frame changes. A steps value of 0 throws here.
		factor = 256 / numSteps;
		
		imgFade = new Image[numSteps];
		imgFade[0] = a.img;
		filt = new FaderFilter(factor, a.backColor);
		
		// Each frame filters the previous one, so frame i is i fade steps from the original image.
		for (int i = 1; i < numSteps; i++)
			imgFade[i] = a.createImage(new FilteredImageSource(imgFade[i-1].getSource(), filt));
		
		curStep = 0;
		dir = FORWARD;
	}
	
	public void advance() {
		
		// Bounces through 0..numSteps-1 without repeating the ends: with 4 steps, 0,1,2,3,2,1,0,1.
		// This needs at least 2 steps.
		curStep += dir;
		
		if (curStep == -1) {				// Step forward by 1 if you've gone too far backwards
			curStep = 1;
			dir = FORWARD;				
		}
		else if (curStep == numSteps) {		// Step backward by 2 if you've gone too far forwards
			curStep = numSteps - 2;
			dir = BACKWARD;
		}
		
	}

	public void paintFrame(Graphics g) {
		if (app.buttonState == UP)
			g.drawImage(imgFade[curStep], app.posX, app.posY, app);
		else
			g.drawImage(imgFade[curStep], app.posX + app.bevelWidth, app.posY + app.bevelWidth, app);
	}
}

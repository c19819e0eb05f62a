/*
 * Alternates between the applet's image and a copy passed once through RedBlueSwapFilter in init.
 * Each advance flips imgColor between the two, and paintFrame draws the chosen image at the app
 * position, shifted by bevelWidth when buttonState is not UP.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

class RedBlueEffect extends Effect {
	
	final static int RED = 0;
	final static int BLUE = 1;
	
	ImageFilter	filt;
	Image	imgRed;
	Image	imgBlue;
	int		imgColor;
	
	public void init(LivingLinks a) {
		
		app = a;
		
		imgRed = a.img;
		a.setEffectCredits("RedBlueEffect 1.0 by Lee Marsh");
		
		filt = new RedBlueSwapFilter();
		// Both images exist after init, so each frame only picks one of them.
		imgBlue = a.createImage(new FilteredImageSource(imgRed.getSource(), filt));
		
		imgColor = RED;
	}
	
	public void advance() {
		if (imgColor == RED)
			imgColor = BLUE;
		else
			imgColor = RED;
	}

	public void paintFrame(Graphics g) {
		
		if (app.buttonState == UP) {
			if (imgColor == RED)
				g.drawImage(imgRed, app.posX, app.posY, app);
			else
				g.drawImage(imgBlue, app.posX, app.posY, app);
		}
		else {
			if (imgColor == RED)
				g.drawImage(imgRed, app.posX + app.bevelWidth, app.posY + app.bevelWidth, app);
			else
				g.drawImage(imgBlue, app.posX + app.bevelWidth, app.posY + app.bevelWidth, app);
		}
			
	}
}

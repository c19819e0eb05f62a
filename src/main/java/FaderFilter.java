import java.awt.Color;
import java.awt.image.RGBImageFilter;

//	The filter used to fade colors
class FaderFilter extends RGBImageFilter 
{	int factor;				// Fade step and background color components
	int	backRed;
	int backGreen;
	int backBlue;
	
	/**
	 * Palette filtering is allowed because filterRGB ignores x and y.
	 */
	public FaderFilter(int factor, Color backColor)
	{	canFilterIndexColorModel = true;
		this.factor = factor;
		backRed = backColor.getRed();
		backGreen = backColor.getGreen();
		backBlue = backColor.getBlue();
	}
	
	public int filterRGB(int x, int y, int rgb)
	{	int r, g, b;
		
		r = (rgb & 0x00FF0000) >> 16;
		g = (rgb & 0x0000FF00) >> 8;
		b = (rgb & 0x000000FF);
		
		// Each channel moves factor toward the background and stops there; an equal channel stays.
		if (r > backRed)
			r = Math.max(r - factor, backRed);
		else
			r = Math.min(r + factor, backRed);
		
		if (r > 255)
			r = 255;
		else if (r < 0)
			r = 0;
		
		if (g > backGreen)
			g = Math.max(g - factor, backGreen);
		else
			g = Math.min(g + factor, backGreen);

		if (g > 255)
			g = 255;
		else if (g < 0)
			g = 0;
		
		if (b > backBlue)
			b = Math.max(b - factor, backBlue);
		else
			b = Math.min(b + factor, backBlue);
		
		if (b > 255)
			b = 255;
		else if (b < 0)
			b = 0;

		// Alpha is kept unchanged.
		return ((rgb & 0xFF000000) | (r << 16) | (g << 8) | b);
	}
}

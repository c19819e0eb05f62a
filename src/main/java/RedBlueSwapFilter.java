/*
 * An RGB image filter that swaps each pixel's red and blue bytes, whatever its position.
 */
import java.awt.image.RGBImageFilter;

//	The filter that swaps the red and blue channels
class RedBlueSwapFilter extends RGBImageFilter 
{
	/**
	 * Palette filtering is allowed because filterRGB ignores x and y.
	 */
	public RedBlueSwapFilter()
	{	canFilterIndexColorModel = true;
	}
	
	public int filterRGB(int x, int y, int rgb)
	{	// Red and blue change places; alpha and green are kept unchanged.
		// For example, 0x11223344 becomes 0x11443322: the masked red 0x220000 shifts down to 0x22,
		// and blue 0x44 shifts up to 0x440000.
		return ((rgb & 0xFF00FF00) | ((rgb & 0x00FF0000) >> 16) | ((rgb & 0x000000FF) << 16));
	}
}

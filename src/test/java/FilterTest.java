/*
 * Feeds chosen ARGB pixel values straight to the filters' filterRGB, with 0 for x and y, and
 * checks the exact results.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class FilterTest 
{
	@Test
	public void faderFilterMovesEachChannelOneStepTowardTheBackgroundAndStopsThere() 
	{
		// With step 16 and a mid-grey background of 100 in each channel, each channel moves 16
		// toward 100 and stops there.
		FaderFilter fader = new FaderFilter(16, new Color(100, 100, 100));
		// red 200 moves down to 184, green 50 up to 66, blue 104 stops at 100; alpha is kept
		assertEquals(0x80B84264, fader.filterRGB(0, 0, 0x80C83268));
		// red 92 stops at 100, green and blue at the background stay
		assertEquals(0x40646464, fader.filterRGB(0, 0, 0x405C6464));
	}
	
	@Test
	public void redBlueSwapFilterSwapsRedAndBlueAndKeepsGreenAndAlpha() 
	{
		assertEquals(0x11443322, new RedBlueSwapFilter().filterRGB(0, 0, 0x11223344));
	}
}

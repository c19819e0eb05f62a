/*
 * Draws text one letter at a time in a random color, each letter jittered randomly. init lays
 * parameters over the field defaults, builds the font and caches each letter's x offset; advance
 * is empty, since each paintFrame draws fresh random values.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class WildWordsEffect extends Effect {
	
	String text = "Java";
	int delta = 5;
	String fontName = "TimesRoman";
	int fontSize = 36;
	boolean fontBold = true;
	boolean fontItalic = false;
	
	char chars[];
	int[] positions;
    FontMetrics fm;
    Font font;

    public void init(LivingLinks a) {
    	
			app = a;
			
			String s;
			
			s = a.getParameter("text");
			if (s != null)
				text = s;
			
			s = a.getParameter("delta");
			if (s != null)
				delta = Integer.parseInt(s);

			s = a.getParameter("fontName");
			if (s != null)
				fontName = s;

			s = a.getParameter("fontSize");
			if (s != null)
				fontSize = Integer.parseInt(s);
			
			s = a.getParameter("fontBold");
			if (s != null)
				fontBold = s.equals("true");
			
			s = a.getParameter("fontItalic");
			if (s != null)
				fontItalic = s.equals("true");

			int fontBoldInt = (fontBold ? Font.BOLD : 0);
			int fontItalicInt = (fontItalic ? Font.ITALIC : 0);
			font = new Font(fontName, fontBoldInt + fontItalicInt, fontSize);

			fm = a.getFontMetrics(font);
			chars = new char[text.length()];
			text.getChars(0, text.length(), chars, 0);
			positions = new int[text.length()];
			// positions[i] is the width of the first i chars, so for "Java" the offsets are the
			// widths of "", "J", "Ja" and "Jav".
			for (int i = 0; i < text.length(); i++)
				positions[i] = fm.charsWidth(chars, 0, i);
			
			a.setEffectCredits("WildWordsEffect 1.0 by Lee Marsh");
		}
	
	public void advance() {}

	public void paintFrame(Graphics g) {
		g.setFont(font);
		g.setColor(new Color((float)Math.random(), (float)Math.random(), (float)Math.random()));

		for (int i = 0; i < text.length(); i++) {
			int x = positions[i] + (int)(Math.random() * delta * 2); // random jitter of up to twice delta
			// Math.random() is below 1, so with delta 5 the jitter runs from 0 to 9 pixels, added
			// below the ascent minus 1.
			int y = (int)(Math.random() * delta * 2) + fm.getAscent() - 1;
			g.drawChars(chars, i, 1, x, y);
		}
	}
}

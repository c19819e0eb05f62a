/*
 * Base for effects: init keeps the applet, advance steps state, paintFrame draws it.
 */
import java.awt.Graphics;

abstract class Effect {
	
	final static int DOWN = 0;
	final static int UP = 1;
	
	protected LivingLinks app;
	
	protected void init(LivingLinks app) {
		this.app = app;
	}
	
	public abstract void advance();
	public abstract void paintFrame(Graphics g);
}

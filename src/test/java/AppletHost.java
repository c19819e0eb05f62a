/*
 * Stands in for a browser in tests, acting as both the applet's stub and its context. Tests chain
 * param calls to set page parameters and then call init, which adds the applet to a visible Frame
 * and runs its init. A temporary folder serves as both the document base and the code base, so
 * relative file names resolve inside it. showDocument only records its URL, so tests can check
 * which link was followed.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Test helper: hosts an applet as a page does, with the page's parameters, a folder as the
 * document base, images loaded from it and the last document the applet asks to show recorded.
 */
class AppletHost implements AppletStub, AppletContext 
{	Map<String, String>	params = new HashMap<String, String>();
	URL					base;
	URL					shown;
	
	AppletHost(File folder) throws MalformedURLException 
	{
		// For an existing directory, toURI ends the URL with a slash, so relative names resolve
		// inside the folder.
		base = folder.toURI().toURL();
	}
	
	AppletHost param(String name, String value) 
	{
		// A later value for the same name replaces the earlier one, so one host can be reused with
		// a different file name.
		params.put(name, value);
		return this;
	}
	
	//	puts the applet in a shown Frame, since createImage needs a peer, and shows it once its
	//	init has run, as an applet host does
	<A extends Applet> A init(A applet, int width, int height) 
	{
		Frame	frame = new Frame();
		
		applet.setStub(this);
		// The applet stays hidden while its init runs, so it is not painted before its effect
		// exists.
		applet.setVisible(false);
		frame.setLayout(null);
		frame.add(applet);
		applet.setBounds(0, 0, width, height);
		frame.setSize(width + 50, height + 50);
		frame.setVisible(true);
		applet.init();
		applet.setVisible(true);
		return applet;
	}
	
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}
	
	/**
	 * The toolkit loads the image lazily, which is why LivingLinks waits on a MediaTracker.
	 */
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().createImage(url); }
	/**
	 * Only the last URL is kept; the target is ignored in the other overload.
	 */
	public void showDocument(URL url) { shown = url; }
	public void showDocument(URL url, String target) { shown = url; }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showStatus(String status) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}

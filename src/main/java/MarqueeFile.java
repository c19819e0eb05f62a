/*
 * Reads a text file line by line from a URL resolved against the document base and keeps the lines
 * in order for indexed access. readFile must be called before size or getLine return anything.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Reads the lines of the marquee file, named relative to the page, from the page's server.
 */
class MarqueeFile 
{	String			fileName;			// The file name, relative to the document base
	URL				docBase;
	Vector<String>	lines = new Vector<String>();	// The lines of the file, in order
	
	public MarqueeFile(String fileName, URL docBase) 
	{
		this.fileName = fileName;
		this.docBase = docBase;
	}
	
	//	read every line; false when the file can't be read or holds no line
	boolean readFile() 
	{
		try 
		{
			// A relative fileName such as "lines.txt" is resolved against docBase.
			BufferedReader	in = new BufferedReader(new InputStreamReader(new URL(docBase, fileName).openStream()));
			String			line;
			
			while ((line = in.readLine()) != null)
				lines.addElement(line);
			in.close();
		}
		catch (Exception e) 
		{
			// Any failure to open or read gives false, though lines read before the failure are
			// kept.
			return false;
		}
		// An empty file reads without error but still gives false.
		return lines.size() > 0;
	}
	
	//	the number of lines read
	int size() 
	{
		return lines.size();
	}
	
	//	line i of the file, from 0
	String getLine(int i) 
	{
		return lines.elementAt(i);
	}
}

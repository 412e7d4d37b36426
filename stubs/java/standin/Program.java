// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A program of the store; it keeps its code as text, the types it is a method of, and, for a
 * wizard, its frames.
 */
public class Program extends AdminObject
{
	public String _code = "";
	public Vector<BusinessType> _types = new Vector<BusinessType>();
	public boolean _wizard;
	public Vector<Frame> _frames = new Vector<Frame>();

	public Program(String name)
	{
		super(name);
	}
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A policy: the types it governs, its formats, revision sequence and ordered states.
 */
public class Policy extends AdminObject
{
	public Vector<BusinessType> _types = new Vector<BusinessType>();
	public Vector<AdminObject> _formats = new Vector<AdminObject>();
	public String _sequence = "";
	public Vector<String> _states = new Vector<String>();

	public Policy(String name)
	{
		super(name);
	}
}

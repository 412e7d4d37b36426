// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A policy: the types it governs, its formats, revision sequence and ordered states, and the
 * signatures each state asks for on the way to the next.
 */
public class Policy extends AdminObject
{
	public Vector<BusinessType> _types = new Vector<BusinessType>();
	public Vector<AdminObject> _formats = new Vector<AdminObject>();
	public String _sequence = "";
	public Vector<String> _states = new Vector<String>();
	public Hashtable<String, Vector<String>> _signatures = new Hashtable<String, Vector<String>>();

	public Policy(String name)
	{
		super(name);
	}

	/** The names of the signatures of the state; none for a state that asks for none. */
	public Vector<String> signatures(String state)
	{
		Vector<String> names = _signatures.get(state);
		return names == null ? new Vector<String>() : names;
	}
}

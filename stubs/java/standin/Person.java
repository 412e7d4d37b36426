// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.bosAllVisualsSt;

/**
 * A person of the store: password, default vault, assigned roles and groups, administrator flag.
 */
public class Person extends AdminObject
{
	public String _password = "";
	public AdminObject _vault;
	public Vector<String> _roles = new Vector<String>();
	public Vector<String> _groups = new Vector<String>();
	public boolean _admin;
	/** The person's own visuals, as the client last saved them; none at first. */
	public bosAllVisualsSt _visuals;

	public Person(String name)
	{
		super(name);
	}
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;
import java.util.Vector;

import com.calnera.jdl.bosAllVisualsSt;
import com.calnera.jdl.bosQuerySt;

/**
 * A person of the store: password, default vault, assigned roles and groups, administrator flag,
 * visuals, views, saved queries and sets, and mailbox.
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
	/** The visuals each view of the person was saved with, by view name. */
	public Hashtable<String, bosAllVisualsSt> _views = new Hashtable<String, bosAllVisualsSt>();
	/** The person's saved queries by name, their patterns as the client last saved them. */
	public Hashtable<String, bosQuerySt> _queries = new Hashtable<String, bosQuerySt>();
	/** The person's saved sets by name, each its business objects. */
	public Hashtable<String, Vector<BusinessObject>> _sets = new Hashtable<String, Vector<BusinessObject>>();
	/** The messages sent to the person, oldest first, and the number the last one was given. */
	public Vector<Mail> _mailbox = new Vector<Mail>();
	public int _lastMail;

	public Person(String name)
	{
		super(name);
	}
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A business object of the store, with its attribute values, history, locker and revision chain.
 */
public class BusinessObject
{
	public String _id;
	public BusinessType _type;
	public String _name;
	public String _revision;
	public AdminObject _vault;
	public Policy _policy;
	public Person _owner;
	public String _current;
	public String _description = "";
	public Hashtable<String, String> _attributes = new Hashtable<String, String>();
	public Vector<String> _history = new Vector<String>();
	public Date _originated = new Date();
	public Date _modified = _originated;
	public String _locker = "";
	/** The revisions before and after this one, or null. */
	public BusinessObject _previous;
	public BusinessObject _next;

	/** Adds a history entry and marks the object modified. */
	public void history(Person user, String action)
	{
		_modified = new Date();
		_history.addElement(action + " - user: " + user._name + " time: " + format(_modified) + " state: " + _current);
	}

	/** The values of the type's attributes: those kept here, the others at their initial value. */
	public Hashtable<String, String> attributesOf(BusinessType type)
	{
		Hashtable<String, String> values = new Hashtable<String, String>();
		for (AttributeType a : type.allAttributes()) {
			String old = _attributes.get(a._name);
			values.put(a._name, old != null ? old : a.initialValue());
		}
		return values;
	}

	public String toString()
	{
		return _type._name + " " + _name + " " + _revision;
	}

	public static String format(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * True when the object's type (or, with derived, a type it derives from), name, revision,
	 * vault and owner match the comma-separated pattern lists; an empty list matches all.
	 */
	public boolean matches(String type, String name, String revision, String vault, String owner, boolean derived)
	{
		boolean typeMatches = false;
		for (BusinessType t = _type; t != null && !typeMatches; t = derived ? t._derived : null) typeMatches = ServerQuery.matches(type, t._name);
		return typeMatches && ServerQuery.matches(name, _name) && ServerQuery.matches(revision, _revision)
			&& ServerQuery.matches(vault, _vault._name) && ServerQuery.matches(owner, _owner._name);
	}
}

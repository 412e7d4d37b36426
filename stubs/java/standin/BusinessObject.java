// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A business object of the store, with its attribute values and history.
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

	/** Adds a history entry and marks the object modified. */
	public void history(Person user, String action)
	{
		_modified = new Date();
		_history.addElement(action + " - user: " + user._name + " time: " + format(_modified) + " state: " + _current);
	}

	public String toString()
	{
		return _type._name + " " + _name + " " + _revision;
	}

	public static String format(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import com.calnera.jdl.bosAccessDelegationSt;
import com.calnera.jdl.bosSignatureSt;

/**
 * A business object of the store, with its attribute values, history, locker and revision chain,
 * the data of its states (schedules, dates reached, disabled and overridden states, signatures)
 * and the access granted on it.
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
	/** By state: the date it is scheduled for, as given, and when the object last reached it. */
	public Hashtable<String, String> _scheduled = new Hashtable<String, String>();
	public Hashtable<String, Date> _reached = new Hashtable<String, Date>();
	/** The states promotion to which is disabled, and those whose promotion rights were overridden. */
	public Vector<String> _disabled = new Vector<String>();
	public Vector<String> _overridden = new Vector<String>();
	/** How each signature was signed, by state and signature name ("state\nsignature"). */
	public Hashtable<String, bosSignatureSt> _signed = new Hashtable<String, bosSignatureSt>();
	/** The access granted on the object, one grant for a grantor and grantee. */
	public Vector<bosAccessDelegationSt> _grants = new Vector<bosAccessDelegationSt>();

	/** Adds a history entry and marks the object modified. */
	public void history(Person user, String action)
	{
		_modified = new Date();
		_history.addElement(action + " - user: " + user._name + " time: " + format(_modified) + " state: " + _current);
	}

	/**
	 * Moves the object one state along its policy, step 1 promoting and -1 demoting; promotion to
	 * a disabled state, or while a signature of the current state is neither approved nor
	 * ignored, goes only from a state whose promotion rights were overridden.
	 */
	public void promote(Person user, int step) throws Exception
	{
		int i = _policy._states.indexOf(_current) + step;
		if (i < 0 || i >= _policy._states.size())
			throw new Exception("Business object '" + this + "' cannot be " + (step > 0 ? "promoted from its last" : "demoted from its first") + " state '" + _current + "'");
		String state = _policy._states.elementAt(i);
		if (step > 0 && _disabled.contains(state) && !_overridden.contains(_current))
			throw new Exception("Promotion of '" + this + "' to state '" + state + "' is disabled");
		if (step > 0 && !_overridden.contains(_current))
			for (String name : _policy.signatures(_current)) {
				bosSignatureSt signed = _signed.get(_current + "\n" + name);
				if (signed == null || !(signed.approved || signed.ignored))
					throw new Exception("Promotion of '" + this + "' waits for signature '" + name + "' of state '" + _current + "' to be approved or ignored");
			}
		_current = state;
		_reached.put(state, new Date());
		history(user, step > 0 ? "promote" : "demote");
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

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A relationship instance of the store between two business objects, with its history; a frozen
 * one takes no change until it is thawed.
 */
public class Relationship
{
	public String _id;
	public RelationshipType _type;
	public BusinessObject _from;
	public BusinessObject _to;
	public Hashtable<String, String> _attributes = new Hashtable<String, String>();
	public boolean _frozen;
	public Vector<String> _history = new Vector<String>();

	/** Connects the two objects with a new relationship of the type, its attributes at their initial values. */
	public static Relationship connect(Store store, Person user, RelationshipType type, BusinessObject from, BusinessObject to) throws Exception
	{
		if (!from._type.isOneOf(type._fromTypes)) throw new Exception("Relationship '" + type._name + "' does not allow type '" + from._type._name + "' on its from side");
		if (!to._type.isOneOf(type._toTypes)) throw new Exception("Relationship '" + type._name + "' does not allow type '" + to._type._name + "' on its to side");
		Relationship r = new Relationship();
		r._id = store.newId();
		r._type = type;
		r._from = from;
		r._to = to;
		for (AttributeType a : type._attributes) r._attributes.put(a._name, a.initialValue());
		store._relationships.addElement(r);
		r.history(user, "connect");
		from.history(user, "connect " + type._name + " to " + to);
		to.history(user, "connect " + type._name + " from " + from);
		return r;
	}

	/** Disconnects the two objects; a frozen relationship stays. */
	public void disconnect(Store store, Person user) throws Exception
	{
		changeable();
		store._relationships.removeElement(this);
		_from.history(user, "disconnect " + _type._name + " to " + _to);
		_to.history(user, "disconnect " + _type._name + " from " + _from);
	}

	/** Throws when the relationship is frozen. */
	public void changeable() throws Exception
	{
		if (_frozen) throw new Exception("Relationship " + this + " is frozen");
	}

	public void history(Person user, String action)
	{
		_history.addElement(action + " - user: " + user._name + " time: " + BusinessObject.format(new Date()));
	}

	public String toString()
	{
		return "'" + _type._name + "' from '" + _from + "' to '" + _to + "'";
	}
}

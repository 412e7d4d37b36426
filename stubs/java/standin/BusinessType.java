// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A type of business object: its parent type, own attributes and abstract flag.
 */
public class BusinessType extends AdminObject
{
	public BusinessType _derived;
	public Vector<AttributeType> _attributes = new Vector<AttributeType>();
	public boolean _abstract;

	public BusinessType(String name)
	{
		super(name);
	}

	/** The attributes of the type, its parents' first. */
	public Vector<AttributeType> allAttributes()
	{
		Vector<AttributeType> all = _derived == null ? new Vector<AttributeType>() : _derived.allAttributes();
		for (AttributeType a : _attributes) if (!all.contains(a)) all.addElement(a);
		return all;
	}

	/** True when this type is one of the given ones or derives from one; an empty list takes all. */
	public boolean isOneOf(Vector<BusinessType> types)
	{
		if (types.size() == 0) return true;
		for (BusinessType t = this; t != null; t = t._derived) if (types.contains(t)) return true;
		return false;
	}
}

/*
 * Holds one named preference value with an integer id, and the id decides how setValue converts
 * its input. The copy constructor and clone share the same value object. equals compares values
 * only, while hashCode uses the name.
 */
package matrix.matrix;

class Preference implements Cloneable
{
	protected String _name;
	protected Object _value;
	protected int _id;
	
	public Preference(Preference pref)
	{
		_name = null;
		_value = null;
		_id = 0;
		
		_name = pref._name;
		_value = pref._value;
		_id = pref._id;
	}
	
	public Preference(String name, Object value, int id)
	{
		_name = null;
		_value = null;
		_id = 0;
		
		_name = name;
		_value = value;
		_id = id;
	}
	
	public boolean equals(Preference pref)
	{
		if(_value.equals(pref._value))
			return true;
		return false;
	}
	
	public String getName()
	{
		return _name;
	}

	public Object getValue()
	{
		return _value;
	}
	
	public String toString()
	{
		return _value.toString();
	}
	
	public void setValue(Object obj)
	{
		switch(_id)
		{
		case 8:
		case 9:
		case 21:
		case 11:
		case 0:
		case 1:
		case 22:
		case 2:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 23:
		case 24:
		case 25:
			// The argument must be a String. Boolean(String) yields true only for "true" in any
			// letter case, so any other text gives false.
			_value = new Boolean((String)obj);
			break;
	
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 12:
		// These ids, and any id not listed, leave the value unchanged.
		default:
			break;

		case 10:
		case 20:
			_value = new String((String)obj);
			break;
		}
	}
	
	public int getID()
	{
		return _id;
	}

	public Object clone()
	{
		return new Preference(this);
	}

	public int hashCode()
	{
		return _name.hashCode();
	}
}

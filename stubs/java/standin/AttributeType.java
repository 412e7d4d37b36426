// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * An attribute of the store: its kind (string, integer, real, boolean, date), default and choices.
 */
public class AttributeType extends AdminObject
{
	public static final String[] KINDS = {"string", "integer", "real", "boolean", "date"};

	public String _kind = "string";
	public String _default;
	public Vector<String> _choices = new Vector<String>();
	public boolean _multiline;

	public AttributeType(String name)
	{
		super(name);
	}

	/** The value a new object gets: the default, else the blank value of the kind. */
	public String initialValue()
	{
		if (_default != null) return _default;
		if (_kind.equals("integer") || _kind.equals("real")) return "0";
		if (_kind.equals("boolean")) return "FALSE";
		return "";
	}

	/** Returns the value as stored (booleans as TRUE or FALSE); throws if it does not fit. */
	public String check(String value) throws Exception
	{
		String v = value;
		try {
			if (_kind.equals("integer")) Long.parseLong(v);
			else if (_kind.equals("real")) Double.parseDouble(v);
			else if (_kind.equals("boolean")) {
				if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false")) throw new Exception();
				v = v.toUpperCase();
			}
			else if (_kind.equals("date") && !v.equals("") && !isDate(v, "yyyy-MM-dd HH:mm:ss") && !isDate(v, "yyyy-MM-dd")) throw new Exception();
		} catch (Exception e) {
			throw new Exception("Value '" + value + "' is not a valid " + _kind + " for attribute '" + _name + "'");
		}
		if (_choices.size() > 0 && !_choices.contains(v))
			throw new Exception("Value '" + value + "' is not among the choices of attribute '" + _name + "'");
		return v;
	}

	private static boolean isDate(String value, String format)
	{
		SimpleDateFormat f = new SimpleDateFormat(format);
		f.setLenient(false);
		ParsePosition p = new ParsePosition(0);
		return f.parse(value, p) != null && p.getIndex() == value.length();
	}
}

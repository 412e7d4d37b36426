// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;
import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The fields of a wizard program's frame or of a form, laid out one a row: a line of text, or an
 * input with its name beside it. An input is a text, an attribute's value or, on a form, a basic of
 * the object; of the basics only the description can be changed.
 */
public class Frame
{
	static final String BASICS = " type name revision owner current policy vault description ";

	public String _name = "";
	/** Each field as its kind (label, text, attribute or basic) and its name (a label's text). */
	public Vector<String[]> _fields = new Vector<String[]>();

	public Frame(String name)
	{
		_name = name;
	}

	/** The field of that name that takes a value, or null. */
	public String[] field(String name)
	{
		for (String[] f : _fields) if (!f[0].equals("label") && f[1].equals(name)) return f;
		return null;
	}

	/** The frame's record, each input holding its value of values (else the attribute's initial value), all protected when protect is set. */
	public bosFrameSt record(Store store, Hashtable<String, String> values, boolean protect)
	{
		Vector<bosFrameFieldSt> fields = new Vector<bosFrameFieldSt>();
		bosFrameSt frame = new bosFrameSt();
		frame.name = _name;
		frame.focusField = -1;
		int y = 10;
		for (String[] f : _fields) {
			if (f[0].equals("label")) {
				fields.addElement(field("label " + fields.size(), (short) 0, f[1], 10, y, 350, 20));
				y += 26;
				continue;
			}
			AttributeType a = f[0].equals("attribute") ? store._attributes.get(f[1]) : null;
			String value = values.get(f[1]);
			if (value == null) value = a == null ? "" : a.initialValue();
			fields.addElement(field("label " + fields.size(), (short) 0, f[1], 10, y + 2, 120, 20));
			if (frame.focusField < 0) frame.focusField = fields.size();
			bosFrameFieldSt input = field(f[1], a != null && a._choices.size() > 0 ? (short) 3 : (short) 1, value, 140, y, 220, a != null && a._multiline ? 60 : 24);
			if (a != null) input.items = ObjectLifecycle.strings(a._choices);
			input.multiLine = a != null && a._multiline;
			input.border = true;
			input.protect = protect || f[0].equals("basic") && !f[1].equals("description");
			fields.addElement(input);
			y += (int) input.height + 6;
		}
		frame.fields = fields.toArray(new bosFrameFieldSt[fields.size()]);
		frame.width = 380;
		frame.height = y + 10;
		return frame;
	}

	private static bosFrameFieldSt field(String name, short kind, String value, int x, int y, int width, int height)
	{
		bosFrameFieldSt f = new bosFrameFieldSt();
		f.name = name;
		f.kind = kind;
		f.x = x;
		f.y = y;
		f.width = width;
		f.height = height;
		Vector<String> values = new Vector<String>();
		values.addElement(value);
		f.values = ObjectLifecycle.strings(values);
		f.items = new bosStringSt[0];
		return f;
	}

	/** A frame that ends a wizard: empty, or with the lines of its output when there is any. */
	public static bosFrameSt end(String output)
	{
		Frame status = new Frame("");
		if (output.length() > 0) for (String line : output.split("\n")) status._fields.addElement(new String[] {"label", line});
		bosFrameSt frame = status.record(null, new Hashtable<String, String>(), true);
		frame.status = output.length() > 0;
		frame.empty = output.length() == 0;
		return frame;
	}
}

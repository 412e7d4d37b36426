// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;

import com.calnera.jdl.*;

/**
 * The stand-in's bosForm calls, on its store: a form shows an object's basics and attributes in its
 * fields and saves the description and attributes changed there.
 */
public class ServerForm implements bosForm
{
	private Store _store;
	private Session _session;
	private String _name;

	public ServerForm(Store store, Session session, String name)
	{
		_store = store;
		_session = session;
		_name = name;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void set_types(bosStringSt[] p0) throws Exception { throw NotServed.error(); }
	public bosStringSt[] get_types() throws Exception { throw NotServed.error(); }
	public void open() throws Exception
	{
		synchronized (_store) {
			_store._forms.find(_name);
		}
	}
	public void update() throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception { throw NotServed.error(); }
	public void rename(String p0) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getForms(boolean p0, boolean p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosIconSt[] getIcons(bosStringSt[] p0, String p1) throws Exception { throw NotServed.error(); }
	/** The form filled with the values of the object of that id; all protected when read-only. */
	public bosFrameSt generate(String id, boolean readOnly) throws Exception
	{
		synchronized (_store) {
			Form form = _store._forms.find(_name);
			BusinessObject o = _store.object(id);
			Hashtable<String, String> values = new Hashtable<String, String>();
			for (String[] f : form._frame._fields) {
				if (f[0].equals("attribute")) values.put(f[1], o._attributes.containsKey(f[1]) ? o._attributes.get(f[1]) : "");
				else if (f[0].equals("basic")) values.put(f[1], basic(o, f[1]));
			}
			bosFrameSt frame = form._frame.record(_store, values, readOnly);
			frame.first = frame.last = true;
			return frame;
		}
	}
	/** Saves the values of the fields into the object of that id. */
	public void applyChanges(String id, bosRPESt[] fields) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			Form form = _store._forms.find(_name);
			BusinessObject o = _store.object(id);
			Hashtable<String, String> attributes = new Hashtable<String, String>(o._attributes);
			String description = o._description;
			for (int i = 0; fields != null && i < fields.length; i++) {
				String[] f = form._frame.field(fields[i].name);
				String value = fields[i].values == null || fields[i].values.length == 0 ? "" : fields[i].values[0].value;
				if (f != null && f[0].equals("attribute") && attributes.containsKey(f[1])) attributes.put(f[1], _store._attributes.find(f[1]).check(value));
				else if (f != null && f[0].equals("basic") && f[1].equals("description")) description = value;
				else throw new Exception("Field '" + fields[i].name + "' of form '" + _name + "' cannot be changed on '" + o + "'");
			}
			o._attributes = attributes;
			o._description = description;
			o.history(user, "modify");
		}
	}
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }

	private static String basic(BusinessObject o, String name)
	{
		if (name.equals("type")) return o._type._name;
		if (name.equals("name")) return o._name;
		if (name.equals("revision")) return o._revision;
		if (name.equals("owner")) return o._owner._name;
		if (name.equals("current")) return o._current;
		if (name.equals("policy")) return o._policy._name;
		if (name.equals("vault")) return o._vault._name;
		return o._description;
	}
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Date;
import java.util.Vector;

import com.calnera.jdl.bosBusinessObjectSt;
import com.calnera.jdl.bosIconMailSt;

/**
 * A message in one person's mailbox: sender, recipients, subject, text, date, the objects it
 * carries, and for a task mail the activity it hands over.
 */
public class Mail
{
	public static final short NEW = 0;
	public static final short UNREAD = 1;
	public static final short READ = 2;

	public static final short MESSAGE = 0;
	public static final short OBJECTS = 1;
	public static final short TASK = 2;

	public int _number;
	public short _status = NEW;
	public short _type;
	public Date _date;
	public String _from;
	public Vector<String> _to;
	public Vector<String> _cc;
	public String _subject;
	public String _message;
	public Vector<BusinessObject> _objects;
	public Activity _activity;

	/**
	 * Puts a copy of the message into the mailbox of each person named in to and cc, and of each
	 * person of a group or role named there.
	 */
	public static void deliver(Store store, Person from, Vector<String> to, Vector<String> cc, String subject, String message,
		Vector<BusinessObject> objects, short type, Activity activity) throws Exception
	{
		Vector<Person> persons = new Vector<Person>();
		Vector<String> names = new Vector<String>(to);
		names.addAll(cc);
		for (String name : names) {
			Person p = store._persons.get(name);
			if (p == null && store._groups.get(name) == null && store._roles.get(name) == null)
				throw new Exception("'" + name + "' is not a person, group or role");
			for (Person q : store._persons.list())
				if ((q == p || q._groups.contains(name) || q._roles.contains(name)) && !persons.contains(q)) persons.addElement(q);
		}
		Date date = new Date();
		for (Person p : persons) {
			Mail m = new Mail();
			m._number = ++p._lastMail;
			m._type = type;
			m._date = date;
			m._from = from._name;
			m._to = to;
			m._cc = cc;
			m._subject = subject;
			m._message = message;
			m._objects = objects;
			m._activity = activity;
			p._mailbox.addElement(m);
		}
	}

	/** The message as the mailbox lists it. */
	public bosIconMailSt record()
	{
		bosIconMailSt st = new bosIconMailSt();
		st.number = _number;
		st.server = "";
		st.status = _status;
		st.type = _type;
		st.date = BusinessObject.format(_date);
		st.dateValue = (int) (_date.getTime() / 1000);
		st.from = _from;
		st.subject = _subject;
		st.hasObjects = !_objects.isEmpty();
		return st;
	}

	/** The object of a record the client sends: found by its id, else by type, name and revision. */
	public static BusinessObject object(Store store, bosBusinessObjectSt st) throws Exception
	{
		return st.id != null && st.id.length() > 0 ? store.object(st.id) : store.object(st.type, st.name, st.revision);
	}
}

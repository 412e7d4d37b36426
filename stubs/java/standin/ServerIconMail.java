// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosIconMail calls, on its store: the context person's mailbox listed, a message of
 * it opened and removed, a new message sent or routed to persons, groups and roles.
 */
public class ServerIconMail implements bosIconMail
{
	private Store _store;
	private Session _session;
	/** The number of the mailbox message this one stands for; 0 for a new message. */
	private int _number;
	private Mail _mail;
	private bosActiveVisualsSt _visuals;
	private bosIconMailContentSt _content;

	public ServerIconMail(Store store, Session session)
	{
		this(store, session, 0);
	}

	public ServerIconMail(Store store, Session session, int number)
	{
		_store = store;
		_session = session;
		_number = number;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public int get_number() throws Exception { throw NotServed.error(); }
	public String get_server() throws Exception { throw NotServed.error(); }
	public void set_status(short p0) throws Exception { throw NotServed.error(); }
	public short get_status() throws Exception { throw NotServed.error(); }
	public short get_type() throws Exception { throw NotServed.error(); }
	public String get_date() throws Exception { throw NotServed.error(); }
	public String get_from() throws Exception { throw NotServed.error(); }
	public bosStringSt[] get_to() throws Exception
	{
		return strings(mail()._to);
	}
	public bosStringSt[] get_cc() throws Exception
	{
		return strings(mail()._cc);
	}
	public bosStringSt[] get_bcc() throws Exception { throw NotServed.error(); }
	public String get_subject() throws Exception { throw NotServed.error(); }
	public String get_message() throws Exception
	{
		return mail()._message;
	}
	public boolean get_hasObjects() throws Exception
	{
		return !mail()._objects.isEmpty();
	}
	public bosBusinessObjectSt[] get_objects() throws Exception
	{
		synchronized (_store) {
			Vector<bosBusinessObjectSt> sts = new Vector<bosBusinessObjectSt>();
			for (BusinessObject o : mail()._objects)
				if (_store._objects.contains(o)) sts.addElement(ServerBusinessObject.record(_store, o, _visuals));
			return sts.toArray(new bosBusinessObjectSt[0]);
		}
	}
	public boolean getMailboxFlag() throws Exception
	{
		synchronized (_store) {
			for (Mail m : _session.user()._mailbox)
				if (m._status == Mail.NEW) return true;
			return false;
		}
	}
	public bosIconMailSt[] getMail() throws Exception
	{
		synchronized (_store) {
			Vector<Mail> mailbox = _session.user()._mailbox;
			bosIconMailSt[] sts = new bosIconMailSt[mailbox.size()];
			for (int i = 0; i < sts.length; i++) {
				Mail m = mailbox.elementAt(i);
				sts[i] = m.record();
				if (m._status == Mail.NEW) m._status = Mail.UNREAD;
			}
			return sts;
		}
	}
	public bosIconMailSt[] getMailOnServer(String p0) throws Exception { throw NotServed.error(); }
	public bosIconMailSt[] getNewMail() throws Exception { throw NotServed.error(); }
	public bosIconMailSt[] getNewMailOnServer(String p0) throws Exception { throw NotServed.error(); }
	public void renumberMail() throws Exception { throw NotServed.error(); }
	public bosStringSt[] getServers() throws Exception
	{
		return new bosStringSt[0];
	}
	public void open(bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			_mail = null;
			for (Mail m : _session.user()._mailbox)
				if (m._number == _number) _mail = m;
			if (_mail == null) throw new Exception("Mail " + _number + " is not in the mailbox");
			_mail._status = Mail.READ;
			_visuals = visuals;
		}
	}
	public boolean exists() throws Exception { throw NotServed.error(); }
	public void update() throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception
	{
		synchronized (_store) {
			_session.user()._mailbox.removeElement(mail());
		}
	}
	public void send(String server, boolean save) throws Exception
	{
		synchronized (_store) {
			Vector<BusinessObject> objects = objects();
			Mail.deliver(_store, _session.user(), names(_content.to), names(_content.cc), _content.subject, _content.message, objects,
				objects.isEmpty() ? Mail.MESSAGE : Mail.OBJECTS, null);
		}
	}
	public void route(String server) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			Vector<String> to = names(_content.to);
			if (to.isEmpty()) throw new Exception("Route needs a person to route to");
			Person owner = _store._persons.find(to.firstElement());
			Vector<BusinessObject> objects = objects();
			Mail.deliver(_store, user, to, names(_content.cc), _content.subject, _content.message, objects, Mail.OBJECTS, null);
			for (BusinessObject o : objects) {
				if (o._owner == owner) continue;
				o._owner = owner;
				o.history(user, "change owner " + owner._name);
			}
		}
	}
	public bosIconMailContentSt getContent() throws Exception { throw NotServed.error(); }
	public void setContent(bosIconMailContentSt content) throws Exception
	{
		_content = content;
	}
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }

	/** The opened message; throws before open. */
	private Mail mail() throws Exception
	{
		if (_mail == null) throw new Exception("Mail is not open");
		return _mail;
	}

	/** The objects of the new message. */
	private Vector<BusinessObject> objects() throws Exception
	{
		Vector<BusinessObject> objects = new Vector<BusinessObject>();
		for (int i = 0; _content.objects != null && i < _content.objects.length; i++)
			objects.addElement(Mail.object(_store, _content.objects[i]));
		return objects;
	}

	/** The names of the recipients, without the blanks around them. */
	private static Vector<String> names(bosStringSt[] sts)
	{
		Vector<String> names = new Vector<String>();
		for (int i = 0; sts != null && i < sts.length; i++)
			if (sts[i].value.trim().length() > 0) names.addElement(sts[i].value.trim());
		return names;
	}

	private static bosStringSt[] strings(Vector<String> values)
	{
		bosStringSt[] sts = new bosStringSt[values.size()];
		for (int i = 0; i < sts.length; i++) {
			sts[i] = new bosStringSt();
			sts[i].value = values.elementAt(i);
		}
		return sts;
	}
}

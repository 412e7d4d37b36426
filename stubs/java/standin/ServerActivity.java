// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosActivity calls, on its store: the activity of a task mail in the context
 * person's mailbox, found by the id of its object; accepted, completed, its attributes and
 * attachments changed.
 */
public class ServerActivity implements bosActivity
{
	private Store _store;
	private Session _session;
	private String _name;
	private Activity _activity;

	public ServerActivity(Store store, Session session, String name)
	{
		_store = store;
		_session = session;
		_name = name;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public String get_processName() throws Exception { throw NotServed.error(); }
	public short get_activityType() throws Exception
	{
		return activity()._type;
	}
	public short get_activityState() throws Exception
	{
		return activity()._state;
	}
	public boolean get_isResolved() throws Exception
	{
		return activity()._resolved;
	}
	public String get_assignee() throws Exception
	{
		return activity()._assignee;
	}
	public void set_attributes(bosAttributeSt[] attributes) throws Exception
	{
		new ServerBusinessObject(_store, _session).setAttributes(null, activity()._object._id, attributes);
	}
	public bosAttributeSt[] get_attributes() throws Exception
	{
		return new ServerBusinessObject(_store, _session).getAttributes(null, activity()._object._id, false).attributes;
	}
	public void set_attachments(bosBusinessObjectSt[] objects) throws Exception
	{
		synchronized (_store) {
			Vector<BusinessObject> attachments = new Vector<BusinessObject>();
			for (bosBusinessObjectSt st : objects) attachments.addElement(Mail.object(_store, st));
			activity()._attachments = attachments;
		}
	}
	public bosBusinessObjectSt[] get_attachments() throws Exception
	{
		synchronized (_store) {
			Vector<bosBusinessObjectSt> sts = new Vector<bosBusinessObjectSt>();
			for (BusinessObject o : activity()._attachments)
				if (_store._objects.contains(o)) sts.addElement(ServerBusinessObject.record(_store, o, null));
			return sts.toArray(new bosBusinessObjectSt[0]);
		}
	}
	public bosProgramSt[] get_tools() throws Exception
	{
		activity();
		return new bosProgramSt[0];
	}
	public String get_instructions() throws Exception
	{
		return activity()._instructions;
	}
	public short get_priority() throws Exception
	{
		return activity()._priority;
	}
	public String get_duration() throws Exception
	{
		return activity()._duration;
	}
	public String get_rate() throws Exception
	{
		return activity()._rate;
	}
	public String get_program() throws Exception
	{
		return activity()._program;
	}
	public String get_programInput() throws Exception
	{
		return activity()._input;
	}
	public void open() throws Exception
	{
		synchronized (_store) {
			_activity = null;
			for (Mail m : _session.user()._mailbox)
				if (m._activity != null && m._activity._object._id.equals(_name)) _activity = m._activity;
			if (_activity == null) throw new Exception("No activity of object '" + _name + "' is in the mailbox");
		}
	}
	public boolean exists() throws Exception { throw NotServed.error(); }
	public void update() throws Exception
	{
		activity();
	}
	public bosActivitySt getBasicContent() throws Exception { throw NotServed.error(); }
	public bosInteractiveActivitySt getInteractiveContent() throws Exception { throw NotServed.error(); }
	public void activate() throws Exception { throw NotServed.error(); }
	public void complete() throws Exception
	{
		activity()._state = Activity.COMPLETED;
	}
	public void suspend() throws Exception { throw NotServed.error(); }
	public void resume() throws Exception { throw NotServed.error(); }
	public void reassign(String p0) throws Exception { throw NotServed.error(); }
	public void override() throws Exception { throw NotServed.error(); }
	public void rescind() throws Exception { throw NotServed.error(); }
	public void accept() throws Exception
	{
		synchronized (_store) {
			activity()._resolved = true;
			_activity._assignee = _session.user()._name;
		}
	}
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception
	{
		return activity()._object._name;
	}
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception
	{
		return activity()._object._description;
	}
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }

	/** The opened activity; throws before open. */
	private Activity activity() throws Exception
	{
		if (_activity == null) throw new Exception("Activity is not open");
		return _activity;
	}
}

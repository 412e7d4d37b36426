// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosActivity calls, on its store.
 */
public class ServerActivity implements bosActivity
{
	private Store _store;
	private Session _session;
	private String _name;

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
	public short get_activityType() throws Exception { throw NotServed.error(); }
	public short get_activityState() throws Exception { throw NotServed.error(); }
	public boolean get_isResolved() throws Exception { throw NotServed.error(); }
	public String get_assignee() throws Exception { throw NotServed.error(); }
	public void set_attributes(bosAttributeSt[] p0) throws Exception { throw NotServed.error(); }
	public bosAttributeSt[] get_attributes() throws Exception { throw NotServed.error(); }
	public void set_attachments(bosBusinessObjectSt[] p0) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] get_attachments() throws Exception { throw NotServed.error(); }
	public bosProgramSt[] get_tools() throws Exception { throw NotServed.error(); }
	public String get_instructions() throws Exception { throw NotServed.error(); }
	public short get_priority() throws Exception { throw NotServed.error(); }
	public String get_duration() throws Exception { throw NotServed.error(); }
	public String get_rate() throws Exception { throw NotServed.error(); }
	public String get_program() throws Exception { throw NotServed.error(); }
	public String get_programInput() throws Exception { throw NotServed.error(); }
	public void open() throws Exception { throw NotServed.error(); }
	public boolean exists() throws Exception { throw NotServed.error(); }
	public void update() throws Exception { throw NotServed.error(); }
	public bosActivitySt getBasicContent() throws Exception { throw NotServed.error(); }
	public bosInteractiveActivitySt getInteractiveContent() throws Exception { throw NotServed.error(); }
	public void activate() throws Exception { throw NotServed.error(); }
	public void complete() throws Exception { throw NotServed.error(); }
	public void suspend() throws Exception { throw NotServed.error(); }
	public void resume() throws Exception { throw NotServed.error(); }
	public void reassign(String p0) throws Exception { throw NotServed.error(); }
	public void override() throws Exception { throw NotServed.error(); }
	public void rescind() throws Exception { throw NotServed.error(); }
	public void accept() throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }
}

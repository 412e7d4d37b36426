// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosIconMail calls, on its store.
 */
public class ServerIconMail implements bosIconMail
{
	private Store _store;
	private Session _session;

	public ServerIconMail(Store store, Session session)
	{
		_store = store;
		_session = session;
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
	public bosStringSt[] get_to() throws Exception { throw NotServed.error(); }
	public bosStringSt[] get_cc() throws Exception { throw NotServed.error(); }
	public bosStringSt[] get_bcc() throws Exception { throw NotServed.error(); }
	public String get_subject() throws Exception { throw NotServed.error(); }
	public String get_message() throws Exception { throw NotServed.error(); }
	public boolean get_hasObjects() throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] get_objects() throws Exception { throw NotServed.error(); }
	public boolean getMailboxFlag() throws Exception { throw NotServed.error(); }
	public bosIconMailSt[] getMail() throws Exception { throw NotServed.error(); }
	public bosIconMailSt[] getMailOnServer(String p0) throws Exception { throw NotServed.error(); }
	public bosIconMailSt[] getNewMail() throws Exception { throw NotServed.error(); }
	public bosIconMailSt[] getNewMailOnServer(String p0) throws Exception { throw NotServed.error(); }
	public void renumberMail() throws Exception { throw NotServed.error(); }
	public bosStringSt[] getServers() throws Exception { throw NotServed.error(); }
	public void open(bosActiveVisualsSt p0) throws Exception { throw NotServed.error(); }
	public boolean exists() throws Exception { throw NotServed.error(); }
	public void update() throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception { throw NotServed.error(); }
	public void send(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void route(String p0) throws Exception { throw NotServed.error(); }
	public bosIconMailContentSt getContent() throws Exception { throw NotServed.error(); }
	public void setContent(bosIconMailContentSt p0) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

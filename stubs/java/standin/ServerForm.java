// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosForm calls, on its store.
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
	public void open() throws Exception { throw NotServed.error(); }
	public void update() throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception { throw NotServed.error(); }
	public void rename(String p0) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getForms(boolean p0, boolean p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosIconSt[] getIcons(bosStringSt[] p0, String p1) throws Exception { throw NotServed.error(); }
	public bosFrameSt generate(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void applyChanges(String p0, bosRPESt[] p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }
}

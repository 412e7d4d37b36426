// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosAttributeType calls, on its store.
 */
public class ServerAttributeType implements bosAttributeType
{
	private Store _store;
	private Session _session;

	public ServerAttributeType(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	/** The attribute's record: its choices; the store keeps no icon. */
	public bosAttributeTypeAttrbSt open(MatrixSession session, String name) throws Exception
	{
		bosAttributeTypeAttrbSt st = new bosAttributeTypeAttrbSt();
		st.choices = ServerBusinessType.strings(_store._attributes.find(name)._choices);
		return st;
	}

	public bosStringSt[] list(MatrixSession session, boolean flag) throws Exception
	{
		return ServerPerson.names(_store._attributes);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosAttributeTypeAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public String getDimension(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

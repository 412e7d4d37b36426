// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosPolicy calls, on its store.
 */
public class ServerPolicy implements bosPolicy
{
	private Store _store;
	private Session _session;

	public ServerPolicy(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	/** The policy's record: the first revision of its sequence; the store keeps no icon. */
	public bosPolicyAttrbSt open(MatrixSession session, String name) throws Exception
	{
		bosPolicyAttrbSt st = new bosPolicyAttrbSt();
		st.firstInSequence = _store._policies.find(name)._sequence.split(",")[0].trim();
		return st;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosPolicyAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosIconSt[] getIcons(MatrixSession p0) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosToolSet calls, on its store.
 */
public class ServerToolSet implements bosToolSet
{
	private Store _store;
	private Session _session;

	public ServerToolSet(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosToolSetAttrbSt open(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, String p2, bosToolSetAttrbSt p3) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession p0, String p1, String p2, bosToolSetSt p3) throws Exception { throw NotServed.error(); }
	public bosToolSetSt createCopy(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public boolean exists(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setMembers(MatrixSession p0, String p1, String p2, bosProgramSt[] p3) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] getMembers(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosToolSetSt getToolSet(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void setToolSet(MatrixSession p0, bosToolSetSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

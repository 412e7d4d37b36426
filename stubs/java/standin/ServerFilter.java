// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosFilter calls, on its store.
 */
public class ServerFilter implements bosFilter
{
	private Store _store;
	private Session _session;

	public ServerFilter(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosFilterAttrbSt open(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, String p2, bosFilterAttrbSt p3) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession p0, String p1, String p2, bosFilterSt p3) throws Exception { throw NotServed.error(); }
	public bosFilterSt createCopy(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public boolean exists(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosFilterSt getFilter(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setFilter(MatrixSession p0, bosFilterSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

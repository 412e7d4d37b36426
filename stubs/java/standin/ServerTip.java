// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosTip calls, on its store.
 */
public class ServerTip implements bosTip
{
	private Store _store;
	private Session _session;

	public ServerTip(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosTipAttrbSt open(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, String p2, bosTipAttrbSt p3) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession p0, String p1, String p2, bosTipSt p3) throws Exception { throw NotServed.error(); }
	public bosTipSt createCopy(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public boolean exists(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosTipSt getTip(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setTip(MatrixSession p0, bosTipSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

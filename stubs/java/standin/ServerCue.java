// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosCue calls, on its store.
 */
public class ServerCue implements bosCue
{
	private Store _store;
	private Session _session;

	public ServerCue(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosCueAttrbSt open(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, String p2, bosCueAttrbSt p3) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession p0, String p1, String p2, bosVisualCueSt p3) throws Exception { throw NotServed.error(); }
	public bosVisualCueSt createCopy(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public boolean exists(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosVisualCueSt getVisualCue(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setVisualCue(MatrixSession p0, bosVisualCueSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosSet calls, on its store.
 */
public class ServerSet implements bosSet
{
	private Store _store;
	private Session _session;

	public ServerSet(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] expand(MatrixSession p0, bosActiveVisualsSt p1, String p2, String p3, int p4, String p5) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] getMembers(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public void setMembers(MatrixSession p0, String p1, String[] p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt select(MatrixSession p0, String p1, bosStringSt[] p2) throws Exception { throw NotServed.error(); }
	public int count(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt subsetSelect(MatrixSession p0, String p1, int p2, int p3, bosStringSt[] p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] subset(MatrixSession p0, String p1, int p2, int p3, bosActiveVisualsSt p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] sort(MatrixSession p0, String p1, String p2, short p3, short p4, boolean p5, bosActiveVisualsSt p6) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

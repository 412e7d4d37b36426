// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosQuery calls, on its store.
 */
public class ServerQuery implements bosQuery
{
	private Store _store;
	private Session _session;

	public ServerQuery(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosQuerySt open(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosQuerySt p2) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt evaluate(MatrixSession p0, String p1, bosActiveVisualsSt p2, bosQuerySt p3) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt evaluateSelect(MatrixSession p0, String p1, bosQuerySt p2, bosStringSt[] p3) throws Exception { throw NotServed.error(); }
	public bosQuerySetSt evaluateIntoSet(MatrixSession p0, String p1, bosQuerySt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt evaluateIntoNamedSet(MatrixSession p0, String p1, bosQuerySt p2, boolean p3, String p4, short p5, short p6, short p7, bosActiveVisualsSt p8) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

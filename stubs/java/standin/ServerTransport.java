// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosTransport calls, on its store.
 */
public class ServerTransport implements bosTransport
{
	private Store _store;
	private Session _session;

	public ServerTransport(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosTransportInfoSt startUpload(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public void putNextBlock(MatrixSession p0, bosTransportInfoSt p1, bosFileTransportSt p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] endUpload(MatrixSession p0, bosTransportInfoSt p1) throws Exception { throw NotServed.error(); }
	public bosTransportInfoSt startDownload(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosFileTransportSt getNextBlock(MatrixSession p0, bosTransportInfoSt p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] endDownload(MatrixSession p0, bosTransportInfoSt p1, boolean p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

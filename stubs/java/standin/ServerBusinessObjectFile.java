// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosBusinessObjectFile calls, on its store.
 */
public class ServerBusinessObjectFile implements bosBusinessObjectFile
{
	private Store _store;
	private Session _session;
	private String _objectId;

	public ServerBusinessObjectFile(Store store, Session session, String objectId)
	{
		_store = store;
		_session = session;
		_objectId = objectId;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] checkinFromServer(boolean p0, boolean p1, String p2, String p3, bosStringSt[] p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] checkoutToServer(boolean p0, String p1, bosStringSt[] p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringReturnSt checkoutForView(boolean p0, String p1, bosStringSt[] p2, String p3) throws Exception { throw NotServed.error(); }
	public bosFileInfoSt startCheckout(String p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosFileTransportSt startFileCheckout(String p0) throws Exception { throw NotServed.error(); }
	public bosFileTransportSt getNextBlock() throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] endCheckout(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public int startCheckin(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void startFileCheckin(String p0, bosFileTransportSt p1) throws Exception { throw NotServed.error(); }
	public void putNextBlock(bosFileTransportSt p0) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] endCheckin(String p0, String p1, String p2, String p3, boolean p4, boolean p5) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkoutFCS(boolean p0, String p1, String p2, String p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkoutVcFCS(boolean p0, int p1, String p2, String p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinFCSBegin(boolean p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinFCSEnd(boolean p0, boolean p1, boolean p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinFCS(boolean p0, boolean p1, String p2, String p3, String p4, String p5, String p6, String p7) throws Exception { throw NotServed.error(); }
	public bosFCSReturnSt checkinVcFCSBegin(String p0, int p1) throws Exception { throw NotServed.error(); }
	public bosLocationSt getCheckoutFCSLocation(String p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosLocationSt getVcFCSLocation(int p0, String p1) throws Exception { throw NotServed.error(); }
	public bosLocationSt getCheckinFCSLocation(String p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringReturnSt openForView() throws Exception { throw NotServed.error(); }
	public bosStringReturnSt openForEdit() throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

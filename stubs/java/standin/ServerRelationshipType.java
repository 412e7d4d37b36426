// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosRelationshipType calls, on its store.
 */
public class ServerRelationshipType implements bosRelationshipType
{
	private Store _store;
	private Session _session;

	public ServerRelationshipType(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosRelationshipTypeAttrbSt open(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosRelationshipTypeAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipTypeSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosRelationshipTypeSt[] listFiltered(MatrixSession p0, boolean p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosIconSt[] getIcons(MatrixSession p0, bosStringSt[] p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

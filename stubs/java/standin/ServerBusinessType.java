// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosBusinessType calls, on its store.
 */
public class ServerBusinessType implements bosBusinessType
{
	private Store _store;
	private Session _session;

	public ServerBusinessType(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosBusinessTypeAttrbSt open(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosBusinessTypeAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosBusinessTypeSt[] list(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosBusinessTypeSt[] listTopLevel(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosIconSt[] getIcons(MatrixSession p0, bosStringSt[] p1, String p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipTypeSt[] getRelationshipTypes(MatrixSession p0, String p1, boolean p2, boolean p3, boolean p4, String p5, boolean p6) throws Exception { throw NotServed.error(); }
	public bosBusinessTypeSt[] getChildren(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getParents(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public boolean hasChildren(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public boolean isAbstract(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] getMethods(MatrixSession p0, String p1, String p2, boolean p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getAttributes(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getPolicies(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getPoliciesForPerson(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosFormSt[] getForms(MatrixSession p0, String p1, String p2, boolean p3, boolean p4, boolean p5) throws Exception { throw NotServed.error(); }
	public bosFindLikeSt getFindLikeInfo(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

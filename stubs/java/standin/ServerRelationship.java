// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosRelationship calls, on its store.
 */
public class ServerRelationship implements bosRelationship
{
	private Store _store;
	private Session _session;

	public ServerRelationship(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosRelationshipAttrbSt open(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] update(MatrixSession p0, String p1, bosRelationshipAttrbSt p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void setRelationshipType(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] freeze(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public boolean isFrozen(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] thaw(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] reserve(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] unreserve(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] addInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] removeInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lockForUpdate(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringSt[] history(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosRelationshipSt getRelationshipInfo(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt getRelationshipRoot(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipChangeSt getRelationshipChangeSt(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosAttrLiteSt[] getAttributeValues(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosRelationshipAttrWithUnitsSt getAttributesWithUnits(MatrixSession p0, String p1, boolean p2, String p3) throws Exception { throw NotServed.error(); }
	public bosRelationshipAttrWithUnitsSt getAttributesWithUnitsFromList(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setAttributeValues(MatrixSession p0, String p1, bosAttrLiteSt[] p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

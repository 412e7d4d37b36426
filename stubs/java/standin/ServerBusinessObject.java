// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosBusinessObject calls, on its store.
 */
public class ServerBusinessObject implements bosBusinessObject
{
	private Store _store;
	private Session _session;

	public ServerBusinessObject(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt open(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt openTNR(MatrixSession p0, String p1, String p2, String p3, bosActiveVisualsSt p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt openTNRV(MatrixSession p0, String p1, String p2, String p3, String p4, bosActiveVisualsSt p5) throws Exception { throw NotServed.error(); }
	public String getObjectId(MatrixSession p0, String p1, String p2, String p3, String p4) throws Exception { throw NotServed.error(); }
	public bosIconSt getIcon(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosIconSt getImage(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjOwnerSt getOwner(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjOwnerSt getAltOwner1(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjOwnerSt getAltOwner2(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjBasicsSt getBasics(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] update(MatrixSession p0, String p1, bosBusObjBasicsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusObjAttributeSt getAttributes(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosBusObjAttributeSt getAttributesFromList(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosBusObjAttributeWithUnitsSt getAttributesWithUnits(MatrixSession p0, String p1, boolean p2, String p3) throws Exception { throw NotServed.error(); }
	public bosBusObjAttributeWithUnitsSt getAttributesWithUnitsFromList(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setAttributes(MatrixSession p0, String p1, bosAttributeSt[] p2) throws Exception { throw NotServed.error(); }
	public bosAttrLiteSt[] getAttributeValues(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setAttributeValues(MatrixSession p0, String p1, bosAttrLiteSt[] p2) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] getMethods(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public bosFormSt[] getForms(MatrixSession p0, String p1, boolean p2, boolean p3, boolean p4) throws Exception { throw NotServed.error(); }
	public boolean exists(MatrixSession p0, String p1, String p2, String p3, String p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt Create(MatrixSession p0, String p1, String p2, String p3, String p4, bosActiveVisualsSt p5, String p6) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] rename(MatrixSession p0, String p1, String p2, String p3, String p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt change(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, String p4, String p5, String p6, String p7, byte[] p8) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt createCopy(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, String p4, String p5, boolean p6, boolean p7) throws Exception { throw NotServed.error(); }
	public String getLattice(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setLattice(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipReturnSt connect(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4, String p5) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] disconnect(MatrixSession p0, String p1, String p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] disconnectRelID(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipReturnSt dropConnect(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4, String p5, String p6) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt revise(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, String p4, boolean p5) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt reviseToObject(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] promote(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] demote(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] override(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] enable(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] disable(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] approve(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] ignore(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] reject(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] schedule(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] addInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] removeInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lock(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] unlock(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] reserve(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] unreserve(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lockForUpdate(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void execute(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public String getDefaultFormat(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] current(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] actual(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] start(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] end(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] duration(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] access(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringSt[] stateAccess(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStateSt[] states(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosSignatureSt[] signatures(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosFileSt[] files(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosRelationshipSt[] relationsFrom(MatrixSession p0, String p1, bosActiveVisualsSt p2, short p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosRelationshipSt[] relationsTo(MatrixSession p0, String p1, bosActiveVisualsSt p2, short p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosRelationshipSt[] relationsAll(MatrixSession p0, String p1, bosActiveVisualsSt p2, short p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosStringSt[] history(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public boolean promotable(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt previousRevision(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt nextRevision(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] revisions(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public String nextSequence(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] revokeAll(MatrixSession p0, String[] p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] grant(MatrixSession p0, String[] p1, bosAccessDelegationSt[] p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] revoke(MatrixSession p0, String[] p1, bosStringSt[] p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] revokeAccesses(MatrixSession p0, String[] p1, bosAccessDelegationSt[] p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessAll(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessForGrantor(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessForGrantee(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessForGrantKey(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt getAccessForGranteeGrantor(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessesForGranteeGrantor(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getGrantees(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getGrantors(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsSt select(MatrixSession p0, String p1, bosStringSt[] p2) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expand(MatrixSession p0, String p1, short p2, String p3, String p4, short p5, boolean p6, bosActiveVisualsSt p7) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expandTable(MatrixSession p0, String p1, short p2, String p3, String p4, String p5, String p6, short p7, boolean p8, bosActiveVisualsSt p9) throws Exception { throw NotServed.error(); }
	public bosSelectExpandSt expandSelect(MatrixSession p0, String p1, String p2, String p3, bosStringSt[] p4, bosStringSt[] p5, boolean p6, boolean p7, short p8, String p9, String p10, short p11, boolean p12) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expandIntoStructuredSet(MatrixSession p0, String p1, String p2, short p3, String p4, String p5, bosActiveVisualsSt p6) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expandIntoStructuredSetOneLevelSort(MatrixSession p0, String p1, String p2, String p3, String p4, short p5, short p6, short p7, String p8, bosActiveVisualsSt p9) throws Exception { throw NotServed.error(); }
	public bosBusinessTypeSt[] getBusinessInterfaces(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public boolean checkAccess(MatrixSession p0, String p1, short p2) throws Exception { throw NotServed.error(); }
	public int getAccessMask(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosVcFileBranchVersionInfoSt[] getAllVcFileBranchVersionInfo(MatrixSession p0, String p1, short p2) throws Exception { throw NotServed.error(); }
	public bosVcFileVersionInfoSt[] getAllVcFileVersionInfo(MatrixSession p0, String p1, short p2) throws Exception { throw NotServed.error(); }
	public bosVcFileVersionInfoSt[] getVcFolderFileInfo(MatrixSession p0, String p1, short p2, int p3, String p4, String p5) throws Exception { throw NotServed.error(); }
	public bosVcFileBranchVersionInfoSt getVcFileBranchVersionInfo(MatrixSession p0, String p1, short p2, int p3, String p4) throws Exception { throw NotServed.error(); }
	public bosVcFileBranchVersionInfoSt getVcFolderBranchVersionInfo(MatrixSession p0, String p1, short p2, int p3, String p4, String p5, String p6) throws Exception { throw NotServed.error(); }
	public bosVcFileSubBranchInfoSt[] getVcFileSubBranchInfo(MatrixSession p0, String p1, short p2, int p3, String p4) throws Exception { throw NotServed.error(); }
	public bosVcFileSubBranchInfoSt[] getVcFolderSubBranchInfo(MatrixSession p0, String p1, short p2, int p3, String p4, String p5, String p6) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getAsynchronousStatus(MatrixSession p0, String p1, int p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

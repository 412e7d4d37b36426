/*
 * Interface over relationships addressed by an id or name string under a session. open returns a
 * bosRelationshipAttrbSt, optionally for modification. update, Remove, freeze, thaw, reserve,
 * unreserve, addInterface, removeInterface, lockForUpdate and setAttributeValues each return an
 * array of bosClientTaskSt, while setRelationshipType returns nothing. The read calls return
 * history lines, relationship info, its root business object, a change record, and attribute
 * values with or without units.
 */
package com.calnera.jdl;

public interface bosRelationship extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosRelationshipAttrbSt open(MatrixSession session,
			String relationshipId, boolean openForModification)
			throws Exception ;
	public bosClientTaskSt[] update(MatrixSession session,
			String relationshipName, bosRelationshipAttrbSt relAttribs)
			throws Exception ;
	public bosClientTaskSt[] Remove(MatrixSession session,
			String removeIdArray) throws Exception ;
	public void setRelationshipType(MatrixSession session,
			String relationshipId, String newType) throws Exception ;
	public bosClientTaskSt[] freeze(MatrixSession session,
			String relationshipId) throws Exception ;
	/**
	 * isFrozen is the only freeze-related call that returns a boolean instead of client tasks.
	 */
	public boolean isFrozen(MatrixSession session, String relationshipId)
			throws Exception ;
	public bosClientTaskSt[] thaw(MatrixSession session,
			String relationshipId) throws Exception ;
	public bosClientTaskSt[] reserve(MatrixSession session,
			String relationshipId, String userName) throws Exception ;
	public bosClientTaskSt[] unreserve(MatrixSession session,
			String relationshipId) throws Exception ;
	public bosClientTaskSt[] addInterface(MatrixSession session,
			String relationshipId, String interfaceName) throws Exception ;
	/**
	 * removeInterface takes the interface name before the relationship name, the reverse of
	 * addInterface's order, so the two strings are easy to swap.
	 */
	public bosClientTaskSt[] removeInterface(MatrixSession session,
			String interfaceName, String relationshipName) throws Exception ;
	public bosClientTaskSt[] lockForUpdate(MatrixSession session,
			String relationshipName) throws Exception ;
	public bosStringSt[] history(MatrixSession session,
			String relationshipName) throws Exception ;
	public bosRelationshipSt getRelationshipInfo(MatrixSession session,
			String relationshipName, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
	public bosBusinessObjectSt getRelationshipRoot(MatrixSession session,
			String relationshipName, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
	public bosRelationshipChangeSt getRelationshipChangeSt(
			MatrixSession session, String relationshipName) throws Exception ;
	public bosAttrLiteSt[] getAttributeValues(MatrixSession session,
			String relationshipName, bosStringSt[] attributes,
			boolean addUpdtDefValue) throws Exception ;
	public bosRelationshipAttrWithUnitsSt getAttributesWithUnits(
			MatrixSession session, String relationshipName,
			boolean addUpdtDefValue, String units) throws Exception ;
	/**
	 * Compared with getAttributesWithUnits, this variant adds a bosStringSt list of attribute
	 * names to the arguments. Both pass through the addUpdtDefValue flag and a units string.
	 */
	public bosRelationshipAttrWithUnitsSt getAttributesWithUnitsFromList(
			MatrixSession session, String name, bosStringSt[] attributes,
			boolean addUpdtDefValue, String units) throws Exception ;
	/**
	 * setAttributeValues is keyed by relPhysicalId rather than a name, and takes the changes as
	 * bosAttrLiteSt entries, the same type that getAttributeValues returns.
	 */
	public bosClientTaskSt[] setAttributeValues(MatrixSession session,
			String relPhysicalId, bosAttrLiteSt[] attrChanges)
			throws Exception ;
}

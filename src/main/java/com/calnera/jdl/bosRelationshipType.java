/*
 * Interface over relationship types by name. open returns a bosRelationshipTypeAttrbSt, optionally
 * for modification, update writes one back, and Remove and rename act on the named type. list
 * returns bosRelationshipTypeSt entries, optionally top level only, and listFiltered takes the
 * same arguments plus a bosActiveVisualsSt. getIcons takes icon data as bosStringSt entries.
 */
package com.calnera.jdl;

public interface bosRelationshipType extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosRelationshipTypeAttrbSt open(MatrixSession session,
			String relationshipTypeName, boolean openForModification)
			throws Exception ;
	public void update(MatrixSession session, String relationshipTypeName,
			bosRelationshipTypeAttrbSt relationshipTypeAttribs)
			throws Exception ;
	public void Remove(MatrixSession session, String relationshipTypeName)
			throws Exception ;
	public void rename(MatrixSession session, String relationshipTypeName,
			String newName) throws Exception ;
	public bosRelationshipTypeSt[] list(MatrixSession session,
			boolean topLevelOnly) throws Exception ;
	public bosRelationshipTypeSt[] listFiltered(MatrixSession session,
			boolean topLevelOnly, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
	public bosIconSt[] getIcons(MatrixSession session, bosStringSt[] iconData)
			throws Exception ;
}

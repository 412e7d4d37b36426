/*
 * Interface over named structures, with list and Remove managing them and getStructure returning
 * one as a bosExpansionSt. setStructure stores an array of bosStructureSt under a name together
 * with a relationship name. select returns data for both object and relationship selects, and
 * subset takes start and end indexes and returns a bosExpansionSt.
 */
package com.calnera.jdl;

public interface bosStructure extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public void Remove(MatrixSession session, String structureName)
			throws Exception ;
	public bosStringSt[] list(MatrixSession session) throws Exception ;
	public bosExpansionSt getStructure(MatrixSession session,
			String structureName, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
	public void setStructure(MatrixSession session, String structureName,
			String relationshipName, bosStructureSt[] structures)
			throws Exception ;
	public bosSelectExpandSt select(MatrixSession session,
			String structureName, bosStringSt[] selects,
			bosStringSt[] relationshipSelects) throws Exception ;
	public bosExpansionSt subset(MatrixSession session, String name,
			int startIndex, int endIndex, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
}

/*
 * Interface over named sets of business objects. rename, Remove and list manage the sets,
 * getMembers returns members as bosBusinessObjectSt, setMembers takes item strings, and count
 * returns an int. select, subset, subsetSelect and sort return members either as objects or as
 * selected data. expand starts from an id rather than a set name and takes a relationship pattern,
 * a type pattern and nExpandLevel.
 */
package com.calnera.jdl;

public interface bosSet extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public void rename(MatrixSession session, String setName, String newSetName)
			throws Exception ;
	public bosBusinessObjectSt[] expand(MatrixSession session,
			bosActiveVisualsSt businessObjectVisuals, String Id,
			String relationshipPattern, int nExpandLevel, String typePattern)
			throws Exception ;
	public bosBusinessObjectSt[] getMembers(MatrixSession session,
			String setName, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
	public void setMembers(MatrixSession session, String setName, String[] items)
			throws Exception ;
	public void Remove(MatrixSession session, String setName) throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
	public bosSelectObjectsDataSt select(MatrixSession session,
			String setName, bosStringSt[] selects) throws Exception ;
	public int count(MatrixSession session, String setName) throws Exception ;
	/**
	 * subset and subsetSelect take start and end indexes, but the interface does not say whether
	 * the end is inclusive, so check the implementation before changing callers.
	 */
	public bosSelectObjectsDataSt subsetSelect(MatrixSession session,
			String setName, int startIndex, int endIndex,
			bosStringSt[] selects) throws Exception ;
	public bosBusinessObjectSt[] subset(MatrixSession session, String setName,
			int startIndex, int endIndex, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
	/**
	 * sort takes a sort key with a short key type and a short direction, plus a case-sensitivity
	 * flag.
	 */
	public bosBusinessObjectSt[] sort(MatrixSession session, String setName,
			String sortKey, short keyType, short sortDirection,
			boolean caseSensitive, bosActiveVisualsSt businessObjectVisuals)
			throws Exception ;
}

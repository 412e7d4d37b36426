/*
 * Interface over stores by name, where open and update exchange a bosStoreAttrbSt, Remove and
 * rename act on the named store, and list takes a top-level-only flag. getStore returns a
 * bosLocationSt for a store, and getFcsInfo does the same for a store and location pair.
 * preCheckin returns a String for that same pair.
 */
package com.calnera.jdl;

public interface bosStore extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosStoreAttrbSt open(MatrixSession session, String storeName)
			throws Exception ;
	public void update(MatrixSession session, String storeName,
			bosStoreAttrbSt storeAttribs) throws Exception ;
	public void Remove(MatrixSession session, String storeName)
			throws Exception ;
	public void rename(MatrixSession session, String storeName, String newName)
			throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
	public bosLocationSt getStore(MatrixSession session, String storeName)
			throws Exception ;
	public String preCheckin(MatrixSession session, String storeName, String locationName)
			throws Exception ;
	public bosLocationSt getFcsInfo(MatrixSession session, String storeName,
			String locationName) throws Exception ;
}

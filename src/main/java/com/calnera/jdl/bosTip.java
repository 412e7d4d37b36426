/*
 * Interface over tips keyed by a name plus a designation, with the same definition calls as
 * bosTable: open, update, Remove, rename, list, Create, createCopy, exists and a getter, getTip.
 * setTip takes only a bosTipSt, without the name and designation that getTip needs.
 */
package com.calnera.jdl;

public interface bosTip extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosTipAttrbSt open(MatrixSession session, String tipName,
			String tipDesignation) throws Exception ;
	public void update(MatrixSession session, String tipName,
			String tipDesignation, bosTipAttrbSt tipAttribs)
			throws Exception ;
	public void Remove(MatrixSession session, String tipName,
			String tipDesignation) throws Exception ;
	public void rename(MatrixSession session, String tipName,
			String tipDesignation, String newTipName) throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
	public void Create(MatrixSession session, String tipName,
			String tipDesignation, bosTipSt tip) throws Exception ;
	/**
	 * As in bosTable, createCopy takes the designation after both the existing and the new name.
	 */
	public bosTipSt createCopy(MatrixSession session,
			String existingTipName, String newTipName, String tipDesignation)
			throws Exception ;
	public boolean exists(MatrixSession session, String tipName,
			String tipDesignation) throws Exception ;
	public bosTipSt getTip(MatrixSession session, String tipName, String tipDesignation)
			throws Exception ;
	public void setTip(MatrixSession session, bosTipSt tip)
			throws Exception ;
}

/*
 * Interface over person records keyed by name. open returns a bosPersonAttrbSt, update writes one
 * back, and Remove and rename act on the named person. list returns names, optionally top level
 * only, and isAssigned tests a person against a role name.
 */
package com.calnera.jdl;

public interface bosPerson extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosPersonAttrbSt open(MatrixSession session, String personName)
			throws Exception ;
	public void update(MatrixSession session, String personName,
			bosPersonAttrbSt personAttribs) throws Exception ;
	public void Remove(MatrixSession session, String personName)
			throws Exception ;
	public void rename(MatrixSession session, String personName,
			String newName) throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
	/**
	 * getAccessMask takes no person name, only an object type, and returns the mask as an int.
	 */
	public int getAccessMask(MatrixSession session, String objectType)
			throws Exception ;
	public boolean isAssigned(MatrixSession session, String personName,
			String roleName) throws Exception ;
}

/*
 * Interface over policies with the open, update, Remove, rename and list operations seen for other
 * named items here, with open and update exchanging a bosPolicyAttrbSt. getIcons takes only the
 * session and returns an array of bosIconSt.
 */
package com.calnera.jdl;

public interface bosPolicy extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosPolicyAttrbSt open(MatrixSession session, String itemToOpen)
			throws Exception ;
	public void update(MatrixSession session, String policyName,
			bosPolicyAttrbSt policyAttribs) throws Exception ;
	public void Remove(MatrixSession session, String itemToRemove)
			throws Exception ;
	public void rename(MatrixSession session, String policyName,
			String newName) throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
	public bosIconSt[] getIcons(MatrixSession session)
			throws Exception ;
}

/*
 * Interface over reports named by a string, offering open and update with a bosReportAttrbSt,
 * Remove, rename, and list with a top-level-only flag. Every method declares Exception, so callers
 * must catch it or pass it on.
 */
package com.calnera.jdl;

public interface bosReport extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosReportAttrbSt open(MatrixSession session, String reportName)
			throws Exception ;
	public void update(MatrixSession session, String reportName,
			bosReportAttrbSt reportAttrbs) throws Exception ;
	public void Remove(MatrixSession session, String reportName)
			throws Exception ;
	public void rename(MatrixSession session, String reportName, String newName)
			throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
}

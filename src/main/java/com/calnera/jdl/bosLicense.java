/*
 * Interface over a license record: open returns its attributes as a bosLicenseAttrbSt, update
 * writes such a structure back, and Remove takes only the session.
 */
package com.calnera.jdl;

public interface bosLicense extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosLicenseAttrbSt open(MatrixSession session) throws Exception ;
	public void update(MatrixSession session, bosLicenseAttrbSt attributes)
			throws Exception ;
	public void Remove(MatrixSession session) throws Exception ;
}

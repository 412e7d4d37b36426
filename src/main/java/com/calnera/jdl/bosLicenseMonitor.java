/*
 * Interface whose one operation beyond the stack-trace accessors, init, takes a session and a
 * bosLicenseMonitorAttrbSt and returns nothing.
 */
package com.calnera.jdl;

public interface bosLicenseMonitor extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public void init(MatrixSession session,
			bosLicenseMonitorAttrbSt attributes) throws Exception ;
}

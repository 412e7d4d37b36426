/*
 * Interface that passes one command string with a session to executeCmd and gets the outcome back
 * as a bosMQLResultSt.
 */
package com.calnera.jdl;

public interface bosMQLCommand extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosMQLResultSt executeCmd(MatrixSession session, String linearCmd)
			throws Exception ;
}

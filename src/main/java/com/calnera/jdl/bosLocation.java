/*
 * Interface that looks up one location by a type and a name under a session and returns it as a
 * bosLocationSt, beside the stack-trace accessors.
 */
package com.calnera.jdl;

public interface bosLocation extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosLocationSt getLocation(MatrixSession session, String locationType,
			String locationName) throws Exception ;
}

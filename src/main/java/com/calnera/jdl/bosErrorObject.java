/*
 * Declares the members that the other interfaces here extend, bosForm aside since it extends
 * bosBaseObject: encodeReference plus a stack trace setter, getter and origin flag.
 */
package com.calnera.jdl;

public interface bosErrorObject {
	/**
	 * Having no modifier, encodeReference is still public, as are all interface methods in Java.
	 */
	void encodeReference(MatrixXMLSerializable matrixXMLSerializable, int oCount, String oObjectRef) throws Exception;
	/**
	 * Sub-interfaces redeclare these four methods with identical signatures, which adds no
	 * obligation for implementors; changing a return type here alone would make those
	 * redeclarations fail to compile.
	 */
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
}

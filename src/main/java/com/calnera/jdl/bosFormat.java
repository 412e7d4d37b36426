/*
 * Declares named format operations under a MatrixSession: open and update exchange a
 * bosFormatAttrbSt keyed by name alone, with no vault, and no Create or exists method is declared.
 */
package com.calnera.jdl;

public interface bosFormat extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public bosFormatAttrbSt open(MatrixSession matrixSession, String oName) throws Exception;
	public void update(MatrixSession matrixSession, String oName, bosFormatAttrbSt oAttribs) throws Exception;
	public void Remove(MatrixSession matrixSession, String oName) throws Exception;
	public void rename(MatrixSession matrixSession, String oOldName, String oNewName) throws Exception;
	/**
	 * list takes only a boolean and returns bosStringSt entries.
	 */
	public bosStringSt[] list(MatrixSession matrixSession, boolean vaultMatchPattern) throws Exception;
}

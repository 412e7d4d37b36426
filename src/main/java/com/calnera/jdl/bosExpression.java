/*
 * Declares management of named expressions under a MatrixSession; unlike the cue and filter
 * interfaces, every call identifies an expression by name alone, with no vault.
 */
package com.calnera.jdl;

public interface bosExpression extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public bosExpressionSt open(MatrixSession matrixSession, String oName) throws Exception;
	/**
	 * update takes the description and expression text as two plain strings, while open returns a
	 * bosExpressionSt.
	 */
	public void update(MatrixSession matrixSession, String oName, String oDescription, String oExpression) throws Exception;
	/**
	 * Create takes only a name, so update is the declared way to give an expression its
	 * description and text.
	 */
	public void Create(MatrixSession matrixSession, String oName) throws Exception;
	public void Remove(MatrixSession matrixSession, String oName) throws Exception;
	public void rename(MatrixSession matrixSession, String oOldName, String oNewName) throws Exception;
	public void createCopy(MatrixSession matrixSession, String oCurrentName, String oNewName) throws Exception;
	public bosExpressionNameSt[] list(MatrixSession matrixSession, boolean oNamePattern, bosStringSt[] oList) throws Exception;
}

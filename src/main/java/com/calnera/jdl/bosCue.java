/*
 * Declares operations on named cues, each run under a MatrixSession and most identified by a name
 * and a vault. open and update exchange a bosCueAttrbSt, while Create, createCopy, getVisualCue
 * and setVisualCue work with a bosVisualCueSt. bosInterface hands out instances through allocCue
 * and takes them back through freeCue.
 */
package com.calnera.jdl;

public interface bosCue extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public bosCueAttrbSt open(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public void update(MatrixSession matrixSession, String oName, String oVault, bosCueAttrbSt oValues) throws Exception;
	public void Remove(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public void rename(MatrixSession matrixSession, String oOldName, String oVault, String oNewName) throws Exception;
	/**
	 * list takes only a global flag, with no name or vault, and returns bosStringSt entries.
	 */
	public bosStringSt[] list(MatrixSession matrixSession, boolean oGlobalFlag) throws Exception;
	public void Create(MatrixSession matrixSession, String oName, String oVault, bosVisualCueSt oCue) throws Exception;
	public bosVisualCueSt createCopy(MatrixSession matrixSession, String oCurrentName, String oCueType, String oNewName) throws Exception;
	public boolean exists(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public bosVisualCueSt getVisualCue(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	/**
	 * setVisualCue receives no separate name or vault, unlike getVisualCue, so nothing but the
	 * bosVisualCueSt argument identifies the cue.
	 */
	public void setVisualCue(MatrixSession matrixSession, bosVisualCueSt oCue) throws Exception;
}

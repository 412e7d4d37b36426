/*
 * Declares operations on named filters that mirror bosCue method for method, under a MatrixSession
 * and keyed by name and vault. open and update exchange a bosFilterAttrbSt, while Create,
 * createCopy, getFilter and setFilter use a bosFilterSt. Instances come from
 * bosInterface.allocFilter and go back through freeFilter.
 */
package com.calnera.jdl;

public interface bosFilter extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public bosFilterAttrbSt open(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public void update(MatrixSession matrixSession, String oName, String oVault, bosFilterAttrbSt oAttributes) throws Exception;
	public void Remove(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public void rename(MatrixSession matrixSession, String oOldName, String oVault, String oNewName) throws Exception;
	public bosStringSt[] list(MatrixSession matrixSession, boolean oIsGlobal) throws Exception;
	public void Create(MatrixSession matrixSession, String oName, String oVault, bosFilterSt oFilter) throws Exception;
	/**
	 * createCopy takes a current name, a filter type string and a new name but no vault, and
	 * returns the resulting bosFilterSt.
	 */
	public bosFilterSt createCopy(MatrixSession matrixSession, String oCurrentName, String oFilterType, String oNewName) throws Exception;
	public boolean exists(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public bosFilterSt getFilter(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	/**
	 * As with setVisualCue, no name or vault accompanies the bosFilterSt here.
	 */
	public void setFilter(MatrixSession matrixSession, bosFilterSt oFilter) throws Exception;
}

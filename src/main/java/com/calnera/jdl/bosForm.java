/*
 * Declares a form object that extends bosBaseObject and keeps its own state. open, update, Remove
 * and rename take no session or name, so they work on the form the instance already refers to;
 * bosInterface.allocForm is given a name when creating it.
 */
package com.calnera.jdl;

public interface bosForm extends bosBaseObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	/**
	 * The types property is read and written as a whole bosStringSt array.
	 */
	public void set_types(bosStringSt[] oTypes) throws Exception;
	public bosStringSt[] get_types() throws Exception;
	public void open() throws Exception;
	public void update() throws Exception;
	public void Remove() throws Exception;
	public void rename(String oNewName) throws Exception;
	public bosStringSt[] getForms(boolean oBuiltin, boolean oScript, boolean oUnassigned) throws Exception;
	public bosIconSt[] getIcons(bosStringSt[] oTypes, String oFilter) throws Exception;
	/**
	 * generate and applyChanges both take a frame string; generate returns a bosFrameSt, and
	 * applyChanges pairs the frame with a bosRPESt array.
	 */
	public bosFrameSt generate(String oFrame, boolean oFormatted) throws Exception;
	public void applyChanges(String oFrame, bosRPESt[] oRPE) throws Exception;
}

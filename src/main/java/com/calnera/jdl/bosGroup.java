/*
 * Declares group operations under a MatrixSession keyed by group name: open and update exchange a
 * bosGroupAttrbSt, listTopLevel and hasChildren sit alongside plain list, and getAssignments
 * returns bosAssignmentSt entries. bosInterface supplies instances through allocGroup.
 */
package com.calnera.jdl;

public interface bosGroup extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	/**
	 * open carries a boolean besides the name, while update needs only the name and the
	 * attributes.
	 */
	public bosGroupAttrbSt open(MatrixSession matrixSession, String oGroupName, boolean oUseCurrent) throws Exception;
	public void update(MatrixSession matrixSession, String oGroupName, bosGroupAttrbSt oAttributes) throws Exception;
	public void Remove(MatrixSession matrixSession, String oGroupName) throws Exception;
	public void rename(MatrixSession matrixSession, String oOldName, String oNewName) throws Exception;
	public bosStringSt[] list(MatrixSession matrixSession, boolean oGroupMatchPattern) throws Exception;
	public bosStringSt[] listTopLevel(MatrixSession matrixSession, boolean oUseCurrentVault) throws Exception;
	public boolean hasChildren(MatrixSession matrixSession, String oGroupName) throws Exception;
	/**
	 * The indirect flag is the only input besides the group name that changes what getAssignments
	 * is asked for.
	 */
	public bosAssignmentSt[] getAssignments(MatrixSession matrixSession, String oGroupName, boolean oIndirect) throws Exception;
}

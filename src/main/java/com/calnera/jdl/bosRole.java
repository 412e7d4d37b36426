/*
 * Interface over roles by name. open takes a beforeXSOOpen flag beside the name, and update,
 * Remove and rename follow the usual pattern. The per-role readers return the role's views, its
 * assignments as bosAssignmentSt, and its default visuals as bosAllVisualsSt, and hasChildren
 * answers for a given name.
 */
package com.calnera.jdl;

public interface bosRole extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosRoleAttrbSt open(MatrixSession session, String roleName,
			boolean beforeXSOOpen) throws Exception ;
	public void update(MatrixSession session, String roleName,
			bosRoleAttrbSt roleAttribs) throws Exception ;
	public void Remove(MatrixSession session, String roleName)
			throws Exception ;
	public void rename(MatrixSession session, String roleName, String newName)
			throws Exception ;
	/**
	 * The flag here is named full rather than topLevelOnly, and top-level listing has its own
	 * method, listTopLevel, which also takes full.
	 */
	public bosStringSt[] list(MatrixSession session, boolean full)
			throws Exception ;
	public bosStringSt[] listTopLevel(MatrixSession session, boolean full)
			throws Exception ;
	public bosStringSt[] getRoleViews(MatrixSession session, String roleName)
			throws Exception ;
	public bosAssignmentSt[] getAssignments(MatrixSession session, String roleName,
			boolean full) throws Exception ;
	public bosAllVisualsSt getDefaultVisuals(MatrixSession session,
			String roleName, boolean full) throws Exception ;
	public boolean hasChildren(MatrixSession session, String name)
			throws Exception ;
}

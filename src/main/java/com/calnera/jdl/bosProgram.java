/*
 * Interface over one program held by the object itself: no method takes a session, and it extends
 * bosBaseObject rather than bosErrorObject. The code is set and read through set_code and
 * get_code, open, update, Remove and rename act on the current program, and a series of boolean
 * queries report what kind of program it is. A wizard is driven through bosFrameSt results from
 * startWizard, getNextFrame, getPreviousFrame, reloadCurrentFrame and executeButton, with field
 * values passed as bosRPESt arrays. execute and executeWithArgs run the program, and close ends
 * its use.
 */
package com.calnera.jdl;

public interface bosProgram extends bosBaseObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public void set_code(String code) throws Exception ;
	public String get_code() throws Exception ;
	public void open() throws Exception ;
	public void update() throws Exception ;
	public void Remove() throws Exception ;
	public void rename(String newName) throws Exception ;
	public bosProgramSt[] list(boolean topLevelOnly) throws Exception ;
	public bosIconSt[] getIcons(bosStringSt[] iconData, String iconLocation)
			throws Exception ;
	public boolean isJavaProgram() throws Exception ;
	public boolean isMqlProgram() throws Exception ;
	public boolean doesNeedContext() throws Exception ;
	public boolean isExecuting() throws Exception ;
	public boolean isFrameProgram() throws Exception ;
	public boolean isBusinessWizard() throws Exception ;
	public boolean doesUseExternalInterface() throws Exception ;
	public boolean isMethod() throws Exception ;
	public boolean isFunction() throws Exception ;
	public boolean hasMasterFrame() throws Exception ;
	public boolean hasStatusFrame() throws Exception ;
	public bosFrameSt startWizard(bosStringSt[] arguments) throws Exception ;
	public bosFrameSt getNextFrame(bosRPESt[] args) throws Exception ;
	public bosFrameSt getPreviousFrame(bosRPESt[] args) throws Exception ;
	public bosFrameSt reloadCurrentFrame() throws Exception ;
	public bosFrameSt getMasterFrame() throws Exception ;
	public bosFrameSt getStatusFrame() throws Exception ;
	public bosFrameSt executeButton(String buttonName, bosRPESt[] args)
			throws Exception ;
	public void setRPE(bosRPESt[] fields) throws Exception ;
	public void setRPEValue(bosRPESt[] fields) throws Exception ;
	public void associateBusinessObject(String objectType,
			String objectName, String objectRevision) throws Exception ;
	public bosIconSt getFrameImage(String frameName, String imageName)
			throws Exception ;
	/**
	 * execute takes nothing and returns a bosStatusSt, while executeWithArgs takes string
	 * arguments and returns a bosProgramStatusSt instead.
	 */
	public bosStatusSt execute() throws Exception ;
	public bosProgramStatusSt executeWithArgs(bosStringSt[] argv)
			throws Exception ;
	public void close() throws Exception ;
}

/*
 * Interface over page objects addressed by an id string. exists checks for one, and open returns
 * its attributes for a given lock type and URL or file name. update writes attributes back, and
 * list returns the entries as bosStringSt values. Separate getters and setters cover the mime type
 * and the page data, which here travels as a String.
 */
package com.calnera.jdl;

public interface bosPageObject extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public boolean exists(MatrixSession session, String pageObjectId)
			throws Exception ;
	public bosPageObjectAttrbSt open(MatrixSession session,
			String pageObjectId, String lockType, String urlOrFilename)
			throws Exception ;
	public void update(MatrixSession session,
			bosPageObjectAttrbSt pageObjectAttribs) throws Exception ;
	public bosStringSt[] list(MatrixSession session) throws Exception ;
	public void Remove(MatrixSession session, String pageObjectIdArray)
			throws Exception ;
	/**
	 * The two time getters return an int, so the unit and starting point are left to the
	 * implementation.
	 */
	public int getModificationTime(MatrixSession session, String pageObjectId)
			throws Exception ;
	public int getCreationTime(MatrixSession session, String pageObjectId)
			throws Exception ;
	public String getMimeType(MatrixSession session, String pageObjectId)
			throws Exception ;
	public void setMimeType(MatrixSession session, String pageObjectId,
			String mimeType) throws Exception ;
	public String getPageObjectData(MatrixSession session, String pageObjectId)
			throws Exception ;
	public void setPageObjectData(MatrixSession session, String pageObjectId,
			String data) throws Exception ;
}

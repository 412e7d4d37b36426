/*
 * Interface over resource objects addressed by an id string. open takes a lock type and a URL or
 * file name and returns a bosResourceObjectAttrbSt, and update writes such attributes back. The
 * time, mime type and data accessors follow bosPageObject, except that the data travels as a byte
 * array.
 */
package com.calnera.jdl;

public interface bosResourceObject extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosResourceObjectAttrbSt open(MatrixSession session,
			String resourceObjectId, String lockType, String urlOrFilename)
			throws Exception ;
	public void update(MatrixSession session,
			bosResourceObjectAttrbSt resourceObjectAttribs) throws Exception ;
	public bosStringSt[] list(MatrixSession session) throws Exception ;
	public void Remove(MatrixSession session, String resourceObjectId)
			throws Exception ;
	public int getModificationTime(MatrixSession session,
			String resourceObjectId) throws Exception ;
	public int getCreationTime(MatrixSession session, String resourceObjectId)
			throws Exception ;
	public String getMimeType(MatrixSession session, String resourceObjectId)
			throws Exception ;
	public void setMimeType(MatrixSession session, String resourceObjectId,
			String mimeType) throws Exception ;
	public byte[] getResourceObjectData(MatrixSession session,
			String resourceObjectId) throws Exception ;
	/**
	 * setResourceObjectData takes the data before the id, the opposite of the argument order in
	 * setMimeType.
	 */
	public void setResourceObjectData(MatrixSession session, byte[] data,
			String resourceObjectId) throws Exception ;
}

/*
 * Declares the same members as bosQueryIterator under another type: get_pageSize as a short, start
 * taking a query with object and relationship selects, and next with no arguments, both returning
 * bosSelectObjectsDataSt.
 */
package com.calnera.jdl;

public interface bosRelationshipQueryIterator extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public short get_pageSize() throws Exception ;
	public bosSelectObjectsDataSt start(bosQuerySt querySt,
			bosStringSt[] objectSelects, bosStringSt[] relationshipSelects)
			throws Exception ;
	public bosSelectObjectsDataSt next() throws Exception ;
}

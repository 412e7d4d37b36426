/*
 * Interface for paged query results, where start takes the query with object and relationship
 * selects and returns a bosSelectObjectsDataSt. next takes no arguments, so what it returns has to
 * come from state the object holds, such as that left by start.
 */
package com.calnera.jdl;

public interface bosQueryIterator extends bosErrorObject {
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

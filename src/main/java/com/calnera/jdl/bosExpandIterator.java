/*
 * Declares an iterator where start takes an expand definition plus object and relationship select
 * lists, and next takes nothing, so next depends on what start left in the instance. Both return a
 * bosSelectExpandSt. bosInterface creates it through allocExpandIterator with a short batch size.
 */
package com.calnera.jdl;

public interface bosExpandIterator extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	/**
	 * The page size is a short, capping it at 32767.
	 */
	public short get_pageSize() throws Exception;
	public bosSelectExpandSt start(bosExpandSt oExpandDefinition, bosStringSt[] oSelects, bosStringSt[] oRelationshipSelects) throws Exception;
	public bosSelectExpandSt next() throws Exception;
}

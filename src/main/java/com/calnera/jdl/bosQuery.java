/*
 * Interface over saved queries named by a string, with Create, open, update, Remove, rename and
 * list managing them and open and update exchanging a bosQuerySt. The evaluate variants take the
 * query as a bosQuerySt rather than by name. They return business objects, selected data for a
 * list of selects, or results collected into a set.
 */
package com.calnera.jdl;

public interface bosQuery extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosQuerySt open(MatrixSession session, String queryName)
			throws Exception ;
	public void update(MatrixSession session, String queryName,
			bosQuerySt querySt) throws Exception ;
	public void Create(MatrixSession session, String queryName)
			throws Exception ;
	public void Remove(MatrixSession session, String queryName)
			throws Exception ;
	public void rename(MatrixSession session, String querName, String newName)
			throws Exception ;
	public bosStringSt[] list(MatrixSession session) throws Exception ;
	public bosBusinessObjectReturnSt evaluate(MatrixSession session,
			String paranoia, bosActiveVisualsSt businessObjectVisuals,
			bosQuerySt querySt) throws Exception ;
	public bosSelectObjectsDataSt evaluateSelect(MatrixSession session,
			String paranoia, bosQuerySt querySt, bosStringSt[] selects)
			throws Exception ;
	public bosQuerySetSt evaluateIntoSet(MatrixSession session,
			String setName, bosQuerySt querySt) throws Exception ;
	/**
	 * evaluateIntoNamedSet adds options to evaluateIntoSet: whether to keep the old set, a
	 * description, and grid width, grid height and column priority as shorts.
	 */
	public bosBusinessObjectReturnSt evaluateIntoNamedSet(
			MatrixSession session, String setName, bosQuerySt querySt,
			boolean keepOldSet, String descriptionStr, short gridWidth,
			short gridHeight, short columnPriority,
			bosActiveVisualsSt businessObjectVisuals) throws Exception ;
}

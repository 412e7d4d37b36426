/*
 * Interface over tables keyed by a name plus a designation string. open, Create, createCopy,
 * exists, getTableDefinition and getTable return the table, its columns or its presence. populate,
 * populateRel and expandAndPopulate take a bosTableSt directly instead of a name, together with a
 * root physical id, a name or relationship instances. The two edit calls change one cell's
 * attribute or description and return a bosTableCellDataSt.
 */
package com.calnera.jdl;

public interface bosTable extends bosErrorObject {
	void setStackTrace(String strErrorStack) throws Exception;
	void setStackTrace(MatrixSession session, String strErrorStack)
			throws Exception;
	String getStackTrace() throws Exception;
	boolean getOriginTrace() throws Exception;
	public bosTableAttrbSt open(MatrixSession session, String tableName,
			String tableDesignation) throws Exception ;
	public void update(MatrixSession session, String tableName,
			String tableDesignation, bosTableAttrbSt tableAttribs)
			throws Exception ;
	public void Remove(MatrixSession session, String tableName,
			String tableDesignation) throws Exception ;
	public bosStringSt[] getDerivatives(MatrixSession session,
			String tableName, String tableDesignation) throws Exception ;
	public void rename(MatrixSession session, String tableName,
			String tableDesignation, String newTableName) throws Exception ;
	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly)
			throws Exception ;
	public void Create(MatrixSession session, String tableName,
			String tableDesignation, bosTableSt table) throws Exception ;
	/**
	 * createCopy puts the designation after both names, whereas Create and most other calls pass
	 * it right after the table name.
	 */
	public bosTableSt createCopy(MatrixSession session,
			String existingTableName, String newTableName, String tableDesignation)
			throws Exception ;
	public boolean exists(MatrixSession session, String tableName,
			String tableDesignation) throws Exception ;
	/**
	 * Columns come back as bosTableColumnSt entries, and the useOptComDefaults flag is passed
	 * through.
	 */
	public bosTableColumnSt[] getTableDefinition(MatrixSession session,
			String tableName, String tableDesignation, boolean useOptComDefaults)
			throws Exception ;
	public bosTableDataSt[] populate(MatrixSession session,
			bosTableSt table, String rootPhysicalId,
			bosActiveVisualsSt businessObjectVisuals, String[] relPattern)
			throws Exception ;
	public bosTableRelationSt[] populateRel(MatrixSession session,
			bosTableSt table, String name,
			bosActiveVisualsSt businessObjectVisuals, bosRelInstanceSt[] relInstanceArray)
			throws Exception ;
	/**
	 * Compared with populate, this adds getTo and getFrom direction flags, a maxLevel short and a
	 * structureBrowser flag, and it returns bosTableRelationSt rather than bosTableDataSt.
	 */
	public bosTableRelationSt[] expandAndPopulate(MatrixSession session,
			bosTableSt table, String rootPhysicalId,
			bosActiveVisualsSt businessObjectVisuals, String[] relPattern,
			boolean getTo, boolean getFrom, short maxLevel,
			boolean structureBrowser) throws Exception ;
	public bosTableCellDataSt editCellAttribute(MatrixSession session,
			String tableName, String tableDesignation,
			bosActiveVisualsSt businessObjectVisuals, bosTableEditAttrSt attrTableEdit)
			throws Exception ;
	public bosTableCellDataSt editCellDescription(MatrixSession session,
			String tableName, String tableDesignation,
			bosActiveVisualsSt businessObjectVisuals,
			bosTableEditDescriptionSt description) throws Exception ;
	public bosTableSt getTable(MatrixSession session, String tableName, String tableDesignation)
			throws Exception ;
	public void setTable(MatrixSession session, bosTableSt set,
			bosTableAttrbSt attr) throws Exception ;
}

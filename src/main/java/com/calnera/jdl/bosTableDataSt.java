package com.calnera.jdl;

/**
 * A table row: the cells of its shown (not hidden) columns, in column order.
 */
public class bosTableDataSt {
	public bosTableCellDataSt[] cells;
}

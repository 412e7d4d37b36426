package com.calnera.jdl;

/**
 * A table's settings: its columns in order.
 */
public class bosTableAttrbSt {
	public bosTableColumnSt[] columns;
}

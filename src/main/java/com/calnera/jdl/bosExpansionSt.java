package com.calnera.jdl;

/**
 * The relationships an expansion reached, depth first; for each, at the same index, its level
 * (1 next to the expanded object), whether the object it was reached from is its from end, and,
 * for a table expansion, its row of cells (rows is null otherwise).
 */
public class bosExpansionSt {
	public bosRelationshipSt[] relationships;
	public short[] levels;
	public boolean[] from;
	public bosTableDataSt[] rows;
}

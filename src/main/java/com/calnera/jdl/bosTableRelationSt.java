package com.calnera.jdl;

/**
 * A table row reached through a relationship: the object, the relationship (null for the root row), whether it points to the object, and its row of cells.
 */
public class bosTableRelationSt {
	public bosBusinessObjectSt object;
	public bosRelationshipSt relationship;
	public boolean to;
	public bosTableDataSt row;
}

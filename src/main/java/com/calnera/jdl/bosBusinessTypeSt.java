package com.calnera.jdl;

/**
 * A business type as a list names it: its name and whether it has child types and methods.
 */
public class bosBusinessTypeSt {
	public String name;
	public boolean hasChildren;
	public boolean hasMethods;
}

package com.calnera.jdl;

/**
 * One user of an assignment: its name and kind ("person", "group" or "role").
 */
public class bosAssignmentSt {
	public String name;
	public String kind;
}

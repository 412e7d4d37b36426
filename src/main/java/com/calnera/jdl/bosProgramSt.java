package com.calnera.jdl;

/**
 * A program as a list names it: its name, whether it is a method, a wizard, or hidden, and whether
 * the user may execute it.
 */
public class bosProgramSt {
	public String name;
	public boolean method;
	public boolean wizard;
	public boolean executeAccess;
	public boolean hidden;
}

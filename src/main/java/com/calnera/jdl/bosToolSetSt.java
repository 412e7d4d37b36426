package com.calnera.jdl;

/**
 * A tool set: its name, whether it is active, and its programs (null when not sent).
 */
public class bosToolSetSt {
	public String name;
	public boolean active;
	public bosProgramSt[] programs;
}

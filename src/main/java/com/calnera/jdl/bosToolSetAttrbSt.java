package com.calnera.jdl;

/**
 * A tool set's settings: its programs in order.
 */
public class bosToolSetAttrbSt {
	public bosProgramSt[] programs;
}

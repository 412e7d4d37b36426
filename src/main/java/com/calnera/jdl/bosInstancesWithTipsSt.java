package com.calnera.jdl;

/**
 * The tip of each instance, in the order of bosInstancesSt (null where none applies).
 */
public class bosInstancesWithTipsSt {
	public String[] objects;
	public String[] relationships;
}

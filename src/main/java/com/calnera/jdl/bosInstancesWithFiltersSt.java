package com.calnera.jdl;

/**
 * Whether each instance is filtered out, in the order of bosInstancesSt.
 */
public class bosInstancesWithFiltersSt {
	public boolean[] objects;
	public boolean[] relationships;
}

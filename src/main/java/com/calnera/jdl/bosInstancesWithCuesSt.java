package com.calnera.jdl;

/**
 * The cue shown on each instance, in the order of bosInstancesSt (null where none applies).
 */
public class bosInstancesWithCuesSt {
	public bosCueAttrbSt[] objects;
	public bosCueAttrbSt[] relationships;
}

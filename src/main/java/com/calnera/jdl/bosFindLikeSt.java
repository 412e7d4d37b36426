package com.calnera.jdl;

/**
 * What a type offers to a find-like search: its attributes, with the data type as value, its
 * states and its policies.
 */
public class bosFindLikeSt {
	public bosAttributeSt[] attributes;
	public bosStringSt[] states;
	public bosStringSt[] policies;
}

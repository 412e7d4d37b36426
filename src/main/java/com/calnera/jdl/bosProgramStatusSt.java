package com.calnera.jdl;

/**
 * What a program run gives back: the values it returns and the tasks it leaves for the client.
 */
public class bosProgramStatusSt {
	public bosStringSt[] values;
	public bosClientTaskSt[] tasks;
}

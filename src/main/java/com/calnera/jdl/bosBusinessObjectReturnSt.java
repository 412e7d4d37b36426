package com.calnera.jdl;

/**
 * Business objects that a call made or found, with the tasks it left for the client.
 */
public class bosBusinessObjectReturnSt {
	public bosBusinessObjectSt[] objects;
	public bosClientTaskSt[] clientTasks;
}

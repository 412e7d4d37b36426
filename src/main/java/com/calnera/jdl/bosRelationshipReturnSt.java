package com.calnera.jdl;

/**
 * The relationship that a call made, with the tasks it left for the client.
 */
public class bosRelationshipReturnSt {
	public bosRelationshipSt relationship;
	public bosClientTaskSt[] clientTasks;
}

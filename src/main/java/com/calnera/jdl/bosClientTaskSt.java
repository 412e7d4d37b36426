package com.calnera.jdl;

/**
 * A task for the client: the reason (a ClientTask reason code) and its data.
 */
public class bosClientTaskSt {
	public int reason;
	public String taskData;
}

package com.calnera.jdl;

/**
 * The outcome of an MQL command: its result text, or the error when it failed.
 */
public class bosMQLResultSt {
	public String result;
	public String error;
}

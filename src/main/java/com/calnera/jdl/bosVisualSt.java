package com.calnera.jdl;

/**
 * A visual by name, with whether it is active (views and roles).
 */
public class bosVisualSt {
	public String name;
	public boolean active;
}

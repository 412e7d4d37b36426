package com.calnera.jdl;

/**
 * The attributes of a business object with its description and lock.
 */
public class bosBusObjAttributeSt {
	public String description;
	public boolean locked;
	public bosAttributeSt[] attributes;
}

package com.calnera.jdl;

/**
 * A form as the server lists it: its name, description, icon (GIF data, or null) and whether the
 * user may view it.
 */
public class bosFormSt {
	public String name;
	public String description;
	public byte[] icon;
	public boolean viewAccess;
}

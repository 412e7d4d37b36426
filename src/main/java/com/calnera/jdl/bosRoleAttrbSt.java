package com.calnera.jdl;

/**
 * A role as open reads it: its icon (GIF data, or null) and the names of its child roles.
 */
public class bosRoleAttrbSt {
	public byte[] icon;
	public bosStringSt[] children;
}

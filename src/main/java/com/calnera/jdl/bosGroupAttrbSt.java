package com.calnera.jdl;

/**
 * A group as open reads it: its icon (GIF data, or null) and the names of its child groups.
 */
public class bosGroupAttrbSt {
	public byte[] icon;
	public bosStringSt[] children;
}

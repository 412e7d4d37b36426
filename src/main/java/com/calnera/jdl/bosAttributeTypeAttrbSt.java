package com.calnera.jdl;

/**
 * An attribute type as open reads it: its icon (GIF data, or null) and the values it allows.
 */
public class bosAttributeTypeAttrbSt {
	public byte[] icon;
	public bosStringSt[] choices;
}

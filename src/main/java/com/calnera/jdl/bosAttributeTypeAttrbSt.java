package com.calnera.jdl;

/**
 * An attribute type as open reads it: its icon (GIF data, or null).
 */
public class bosAttributeTypeAttrbSt {
	public byte[] icon;
}

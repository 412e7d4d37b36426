package com.calnera.jdl;

/**
 * A business type as open reads it: its icon (GIF data, or null).
 */
public class bosBusinessTypeAttrbSt {
	public byte[] icon;
}

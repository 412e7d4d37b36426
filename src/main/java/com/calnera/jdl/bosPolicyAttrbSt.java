package com.calnera.jdl;

/**
 * A policy as open reads it: its icon (GIF data, or null) and the first revision of its sequence.
 */
public class bosPolicyAttrbSt {
	public byte[] icon;
	public String firstInSequence;
}

package com.calnera.jdl;

/**
 * A visual cue: its name, whether it is active, and its settings (null when not sent).
 */
public class bosVisualCueSt {
	public String name;
	public boolean active;
	public bosCueAttrbSt attributes;
}

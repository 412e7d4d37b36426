package com.calnera.jdl;

/**
 * A table: its name, whether it is active, and its settings (null when not sent).
 */
public class bosTableSt {
	public String name;
	public boolean active;
	public bosTableAttrbSt attributes;
}

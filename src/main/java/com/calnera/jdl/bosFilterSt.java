package com.calnera.jdl;

/**
 * A filter: its name, whether it is active, and its settings (null when not sent).
 */
public class bosFilterSt {
	public String name;
	public boolean active;
	public bosFilterAttrbSt attributes;
}

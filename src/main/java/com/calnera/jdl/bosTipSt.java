package com.calnera.jdl;

/**
 * An object tip: its name, whether it is active, and its settings (null when not sent).
 */
public class bosTipSt {
	public String name;
	public boolean active;
	public bosTipAttrbSt attributes;
}

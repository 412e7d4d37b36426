package com.calnera.jdl;

/**
 * An attribute: its name, value, choices and whether it holds several lines.
 */
public class bosAttributeSt {
	public String name;
	public String value;
	public bosStringSt[] choices;
	public boolean multiLine;
}

package com.calnera.jdl;

/**
 * A table column; attributeName, choices, rangeProgram and multiLine come from the server.
 */
public class bosTableColumnSt {
	public String label;
	public String expression;
	public int width;
	public int height;
	public boolean autoWidth;
	public boolean editable;
	public boolean hidden;
	public boolean usesBusinessObject;
	public String attributeName;
	public String[] choices;
	public String rangeProgram;
	public boolean multiLine;
}

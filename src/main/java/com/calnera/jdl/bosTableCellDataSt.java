package com.calnera.jdl;

/**
 * A table cell: its text, its type ("string", "integer", "real", "datetime", "boolean", null when unknown), whether it may be edited, and a date's time in milliseconds.
 */
public class bosTableCellDataSt {
	public String value;
	public String type;
	public boolean editable;
	public long time;
}

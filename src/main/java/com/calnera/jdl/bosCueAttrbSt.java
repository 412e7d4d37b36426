package com.calnera.jdl;

/**
 * A visual cue's settings: type, direction and patterns as a filter's, and how matches are shown.
 */
public class bosCueAttrbSt {
	public int type;
	public int direction;
	public String typePattern;
	public String namePattern;
	public String revisionPattern;
	public String latticePattern;
	public String ownerPattern;
	public String wherePattern;
	public String font;
	public String foreground;
	public String highlightForeground;
	public String lineStyle;
	public int zLevel;
}

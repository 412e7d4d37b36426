package com.calnera.jdl;

/**
 * A relationship as the server sends it: its id, type and the objects at its two ends, and the
 * cues (colors and line style by name), tip and filter flag of the active visuals.
 */
public class bosRelationshipSt {
	public String id;
	public String type;
	public bosBusinessObjectSt from;
	public bosBusinessObjectSt to;
	public String foreground;
	public String highlight;
	public String lineStyle;
	public String tip;
	public boolean filtered;
}

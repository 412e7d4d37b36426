package com.calnera.jdl;

/**
 * An opened relationship: its type, the objects at its two ends and its attributes; sent back to
 * update it, with the attributes to change.
 */
public class bosRelationshipAttrbSt {
	public String type;
	public bosBusinessObjectSt from;
	public bosBusinessObjectSt to;
	public bosAttributeSt[] attributes;
}

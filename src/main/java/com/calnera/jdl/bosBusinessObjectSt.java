package com.calnera.jdl;

/**
 * A business object as the server sends it: its identity, policy and owner, whether it has an
 * image, and the cues (a font as Font.decode reads it, colors by name or as "#rrggbb"), tip and
 * filter flag of the active visuals.
 */
public class bosBusinessObjectSt {
	public String id;
	public String type;
	public String name;
	public String revision;
	public String vault;
	public String policy;
	public String owner;
	public String font;
	public String foreground;
	public String highlight;
	public String tip;
	public boolean filtered;
	public boolean hasImage;
}

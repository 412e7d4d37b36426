package com.calnera.jdl;

/**
 * A filter's settings: type and direction (VisualsObject codes) and its patterns.
 */
public class bosFilterAttrbSt {
	public int type;
	public int direction;
	public String typePattern;
	public String namePattern;
	public String revisionPattern;
	public String latticePattern;
	public String ownerPattern;
	public String wherePattern;
}

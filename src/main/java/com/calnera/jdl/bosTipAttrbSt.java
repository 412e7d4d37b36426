package com.calnera.jdl;

/**
 * An object tip's settings: type, direction and patterns as a filter's, and the expression shown.
 */
public class bosTipAttrbSt {
	public int type;
	public int direction;
	public String typePattern;
	public String namePattern;
	public String revisionPattern;
	public String latticePattern;
	public String ownerPattern;
	public String wherePattern;
	public String expression;
}

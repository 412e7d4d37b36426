package com.calnera.jdl;

/**
 * A query's find patterns: type, name, revision, owner and vault patterns, the where expression,
 * whether sub types are found too, the object limit, whether triggers run, and the text and format
 * to search in.
 */
public class bosQuerySt {
	public String typePattern;
	public String namePattern;
	public String revisionPattern;
	public String ownerPattern;
	public String vaultPattern;
	public String whereExpression;
	public boolean expandType;
	public short objectLimit;
	public boolean queryTrigger;
	public String searchText;
	public String searchFormat;
}

package com.calnera.jdl;

/**
 * The objects and relationships, by id, that visuals are applied to.
 */
public class bosInstancesSt {
	public String[] objectIds;
	public String[] relationshipIds;
}

package com.calnera.jdl;

/**
 * An attribute edit through a table: the object's or the relationship's id, the attribute and its new value.
 */
public class bosTableEditAttrSt {
	public String objectId;
	public String relationshipId;
	public String attribute;
	public String value;
}

package com.calnera.jdl;

/**
 * A description edit through a table: the object's id and the new description.
 */
public class bosTableEditDescriptionSt {
	public String objectId;
	public String description;
}

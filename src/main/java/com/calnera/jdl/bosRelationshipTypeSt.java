package com.calnera.jdl;

/**
 * A relationship type as the server lists it: its name, whether it is hidden, and its from and to
 * data when the listing call was asked for them (else null).
 */
public class bosRelationshipTypeSt {
	public String name;
	public boolean hidden;
	public bosRelationshipTypeAttrbSt extraData;
}

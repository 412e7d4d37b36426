package com.calnera.jdl;

/**
 * An opened relationship type: for each end its meaning, cardinality (0 one, 1 many), what
 * happens upon revision (0 none, 1 float, 2 replicate), the business types allowed there and
 * whether all are; the names of its attributes and its icon (GIF data, or null).
 */
public class bosRelationshipTypeAttrbSt {
	public String fromMeaning;
	public int fromCardinality;
	public int fromUponRevision;
	public String[] fromTypes;
	public boolean fromAllTypesAllowed;
	public String toMeaning;
	public int toCardinality;
	public int toUponRevision;
	public String[] toTypes;
	public boolean toAllTypesAllowed;
	public String[] attributes;
	public byte[] icon;
}

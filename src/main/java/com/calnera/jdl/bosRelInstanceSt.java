package com.calnera.jdl;

/**
 * A relationship instance handed to populateRel: whether it was reached from its from end, so
 * that its row is of the object at its to end.
 */
public class bosRelInstanceSt {
	public boolean from;
}

package com.calnera.jdl;

/**
 * A string as the server passes it in lists.
 */
public class bosStringSt {
	public String value;
}

package com.calnera.jdl;

/**
 * The values a frame field holds, by field name, as the client hands them back to a form or a
 * wizard program.
 */
public class bosRPESt {
	public String name;
	public bosStringSt[] values;
}

package com.calnera.jdl;

/**
 * A format of a business object with the names of its files, none when it holds no file.
 */
public class bosFileSt {
	public String format;
	public bosStringSt[] files;
}

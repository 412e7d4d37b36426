package com.calnera.jdl;

/**
 * What a new message says: subject, recipients, text and the business objects it carries.
 */
public class bosIconMailContentSt {
	public String subject;
	public bosStringSt[] to;
	public bosStringSt[] cc;
	public String message;
	public bosBusinessObjectSt[] objects;
}

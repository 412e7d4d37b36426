package com.calnera.jdl;

/**
 * A message as the mailbox lists it. status: 0 new, 1 unread, 2 read. type: 0 plain message,
 * 1 sent with business objects, 2 task of a workflow activity. dateValue is the date in seconds
 * since 1970.
 */
public class bosIconMailSt {
	public int number;
	public String server;
	public short status;
	public short type;
	public String date;
	public int dateValue;
	public String from;
	public String subject;
	public boolean hasObjects;
}

/*
 * Declares a mail object holding one message's state: getters for number, server, type, date,
 * sender, to, cc and bcc lists, subject, message and attached business objects, plus a settable
 * status and methods to open, update, Remove, send and route it. Only the inherited setStackTrace
 * overload takes a MatrixSession, so everything else acts on the instance itself. bosInterface
 * creates it through allocIconMail or allocIconMailWithNumber, whose int number and server string
 * match get_number and get_server here.
 */
package com.calnera.jdl;

public interface bosIconMail extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public int get_number() throws Exception;
	public String get_server() throws Exception;
	/**
	 * status is the only field with a setter; it and type are both shorts.
	 */
	public void set_status(short oStatus) throws Exception;
	public short get_status() throws Exception;
	public short get_type() throws Exception;
	public String get_date() throws Exception;
	public String get_from() throws Exception;
	public bosStringSt[] get_to() throws Exception;
	public bosStringSt[] get_cc() throws Exception;
	public bosStringSt[] get_bcc() throws Exception;
	public String get_subject() throws Exception;
	public String get_message() throws Exception;
	public boolean get_hasObjects() throws Exception;
	public bosBusinessObjectSt[] get_objects() throws Exception;
	public boolean getMailboxFlag() throws Exception;
	/**
	 * The mail listing methods return bosIconMailSt arrays, not bosIconMail instances, and the
	 * OnServer variants add a server string to the same request.
	 */
	public bosIconMailSt[] getMail() throws Exception;
	public bosIconMailSt[] getMailOnServer(String oServer) throws Exception;
	public bosIconMailSt[] getNewMail() throws Exception;
	public bosIconMailSt[] getNewMailOnServer(String oServer) throws Exception;
	public void renumberMail() throws Exception;
	public bosStringSt[] getServers() throws Exception;
	/**
	 * open takes a bosActiveVisualsSt while update, exists and Remove take nothing, so the message
	 * they act on must already be set in the instance.
	 */
	public void open(bosActiveVisualsSt oVisuals) throws Exception;
	public boolean exists() throws Exception;
	public void update() throws Exception;
	public void Remove() throws Exception;
	/**
	 * send takes a server and a save flag; route takes only a server.
	 */
	public void send(String oServer, boolean oSave) throws Exception;
	public void route(String oServer) throws Exception;
	public bosIconMailContentSt getContent() throws Exception;
	public void setContent(bosIconMailContentSt oContent) throws Exception;
}

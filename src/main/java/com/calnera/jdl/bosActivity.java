/*
 * Declares an activity object that extends bosBaseObject. It adds read accessors for process,
 * state, assignee and scheduling fields, and setters and getters for attributes and attachments.
 * It also adds no-argument operations such as activate, complete, suspend and resume. Unlike most
 * sibling interfaces in this package, none of its business methods take a MatrixSession, so the
 * session and target are not passed per call. Every method declares throws Exception, so each call
 * site must handle or propagate a checked exception.
 */
package com.calnera.jdl;

/**
 * bosActivity interface
 */
public interface bosActivity extends bosBaseObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public String get_processName() throws Exception;
  /**
   * get_activityType and get_activityState return short codes, and this interface defines no
   * constants for their values.
   */
  public short get_activityType() throws Exception;
  public short get_activityState() throws Exception;
  public boolean get_isResolved() throws Exception;
  public String get_assignee() throws Exception;
  public void set_attributes(bosAttributeSt[] parm1) throws Exception;
  public bosAttributeSt[] get_attributes() throws Exception;
  public void set_attachments(bosBusinessObjectSt[] parm1) throws Exception;
  public bosBusinessObjectSt[] get_attachments() throws Exception;
  public bosProgramSt[] get_tools() throws Exception;
  public String get_instructions() throws Exception;
  public short get_priority() throws Exception;
  public String get_duration() throws Exception;
  public String get_rate() throws Exception;
  public String get_program() throws Exception;
  public String get_programInput() throws Exception;
  public void open() throws Exception;
  public boolean exists() throws Exception;
  public void update() throws Exception;
  public bosActivitySt getBasicContent() throws Exception;
  public bosInteractiveActivitySt getInteractiveContent() throws Exception;
  public void activate() throws Exception;
  public void complete() throws Exception;
  public void suspend() throws Exception;
  public void resume() throws Exception;
  public void reassign(String parm1) throws Exception;
  public void override() throws Exception;
  public void rescind() throws Exception;
  public void accept() throws Exception;
};

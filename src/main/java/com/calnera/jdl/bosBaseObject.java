/*
 * Base contract that bosActivity extends: the stack-trace accessors every interface here declares,
 * plus paired setters and getters for name, description and a raw byte array icon. No session is
 * passed, so values are set and read on the object itself.
 */
package com.calnera.jdl;

/**
 * bosBaseObject interface
 */
public interface bosBaseObject extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public void set_name(String parm1) throws Exception;
  public String get_name() throws Exception;
  public void set_description(String parm1) throws Exception;
  public String get_description() throws Exception;
  public void set_icon(byte[] parm1) throws Exception;
  public byte[] get_icon() throws Exception;
};

/*
 * Declares the same open, update, Remove, rename and list pattern as bosAssociation, but with
 * bosAttributeTypeAttrbSt as the payload. It adds getDimension, which returns a String for its
 * String argument. Each business call passes the MatrixSession explicitly and declares throws
 * Exception.
 */
package com.calnera.jdl;

/**
 * bosAttributeType interface
 */
public interface bosAttributeType extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public bosAttributeTypeAttrbSt open(MatrixSession session, String parm1) 
    throws Exception;
  public void update(MatrixSession session, String parm1, 
		     bosAttributeTypeAttrbSt parm2) 
    throws Exception;
  public void Remove(MatrixSession session, String parm1) throws Exception;
  public void rename(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public String getDimension(MatrixSession session, String parm1) 
    throws Exception;
  public bosStringSt[] list(MatrixSession session,boolean parm1) 
    throws Exception;
};

/*
 * Declares session-based queries for version, server, driver, host and user information, plus a
 * server type. All of these except the trace methods take the session as their only argument.
 */
package com.calnera.jdl;

public interface bosVersion extends bosErrorObject{
 
  public void setStackTrace(String flag) throws Exception;  
  public void setStackTrace(MatrixSession session, String flag) throws Exception; 
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;

  public String getVersion(MatrixSession session) throws Exception;
  public String getServerName(MatrixSession session) throws Exception;
  public String getServerVersion(MatrixSession session) throws Exception;
  public String getDriverName(MatrixSession session) throws Exception;
  public String getDriverVersion(MatrixSession session) throws Exception;
  public String getHost(MatrixSession session) throws Exception;
  public String getUser(MatrixSession session) throws Exception;
  /**
   * Returns a short, unlike the other session queries here, which return String.
   */
  public short getServerType(MatrixSession session) throws Exception; 

} // interface

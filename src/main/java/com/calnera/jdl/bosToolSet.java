/*
 * Declares the tool set operations offered under this error-object contract. Every method except
 * the three trace methods that take no session receives a MatrixSession first. Tool sets are
 * addressed by name and alias for open, update, Remove, rename and Create, and by type and name
 * for getMembers, setMembers and getToolSet.
 */
package com.calnera.jdl;

public interface bosToolSet extends bosErrorObject{
 
  public void setStackTrace(String flag) throws Exception;  
  public void setStackTrace(MatrixSession session, String flag) throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  /**
   * Returns a bosToolSetAttrbSt, the same type update accepts, so the result of open can be passed
   * back to update for the same name and alias.
   */
  public bosToolSetAttrbSt open(MatrixSession session, String name, String alias) throws Exception;
  public void update(MatrixSession session, String name, String alias, bosToolSetAttrbSt attrb) throws Exception;
  public void Remove(MatrixSession session, String name, String alias) throws Exception;
  public void rename(MatrixSession session, String name, String alias, String new_name) throws Exception;
  public void Create(MatrixSession session, String name, String alias, bosToolSetSt toolset) throws Exception;
  public bosToolSetSt createCopy(MatrixSession session, String name, String invisible, String newname) throws Exception;
  public boolean exists(MatrixSession session, String tip, String alias) throws Exception;
  /**
   * Takes an array of bosProgramSt, the same element type that getMembers returns.
   */
  public void setMembers(MatrixSession session, String type, String name, bosProgramSt [] programseq) throws Exception;
  public bosProgramSt [] getMembers(MatrixSession session, String type, String name, boolean invisible) throws Exception;
  public bosToolSetSt getToolSet(MatrixSession session, String type, String name) throws Exception;
  public bosStringSt [] list(MatrixSession session, boolean invisible) throws Exception;
  public void setToolSet(MatrixSession session, bosToolSetSt toolset) throws Exception;
} // interface

/*
 * Declares session-based operations on associations. open returns a bosAssociationAttrbSt, and
 * update writes one back under a String key. Remove, rename, list and getPeopleInAssociation
 * complete the set. Each business call takes the MatrixSession as its first argument and declares
 * throws Exception.
 */
package com.calnera.jdl;

/**
 * bosAssociation interface
 */
public interface bosAssociation extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public bosAssociationAttrbSt open(MatrixSession session, String parm1) 
    throws Exception;
  public void update(MatrixSession session, String parm1, 
				     bosAssociationAttrbSt parm2) 
    throws Exception;
  public void Remove(MatrixSession session, String parm1) throws Exception;
  public void rename(MatrixSession session, String parm1, String parm2) 
	throws Exception;
  public bosStringSt[] list(MatrixSession session, boolean parm1) 
    throws Exception;
  public bosStringSt[] getPeopleInAssociation(MatrixSession session, 
				String parm1, boolean parm2) 
    throws Exception;
};

/*
 * Declares session-based management of business types: open, update, Remove and rename, alongside
 * the read queries bosBusinessInterface also offers. It adds relationship-type and policy lookups.
 * Most calls name the type by two Strings after the session, matching open. list, listTopLevel,
 * update and getRelationshipTypes take one. Every method declares throws Exception.
 */
package com.calnera.jdl;

/**
 * bosBusinessType interface
 */
public interface bosBusinessType extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public bosBusinessTypeAttrbSt open(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  /**
   * update takes one String before the bosBusinessTypeAttrbSt, where open and Remove take two.
   */
  public void update(MatrixSession session, String parm1, bosBusinessTypeAttrbSt parm2) 
    throws Exception;
  public void Remove(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  /**
   * The inline comments mark the arguments as old name, old revision and new name, so no new
   * revision is passed.
   */
  public void rename(MatrixSession session, 
		     String parm1 /* oldName */, String parm2 /* oldRevision */,
		     String parm3  /* newName */) 
		    throws Exception;
  public bosBusinessTypeSt[] list(MatrixSession session, String parm1, boolean parm2) 
    throws Exception;
  public bosBusinessTypeSt[] listTopLevel(MatrixSession session, String parm1,
							   boolean parm2) 
    throws Exception;
  public bosIconSt[] getIcons(MatrixSession session, bosStringSt[] parm1, String parm2) 
    throws Exception;
  /**
   * getRelationshipTypes is the only method here returning bosRelationshipTypeSt, and it takes
   * four booleans plus a String after the key.
   */
  public bosRelationshipTypeSt[] getRelationshipTypes(MatrixSession session, 
						    String parm1, boolean parm2, 
						    boolean parm3, 
						    boolean parm4, String parm5, 
						    boolean parm6) 
    throws Exception;
  public bosBusinessTypeSt[] getChildren(MatrixSession session, String parm1, 
					 String parm2, boolean parm3) 
    throws Exception;
  public bosStringSt[] getParents(MatrixSession session, String parm1, 
				  String parm2, boolean parm3) 
    throws Exception;
  public boolean hasChildren(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public boolean isAbstract(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public bosProgramSt[] getMethods(MatrixSession session, String parm1, 
				  String parm2, boolean parm3, 
				  boolean parm4) 
    throws Exception;
  public bosStringSt[] getAttributes(MatrixSession session, String parm1, 
				   String parm2, boolean parm3) 
    throws Exception;
  /**
   * getPolicies and getPoliciesForPerson share one signature of two Strings and a boolean.
   */
  public bosStringSt[] getPolicies(MatrixSession session, String parm1, 
				   String parm2, boolean parm3) 
    throws Exception;
  public bosStringSt[] getPoliciesForPerson(MatrixSession session, String parm1, String parm2, boolean parm3)
   throws Exception;
  public bosFormSt[] getForms(MatrixSession session, String parm1, 
			      String parm2, boolean parm3, boolean parm4, 
			      boolean parm5) 
    throws Exception;
  public bosFindLikeSt getFindLikeInfo(MatrixSession session, String parm1, 
				      String parm2, boolean parm3) 
    throws Exception;
};

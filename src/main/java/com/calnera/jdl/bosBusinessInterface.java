/*
 * Declares queries over business interfaces that mirror those in bosBusinessType: open, list,
 * listTopLevel, children, parents, methods, attributes, forms and find-like info. Most methods
 * name their target by two String arguments after the session, the same pair bosBusinessType.open
 * takes. Unlike bosBusinessType, it declares no update, Remove or rename. Each call takes a
 * MatrixSession and declares throws Exception.
 */
package com.calnera.jdl;

/**
 * bosBusinessInterface interface
 */
public interface bosBusinessInterface extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  /**
   * open returns bosBusinessTypeAttrbSt, the same structure bosBusinessType.open returns, so one
   * code path can handle both results.
   */
  public bosBusinessTypeAttrbSt open(MatrixSession session, String parm1, 
				     String parm2) throws Exception;
  public bosBusinessTypeSt[] list(MatrixSession session, String parm1, 
				  boolean parm2) throws Exception;
  public bosBusinessTypeSt[] listTopLevel(MatrixSession session, 
					  String parm1, boolean parm2) 
    throws Exception;
  /**
   * getIcons takes a bosStringSt array, so several entries are requested in a single call rather
   * than one call each.
   */
  public bosIconSt[] getIcons(MatrixSession session, bosStringSt[] parm1, 
			      String parm2) throws Exception;
  public bosBusinessTypeSt[] getChildren(MatrixSession session, 
					 String parm1, String parm2, 
					 boolean parm3) throws Exception;
  public bosStringSt[] getParents(MatrixSession session, String parm1, 
				  String parm2, boolean parm3) 
    throws Exception;
  public boolean hasChildren(MatrixSession session, String parm1, 
			     String parm2) throws Exception;
  public boolean isAbstract(MatrixSession session, String parm1, 
			    String parm2) throws Exception;
  public bosProgramSt[] getMethods(MatrixSession session, String parm1, 
				   String parm2, boolean parm3, boolean parm4) 
    throws Exception;
  public bosStringSt[] 
    getAttributes(MatrixSession session, String parm1, String parm2, 
		  boolean parm3) 
    throws Exception;
  public bosFormSt[] 
    getForms(MatrixSession session, String parm1, String parm2, boolean parm3, 
	     boolean parm4, boolean parm5) 
    throws Exception;
  public bosFindLikeSt getFindLikeInfo(MatrixSession session, 
				       String parm1, String parm2, 
				       boolean parm3) 
    throws Exception;
};

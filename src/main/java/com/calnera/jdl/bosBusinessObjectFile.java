/*
 * Declares file checkin and checkout with the server. It also declares a block transfer through
 * startCheckout or startFileCheckout, getNextBlock and endCheckout, and the matching startCheckin,
 * startFileCheckin, putNextBlock and endCheckin. The remaining methods cover FCS checkout and
 * checkin with location lookups, and openForView and openForEdit. No method takes a MatrixSession,
 * so the session is not passed per call. Every method declares throws Exception.
 */
package com.calnera.jdl;

/**
 * bosBusinessObjectFile interface
 */
public interface bosBusinessObjectFile extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public bosClientTaskSt[] checkinFromServer(boolean parm1, boolean parm2, 
					  String parm3, String parm4, 
					  bosStringSt[] parm5) 
    throws Exception;
  public bosClientTaskSt[] checkoutToServer(boolean parm1, String parm2, 
					 bosStringSt[] parm3, String parm4) 
    throws Exception;
  public bosStringReturnSt checkoutForView(boolean parm1, String parm2, 
						           bosStringSt[] parm3, 
						           String parm4) 
    throws Exception;
  public bosFileInfoSt startCheckout(String parm1, String parm2, 
					   boolean parm3) 
    throws Exception;
  public bosFileTransportSt startFileCheckout(String parm1) 
    throws Exception;
  /**
   * getNextBlock takes no arguments, so nothing in a call names which transfer it continues. The
   * declarations alone enforce no start, next, end order.
   */
  public bosFileTransportSt getNextBlock() throws Exception;
  public bosClientTaskSt[] endCheckout(String parm1, boolean parm2) 
    throws Exception;
  /**
   * startCheckin returns an int, whereas startCheckout returns a bosFileInfoSt.
   */
  public int startCheckin(String parm1, boolean parm2) 
    throws Exception;
  public void startFileCheckin(String parm1, bosFileTransportSt parm2) 
    throws Exception;
  /**
   * putNextBlock takes a bosFileTransportSt, the same type getNextBlock returns and
   * startFileCheckin receives.
   */
  public void putNextBlock(bosFileTransportSt parm1) throws Exception;

  public bosClientTaskSt[] endCheckin(String parm1, String parm2, 
					   String parm3, String parm4, 
					   boolean parm5, boolean parm6) 
    throws Exception;
  public bosFCSReturnSt checkoutFCS(boolean parm1, String parm2, 
					String parm3, String parm4, boolean parm5) 
    throws Exception;
  /**
   * checkoutVcFCS and checkinVcFCSBegin take an int branch id, as getVcFCSLocation does.
   */
  public bosFCSReturnSt checkoutVcFCS(boolean parm1,int parmbranchID, String parm2, 
					String parm3, boolean parm4) 
    throws Exception;
  /**
   * checkinFCSBegin and checkinFCSEnd are declared as a pair. checkinFCS takes one fewer boolean
   * and one fewer String than checkinFCSEnd.
   */
  public bosFCSReturnSt checkinFCSBegin(boolean parm1, String parm2, 
					 String parm3, String parm4) 
    throws Exception;
  public bosFCSReturnSt checkinFCSEnd(boolean parm1, boolean parm2, 
					boolean parm3, String parm4, 
					String parm5, String parm6, String parm7, 
					String parm8, String parm9, String parm10) 
    throws Exception;
  public bosFCSReturnSt checkinFCS(boolean parm1, boolean parm2,
					  String parm3, String parm4,
					  String parm5, String parm6,
					  String parm7, String parm8)
    throws Exception;
  public bosFCSReturnSt checkinVcFCSBegin(String parm1, int parmbranchID) 
    throws Exception;
  public bosLocationSt getCheckoutFCSLocation(String parm1, String parm2, 
					 String parm3) 
    throws Exception;
  public bosLocationSt getVcFCSLocation(int branchId, String parm2) 
    throws Exception;
  public bosLocationSt getCheckinFCSLocation(String parm1, String parm2) 
    throws Exception;
  public bosStringReturnSt openForView() throws Exception;
  public bosStringReturnSt openForEdit() throws Exception;
};

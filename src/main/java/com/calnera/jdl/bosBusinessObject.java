/*
 * Declares the session-based operations on business objects. They cover opening and looking up
 * objects, reading and writing basics and attributes, and lifecycle moves. They also cover
 * connections and expansion, revisions, access delegation, version-control file info and
 * asynchronous status. Nearly every method takes the MatrixSession first and a String key second;
 * the inline comment on checkAccess names that String objectId. Most changing methods return a
 * bosClientTaskSt array instead of void. Every method declares throws Exception.
 */
package com.calnera.jdl;

/**
 * bosBusinessObject interface
 */
public interface bosBusinessObject extends bosErrorObject
{
  public void setStackTrace(String parm1) throws Exception;
  public void setStackTrace(MatrixSession parmSession, String parm1) 
    throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  /**
   * open, openTNR and openTNRV all return bosBusinessObjectSt and all take a bosActiveVisualsSt
   * last. openTNR takes three Strings after the session and openTNRV takes four, so the caller
   * picks a variant by how many String parts it holds.
   */
  public bosBusinessObjectSt open(MatrixSession session, String parm1, 
			       bosActiveVisualsSt parm2) 
    throws Exception;
  public bosBusinessObjectSt openTNR(MatrixSession session, String parm1, 
				   String parm2, String parm3, bosActiveVisualsSt parm4) 
    throws Exception;
  public bosBusinessObjectSt openTNRV(MatrixSession session, String parm1, 
				    String parm2, String parm3, String parm4, bosActiveVisualsSt parm5) 
    throws Exception;
  /**
   * getObjectId has the same four-String shape as openTNRV and returns a String, which fits where
   * open expects its single String key.
   */
  public String getObjectId(MatrixSession session, String parm1, 
    String parm2, String parm3, String parm4) 
    throws Exception;
  public bosIconSt getIcon(MatrixSession session, String parm1) 
    throws Exception;
  public bosIconSt getImage(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * getOwner, getAltOwner1 and getAltOwner2 share one signature and the bosBusObjOwnerSt return
   * type, so a caller can switch among them without changing arguments.
   */
  public bosBusObjOwnerSt getOwner(MatrixSession session, String parm1) 
    throws Exception;
  public bosBusObjOwnerSt getAltOwner1(MatrixSession session, String parm1) 
    throws Exception;
  public bosBusObjOwnerSt getAltOwner2(MatrixSession session, String parm1) 
    throws Exception;
  public bosBusObjBasicsSt getBasics(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * update takes a bosBusObjBasicsSt, the type getBasics returns, so a read, edit and write round
   * trip keeps one structure type.
   */
  public bosClientTaskSt[] update(MatrixSession session, String parm1, 
				 bosBusObjBasicsSt parm2) 
    throws Exception;
  /**
   * Four attribute readers differ by their extra arguments. getAttributes takes only a boolean,
   * and the FromList forms add a bosStringSt array. The WithUnits forms add a trailing String and
   * return bosBusObjAttributeWithUnitsSt instead.
   */
  public bosBusObjAttributeSt getAttributes(MatrixSession session, 
    String parm1, boolean parm2) 
    throws Exception;
  public bosBusObjAttributeSt getAttributesFromList(MatrixSession session, 
						  String parm1, bosStringSt[] parm2, boolean parm3) 
    throws Exception;
  public bosBusObjAttributeWithUnitsSt getAttributesWithUnits(MatrixSession session, 
							   String parm1, boolean parm2, String parm3) 
    throws Exception;
  public bosBusObjAttributeWithUnitsSt getAttributesWithUnitsFromList(MatrixSession session, 
								    String parm1, bosStringSt[] parm2, boolean parm3, String parm4) 
    throws Exception;
  /**
   * setAttributes takes full bosAttributeSt entries. setAttributeValues takes bosAttrLiteSt, the
   * type getAttributeValues returns. Both return client tasks.
   */
  public bosClientTaskSt[] setAttributes(MatrixSession session, String parm1, bosAttributeSt[] parm2) 
    throws Exception;
  public bosAttrLiteSt[] getAttributeValues(MatrixSession session,
					   String parm1, bosStringSt[] parm2, boolean parm3) 
    throws Exception;
  public bosClientTaskSt[] setAttributeValues(MatrixSession session, String parm1, 
					bosAttrLiteSt[] parm2) 
    throws Exception;
  public bosProgramSt[] getMethods(MatrixSession session, String parm1, 
				  boolean parm2) throws Exception;
  public bosFormSt[] getForms(MatrixSession session, String parm1, 
				 boolean parm2, boolean parm3, boolean parm4) 
    throws Exception;
  /**
   * exists has the same four-String argument shape as getObjectId and openTNRV.
   */
  public boolean exists(MatrixSession session, String parm1, 
		       String parm2, String parm3, String parm4) 
    throws Exception;
  /**
   * Create, change, createCopy, revise and reviseToObject all return bosBusinessObjectReturnSt
   * rather than client tasks, and each takes a bosActiveVisualsSt.
   */
  public bosBusinessObjectReturnSt Create(MatrixSession session, String parm1, String parm2, 
			   String parm3, String parm4, bosActiveVisualsSt parm5, 
			   String parm6) 
    throws Exception;
  public bosClientTaskSt[] Remove(MatrixSession session, String parm1) 
    throws Exception;
  public bosClientTaskSt[] rename(MatrixSession session, String parm1, String parm2, 
				 String parm3, String parm4) 
    throws Exception;
  /**
   * change is the only method in this interface that takes a byte array, passed as its last
   * argument.
   */
  public bosBusinessObjectReturnSt change(MatrixSession session, String parm1, 
				   bosActiveVisualsSt parm2, String parm3, 
				   String parm4, String parm5, String parm6, 
				   String parm7, byte[] parm8) 
    throws Exception;
  public bosBusinessObjectReturnSt createCopy(MatrixSession session, String parm1, 
					  bosActiveVisualsSt parm2, String parm3, 
					  String parm4, String parm5, boolean parm6, 
					  boolean parm7) 
    throws Exception;
  /**
   * getLattice returns a String and setLattice takes a String for the same key, so a value that
   * was read can be written back as is.
   */
  public String getLattice(MatrixSession session, String parm1) 
    throws Exception;
  public bosClientTaskSt[] setLattice(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  /**
   * connect and dropConnect return bosRelationshipReturnSt, while disconnect and disconnectRelID
   * return client tasks. disconnectRelID takes two Strings in place of disconnect's three Strings
   * and a boolean.
   */
  public bosRelationshipReturnSt connect(MatrixSession session, String parm1, 
				   bosActiveVisualsSt parm2, String parm3, boolean parm4, String parm5) 
    throws Exception;
  public bosClientTaskSt[] disconnect(MatrixSession session, String parm1, String parm2, boolean parm3, String parm4) 
    throws Exception;
  public bosClientTaskSt[] disconnectRelID(MatrixSession session, String parm1, String parm2)
    throws Exception;
  public bosRelationshipReturnSt dropConnect(MatrixSession session, String parm1, 
				       bosActiveVisualsSt parm2, String parm3, boolean parm4, 
				       String parm5, String parm6) 
    throws Exception;        
  public bosBusinessObjectReturnSt revise(MatrixSession session, String parm1, 
				       bosActiveVisualsSt parm2, String parm3, 
				       String parm4, boolean parm5) 
    throws Exception;
  public bosBusinessObjectReturnSt reviseToObject(MatrixSession session, String parm1, 
				       bosActiveVisualsSt parm2, String parm3, boolean parm4) 
    throws Exception; 
  /**
   * promote, demote and override take only the session and key. enable and disable add one String,
   * and approve, ignore, reject and schedule add two.
   */
  public bosClientTaskSt[] promote(MatrixSession session, String parm1) 
    throws Exception;
  public bosClientTaskSt[] demote(MatrixSession session, String parm1) 
    throws Exception;
  public bosClientTaskSt[] override(MatrixSession session, String parm1) 
    throws Exception;

  public bosClientTaskSt[] enable(MatrixSession session, String parm1, String parm2) 
	 throws Exception;
  public bosClientTaskSt[] disable(MatrixSession session, String parm1, String parm2) 
    throws Exception;

  public bosClientTaskSt[] approve(MatrixSession session, String parm1, String parm2,String parm3) 
    throws Exception;
  public bosClientTaskSt[] ignore(MatrixSession session, String parm1, String parm2, String parm3)
    throws Exception;
  public bosClientTaskSt[] reject(MatrixSession session, String parm1, String parm2, String parm3)
    throws Exception;
  public bosClientTaskSt[] schedule(MatrixSession session, String parm1, String parm2, String parm3)
    throws Exception;
  public bosClientTaskSt[] addInterface(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public bosClientTaskSt[] removeInterface(MatrixSession session, String parm1, 
				    String parm2) 
    throws Exception;
  /**
   * lock, unlock, reserve, unreserve and lockForUpdate all return client tasks, and only reserve
   * takes a second String.
   */
  public bosClientTaskSt[] lock(MatrixSession session, String parm1) 
    throws Exception;
  public bosClientTaskSt[] unlock(MatrixSession session, String parm1)
    throws Exception;
  public bosClientTaskSt[] reserve(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public bosClientTaskSt[] unreserve(MatrixSession session, String parm1) 
    throws Exception;
  public bosClientTaskSt[] lockForUpdate(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * execute is the only business operation here that returns void, so it hands back no client
   * tasks.
   */
  public void execute(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public String getDefaultFormat(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * current, actual, start, end and duration return client tasks. current takes two Strings after
   * the session, and the other four take three.
   */
  public bosClientTaskSt[] current(MatrixSession session, String parm1, String parm2) 
    throws Exception;
  public bosClientTaskSt[] actual(MatrixSession session, String parm1, 
				 String parm2, String parm3) 
    throws Exception;
  public bosClientTaskSt[] start(MatrixSession session, String parm1, 
				String parm2, String parm3) 
    throws Exception;
  public bosClientTaskSt[] end(MatrixSession session, String parm1, String parm2, 
			      String parm3) 
    throws Exception;
  public bosClientTaskSt[] duration(MatrixSession session, String parm1, String parm2, 
				   String parm3) 
    throws Exception;
  /**
   * access returns a bosStringSt array for the key, and stateAccess adds a second String argument.
   */
  public bosStringSt[] access(MatrixSession session, String parm1) 
    throws Exception;
  public bosStringSt[] stateAccess(MatrixSession session, String parm1, 
				  String parm2) 
    throws Exception;
  public bosStateSt[] states(MatrixSession session, String parm1) 
    throws Exception;
  public bosSignatureSt[] signatures(MatrixSession session, String parm1, 
				    String parm2, String parm3) 
    throws Exception;
  public bosFileSt[] files(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * relationsFrom, relationsTo and relationsAll share one signature of bosActiveVisualsSt, short
   * and boolean after the key, so the variant is chosen by the method called, not by an argument.
   */
  public bosRelationshipSt[] relationsFrom(MatrixSession session, String parm1, 
						     bosActiveVisualsSt parm2, short parm3, 
						     boolean parm4) 
    throws Exception;
  public bosRelationshipSt[] relationsTo(MatrixSession session, String parm1, 
		bosActiveVisualsSt parm2, short parm3, 
		boolean parm4) 
    throws Exception;
  public bosRelationshipSt[] relationsAll(MatrixSession session, String parm1, 
				    	  bosActiveVisualsSt parm2, short parm3, 
				    	  boolean parm4) 
    throws Exception;
  public bosStringSt[] history(MatrixSession session, String parm1) 
    throws Exception;
  public boolean promotable(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * previousRevision and nextRevision return a single bosBusinessObjectSt, revisions returns an
   * array, and each takes a bosActiveVisualsSt as open does.
   */
  public bosBusinessObjectSt previousRevision(MatrixSession session, String parm1,				  
								bosActiveVisualsSt parm2) 
    throws Exception;
  public bosBusinessObjectSt nextRevision(MatrixSession session, String parm1, 
				    		bosActiveVisualsSt parm2) 
    throws Exception;
  public bosBusinessObjectSt[] revisions(MatrixSession session, String parm1, 
				    	 bosActiveVisualsSt parm2) 
    throws Exception;
  public String nextSequence(MatrixSession session, String parm1) 
    throws Exception;
  /**
   * The revoke and grant calls take a String array as their key, so one call covers several keys,
   * whereas the getAccess readers take a single String.
   */
  public bosClientTaskSt[] revokeAll(MatrixSession session, String[] parm1) 
    throws Exception;
  /**
   * grant and revokeAccesses take bosAccessDelegationSt entries, the type the getAccess readers
   * return, while revoke takes bosStringSt entries instead.
   */
  public bosClientTaskSt[] grant(MatrixSession session, String[] parm1,
    bosAccessDelegationSt[] parm2) 
    throws Exception;
  public bosClientTaskSt[] revoke(MatrixSession session, String[] parm1, 
				  bosStringSt[] parm2) 
    throws Exception;
  public bosClientTaskSt[] revokeAccesses(MatrixSession session, String[] parm1,
				  bosAccessDelegationSt[] parm2) 
    throws Exception;
  public bosAccessDelegationSt[] getAccessAll(MatrixSession session, String parm1) 
    throws Exception;
  public bosAccessDelegationSt[] getAccessForGrantor(MatrixSession session, String parm1,
							     String parm2) 
    throws Exception;
  public bosAccessDelegationSt[] getAccessForGrantee(MatrixSession session, String parm1,
							     String parm2) 
    throws Exception;
  public bosAccessDelegationSt[] getAccessForGrantKey(MatrixSession session, String parm1,
							      String parm2) 
    throws Exception;
  /**
   * getAccessForGranteeGrantor returns one bosAccessDelegationSt, and getAccessesForGranteeGrantor
   * takes the same arguments but returns an array.
   */
  public bosAccessDelegationSt getAccessForGranteeGrantor(MatrixSession session, String parm1,
							      String parm2, String parm3) 
    throws Exception;
  public bosAccessDelegationSt[] getAccessesForGranteeGrantor(MatrixSession session, String parm1,
																												 String parm2, String parm3)
																																	 throws Exception;
  public bosStringSt[] getGrantees(MatrixSession session, String parm1) 
    throws Exception;
  public bosStringSt[] getGrantors(MatrixSession session, String parm1) 
    throws Exception;
  public bosSelectObjectsSt select(MatrixSession session, String parm1, 
				 bosStringSt[] parm2) 
    throws Exception;
  /**
   * expand, expandTable and both expandIntoStructuredSet forms return bosExpansionSt. expandSelect
   * instead returns bosSelectExpandSt and takes two bosStringSt arrays but no bosActiveVisualsSt.
   */
  public bosExpansionSt expand(MatrixSession session, String parm1, short parm2, 
			      String parm3, String parm4, short parm5, 
			      boolean parm6, bosActiveVisualsSt parm7) 
    throws Exception;
  public bosExpansionSt expandTable(MatrixSession session, String parm1, 
				   short parm2, String parm3, String parm4, String parm5, 
				   String parm6, short parm7, boolean parm8, bosActiveVisualsSt parm9) 
    throws Exception;
  public bosSelectExpandSt expandSelect(MatrixSession session, String parm1, String parm2, 
				   String parm3, bosStringSt[] parm4, bosStringSt[] parm5, 
				   boolean parm6, boolean parm7, short parm8, String parm9, 
				   String parm10, short parm11, boolean parm12) 
    throws Exception;
  public bosExpansionSt expandIntoStructuredSet(MatrixSession session, String parm1, String parm2, 
				     short parm3, String parm4, String parm5, 
				     bosActiveVisualsSt parm6) 
    throws Exception;
  public bosExpansionSt expandIntoStructuredSetOneLevelSort(MatrixSession session, 
										     String parm1, String parm2, String parm3, String parm4, 
										     short parm5, short parm6, short parm7, String parm8,
										     bosActiveVisualsSt parm9) 
    throws Exception;
  public bosBusinessTypeSt[] getBusinessInterfaces(MatrixSession session, String parm1,
									    boolean parm2) 
    throws Exception;
  /**
   * checkAccess takes its mask as a short, but getAccessMask returns an int. Passing that int to
   * checkAccess needs an explicit cast to short, which drops the upper 16 bits.
   */
  public boolean checkAccess(MatrixSession session,
			        String parm1 /* objectId */, short parm2 /* accessMask */)
			 throws Exception;  
  public int  getAccessMask(MatrixSession session, String parm1 /* parentType */, String parm2 /* vault */, 
		 String parm3 /* allStrBitMask */) throws Exception;

  /**
   * The version-control readers all take a short full flag after the key. The branch-specific ones
   * add an int branchId and a String version; the folder ones also add a folder String, and two of
   * them a folders String.
   */
  public bosVcFileBranchVersionInfoSt[] getAllVcFileBranchVersionInfo(MatrixSession session, String parm1, short parm2 /* full */) 
				throws Exception;
			
  public bosVcFileVersionInfoSt[] getAllVcFileVersionInfo(MatrixSession session, String parm1, short parm2 /* full */) 
				throws Exception;
			
  public  bosVcFileVersionInfoSt[] getVcFolderFileInfo(MatrixSession session, String parent, short full, int branchId, String folder, String version) 
				throws Exception;
			
  public  bosVcFileBranchVersionInfoSt getVcFileBranchVersionInfo(MatrixSession session, String parm1, short parm2 /* full */, int branchId, String version) 
				throws Exception;
		
  public  bosVcFileBranchVersionInfoSt getVcFolderBranchVersionInfo(MatrixSession session, String parm1, short parm2 /* full */, int branchId, String folder, String version, String folders) 
				throws Exception;
		
  public  bosVcFileSubBranchInfoSt[] getVcFileSubBranchInfo(MatrixSession session, String parm1, short parm2 /* full */, int branchId, String version) 
				throws Exception;
			
  public  bosVcFileSubBranchInfoSt[] getVcFolderSubBranchInfo(MatrixSession session, String parm1, short parm2 /* full */, int branchId, String folder, String version, String folders) 
				throws Exception;
			
  public  bosStringSt[] getAsynchronousStatus(MatrixSession session, String objId, int status) 
				throws Exception;
  
};

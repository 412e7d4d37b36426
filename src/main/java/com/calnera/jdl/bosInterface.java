/*
 * Declares the entry point that creates and releases every other bos object here and runs
 * session-level requests, with a MatrixSession as the first argument of each method beyond the
 * inherited trace ones. Most kinds come as an allocX returning an interface such as bosCue or
 * bosContext and a freeX accepting that same type back; a few kinds have several allocators
 * sharing one free method. The rest covers type info, select and query data, locking, XML and
 * class exchange, logging and mail info. Every method is declared to throw Exception.
 */
package com.calnera.jdl;

public interface bosInterface extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	/**
	 * initInterface returns a String, and quiesce takes a plain boolean.
	 */
	public String initInterface(MatrixSession matrixSession) throws Exception;
	public void quiesce(MatrixSession matrixSession, boolean quiesce) throws Exception;
	/**
	 * getIDL and getSSL both return a short rather than a boolean.
	 */
	public short getIDL(MatrixSession matrixSession) throws Exception;
	public short getSSL(MatrixSession matrixSession) throws Exception;
	public bosTypeInfoSt[] getTypeInfo(MatrixSession matrixSession, bosStringSt[] oStringList, String oExpandFlags) throws Exception;
	/**
	 * Object and relationship ids are plain String arrays, while selects use bosStringSt arrays,
	 * so callers must build the two in different forms.
	 */
	public bosSelectObjectsDataSt getSelectBusinessObjectData(MatrixSession matrixSession, String[] oObjectIds, bosStringSt[] oSelects) throws Exception;
	public bosSelectObjectsDataSt getSelectRelationshipData(MatrixSession matrixSession, String[] oRelIds, bosStringSt[] oSelects) throws Exception;
	/**
	 * queryRelationshipData takes type and name patterns, a vault, selects and where expressions,
	 * with the batch size as a short that cannot exceed 32767.
	 */
	public bosSelectObjectsDataSt queryRelationshipData(MatrixSession matrixSession, String oTypePattern, String oNamePattern, String oVault, bosStringSt[] oSelects, short oBatchSize, bosStringSt[] oWhereExpression) throws Exception;
	/**
	 * Both lock methods return bosClientTaskSt arrays, the same type bosContext.getClientTask
	 * returns.
	 */
	public bosClientTaskSt[] lockBusinessObjectForUpdate(MatrixSession matrixSession, String[] oObjectIds) throws Exception;
	public bosClientTaskSt[] lockRelationshipForUpdate(MatrixSession matrixSession, String[] oRelIds) throws Exception;
	/**
	 * allocExternalContext needs only a user and password, whereas allocContext also takes role,
	 * vault, application and package; contexts from either are passed to the same freeContext.
	 */
	public bosContext allocExternalContext(MatrixSession matrixSession, String user, String password) throws Exception;
	public bosContext allocContext(MatrixSession matrixSession, String oUser, String oPassword, String oRole, String oVault, String oApplication, String oPackage) throws Exception;
	public void freeContext(MatrixSession matrixSession, bosContext matrixContext) throws Exception;
	/**
	 * allocActivity is given name, state, vault, description and org at creation, unlike most
	 * allocators, which take only the session.
	 */
	public bosActivity allocActivity(MatrixSession matrixSession, String oName, String oState, String oVault, String oDescription, String oOrg) throws Exception;
	public void freeActivity(MatrixSession matrixSession, bosActivity matrixActivity) throws Exception;
	public bosAssociation allocAssociation(MatrixSession matrixSession) throws Exception;
	public void freeAssociation(MatrixSession matrixSession, bosAssociation matrixAssociation) throws Exception;
	public bosAttributeType allocAttributeType(MatrixSession matrixSession) throws Exception;
	public void freeAttributeType(MatrixSession matrixSession, bosAttributeType matrixAttributeType) throws Exception;
	public bosBusinessObject allocBusinessObject(MatrixSession matrixSession) throws Exception;
	public void freeBusinessObject(MatrixSession matrixSession, bosBusinessObject matrixBusinessObject) throws Exception;
	/**
	 * allocBusinessObjectFile takes an access string at creation; freeBusinessObjectFile takes
	 * only the object.
	 */
	public bosBusinessObjectFile allocBusinessObjectFile(MatrixSession matrixSession, String oAccess) throws Exception;
	public void freeBusinessObjectFile(MatrixSession matrixSession, bosBusinessObjectFile matrixBusinessObjectFile) throws Exception;
	public bosBusinessInterface allocBusinessInterface(MatrixSession matrixSession) throws Exception;
	public void freeBusinessInterface(MatrixSession matrixSession, bosBusinessInterface matrixBusinessInterface) throws Exception;
	public bosBusinessType allocBusinessType(MatrixSession matrixSession) throws Exception;
	public void freeBusinessType(MatrixSession matrixSession, bosBusinessType matrixBusinessType) throws Exception;
	public bosCue allocCue(MatrixSession matrixSession) throws Exception;
	public void freeCue(MatrixSession matrixSession, bosCue matrixCue) throws Exception;
	public bosFilter allocFilter(MatrixSession matrixSession) throws Exception;
	public void freeFilter(MatrixSession matrixSession, bosFilter matrixFilter) throws Exception;
	/**
	 * allocForm receives the form name here, which is why bosForm's own open, update and rename
	 * carry none.
	 */
	public bosForm allocForm(MatrixSession matrixSession, String oName) throws Exception;
	public void freeForm(MatrixSession matrixSession, bosForm matrixForm) throws Exception;
	public bosFormat allocFormat(MatrixSession matrixSession) throws Exception;
	public void freeFormat(MatrixSession matrixSession, bosFormat matrixFormat) throws Exception;
	public bosGroup allocGroup(MatrixSession matrixSession) throws Exception;
	public void freeGroup(MatrixSession matrixSession, bosGroup matrixGroup) throws Exception;
	public bosIconMail allocIconMail(MatrixSession matrixSession) throws Exception;
	/**
	 * allocIconMailWithNumber takes an int number and a server string; both allocators pair with
	 * one freeIconMail.
	 */
	public bosIconMail allocIconMailWithNumber(MatrixSession matrixSession, int number, String oServer) throws Exception;
	public void freeIconMail(MatrixSession matrixSession, bosIconMail matrixIconMail) throws Exception;
	public bosLattice allocLattice(MatrixSession matrixSession) throws Exception;
	public void freeLattice(MatrixSession matrixSession, bosLattice matrixLattice) throws Exception;
	public bosLicense allocLicense(MatrixSession matrixSession) throws Exception;
	public void freeLicense(MatrixSession matrixSession, bosLicense matrixLicense) throws Exception;
	public bosLicenseMonitor allocLicenseMonitor(MatrixSession matrixSession) throws Exception;
	public void freeLicenseMonitor(MatrixSession matrixSession, bosLicenseMonitor matrixLicenseMonitor) throws Exception;
	public bosMQLCommand allocMQLCommand(MatrixSession matrixSession) throws Exception;
	public void freeMQLCommand(MatrixSession matrixSession, bosMQLCommand MQLCommand) throws Exception;
	public bosLocation allocLocation(MatrixSession matrixSession) throws Exception;
	public void freeLocation(MatrixSession matrixSession, bosLocation matrixLocation) throws Exception;
	public bosPageObject allocPageObject(MatrixSession matrixSession) throws Exception;
	public void freePageObject(MatrixSession matrixSession, bosPageObject matrixPageObject) throws Exception;
	public bosPerson allocPerson(MatrixSession matrixSession) throws Exception;
	public void freePerson(MatrixSession matrixSession, bosPerson matrixPerson) throws Exception;
	public bosPolicy allocPolicy(MatrixSession matrixSession) throws Exception;
	public void freePolicy(MatrixSession matrixSession, bosPolicy matrixPolicy) throws Exception;
	/**
	 * Three allocators yield a bosProgram: by class name only, with type, name and rev added, or
	 * with a relationship and direction on top; freeProgram accepts any of them.
	 */
	public bosProgram allocProgram(MatrixSession matrixSession, String oClassName) throws Exception;
	public bosProgram allocProgramBO(MatrixSession matrixSession, String oClassName, String oType, String oName, String oRev) throws Exception;
	public bosProgram allocProgramBORel(MatrixSession matrixSession, String oClassName, String oType, String oName, String oRev, String oRel, String oDir) throws Exception;
	public void freeProgram(MatrixSession matrixSession, bosProgram matrixProgram) throws Exception;
	public bosQuery allocQuery(MatrixSession matrixSession) throws Exception;
	public void freeQuery(MatrixSession matrixSession, bosQuery matrixQuery) throws Exception;
	/**
	 * The three iterator allocators each take a short batch size, so 32767 is the largest batch
	 * that can be requested.
	 */
	public bosQueryIterator allocQueryIterator(MatrixSession matrixSession, short oBatchSize) throws Exception;
	public void freeQueryIterator(MatrixSession matrixSession, bosQueryIterator matrixQueryIterator) throws Exception;
	public bosRelationshipQueryIterator allocRelationshipQueryIterator(MatrixSession matrixSession, short oBatchSize) throws Exception;
	public void freeRelationshipQueryIterator(MatrixSession matrixSession, bosRelationshipQueryIterator matrixRelationshipQueryIterator) throws Exception;
	public bosExpandIterator allocExpandIterator(MatrixSession matrixSession, short oBatchSize) throws Exception;
	public void freeExpandIterator(MatrixSession matrixSession, bosExpandIterator matrixExpandIterator) throws Exception;
	public bosRelationship allocRelationship(MatrixSession matrixSession) throws Exception;
	public void freeRelationship(MatrixSession matrixSession, bosRelationship matrixRelationship) throws Exception;
	public bosRelationshipType allocRelationshipType(MatrixSession matrixSession) throws Exception;
	public void freeRelationshipType(MatrixSession matrixSession, bosRelationshipType matrixRelationshipType) throws Exception;
	public bosReport allocReport(MatrixSession matrixSession) throws Exception;
	public void freeReport(MatrixSession matrixSession, bosReport matrixReport) throws Exception;
	public bosResourceObject allocResourceObject(MatrixSession matrixSession) throws Exception;
	public void freeResourceObject(MatrixSession matrixSession, bosResourceObject matrixResourceObject) throws Exception;
	public bosRole allocRole(MatrixSession matrixSession) throws Exception;
	public void freeRole(MatrixSession matrixSession, bosRole matrixRole) throws Exception;
	public bosSet allocSet(MatrixSession matrixSession) throws Exception;
	public void freeSet(MatrixSession matrixSession, bosSet matrixSet) throws Exception;
	public bosStore allocStore(MatrixSession matrixSession) throws Exception;
	public void freeStore(MatrixSession matrixSession, bosStore matrixStore) throws Exception;
	public bosStructure allocStructure(MatrixSession matrixSession) throws Exception;
	public void freeStructure(MatrixSession matrixSession, bosStructure matrixStructure) throws Exception;
	public bosTable allocTable(MatrixSession matrixSession) throws Exception;
	public void freeTable(MatrixSession matrixSession, bosTable matrixTable) throws Exception;
	public bosTip allocTip(MatrixSession matrixSession) throws Exception;
	public void freeTip(MatrixSession matrixSession, bosTip matrixTip) throws Exception;
	public bosToolSet allocToolSet(MatrixSession matrixSession) throws Exception;
	public void freeToolSet(MatrixSession matrixSession, bosToolSet matrixToolSet) throws Exception;
	public bosVersion allocVersion(MatrixSession matrixSession) throws Exception;
	public void freeVersion(MatrixSession matrixSession, bosVersion matrixVersion) throws Exception;
	/**
	 * allocDefaultView takes only the session while allocView adds a name and vault; freeView
	 * accepts a view from either.
	 */
	public bosView allocDefaultView(MatrixSession matrixSession) throws Exception;
	public bosView allocView(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public void freeView(MatrixSession matrixSession, bosView matrixView) throws Exception;
	/**
	 * XMLExchange sends one request string and, like invokeClass, returns a bosMQLResultSt.
	 */
	public bosMQLResultSt XMLExchange(MatrixSession matrixSession, String requestXML) throws Exception;
	public bosTransport allocTransport(MatrixSession matrixSession) throws Exception;
	public void freeTransport(MatrixSession matrixSession, bosTransport matrixTransport) throws Exception;
	public bosExpression allocExpression(MatrixSession matrixSession) throws Exception;
	public void freeExpression(MatrixSession matrixSession, bosExpression matrixExpression) throws Exception;
	public bosWebReport allocWebReport(MatrixSession matrixSession) throws Exception;
	public void freeWebReport(MatrixSession matrixSession, bosWebReport matrixWebReport) throws Exception;
	public bosDimension allocDimension(MatrixSession matrixSession) throws Exception;
	public void freeDimension(MatrixSession matrixSession, bosDimension matrixDimension) throws Exception;
	/**
	 * writeString and logString both take the session and one string and return nothing.
	 */
	public void writeString(MatrixSession matrixSession, String oValue) throws Exception;
	/**
	 * classLoader returns the requested class file as a raw byte array.
	 */
	public byte[] classLoader(MatrixSession matrixSession, String oJavaClassFile) throws Exception;
	/**
	 * invokeClass names a class and method and passes string arguments, a signature list and an
	 * overload flag in bosStringSt form.
	 */
	public bosMQLResultSt invokeClass(MatrixSession matrixSession, String oJavaClass, bosStringSt[] oArguments, String oMethodName, bosStringSt[] oSignature, boolean oIsOverloaded) throws Exception;
	/**
	 * getEnvValue, getComputedClassPath and isJPOTrace are session-level reads that take no object
	 * from this interface.
	 */
	public String getEnvValue(MatrixSession matrixSession, String oEnvValue) throws Exception;
	public void logString(MatrixSession matrixSession, String oStringToWrite) throws Exception;
	public String getComputedClassPath(MatrixSession matrixSession) throws Exception;
	public boolean isJPOTrace(MatrixSession matrixSession) throws Exception;
	/**
	 * getJavaMailInfo takes five bosStringSt arrays covering to, cc and bcc addresses plus files
	 * and file types, and returns a single bosJavaMailSt.
	 */
	public bosJavaMailSt getJavaMailInfo(MatrixSession matrixSession, bosStringSt[] toAddresses, bosStringSt[] ccAddresses, bosStringSt[] bccAddresses, bosStringSt[] files, bosStringSt[] fileTypes) throws Exception;
}

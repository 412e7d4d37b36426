// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in for the server, found through ServiceLoader as the provider of bosInterface.
 */
public class ServerInterface implements bosInterface
{
	public void setStackTrace(String oStackTrace) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public String initInterface(MatrixSession matrixSession) throws Exception
	{
		Store.get().register(matrixSession);
		return "";
	}
	public void quiesce(MatrixSession matrixSession, boolean quiesce) throws Exception { throw NotServed.error(); }
	public short getIDL(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public short getSSL(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public bosTypeInfoSt[] getTypeInfo(MatrixSession matrixSession, bosStringSt[] oStringList, String oExpandFlags) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt getSelectBusinessObjectData(MatrixSession matrixSession, String[] oObjectIds, bosStringSt[] oSelects) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt getSelectRelationshipData(MatrixSession matrixSession, String[] oRelIds, bosStringSt[] oSelects) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt queryRelationshipData(MatrixSession matrixSession, String oTypePattern, String oNamePattern, String oVault, bosStringSt[] oSelects, short oBatchSize, bosStringSt[] oWhereExpression) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lockBusinessObjectForUpdate(MatrixSession matrixSession, String[] oObjectIds) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lockRelationshipForUpdate(MatrixSession matrixSession, String[] oRelIds) throws Exception { throw NotServed.error(); }
	public bosContext allocExternalContext(MatrixSession matrixSession, String user, String password) throws Exception { throw NotServed.error(); }
	public bosContext allocContext(MatrixSession matrixSession, String oUser, String oPassword, String oRole, String oVault, String oApplication, String oPackage) throws Exception
	{
		Store store = Store.get();
		return new ServerContext(store, store.session(matrixSession), oUser, oPassword, oRole, oVault, oApplication);
	}
	public void freeContext(MatrixSession matrixSession, bosContext matrixContext) throws Exception
	{
		matrixContext.logout();
	}
	public bosActivity allocActivity(MatrixSession matrixSession, String oName, String oState, String oVault, String oDescription, String oOrg) throws Exception
	{
		Store store = Store.get();
		return new ServerActivity(store, store.session(matrixSession), oName);
	}
	public void freeActivity(MatrixSession matrixSession, bosActivity matrixActivity) throws Exception
	{
	}
	public bosAssociation allocAssociation(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeAssociation(MatrixSession matrixSession, bosAssociation matrixAssociation) throws Exception { throw NotServed.error(); }
	public bosAttributeType allocAttributeType(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerAttributeType(store, store.session(matrixSession));
	}
	public void freeAttributeType(MatrixSession matrixSession, bosAttributeType matrixAttributeType) throws Exception
	{
	}
	public bosBusinessObject allocBusinessObject(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerBusinessObject(store, store.session(matrixSession));
	}
	public void freeBusinessObject(MatrixSession matrixSession, bosBusinessObject matrixBusinessObject) throws Exception
	{
	}
	public bosBusinessObjectFile allocBusinessObjectFile(MatrixSession matrixSession, String oAccess) throws Exception
	{
		Store store = Store.get();
		return new ServerBusinessObjectFile(store, store.session(matrixSession), oAccess);
	}
	public void freeBusinessObjectFile(MatrixSession matrixSession, bosBusinessObjectFile matrixBusinessObjectFile) throws Exception
	{
	}
	public bosBusinessInterface allocBusinessInterface(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeBusinessInterface(MatrixSession matrixSession, bosBusinessInterface matrixBusinessInterface) throws Exception { throw NotServed.error(); }
	public bosBusinessType allocBusinessType(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerBusinessType(store, store.session(matrixSession));
	}
	public void freeBusinessType(MatrixSession matrixSession, bosBusinessType matrixBusinessType) throws Exception
	{
	}
	public bosCue allocCue(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerCue(store, store.session(matrixSession));
	}
	public void freeCue(MatrixSession matrixSession, bosCue matrixCue) throws Exception
	{
	}
	public bosFilter allocFilter(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerFilter(store, store.session(matrixSession));
	}
	public void freeFilter(MatrixSession matrixSession, bosFilter matrixFilter) throws Exception
	{
	}
	public bosForm allocForm(MatrixSession matrixSession, String oName) throws Exception
	{
		Store store = Store.get();
		return new ServerForm(store, store.session(matrixSession), oName);
	}
	public void freeForm(MatrixSession matrixSession, bosForm matrixForm) throws Exception
	{
	}
	public bosFormat allocFormat(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerFormat(store, store.session(matrixSession));
	}
	public void freeFormat(MatrixSession matrixSession, bosFormat matrixFormat) throws Exception
	{
	}
	public bosGroup allocGroup(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerGroup(store, store.session(matrixSession));
	}
	public void freeGroup(MatrixSession matrixSession, bosGroup matrixGroup) throws Exception
	{
	}
	public bosIconMail allocIconMail(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerIconMail(store, store.session(matrixSession));
	}
	public bosIconMail allocIconMailWithNumber(MatrixSession matrixSession, int number, String oServer) throws Exception
	{
		Store store = Store.get();
		return new ServerIconMail(store, store.session(matrixSession), number);
	}
	public void freeIconMail(MatrixSession matrixSession, bosIconMail matrixIconMail) throws Exception
	{
	}
	public bosLattice allocLattice(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeLattice(MatrixSession matrixSession, bosLattice matrixLattice) throws Exception { throw NotServed.error(); }
	public bosLicense allocLicense(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeLicense(MatrixSession matrixSession, bosLicense matrixLicense) throws Exception { throw NotServed.error(); }
	public bosLicenseMonitor allocLicenseMonitor(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeLicenseMonitor(MatrixSession matrixSession, bosLicenseMonitor matrixLicenseMonitor) throws Exception { throw NotServed.error(); }
	public bosMQLCommand allocMQLCommand(MatrixSession matrixSession) throws Exception
	{
		Store.get().session(matrixSession);
		return new ServerMQLCommand();
	}
	public void freeMQLCommand(MatrixSession matrixSession, bosMQLCommand MQLCommand) throws Exception
	{
	}
	public bosLocation allocLocation(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeLocation(MatrixSession matrixSession, bosLocation matrixLocation) throws Exception { throw NotServed.error(); }
	public bosPageObject allocPageObject(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freePageObject(MatrixSession matrixSession, bosPageObject matrixPageObject) throws Exception { throw NotServed.error(); }
	public bosPerson allocPerson(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		store.session(matrixSession);
		return new ServerPerson(store);
	}
	public void freePerson(MatrixSession matrixSession, bosPerson matrixPerson) throws Exception
	{
	}
	public bosPolicy allocPolicy(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerPolicy(store, store.session(matrixSession));
	}
	public void freePolicy(MatrixSession matrixSession, bosPolicy matrixPolicy) throws Exception
	{
	}
	public bosProgram allocProgram(MatrixSession matrixSession, String oClassName) throws Exception
	{
		Store store = Store.get();
		return new ServerProgram(store, store.session(matrixSession), oClassName, null, null, null, null, null);
	}
	public bosProgram allocProgramBO(MatrixSession matrixSession, String oClassName, String oType, String oName, String oRev) throws Exception
	{
		Store store = Store.get();
		return new ServerProgram(store, store.session(matrixSession), oClassName, oType, oName, oRev, null, null);
	}
	public bosProgram allocProgramBORel(MatrixSession matrixSession, String oClassName, String oType, String oName, String oRev, String oRel, String oDir) throws Exception
	{
		Store store = Store.get();
		return new ServerProgram(store, store.session(matrixSession), oClassName, oType, oName, oRev, oRel, oDir);
	}
	public void freeProgram(MatrixSession matrixSession, bosProgram matrixProgram) throws Exception
	{
	}
	public bosQuery allocQuery(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerQuery(store, store.session(matrixSession));
	}
	public void freeQuery(MatrixSession matrixSession, bosQuery matrixQuery) throws Exception
	{
	}
	public bosQueryIterator allocQueryIterator(MatrixSession matrixSession, short oBatchSize) throws Exception { throw NotServed.error(); }
	public void freeQueryIterator(MatrixSession matrixSession, bosQueryIterator matrixQueryIterator) throws Exception { throw NotServed.error(); }
	public bosRelationshipQueryIterator allocRelationshipQueryIterator(MatrixSession matrixSession, short oBatchSize) throws Exception { throw NotServed.error(); }
	public void freeRelationshipQueryIterator(MatrixSession matrixSession, bosRelationshipQueryIterator matrixRelationshipQueryIterator) throws Exception { throw NotServed.error(); }
	public bosExpandIterator allocExpandIterator(MatrixSession matrixSession, short oBatchSize) throws Exception { throw NotServed.error(); }
	public void freeExpandIterator(MatrixSession matrixSession, bosExpandIterator matrixExpandIterator) throws Exception { throw NotServed.error(); }
	public bosRelationship allocRelationship(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerRelationship(store, store.session(matrixSession));
	}
	public void freeRelationship(MatrixSession matrixSession, bosRelationship matrixRelationship) throws Exception
	{
	}
	public bosRelationshipType allocRelationshipType(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerRelationshipType(store, store.session(matrixSession));
	}
	public void freeRelationshipType(MatrixSession matrixSession, bosRelationshipType matrixRelationshipType) throws Exception
	{
	}
	public bosReport allocReport(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeReport(MatrixSession matrixSession, bosReport matrixReport) throws Exception { throw NotServed.error(); }
	public bosResourceObject allocResourceObject(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeResourceObject(MatrixSession matrixSession, bosResourceObject matrixResourceObject) throws Exception { throw NotServed.error(); }
	public bosRole allocRole(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerRole(store, store.session(matrixSession));
	}
	public void freeRole(MatrixSession matrixSession, bosRole matrixRole) throws Exception
	{
	}
	public bosSet allocSet(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerSet(store, store.session(matrixSession));
	}
	public void freeSet(MatrixSession matrixSession, bosSet matrixSet) throws Exception
	{
	}
	public bosStore allocStore(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeStore(MatrixSession matrixSession, bosStore matrixStore) throws Exception { throw NotServed.error(); }
	public bosStructure allocStructure(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeStructure(MatrixSession matrixSession, bosStructure matrixStructure) throws Exception { throw NotServed.error(); }
	public bosTable allocTable(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerTable(store, store.session(matrixSession));
	}
	public void freeTable(MatrixSession matrixSession, bosTable matrixTable) throws Exception
	{
	}
	public bosTip allocTip(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerTip(store, store.session(matrixSession));
	}
	public void freeTip(MatrixSession matrixSession, bosTip matrixTip) throws Exception
	{
	}
	public bosToolSet allocToolSet(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerToolSet(store, store.session(matrixSession));
	}
	public void freeToolSet(MatrixSession matrixSession, bosToolSet matrixToolSet) throws Exception
	{
	}
	public bosVersion allocVersion(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerVersion(store, store.session(matrixSession));
	}
	public void freeVersion(MatrixSession matrixSession, bosVersion matrixVersion) throws Exception
	{
	}
	public bosView allocDefaultView(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public bosView allocView(MatrixSession matrixSession, String oName, String oVault) throws Exception
	{
		Store store = Store.get();
		return new ServerView(store, store.session(matrixSession), oName, oVault);
	}
	public void freeView(MatrixSession matrixSession, bosView matrixView) throws Exception
	{
	}
	public bosMQLResultSt XMLExchange(MatrixSession matrixSession, String requestXML) throws Exception { throw NotServed.error(); }
	public bosTransport allocTransport(MatrixSession matrixSession) throws Exception
	{
		Store store = Store.get();
		return new ServerTransport(store, store.session(matrixSession));
	}
	public void freeTransport(MatrixSession matrixSession, bosTransport matrixTransport) throws Exception
	{
	}
	public bosExpression allocExpression(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeExpression(MatrixSession matrixSession, bosExpression matrixExpression) throws Exception { throw NotServed.error(); }
	public bosWebReport allocWebReport(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeWebReport(MatrixSession matrixSession, bosWebReport matrixWebReport) throws Exception { throw NotServed.error(); }
	public bosDimension allocDimension(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public void freeDimension(MatrixSession matrixSession, bosDimension matrixDimension) throws Exception { throw NotServed.error(); }
	public void writeString(MatrixSession matrixSession, String oValue) throws Exception { throw NotServed.error(); }
	public byte[] classLoader(MatrixSession matrixSession, String oJavaClassFile) throws Exception { throw NotServed.error(); }
	public bosMQLResultSt invokeClass(MatrixSession matrixSession, String oJavaClass, bosStringSt[] oArguments, String oMethodName, bosStringSt[] oSignature, boolean oIsOverloaded) throws Exception { throw NotServed.error(); }
	public String getEnvValue(MatrixSession matrixSession, String oEnvValue) throws Exception { throw NotServed.error(); }
	public void logString(MatrixSession matrixSession, String oStringToWrite) throws Exception { throw NotServed.error(); }
	public String getComputedClassPath(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public boolean isJPOTrace(MatrixSession matrixSession) throws Exception { throw NotServed.error(); }
	public bosJavaMailSt getJavaMailInfo(MatrixSession matrixSession, bosStringSt[] toAddresses, bosStringSt[] ccAddresses, bosStringSt[] bccAddresses, bosStringSt[] files, bosStringSt[] fileTypes) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable matrixXMLSerializable, int oCount, String oObjectRef) throws Exception { throw NotServed.error(); }
}

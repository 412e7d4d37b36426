// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's context: user, password, role and vault (lattice) that set() makes the session's context.
 */
public class ServerContext implements bosContext
{
	private Store _store;
	private Session _session;
	private String _user, _password, _role, _lattice, _application, _lang, _os, _tz;

	public ServerContext(Store store, Session session, String user, String password, String role, String vault, String application)
	{
		_store = store;
		_session = session;
		_user = user;
		_password = password;
		_role = role;
		_lattice = vault;
		_application = application;
	}

	public void setStackTrace(String oStackTrace) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void set_user(String oUser) throws Exception { _user = oUser; }
	public String get_user() throws Exception { return _user; }
	public void set_role(String oRole) throws Exception { _role = oRole; }
	public String get_role() throws Exception { return _role; }
	public void set_password(String oPassword) throws Exception { _password = oPassword; }
	public String get_password() throws Exception { return _password; }
	public void set_lattice(String oLattice) throws Exception { _lattice = oLattice; }
	public String get_lattice() throws Exception { return _lattice; }
	public void set_lang(String oLang) throws Exception { _lang = oLang; }
	public String get_lang() throws Exception { return _lang; }
	public void set_os(String oOS) throws Exception { _os = oOS; }
	public String get_os() throws Exception { return _os; }
	public void set_tz(String oTZ) throws Exception { _tz = oTZ; }
	public String get_tz() throws Exception { return _tz; }
	public void set_rpe(bosRPESt[] oRPE) throws Exception { throw NotServed.error(); }
	public bosRPESt[] get_rpe() throws Exception { throw NotServed.error(); }
	public void set_application(String oApplication) throws Exception { _application = oApplication; }
	public String get_application() throws Exception { return _application; }
	public String set() throws Exception
	{
		synchronized (_store) {
			return _lattice = _session.setContext(_store, _user, _password, _role, _lattice, this);
		}
	}
	public String reset(String oUser, String oPassword, String oRole, String oLattice) throws Exception { throw NotServed.error(); }
	public void resetRole(String oRole) throws Exception { throw NotServed.error(); }
	public void get() throws Exception { throw NotServed.error(); }
	public int get_threadId() throws Exception { throw NotServed.error(); }
	public void branch() throws Exception { throw NotServed.error(); }
	public void start(boolean oReadOnly) throws Exception { throw NotServed.error(); }
	public void commit() throws Exception { throw NotServed.error(); }
	public void abort() throws Exception { throw NotServed.error(); }
	public void resume() throws Exception { throw NotServed.error(); }
	public String createWorkspace() throws Exception { throw NotServed.error(); }
	public String getWorkspace() throws Exception { throw NotServed.error(); }
	public void purgeWorkspace() throws Exception { throw NotServed.error(); }
	public void deleteWorkspace() throws Exception { throw NotServed.error(); }
	public void deleteWorkspaceFile(String oFileName) throws Exception { throw NotServed.error(); }
	public short getFrameNumber() throws Exception { throw NotServed.error(); }
	public void setFrameNumber(short oNumber) throws Exception { throw NotServed.error(); }
	public void addRPEValue(bosRPESt[] oRPE) throws Exception { throw NotServed.error(); }
	public bosStatusSt setPassword(String oOldPassword, String oNewPassword, String oMessage) throws Exception
	{
		synchronized (_store) {
			Person person = _store._persons.find(_user);
			if (!person._password.equals(oOldPassword == null ? "" : oOldPassword)) throw new Exception("Password is not valid");
			person._password = _password = oNewPassword == null ? "" : oNewPassword;
		}
		return new bosStatusSt();
	}
	public int getPasswordStatus() throws Exception { return 0; }
	/** A copy of the person's visuals, so that later changes reach the client only when it asks again. */
	public bosAllVisualsSt getDefaultVisuals(boolean oRebuild) throws Exception
	{
		synchronized (_store) {
			return Visuals.copyAll(Visuals.of(_session.user()));
		}
	}
	public bosInstancesWithTipsSt applyTipChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception
	{
		return applyViewChange(oActiveVisuals, oInstances).tips;
	}
	public bosInstancesWithCuesSt applyCueChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception
	{
		return applyViewChange(oActiveVisuals, oInstances).cues;
	}
	public bosInstancesWithFiltersSt applyFilterChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception
	{
		return applyViewChange(oActiveVisuals, oInstances).filters;
	}
	public bosInstancesWithVisualsSt applyViewChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception
	{
		synchronized (_store) {
			return Visuals.apply(_store, oActiveVisuals, oInstances);
		}
	}
	/** Sets the active flags of the person's visuals that the client sends, by name. */
	public void applyVisualsChange(bosAllVisualsSt oAllVisuals) throws Exception
	{
		synchronized (_store) {
			bosAllVisualsSt mine = Visuals.of(_session.user());
			for (java.lang.reflect.Field f : bosAllVisualsSt.class.getFields()) {
				Object[] sent = (Object[]) f.get(oAllVisuals);
				for (int i = 0; sent != null && i < sent.length; i++) {
					Object record = Visuals.find((Object[]) f.get(mine), Visuals.name(sent[i]));
					if (record != null) record.getClass().getField("active").set(record, sent[i].getClass().getField("active").get(sent[i]));
				}
			}
		}
	}
	public bosStringSt[] getPersonRoles(boolean oGrandLevel) throws Exception { throw NotServed.error(); }
	public boolean isAssigned(String oAssigned) throws Exception { throw NotServed.error(); }
	public bosCertificateSt getCertificate(String oHostName) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getValidCertificateNames() throws Exception { throw NotServed.error(); }
	public bosStringSt[] getRevokedCertificateNames() throws Exception { throw NotServed.error(); }
	public bosCertificateSt[] getValidCertificates() throws Exception { throw NotServed.error(); }
	public bosCertificateSt[] getRevokedCertificates() throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] getClientTask() throws Exception
	{
		synchronized (_store) {
			bosClientTaskSt[] tasks = _session._tasks.toArray(new bosClientTaskSt[_session._tasks.size()]);
			_session._tasks.removeAllElements();
			return tasks;
		}
	}
	public void saveEnv() throws Exception { }
	public void restoreEnv() throws Exception { }
	public void setTrace(String oComponent, String oValue, boolean oUseServer, boolean oThread) throws Exception { throw NotServed.error(); }
	public void printTrace(String oComponent, String oValue) throws Exception { throw NotServed.error(); }
	public void logout() throws Exception
	{
		synchronized (_store) {
			_session.clear(this);
		}
	}
	public boolean isLoggedOut() throws Exception { throw NotServed.error(); }
	public int getServerTime() throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable matrixXMLSerializable, int oCount, String oObjectRef) throws Exception { throw NotServed.error(); }
}

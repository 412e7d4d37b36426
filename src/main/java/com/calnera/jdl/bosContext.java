/*
 * Declares a context object whose state lives in the implementing instance: paired get_/set_
 * accessors for user, role, password, lattice, lang, os, tz and application strings, an rpe
 * property held as a bosRPESt array, and argument-light methods for start, commit, abort,
 * workspaces, visuals, certificates, tracing and logout. Only the inherited setStackTrace overload
 * takes a MatrixSession, so each call works on whatever the instance already holds. bosInterface
 * creates instances through allocContext or allocExternalContext and accepts them back through
 * freeContext. Every method is declared to throw Exception, so callers must catch or declare it.
 */
package com.calnera.jdl;

public interface bosContext extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public void set_user(String oUser) throws Exception;
	public String get_user() throws Exception;
	public void set_role(String oRole) throws Exception;
	public String get_role() throws Exception;
	public void set_password(String oPassword) throws Exception;
	public String get_password() throws Exception;
	public void set_lattice(String oLattice) throws Exception;
	public String get_lattice() throws Exception;
	public void set_lang(String oLang) throws Exception;
	public String get_lang() throws Exception;
	public void set_os(String oOS) throws Exception;
	public String get_os() throws Exception;
	public void set_tz(String oTZ) throws Exception;
	public String get_tz() throws Exception;
	/**
	 * The rpe property is read and written as a whole bosRPESt array, and addRPEValue further down
	 * also takes an array rather than a single entry.
	 */
	public void set_rpe(bosRPESt[] oRPE) throws Exception;
	public bosRPESt[] get_rpe() throws Exception;
	public void set_application(String oApplication) throws Exception;
	public String get_application() throws Exception;
	/**
	 * set and reset both return a String; reset takes user, password, role and lattice in one
	 * call, the same four values that also have separate setters above.
	 */
	public String set() throws Exception;
	public String reset(String oUser, String oPassword, String oRole, String oLattice) throws Exception;
	public void resetRole(String oRole) throws Exception;
	public void get() throws Exception;
	/**
	 * get_threadId has no setter here, so this interface only exposes reading it.
	 */
	public int get_threadId() throws Exception;
	public void branch() throws Exception;
	/**
	 * start carries the only argument in this group, a read-only flag; commit, abort and resume
	 * take none, so what they act on must already be held by the instance.
	 */
	public void start(boolean oReadOnly) throws Exception;
	public void commit() throws Exception;
	public void abort() throws Exception;
	public void resume() throws Exception;
	/**
	 * createWorkspace and getWorkspace return a String, while purgeWorkspace and deleteWorkspace
	 * return nothing and take no name.
	 */
	public String createWorkspace() throws Exception;
	public String getWorkspace() throws Exception;
	public void purgeWorkspace() throws Exception;
	public void deleteWorkspace() throws Exception;
	public void deleteWorkspaceFile(String oFileName) throws Exception;
	/**
	 * The frame number travels as a Java short, so only values from -32768 to 32767 can be passed
	 * or returned.
	 */
	public short getFrameNumber() throws Exception;
	public void setFrameNumber(short oNumber) throws Exception;
	public void addRPEValue(bosRPESt[] oRPE) throws Exception;
	public bosStatusSt setPassword(String oOldPassword, String oNewPassword, String oMessage) throws Exception;
	public int getPasswordStatus() throws Exception;
	/**
	 * The four apply...Change methods below take the same pair of bosActiveVisualsSt and
	 * bosInstancesSt arguments and differ only in the result type they return.
	 */
	public bosAllVisualsSt getDefaultVisuals(boolean oRebuild) throws Exception;
	public bosInstancesWithTipsSt applyTipChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception;
	public bosInstancesWithCuesSt applyCueChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception;
	public bosInstancesWithFiltersSt applyFilterChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception;
	public bosInstancesWithVisualsSt applyViewChange(bosActiveVisualsSt oActiveVisuals, bosInstancesSt oInstances) throws Exception;
	public void applyVisualsChange(bosAllVisualsSt oAllVisuals) throws Exception;
	public bosStringSt[] getPersonRoles(boolean oGrandLevel) throws Exception;
	public boolean isAssigned(String oAssigned) throws Exception;
	public bosCertificateSt getCertificate(String oHostName) throws Exception;
	public bosStringSt[] getValidCertificateNames() throws Exception;
	public bosStringSt[] getRevokedCertificateNames() throws Exception;
	public bosCertificateSt[] getValidCertificates() throws Exception;
	public bosCertificateSt[] getRevokedCertificates() throws Exception;
	public bosClientTaskSt[] getClientTask() throws Exception;
	/**
	 * saveEnv and restoreEnv take no arguments, so anything kept between the two calls stays
	 * inside the implementing instance.
	 */
	public void saveEnv() throws Exception;
	public void restoreEnv() throws Exception;
	public void setTrace(String oComponent, String oValue, boolean oUseServer, boolean oThread) throws Exception;
	public void printTrace(String oComponent, String oValue) throws Exception;
	public void logout() throws Exception;
	public boolean isLoggedOut() throws Exception;
	public int getServerTime() throws Exception;
}

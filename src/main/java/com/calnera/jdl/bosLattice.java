/*
 * Declares lattice operations under a MatrixSession: open and update take a specific-attribute
 * string, Remove and rename take id strings, and the list methods return bosVaultSt arrays rather
 * than plain names. bosInterface supplies instances through allocLattice, and bosContext carries a
 * lattice string of its own.
 */
package com.calnera.jdl;

public interface bosLattice extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public bosLatticeAttrbSt open(MatrixSession matrixSession, String oSpecificAttribute) throws Exception;
	public void update(MatrixSession matrixSession, String oSpecificAttribute, bosLatticeAttrbSt oAttributes) throws Exception;
	public void Remove(MatrixSession matrixSession, String oId) throws Exception;
	public void rename(MatrixSession matrixSession, String oOldId, String oNewId) throws Exception;
	public bosVaultSt[] list(MatrixSession matrixSession, boolean modifiable) throws Exception;
	/**
	 * listInPartition adds a partition name to the modifiable flag that list takes, while listAll
	 * takes a self flag instead.
	 */
	public bosVaultSt[] listInPartition(MatrixSession matrixSession, String oPartition, boolean modifiable) throws Exception;
	public bosVaultSt[] listAll(MatrixSession matrixSession, boolean self) throws Exception;
	/**
	 * getIcons takes a bosStringSt list of objects and returns one bosIconSt array for them.
	 */
	public bosIconSt[] getIcons(MatrixSession matrixSession, bosStringSt[] oObjects) throws Exception;
}

/*
 * Declares lookups for dimensions and their units under a MatrixSession, each returning a
 * bosDimensionSt, bosUnitSt or array of them; no method here accepts a structure to write back.
 * bosInterface supplies instances through allocDimension.
 */
package com.calnera.jdl;

public interface bosDimension extends bosErrorObject {
	public void setStackTrace(String oStackTrace) throws Exception;
	public void setStackTrace(MatrixSession matrixSession, String oStackTrace) throws Exception;
	public String getStackTrace() throws Exception;
	public boolean getOriginTrace() throws Exception;
	public bosStringSt[] getAttributeTypes(MatrixSession matrixSession, String oAttributeName, String oVault, boolean oGlobalFlag) throws Exception;
	public bosDimensionSt open(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	public bosUnitSt[] getUnits(MatrixSession matrixSession, String oName, String oVault, boolean oGlobalFlag) throws Exception;
	public bosUnitSt getDefaultUnit(MatrixSession matrixSession, String oName, String oVault) throws Exception;
	/**
	 * getSystemUnit narrows the lookup by a system unit type and id on top of the name and vault
	 * used by getDefaultUnit.
	 */
	public bosUnitSt getSystemUnit(MatrixSession matrixSession, String oName, String oVault, String oSystemUnitType, String oSystemUnitId) throws Exception;
	public bosStringSt[] list(MatrixSession matrixSession, String oVaultName, boolean oGlobalFlag) throws Exception;
}

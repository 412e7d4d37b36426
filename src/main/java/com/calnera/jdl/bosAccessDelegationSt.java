package com.calnera.jdl;

/**
 * Access granted on a business object: by whom, to whom, the access names and the right to sign.
 */
public class bosAccessDelegationSt {
	public String grantor;
	public String grantee;
	public bosStringSt[] access;
	public boolean signature;
}

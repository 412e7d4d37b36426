package com.calnera.jdl;

/**
 * The basics of a business object; on update, a null field is left as it is.
 */
public class bosBusObjBasicsSt {
	public String owner;
	public String policy;
	public String created;
	public String modified;
	public String description;
	public String grantee;
	public String locker;
	public boolean locked;
	public boolean multipleGrants;
}

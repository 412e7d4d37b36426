package com.calnera.jdl;

/**
 * A person as open reads it: icon (GIF data, or null), whether a business administrator, and the
 * groups and roles the person is assigned to.
 */
public class bosPersonAttrbSt {
	public byte[] icon;
	public boolean businessAdmin;
	public bosAssignmentSt[] assignments;
}

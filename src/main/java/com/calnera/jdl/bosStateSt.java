package com.calnera.jdl;

/**
 * A lifecycle state of a business object: its flags, dates and the branches leading out of it,
 * with the one to promote along next and the one taken.
 */
public class bosStateSt {
	public String name;
	public boolean current;
	public boolean enabled;
	public boolean disabled;
	public boolean overridden;
	public boolean versionable;
	public boolean late;
	public boolean near;
	public String scheduledDate;
	public String actualDate;
	public bosStringSt[] branches;
	public String nextBranch;
	public String takenBranch;
}

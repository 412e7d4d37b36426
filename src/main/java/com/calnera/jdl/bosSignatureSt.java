package com.calnera.jdl;

/**
 * A signature between two states and how it was signed.
 */
public class bosSignatureSt {
	public String name;
	public String signer;
	public String comment;
	public boolean signed;
	public boolean approved;
	public boolean rejected;
	public boolean ignored;
}

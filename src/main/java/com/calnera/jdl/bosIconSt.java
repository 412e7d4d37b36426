package com.calnera.jdl;

/**
 * An image by name, with its GIF data.
 */
public class bosIconSt {
	public String name;
	public byte[] image;
}

package com.calnera.jdl;

/**
 * One block of a file's contents; a block without data ends the file.
 */
public class bosFileTransportSt {
	public byte[] data;
}

package com.calnera.jdl;

/**
 * Record of the server's interfaces; it gets fields once a caller reads or writes them.
 */
public class bosJavaMailSt {
}

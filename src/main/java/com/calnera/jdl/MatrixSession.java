package com.calnera.jdl;

/**
 * The session handle that the server hands out when a client connects; every call passes it back.
 */
public class MatrixSession {
}

package com.calnera.jdl;

/**
 * Marks an object that the server can encode by reference.
 */
public interface MatrixXMLSerializable {
}

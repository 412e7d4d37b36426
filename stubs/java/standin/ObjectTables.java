// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on table expansions and selected attributes of business objects, for ServerBusinessObject.
 */
public class ObjectTables
{
	static bosExpansionSt expandTable(Store store, Session session, MatrixSession p0, String p1, short p2, String p3, String p4, String p5, String p6, short p7, boolean p8, bosActiveVisualsSt p9) throws Exception { throw NotServed.error(); }
	static bosBusObjAttributeSt getAttributesFromList(Store store, Session session, MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception { throw NotServed.error(); }
}

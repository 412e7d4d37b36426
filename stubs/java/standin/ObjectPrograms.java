// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on methods and forms of business objects, for ServerBusinessObject.
 */
public class ObjectPrograms
{
	static bosProgramSt[] getMethods(Store store, Session session, MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	static bosFormSt[] getForms(Store store, Session session, MatrixSession p0, String p1, boolean p2, boolean p3, boolean p4) throws Exception { throw NotServed.error(); }
}

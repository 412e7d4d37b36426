// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on formats and files of business objects, for ServerBusinessObject.
 */
public class ObjectFiles
{
	static bosFileSt[] files(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	static String getDefaultFormat(Store store, Session session, MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
}

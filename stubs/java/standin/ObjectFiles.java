// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on formats and files of business objects, for ServerBusinessObject.
 */
public class ObjectFiles
{
	/** Each format of the object's policy with the names of the files checked into it. */
	static bosFileSt[] files(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			session.user();
			BusinessObject o = store.object(id);
			Vector<AdminObject> formats = o._policy._formats;
			bosFileSt[] files = new bosFileSt[formats.size()];
			for (int i = 0; i < files.length; i++) {
				files[i] = new bosFileSt();
				files[i].format = formats.elementAt(i)._name;
				files[i].files = ServerBusinessType.strings(store._files.names(o._id, files[i].format));
			}
			return files;
		}
	}

	/** The first format of the object's policy, empty when it has none. */
	static String getDefaultFormat(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			session.user();
			Vector<AdminObject> formats = store.object(id)._policy._formats;
			return formats.isEmpty() ? "" : formats.firstElement()._name;
		}
	}
}

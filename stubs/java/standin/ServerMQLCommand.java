// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's MQL command: runs a command through the interpreter as the session's context user.
 */
public class ServerMQLCommand implements bosMQLCommand
{
	public void setStackTrace(String strErrorStack) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession session, String strErrorStack) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosMQLResultSt executeCmd(MatrixSession session, String linearCmd) throws Exception
	{
		bosMQLResultSt r = new bosMQLResultSt();
		Store store = Store.get();
		synchronized (store) {
			try {
				r.result = new Mql(store, store.session(session)).run(linearCmd);
			} catch (Exception e) {
				r.result = "";
				r.error = e.getMessage() != null ? e.getMessage() : e.toString();
			}
		}
		return r;
	}
	public void encodeReference(MatrixXMLSerializable matrixXMLSerializable, int oCount, String oObjectRef) throws Exception { throw NotServed.error(); }
}

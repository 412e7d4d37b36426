// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.net.InetAddress;

import com.calnera.jdl.*;

/**
 * The stand-in's bosVersion calls: the stand-in runs in the client's Java runtime on this host,
 * its store in memory, so the versions it gives are those of that runtime.
 */
public class ServerVersion implements bosVersion
{
	private Store _store;
	private Session _session;

	public ServerVersion(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public String getVersion(MatrixSession matrixSession) throws Exception
	{
		return System.getProperty("java.version");
	}
	public String getServerName(MatrixSession matrixSession) throws Exception
	{
		return System.getProperty("java.vm.name");
	}
	public String getServerVersion(MatrixSession matrixSession) throws Exception
	{
		return System.getProperty("java.vm.version");
	}
	public String getDriverName(MatrixSession matrixSession) throws Exception
	{
		return System.getProperty("java.runtime.name");
	}
	public String getDriverVersion(MatrixSession matrixSession) throws Exception
	{
		return System.getProperty("java.runtime.version");
	}
	public String getHost(MatrixSession matrixSession) throws Exception
	{
		return InetAddress.getLocalHost().getHostName();
	}
	public String getUser(MatrixSession matrixSession) throws Exception
	{
		return _session.user()._name;
	}
	public short getServerType(MatrixSession matrixSession) throws Exception
	{
		return 0;
	}
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

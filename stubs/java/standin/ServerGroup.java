// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosGroup calls, on its store.
 */
public class ServerGroup implements bosGroup
{
	private Store _store;
	private Session _session;

	public ServerGroup(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	/** The group's record: no child groups, as the store keeps none; no icon. */
	public bosGroupAttrbSt open(MatrixSession session, String name, boolean flag) throws Exception
	{
		_store._groups.find(name);
		bosGroupAttrbSt st = new bosGroupAttrbSt();
		st.children = new bosStringSt[0];
		return st;
	}

	public bosStringSt[] list(MatrixSession session, boolean flag) throws Exception
	{
		return ServerPerson.names(_store._groups);
	}

	/** All groups: none has a parent in the store. */
	public bosStringSt[] listTopLevel(MatrixSession session, boolean flag) throws Exception
	{
		return ServerPerson.names(_store._groups);
	}

	/** The persons assigned to the group. */
	public bosAssignmentSt[] getAssignments(MatrixSession session, String name, boolean flag) throws Exception
	{
		return ServerRole.assigned(_store, _store._groups.find(name)._name, false);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosGroupAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public boolean hasChildren(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

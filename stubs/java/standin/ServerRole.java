// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosRole calls, on its store.
 */
public class ServerRole implements bosRole
{
	private Store _store;
	private Session _session;

	public ServerRole(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	/** The role's record: no child roles, as the store keeps none; no icon. */
	public bosRoleAttrbSt open(MatrixSession session, String name, boolean flag) throws Exception
	{
		_store._roles.find(name);
		bosRoleAttrbSt st = new bosRoleAttrbSt();
		st.children = new bosStringSt[0];
		return st;
	}

	public bosStringSt[] list(MatrixSession session, boolean flag) throws Exception
	{
		return ServerPerson.names(_store._roles);
	}

	/** All roles: none has a parent in the store. */
	public bosStringSt[] listTopLevel(MatrixSession session, boolean flag) throws Exception
	{
		return ServerPerson.names(_store._roles);
	}

	/** The persons assigned to the role. */
	public bosAssignmentSt[] getAssignments(MatrixSession session, String name, boolean flag) throws Exception
	{
		return assigned(_store, _store._roles.find(name)._name, true);
	}

	/** The persons assigned to the role or group of that name. */
	static bosAssignmentSt[] assigned(Store store, String name, boolean role)
	{
		Vector<bosAssignmentSt> list = new Vector<bosAssignmentSt>();
		for (Person p : store._persons.list()) {
			if (!(role ? p._roles : p._groups).contains(name)) continue;
			bosAssignmentSt st = new bosAssignmentSt();
			st.kind = "person";
			st.name = p._name;
			list.addElement(st);
		}
		return list.toArray(new bosAssignmentSt[list.size()]);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosRoleAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getRoleViews(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	/** A role keeps no visuals in the store. */
	public bosAllVisualsSt getDefaultVisuals(MatrixSession matrixSession, String name, boolean flag) throws Exception
	{
		synchronized (_store) {
			_store._roles.find(name);
			return new bosAllVisualsSt();
		}
	}
	public boolean hasChildren(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's persons, read from its store.
 */
public class ServerPerson implements bosPerson
{
	private Store _store;

	public ServerPerson(Store store)
	{
		_store = store;
	}

	public bosPersonAttrbSt open(MatrixSession session, String personName) throws Exception
	{
		Person person = _store._persons.find(personName);
		bosPersonAttrbSt st = new bosPersonAttrbSt();
		st.businessAdmin = person._admin;
		st.assignments = new bosAssignmentSt[person._roles.size() + person._groups.size()];
		for (int i = 0; i < st.assignments.length; i++) {
			st.assignments[i] = new bosAssignmentSt();
			boolean role = i < person._roles.size();
			st.assignments[i].kind = role ? "role" : "group";
			st.assignments[i].name = role ? person._roles.get(i) : person._groups.get(i - person._roles.size());
		}
		return st;
	}

	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly) throws Exception
	{
		return names(_store._persons);
	}

	public boolean isAssigned(MatrixSession session, String personName, String roleName) throws Exception
	{
		Person person = _store._persons.find(personName);
		return person._roles.contains(roleName) || person._groups.contains(roleName);
	}

	/** The names of a table's objects, in the order they were added. */
	static bosStringSt[] names(Table<? extends AdminObject> table)
	{
		bosStringSt[] names = new bosStringSt[table.list().size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = new bosStringSt();
			names[i].value = table.list().get(i)._name;
		}
		return names;
	}

	public void update(MatrixSession session, String personName, bosPersonAttrbSt personAttribs) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession session, String personName) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession session, String personName, String newName) throws Exception { throw NotServed.error(); }
	public int getAccessMask(MatrixSession session, String objectType) throws Exception { throw NotServed.error(); }
	public void setStackTrace(String strErrorStack) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession session, String strErrorStack) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable matrixXMLSerializable, int oCount, String oObjectRef) throws Exception { throw NotServed.error(); }
}

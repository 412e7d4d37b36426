// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosToolSet calls: the context person's tool sets, by name (the alias is not used),
 * each its programs of the store.
 */
public class ServerToolSet implements bosToolSet
{
	private Store _store;
	private Session _session;

	public ServerToolSet(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	private bosAllVisualsSt mine() throws Exception
	{
		return Visuals.of(_session.user());
	}

	/** Throws unless each program is one of the store. */
	private void check(bosProgramSt[] programs) throws Exception
	{
		for (int i = 0; programs != null && i < programs.length; i++) _store._programs.find(programs[i].name);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosToolSetAttrbSt open(MatrixSession matrixSession, String name, String alias) throws Exception
	{
		synchronized (_store) {
			bosToolSetAttrbSt st = new bosToolSetAttrbSt();
			st.programs = Visuals.get(mine().toolSets, name, "Tool set").programs;
			return st;
		}
	}
	public void update(MatrixSession matrixSession, String name, String alias, bosToolSetAttrbSt attributes) throws Exception
	{
		synchronized (_store) {
			bosToolSetSt record = Visuals.get(mine().toolSets, name, "Tool set");
			check(attributes.programs);
			record.programs = attributes.programs;
		}
	}
	public void Remove(MatrixSession matrixSession, String name, String alias) throws Exception
	{
		synchronized (_store) {
			mine().toolSets = Visuals.remove(mine().toolSets, name, "Tool set");
		}
	}
	public void rename(MatrixSession matrixSession, String name, String alias, String newName) throws Exception
	{
		synchronized (_store) {
			Visuals.rename(mine().toolSets, name, newName, "Tool set");
		}
	}
	public void Create(MatrixSession matrixSession, String name, String alias, bosToolSetSt visual) throws Exception
	{
		synchronized (_store) {
			bosToolSetSt record = Visuals.copy(visual);
			record.name = name;
			check(record.programs);
			mine().toolSets = Visuals.add(mine().toolSets, record, "Tool set");
		}
	}
	/** Copies the tool set under the new name, the last argument. */
	public bosToolSetSt createCopy(MatrixSession matrixSession, String name, String alias, String newName) throws Exception
	{
		synchronized (_store) {
			bosToolSetSt record = Visuals.copy(Visuals.get(mine().toolSets, name, "Tool set"));
			record.name = newName;
			mine().toolSets = Visuals.add(mine().toolSets, record, "Tool set");
			return Visuals.copy(record);
		}
	}
	public boolean exists(MatrixSession matrixSession, String name, String alias) throws Exception
	{
		synchronized (_store) {
			return Visuals.find(mine().toolSets, name) != null;
		}
	}
	public void setMembers(MatrixSession p0, String p1, String p2, bosProgramSt[] p3) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] getMembers(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosToolSetSt getToolSet(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void setToolSet(MatrixSession p0, bosToolSetSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

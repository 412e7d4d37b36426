// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosSet calls, on its store: the context person's saved sets of business objects.
 */
public class ServerSet implements bosSet
{
	private Store _store;
	private Session _session;

	public ServerSet(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public bosStringSt[] list(MatrixSession session, boolean topLevelOnly) throws Exception
	{
		synchronized (_store) {
			return ServerQuery.names(_session.user()._sets);
		}
	}

	/** The set's objects that are still in the store. */
	public bosBusinessObjectSt[] getMembers(MatrixSession session, String setName, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			Vector<BusinessObject> set = _session.user()._sets.get(setName);
			if (set == null) throw new Exception("Set '" + setName + "' does not exist");
			Vector<bosBusinessObjectSt> members = new Vector<bosBusinessObjectSt>();
			for (BusinessObject o : set) if (_store._objects.contains(o)) members.addElement(ServerBusinessObject.record(_store, o, visuals));
			return members.toArray(new bosBusinessObjectSt[members.size()]);
		}
	}

	/** Saves the objects of those ids as the set of that name, in place of one saved before. */
	public void setMembers(MatrixSession session, String setName, String[] ids) throws Exception
	{
		synchronized (_store) {
			Person person = _session.user();
			Vector<BusinessObject> set = new Vector<BusinessObject>();
			for (String id : ids) {
				BusinessObject o = _store.object(id);
				if (!set.contains(o)) set.addElement(o);
			}
			person._sets.put(setName, set);
		}
	}

	public void Remove(MatrixSession session, String setName) throws Exception
	{
		synchronized (_store) {
			if (_session.user()._sets.remove(setName) == null) throw new Exception("Set '" + setName + "' does not exist");
		}
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] expand(MatrixSession p0, bosActiveVisualsSt p1, String p2, String p3, int p4, String p5) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt select(MatrixSession p0, String p1, bosStringSt[] p2) throws Exception { throw NotServed.error(); }
	public int count(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt subsetSelect(MatrixSession p0, String p1, int p2, int p3, bosStringSt[] p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] subset(MatrixSession p0, String p1, int p2, int p3, bosActiveVisualsSt p4) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt[] sort(MatrixSession p0, String p1, String p2, short p3, short p4, boolean p5, bosActiveVisualsSt p6) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

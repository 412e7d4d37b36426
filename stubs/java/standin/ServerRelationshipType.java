// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosRelationshipType calls, on its store: relationship types listed and opened.
 * Each end of a stand-in relationship type takes many objects and does nothing upon revision.
 */
public class ServerRelationshipType implements bosRelationshipType
{
	private Store _store;
	private Session _session;

	public ServerRelationshipType(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }

	public bosRelationshipTypeAttrbSt open(MatrixSession session, String name, boolean flag) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return attrb(_store, _store._relationshipTypes.find(name));
		}
	}

	public void update(MatrixSession p0, String p1, bosRelationshipTypeAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }

	public bosRelationshipTypeSt[] list(MatrixSession session, boolean extraData) throws Exception
	{
		return listFiltered(session, extraData, null);
	}

	/** The relationship types that the active relationship filters of the visuals let through. */
	public bosRelationshipTypeSt[] listFiltered(MatrixSession session, boolean extraData, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			_session.user();
			Vector<RelationshipType> types = new Vector<RelationshipType>();
			for (RelationshipType t : _store._relationshipTypes.list()) {
				boolean filtered = false;
				for (int i = 0; visuals != null && visuals.filters != null && i < visuals.filters.length; i++) {
					bosFilterAttrbSt f = visuals.filters[i].attributes;
					filtered = filtered || (visuals.filters[i].active && f != null && (f.type & 2) != 0 && !ServerQuery.matches(f.typePattern, t._name));
				}
				if (!filtered) types.addElement(t);
			}
			return records(_store, types, extraData);
		}
	}

	public bosIconSt[] getIcons(MatrixSession p0, bosStringSt[] p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }

	/**
	 * For bosBusinessType.getRelationshipTypes: the relationship types that take the business type
	 * on their from end (when from is set) or on their to end (when to is set).
	 */
	public static bosRelationshipTypeSt[] of(Store store, Session session, String type, boolean from, boolean to, boolean extraData) throws Exception
	{
		synchronized (store) {
			session.user();
			BusinessType t = store._types.find(type);
			Vector<RelationshipType> types = new Vector<RelationshipType>();
			for (RelationshipType r : store._relationshipTypes.list())
				if ((from && t.isOneOf(r._fromTypes)) || (to && t.isOneOf(r._toTypes))) types.addElement(r);
			return records(store, types, extraData);
		}
	}

	private static bosRelationshipTypeSt[] records(Store store, Vector<RelationshipType> types, boolean extraData)
	{
		bosRelationshipTypeSt[] sts = new bosRelationshipTypeSt[types.size()];
		for (int i = 0; i < sts.length; i++) {
			sts[i] = new bosRelationshipTypeSt();
			sts[i].name = types.elementAt(i)._name;
			sts[i].extraData = extraData ? attrb(store, types.elementAt(i)) : null;
		}
		return sts;
	}

	/** The ends of the type, each with its meaning and every business type it takes, and its attributes. */
	private static bosRelationshipTypeAttrbSt attrb(Store store, RelationshipType r)
	{
		bosRelationshipTypeAttrbSt st = new bosRelationshipTypeAttrbSt();
		st.fromMeaning = r._fromMeaning;
		st.toMeaning = r._toMeaning;
		st.fromCardinality = 1;
		st.toCardinality = 1;
		st.fromTypes = types(store, r._fromTypes);
		st.toTypes = types(store, r._toTypes);
		st.fromAllTypesAllowed = r._fromTypes.size() == 0;
		st.toAllTypesAllowed = r._toTypes.size() == 0;
		st.attributes = new String[r._attributes.size()];
		for (int i = 0; i < st.attributes.length; i++) st.attributes[i] = r._attributes.elementAt(i)._name;
		return st;
	}

	/** The names of the business types that are one of the given ones or derive from one. */
	private static String[] types(Store store, Vector<BusinessType> allowed)
	{
		Vector<String> names = new Vector<String>();
		for (BusinessType t : store._types.list()) if (allowed.size() > 0 && t.isOneOf(allowed)) names.addElement(t._name);
		return names.toArray(new String[names.size()]);
	}
}

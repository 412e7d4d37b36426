// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosBusinessType calls, on its store; its types are the same in every vault.
 */
public class ServerBusinessType implements bosBusinessType
{
	private Store _store;
	private Session _session;

	public ServerBusinessType(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	/** The type's record; the store keeps no icon. */
	public bosBusinessTypeAttrbSt open(MatrixSession session, String name, String vault) throws Exception
	{
		_store._types.find(name);
		return new bosBusinessTypeAttrbSt();
	}

	public bosBusinessTypeSt[] list(MatrixSession session, String vault, boolean flag) throws Exception
	{
		return types(false, null);
	}

	/** The types that derive from no other. */
	public bosBusinessTypeSt[] listTopLevel(MatrixSession session, String vault, boolean flag) throws Exception
	{
		return types(true, null);
	}

	/** The types derived directly from the named one. */
	public bosBusinessTypeSt[] getChildren(MatrixSession session, String name, String vault, boolean flag) throws Exception
	{
		return types(false, _store._types.find(name));
	}

	/** None: the store keeps no images of types. */
	public bosIconSt[] getIcons(MatrixSession session, bosStringSt[] names, String vault) throws Exception
	{
		return new bosIconSt[0];
	}

	public boolean isAbstract(MatrixSession session, String name, String vault) throws Exception
	{
		return _store._types.find(name)._abstract;
	}

	/** The policies that govern the type; every person may use each. */
	public bosStringSt[] getPoliciesForPerson(MatrixSession session, String name, String vault, boolean flag) throws Exception
	{
		Vector<String> names = new Vector<String>();
		for (Policy p : policies(_store._types.find(name))) names.addElement(p._name);
		return strings(names);
	}

	/**
	 * The type's attributes, each with its kind (String, Integer, Real, Boolean or Date) as value
	 * and its choices; the names and the states of the policies that govern it.
	 */
	public bosFindLikeSt getFindLikeInfo(MatrixSession session, String name, String vault, boolean flag) throws Exception
	{
		BusinessType type = _store._types.find(name);
		bosFindLikeSt st = new bosFindLikeSt();
		Vector<AttributeType> attributes = type.allAttributes();
		st.attributes = new bosAttributeSt[attributes.size()];
		for (int i = 0; i < st.attributes.length; i++) {
			AttributeType a = attributes.get(i);
			st.attributes[i] = new bosAttributeSt();
			st.attributes[i].name = a._name;
			st.attributes[i].value = a._kind.substring(0, 1).toUpperCase() + a._kind.substring(1);
			st.attributes[i].choices = strings(a._choices);
			st.attributes[i].multiLine = a._multiline;
		}
		Vector<String> policies = new Vector<String>(), states = new Vector<String>();
		for (Policy p : policies(type)) {
			policies.addElement(p._name);
			for (String s : p._states) if (!states.contains(s)) states.addElement(s);
		}
		st.policies = strings(policies);
		st.states = strings(states);
		return st;
	}

	/** The policies that govern the type, as adding an object of it checks. */
	private Vector<Policy> policies(BusinessType type)
	{
		Vector<Policy> policies = new Vector<Policy>();
		for (Policy p : _store._policies.list()) if (type.isOneOf(p._types)) policies.addElement(p);
		return policies;
	}

	/** The types of no parent, or the children of one type, or all; each tells if it has children. */
	private bosBusinessTypeSt[] types(boolean topLevel, BusinessType parent)
	{
		Vector<BusinessType> all = _store._types.list();
		Vector<bosBusinessTypeSt> list = new Vector<bosBusinessTypeSt>();
		for (BusinessType t : all) {
			if (topLevel && t._derived != null || parent != null && t._derived != parent) continue;
			bosBusinessTypeSt st = new bosBusinessTypeSt();
			st.name = t._name;
			st.hasMethods = ObjectPrograms.hasMethods(_store, t);
			for (BusinessType c : all) if (c._derived == t) st.hasChildren = true;
			list.addElement(st);
		}
		return list.toArray(new bosBusinessTypeSt[list.size()]);
	}

	static bosStringSt[] strings(Vector<String> values)
	{
		bosStringSt[] sts = new bosStringSt[values.size()];
		for (int i = 0; i < sts.length; i++) {
			sts[i] = new bosStringSt();
			sts[i].value = values.get(i);
		}
		return sts;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void update(MatrixSession p0, String p1, bosBusinessTypeAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void Remove(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosRelationshipTypeSt[] getRelationshipTypes(MatrixSession matrixSession, String type, boolean from, boolean to, boolean extraData, String vault, boolean flag) throws Exception
	{
		return ServerRelationshipType.of(_store, _session, type, from, to, extraData);
	}
	public bosStringSt[] getParents(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public boolean hasChildren(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] getMethods(MatrixSession session, String type, String vault, boolean flag, boolean flag2) throws Exception
	{
		synchronized (_store) {
			return ObjectPrograms.typeMethods(_store, type);
		}
	}
	public bosStringSt[] getAttributes(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getPolicies(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosFormSt[] getForms(MatrixSession session, String type, String vault, boolean hidden, boolean nonWebEnabled, boolean webEnabled) throws Exception
	{
		synchronized (_store) {
			return ObjectPrograms.typeForms(_store, type);
		}
	}
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

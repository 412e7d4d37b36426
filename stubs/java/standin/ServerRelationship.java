// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosRelationship calls, on its store: relationships opened, their attributes
 * changed, removed, frozen and thawed, and their history.
 */
public class ServerRelationship implements bosRelationship
{
	private Store _store;
	private Session _session;

	public ServerRelationship(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }

	/** The relationship's type, the objects at its ends and its attributes. */
	public bosRelationshipAttrbSt open(MatrixSession session, String id, boolean flag) throws Exception
	{
		synchronized (_store) {
			_session.user();
			Relationship r = _store.relationship(id);
			bosRelationshipAttrbSt st = new bosRelationshipAttrbSt();
			st.type = r._type._name;
			st.from = ServerBusinessObject.record(_store, r._from, null);
			st.to = ServerBusinessObject.record(_store, r._to, null);
			st.attributes = new bosAttributeSt[r._type._attributes.size()];
			for (int i = 0; i < st.attributes.length; i++) {
				AttributeType a = r._type._attributes.elementAt(i);
				st.attributes[i] = new bosAttributeSt();
				st.attributes[i].name = a._name;
				st.attributes[i].value = r._attributes.get(a._name);
				st.attributes[i].choices = ObjectLifecycle.strings(a._kind.equals("boolean") ? new Vector<String>(Arrays.asList("TRUE", "FALSE")) : a._choices);
				st.attributes[i].multiLine = a._multiline;
			}
			return st;
		}
	}

	/** Writes the attribute values given, each checked against its attribute. */
	public bosClientTaskSt[] update(MatrixSession session, String id, bosRelationshipAttrbSt attrb) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			Relationship r = _store.relationship(id);
			r.changeable();
			bosAttributeSt[] attributes = attrb.attributes == null ? new bosAttributeSt[0] : attrb.attributes;
			Hashtable<String, String> values = new Hashtable<String, String>(r._attributes);
			for (bosAttributeSt a : attributes) {
				AttributeType type = _store._attributes.find(a.name);
				if (!r._type._attributes.contains(type)) throw new Exception("Attribute '" + a.name + "' is not on relationship '" + r._type._name + "'");
				values.put(a.name, type.check(a.value));
			}
			r._attributes = values;
			for (bosAttributeSt a : attributes) r.history(user, "modify " + a.name + " " + values.get(a.name));
			return new bosClientTaskSt[0];
		}
	}

	/** Disconnects the two objects. */
	public bosClientTaskSt[] Remove(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_store.relationship(id).disconnect(_store, _session.user());
			return new bosClientTaskSt[0];
		}
	}

	public void setRelationshipType(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }

	public bosClientTaskSt[] freeze(MatrixSession session, String id) throws Exception
	{
		return freeze(id, true);
	}

	public boolean isFrozen(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return _store.relationship(id)._frozen;
		}
	}

	public bosClientTaskSt[] thaw(MatrixSession session, String id) throws Exception
	{
		return freeze(id, false);
	}

	private bosClientTaskSt[] freeze(String id, boolean frozen) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			Relationship r = _store.relationship(id);
			r._frozen = frozen;
			r.history(user, frozen ? "freeze" : "thaw");
			return new bosClientTaskSt[0];
		}
	}

	public bosClientTaskSt[] reserve(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] unreserve(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] addInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] removeInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lockForUpdate(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }

	public bosStringSt[] history(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return ObjectLifecycle.strings(_store.relationship(id)._history);
		}
	}

	public bosRelationshipSt getRelationshipInfo(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt getRelationshipRoot(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipChangeSt getRelationshipChangeSt(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosAttrLiteSt[] getAttributeValues(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosRelationshipAttrWithUnitsSt getAttributesWithUnits(MatrixSession p0, String p1, boolean p2, String p3) throws Exception { throw NotServed.error(); }
	public bosRelationshipAttrWithUnitsSt getAttributesWithUnitsFromList(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setAttributeValues(MatrixSession p0, String p1, bosAttrLiteSt[] p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }

	/** The record the client reads for a relationship, its ends opened with the visuals and its cue, tip and filter flag from them. */
	public static bosRelationshipSt record(Store store, Relationship r, bosActiveVisualsSt visuals) throws Exception
	{
		bosRelationshipSt st = new bosRelationshipSt();
		st.id = r._id;
		st.type = r._type._name;
		st.from = ServerBusinessObject.record(store, r._from, visuals);
		st.to = ServerBusinessObject.record(store, r._to, visuals);
		bosInstancesSt instances = new bosInstancesSt();
		instances.relationshipIds = new String[] {r._id};
		bosInstancesWithVisualsSt applied = Visuals.apply(store, visuals, instances);
		bosCueAttrbSt cue = applied.cues.relationships[0];
		if (cue != null) {
			st.foreground = cue.foreground;
			st.highlight = cue.highlightForeground;
			st.lineStyle = cue.lineStyle;
		}
		st.tip = applied.tips.relationships[0];
		st.filtered = applied.filters.relationships[0];
		return st;
	}
}

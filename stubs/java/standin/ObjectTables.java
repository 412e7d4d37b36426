// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on table expansions and selected attributes of business objects, for ServerBusinessObject.
 */
public class ObjectTables
{
	/** The expansion, each relationship with the row of the person's table over the object it reaches. */
	static bosExpansionSt expandTable(Store store, Session session, MatrixSession matrixSession, String id, short levels, String objectWhere, String relationshipWhere, String tableName, String text, short option, boolean flag, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (store) {
			bosExpansionSt st = ObjectLifecycle.expand(store, session, matrixSession, id, levels, objectWhere, relationshipWhere, option, flag, visuals);
			bosTableSt table = Visuals.get(Visuals.of(session.user()).tables, tableName, "Table");
			st.rows = new bosTableDataSt[st.relationships.length];
			for (int i = 0; i < st.rows.length; i++) {
				Relationship r = store.relationship(st.relationships[i].id);
				st.rows[i] = ServerTable.row(store, table.attributes == null ? null : table.attributes.columns, st.from[i] ? r._to : r._from, r);
			}
			return st;
		}
	}

	/** The object's description, lock and the named attributes it has. */
	static bosBusObjAttributeSt getAttributesFromList(Store store, Session session, MatrixSession matrixSession, String id, bosStringSt[] names, boolean flag) throws Exception
	{
		bosBusObjAttributeSt st = new ServerBusinessObject(store, session).getAttributes(matrixSession, id, flag);
		Vector<bosAttributeSt> named = new Vector<bosAttributeSt>();
		for (bosAttributeSt a : st.attributes)
			for (int i = 0; names != null && i < names.length; i++) if (a.name.equals(names[i].value)) named.addElement(a);
		st.attributes = named.toArray(new bosAttributeSt[named.size()]);
		return st;
	}
}

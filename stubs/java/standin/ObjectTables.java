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
	static bosExpansionSt expandTable(Store store, Session session, MatrixSession p0, String p1, short p2, String p3, String p4, String p5, String p6, short p7, boolean p8, bosActiveVisualsSt p9) throws Exception
	{
		synchronized (store) {
			bosExpansionSt st = ObjectLifecycle.expand(store, session, p0, p1, p2, p3, p4, p7, p8, p9);
			bosTableSt table = Visuals.get(Visuals.of(session.user()).tables, p5, "Table");
			st.rows = new bosTableDataSt[st.relationships.length];
			for (int i = 0; i < st.rows.length; i++) {
				Relationship r = store.relationship(st.relationships[i].id);
				st.rows[i] = ServerTable.row(store, table.attributes == null ? null : table.attributes.columns, st.from[i] ? r._to : r._from, r);
			}
			return st;
		}
	}

	/** The object's description, lock and the named attributes it has. */
	static bosBusObjAttributeSt getAttributesFromList(Store store, Session session, MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception
	{
		bosBusObjAttributeSt st = new ServerBusinessObject(store, session).getAttributes(p0, p1, p3);
		Vector<bosAttributeSt> named = new Vector<bosAttributeSt>();
		for (bosAttributeSt a : st.attributes)
			for (int i = 0; p2 != null && i < p2.length; i++) if (a.name.equals(p2[i].value)) named.addElement(a);
		st.attributes = named.toArray(new bosAttributeSt[named.size()]);
		return st;
	}
}

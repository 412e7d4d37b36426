// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosTable calls: the context person's tables, by name (the designation is not
 * used), each its columns of expressions, evaluated into rows of cells over objects and
 * relationships of the store.
 */
public class ServerTable implements bosTable
{
	private Store _store;
	private Session _session;

	public ServerTable(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	private bosAllVisualsSt mine() throws Exception
	{
		return Visuals.of(_session.user());
	}

	/** Throws unless the stand-in reads each column's expression. */
	private void check(bosTableAttrbSt attributes) throws Exception
	{
		for (int i = 0; attributes != null && attributes.columns != null && i < attributes.columns.length; i++)
			Visuals.checkExpression(_store, attributes.columns[i].expression);
	}

	/**
	 * Copies of the columns with what the store tells of the attribute each shows: its name,
	 * choices and whether it has several lines (as a description has).
	 */
	static bosTableColumnSt[] columns(Store store, bosTableColumnSt[] columns) throws Exception
	{
		bosTableColumnSt[] copies = Visuals.copy(columns == null ? new bosTableColumnSt[0] : columns);
		for (bosTableColumnSt c : copies) {
			AttributeType a = attribute(store, c.expression);
			c.attributeName = a == null ? null : a._name;
			c.choices = a == null ? null : a._choices.toArray(new String[a._choices.size()]);
			c.multiLine = a != null ? a._multiline : "description".equals(c.expression);
		}
		return copies;
	}

	/** The attribute an expression attribute[A] names, or null. */
	private static AttributeType attribute(Store store, String expression)
	{
		if (expression == null || !expression.startsWith("attribute[") || !expression.endsWith("]")) return null;
		return store._attributes.get(expression.substring(10, expression.length() - 1));
	}

	/**
	 * The row of the table's shown columns over the object and the relationship (either may be
	 * null): a column of the object reads the object, the others the relationship. An attribute or
	 * description of the object, and an attribute of the relationship, may be edited where the
	 * column allows it.
	 */
	static bosTableDataSt row(Store store, bosTableColumnSt[] columns, BusinessObject o, Relationship r)
	{
		Vector<bosTableCellDataSt> cells = new Vector<bosTableCellDataSt>();
		for (int i = 0; columns != null && i < columns.length; i++) {
			bosTableColumnSt c = columns[i];
			if (c.hidden) continue;
			BusinessObject object = c.usesBusinessObject ? o : null;
			Relationship relationship = c.usesBusinessObject ? null : r;
			AttributeType a = attribute(store, c.expression);
			bosTableCellDataSt cell = new bosTableCellDataSt();
			String value = object == null && relationship == null ? null : Visuals.value(object, relationship, c.expression);
			cell.value = value == null ? "" : value;
			String kind = a != null ? a._kind : "originated".equals(c.expression) || "modified".equals(c.expression) ? "date" : "string";
			cell.type = kind.equals("date") ? "datetime" : kind;
			if (object != null && kind.equals("date")) cell.time = a == null ? Visuals.time(object, c.expression) : time(cell.value);
			cell.editable = c.editable && value != null && (a != null || (object != null && c.expression.equals("description")));
			cells.addElement(cell);
		}
		bosTableDataSt row = new bosTableDataSt();
		row.cells = cells.toArray(new bosTableCellDataSt[cells.size()]);
		return row;
	}

	/** The time of a date attribute's value, 0 when it has none. */
	private static long time(String value)
	{
		for (String format : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
			try {
				return new java.text.SimpleDateFormat(format).parse(value).getTime();
			} catch (java.text.ParseException e) { }
		}
		return 0;
	}

	/** The columns the client sends with the table, else those of the person's table of its name. */
	private bosTableColumnSt[] columns(bosTableSt table) throws Exception
	{
		if (table.attributes == null) table = Visuals.get(mine().tables, table.name, "Table");
		return table.attributes == null ? null : table.attributes.columns;
	}

	private static bosTableRelationSt relation(Store store, bosTableColumnSt[] columns, BusinessObject o, Relationship r, boolean to, bosActiveVisualsSt visuals) throws Exception
	{
		bosTableRelationSt st = new bosTableRelationSt();
		st.object = ServerBusinessObject.record(store, o, visuals);
		st.relationship = r == null ? null : ServerRelationship.record(store, r, visuals);
		st.to = to;
		st.row = row(store, columns, o, r);
		return st;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosTableAttrbSt open(MatrixSession matrixSession, String name, String designation) throws Exception
	{
		synchronized (_store) {
			bosTableSt table = Visuals.get(mine().tables, name, "Table");
			bosTableAttrbSt st = new bosTableAttrbSt();
			st.columns = columns(_store, table.attributes == null ? null : table.attributes.columns);
			return st;
		}
	}
	public void update(MatrixSession matrixSession, String name, String designation, bosTableAttrbSt attributes) throws Exception
	{
		synchronized (_store) {
			bosTableSt record = Visuals.get(mine().tables, name, "Table");
			check(attributes);
			record.attributes = attributes;
		}
	}
	public void Remove(MatrixSession matrixSession, String name, String designation) throws Exception
	{
		synchronized (_store) {
			mine().tables = Visuals.remove(mine().tables, name, "Table");
		}
	}
	public bosStringSt[] getDerivatives(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession matrixSession, String name, String designation, String newName) throws Exception
	{
		synchronized (_store) {
			Visuals.rename(mine().tables, name, newName, "Table");
		}
	}
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession matrixSession, String name, String designation, bosTableSt visual) throws Exception
	{
		synchronized (_store) {
			bosTableSt record = Visuals.copy(visual);
			record.name = name;
			check(record.attributes);
			mine().tables = Visuals.add(mine().tables, record, "Table");
		}
	}
	/** Copies the table under the new name, the second argument. */
	public bosTableSt createCopy(MatrixSession matrixSession, String name, String newName, String designation) throws Exception
	{
		synchronized (_store) {
			bosTableSt record = Visuals.copy(Visuals.get(mine().tables, name, "Table"));
			record.name = newName;
			mine().tables = Visuals.add(mine().tables, record, "Table");
			bosTableSt st = Visuals.copy(record);
			st.attributes = open(matrixSession, newName, designation);
			return st;
		}
	}
	public boolean exists(MatrixSession matrixSession, String name, String designation) throws Exception
	{
		synchronized (_store) {
			return Visuals.find(mine().tables, name) != null;
		}
	}
	public bosTableColumnSt[] getTableDefinition(MatrixSession p0, String p1, String p2, boolean p3) throws Exception { throw NotServed.error(); }
	/** The object's row. */
	public bosTableDataSt[] populate(MatrixSession matrixSession, bosTableSt table, String objectId, bosActiveVisualsSt visuals, String[] relPattern) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return new bosTableDataSt[] {row(_store, columns(table), _store.object(objectId), null)};
		}
	}
	/**
	 * The row of the relationship and the object at its other end from the one the instance was
	 * reached from: the object it points to, unless reached from its to end.
	 */
	public bosTableRelationSt[] populateRel(MatrixSession matrixSession, bosTableSt table, String relationshipId, bosActiveVisualsSt visuals, bosRelInstanceSt[] instances) throws Exception
	{
		synchronized (_store) {
			_session.user();
			Relationship r = _store.relationship(relationshipId);
			boolean to = instances[0].from;
			return new bosTableRelationSt[] {relation(_store, columns(table), to ? r._to : r._from, r, to, visuals)};
		}
	}
	/**
	 * The object's row, then a row for each object one relationship away: through those that
	 * point from it with getTo, through those that point to it with getFrom.
	 */
	public bosTableRelationSt[] expandAndPopulate(MatrixSession matrixSession, bosTableSt table, String objectId, bosActiveVisualsSt visuals, String[] relPattern, boolean getTo, boolean getFrom, short maxLevel, boolean structureBrowser) throws Exception
	{
		synchronized (_store) {
			_session.user();
			bosTableColumnSt[] columns = columns(table);
			BusinessObject o = _store.object(objectId);
			Vector<bosTableRelationSt> rows = new Vector<bosTableRelationSt>();
			rows.addElement(relation(_store, columns, o, null, false, visuals));
			for (Relationship r : _store._relationships) {
				if (getTo && r._from == o) rows.addElement(relation(_store, columns, r._to, r, true, visuals));
				else if (getFrom && r._to == o) rows.addElement(relation(_store, columns, r._from, r, false, visuals));
			}
			return rows.toArray(new bosTableRelationSt[rows.size()]);
		}
	}
	/** Sets the attribute of the object or the relationship; gives back its cell anew. */
	public bosTableCellDataSt editCellAttribute(MatrixSession matrixSession, String name, String designation, bosActiveVisualsSt visuals, bosTableEditAttrSt edit) throws Exception
	{
		synchronized (_store) {
			bosAttributeSt a = new bosAttributeSt();
			a.name = edit.attribute;
			a.value = edit.value;
			bosTableColumnSt column = new bosTableColumnSt();
			column.expression = "attribute[" + edit.attribute + "]";
			column.usesBusinessObject = edit.objectId != null;
			if (edit.objectId != null) {
				new ServerBusinessObject(_store, _session).setAttributes(matrixSession, edit.objectId, new bosAttributeSt[] {a});
				return row(_store, new bosTableColumnSt[] {column}, _store.object(edit.objectId), null).cells[0];
			}
			bosRelationshipAttrbSt attributes = new bosRelationshipAttrbSt();
			attributes.attributes = new bosAttributeSt[] {a};
			new ServerRelationship(_store, _session).update(matrixSession, edit.relationshipId, attributes);
			return row(_store, new bosTableColumnSt[] {column}, null, _store.relationship(edit.relationshipId)).cells[0];
		}
	}
	/** Sets the description of the object; gives back its cell anew. */
	public bosTableCellDataSt editCellDescription(MatrixSession matrixSession, String name, String designation, bosActiveVisualsSt visuals, bosTableEditDescriptionSt edit) throws Exception
	{
		synchronized (_store) {
			bosBusObjBasicsSt basics = new bosBusObjBasicsSt();
			basics.description = edit.description;
			new ServerBusinessObject(_store, _session).update(matrixSession, edit.objectId, basics);
			bosTableColumnSt column = new bosTableColumnSt();
			column.expression = "description";
			column.usesBusinessObject = true;
			return row(_store, new bosTableColumnSt[] {column}, _store.object(edit.objectId), null).cells[0];
		}
	}
	public bosTableSt getTable(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setTable(MatrixSession p0, bosTableSt p1, bosTableAttrbSt p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}

/*
 * Holds a named table definition as a list of TableColumn objects and works with the server
 * through a bosTable handle that each server method allocates from the context's server and frees
 * after the call. Columns move both ways: setColumns turns server column structs into TableColumn
 * objects, and getAttributes and getTableSt rebuild the structs from the current objects whenever
 * a request needs the definition. The definition calls address the table by name and the role's
 * designation, while the evaluate methods send the full local definition and turn the returned
 * cells into rows. Server failures reach callers as MatrixException through Context.error.
 */
package matrix.db;

import com.calnera.jdl.bosRelInstanceSt;
import com.calnera.jdl.bosTable;
import com.calnera.jdl.bosTableAttrbSt;
import com.calnera.jdl.bosTableColumnSt;
import com.calnera.jdl.bosTableDataSt;
import com.calnera.jdl.bosTableEditAttrSt;
import com.calnera.jdl.bosTableEditDescriptionSt;
import com.calnera.jdl.bosTableRelationSt;
import com.calnera.jdl.bosTableSt;

import matrix.util.MatrixException;

/**
 * A table of one's workspace (or of a role's): columns of expressions that the server evaluates
 * into rows of cells for objects and relationships.
 */
public class Table extends WorkspaceObject
{
    /**
     * Passed to designation on every by-name server call. The struct constructor leaves it null,
     * and clone copies this table's role onto the copy.
     */
    private Role _role;
    /**
     * Null means the columns were never read or set; getAttributes then yields null, and the table
     * struct goes out without attributes.
     */
    private TableColumnList _columns;

    public Table(Role role, String name)
    {
        super(name);
        _role = role;
    }

    Table(bosTableSt st)
    {
        super(st.name);
        // _active is the inherited flag; getTableSt sends it back to the server.
        _active = st.active;
        // Without attributes the columns stay null; attributes with a null column array give an
        // empty list.
        if (st.attributes != null)
            setColumns(st.attributes.columns);
    }

    /**
     * Always replaces the list: e.g. four structs give four TableColumn objects in the same order,
     * and null gives an empty list.
     */
    private void setColumns(bosTableColumnSt[] columns)
    {
        _columns = new TableColumnList();
        for (int i = 0; columns != null && i < columns.length; i++)
            _columns.addElement(new TableColumn(columns[i]));
    }

    private bosTableAttrbSt getAttributes()
    {
        // Keeps the unread state apart from an empty table: no list means no attributes.
        if (_columns == null)
            return null;
        // Rebuilt on every call, so edits made to the TableColumn objects since the last call are
        // picked up.
        bosTableAttrbSt st = new bosTableAttrbSt();
        st.columns = new bosTableColumnSt[_columns.size()];
        for (int i = 0; i < st.columns.length; i++)
            st.columns[i] = ((TableColumn) _columns.elementAt(i)).getTableColumnSt();
        return st;
    }

    /**
     * The full definition that create and the evaluate methods send; it includes local column
     * changes not yet saved with update.
     */
    bosTableSt getTableSt()
    {
        bosTableSt st = new bosTableSt();
        st.name = _name;
        st.active = _active;
        st.attributes = getAttributes();
        return st;
    }

    /**
     * The columns shown, hidden ones left out; null until read or set.
     */
    public TableColumnList getTableColumns()
    {
        return getTableColumns(false);
    }

    /**
     * The columns, hidden ones included only when asked for; null until read or set.
     */
    public TableColumnList getTableColumns(boolean hidden)
    {
        // With hidden set, or before any read, the stored list itself is returned, so changes to
        // it change the table.
        if (hidden || _columns == null)
            return _columns;
        // Otherwise a new list is built that shares the same TableColumn objects, e.g. columns A,
        // hidden B and C give A and C.
        TableColumnList columns = new TableColumnList();
        TableColumnItr itr = new TableColumnItr(_columns);
        while (itr.next())
        {
            if (!itr.obj().isHidden())
                columns.addElement(itr.obj());
        }
        return columns;
    }

    public void setTableColumns(TableColumnList columns)
    {
        // Kept as given, not copied; null puts the table back in its unread state.
        _columns = columns;
    }

    void read(Context context) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // The server finds the table by name and designation; the local columns are not sent.
            bosTableAttrbSt st = table.open(context.getSession(), _name, designation(_role));
            context.getServer().freeTable(context.getSession(), table);
            // A null answer still leaves an empty, non-null list, so a table that has been read
            // never looks unread.
            setColumns(st == null ? null : st.columns);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void create(Context context) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // Create sends the whole struct, including the name and the active flag, while update
            // below sends only the column attributes.
            table.Create(context.getSession(), _name, designation(_role), getTableSt());
            context.getServer().freeTable(context.getSession(), table);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void update(Context context) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // The attributes are null here when the columns were never read or set.
            table.update(context.getSession(), _name, designation(_role), getAttributes());
            context.getServer().freeTable(context.getSession(), table);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void remove(Context context) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            table.Remove(context.getSession(), _name, designation(_role));
            context.getServer().freeTable(context.getSession(), table);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void rename(Context context, String name) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            table.rename(context.getSession(), _name, designation(_role), name);
            context.getServer().freeTable(context.getSession(), table);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public boolean exists(Context context) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // Reflects the server's answer for this name and designation, not whether this object
            // was read.
            boolean exists = table.exists(context.getSession(), _name, designation(_role));
            context.getServer().freeTable(context.getSession(), table);
            return exists;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public WorkspaceObject clone(Context context, String name) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // The server makes the copy under the new name and returns its struct, which supplies
            // the copy's columns and active flag.
            Table copy = new Table(table.createCopy(context.getSession(), _name, name, designation(_role)));
            context.getServer().freeTable(context.getSession(), table);
            // The struct carries no role, so the copy takes this table's role and uses the same
            // designation.
            copy._role = _role;
            return copy;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public TableRowList evaluate(Context context, BusinessObjectList objects) throws MatrixException
    {
        return evaluate(context, null, objects);
    }

    /**
     * A row for each object, in list order.
     */
    public TableRowList evaluate(Context context, Visuals visuals, BusinessObjectList objects) throws MatrixException
    {
        try
        {
            // Sized to the object count; the loop adds exactly one row per object.
            TableRowList rows = new TableRowList(objects.size());
            bosTable table = context.getServer().allocTable(context.getSession());
            for (int i = 0; i < objects.size(); i++)
            {
                BusinessObject object = (BusinessObject) objects.elementAt(i);
                // One server call per object, each sending the current local definition and, when
                // given, the active visuals.
                bosTableDataSt[] data = table.populate(context.getSession(), getTableSt(), object.getObjectId(),
                    visuals == null ? null : visuals.getActiveVisualsSt(), null);
                // Only the first returned entry is used. An empty or null answer still adds a row
                // with null cells, so rows line up with objects by index.
                rows.addElement(new TableRow(object, data == null || data.length == 0 ? null : new TableCellList(data[0])));
            }
            context.getServer().freeTable(context.getSession(), table);
            return rows;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public IndentedTableRowList evaluate(Context context, RelationshipList relationships) throws MatrixException
    {
        return evaluate(context, null, relationships);
    }

    /**
     * A row for each relationship, in list order, of the object at its far end from the one it was
     * reached from (its to end, unless it was expanded from that end).
     */
    public IndentedTableRowList evaluate(Context context, Visuals visuals, RelationshipList relationships) throws MatrixException
    {
        try
        {
            // Unlike the object version, a row is added only when the server returns data, so row
            // indices need not match the input list.
            IndentedTableRowList rows = new IndentedTableRowList();
            bosTable table = context.getServer().allocTable(context.getSession());
            for (int i = 0; i < relationships.size(); i++)
            {
                Relationship relationship = (Relationship) relationships.elementAt(i);
                bosRelInstanceSt instance = new bosRelInstanceSt();
                // Plain relationships are evaluated from their from end; an ExpandRelationship
                // uses its own isFrom, e.g. one with isFrom false sets from to false.
                instance.from = !(relationship instanceof ExpandRelationship) || ((ExpandRelationship) relationship).isFrom();
                // The relationship's name is what the server receives to identify it.
                bosTableRelationSt[] data = table.populateRel(context.getSession(), getTableSt(), relationship.getName(),
                    visuals == null ? null : visuals.getActiveVisualsSt(), new bosRelInstanceSt[] {instance});
                // The row keeps the caller's Relationship object along with the object and the to
                // flag that the server reports.
                if (data != null && data.length > 0)
                    rows.addElement(new IndentedTableRow(new BusinessObject(data[0].object), relationship, data[0].to, new TableCellList(data[0].row)));
            }
            context.getServer().freeTable(context.getSession(), table);
            return rows;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The object's row followed by a row for each object one relationship away.
     */
    public IndentedTableRowList expandAndEvaluate(Context context, Visuals visuals, BusinessObject object, boolean to, boolean from) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // Depth is fixed at one level; to and from choose the directions to expand.
            bosTableRelationSt[] data = table.expandAndPopulate(context.getSession(), getTableSt(), object.getObjectId(),
                visuals == null ? null : visuals.getActiveVisualsSt(), null, to, from, (short) 1, false);
            context.getServer().freeTable(context.getSession(), table);
            IndentedTableRowList rows = new IndentedTableRowList();
            // Each returned entry becomes a row in server order; a null array gives an empty list.
            for (int i = 0; data != null && i < data.length; i++)
            {
                // Entries with no relationship struct get a null Relationship.
                rows.addElement(new IndentedTableRow(new BusinessObject(data[i].object),
                    data[i].relationship == null ? null : new Relationship(data[i].relationship), data[i].to, new TableCellList(data[i].row)));
            }
            return rows;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Sets the attribute of an object through a column of the table; returns the object's row anew.
     */
    public TableRow editAttribute(Context context, Visuals visuals, BusinessObject object, String attribute, String value) throws MatrixException
    {
        bosTableEditAttrSt st = new bosTableEditAttrSt();
        st.objectId = object.getObjectId();
        st.attribute = attribute;
        st.value = value;
        editAttribute(context, visuals, st);
        // The edit and the re-evaluation are separate server calls; if the edit fails, no row is
        // fetched.
        return evaluateOne(context, visuals, object);
    }

    /**
     * Sets the attribute of a relationship through a column of the table.
     */
    public void editAttribute(Context context, Visuals visuals, Relationship relationship, String attribute, String value) throws MatrixException
    {
        bosTableEditAttrSt st = new bosTableEditAttrSt();
        // The relationship's name serves as its id, as in the relationship evaluate above;
        // objectId is left unset.
        st.relationshipId = relationship.getName();
        st.attribute = attribute;
        st.value = value;
        editAttribute(context, visuals, st);
    }

    /**
     * Shared by both public editAttribute methods: one struct carries either an object id or a
     * relationship id.
     */
    private void editAttribute(Context context, Visuals visuals, bosTableEditAttrSt st) throws MatrixException
    {
        try
        {
            bosTable table = context.getServer().allocTable(context.getSession());
            // Only the table name and designation go to the server, not the local column list.
            table.editCellAttribute(context.getSession(), _name, designation(_role), visuals == null ? null : visuals.getActiveVisualsSt(), st);
            context.getServer().freeTable(context.getSession(), table);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Sets the description of an object through the table; returns the object's row anew.
     */
    public TableRow editDescription(Context context, Visuals visuals, BusinessObject object, String description) throws MatrixException
    {
        try
        {
            bosTableEditDescriptionSt st = new bosTableEditDescriptionSt();
            st.objectId = object.getObjectId();
            st.description = description;
            bosTable table = context.getServer().allocTable(context.getSession());
            table.editCellDescription(context.getSession(), _name, designation(_role), visuals == null ? null : visuals.getActiveVisualsSt(), st);
            context.getServer().freeTable(context.getSession(), table);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        // Outside the try because evaluateOne already throws MatrixException; reached only when
        // the edit succeeded.
        return evaluateOne(context, visuals, object);
    }

    private TableRow evaluateOne(Context context, Visuals visuals, BusinessObject object) throws MatrixException
    {
        BusinessObjectList objects = new BusinessObjectList();
        objects.addElement(object);
        // evaluate adds one row per object, so a one-element list always gives exactly one row at
        // index 0.
        return (TableRow) evaluate(context, visuals, objects).elementAt(0);
    }
}

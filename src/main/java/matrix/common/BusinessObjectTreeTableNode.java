package matrix.common;

import java.awt.Cursor;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.ExpandRelationship;
import matrix.db.ExpandRelationshipList;
import matrix.db.Expansion;
import matrix.db.IndentedTableRow;
import matrix.db.IndentedTableRowList;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.Table;
import matrix.db.TableCell;
import matrix.db.TableCellList;
import matrix.db.TableColumn;
import matrix.db.TableColumnList;
import matrix.db.TableRow;
import matrix.db.TableRowList;
import matrix.db.Visuals;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.SortTracker;
import matrix.vui.TreeViewer;

/**
 ** This class combines a Business Object icon and a relationship link to a parent
 ** into a single entity in a BusinessObjectTreeTable. It also contains a cell
 ** value for each information column for this node.
 **/
public class BusinessObjectTreeTableNode
        extends BusinessObjectTreeNode
        implements LongTaskClient
{
    /** The table model to help with information columns. **/
    protected BusinessObjectTreeTableModel _model = null;

    /**
     ** Constructs a BusinessObjectTreeTableNode with the specified cue and link. At the
     ** time that this object is called, the Business Object icon and the relationship
     ** link are known.
     **
     ** @param             base the Business Object icon that represents a node below a parent.
     ** @param             link the relationship link from the parent for this base object.
     ** @param             viewer the viewer in which to place this node.
     **
     ** @see               matrix.db.Cues
     ** @see               BusinessObjectIcon
     ** @see               IndentedRelationshipLink
     **/
    public BusinessObjectTreeTableNode(BusinessObjectIcon base,
                                       IndentedRelationshipLink link,
                                       TreeViewer viewer)
    {
        super(new BusinessObjectTreeTableNodeData(base, link), viewer);
    }

    /**
     ** Constructs a BusinessObjectTreeTableNode with no link. This is done in the case
     ** of the root Business Object.
     **
     ** @param             base the Business Object icon that represents a node below a parent.
     ** @param             viewer the viewer in which to place this node.
     **
     ** @see               matrix.db.Cues
     ** @see               BusinessObjectIcon
     **/
    public BusinessObjectTreeTableNode(BusinessObjectIcon base,
                                       TreeViewer viewer)
    {
        // The root has no link to a parent.
        super(new BusinessObjectTreeTableNodeData(base), viewer);
    }

    /**
     ** Make the object eligible for garbage collection after this call.
     **/
    public void destruct()
    {
        BusinessObjectTreeTableNodeData data = (BusinessObjectTreeTableNodeData)getUserObject();
        Vector row = data.getRow();
        if (row != null) {
            // Borrowed cells go back to the pool before the model reference is dropped.
            BusinessObjectTableCellPool.returnRow(row);
        }
        _model = null;
        super.destruct();
    }


    /**
     ** Get the number of children.
     **/
    public int getChildCount()
    {
        // While a TableTask runs, this returns the count of children that already exist instead of
        // going through the base count.
        if (((BusinessObjectIndentedTableViewer)getViewer()).getLongTask() != null) {
            // return the number of children, but don't build the child nodes
            return (children != null) ? children.size() : 0;
        } else {
            return super.getChildCount();
        }
    }

    /**
     ** Load all children.
     **/
    public void load()
    {
        loadChildren(true);
    }

    /**
     ** Load children (called by expand, if not already loaded).
     **/
    protected void loadChildren()
    {
        loadChildren(false);
    }

    /**
     ** Load children (optionally including the parent row).
     **/
    protected void loadChildren(
        boolean load_parent)
    {
        initializeModel();

        // use tree-style loading when rows are loaded in chunks
        if (getTableRowChunkSize() > 0) {
            super.loadChildren();
            getViewerClient().displayLoadingMessage();
            loadCells();
            return;
        }

        if (getUserObject() == null) {
            return;
        }
        BusinessObjectIcon parent_icon = ((BusinessObjectTreeTableNodeData)getUserObject()).getIcon();
        Cursor tmp_cursor = getViewerClient().getCursorForClient();
        Table table = _model.getTable();
        // These returns happen before the wait cursor is set, so there is nothing to restore.
        if (parent_icon == null || table == null) {
            return;
        }
        BusinessObject object = parent_icon.getBusinessObject();
        IndentedTableRowList table_rows = null;
        TableCellList table_cells = null;
        TableColumnList columns = _model.getTableColumnList();
        int rows_column = 1;
        int row_count = 0;
        Image gif = (Image)ImageCache.getImage(new TypeGIFResource());

        try {
            Vector new_nodes = null;

            getViewerClient().setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            getViewerClient().displayLoadingMessage();
            table.open(getContext());

            table_rows =
                table.expandAndEvaluate(getContext(),
                                 getVisuals(),
                                 object,
                                 expandToRelationships(),
                                 expandFromRelationships());
            // This return still runs the finally block below.
            if (table_rows == null) {
                return;
            }

            // in case data isn't already in desired order, explicity sort it...
            sortRows(table_rows);

            Enumeration elements = table_rows.elements();
            while (elements.hasMoreElements()) {
                IndentedTableRow table_row = (IndentedTableRow)elements.nextElement();

                IndentedBusinessObject new_object;
                BusinessObjectIcon new_icon;
                BusinessObjectTreeTableNode new_node;
                BusinessObjectTreeTableNodeData table_data;
                IndentedRelationshipLink link = null;
                // Row 0 of an expandAndEvaluate result is always the expanded object itself.
                // sortRows keeps it there, and only later rows become child nodes.
                if (row_count > 0) {
                    // Row 0 is always the parent
                    Relationship relationship = table_row.getRelationship();
                    // Skip filtered relationships and objects
                    if (relationship.isFiltered() || table_row.getBusinessObject().isFiltered()) {
                        continue;
                    }

                    new_object = new IndentedBusinessObject(table_row.getBusinessObject(),
                                                            relationship,
                                                            table_row.isTo());

                    new_icon = constructIcon(getViewer(), new_object);
                    link = new IndentedRelationshipLink(getViewer(),
                                                        new_icon,
                                                        !new_object.isTo(),
                                                        relationship);
                    link.setToolTipText(relationship.getTip());
                    link.setCues(null,
                                 relationship.getForeground(),
                                 relationship.getHighlight(),
                                 relationship.getLineStyle());
                    new_icon.setLink(link);
                    new_node = (BusinessObjectTreeTableNode)createNode(new_icon, link);
                    table_data = (BusinessObjectTreeTableNodeData)new_node.getUserObject();
                } else if (row_count == 0 && load_parent) {
                    new_icon = parent_icon;
                    new_node = null;
                    table_data = (BusinessObjectTreeTableNodeData)getUserObject();
                 } else {
                    row_count++;
                    continue;
                }

                if (table_row != null) {
                    table_cells = table_row.getData();
                    if (table_cells != null) {
                        table_data.setRow(createRow(new_icon, link, table_cells));
                        // A child node is kept only when its row carried cell data. Rows without
                        // cells produce no node.
                        if (row_count > 0) {
                            if (new_nodes == null) {
                                new_nodes = new Vector();
                            }
                            new_nodes.addElement(new_node);
                        }
                    }
                }
                row_count++;
            }

            // Children are inserted at positions 0 to n-1 in sorted order, ahead of any children
            // this node already had.
            if (new_nodes != null) {
                // Sort the Nodes
                Vector sorted_nodes = sortNodes(new_nodes);

                int index = 0;
                elements = sorted_nodes.elements();
                while (elements.hasMoreElements()) {
                    BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)elements.nextElement();
                    insert(node, index++);
                }
            }
            _hasLoaded = true;

        } catch (MatrixException e) {
            // The node is marked loaded even when the expansion throws.
            error(e);
            _hasLoaded = true;
        } finally {
            // This runs after every early return inside try as well. The table is always closed,
            // with close errors ignored, and the cursor is put back.
            try {
               table.close(getContext());
            } catch (MatrixException e) {
            }
            getViewerClient().displayReadyMessage();
            getViewerClient().setCursorForClient(tmp_cursor);
        }

    }

    /**
     ** Create the proper number of slots for the row vector and initialize
     ** the cell class models
     **/
    protected void initializeModel()
    {
        // This runs once per model, while _types is still null. Column 0 is the tree column, and
        // every other column starts as unknown until createRow sees a typed value.
        if (_model._types == null) {
            _model._types = new Vector(_model.getColumnCount());
            _model._types.setSize(_model.getColumnCount());
            _model._types.setElementAt((treeTableModelClass == null) ? (treeTableModelClass = classForName("matrix.vui.TreeTableModel")) : treeTableModelClass, 0);
            for (int i = 1; i < _model.getColumnCount(); i++) {
                _model._types.setElementAt((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass, i);
            }
        }
    }

    /**
     ** Load children (which have been expanded via an expandFrom) into the tree.
     **
     ** @param              exp -- The expansion structure after expand from
     ** @exception          MatrixException if the operation fails
     **/
    public void loadStructure(Expansion exp)
        throws MatrixException
    {
        if (exp == null) {
            return;
        }
        ExpandRelationshipList relationships = exp.getRelationships();
        if (relationships == null || relationships.size() == 0) {
            return;
        }
        // The walk starts at level 1, with this node as the parent of every level-1 relationship.
        int current_level = (short)1;
        BusinessObjectTreeNode current_parent = this;
        BusinessObjectTreeNode last_added = null;
        Stack parents = new Stack();

        _subTreeNodes = null;

        // parse structure and add each node
        Enumeration elements = relationships.elements();
        while (elements.hasMoreElements()) {
            ExpandRelationship rel = (ExpandRelationship)elements.nextElement();
            // Levels form a depth-first list. A level one deeper than the current level makes the
            // last added node the new parent, and the old parent is pushed. For example, the
            // levels 1,1,2,3,2,1 give two roots, then a child of the second root, then a
            // grandchild, then another child, then a third root.
            if (rel.getLevel() == current_level+1) {
                // parent is last added
                parents.push(current_parent);
                current_parent = last_added;
                current_level++;
            } else if (rel.getLevel() < current_level && rel.getLevel() > 0) {
                // parent deeper in stack
                while (current_level > rel.getLevel()) {
                    current_parent = (BusinessObjectTreeNode)parents.pop();
                    current_level--;
                }
            } else if (rel.getLevel() == current_level) {
                // nothing to do. sibling of last-added
                // should have current_parent set
            } else {
                // A level of 0 or less, or a jump of more than one level deeper, cannot be placed
                // in the tree, so the whole load fails.
                throw new MatrixException(StringResource.format(
                    CommonErrorStringResource.getString("CantLoadRelationships", getContext().getLocale()),
                        "type", getBusinessObject().getTypeName(),
                        "name", getBusinessObject().getName(),
                        "revision", getBusinessObject().getRevision()));
            }

            // A null parent means the node above was filtered or did not touch its parent. Its
            // whole subtree is skipped, and last_added is not updated.
            if (current_parent == null) {
                continue;
            }
            // Nodes are marked loaded as they are added, so expanding them later does not query
            // the database again.
            last_added = current_parent.addExpandRelationship(rel);
            if (last_added != null) {
                if (_subTreeNodes == null) {
                    _subTreeNodes = new Vector();
                }
                _subTreeNodes.addElement(last_added);
                last_added._hasLoaded = true;
            }
        }
        _hasLoaded = true;
        ((BusinessObjectIndentedTableViewer)getViewer()).setExpandFromCache(true);

        // now populate the columns
        loadCells();
        delayedExpandSubTreeNodes();
    }

    /**
     ** Load the values into the table cells from an IndentedTableRow
     **
     ** @param            tree_node The tree node of table cells to populate
     ** @param            table_row The IndetntedTableRow of cells values
     **/
    public void loadCells(BusinessObjectTreeTableNode tree_node, TableRow table_rows)
    {
        tree_node.modifyRow(table_rows);
    }

    /**
     ** Load the values into the table cells from an older IndentedTableRowList
     **
     ** @param              tree_nodes The Tree Node List of table cells to populate
     ** @param              table_rows The IndetntedTableRowList of cells values
     **/
    public void loadCells(Vector tree_nodes, IndentedTableRowList table_rows)
    {
        // The trees have been built with the same sorted list as the IndentedTableRowList
        Enumeration enum_table_rows = table_rows.elements();
        Enumeration enum_tree_nodes = tree_nodes.elements();
        // Nodes and rows are paired by position, because both were built from the same ordered
        // list. A row is applied only when its object id matches the node at the same position,
        // and mismatched pairs are skipped, not searched for.
        while (enum_table_rows.hasMoreElements()) {
            IndentedTableRow itr = (IndentedTableRow)enum_table_rows.nextElement();
            BusinessObjectTreeTableNode tn = (BusinessObjectTreeTableNode)enum_tree_nodes.nextElement();
            BusinessObject bo = itr.getBusinessObject();
            String bo_id = bo.getObjectId();
            if (bo_id.equals(tn.getBusinessObject().getObjectId())) {
                tn.modifyRow(itr);
            }
        }
        
        // During a long task only a repaint is done. The full arrange waits until the task
        // finishes.
        if (getViewer().getLongTask() != null) {
            
            getViewer().getTable().repaint(0);
        } else {
            delayedArrange();
        }
        
    }

    /**
     ** Load the columns for the given tree nodes via an mql table call
     **
     ** @param             tree_nodes a Vector of BusinessObjcetTreeTableNodes to be filled in
     **/
    public void loadCells(Vector tree_nodes)
    {
        // Only one table task runs at a time. Requests made while one is running are dropped.
        if (getViewer().getLongTask() != null) {
            return;
        }
        RelationshipList relationships = new RelationshipList();
        BusinessObjectTreeTableNode root = null;
        Vector nodes = new Vector();
        Enumeration elements = tree_nodes.elements();
        while (elements.hasMoreElements()) {
            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)elements.nextElement();
            // The root has no relationship to evaluate, so it is kept apart and evaluated on its
            // own. The relationships list and nodes stay index-aligned for the task.
            if (!node.isRoot()) {
                relationships.addElement(node.getRelationship());
                nodes.addElement(node);
            } else {
                root = node;
            }
        }

        TableTask task = new TableTask(getContext(), relationships, root, nodes);
        task.addClient(this);
        // A progress monitor is shown only when there is a dialog client. The task runs either
        // way.
        if (getDialogClient() != null) {
            new LongTaskMonitor(task,
                                getContext(),
                                getDialogClient(),
                                CommonMessageStringResource.getString("Loading", getContext().getLocale()));
        }
        task.start();
    }

    /**
     ** Loads the detailed information in the cells of this node. This is called after the
     ** structure is loaded.
     ** Loads the table row list into the column cells of this node
     **/
    public void loadCells()
    {
        int node_count = 0;
        Vector tree_nodes = new Vector();
        // The breadth-first walk includes this node itself, so its own row is loaded too.
        Enumeration tree_elements = breadthFirstEnumeration();
        while (tree_elements.hasMoreElements()) {
            try {
                BusinessObjectTreeTableNode tn = (BusinessObjectTreeTableNode)tree_elements.nextElement();
                if (tn != null) {
                    tree_nodes.addElement(tn);
                }
            } catch (ClassCastException E) {
                // skip nodes that are not table nodes
            }
        }
        if (!tree_nodes.isEmpty()) {
            loadCells(tree_nodes);
        }
    }
    
    /**
     ** Expand all levels, and load the necessary cell data for this entire subtree
     **/
    public void expandAll()
    {
        if (getTableRowChunkSize() > 0) {
            super.expandAll();
            return;
        }

        Expansion exp = null;
        Cursor tmp_cursor = getViewerClient().getCursorForClient();
        getViewerClient().setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getViewerClient().displayLoadingMessage();

        try {
            // The object is opened before expandTable, and the expansion uses the active table's
            // name.
            getBusinessObject().open(getContext(), getVisuals());
            exp = getBusinessObject().expandTable(getContext(), _model.getTable().getName(), getVisuals());
            if (exp != null) {
                loadStructure(exp);
            }
        } catch (MatrixException e) {
            error(e);
            // This return still runs the finally block, which clears the expand-all flag, marks
            // the node loaded, restores the cursor and arranges even when the expansion fails.
            return;
        } finally {
            try {
                getBusinessObject().close(getContext());
            } catch (MatrixException e) {
            }
            setExpandAllFlag(false);
            _hasLoaded = true;
            getViewerClient().setCursorForClient(tmp_cursor);
            delayedArrange();
        }
    }

    /**
     ** This is called after the structure is loaded.
     **/
    protected void delayedArrange()
    {
        // The arrange is posted to the event thread so it runs after the current structure changes
        // are finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getViewerClient().getViewer().arrange();
            }
        });
    }

    /**
     ** This is called by loadCells to fill in the cell data. This version
     ** is called when a new business object was expanded from the current object.
     **
     ** @param             tableRow an indented table row containing the information value list
     **/
    public void modifyRow(IndentedTableRow tableRow)
    {
        if (tableRow == null) {
            return;
        }
        TableCellList cell_list = (TableCellList)tableRow.getData();
        if (cell_list == null) {
            return;
        }
        BusinessObjectTreeTableNodeData data = (BusinessObjectTreeTableNodeData)getUserObject();

        // the icon is already built. It may have changed version number or revision.
        BusinessObjectIcon base = data.getIcon();
        // Revision or version may differ from the cached object, so the icon and link are
        // repointed at the evaluated data.
        base.setBusinessObject(tableRow.getBusinessObject());
        // the link is already built. It may have different title or hints
        IndentedRelationshipLink link = data.getLink();
        link.setRelationship(tableRow.getRelationship());

        // The new row is built before the old one is released, so a null result leaves the current
        // cells in place.
        Vector new_row = createRow(base, link, cell_list);

        // Fill in the cells
        if (new_row != null) {
            Vector old_row = data.getRow();
            if (old_row != null) {
                // Return any borrowed cell values
                BusinessObjectTableCellPool.returnRow(old_row);
            }
            data.setRow(new_row);
        }
    }

    /**
     ** This method is part of the building of the tree from an expandTable call
     ** requested by the UI. The expandTable result is in the expansion, and is
     ** already sorted.
     **
     ** Add an expand relationship, if it works...
     **
     ** @param             expr the relationship between this object and another object
     ** @return            A BusinessObjectTreeNode whose parent is the current node.
     **
     ** @see               matrix.common.BusinessObjectNode
     ** @see               matrix.db.ExpandRelationship
     **/
    public BusinessObjectTreeNode addExpandRelationship(ExpandRelationship expr)
    {
        // Skip filtered relationships
        if (expr.isFiltered()) {
            return null;
        }

        IndentedBusinessObject newObject;
        BusinessObject obj = getBusinessObject();
        String o_id = obj.getObjectId();

        // If the current business object is the "to", then the other business object is the "from"
        if (o_id.equals(expr.getTo().getObjectId())) {
            // Skip filtered objects
            if (expr.getFrom().isFiltered()) {
                return null;
            }
            newObject = new IndentedBusinessObject(expr.getFrom(), expr, true);
        } else if (o_id.equals(expr.getFrom().getObjectId())) { // the current business object is the "from"
            // Skip filtered objects
            if (expr.getTo().isFiltered()) {
                return null;
            }
            newObject = new IndentedBusinessObject(expr.getTo(), expr, false);
        } else {
            return null;
        }

        BusinessObjectIcon newIcon = constructIcon(getViewer(), newObject);
        IndentedRelationshipLink newLink = new IndentedRelationshipLink(getViewer(), newIcon, !newObject.isTo(), expr);
        newLink.setToolTipText(expr.getTip());
        newLink.setCues(null,
                        expr.getForeground(),
                        expr.getHighlight(),
                        expr.getLineStyle());

        BusinessObjectTreeTableNode newNode = (BusinessObjectTreeTableNode)createNode(newIcon, newLink);
        BusinessObjectTreeTableNodeData table_data = (BusinessObjectTreeTableNodeData)newNode.getUserObject();
        if (expr.getTableCells() != null) {
           Vector new_row = createRow(newIcon, newLink, expr.getTableCells());
           table_data.setRow(new_row);
        }

        // add new entry in sorted order
        String newTitle = newNode.getIcon().getTitle();
        int newIndex = 0;
        // find index of next child to the "right" of this node
        if (children != null) {
            Enumeration elements = children.elements();
            while (elements.hasMoreElements()) {
                BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)elements.nextElement();
                String title = node.getIcon().getTitle();
                if (title.compareTo(newTitle) > 0) {
                    break;
                }
                newIndex++;
            }
        }
        insert(newNode, newIndex);

        return newNode;
    }

    /**
     ** This is called by loadCells to fill in the cell data. This version
     ** is called when an object is in the structure and had already been displayed,
     ** because it is the current node at a lower level.
     **
     ** @param             tableRow the table row containing the information value list
     **/
    public void modifyRow(TableRow tableRow)
    {
        if (tableRow == null) {
            return;
        }
        TableCellList cell_list = (TableCellList)tableRow.getData();
        if (cell_list == null) {
            return;
        }

        BusinessObjectTreeTableNodeData data = (BusinessObjectTreeTableNodeData)getUserObject();
        BusinessObjectIcon included_icon = data.getIcon();
        included_icon.setBusinessObject(tableRow.getBusinessObject());

        Vector new_row = createRow(included_icon, cell_list);

        if (new_row != null) {
            Vector old_row = data.getRow();
            if (old_row != null) {
                // Return any borrowed cell values
                BusinessObjectTableCellPool.returnRow(old_row);
            }
            data.setRow(new_row);
        }
    }

    /**
     ** This is called by modifyRow to get the Vector containing cell data.
     **
     ** @param             base included business object icon
     ** @param             cell_list a 'table' row, represented as a list of cells
     ** @return              a Vector of table data, aligned to the columns
     **/
    protected Vector createRow(BusinessObjectIcon base,
                               TableCellList cell_list)
    {
        return createRow(base, null, cell_list) ;
    }

    /**
     ** This is called by modifyRow to get the Vector containing cell data.
     **
     ** @param             base included business object icon
     ** @param             link between parent and included
     ** @param             cell_list a 'table' row, represented as a list of cells
     ** @return              a Vector of table data, aligned to the columns
     **/
    protected Vector createRow(BusinessObjectIcon base,
                               IndentedRelationshipLink link,
                               TableCellList cell_list)
    {
        if (cell_list == null) {
            return null;
        }
        // Cells fill columns 1 through cell_list.size(), because column 0 always holds the icon.
        // For example, a list of 3 cells fills columns 1, 2 and 3, and any further columns stay
        // null. The matching TableColumn sits one index lower, at rows_column-1, because the
        // table's column list has no entry for the icon column.
        int next_column = cell_list.size()+1;
        Vector new_row = new Vector(_model.getColumnCount());
        new_row.setSize(_model.getColumnCount());

        // column 0 is the icon
        new_row.setElementAt(base, 0);

        TableColumnList columns = _model.getTableColumnList();
        int rows_column = 1;
        for (Enumeration e = cell_list.elements(); e.hasMoreElements() && rows_column < next_column && columns != null; rows_column++) {
            TableCell cell = (TableCell)e.nextElement();
            String value = cell.getValue();

            TableColumn col = (TableColumn)columns.elementAt(rows_column-1);

            // An empty string counts as unknown unless the cell is a string cell, so empty
            // numbers, dates and booleans show as unknown cells rather than failing to parse.
            if (cell.isUnknown() ||
                value == null ||
                (value.length() == 0 && !cell.isString())) {
                // The value is actually "unknown"
                BusinessObjectTableUnknownCell unknown = BusinessObjectTableCellPool.borrowUnknownCell(base, link);
                unknown.setEditable(cell.isEditable());
                new_row.setElementAt(unknown, rows_column);
                // An unknown cell only claims the column class when no class is set yet. It never
                // replaces a concrete class set by an earlier row.
                if (_model._types.elementAt(rows_column) == null) {
                    _model._types.setElementAt((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass, rows_column);
                }
            } else if (cell.isString()) {
                BusinessObjectTableStringCell string_cell = BusinessObjectTableCellPool.borrowStringCell(base, link);
                string_cell.setValue(value);
                string_cell.setEditable(cell.isEditable());
                new_row.setElementAt(string_cell, rows_column);

                // A column's class is set by the first cell that gives it a concrete type, and a
                // column that only had the unknown class so far is upgraded. Once a column has a
                // concrete class, later cells of other kinds leave it as it is.
                if (_model._types.elementAt(rows_column) == null ||
                    _model._types.elementAt(rows_column) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass)) {
                    _model._types.setElementAt((stringCellClass == null) ? (stringCellClass = classForName("matrix.common.BusinessObjectTableStringCell")) : stringCellClass, rows_column);
                }
            } else if (cell.isDateTime()) {
                BusinessObjectTableDateTimeCell date_cell = 
                    BusinessObjectTableCellPool.borrowDateTimeCell(base, link);
                date_cell.setStringValue(value);
                date_cell.setTimeValue(cell.getTimeValue());
                date_cell.setEditable(cell.isEditable());
                new_row.setElementAt(date_cell, rows_column);

                if (_model._types.elementAt(rows_column) == null ||
                    _model._types.elementAt(rows_column) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass)) {
                    _model._types.setElementAt((dateTimeCellClass == null) ? (dateTimeCellClass = classForName("matrix.common.BusinessObjectTableDateTimeCell")) : dateTimeCellClass, rows_column);
                }
            } else if (cell.isInteger()) {
                // The value must parse as a long here. Empty or unknown values never reach this
                // branch, because they were caught by the unknown test above.
                Long long_value = new Long(value);
                BusinessObjectTableIntegerCell integer_cell = BusinessObjectTableCellPool.borrowIntegerCell(base, link);
                integer_cell.setValue(long_value.longValue());
                integer_cell.setEditable(cell.isEditable());
                new_row.setElementAt(integer_cell, rows_column);

                if (_model._types.elementAt(rows_column) == null ||
                    _model._types.elementAt(rows_column) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass)) {
                    _model._types.setElementAt((integerCellClass == null) ? (integerCellClass = classForName("matrix.common.BusinessObjectTableIntegerCell")) : integerCellClass, rows_column);
                }
            } else if (cell.isReal()) {
                BusinessObjectTableRealCell real_cell = BusinessObjectTableCellPool.borrowRealCell(base, link);
                real_cell.setValue(value);
                real_cell.setEditable(cell.isEditable());
                new_row.setElementAt(real_cell, rows_column);

                if (_model._types.elementAt(rows_column) == null ||
                    _model._types.elementAt(rows_column) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass)) {
                    _model._types.setElementAt((realCellClass == null) ? (realCellClass = classForName("matrix.common.BusinessObjectTableRealCell")) : realCellClass, rows_column);
                }
            } else if (cell.isBoolean()) {
                // new Boolean(String) gives true only for "true" in any letter case. Every other
                // text becomes false.
                Boolean bool_value = new Boolean(value);
                BusinessObjectTableBooleanCell bool_cell = BusinessObjectTableCellPool.borrowBooleanCell(base, link);
                bool_cell.setValue(bool_value.booleanValue());
                bool_cell.setEditable(cell.isEditable());
                new_row.setElementAt(bool_cell, rows_column);

                if (_model._types.elementAt(rows_column) == null ||
                    _model._types.elementAt(rows_column) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass)) {
                    _model._types.setElementAt((booleanCellClass == null) ? (booleanCellClass = classForName("matrix.common.BusinessObjectTableBooleanCell")) : booleanCellClass, rows_column);
                    // The boolean editor is loaded only when the column first becomes boolean, not
                    // once for every row.
                    getViewer().loadBooleanEditor(rows_column, col.getAttributeName());
                }
            }
        }
        return new_row;
    }

    /**
     ** Sorts the nodes in the expandTable (via expand (root, true))
     **
     ** @param             rowList the root node and children from expand (self,true)
     **/
    private void sortRows (IndentedTableRowList rowList)
    {
        if (rowList != null && rowList.size() > 1) {

            // pull the root out of the list
            IndentedTableRow rootRow = (IndentedTableRow)rowList.elementAt(0);
            rowList.removeElementAt(0);

            // sort the rest of the list
            rowList.sort();

            // put root back into list at the beginning
            rowList.insertElementAt(rootRow, 0);
        }
    }

    /**
     ** Sorts the children table elements by Column Number
     **
     **
     ** @return the sorted nodes
     **/
    private Vector sortNodes (Vector nodes)
    {
        SortTracker sortTracker = getViewer().getSortTracker();

        // Sorting happens only for a sort column inside 0..columnCount-1. Otherwise the nodes keep
        // their evaluated order.
        if (sortTracker != null && sortTracker.getSortColumn() >= 0 && sortTracker.getSortColumn() <= (_model.getColumnCount()-1)) {

            // sort the list
            NodeTableModel nodeTableModel = new NodeTableModel(nodes);
            NodeTableSorter nodeTableSorter = new NodeTableSorter(this, nodeTableModel);
            nodeTableSorter.sortByColumn(sortTracker.getSortColumn(),sortTracker.isSortedAscending());

            Vector sortedNodes = new Vector();
            // getNodeAt maps each sorted position back to the model row, so this list holds the
            // nodes in display order.
            for (int j=0; j<nodeTableSorter.getRowCount() ; j++) {
                sortedNodes.insertElementAt(nodeTableSorter.getNodeAt(j),j);
            }
            return sortedNodes;
        }
        return nodes;
    }

 
    /**
     ** Sorts the children table elements by Column Number
     **/
    protected void sortChildren (int columnNumber, boolean ascending)
    {
        // Sorting needs loaded children, and it checks that the first child is a table node.
        // NodeTableModel stops collecting at the first child that is not one.
        if (_hasLoaded && super.getChildCount() > 0 && children.elementAt(0) != null && children.elementAt(0) instanceof BusinessObjectTreeTableNode) {
            BusinessObjectTreeTable businessObjectTreeTable = (BusinessObjectTreeTable)this.getViewer().getTable();
            businessObjectTreeTable.getTree();


            NodeTableModel nodeTableModel = new NodeTableModel();
           
            NodeTableSorter nodeTableSorter = new NodeTableSorter(this, nodeTableModel);
            nodeTableSorter.sortByColumn(columnNumber,ascending);

            Vector sortedChildren = new Vector();
            for (int j=0; j<nodeTableSorter.getRowCount() ; j++) {
                sortedChildren.insertElementAt(nodeTableSorter.getNodeAt(j),j);
            }
                        
            int [] ci = new int[children.size()];
            Object [] cc = new Object[children.size()];
            int i;
            for (i=0; i < children.size(); i++) {
                ci[i] = i;
                cc[i] = children.elementAt(i);
            }
            // Listeners are told that every old child was removed, then the children vector is
            // swapped, then every child is reported inserted at its new index.
            _model.fireTreeNodesRemoved(this, getPath(),ci, cc);

            // Reassigned the Children
            children = sortedChildren ;

            for (i=0; i < children.size(); i++) {
                ci[i] = i;
                cc[i] = children.elementAt(i);
            }
            _model.fireTreeNodesInserted(this, getPath(), ci, cc);
        }
        
        return;
    }    

    /**
     ** Set the table model
     **
     ** @param             model the table model for the JTable
     **/
    public void setModel(BusinessObjectTreeTableModel model)
    {
        _model = model;
    }

    /**
     ** Get the cell value (or icon) at the given column index
     **
     ** @param             column the column for the specified value
     **/
    public Object getValueAt(int column)
    {
        BusinessObjectTreeTableNodeData data = (BusinessObjectTreeTableNodeData)getUserObject();
        Vector row = data.getRow();
        if (row == null) {
            return null;
        }
        // Returns null before a row exists. A column at or past the row's size throws
        // ArrayIndexOutOfBoundsException.
        return (Object)row.elementAt(column);
    }

    /**
     ** Get the cell value vector (or icon) at the given column index
     **
     ** @return            A Vector of values
     **/
    public Vector getRow()
    {
       BusinessObjectTreeTableNodeData data = (BusinessObjectTreeTableNodeData)getUserObject();
       if (data != null) {
          return data.getRow();
       }
       return null;
    }

     /**
     ** Get the cell editable state at the given column index
     **
     ** @param              columnIndex -- The index of the editable cell
     ** @see                javax.swing.table.TableModel#isCellEditable(int, int)
     **/
    public boolean isCellEditable(int columnIndex)
    {
        Object cell = getValueAt(columnIndex);
        // The icon in column 0, and empty slots, are never editable.
        if (cell instanceof BusinessObjectTableCell) {
            return ((BusinessObjectTableCell)cell).isEditable();
        }
        return false;
    }

    /**
     ** Create a new node, and pass along of the table model
     ** Called when an object other than the current object is expanded.
     **
     ** @param             icon the icon for the new node
     ** @param             link the relationship between the new node and a parent
     ** @return            The child node of this node, below the link
     ** @see               BusinessObjectTreeNode
     ** @see               IndentedRelationshipLink
     **/
    protected BusinessObjectTreeNode createNode(BusinessObjectIcon icon, IndentedRelationshipLink link)
    {
        BusinessObjectTreeTableNode node = new BusinessObjectTreeTableNode(icon, link, getViewer());
        // Children share this node's model, so column classes stay common to the whole tree.
        node.setModel(_model);

        return node;
    }


   /**
    * Examine a string containing newlines and return the longest
    * single line in the string.
    *
    * @param  value The string to be examined for newlines.
    */
    protected String getLongestLine(String value)
    {
        // Consecutive newlines produce no empty tokens. Ties keep the first line, and a string
        // without any characters other than newlines gives "". For example, "ab\ncde\nfg" returns
        // "cde".
        StringTokenizer nlTokens = new StringTokenizer(value, "\n");
        String longestLine = null;
        int longestSize = 0;
        while (nlTokens.hasMoreElements()) {
            String tmpVal = (String)nlTokens.nextElement();
            if (tmpVal.length() > longestSize) {
                longestSize = tmpVal.length();
                longestLine = new String(tmpVal);
            }
        }
        if (longestLine == null) {
            longestLine = new String("");
        }

        return longestLine;
    }

    public int getTableRowChunkSize()
    {
        // A viewer client of an unexpected type raises ClassCastException here, and the default of
        // 100 rows per chunk is used.
        try {
            return getViewerClient().getTableRowChunkSize();
        } catch (ClassCastException e) {
            // fall back to the default chunk size
        }
        return 100;
    }

    /**
     ** Get a modified visuals object appropriate for expansions. Only expand-specific
     ** aspects of the original visuals are retained.
     **
     ** @return the visuals object to be used for table evaluation
     **/
    protected Visuals getExpandVisuals()
    {
        if (getVisuals() == null) {
            return null;
        }
        // Only expand-related settings are kept. Views, tool sets, tables, tips and cues are
        // cleared on the new Visuals, and the result is null when there are no visuals.
        Visuals tmp_visuals = new Visuals(getVisuals());
        tmp_visuals.setViews(null);
        tmp_visuals.setToolSets(null);
        tmp_visuals.setTables(null);
        tmp_visuals.setTips(null);
        tmp_visuals.setCues(null);

        return tmp_visuals;
    }

    /**
     ** Get the viewer containing this node. If it is not a BusinessObjectIndentedTableViewer
     **  an exception will be called
     **/
    public BusinessObjectIndentedTableViewer getViewer()
    {
        // Throws ClassCastException when the node sits in any other kind of viewer.
        return (BusinessObjectIndentedTableViewer)_objectViewer;
    }

    /**
     ** Check each node in the list of tree nodes to make sure the JTable and Tree
     ** are completely built
     **/
    protected boolean nodesOk (Vector tree_nodes)
    {
        if (tree_nodes == null) {
            // Returns false for a null list or when any node has been destructed. Loading into
            // such nodes is then skipped.
            return false;
        }
        Enumeration elements = tree_nodes.elements();
        while (elements.hasMoreElements()) {
            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)elements.nextElement();
            if (node.hasDestructed()) {
                return false;
            }
        }
        return true;
    }

    //********************************************************************************
    // LongTaskClient
    //********************************************************************************
    /**
     ** Called when the task is starting.
     **
     ** @param             max the maximum value of the LongTask's value range
     ** @param             min the minimum value of the LongTask's value range
     **
     ** @see               LongTaskClient#taskStarting(LongTask, int, int)
     **/
    public void taskStarting(LongTask actual_task, int min, int max)
    {
        // While a long task is set, getChildCount builds no nodes, loadCells(Vector) starts no new
        // task, and row loads only repaint.
        getViewer().setLongTask(actual_task);
    }

    /**
     ** Called to notify this Client of progress in the running task.
     **
     ** @param             interim_result the partial result obtained in the period since
     **                                   the last call to this method.
     ** @param             percent_complete the percent of the task complete
     **
     ** @see               LongTaskClient#taskProgress(LongTask, Object, int)
     **/
    public void taskProgress(LongTask actual_task,
                             Object interim_result,
                             int percent_complete)
    {
        // Do nothing, we don't have anything to show on screen
    }

    /**
     ** Called to notify this Client that the task is finished.
     **
     ** @param             system_result the final result obtained from the task
     **
     ** @see               LongTaskClient#taskFinished(LongTask, Object)
     **/
    public void taskFinished(LongTask actual_task, Object system_result)
    {
        // On failure the long task is cleared at once, and no cells are loaded.
        TableTaskResult result = (TableTaskResult)system_result;
        if (result.getMatrixException() != null) {
            getViewerClient().error(result.getMatrixException());
            getViewerClient().displayReadyMessage();
            getViewer().setLongTask(null);
            return;
        }

        Cursor tmp_cursor = getViewerClient().getCursorForClient();
        getViewerClient().setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getViewerClient().displayLoadingMessage();

        // The root was evaluated as a one-object list, so its row is element 0.
        if (result.getRoot() != null && result.getRootRow() != null) {
            TableRow table_row = (TableRow)result.getRootRow().elementAt(0);
            loadCells(result.getRoot(), table_row);
        }
        // Row results are applied only when no node in the list has been destructed in the
        // meantime. Otherwise they are dropped.
        if (result.getNodes() != null && result.getRows() != null && nodesOk(result.getNodes())) {
            loadCells(result.getNodes(), result.getRows());
        }
        getViewer().refreshTipsAndCues();
        getViewer().arrange();
        getViewer().getTable().repaint(200);

        getViewerClient().setCursorForClient(tmp_cursor);
        // invokeLater runs after events already queued, so first-screen updates posted by the task
        // still see the task as running and only repaint.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getViewer().setLongTask(null);
            }
        });
        System.gc();
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
        }
        
    }

    class TableTask
        extends LongTask
    {
        private Visuals _visuals;
        private RelationshipList _relationships;
        private BusinessObjectTreeTableNode _root;
        private Vector _nodes;
        private Context _context;

        public TableTask(Context context,
                         RelationshipList relationships,
                         BusinessObjectTreeTableNode root,
                         Vector nodes)
        {
           _context = context;
           _relationships = relationships;
           _root = root;
           _nodes = nodes;
        }

        public Object doWork()
        {
            final Cursor tmp_cursor = getViewerClient().getCursorForClient();
            final int initial_load_screen_size = 60;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getViewerClient().displayLoadingTableMessage();
                }
            });
            TableTaskResult result = new TableTaskResult();
            Table table = null;
            // Progress runs from 0 to the number of nodes plus one for the root. It is reported as
            // the count of rows returned so far.
            int total_nodes = _nodes.size();
            if (_root != null) {
                total_nodes++;
            }
            notifyStarting(0, total_nodes);
            try {
                IndentedTableRowList get_next_rows;
                IndentedTableRowList rows = new IndentedTableRowList();
                Vector nodes = new Vector();
                TableRowList root_row = null;

                // a) evaluate node list
                // b) update viewer with fast populate
                table = BusinessObjectTreeTableNode.this.getVisuals().getTables().getActive();
                if (table != null) {
                    table.open(_context);
                    if (_root != null) {
                        BusinessObjectList single_root = new BusinessObjectList();
                        single_root.addElement(_root.getBusinessObject());
                        root_row = table.evaluate(getContext(),
                                                  getViewerClient().getVisuals(),
                                                  single_root);
                        final TableRowList first_root_row = root_row;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                loadCells(_root, (TableRow)first_root_row.elementAt(0));
                            }
                        });
                    }
                    if (!_relationships.isEmpty()) {
                        int screen_count = 0;
                        int nodes_count = 0;
                        boolean first_screen = false;
                        Enumeration relationships = _relationships.elements();
                        // The relationships and the nodes are walked in step. Entry i of each
                        // refers to the same child, as built by loadCells(Vector).
                        Enumeration visible_nodes = _nodes.elements();
                        while (relationships.hasMoreElements()) {
                            Vector new_nodes =  null;
                            if (!first_screen) {
                                new_nodes = new Vector();
                            }
                            RelationshipList chunk = null;
                            // Each evaluate call covers at most getTableRowChunkSize
                            // relationships.
                            for (int i=0; i<getTableRowChunkSize() && relationships.hasMoreElements(); i++) {
                                if (chunk == null) {
                                    chunk = new RelationshipList();
                                }
                                chunk.addElement(relationships.nextElement());
                                Object node = visible_nodes.nextElement();
                                nodes.addElement(node); // All nodes
                                if (!first_screen) {
                                    new_nodes.addElement(node); // Just nodes for the first-screen update
                                }
                            }

                            // Call evaluate
                            get_next_rows = table.evaluate(getContext(),
                                                           getViewerClient().getVisuals(),
                                                           chunk);
                            // A null result ends the evaluation, and the rows gathered so far are
                            // still reported.
                            if (get_next_rows == null) {
                                break;
                            }
                            Enumeration elements = get_next_rows.elements();
                            while (elements.hasMoreElements()) {
                                rows.addElement(elements.nextElement()); // All rows
                            }
                            nodes_count += get_next_rows.size();
                            // While first_screen is false, each chunk's nodes and rows are posted
                            // to the event thread as soon as they arrive, so visible rows fill in
                            // before the whole evaluation finishes.
                            if (!first_screen) {
                                first_screen = (screen_count > initial_load_screen_size) ? true : false;
                                // Update the UI on first screen while we continue evaluation
                                final Vector n = new_nodes;
                                final IndentedTableRowList r = get_next_rows;
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        // The check runs on the event thread, where the tree may
                                        // have been rebuilt since the chunk was queued.
                                        if (nodesOk(n)) {
                                            loadCells(n, r);
                                        }
                                    }
                                });
                            }
                            notifyProgress(null, nodes_count);
                            // The short sleep between chunks lets the event thread run queued
                            // updates. An interrupt, or an interrupted task, stops the loop and
                            // keeps the partial results.
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException ex) {
                                break;
                            }
                            if (isInterrupted()) {
                                break;
                            }
                        }
                    }
                }
                // Results are set after a normal end or a break, so a cancelled task still
                // delivers what it evaluated.
                result.setRoot(_root, root_row);
                result.setNodes(nodes);
                result.setRows(rows);

            } catch (MatrixException ex) {
                result.setMatrixException(ex);
            } finally {
                // Pause briefly, report the result, then close the table and disconnect
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                }
                // The finished notice is sent before the table is closed and the context
                // disconnected, and it is sent even when evaluation threw.
                notifyFinished(result);
                try {
                    if (table != null) {
                        table.close(getContext());
                    }
                    getContext().disconnect();
                } catch (MatrixException ex) {
                }
            }
            return result;
        }

        public RelationshipList nextRelationships(Enumeration elements)
        {
            // Returns null when the enumeration is already exhausted, otherwise up to one chunk of
            // relationships.
            RelationshipList chunk = null;
            for (int i=0; i<getTableRowChunkSize() && elements.hasMoreElements(); i++) {
                if (chunk == null) {
                    chunk = new RelationshipList(getTableRowChunkSize());
                }
                chunk.addElement(elements.nextElement());
            }
            return chunk;
        }


        public void doFinished()
        {
        }
    }

    /**
     * When the exception is set, the row and node fields are left at null.
     */
    class TableTaskResult
    {
       private IndentedTableRowList _rowList = null;
       private TableRowList _rootRowList = null;
       private Vector _nodes = null;
       private BusinessObjectTreeTableNode _root = null;
       private MatrixException _ex = null;

       public TableTaskResult()
       {
       }

       public void setRows(IndentedTableRowList rowList) {
           _rowList = rowList;
       }

       public void setRoot(BusinessObjectTreeTableNode root, TableRowList _rowList) {
           _rootRowList = _rowList;
           _root = root;
       }

       public void setNodes (Vector nodes) {
           _nodes = nodes;
       }

       public void setMatrixException(MatrixException ex) {
           _ex = ex ;
       }

       public IndentedTableRowList getRows() {
           return _rowList;
       }

       public TableRowList getRootRow() {
           return _rootRowList;
       }

       public BusinessObjectTreeTableNode getRoot() {
           return _root;
       }

       public Vector getNodes () {
           return _nodes;
       }             
       
       public MatrixException getMatrixException() {
           return _ex;
       }
    }    
    
    // Sorter for the child nodes
    public static class NodeTableSorter extends BusinessObjectTableSorter
    {

        private final BusinessObjectTreeTableNode node ;

        /**
         * Sets the model of the BusinessObjectTableSorter
         *
         *@param  nodeModel  Model to set
         */
        public NodeTableSorter(BusinessObjectTreeTableNode node, NodeTableModel nodeModel)
        {
            super(nodeModel);
            this.node = node ;
        }

        /**
         * Method getNodeAt.
         * @param rowIndex
         * @return Object
         */        
        public BusinessObjectTreeTableNode getNodeAt(int rowIndex)
        {
            // mapRow turns a sorted position into the row index of the unsorted model.
            return (BusinessObjectTreeTableNode)((NodeTableModel)model).getNodeAt(mapRow(rowIndex));
        }

        /**
         * BusinessObjectTableSorter overrides the following method since we
         * sort this control's JTable in code rather than asking the user
         * to click on the header cells.
         *
         *@param  table  ignored
         */
        public void addMouseListenerToHeaderInTable(JTable table) { }        
    }
    
    // A Table Model to handle the list of children after sorting
    // Anything not supported returns null
    class NodeTableModel implements TableModel
    {
        BusinessObjectTreeTableNode _node ;
        Vector _children = null;
        int _rowCount = 0;
        
        /**
         * Collection stops at the first child that is not a table node, so only children before it
         * are counted. With no children, _children stays null and every lookup returns null.
         */
        public NodeTableModel()
        {
           _node = BusinessObjectTreeTableNode.this ;
           
           Enumeration nodes = _node.children();
           while (nodes.hasMoreElements()){
                if (_children == null) {
                    _children = new Vector();
                }
                BusinessObjectTreeTableNode node = null;
                DefaultMutableTreeNode mutableNode = (DefaultMutableTreeNode)nodes.nextElement();
                if (mutableNode instanceof BusinessObjectTreeTableNode) {
                    node = (BusinessObjectTreeTableNode)mutableNode;
                } else {
                    return;
                }
                _children.addElement(node);
                _rowCount++;                        
            } 
        }

        public NodeTableModel(Vector sortedNodes)
        {
           _node = BusinessObjectTreeTableNode.this ;
           
           Enumeration nodes = sortedNodes.elements();
           while (nodes.hasMoreElements()){
                if (_children == null) {
                    _children = new Vector();
                }
                BusinessObjectTreeTableNode node = null;
                DefaultMutableTreeNode mutableNode = (DefaultMutableTreeNode)nodes.nextElement();
                if (mutableNode instanceof BusinessObjectTreeTableNode) {
                    node = (BusinessObjectTreeTableNode)mutableNode;
                } else {
                    return;
                }
                _children.addElement(node);
                _rowCount++;                        
            } 
        }
               
        /**
         * @see javax.swing.table.TableModel#getColumnClass(int)
         */
        public Class getColumnClass(int columnIndex)
        {
            // This relies on initializeModel having filled _types, and the index must be below the
            // model's column count.
            return (Class)_node._model._types.elementAt(columnIndex);
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount()
        {
            return _node._model.getColumnCount();
        }

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int columnIndex)
        {
            return null;
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount()
        {
            return _rowCount ;
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            if (rowIndex >= 0 && rowIndex < _rowCount && _children != null) {
                BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)_children.elementAt(rowIndex) ;
                return node.getValueAt(columnIndex) ;
            } else {
                return null ;
            }
        }
        
        public Object getNodeAt(int rowIndex)
        {
            if (rowIndex >= 0 && rowIndex < _rowCount && _children != null) {
                BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)_children.elementAt(rowIndex) ;
                return node ;
            } else {
                return null ;
            }
        }        
        
        /**
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            // This is determined later
            return false  ;
        }

        /**
         * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
         */
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
        }
        /**
         * @see javax.swing.table.TableModel#addTableModelListener(TableModelListener)
         */
        public void addTableModelListener(TableModelListener l)
        {
        }
        /**
         * @see javax.swing.table.TableModel#removeTableModelListener(TableModelListener)
         */
        public void removeTableModelListener(TableModelListener l)
        {
        }
     }


     private static Class treeTableModelClass = null;
     private static Class unknownCellClass = null;
     private static Class stringCellClass = null;
     private static Class dateTimeCellClass = null;
     private static Class integerCellClass = null;
     private static Class realCellClass = null;
     private static Class booleanCellClass = null;
     /**
      * A missing class is rethrown as NoClassDefFoundError, an Error that callers do not have to
      * declare. The static fields above cache each lookup after its first use.
      */
     private static Class classForName(String name)
     {
         try {
             return Class.forName(name);
         } catch (ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
         }
     }

 }

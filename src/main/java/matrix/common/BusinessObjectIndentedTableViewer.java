/*
 * Shows a tree of business objects as an indented table: a tree renderer draws column 0, and a
 * JTable draws one column per user table column. Both are driven by one
 * BusinessObjectTreeTableModel, which setRoot builds. setRoot has to run before the methods that
 * read _root, _table, _tree and _treeTableModel, and destruct and removeAll clear those fields
 * again. Header mouse listeners sort the tree by column, and the tree and table listeners keep
 * gizmo selection and table row selection in step through _selectRow, _unselectRow and
 * _ctrlPressed. Instance change and delete events rewrite or remove nodes and re-evaluate rows
 * through the database Table, then end in arrange, which recomputes row height and column widths.
 */
package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.IndentedTableRow;
import matrix.db.IndentedTableRowList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.Table;
import matrix.db.TableColumnList;
import matrix.db.TableRow;
import matrix.db.TableRowList;
import matrix.db.Visuals;
import matrix.util.MatrixException;
import matrix.util.StringList;
import matrix.vui.AbstractTableViewer;
import matrix.vui.DragAndDrop;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.SortTracker;
import matrix.vui.TableHeaderRenderer;
import matrix.vui.TreeViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Each cell editor made in loadEditors receives this viewer. The edit methods further down write
 * changed values through the model's database Table and then fire an InstanceChangedEvent through
 * the context.
 */
public class BusinessObjectIndentedTableViewer extends AbstractTableViewer
        implements TreeViewer, BusinessObjectTableEditor
{
    /**
     * Holds the drag in progress. mouseDragged sets it when a draggable gizmo is hit, later drag
     * events update it, and mouseReleased clears it after DragAndDrop.finish, so a non-null value
     * means a drag has started.
     */
    DragAndDropSource _dragSource;

    /**
     * Borrowed from BusinessObjectTreeNode.RendererPool in setRoot and returned to the pool in
     * setRoot, removeAll and destruct. It is the tree's cell renderer and is bound to the root
     * node.
     */
    protected BusinessObjectIconTreeRenderer _renderer; // controls the display
    protected TableHeaderRenderer           _headerRenderer; // the column headers

    /**
     * The header listener pushes and pops the header renderer for the pressed column, and the list
     * listener sorts when a header click is released. Both sit on the table header and are
     * detached in destruct.
     */
    protected MouseAdapter                _headerMouseListener;
    protected MouseAdapter                _listMouseListener;
    protected MouseAdapter                _tableSelectionMouseListener;
    protected MouseAdapter                _treeMouseListener;
    protected ListSelectionListener        _listSelectionListener;
    protected TreeExpansionListener        _treeExpansionListener;
    protected TreeWillExpandListener   _treeWillExpandListener;

    protected boolean _noArrangeOnExpand = false;
    /**
     * True from the start of setRoot until its last steps, and exposed through treeIsInitializing.
     */
    protected boolean _treeIsInitializing = false;

    // For long running actions, this is the handler
    protected LongTask _longTask = null;

    /**
     * Null before setRoot and after removeAll or destruct, which is why sort, arrange, select,
     * unselect and instanceChanged test it before doing anything.
     */
    protected BusinessObjectTreeTableNode            _root; // the tree

    protected BusinessObjectTreeTableCellRenderer _tree;

    /**
     * Shared by the table and the tree renderer. It supplies the database Table, the user table
     * columns and their fixed widths that loadEditors, arrange and the edit methods read.
     */
    BusinessObjectTreeTableModel                     _treeTableModel;

    // Maps a Vector index to a boolean editor string that should be the attribute (or column) name
    protected Vector                                 _booleanEditors              = null;

    /**
     * Rows queued for the table selection: the tree mouse listener sets them on press, and the
     * table mouse listener applies them on release and resets both to -1, which means no row.
     */
    protected int                                    _selectRow                   = -1;
    protected int                                    _unselectRow                 = -1;
    /**
     * True during a control-click. The list selection listener ignores selection events while it
     * is set, so the gizmo state chosen by the tree listener is not overwritten by the table's row
     * selection.
     */
    protected boolean                                _ctrlPressed                 = false;

    /**
     * Records the sorted column and direction. It is shared with the header renderer and read on
     * each header click to decide between a new ascending sort and flipping the direction.
     */
    protected SortTracker                            _sortTracker                 = new SortTracker();

    // Remember what PathComponent was dropped on.
    private TreePath            _treePathOfDropTarget;

    static {
        // Runs once when the class loads. The pool instance is not kept, so only the effect of its
        // constructor matters.
        new BusinessObjectTableCellPool();
    }

    public BusinessObjectIndentedTableViewer(BusinessObjectViewerClient viewerClient,
                                             DragAndDropViewerClient dndClient) {
        super(viewerClient, dndClient);
        // init runs after the superclass constructor and pushes the client's maximum cell sizes
        // through static setters of AbstractBusinessObjectTableCell rather than per viewer
        // instance.
        init(viewerClient);
    }

    private void init(BusinessObjectViewerClient viewerClient) {
        _viewerClient = viewerClient;
        // set some default properties
        highlightStyle(0);
        horzTextAlignment(0);
        vertTextAlignment(3);
        // Multiple selection is the default, which lets control and shift clicks in the tree
        // listener add to the selection instead of replacing it.
        setSingleSelection(false);

        // give the Renderer these values
        AbstractBusinessObjectTableCell.setMaxCellWidth(viewerClient.getMaxTableCellWidth());
        AbstractBusinessObjectTableCell.setMaxCellHeight(viewerClient.getMaxTableCellHeight());

        _treePathOfDropTarget = null;
    }

    /**
     * Tears down roughly in the reverse order of setRoot: listeners, default renderers and the
     * tree table, then the tree, the nodes, the pooled renderer, the header renderer and the
     * model, and last the superclass. It returns at once when _hasDestructed is already set, so a
     * second call, for example from finalize, does nothing.
     */
    public void destruct()
    {
        if (hasDestructed()) {
            return;
        }

        if (_table != null) {
            _table.getTableHeader().removeMouseListener(_headerMouseListener);
            _table.getTableHeader().removeMouseListener(_listMouseListener);
            _table.removeMouseListener(_tableSelectionMouseListener);

            _table.getSelectionModel().removeListSelectionListener(_listSelectionListener);
            // Mapping a class to a null renderer makes JTable drop the renderer that setRoot
            // installed for it. Each class object is loaded and cached on first use exactly as in
            // setRoot.
            _table.setDefaultRenderer(stringCellClass    == null ? stringCellClass      = loadClass("matrix.common.BusinessObjectTableStringCell") : stringCellClass, null);
            _table.setDefaultRenderer(dateTimeCellClass  == null ? dateTimeCellClass    = loadClass("matrix.common.BusinessObjectTableDateTimeCell") : dateTimeCellClass, null);
            _table.setDefaultRenderer(realCellClass      == null ? realCellClass        = loadClass("matrix.common.BusinessObjectTableRealCell") : realCellClass, null);
            _table.setDefaultRenderer(integerCellClass   == null ? integerCellClass     = loadClass("matrix.common.BusinessObjectTableIntegerCell") : integerCellClass, null);
            _table.setDefaultRenderer(booleanCellClass   == null ? booleanCellClass     = loadClass("matrix.common.BusinessObjectTableBooleanCell") : booleanCellClass, null);
            _table.setDefaultRenderer(unknownCellClass   == null ? unknownCellClass     = loadClass("matrix.common.BusinessObjectTableUnknownCell") : unknownCellClass, null);

            ((BusinessObjectTreeTable)_table).destruct();
        }

        _headerMouseListener = null;
        _listMouseListener = null;
        _tableSelectionMouseListener = null;
        _listSelectionListener = null;

        if (_tree != null) {
            _tree.removeTreeExpansionListener(_treeExpansionListener);
            _tree.removeTreeWillExpandListener(_treeWillExpandListener);
            _tree.removeMouseListener(_treeMouseListener);

            // The cell renderer is detached before the tree is destructed, because _renderer goes
            // back to the shared pool a few lines below.
            _tree.setCellRenderer(null);
            _tree.destruct();
            _tree.setUI(null);
        }

        _treeExpansionListener = null;
        _treeWillExpandListener = null;
        _treeMouseListener = null;

        if (_root != null) {
            _root.destruct();
        }

        _root = null;

        if (_renderer != null) {
            BusinessObjectTreeNode.RendererPool.returnRenderer(_renderer);
        }

        _tableModel = null;
        _renderer = null;

        _tree = null;

        if (_headerRenderer != null) {
            _headerRenderer.destruct();
        }
        _headerRenderer = null;

        if (_treeTableModel != null) {
            _treeTableModel.destruct();
        }
        _treeTableModel = null;

        _treePathOfDropTarget = null;

        super.destruct();
    }

    public boolean hasDestructed() {
        return _hasDestructed;
    }

    /**
     * Calls destruct when the viewer is collected without it, so the pooled renderer and the
     * listeners are still released.
     */
    protected void finalize() throws Throwable
    {
        if (!hasDestructed()) {
            destruct();
        }

        super.finalize();
    }

    /**
     * Set the root of this tree to the specified icon.
     */
    public void setRoot(BusinessObjectIcon rootIcon, Table table) {
        _textLocation      = 1;
        _treeIsInitializing = true;

        // Clears any previous root before building the new one: old nodes are destructed and the
        // old renderer goes back to the pool, so calling setRoot again replaces the whole tree.
        if (_root != null) {
            _root.destruct();
        }

        if (_renderer != null) {
            BusinessObjectTreeNode.RendererPool.returnRenderer(_renderer);
            _renderer = null;
        }

        System.gc();

        // createRootNode is the subclass hook for the root type. The pooled renderer and the root
        // are bound to each other before the model is built on that root.
        _root = createRootNode(rootIcon);

        _renderer = BusinessObjectTreeNode.RendererPool.borrowRenderer();
        _renderer.setNode(_root);
        _root.setRenderer(_renderer);
        _treeTableModel = new BusinessObjectTreeTableModel(_root, table, (BusinessObjectViewerClient) getViewerClient());
        // The default createTree builds the renderer from the _treeTableModel field, so the field
        // must be assigned before this call, as it is on the line above.
        BusinessObjectTreeTableCellRenderer treeTableRenderer = createTree(_treeTableModel);

        // setTable installs the new tree table, and _tableModel then caches its model for the
        // header renderer and for the getColumnName lookups in arrange.
        setTable(new BusinessObjectTreeTable(_treeTableModel, treeTableRenderer));
        _tableModel = _table.getModel();

        // Each cell value class gets its own renderer. The class object is loaded by name on first
        // use and cached in a static field, and loadClass turns a missing class into
        // NoClassDefFoundError.
        _table.setDefaultRenderer(stringCellClass    == null ? stringCellClass      = loadClass("matrix.common.BusinessObjectTableStringCell") : stringCellClass, new BusinessObjectTableStringRenderer(true));
        _table.setDefaultRenderer(dateTimeCellClass  == null ? dateTimeCellClass    = loadClass("matrix.common.BusinessObjectTableDateTimeCell") : dateTimeCellClass, new BusinessObjectTableDateTimeRenderer(true));
        _table.setDefaultRenderer(realCellClass      == null ? realCellClass        = loadClass("matrix.common.BusinessObjectTableRealCell") : realCellClass, new BusinessObjectTableRealRenderer(true));
        _table.setDefaultRenderer(integerCellClass   == null ? integerCellClass     = loadClass("matrix.common.BusinessObjectTableIntegerCell") : integerCellClass, new BusinessObjectTableIntegerRenderer(true));
        _table.setDefaultRenderer(booleanCellClass   == null ? booleanCellClass     = loadClass("matrix.common.BusinessObjectTableBooleanCell") : booleanCellClass, new BusinessObjectTableBooleanRenderer(true));
        _table.setDefaultRenderer(unknownCellClass   == null ? unknownCellClass     = loadClass("matrix.common.BusinessObjectTableUnknownCell") : unknownCellClass, new BusinessObjectTableUnknownRenderer(true));

        // Editors are loaded only now, because loadEditors sets them on the column model of the
        // table created above.
        loadEditors();

        // The tree is taken back from the table rather than from treeTableRenderer, and then gets
        // the pooled renderer as its cell renderer.
        _tree = (BusinessObjectTreeTableCellRenderer) ((BusinessObjectTreeTable)_table).getTree();
        _tree.setCellRenderer(_renderer);
        _tree.setForeground(Color.black);
        _tree.setBackground(Color.white);
        _tree.setLargeModel(true);

        // With a null selection model, JTree uses an empty one that never selects, so selection
        // lives only on the gizmos and on the table rows.
        _tree.setSelectionModel(null);
        _tree.setShowsRootHandles(true);
        _tree.setViewer(this);

        // The header renderer is made per root, since it needs the new table model and table.
        _headerRenderer = new TableHeaderRenderer(_tableModel, _table);
        _headerRenderer.setSortTracker(_sortTracker);

        // The same view-by value of 3 also makes arrange ignore the client's minimum cell height,
        // so the line mode and the row height rule change together.
        if (((BusinessObjectViewerClient)_viewerClient).getViewBy() == 3) {
            lineMode(0);
        } else {
            lineMode(1);
        }

        // Every column, including tree column 0, shares the one header renderer, so push, pop and
        // sort indicators all go through the same object.
        TableColumnModel columnModel = _table.getTableHeader().getColumnModel();

        if (columnModel != null) {
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                TableColumn column = columnModel.getColumn(i);
                column.setHeaderRenderer(_headerRenderer);
                column.disableResizedPosting();
            }
        }

        // Auto-creation is turned off after the columns are set up, so a model structure change
        // does not rebuild the columns and lose the header renderers, editors and widths set here
        // and in arrange.
        _table.setAutoCreateColumnsFromModel(false);

        // Press and release on a header column push and pop that column in the header renderer.
        // columnAtPoint gives -1 outside any column, and that value is passed on unchanged.
        _headerMouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                int col = (getTable().getTableHeader().columnAtPoint(e.getPoint()));

                _headerRenderer.push(col);
            }
            public void mouseReleased(MouseEvent e)
            {
                int col = (getTable().getTableHeader().columnAtPoint(e.getPoint()));

                _headerRenderer.pop(col);
            }
        };
        _table.getTableHeader().addMouseListener(_headerMouseListener);
        
        // The tree listeners use _tree, so they can only be added after _tree is assigned above.
        createEventListenersForTree();
        addMouseListenerToHeaderInTable();

        _table.repaint(0);
        repaint(0);

        _treeIsInitializing = false;
        System.gc();
    }

    /**
     * To be overridden by subclasses.
     */
    protected BusinessObjectTreeTableNode createRootNode(BusinessObjectIcon rootIcon) {
        return new BusinessObjectTreeTableNode(rootIcon, this);
    }

    protected BusinessObjectTreeTableCellRenderer createTree(BusinessObjectTreeTableModel treeTableModel) {
        return new BusinessObjectTreeTableCellRenderer(_treeTableModel);
    }

    public boolean treeIsInitializing() {
        return _treeIsInitializing;
    }

    /**
     * Column 0 of the table is the tree, so user column k-1 in the list maps to table column k.
     * Only editable columns get an editor, tested in this order: range program on an attribute,
     * fixed choices, multi-line text, a pending checkbox from loadBooleanEditor, and then single
     * line. For example, an attribute column with both choices and a range program gets the range
     * box, because that test comes first.
     */
    protected void loadEditors()
    {
        // Set up editors that will be loaded into the table.
        TableColumnList tableColumnList = _treeTableModel.getUserTableColumns();
        TableCellEditor editor;

        if (tableColumnList != null)
        {
            int colNum = 1;

            // colNum advances in the for update for every column, editable or not, so it stays
            // equal to the table column index.
            for (Enumeration tableColumnItr = tableColumnList.elements(); tableColumnItr.hasMoreElements(); colNum++)
            {
                matrix.db.TableColumn tableColumn = (matrix.db.TableColumn) tableColumnItr.nextElement();
                if (tableColumn.isEditable())
                {
                    String attributeName = null;
                    boolean isAttribute = tableColumn.isAttribute();

                    if (isAttribute) {
                        attributeName = tableColumn.getAttributeName();
                    }
                    
                    // A range program on a non-attribute column falls through to the choices test
                    // and the tests after it.
                    if (tableColumn.hasRangeProgram() && isAttribute) {
                        editor = new BusinessObjectRangeBoxCellEditor(this, attributeName);
                    } else if (tableColumn.hasChoices()) {
                        StringList choices = tableColumn.getChoices();

                        if (isAttribute) {
                            editor = new BusinessObjectComboBoxCellEditor(this, choices, attributeName);
                        } else {
                            editor = new BusinessObjectComboBoxCellEditor(this, choices);
                        }
                    } else if (tableColumn.isMultiLine()) {
                        if (isAttribute) {
                            editor = new BusinessObjectMultiLineCellEditor(this, attributeName);
                        } else {
                            editor = new BusinessObjectMultiLineCellEditor(this);
                        }
                    } else if (_booleanEditors != null && _booleanEditors.size() > colNum &&
                                    _booleanEditors.elementAt(colNum) != null)
                    {
                        // A column registered through loadBooleanEditor before the table existed
                        // gets a checkbox here. The size check guards elementAt, a null slot means
                        // no registration, and attributeName is null for a non-attribute column.
                        editor = new BusinessObjectCheckBoxCellEditor(this, attributeName);
                    }
                    else if (isAttribute) {
                        editor = new BusinessObjectSingleLineCellEditor(this, attributeName);
                    } else {
                        editor = new BusinessObjectSingleLineCellEditor(this);
                    }

                    _table.getColumnModel().getColumn(colNum).setCellEditor(editor);
                }
            }
        }
    }

    /**
     * With a table present, the checkbox editor is set on the column at once. Otherwise the
     * attribute name is stored at slot colNum, growing the Vector with null slots; for example,
     * colNum 3 on an empty Vector sets size 4 with slots 0 to 2 null. loadEditors applies a stored
     * slot only if that column is editable, and colNum counts the tree column as 0.
     */
    public void loadBooleanEditor(int colNum, String attributeName)
    {
        BusinessObjectCheckBoxCellEditor editor;

        if (_table != null) {
            editor = new BusinessObjectCheckBoxCellEditor(this, attributeName);
            _table.getColumnModel().getColumn(colNum).setCellEditor(editor);
        } else { // So it will be done on viewer activation
            if (_booleanEditors == null) {
                _booleanEditors = new Vector();
            }

            if (_booleanEditors.size() < (colNum + 1)) {
                _booleanEditors.setSize(colNum+1);
            }

            _booleanEditors.setElementAt(attributeName, colNum);
        }
    }

    /******************************************************************
    * Called when nodes of the tree are removed.
    * Fires TreeNodesRemoved message to all TreeModelListeners.
    * Passing null for both index and child.
    ******************************************************************/
    public void nodesRemoved(DefaultMutableTreeNode node)
    {
        _treeTableModel.fireTreeNodesRemoved(node, node.getPath(), null, null);
    }

    /******************************************************************
    * Called when nodes of the tree are removed.
    * Fires TreeNodesRemoved message to all TreeModelListeners.
    * Passing the affected children and parent nodes.
    ******************************************************************/
    public void nodesWereRemoved(DefaultMutableTreeNode node, int[] childIndices, Object[] removedChildren)
    {
        _treeTableModel.fireTreeNodesRemoved(node, node.getPath(), childIndices, removedChildren);
    }

    /******************************************************************
    * Called when nodes of the tree are inserted.
    * Fires TreeNodesInserted message to all TreeModelListeners.
    * Passing the affected children and parent nodes.
    ******************************************************************/
    public void nodesWereInserted(DefaultMutableTreeNode node, int [] childIndices, Object[] insertedChildren)
    {
        _treeTableModel.fireTreeNodesInserted(node, node.getPath(), childIndices, insertedChildren);
    }

    /**
     * Reloads the tree model.
     * @param node tree node to notify of model reloading
     */
    public void reloadTreeModel(DefaultMutableTreeNode node)
    {
        // A null node is ignored. Otherwise a structure change is fired from node's path with this
        // viewer as the source, so listeners rebuild everything below that node.
        if (node != null) {
            _treeTableModel.fireTreeStructureChanged(this, node.getPath(), null, null);
        }
    }

    /**
     * Returns true if this viewer is currently expanding from cached
     * structures, false otherwise.
     *
     * Delegated to the tree.
     *
     * @return true if expansion is being done from cached structures, false otherwise.
     */
    public boolean expandFromCache() {
        if (_tree != null) {
            return _tree.expandFromCache();
        } else {
            return false;
        }
    }

    public void setExpandFromCache(boolean expandFromCache)
    {
        // Unlike expandFromCache, this does not test _tree for null, so it needs a root to have
        // been set.
        _tree.setExpandFromCache(expandFromCache);
    }

    public void reFilter()
    {
        // There is no filter functionality in Indented view.
    }

    /**
     * This method directs the appropriate tips and cues implementation for this viewer.
     */
    public void refreshTipsAndCues()
    {
        if (_table == null) {
            return;
        }

        refreshTipsAndCues(getViewerGizmos());
    }

    /**
     * Only icons and relationship links are touched. Icons are refreshed by the client, while
     * links take their tooltip, colors and line style straight from their Relationship.
     */
    public void refreshTipsAndCues(ViewerGizmoList gizmos)
    {
        ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);

        while (itr.next()) {
            if (itr.obj() instanceof BusinessObjectIcon) {
                BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();
                icon.getBusinessObject();

                BusinessObjectViewerClient viewerClient = (BusinessObjectViewerClient) _viewerClient;
                viewerClient.refreshIcon(icon);
            } else if (itr.obj() instanceof IndentedRelationshipLink) {
                IndentedRelationshipLink link = (IndentedRelationshipLink) itr.obj();
                Relationship relationship = link.getRelationship();
                link.setToolTipText(relationship.getTip());
                link.setCues(null, relationship.getForeground(), relationship.getHighlight(), relationship.getLineStyle());
            }
        }
    }

    /**
     * Collects every object and relationship shown and asks the context to apply the current
     * visuals' cues to them inside one connect and disconnect pair. It then refreshes the gizmos
     * and re-arranges. The wait cursor shows throughout, and the previous cursor is restored at
     * the end, also when the context throws MatrixException, since that is caught.
     */
    public void reCue()
    {
        Cursor cursor = ((BusinessObjectViewerClient)_viewerClient).getCursorForClient();

        ((BusinessObjectViewerClient) _viewerClient).setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ViewerGizmoList gizmos = getViewerGizmos();
        ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
        // Gizmos come as an icon and possibly a link per node, so each list starts at about half
        // the gizmo count plus one; 10 gizmos give room for 6.
        BusinessObjectList objects = new BusinessObjectList(gizmos.size() / 2 + 1);
        RelationshipList relationships = new RelationshipList(gizmos.size() / 2 + 1);

        while (itr.next()) {
            if (itr.obj() instanceof BusinessObjectIcon) {
                BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();

                objects.addElement(icon.getBusinessObject());
            } else if (itr.obj() instanceof IndentedRelationshipLink) {
                IndentedRelationshipLink link = (IndentedRelationshipLink) itr.obj();

                relationships.addElement(link.getRelationship());
            }
         }

        // With nothing shown, the context is not contacted and no arrange takes place.
        if (objects.size() != 0 || relationships.size() != 0) {
            try {
                getContext().connect();
                // The inner finally disconnects even when applyCueChange throws.
                try {
                    getContext().applyCueChange(objects, relationships,getVisuals());
                } finally {
                    getContext().disconnect();
                }
            } catch (MatrixException exc) {
            }

            refreshTipsAndCues(gizmos);
            arrange();
        }

        ((BusinessObjectViewerClient)_viewerClient).setCursorForClient(cursor);
        // The gizmo list was built fresh by getViewerGizmos, so emptying it does not touch the
        // tree or its nodes.
        gizmos.removeAllElements();
        objects.removeAllElements();
        relationships.removeAllElements();
        gizmos        = null;
        objects       = null;
        relationships = null;
        itr           = null;
    } // end reCue

    /**
     * Same steps as reCue, except that the context applies tip changes instead of cue changes.
     */
    public void reTip()
    {
        Cursor cursor = ((BusinessObjectViewerClient)_viewerClient).getCursorForClient();

        ((BusinessObjectViewerClient)_viewerClient).setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ViewerGizmoList gizmos = getViewerGizmos();
        ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
        BusinessObjectList objects = new BusinessObjectList(gizmos.size() / 2 + 1);
        RelationshipList relationships = new RelationshipList(gizmos.size() / 2 + 1);

        while (itr.next()) {
            if (itr.obj() instanceof BusinessObjectIcon) {
                BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();

                objects.addElement(icon.getBusinessObject());
            } else if (itr.obj() instanceof IndentedRelationshipLink) {
                IndentedRelationshipLink link = (IndentedRelationshipLink) itr.obj();

                relationships.addElement(link.getRelationship());
            }
        }

        if (objects.size() != 0 || relationships.size() != 0)
        {
            try {
                getContext().connect();
                try {
                    getContext().applyTipChange(objects, relationships,getVisuals());
                } finally {
                    getContext().disconnect();
                }
            } catch(MatrixException exc) {
            }

            refreshTipsAndCues(gizmos);
            arrange();
        }

        ((BusinessObjectViewerClient)_viewerClient).setCursorForClient(cursor);
        gizmos.removeAllElements();
        objects.removeAllElements();
        relationships.removeAllElements();
        gizmos        = null;
        objects       = null;
        relationships = null;
        itr           = null;
    }

    /**
     * Delegates to the tree table model.
     * @param columnIndex column index
     * @return the tree table model's answer for the column
     */
    public boolean usesBusinessObject(int columnIndex) {
        return _treeTableModel.usesBusinessObject(columnIndex);
    }

    /**
     * Sort the data contained in the table with respect to the
     * specified column and in the direction specified.
     * @param columnIndex the column to sort
     * @param ascending true for ascending sort, false for descending
     */
    public void sort(int columnIndex, boolean ascending)
    {
        // With no root there is nothing to sort. Each tree-table node sorts only its own children,
        // so the order is applied at every level while each parent keeps its place.
        if (_root == null) {
            return;
        }

        Cursor cursor = ((BusinessObjectViewerClient)_viewerClient).getCursorForClient();

        ((BusinessObjectViewerClient)_viewerClient).setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Expand from cache while sorting.
        setExpandFromCache(true);
        // Hold on to previously expanded paths.
        Vector nodes = new Vector();
        Vector expandNodes = new Vector();
        // Depth-first order lists children before parents. Expansion is read before anything
        // collapses, because JTree reports a node as not expanded once any ancestor is collapsed.
        Enumeration e = _root.depthFirstEnumeration();

        while (e.hasMoreElements()) {
            BusinessObjectTreeTableNode node = null;
            DefaultMutableTreeNode treeNode     = (DefaultMutableTreeNode) e.nextElement();

            if (treeNode instanceof BusinessObjectTreeTableNode) {
                node = (BusinessObjectTreeTableNode) treeNode;
                nodes.addElement(node);

                if (_tree.isExpanded(new TreePath(node.getPath()))) {
                    expandNodes.addElement(node);
                }
            }
        }

        // Collapse the expanded nodes before sorting.
        e = expandNodes.elements();
        // Because the list is in depth-first order, children are collapsed before their parents.
        while (e.hasMoreElements()) {
            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)e.nextElement();

            TreePath path = new TreePath(node.getPath());
            _tree.collapsePath(path);
        }

        e = nodes.elements();
        while (e.hasMoreElements()) {
            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)e.nextElement();

            if (node != null) {
                node.sortChildren(columnIndex, ascending);
            }
        }

        // Re-expand the previously expanded nodes.
        e = expandNodes.elements();
        // Same order again, so a child is expanded before its parent. JTree's expandPath also
        // opens the ancestors of a path, so every recorded node ends up open. Each expansion fires
        // its event explicitly.
        while (e.hasMoreElements()) {
            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode)e.nextElement();

            TreePath path = new TreePath(node.getPath());
            _tree.expandPath(path);
            _tree.fireTreeExpanded(path);
        }

        ((BusinessObjectViewerClient)_viewerClient).setCursorForClient(cursor);

        // Stop expanding from cache once pending events have been processed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                setExpandFromCache(false);
            }
        });
    }

    public SortTracker getSortTracker()
    {
        return _sortTracker;
    }

    /**
     * A single click on a header sorts by that column: a new column sorts ascending, and a repeat
     * click flips the direction, so clicks on column 2, 2 and 2 give ascending, descending,
     * ascending. sort runs before the tracker is updated.
     */
    public void addMouseListenerToHeaderInTable()
    {
        _listMouseListener = new MouseAdapter() {
            public void mouseReleased(MouseEvent e)
            {
                JTable table                = getTable();
                JTableHeader head           = table.getTableHeader();
                Cursor currentCursor        = head.getCursor();
                // Predefined cursors are shared instances, so the identity test shows whether the
                // header has the resize cursor, meaning the release ends a column resize and is
                // not a click.
                Cursor resizeCursor         = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

                // Ignore releases that end a column resize.
                if (currentCursor != resizeCursor)
                {
                    TableColumnModel columnModel = table.getColumnModel();
                    table.clearSelection();
                    // The view index is turned into a model index, so sorting follows the model
                    // column even after columns are dragged. A click right of the last column
                    // gives -1 and sorts nothing.
                    int columnIndex = columnModel.getColumnIndexAtX(e.getX());
                    int columnToSelect     = table.convertColumnIndexToModel(columnIndex);

                    if ((e.getClickCount() == 1) && (columnToSelect != -1))
                    {
                        if (columnToSelect != _sortTracker.getSortColumn()) {
                            sort(columnToSelect, true);
                            _sortTracker.setSortColumn(columnToSelect);
                            _sortTracker.setSortedAscending(true);
                        } else if (_sortTracker.isSortedAscending()) {
                            sort(columnToSelect, false);
                            _sortTracker.setSortedAscending(false);
                        } else {
                            sort(columnToSelect, true);
                            _sortTracker.setSortedAscending(true);
                        }
                    }
                }
            }
        };

        getTable().getTableHeader().addMouseListener(_listMouseListener);
    }

    /**
     * Recomputes one row height and every column width from the visible nodes, lets each node's
     * renderer lay itself out, and reports the visible node count. A column starts at its header
     * label's width, grows with the longest visible cell line when it is auto-width, and takes its
     * stored fixed width otherwise.
     */
    public void arrange() {
        if (_root == null) { // then we have done an arrange on cleared out data
            return;
        }

        int maxTableCellWidth = ((BusinessObjectViewerClient) _viewerClient).getMaxTableCellWidth();
        // A cell needs the larger of its line count and this minimum, times the font height. With
        // a view-by value of 3 the minimum stays at 1.
        int minTableCellHeight = 1; // Default minimum for tree table cells.

        if (((BusinessObjectViewerClient) _viewerClient).getViewBy() != 3)
        {
            minTableCellHeight = ((BusinessObjectViewerClient) _viewerClient).getMinTableCellHeight();
        }

        _maxH = 0;
        _maxW = 0;
        _imageWidth = 0;
        _imageHeight = 0;

        TableColumnModel columnModel                  = _table.getColumnModel();
        TableColumnList userTableColumns              = _treeTableModel.getUserTableColumns();
        Vector fixedColWidths                         = _treeTableModel.getColumnWidths();
        Vector columnWidths                           = new Vector();
        Integer zero                                  = new Integer(0);
        // Slot 0 stands for the tree column, so the index into columnWidths equals the table
        // column index. The tree column's width is set from the tree's preferred size further
        // down.
        columnWidths.addElement(zero); // position for width control of the tree
        // This margin in pixels is added to every measured header label and cell text.
        int rightCellMarginInPixels = 30; // Padding around the text in right of cell.
        FontMetrics tableMetrics = getFontMetrics(_table.getFont());

        // Initialize width vector with widths of column headers
        for (int i = 1; i < columnModel.getColumnCount(); i++)
        {
            // Table column i maps to user column i-1, because column 0 is the tree.
            matrix.db.TableColumn column = (matrix.db.TableColumn) userTableColumns.elementAt(i - 1);
            String label = column.getLabel();

            // The limit is counted in characters, and a value of 0 or less means no limit. A
            // longer label is cut to one less than the limit, so with a limit of 20, a
            // 25-character label is measured on its first 19 characters.
            if (maxTableCellWidth > 0 && label.length() > maxTableCellWidth) {
                label = label.substring(0, maxTableCellWidth - 1);
            }

            int headerWidth = tableMetrics.stringWidth(label) + rightCellMarginInPixels;

            if (headerWidth > 0) {
                columnWidths.addElement(new Integer(headerWidth));
            } else { // width of zero
                columnWidths.addElement(zero);
            }
        }

        Vector nodes = new Vector();
        // Breadth-first order visits the root and then each level in turn. total is raised for
        // every tree-table node and lowered again for each one not visible, so it ends as the
        // count of visible nodes.
        Enumeration e = _root.breadthFirstEnumeration();
        int total = 0;

        while (e.hasMoreElements()) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) e.nextElement();

            if (treeNode == null || !(treeNode instanceof BusinessObjectTreeTableNode)) {
                continue;
            }

            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) treeNode;
            total++;
            nodes.addElement(node);

            if (_tree.isVisible(new TreePath(node.getPath()))) {
                BusinessObjectIcon icon = node.getIcon();

                if (icon == null) {
                    continue;
                }

                if (icon.getFont() == null) {
                    icon.setFont(_table.getFont());
                }

                FontMetrics metrics = getFontMetrics(icon.getFont());
                Dimension imageSize = icon.getImageSize();
                Dimension textSize = icon.getTitleSize();
                _imageWidth = Math.max(_imageWidth, imageSize.width);
                _imageHeight = Math.max(_imageHeight, imageSize.height);
                // These are running maxima across all visible nodes, so w pairs the widest text
                // with the widest image even when they come from different nodes.
                _textWidth = Math.max(_textWidth, textSize.width);
                _textHeight = Math.max(_textHeight, textSize.height);

                int w = _textWidth + _imageWidth;
                int h = Math.max(textSize.height, _imageHeight);
                _maxW = Math.max(_maxW, w);
                _maxH = Math.max(_maxH, h);

                for (int colNum = 1 ; colNum < columnModel.getColumnCount(); colNum++) { // skips the tree column
                    matrix.db.TableColumn userTableColumn = (matrix.db.TableColumn) userTableColumns.elementAt(colNum - 1);
                    String text;

                    if (node.getValueAt(colNum) != null) {
                        text = node.getValueAt(colNum).toString();
                    } else {
                        text = new String();
                    }

                    if(userTableColumn.hasAutoWidth()) {
                        // For an auto-width column, the current width is compared with this cell's
                        // longest line, clipped to the character limit like the header, plus the
                        // margin.
                        int maxWidth = ((Integer) columnWidths.elementAt(colNum)).intValue();
                        String longestLine = node.getLongestLine(text);

                        if (maxTableCellWidth > 0 && longestLine.length() > maxTableCellWidth) {
                            longestLine = longestLine.substring(0, maxTableCellWidth - 1);
                        }

                        int cellWidth = metrics.stringWidth(longestLine) + rightCellMarginInPixels;

                        if (cellWidth > maxWidth) {
                            columnWidths.setElementAt(new Integer(cellWidth), colNum);
                        } else if (maxWidth == rightCellMarginInPixels) { //  Zero width for said column
                            String colName = _tableModel.getColumnName(colNum);

                            if (colName != null && colName.length() > 0) {
                                cellWidth = metrics.stringWidth(colName) + rightCellMarginInPixels;
                                columnWidths.setElementAt(new Integer(cellWidth), colNum);
                            }
                        }
                    }

                    // Each newline-separated line adds one font height. StringTokenizer skips
                    // empty tokens, so blank lines and an empty value count as nothing and the
                    // minimum applies. For example, a three-line value with font height 14 and
                    // minimum 1 needs 42 pixels.
                    StringTokenizer t = new StringTokenizer(text, "\n");

                    int inspiredHeight = Math.max(t.countTokens(), minTableCellHeight) * metrics.getHeight();

                    _maxH = Math.max(_maxH, inspiredHeight);
                }
            } else {
                total--;
            }
        }

        // All rows share one height: the tallest cell or tree node found.
        _table.setRowHeight(_maxH);

        // Fixed-width columns override whatever was measured. fixedColWidths is indexed by table
        // column, like columnWidths.
        for(int colNum = 1 ; colNum < columnModel.getColumnCount(); colNum++) {
            matrix.db.TableColumn userTableColumn = (matrix.db.TableColumn) userTableColumns.elementAt(colNum - 1);

            if (!userTableColumn.hasAutoWidth()) {
                int fixedWidth = ((Integer) fixedColWidths.elementAt(colNum)).intValue();
                columnWidths.setElementAt(new Integer(fixedWidth), colNum);
            }
        }

        // Renderers are arranged for every tree-table node, visible or not, once the row height is
        // known.
        for (Enumeration nodeItr = nodes.elements(); nodeItr.hasMoreElements();) {
            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) nodeItr.nextElement();
            BusinessObjectIconTreeRenderer renderer = node.getRenderer();

            if (renderer != null) {
                renderer.arrange();
            }
        }

        // Set column widths of the tree cell.
        TableColumn column = columnModel.getColumn(0);

        // Setting minimum, maximum and preferred to one value forces that width. The limits are
        // then relaxed to 0 and 32000 so the user can still resize the column.
        if (column != null) {
            int treeWidth = _tree.getPreferredSize().width;

            column.setMinWidth(treeWidth);
            column.setMaxWidth(treeWidth);
            column.setPreferredWidth(treeWidth);
            column.setMinWidth(0);
            column.setMaxWidth(32000);
        }

        // column index 1 to columnCount, don't touch tree.
        for (int colNum = 1; colNum < columnModel.getColumnCount(); colNum++) {
            int width = ((Integer) columnWidths.elementAt(colNum)).intValue();
            column = columnModel.getColumn(colNum);
            column.setMinWidth(width);
            column.setMaxWidth(width);
            column.setPreferredWidth(width);
            column.setMinWidth(0);
            column.setMaxWidth(32000);
        }

        JTableHeader header = _table.getTableHeader();

        _table.repaint(0);
        header.repaint(0);
        displayReadyCountMessage(total);
    }

    public void displayReadyCountMessage(int total)
    {
        BusinessObjectViewerClient viewerdialog = (BusinessObjectViewerClient) _viewerClient;
        viewerdialog.displayReadyCountMessage(total);
    }

    public JTable getTable() {
        return _table;
    }

    public Context getContext() {
        if (_viewerClient != null) {
            return ((BusinessObjectViewerClient)_viewerClient).getContext();
        }
        return null;
    }

    /**
     * Counts the tree-table nodes that are visible in the tree, which is the same count arrange
     * reports. Other node types fail the cast and are skipped by the catch, and the method needs a
     * root.
     */
    public int getIconCount()
    {
        int total = 0;
        Enumeration e = _root.breadthFirstEnumeration();

        while (e.hasMoreElements()) {
            try {
                BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) e.nextElement();

                if (_tree.isVisible(new TreePath(node.getPath()))) {
                    total++;
                }
            } catch(ClassCastException ex)  {
            }
        }

        return total;
    }

    public Visuals getVisuals() {
        if (_viewerClient != null) {
            return ((BusinessObjectViewerClient) _viewerClient).getVisuals();
        }

        return null;
    }

    /**
     * A node counts as selected when its icon or its link is selected. A null user object, or one
     * of another type, gives false.
     */
    protected boolean nodeHasSelectedGizmo(BusinessObjectTreeNode node) {
        boolean selected = false;

        Object userObject = node.getUserObject();

        if (userObject != null && userObject instanceof BusinessObjectTreeNodeData) {
            BusinessObjectTreeNodeData nodeData = ((BusinessObjectTreeNodeData) userObject);
            selected = ((nodeData.getIcon() != null) && nodeData.getIcon().isSelected()) ||
                          ((nodeData.getLink() != null) && nodeData.getLink().isSelected());
        }

        return selected;
    }

    public BusinessObjectTreeTableModel getTreeTableModel() {
        return _treeTableModel;
    }

    /**
     * Keeps each gizmo's selected flag in step with the table rows. The mouse listener applies the
     * row the tree listener queued on press. The list listener then copies each changed row's
     * selection state to the gizmo in column 0 of that row.
     */
    protected void createEventListenersForTable() {
        _tableSelectionMouseListener = new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                // These changes fire the list listener below at once. For a control-click,
                // _ctrlPressed is still set at that point, so the gizmo state chosen by the tree
                // listener stands.
                if (_selectRow != -1) {
                    getTable().addRowSelectionInterval(_selectRow, _selectRow);
                }

                if (_unselectRow != -1) {
                    getTable().removeRowSelectionInterval(_unselectRow, _unselectRow);
                }

                _selectRow = -1;
                _unselectRow = -1;
                _ctrlPressed = false;
            }
        };

        _table.addMouseListener(_tableSelectionMouseListener);

        _listSelectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (_ctrlPressed) {
                    return;
                }

                TableModel model = getModel();

                if (model == null) {
                    return;
                }

                JTable table = getTable();

                if (table == null) {
                    return;
                }

                Viewer thisViewer = null;
                int rowCount = model.getRowCount();
                int firstIndex = e.getFirstIndex();
                int lastIndex = e.getLastIndex();

                // First and last indices of -1 are treated as a reset that deselects every gizmo
                // in the model. Otherwise both must lie within the row count, and each row in the
                // range takes its state from isRowSelected.
                if ((firstIndex == -1) && (lastIndex == -1)) {
                    for (int row = 0; row < rowCount; row++) {
                        Object object = model.getValueAt(row, 0);

                        if (object instanceof ViewerGizmo) {
                            ((ViewerGizmo) object).selected(false);

                            if (thisViewer == null) {
                                thisViewer = ((ViewerGizmo) object).getViewer();
                            }
                        }
                    }
                } else if ((firstIndex > -1) && (lastIndex > -1) && (firstIndex < rowCount) && (lastIndex < rowCount)) {
                    for (int row = firstIndex; row <= lastIndex; row++) {
                        // The queued row is skipped, because the tree listener already set its
                        // gizmo directly.
                        if (row != _selectRow) {
                            Object object = model.getValueAt(row, 0);

                            if (object instanceof ViewerGizmo) {
                                ((ViewerGizmo) object).selected(table.isRowSelected(row));

                                if (thisViewer == null) {
                                    thisViewer = ((ViewerGizmo) object).getViewer();
                                }
                            }
                        }
                    }
                }

                // selectionChanged is sent once, to the viewer of the first gizmo touched, not
                // once per row.
                if (thisViewer != null) {
                    thisViewer.selectionChanged();
                }
            }
        };

        _table.getSelectionModel().addListSelectionListener(_listSelectionListener);
    }

    /**
     * Registers the tree's expansion, will-expand and mouse listeners, which destruct removes
     * again.
     */
    protected void createEventListenersForTree()
    {
        _treeExpansionListener = new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent event) {
                // No op.
            }
            public void treeCollapsed(TreeExpansionEvent event) {

                // Collapses that happen while sort works from the cache do not report a new count.
                if (expandFromCache() == false) {
                    // Update icon count, icons have changed.
                    displayReadyCountMessage(getIconCount());
                }
            }
        };
        _tree.addTreeExpansionListener(_treeExpansionListener);

        _treeWillExpandListener = new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
                Object object = event.getPath().getLastPathComponent();

                // The node about to open is told before it expands. Any ExpandVetoException it
                // throws passes through and cancels the expansion, and other node types expand
                // without this step.
                if (object instanceof BusinessObjectTreeTableNode) {
                    BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) object;
                    node.nodeWillExpand(event);
                }
            }

            public void treeWillCollapse(TreeExpansionEvent event) {
                // No op.
            }
        };
        _tree.addTreeWillExpandListener(_treeWillExpandListener);

        _treeMouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (_tree == null) {
                    return;
                }

                ViewerGizmo gizmo = getGizmoAt(e.getPoint());

                if (gizmo != null) {
                    int row = _tree.getRowForLocation(e.getX(), e.getY());

                    if (e.getClickCount() == 1) {
                        // A plain click replaces the selection, and control or shift adds to it.
                        // An unselected gizmo is selected and its row queued. On a control-click
                        // of a selected gizmo, it is unselected and its row is queued for
                        // selection again if the node's other gizmo is still selected, or for
                        // removal otherwise. A plain click on a selected gizmo changes nothing.
                        boolean replace = ((!e.isControlDown()) && (!e.isShiftDown())) ? true : false;
                        _ctrlPressed = e.isControlDown();

                        if (!gizmo.isSelected()) {
                            select(gizmo, replace);
                            _selectRow = row;
                        } else if (_ctrlPressed) { // nicely unselect it.
                            unselect(gizmo);
                            TreeNode node = (TreeNode) _tree.getPathForRow(row).getLastPathComponent();

                            if (node instanceof BusinessObjectTreeNode) {
                                if (nodeHasSelectedGizmo((BusinessObjectTreeNode) node)) {
                                    // is a row that is still selected, make sure we get it selected
                                    _selectRow = row;
                                } else {
                                    _unselectRow = row;
                                }
                            }
                        }

                        _tree.repaint(0);
                    }
                }
            }
        };

        _tree.addMouseListener(_treeMouseListener);
    }

    /**
     * Passes the gizmo under the point, if there is one, to the client's doubleClick.
     */
    public void processDoubleClick(MouseEvent e) {
        ViewerGizmo gizmo = getGizmoAt(e.getPoint());

        if (gizmo != null) {
            _viewerClient.doubleClick(this, gizmo);
        }
    }

    /**
     * Toggles the gizmo's flag. An unselected gizmo first clears all others in single-selection or
     * replace mode, while a selected one is just flipped off. A missing root and non-selectable
     * gizmos are ignored, and selectionChanged follows each toggle.
     */
    public void select(ViewerGizmo viewerGizmo, boolean replace) {
        if ((_root != null) && viewerGizmo.isSelectable()) {
            if (!viewerGizmo.isSelected() && (_singleSelection || replace)) {
                unselectAll();
            }

            viewerGizmo.selected(!viewerGizmo.isSelected());
            viewerGizmo.repaint(0);

            selectionChanged();
        }
    }

    /**
     * Unlike select, this sends no selectionChanged.
     */
    public void unselect(ViewerGizmo viewerGizmo) {
        if ((_root != null) && viewerGizmo.isSelectable() && viewerGizmo.isSelected()) {
            viewerGizmo.selected(false);
            viewerGizmo.repaint(0);
        }
    }

    /**
     * Only when some gizmo actually changed does it notify and clear the table rows. Clearing the
     * rows can fire the list listener, which sets those rows' gizmos to the unselected state they
     * already have.
     */
    public void unselectAll() {
        ViewerGizmoList gizmos = getViewerGizmos();
        ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
        boolean  selectionsChanged = false;

        while (itr.next()) {
            if (itr.obj().isSelected() && itr.obj().isSelectable()) {
                itr.obj().selected(false);
                selectionsChanged = true;
            }
        }

        gizmos.removeAllElements();
        gizmos = null;
        itr    = null;

        if (selectionsChanged) {
            selectionChanged();
            _table.clearSelection();
            _table.repaint(0);
        }
    }

    public void selectAll()
    {
        // Does nothing in single-selection mode. Selecting the row interval lets the list listener
        // mark gizmos through the table, and the loop then catches any selectable gizmo still
        // unselected.
        if (_root != null && _singleSelection == false)
        {
            // select all heights so we get one big ugly highlight
            if (_table.getRowCount() > 0)
            {
                _table.setRowSelectionInterval(0, _table.getRowCount() - 1);
            }

            ViewerGizmoList gizmos = getViewerGizmos();
            ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
            boolean  selectionsChanged = false;

            while (itr.next()) {
                if (itr.obj().isSelected() == false && itr.obj().isSelectable()) {
                    itr.obj().selected(true);
                    selectionsChanged = true;
                }
            }

            gizmos.removeAllElements();
            gizmos = null;
            itr    = null;

            if (selectionsChanged) {
                selectionChanged();
                _table.repaint(0);
            }
        }
    }

    /**
     * Returns a new list of the selected gizmos in breadth-first order, with each node's icon
     * before its link.
     */
    public ViewerGizmoList getSelections() {
        ViewerGizmoList gizmos = getViewerGizmos();
        ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
        ViewerGizmoList list = new ViewerGizmoList(gizmos.size());

        while (itr.next()) {
            if (itr.obj().isSelected()) {
                list.addElement(itr.obj());
            }
        }

        gizmos.removeAllElements();
        gizmos = null;
        itr = null;

        return list;
    }

    /**
     * Only the root nodes are destructed. The table, tree and renderer references become null, so
     * any method that uses _table or _tree needs a new setRoot first.
     */
    public void removeAll() {
        if (_root != null) {
            _root.destruct();
        }

        _root = null;

        if (_renderer != null) {
            BusinessObjectTreeNode.RendererPool.returnRenderer(_renderer);
        }

        _tableModel = null;
        _table = null;
        _renderer = null;
        _tree = null;
        _selectRow = -1;
    }

    /**
     * Returns the icons and links of all nodes in the tree.
     */
    public ViewerGizmoList getViewerGizmos() {
        // _table must be set, since its row count is read even when the root is null. Every
        // tree-table node contributes, visible or not, icon first and then link, each only when
        // present. The capacity of two per row is a starting size only.
        ViewerGizmoList list = new ViewerGizmoList(_table.getRowCount() * 2);

        if (_root != null)
        {
            Enumeration e = _root.breadthFirstEnumeration();

            while (e.hasMoreElements()) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) e.nextElement();

                if (treeNode == null || !(treeNode instanceof BusinessObjectTreeTableNode)) {
                    continue;
                }

                BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) treeNode;

                if (node.getIcon() != null) {
                    list.addElement(node.getIcon());
                }

                if (node.getLink() != null) {
                    list.addElement(node.getLink());
                }
            }
        }

        return list;
    }

    public int find(IndentedViewerIcon icon) {
        return 0;
    }

    private void remove(IndentedViewerIcon  icon) {
    }

    public void add(ViewerGizmo viewerGizmo)
    {
    }

    public void add(ViewerGizmo viewerGizmo, int index)
    {
    }

    public void remove(ViewerGizmo viewerGizmo) {
    }

    public void remove(ViewerGizmoList list) {
    }

    public void add(Component[] components) {
    }

    public int getColumnCount() {
        return _treeTableModel.getColumnCount();
    }

    /**
     * A popup trigger shows the menu at the point translated into the table's parent. Otherwise, a
     * release with the first button, or with neither of the other button flags, ends any drag in
     * progress and forgets its source.
     */
    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            if (_popupMenu != null) {
                Point location = translate(_table.getParent(), (Component) event.getSource(), event.getX(), event.getY());
                _popupMenu.show(this, location.x, location.y);
            }
        } else if (((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0) ||
                        ((event.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0)) {
            if (_dragSource != null) {
                Point position = new Point(event.getPoint());

                // The event point is taken as table coordinates and converted to screen
                // coordinates, which DragAndDrop uses.
                SwingUtilities.convertPointToScreen(position, _table);
                DragAndDrop.finish(position, _dragSource);

                _dragSource = null;
            }
        }
    }

    /**
     * Popup triggers are checked on both press and release, because platforms differ in which of
     * the two reports isPopupTrigger.
     */
    public void mousePressed(MouseEvent event) {
        if (event.isPopupTrigger() && (_popupMenu != null)) {
            Point location = translate(_table.getParent(), (Component) event.getSource(), event.getX(), event.getY());
            _popupMenu.show(this, location.x, location.y);
        }
    }

    public void mouseClicked(MouseEvent e) {
        // No op.
    }
    
    public void mouseEntered(MouseEvent event) {
        // No op.
    }
    
    public void mouseExited(MouseEvent event) {
        // No op.
    }

    /**
     * The first drag event over a draggable gizmo starts a drag through the client and
     * DragAndDrop.start. Later events only move it until mouseReleased finishes it. Over empty
     * space or a non-draggable gizmo nothing starts, and each further event tries again at the new
     * point.
     */
    public void mouseDragged(MouseEvent event) {
        if (((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)  ||
            ((event.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0)) {
            DragAndDropViewerClient client = getDragAndDropViewerClient();

            if (client != null)
            {
                Point position = new Point(event.getPoint());

                SwingUtilities.convertPointToScreen(position, _table);
                if (_dragSource == null)
                {
                    ViewerGizmo gizmo = getGizmoAt(event.getPoint());

                    if ((gizmo != null) && gizmo.isDraggable())
                    {
                        _dragSource = client.startDragAndDrop(this, gizmo);
                        DragAndDrop.start(position, _dragSource);
                    }
                }
                else
                {
                    DragAndDrop.update(position, _dragSource);
                }
            }
        }
    }

    /**
     * This method provides DragAndDropTargets functionality to the viewer
     *
     * @param position Position of pointing device in screen coordinates
     * @param source Source of drag-and-drop operation
     * @return true if you'll allow the drop, false if not
    */
    public boolean acceptDragAndDrop(Point position, DragAndDropSource source)
    {
        // The screen position is converted back to table coordinates to find the gizmo under it,
        // which may be null. The client decides, and without a client the drop is refused.
        boolean accept = false;

        if (_dragAndDropClient != null)
        {
            Point  p = new Point(position);

            SwingUtilities.convertPointFromScreen(p, _table);
            accept = _dragAndDropClient.acceptDragAndDrop(this, getGizmoAt(p), source);
        }

        return accept;
    }

    /**
     * This method provides DragAndDropTargets functionality to the viewer.  This actually completes the
     * functionality for a drag-and-drop operation.
     *
     * @param position Position of pointing device in screen coordinates
     * @param source Source of drag-and-drop operation
    */
    public void dropDragAndDrop(Point position, DragAndDropSource source)
    {
        if (_dragAndDropClient != null)
        {
            Point  p = new Point(position);

            SwingUtilities.convertPointFromScreen(p, _table);
            // The drop path is set only for the duration of finishDragAndDrop, so the client can
            // read it through getPathOfDropTarget during that callback. A point on no row gives
            // row -1 and a null path.
            int row = _tree.getRowForLocation(p.x, p.y);
            _treePathOfDropTarget = _tree.getPathForRow(row);

            _dragAndDropClient.finishDragAndDrop(this, getGizmoAt(p), source);
            _treePathOfDropTarget = null;
        }
    }

    /**
     * Non-null only while a dropDragAndDrop callback is running.
     */
    public TreePath getPathOfDropTarget()
    {
        if (null != _treePathOfDropTarget) {
            return _treePathOfDropTarget;
        } else {
            return null;
        }
    }

    /**
     * Returns the ViewerGizmo at Point p
     */
    protected ViewerGizmo getGizmoAt(Point point)
    {
        // Finds the tree row under the point, then asks the tree's cell renderer which component
        // of that row contains the point. Only a component that is a ViewerGizmo is returned. The
        // same point serves both the row lookup and the hit test, and the renderer must be the
        // BusinessObjectIconTreeRenderer that setRoot installs.
        ViewerGizmo gizmo = null;
        int row = _tree.getRowForLocation(point.x, point.y);

        if (row >= 0) {
            TreeNode node = (TreeNode) _tree.getPathForRow(row).getLastPathComponent();
            BusinessObjectIconTreeRenderer renderer = (BusinessObjectIconTreeRenderer) _tree.getCellRenderer();
            Component component = renderer.hitTreeCellRendererComponent(_tree, node, point.x, point.y);
            if (component != null && (component instanceof ViewerGizmo)) {
                gizmo = (ViewerGizmo) component;
            }
        }

        return gizmo;
    }

    /**
     * This method notifies the viewer that new instances
     * have been created.  It can decide on its own if the new instances
     * should be added.
     *
     * @param event A report on the recently created instances.
     */
    public void instanceCreated(InstanceCreatedEvent event)
    {
    }
    
    /**
     * This method notifies the viewer that instances
     * have been changed.  It can decide on its own if the new instances
     * should be reflected immediately in the viewer.
     *
     * @param ev A report on the recently changed instances.
     */
    public void instanceChanged(InstanceChangedEvent ev)
    {
        // New and old instances are paired by position: element k of the new list replaces element
        // k of the old. Each tree-table node whose object id, or whose relationship name, matches
        // an old entry takes a copy of the new one.
        Vector newInstances = ev.getNewInstance();

        // Nothing happens unless both lists are non-empty and a root is set.
        if (newInstances == null || newInstances.size() == 0) {
            return;
        }

        Vector oldInstances = ev.getOldInstance();

        if (oldInstances == null || oldInstances.size() == 0) {
            return;
        }

        BusinessObjectViewerClient viewerClient = (BusinessObjectViewerClient) _viewerClient;
        Vector nodesForRefresh = new Vector();
        boolean refreshRoot = false;

        if (_root == null) {
            return;
        }

        Enumeration treeEnum = _root.breadthFirstEnumeration();

        while (treeEnum.hasMoreElements()) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treeEnum.nextElement();

            if (treeNode == null || !(treeNode instanceof BusinessObjectTreeTableNode)) {
                continue;
            }

            BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) treeNode;

            // Business objects and relationships are handled separately. Mixed or other list types
            // match nothing, but tips, cues and arrange still run at the end.
            if (newInstances instanceof BusinessObjectList && oldInstances instanceof BusinessObjectList) {
                BusinessObjectIcon icon = node.getIcon();
                BusinessObject object = node.getBusinessObject();
                String objectId = object.getObjectId();

                Enumeration eNew = newInstances.elements(); 
                Enumeration eOld = oldInstances.elements(); 

                while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
                    BusinessObject newObject = (BusinessObject)eNew.nextElement();
                    BusinessObject oldObject = (BusinessObject)eOld.nextElement();
                    
                    if (objectId.equals(oldObject.getObjectId()))
                    {
                        icon.setBusinessObject(new BusinessObject(newObject));
                        viewerClient.refreshIcon(icon);

                        // A matched node that has a link is re-evaluated through its relationship
                        // below. A matched node without a link sets refreshRoot, which
                        // re-evaluates only the root's row.
                        if (node.getLink() != null) {
                            nodesForRefresh.addElement(node);
                        } else {
                            refreshRoot = true;
                        }

                        // Stops at the first matching pair for this node.
                        break;
                    }
                }
            } else if (newInstances instanceof RelationshipList && oldInstances instanceof RelationshipList) {
                IndentedRelationshipLink link = node.getLink();

                if (link == null) {
                    continue;
                }

                Relationship relationship = node.getRelationship();

                if (relationship == null) {
                    continue;
                }

                // Relationships are matched by name, not by object id.
                String objectId = relationship.getName(); 
                Enumeration eNew = newInstances.elements(); 
                Enumeration eOld = oldInstances.elements(); 

                while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
                    Relationship newRelationship = (Relationship)eNew.nextElement();
                    Relationship oldRelationship = (Relationship)eOld.nextElement();
                    
                    if (objectId.equals(oldRelationship.getName()))
                    {
                        link.setRelationship(new Relationship(newRelationship));
                        nodesForRefresh.addElement(node);

                        break;
                    }
                } // End while
            }
        } // end while through tree, for breadth first search node tree

        // All refreshed relationships are evaluated in one Table call. Rows are read in the same
        // order as nodesForRefresh, and a row updates its node only when the object ids match, so
        // a row out of step is skipped.
        if (nodesForRefresh.size() > 0) {
            Enumeration nodeEnum = nodesForRefresh.elements();
            RelationshipList relationshipsForRefresh = new RelationshipList();

            while (nodeEnum.hasMoreElements()) {
                BusinessObjectTreeNode node = (BusinessObjectTreeNode) nodeEnum.nextElement();

                relationshipsForRefresh.addElement(node.getRelationship());
            }

            try {
                Table table = _treeTableModel.getTable();
                table.open(viewerClient.getContext());
                try {

                IndentedTableRowList rowList = table.evaluate(getContext(), viewerClient.getVisuals(), relationshipsForRefresh);
                Enumeration rowEnum = rowList.elements();

                nodeEnum = nodesForRefresh.elements();

                while (rowEnum.hasMoreElements()) {
                    IndentedTableRow row = (IndentedTableRow) rowEnum.nextElement();
                    BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) nodeEnum.nextElement();
                    BusinessObject object = row.getBusinessObject();
                    String objectId = object.getObjectId();

                    if (objectId.equals(node.getBusinessObject().getObjectId())) {
                        node.modifyRow(row);
                    }
                } 

                // The view change is applied to the refreshed relationships only; no business
                // objects are passed.
                Context context = viewerClient.getContext();
                Visuals visuals = viewerClient.getVisuals();
                context.applyViewChange(null, relationshipsForRefresh, visuals);
                } finally {
                    // The table is closed even when evaluation fails, and a MatrixException from
                    // open or evaluate goes to the client's error handler.
                    table.close(viewerClient.getContext());
                }
             }
            catch (MatrixException ex) {
                viewerClient.error(ex);
            }
        } // end if node relationships

        if (refreshRoot) {
            try {
                Table table = _treeTableModel.getTable();
                table.open(viewerClient.getContext());
                try {

                BusinessObjectList objectList = new BusinessObjectList();
                objectList.addElement(_root.getBusinessObject());

                TableRowList rowList = table.evaluate(getContext(), viewerClient.getVisuals(), objectList);

                // Only the first returned row updates the root.
                if (rowList != null && rowList.elementAt(0) != null)
                {
                    TableRow row = (TableRow) rowList.elementAt(0);
                    _root.modifyRow(row);
                }
                } finally {
                    table.close(viewerClient.getContext());
                }
             }
            catch (MatrixException ex) {
                viewerClient.error(ex);
            }
        }

        // Tips, cues and layout are refreshed after every handled change, even when no node
        // matched.
        refreshTipsAndCues();
        arrange();
   }

    /**
     * This method notifies the viewer that instances
     * have been deleted.  It can decide on its own if the new instances
     * should be removed.
     *
     * @param ev A report on the recently deleted instances.
     */
    public void instanceDeleted(InstanceDeletedEvent ev) {
        // Deleted business objects and deleted relationships go to their own remove overloads, and
        // any other list type is ignored.
        Vector objects = ev.getDeletedInstance();

        if (objects instanceof BusinessObjectList) {
            remove((BusinessObjectList) objects);
        } else if (objects instanceof RelationshipList) {
            remove((RelationshipList) objects);
        }
    }

    /**
     * This method notifies the viewer that the state of its BusinessObjects
     * may have changed. Nodes whose business objects no longer exist are removed.
     */
    public void viewerUpdate() {
        // Asks the database, through exists, whether each node's object is still present, and
        // removes those that are gone. Removal waits until the scan ends, so the enumeration is
        // not changed while it runs, and a MatrixException stops the scan and goes to the client.
        _root.getIcon();
        _root.getBusinessObject();

        Vector nodesForRemoval = new Vector();

        try { // for the exist and remove below
            Enumeration treeEnum = _root.breadthFirstEnumeration();

            while (treeEnum.hasMoreElements()) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treeEnum.nextElement();

                if (treeNode == null || !(treeNode instanceof BusinessObjectTreeNode)) {
                    continue;
                }

                BusinessObjectTreeNode node = (BusinessObjectTreeNode) treeNode;
                BusinessObject object = node.getBusinessObject();

                if (!object.exists(getContext())) {
                    nodesForRemoval.addElement(node);
                }
            }

            if (nodesForRemoval.size() > 0) {
                Enumeration e = nodesForRemoval.elements();

                while (e.hasMoreElements()) {
                    remove((BusinessObjectTreeNode) e.nextElement());
                }
            }
        } catch (MatrixException ex) {
            ((BusinessObjectViewerClient)_viewerClient).error(ex);
        }
    }

    /**
     * If the root object is among the deleted, the whole tree is dropped through removeAll and
     * nothing else runs. Otherwise every node at any depth whose object id matches a deleted
     * object is removed.
     */
    public void remove(BusinessObjectList objects) {
        _root.getIcon();
        BusinessObject rootObject = _root.getBusinessObject();
        String rootObjectId = rootObject.getObjectId();
        Vector nodesForRemoval = new Vector();

        Enumeration deletedEnum = objects.elements();
        while (deletedEnum.hasMoreElements()) {
            BusinessObject deletedObject = (BusinessObject)deletedEnum.nextElement();
        
            if (rootObjectId.equals(deletedObject.getObjectId())) {
                removeAll();
                return;
            }

            Enumeration treeEnum = _root.breadthFirstEnumeration();
            while (treeEnum.hasMoreElements()) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treeEnum.nextElement();

                if (treeNode == null || !(treeNode instanceof BusinessObjectTreeNode)) {
                    continue;
                }

                BusinessObjectTreeNode node = (BusinessObjectTreeNode) treeNode;
                BusinessObject object = node.getBusinessObject();
                String objectId = object.getObjectId();

                if (objectId.equals(deletedObject.getObjectId())) {
                    nodesForRemoval.addElement(node);
                }
            }

            if (nodesForRemoval.size() > 0) {
                Enumeration e = nodesForRemoval.elements();

                while (e.hasMoreElements()) {
                    remove((BusinessObjectTreeNode) e.nextElement());
                }
            }
        }
    }

    /**
     * Matches by relationship name, and nodes that have no relationship are skipped.
     */
    public void remove(RelationshipList objects) {
        _root.getIcon();
        BusinessObject rootObject = _root.getBusinessObject();
        rootObject.getObjectId();
        Vector nodesForRemoval = new Vector();

        Enumeration deletedEnum = objects.elements();

        while (deletedEnum.hasMoreElements()) {
            Relationship deletedRelationship = (Relationship)deletedEnum.nextElement();
            Enumeration treeEnum = _root.breadthFirstEnumeration();

            while (treeEnum.hasMoreElements()) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treeEnum.nextElement();

                if (treeNode == null || !(treeNode instanceof BusinessObjectTreeNode)) {
                    continue;
                }

                BusinessObjectTreeNode node = (BusinessObjectTreeNode) treeNode;
                Relationship relationship = node.getRelationship();

                if (relationship == null) {
                    continue;
                }

                String relationshipId = relationship.getName();

                if (relationshipId.equals(deletedRelationship.getName())) {
                    nodesForRemoval.addElement(node);
                }
            }

            if (nodesForRemoval.size() > 0) {
                Enumeration e = nodesForRemoval.elements();

                while (e.hasMoreElements()) {
                    remove((BusinessObjectTreeNode) e.nextElement());
                }
            }
        }
    }

    /**
     * Only a node under an expanded parent is changed. If it is its parent's only child, it is not
     * detached; the parent is collapsed instead. Otherwise the node is detached and listeners are
     * told its former index. A node whose parent is collapsed stays in the tree.
     */
    public void remove(BusinessObjectTreeNode node) {
        // instanceof is false for a null parent, so this also returns for the root and for nodes
        // already detached.
        if (!(node.getParent() instanceof BusinessObjectTreeNode)) { // node is not in the tree
            return;
        }

        BusinessObjectTreeNode parent = (BusinessObjectTreeNode) node.getParent(); 

        if (parent == null) {
            return;
        }

        if (!_tree.isExpanded(new TreePath(parent.getPath()))) { // parent is not expanded
           return;
        }

        // This should never happen.
        if (parent.getChildren() == null) {
            return;
        }

        if (parent.getChildren().size() == 1) { //only child, collapse parent
           _tree.collapsePath(new TreePath(parent.getPath()));
        } else { // call nodesWereRemoved() for the parent node.
           int ci[] = new int[1];
           Object cc[] = new Object[1];
           // The index has to be read before parent.remove, since getIndex gives -1 once the node
           // is no longer a child.
           ci[0] = parent.getIndex(node); // get the node index
           cc[0] = node;
           parent.remove(node); // remove from parent deleting reference to node
           nodesWereRemoved(parent, ci, cc);
        }
    }

    /**
     * Copies the relationship first, so the event carries both old and new values, and writes the
     * attribute between open and close. It then fires InstanceChangedEvent with the client as
     * source while the client's ignore flag is set, and clears the flag afterwards. If the edit
     * throws, the table is still closed but no event is fired.
     */
    public void editAttribute(IndentedRelationshipLink link, String attributeName, String value) throws MatrixException {
        RelationshipList oldRelationship = new RelationshipList();
        oldRelationship.addElement(new Relationship(link.getRelationship()));

        BusinessObjectViewerClient viewerClient = (BusinessObjectViewerClient) _viewerClient;
        Table table = _treeTableModel.getTable();
        table.open(getContext());
        try {
            table.editAttribute(getContext(), viewerClient.getVisuals(), link.getRelationship(), attributeName, value);
        } finally {
            table.close(getContext());
        }

        RelationshipList newRelationship = new RelationshipList();
        newRelationship.addElement(link.getRelationship());
        ((BusinessObjectViewerClient)_viewerClient).setIgnoreInstanceChangedEvents(true);
        getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(_viewerClient, oldRelationship, newRelationship));
        ((BusinessObjectViewerClient)_viewerClient).setIgnoreInstanceChangedEvents(false);
    }

    /**
     * Same sequence as the relationship overload, applied to a business object's attribute.
     */
    public void editAttribute(BusinessObjectIcon icon, String attributeName, String value) throws MatrixException
    {
        BusinessObjectList oldObject = new BusinessObjectList();
        oldObject.addElement(new BusinessObject(icon.getBusinessObject()));

        BusinessObjectViewerClient viewerClient = (BusinessObjectViewerClient) _viewerClient;
        Table table = _treeTableModel.getTable();
        table.open(getContext());
        try {
            table.editAttribute(getContext(), viewerClient.getVisuals(), icon.getBusinessObject(), attributeName, value);
        } finally {
            table.close(getContext());
        }

        BusinessObjectList newObject = new BusinessObjectList();
        newObject.addElement(icon.getBusinessObject());
        ((BusinessObjectViewerClient)_viewerClient).setIgnoreInstanceChangedEvents(true);
        getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(_viewerClient, oldObject, newObject));
        ((BusinessObjectViewerClient)_viewerClient).setIgnoreInstanceChangedEvents(false);
    }

    public void editDescription(IndentedRelationshipLink link, String value) throws MatrixException
    {
        //no relationship descriptions yet
    }

    /**
     * Same sequence for a description. The Table call takes the client's context, which is also
     * what getContext returns.
     */
    public void editDescription(BusinessObjectIcon icon, String value) throws MatrixException
    {
        BusinessObjectList oldObject = new BusinessObjectList();
        oldObject.addElement(new BusinessObject(icon.getBusinessObject()));

        BusinessObjectViewerClient viewerClient = (BusinessObjectViewerClient) _viewerClient;
        Table table = _treeTableModel.getTable();
        table.open(getContext());
        try {
            table.editDescription(viewerClient.getContext(), viewerClient.getVisuals(), icon.getBusinessObject(), value);
        } finally {
            table.close(getContext());
        }

        BusinessObjectList newObject = new BusinessObjectList();
        newObject.addElement(icon.getBusinessObject());
        ((BusinessObjectViewerClient)_viewerClient).setIgnoreInstanceChangedEvents(true);
        getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(_viewerClient, oldObject, newObject));
        ((BusinessObjectViewerClient)_viewerClient).setIgnoreInstanceChangedEvents(false);
    }

    /**
     * Expand the path to the specified node in the tree.
     * @param path path
     */
    public void expandPath(TreePath path)
    {
        _tree.expandPath(path);
    }

    /**
     * Checks if the node specified by given path is expanded or not.
     * @param path path
     * @return true if specified node is expanded, false if not
     */
    public boolean isExpanded(TreePath path) {
        return _tree.isExpanded(path);
    }

    /**
     * Collapse the path to the specified node in the tree.
     * @param path path
     */
    public void collapsePath(TreePath path) {
        // Fires the collapse event explicitly after collapsing. That runs treeCollapsed, which
        // refreshes the icon count unless the tree is expanding from cache.
        _tree.collapsePath(path);
        _tree.fireTreeCollapsed(path);
    }

    /**
     * Sets the _noArrangeOnExpand flag to the specified value.
     *
     * @param state true to disable an arrange() on expand, false otherwise.
     */
    public void setNoArrangeOnExpand(boolean state)
    {
        _noArrangeOnExpand = state;
    }

    /**
     * Gets the current JTable.
     * @return the TreeTable being used by viewer by the renderer
     */
    public JTable getJTable()
    {
        return getTable();
    }

    /**
     * Method that forwards Matrix Exceptions to the viewer client.
     */
    public void error(MatrixException e)
    {
        ((BusinessObjectViewerClient)_viewerClient).error(e);
    }

    /**
     *  Method returns a vector of all the selected BusinessObjectTreeTableNodes
     */
    public Vector getSelectedNodes() {
        // Breadth-first list of tree-table nodes whose icon or link is selected. It needs a root,
        // and other node types are skipped by the catch.
        Vector nodes = new Vector();

        Enumeration e = _root.breadthFirstEnumeration();

        while (e.hasMoreElements()) {
            try {
                BusinessObjectTreeTableNode node = (BusinessObjectTreeTableNode) e.nextElement();

                if (nodeHasSelectedGizmo(node)) {
                    nodes.addElement(node);
                }
            } catch (ClassCastException ex) {
            }
        }

        return nodes;
    }

    // Loads cell values of the selected nodes, or of all nodes if none is selected.
    public void loadCells() {
        // An empty selection makes the root load cells for the whole tree.
        Vector nodes = getSelectedNodes();

        if (!nodes.isEmpty()) {
            _root.loadCells(nodes);
        } else {
            _root.loadCells();
        }
    }

    /*
     * Sets the long running task, interrupting the previous one.
     */
    public void setLongTask(LongTask task) {
        // The previous task is interrupted before it is replaced, so passing null interrupts the
        // current task and leaves none.
        if (_longTask != null) {
            _longTask.interrupt();
        }

        _longTask = task;
    }

    public LongTask getLongTask() {
        return _longTask;
    }

    // Cell classes used as default renderer keys, loaded on first use.
    static Class stringCellClass;
    static Class dateTimeCellClass;
    static Class realCellClass;
    static Class integerCellClass;
    static Class booleanCellClass;
    static Class unknownCellClass;
    /**
     * Uses Class.forName and rethrows ClassNotFoundException as NoClassDefFoundError with the same
     * message. That is an Error, so callers such as setRoot and destruct need not declare it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

package matrix.common;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreePath;

import matrix.vui.TreeTableCellRenderer;
import matrix.vui.TreeTableModel;

/**
 * The table of a tree table: each row is a row of the tree, the column of class TreeTableModel
 * shows the tree itself, which renders it, and the other columns show the values the tree table
 * model gives for the row's node.  Mouse presses on the tree column go to the tree, which expands
 * nodes and selects them.
 */
public class BusinessObjectTreeTable extends JTable
{
    /**
     * The tree drawn in the tree column.
     */
    protected TreeTableCellRenderer _tree;

    /**
     * The table model that shows the tree table model's nodes as rows.
     */
    protected ModelAdapter _adapter;

    public BusinessObjectTreeTable(TreeTableModel treeTableModel, TreeTableCellRenderer tree)
    {
        _tree = tree;
        _adapter = new ModelAdapter(treeTableModel);
        setModel(_adapter);
        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeColumnEditor());
    }

    public TreeTableCellRenderer getTree()
    {
        return _tree;
    }

    /**
     * Tips on the tree column come from the tree.
     */
    public String getToolTipText(MouseEvent event)
    {
        int column = columnAtPoint(event.getPoint());
        if (column >= 0 && getColumnClass(column) == TreeTableModel.class) {
            return _tree.getToolTipText(treeEvent(event));
        }
        return super.getToolTipText(event);
    }

    /**
     * Returns the event as the tree sees it: the tree starts at its column's left edge and at
     * the top of the table.
     */
    protected MouseEvent treeEvent(MouseEvent e)
    {
        int x = getCellRect(0, columnAtPoint(e.getPoint()), true).x;
        return new MouseEvent(_tree, e.getID(), e.getWhen(), e.getModifiersEx(), e.getX() - x, e.getY(),
                              e.getClickCount(), e.isPopupTrigger(), e.getButton());
    }

    /**
     * Stops following the tree and its model.
     */
    public void destruct()
    {
        _tree.removeTreeExpansionListener(_adapter);
        _adapter._model.removeTreeModelListener(_adapter);
    }

    /**
     * The rows are the tree's visible rows; a change of the tree or of its model refreshes the
     * table once the tree has taken it.
     */
    class ModelAdapter extends AbstractTableModel
        implements TreeExpansionListener, TreeModelListener, Runnable
    {
        TreeTableModel _model;

        ModelAdapter(TreeTableModel model)
        {
            _model = model;
            _tree.addTreeExpansionListener(this);
            model.addTreeModelListener(this);
        }

        Object nodeForRow(int row)
        {
            TreePath path = _tree.getPathForRow(row);
            return (path == null) ? null : path.getLastPathComponent();
        }

        public int getRowCount()
        {
            return _tree.getRowCount();
        }

        public int getColumnCount()
        {
            return _model.getColumnCount();
        }

        public String getColumnName(int column)
        {
            return _model.getColumnName(column);
        }

        public Class getColumnClass(int column)
        {
            return _model.getColumnClass(column);
        }

        public Object getValueAt(int row, int column)
        {
            return _model.getValueAt(nodeForRow(row), column);
        }

        public boolean isCellEditable(int row, int column)
        {
            return _model.isCellEditable(nodeForRow(row), column);
        }

        public void setValueAt(Object value, int row, int column)
        {
            _model.setValueAt(value, nodeForRow(row), column);
        }

        public void run()
        {
            fireTableDataChanged();
        }

        public void treeExpanded(TreeExpansionEvent event)
        {
            SwingUtilities.invokeLater(this);
        }

        public void treeCollapsed(TreeExpansionEvent event)
        {
            SwingUtilities.invokeLater(this);
        }

        public void treeNodesChanged(TreeModelEvent e)
        {
            SwingUtilities.invokeLater(this);
        }

        public void treeNodesInserted(TreeModelEvent e)
        {
            SwingUtilities.invokeLater(this);
        }

        public void treeNodesRemoved(TreeModelEvent e)
        {
            SwingUtilities.invokeLater(this);
        }

        public void treeStructureChanged(TreeModelEvent e)
        {
            SwingUtilities.invokeLater(this);
        }
    }

    /**
     * The editor of the tree column edits nothing: it hands mouse presses to the tree.
     */
    class TreeColumnEditor extends AbstractCellEditor implements TableCellEditor
    {
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                     int row, int column)
        {
            return _tree;
        }

        public Object getCellEditorValue()
        {
            return null;
        }

        public boolean isCellEditable(EventObject e)
        {
            if (e instanceof MouseEvent) {
                _tree.dispatchEvent(treeEvent((MouseEvent)e));
            }
            return false;
        }
    }
}

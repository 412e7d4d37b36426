package matrix.vui;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base of the tree table models: keeps the root and the tree model listeners and sends them the
 * tree model events; subclasses give the children and the columns.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel
{
    protected Object root;

    protected EventListenerList listenerList = new EventListenerList();

    public AbstractTreeTableModel(Object root)
    {
        this.root = root;
    }

    public Object getRoot()
    {
        return root;
    }

    /**
     * Returns the index of child under parent, or -1 if it is not one of its children.
     */
    public int getIndexOfChild(Object parent, Object child)
    {
        for (int i = 0; i < getChildCount(parent); i++) {
            if (getChild(parent, i).equals(child)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Values are not edited through tree paths; nothing changes.
     */
    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    /**
     * Cells are not written back; nothing changes.
     */
    public void setValueAt(Object value, Object node, int column)
    {
    }

    public void addTreeModelListener(TreeModelListener l)
    {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l)
    {
        listenerList.remove(TreeModelListener.class, l);
    }

    public void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelListener[] listeners = listeners();
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].treeNodesInserted(e);
        }
    }

    public void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelListener[] listeners = listeners();
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].treeNodesRemoved(e);
        }
    }

    public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        TreeModelListener[] listeners = listeners();
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (int i = listeners.length - 1; i >= 0; i--) {
            listeners[i].treeStructureChanged(e);
        }
    }

    private TreeModelListener[] listeners()
    {
        return listenerList.getListeners(TreeModelListener.class);
    }

    /**
     * Lets go of the root and the listeners.
     */
    public void destruct()
    {
        root = null;
        listenerList = new EventListenerList();
    }
}

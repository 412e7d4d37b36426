/*
 * Adds table columns to a tree model: each node gives a typed, possibly editable value per column,
 * addressed by node and column index.
 */
package matrix.vui;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel {
    public int getColumnCount();
    public String getColumnName(int column);
    public Class getColumnClass(int column);
    public Object getValueAt(Object node, int column);
    public boolean isCellEditable(Object node, int column);
    public void setValueAt(Object value, Object node, int column);

    public void destruct();
}

package matrix.vui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * A tree that renders the tree column of a tree table: it is as tall as the table, shares its row
 * height, and for each cell paints itself shifted so that the cell's row shows.
 */
public class TreeTableCellRenderer extends JTree implements TableCellRenderer
{
    /**
     * The table this tree last rendered a cell for.
     */
    protected JTable _table;

    /**
     * The row being painted.
     */
    protected int _visibleRow;

    public TreeTableCellRenderer(TreeModel model)
    {
        super(model);
    }

    /**
     * The tree always starts at the top and spans the whole table.
     */
    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, 0, w, (_table != null) ? _table.getHeight() : h);
    }

    /**
     * The table's rows follow the tree's: a renderer that raises the tree's row height raises the
     * table's too, so that each row of the tree stays beside its cells.
     */
    public void setRowHeight(int rowHeight)
    {
        super.setRowHeight(rowHeight);
        if (_table != null && rowHeight > 0 && _table.getRowHeight() != rowHeight) {
            _table.setRowHeight(rowHeight);
        }
    }

    /**
     * Shifts the tree up so that the row being rendered lands in the cell.
     */
    public void paint(Graphics g)
    {
        g.translate(0, -_visibleRow * getRowHeight());
        super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        _table = table;
        _visibleRow = row;
        if (getRowHeight() != table.getRowHeight()) {
            setRowHeight(table.getRowHeight());
        }
        return this;
    }

    /**
     * Lets go of the table.
     */
    public void destruct()
    {
        _table = null;
    }
}

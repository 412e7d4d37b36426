package matrix.vui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import matrix.util.Destructable;

/**
 * A table model that shows the rows of another model sorted on one column, through a map from
 * view rows to model rows; a click on a column header sorts on that column.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener, Destructable
{
    /**
     * The model whose rows are sorted. Subclasses read it by this name.
     */
    protected TableModel model;

    /**
     * View row i shows model row _indexes[i].
     */
    protected int[] _indexes = new int[0];

    protected SortTracker _sortTracker = new SortTracker();

    protected JTableHeader _header;

    protected MouseListener _headerListener;

    public TableSorter()
    {
    }

    public TableSorter(TableModel model)
    {
        setModel(model);
    }

    /**
     * Wraps the given model, keeping the current sort column and direction.
     */
    public void setModel(TableModel model)
    {
        if (this.model != null) {
            this.model.removeTableModelListener(this);
        }
        this.model = model;
        if (model != null) {
            model.addTableModelListener(this);
        }
        resort();
        fireTableStructureChanged();
    }

    public SortTracker getSortTracker()
    {
        return _sortTracker;
    }

    /**
     * Returns the model row shown at the given view row.
     */
    public int mapRow(int row)
    {
        if (model != null && _indexes.length != model.getRowCount()) {
            resort();
        }
        return _indexes[row];
    }

    /**
     * Sorts the rows on the given model column.
     */
    public void sortByColumn(int column, boolean ascending)
    {
        _sortTracker.setSortColumn(column);
        _sortTracker.setSortedAscending(ascending);
        resort();
        fireTableDataChanged();
    }

    /**
     * Compares two model rows in a column: nulls first, numbers by value, values of one comparable
     * class by compareTo, any others by their text.
     */
    public int compareRowsByColumn(int row1, int row2, int column)
    {
        Object o1 = model.getValueAt(row1, column);
        Object o2 = model.getValueAt(row2, column);
        if (o1 == null || o2 == null) {
            return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
        }
        if (o1 instanceof Number && o2 instanceof Number) {
            return Double.compare(((Number)o1).doubleValue(), ((Number)o2).doubleValue());
        }
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return Integer.signum(((Comparable)o1).compareTo(o2));
        }
        return Integer.signum(o1.toString().compareTo(o2.toString()));
    }

    /**
     * Rebuilds the row map for the model's rows and sorts it on the tracked column, if any.
     * Rows that compare equal keep their model order.
     */
    protected void resort()
    {
        int count = (model == null) ? 0 : model.getRowCount();
        _indexes = new int[count];
        for (int i = 0; i < count; i++) {
            _indexes[i] = i;
        }
        int column = _sortTracker.getSortColumn();
        if (column >= 0 && column < getColumnCount()) {
            mergeSort(_indexes.clone(), _indexes, 0, count, column);
        }
    }

    /**
     * Sorts from[low..high) into to[low..high); both hold the same rows on entry.
     */
    private void mergeSort(int[] from, int[] to, int low, int high, int column)
    {
        if (high - low < 2) {
            return;
        }
        int middle = (low + high) / 2;
        mergeSort(to, from, low, middle, column);
        mergeSort(to, from, middle, high, column);
        int p = low;
        int q = middle;
        for (int i = low; i < high; i++) {
            if (q >= high || (p < middle && compare(from[p], from[q], column) <= 0)) {
                to[i] = from[p++];
            } else {
                to[i] = from[q++];
            }
        }
    }

    private int compare(int row1, int row2, int column)
    {
        int result = compareRowsByColumn(row1, row2, column);
        return _sortTracker.isSortedAscending() ? result : -result;
    }

    /**
     * Sorts on a clicked column: a new column sorts ascending, the sorted column flips direction.
     */
    public void addMouseListenerToHeaderInTable(JTable table)
    {
        final JTable tableView = table;
        tableView.setColumnSelectionAllowed(false);
        _header = tableView.getTableHeader();
        _headerListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                int viewColumn = tableView.getColumnModel().getColumnIndexAtX(e.getX());
                int column = tableView.convertColumnIndexToModel(viewColumn);
                if (e.getClickCount() == 1 && column != -1) {
                    boolean ascending = (column != _sortTracker.getSortColumn())
                        || !_sortTracker.isSortedAscending();
                    sortByColumn(column, ascending);
                    _header.repaint();
                }
            }
        };
        _header.addMouseListener(_headerListener);
    }

    /**
     * The model changed: the rows are mapped and sorted again.
     */
    public void tableChanged(TableModelEvent e)
    {
        resort();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else if (_sortTracker.getSortColumn() < 0) {
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(),
                                                 e.getColumn(), e.getType()));
        } else {
            fireTableDataChanged();
        }
    }

    public int getRowCount()
    {
        return (model == null) ? 0 : model.getRowCount();
    }

    public int getColumnCount()
    {
        return (model == null) ? 0 : model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return model.isCellEditable(mapRow(row), column);
    }

    public Object getValueAt(int row, int column)
    {
        return model.getValueAt(mapRow(row), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        model.setValueAt(value, mapRow(row), column);
    }

    /**
     * Lets go of the model and the table header.
     */
    public void destruct()
    {
        if (_header != null) {
            _header.removeMouseListener(_headerListener);
        }
        _header = null;
        _headerListener = null;
        if (model != null) {
            model.removeTableModelListener(this);
        }
        model = null;
        _indexes = new int[0];
    }
}

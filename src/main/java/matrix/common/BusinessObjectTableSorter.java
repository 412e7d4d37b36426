package matrix.common;

import javax.swing.table.TableModel;

import matrix.vui.TableSorter;

/**
 * Sorts the rows of a business object table: two table cells compare by the cells' own
 * compareTo, so numbers and dates sort by value; icons and anything else as TableSorter compares
 * them.
 */
public class BusinessObjectTableSorter extends TableSorter
{
    public BusinessObjectTableSorter()
    {
    }

    public BusinessObjectTableSorter(TableModel model)
    {
        super(model);
    }

    public int compareRowsByColumn(int row1, int row2, int column)
    {
        Object o1 = model.getValueAt(row1, column);
        Object o2 = model.getValueAt(row2, column);
        if (o1 instanceof BusinessObjectTableCell && o2 instanceof BusinessObjectTableCell) {
            return Integer.signum(((BusinessObjectTableCell)o1).compareTo((BusinessObjectTableCell)o2));
        }
        return super.compareRowsByColumn(row1, row2, column);
    }
}

package matrix.db;

import com.calnera.jdl.bosTableDataSt;

import matrix.util.List;

/**
 * A list of TableCell objects: the cells of a row in column order.
 */
public class TableCellList extends List
{
    TableCellList(bosTableDataSt row)
    {
        for (int i = 0; row != null && row.cells != null && i < row.cells.length; i++)
            addElement(new TableCell(row.cells[i]));
    }
}

/*
 * Iterates a TableRowList, returning each current element cast to TableRow through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a TableRowList.
 */
public class TableRowItr extends ListItr
{
    public TableRowItr(TableRowList list)
    {
        super(list);
    }

    public TableRow obj()
    {
        return (TableRow) value();
    }
}

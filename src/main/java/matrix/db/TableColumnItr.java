/*
 * Iterates a TableColumnList, casting each current element to TableColumn through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a TableColumnList.
 */
public class TableColumnItr extends ListItr
{
    public TableColumnItr(TableColumnList list)
    {
        super(list);
    }

    public TableColumn obj()
    {
        return (TableColumn) value();
    }
}

/*
 * Iterates a TableList, returning each current element cast to Table through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a TableList.
 */
public class TableItr extends ListItr
{
    public TableItr(TableList list)
    {
        super(list);
    }

    public Table obj()
    {
        return (Table) value();
    }
}

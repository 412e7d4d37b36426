package matrix.db;

import matrix.util.List;

/**
 * A list of TableRow objects.
 */
public class TableRowList extends List
{
    public TableRowList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public TableRowList()
    {
        super();
    }
}

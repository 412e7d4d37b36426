package matrix.db;

import matrix.util.List;

/**
 * A list of TableColumn objects.
 */
public class TableColumnList extends List
{
    public void addElement(TableColumn column)
    {
        super.addElement(column);
    }
}

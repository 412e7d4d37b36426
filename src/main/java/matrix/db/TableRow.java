package matrix.db;

/**
 * A row of a table evaluated for an object: the object and its cells.
 */
public class TableRow
{
    private BusinessObject _object;
    private TableCellList _data;

    TableRow(BusinessObject object, TableCellList data)
    {
        _object = object;
        _data = data;
    }

    public BusinessObject getBusinessObject()
    {
        return _object;
    }

    public TableCellList getData()
    {
        return _data;
    }
}

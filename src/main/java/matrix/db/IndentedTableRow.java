package matrix.db;

/**
 * A row of an indented table: the object reached, the relationship it was reached through (null
 * for the root row), whether that relationship points to the object, and the row's cells.
 */
public class IndentedTableRow
{
    private BusinessObject _object;
    private Relationship _relationship;
    private boolean _to;
    private TableCellList _data;

    IndentedTableRow(BusinessObject object, Relationship relationship, boolean to, TableCellList data)
    {
        _object = object;
        _relationship = relationship;
        _to = to;
        _data = data;
    }

    public BusinessObject getBusinessObject()
    {
        return _object;
    }

    public Relationship getRelationship()
    {
        return _relationship;
    }

    public boolean isTo()
    {
        return _to;
    }

    public TableCellList getData()
    {
        return _data;
    }

    /**
     * The object's type, name and revision, so rows sort as their objects do.
     */
    public String toString()
    {
        return String.valueOf(_object);
    }
}

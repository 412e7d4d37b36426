package matrix.db;

import com.calnera.jdl.bosRelationshipSt;

/**
 * A relationship reached by an expansion: its level below the expanded object, whether the object
 * it was reached from is its from end, and, for a table expansion, its row of cells.
 */
public class ExpandRelationship extends Relationship
{
    private short _level;
    private boolean _from;
    private TableCellList _tableCells;

    ExpandRelationship(bosRelationshipSt st, short level, boolean from, TableCellList tableCells)
    {
        super(st);
        _level = level;
        _from = from;
        _tableCells = tableCells;
    }

    /**
     * 1 for a relationship of the expanded object, 2 for one of the objects it reached, and so on.
     */
    public short getLevel()
    {
        return _level;
    }

    /**
     * Whether the object it was reached from is its from end, so the object reached is getTo().
     */
    public boolean isFrom()
    {
        return _from;
    }

    /**
     * The cells of its row, or null when the expansion was not of a table.
     */
    public TableCellList getTableCells()
    {
        return _tableCells;
    }
}

/*
 * Holds a table's sort column and direction; column -1 means no column is sorted, and the
 * direction starts as descending (false).
 */
package matrix.vui;

public class SortTracker
{
    int _sortColumn = -1;

    boolean _sortedAscending = false;

    public int getSortColumn()
    {
        return _sortColumn;
    }

    public void setSortColumn( int sortColumn )
    {
        _sortColumn = sortColumn;
    }

    public boolean isSortedAscending()
    {
        return _sortedAscending;
    }

    public void setSortedAscending( boolean sortedAscending )
    {
        _sortedAscending = sortedAscending;
    }
}

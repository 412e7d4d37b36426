/*
 * Iterates a FilterList; obj() casts the current element to Filter.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a FilterList.
 */
public class FilterItr extends ListItr
{
    public FilterItr(FilterList list)
    {
        super(list);
    }

    public Filter obj()
    {
        return (Filter) value();
    }
}

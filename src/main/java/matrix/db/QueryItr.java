/*
 * Walks a QueryList, handing back each current element cast to Query.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a QueryList.
 */
public class QueryItr extends ListItr
{
    public QueryItr(QueryList list)
    {
        super(list);
    }

    public Query obj()
    {
        return (Query) value();
    }
}

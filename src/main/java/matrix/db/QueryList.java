package matrix.db;

import matrix.util.List;

/**
 * A list of queries.
 */
public class QueryList extends List
{
    public void addElement(Query query)
    {
        super.addElement(query);
    }

    /**
     * Whether a query of that name is in the list.
     */
    public boolean contains(String name)
    {
        QueryItr itr = new QueryItr(this);
        while (itr.next())
        {
            if (itr.obj().getName().equals(name))
                return true;
        }
        return false;
    }
}

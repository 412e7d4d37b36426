/*
 * Iterates a ViewList, casting each current element to View in obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a ViewList.
 */
public class ViewItr extends ListItr
{
    public ViewItr(ViewList list)
    {
        super(list);
    }

    public View obj()
    {
        return (View) value();
    }
}

/*
 * Iterates a TipList, casting each current element to Tip through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a TipList.
 */
public class TipItr extends ListItr
{
    public TipItr(TipList list)
    {
        super(list);
    }

    public Tip obj()
    {
        return (Tip) value();
    }
}

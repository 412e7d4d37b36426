/*
 * Iterates a SetList via the inherited ListItr; obj() casts what value() returns to Set.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a SetList.
 */
public class SetItr extends ListItr
{
    public SetItr(SetList list)
    {
        super(list);
    }

    public Set obj()
    {
        return (Set) value();
    }
}

/*
 * Iterates a CueList; obj() casts the current element to Cue.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a CueList.
 */
public class CueItr extends ListItr
{
    public CueItr(CueList list)
    {
        super(list);
    }

    public Cue obj()
    {
        return (Cue) value();
    }
}

/*
 * Walks a FormatList, handing each element back cast to Format through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a FormatList.
 */
public class FormatItr extends ListItr
{
    public FormatItr(FormatList list)
    {
        super(list);
    }

    public Format obj()
    {
        return (Format) value();
    }
}

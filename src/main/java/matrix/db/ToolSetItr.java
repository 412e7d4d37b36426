/*
 * Iterates a ToolSetList, casting each current element to ToolSet through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a ToolSetList.
 */
public class ToolSetItr extends ListItr
{
    public ToolSetItr(ToolSetList list)
    {
        super(list);
    }

    public ToolSet obj()
    {
        return (ToolSet) value();
    }
}

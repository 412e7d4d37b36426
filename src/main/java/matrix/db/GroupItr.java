/*
 * Walks a GroupList, handing each element back cast to Group through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a GroupList.
 */
public class GroupItr extends ListItr
{
    public GroupItr(GroupList list)
    {
        super(list);
    }

    public Group obj()
    {
        return (Group) value();
    }
}

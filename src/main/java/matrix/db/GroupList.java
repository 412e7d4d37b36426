package matrix.db;

import matrix.util.List;

/**
 * A list of Group objects.
 */
public class GroupList extends List
{
    public void addElement(Group group)
    {
        super.addElement(group);
    }
}

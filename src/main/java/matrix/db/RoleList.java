package matrix.db;

import matrix.util.List;

/**
 * A list of Role objects.
 */
public class RoleList extends List
{
    public void addElement(Role role)
    {
        super.addElement(role);
    }

    /**
     * The first active role, or null.
     */
    public Role getActive()
    {
        RoleItr itr = new RoleItr(this);
        while (itr.next())
        {
            if (itr.obj().isActive())
                return itr.obj();
        }
        return null;
    }
}

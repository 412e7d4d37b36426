/*
 * Iterates a role list, casting each value from the base iterator to Role.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a RoleList.
 */
public class RoleItr extends ListItr
{
    public RoleItr(RoleList list)
    {
        super(list);
    }

    public Role obj()
    {
        return (Role) value();
    }
}

package matrix.db;

import matrix.util.List;

/**
 * A list of User objects: persons, groups and roles.
 */
public class UserList extends List
{
    public void addElement(User user)
    {
        super.addElement(user);
    }
}

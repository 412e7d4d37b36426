/*
 * Iterates a UserList, casting each current element to User in obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a UserList.
 */
public class UserItr extends ListItr
{
    public UserItr(UserList list)
    {
        super(list);
    }

    public User obj()
    {
        return (User) value();
    }
}

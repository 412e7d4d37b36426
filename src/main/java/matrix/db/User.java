package matrix.db;

import com.calnera.jdl.bosAssignmentSt;

import matrix.util.ImageProvider;

/**
 * A user of the server by name: the common base of Person, Group and Role.
 */
public abstract class User implements ImageProvider
{
    protected String _name;

    protected User(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public String toString()
    {
        return _name;
    }

    /**
     * The persons, groups and roles of an assignment, each by its kind.
     */
    static UserList getUsers(bosAssignmentSt[] assignments)
    {
        UserList users = new UserList();
        for (int i = 0; assignments != null && i < assignments.length; i++)
        {
            if ("group".equals(assignments[i].kind))
                users.addElement(new Group(assignments[i].name));
            else if ("role".equals(assignments[i].kind))
                users.addElement(new Role(assignments[i].name));
            else
                users.addElement(new Person(assignments[i].name));
        }
        return users;
    }
}

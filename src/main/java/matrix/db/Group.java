/*
 * Names a server group and fetches its data. open() loads the group's record into _attribs, which
 * getImageData and getChildren read until close() drops it. getAssignments and the static listing
 * methods each allocate a server group handle, make one call and free the handle in a finally
 * block. Name arrays from the server become GroupList objects through groups().
 */
package matrix.db;

import com.calnera.jdl.bosGroup;
import com.calnera.jdl.bosGroupAttrbSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;

/**
 * A group of the server, by name.
 */
public class Group extends User
{
    /**
     * Null until open() succeeds and again after close().
     */
    private bosGroupAttrbSt _attribs;

    public Group(String name)
    {
        super(name);
    }

    public String getImageName()
    {
        // The name is prefixed with the kind, so a group named Staff gives "group:Staff".
        return "group:" + _name;
    }

    public byte[] getImageData()
    {
        // Null when the group is not open.
        return _attribs == null ? null : _attribs.icon;
    }

    /**
     * Fetches the group's record from the server.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosGroup group = context.getServer().allocGroup(context.getSession());
            try
            {
                _attribs = group.open(context.getSession(), _name, false);
            }
            finally
            {
                // Freed in finally, so a failed open still releases the handle and leaves _attribs
                // as it was.
                context.getServer().freeGroup(context.getSession(), group);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        _attribs = null;
    }

    /**
     * The child groups of the opened group.
     */
    public GroupList getChildren()
    {
        // When the group is not open a null array is passed, and groups() returns an empty list.
        return groups(_attribs == null ? null : _attribs.children);
    }

    /**
     * The users assigned to the group.
     */
    public UserList getAssignments(Context context) throws MatrixException
    {
        try
        {
            bosGroup group = context.getServer().allocGroup(context.getSession());
            UserList users;
            try
            {
                // The handle is freed before the users are returned.
                users = getUsers(group.getAssignments(context.getSession(), _name, false));
            }
            finally
            {
                context.getServer().freeGroup(context.getSession(), group);
            }
            return users;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public static GroupList getGroups(Context context) throws MatrixException
    {
        return getGroups(context, false);
    }

    public static GroupList getTopLevelGroups(Context context) throws MatrixException
    {
        return getGroups(context, true);
    }

    private static GroupList getGroups(Context context, boolean topLevel) throws MatrixException
    {
        try
        {
            bosGroup group = context.getServer().allocGroup(context.getSession());
            bosStringSt[] names;
            try
            {
                // topLevel picks the listing of top-level groups only; otherwise every group is
                // listed.
                names = topLevel ? group.listTopLevel(context.getSession(), false) : group.list(context.getSession(), false);
            }
            finally
            {
                context.getServer().freeGroup(context.getSession(), group);
            }
            return groups(names);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    private static GroupList groups(bosStringSt[] names)
    {
        GroupList groups = new GroupList();
        // A null array yields an empty list.
        for (int i = 0; names != null && i < names.length; i++)
            groups.addElement(new Group(names[i].value));
        return groups;
    }
}

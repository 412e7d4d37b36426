package matrix.db;

import java.util.Collections;

import matrix.util.List;
import matrix.util.MatrixException;

/**
 * A named object of a person's workspace (view, filter, cue, tip, table, tool set) that may be
 * active; open with true reads its settings from the server, the other calls write them.
 */
public abstract class WorkspaceObject
{
    protected String _name;
    protected boolean _active;

    protected WorkspaceObject(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public boolean isActive()
    {
        return _active;
    }

    public void setActive(boolean active)
    {
        _active = active;
    }

    public String toString()
    {
        return _name;
    }

    public void open(Context context) throws MatrixException
    {
        open(context, false);
    }

    /**
     * Opens the object; with read, its settings are read from the server.
     */
    public void open(Context context, boolean read) throws MatrixException
    {
        if (read)
            read(context);
    }

    public void close(Context context) throws MatrixException
    {
    }

    abstract void read(Context context) throws MatrixException;

    public abstract void create(Context context) throws MatrixException;

    public abstract void update(Context context) throws MatrixException;

    public abstract void remove(Context context) throws MatrixException;

    /**
     * Renames the object on the server; the caller sets the new name here.
     */
    public abstract void rename(Context context, String name) throws MatrixException;

    public abstract boolean exists(Context context) throws MatrixException;

    /**
     * Copies the object on the server under the new name and returns the copy.
     */
    public abstract WorkspaceObject clone(Context context, String name) throws MatrixException;

    /**
     * The first object of the list with that name, or null.
     */
    static WorkspaceObject find(List list, String name)
    {
        for (int i = 0; i < list.size(); i++)
        {
            WorkspaceObject object = (WorkspaceObject) list.elementAt(i);
            if (object.getName().equals(name))
                return object;
        }
        return null;
    }

    /**
     * The first active object of the list, or null.
     */
    static WorkspaceObject getActive(List list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (((WorkspaceObject) list.elementAt(i)).isActive())
                return (WorkspaceObject) list.elementAt(i);
        }
        return null;
    }

    /**
     * Whether an active object of the list shares its name with one of the others.
     */
    static boolean anyActiveByName(List list, List others)
    {
        for (int i = 0; others != null && i < list.size(); i++)
        {
            WorkspaceObject object = (WorkspaceObject) list.elementAt(i);
            if (object.isActive() && find(others, object.getName()) != null)
                return true;
        }
        return false;
    }

    /**
     * Sorts the list in place by name.
     */
    static void sort(List list)
    {
        Collections.sort(list, (a, b) -> ((WorkspaceObject) a).getName().compareTo(((WorkspaceObject) b).getName()));
    }

    /**
     * The role's name as the server's designation of whose object it is; empty for one's own.
     */
    static String designation(Role role)
    {
        return role == null || role.getName() == null ? "" : role.getName();
    }
}

/*
 * Wraps one server role by name. Each server call borrows a bosRole handle from the context's
 * server and frees it in a finally block, and any failure is rethrown through Context.error as a
 * MatrixException. open caches the role's attribute record, which getImageData and getChildren
 * read until close drops it, while getAssignments and getDefaultVisuals ask the server on every
 * call. The static listing methods build new, inactive Role objects from the names the server
 * returns.
 */
package matrix.db;

import com.calnera.jdl.bosRole;
import com.calnera.jdl.bosRoleAttrbSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;

/**
 * A role of the server, by name; the visuals mark one of their roles active.
 */
public class Role extends User
{
    /**
     * Client-side only; none of the server calls in this class read or set it.
     */
    private boolean _active = false;
    /**
     * Set by open and cleared by close; while it is null, getImageData returns null and
     * getChildren returns an empty list.
     */
    private bosRoleAttrbSt _attribs;

    /**
     * A role without a name: the user's own visuals, in no role.
     */
    public Role()
    {
        this("");
    }

    public Role(String name)
    {
        super(name);
    }

    public boolean isActive()
    {
        return _active;
    }

    public void setActive(boolean active)
    {
        _active = active;
    }

    public String getImageName()
    {
        return "role:" + _name;
    }

    public byte[] getImageData()
    {
        return _attribs == null ? null : _attribs.icon;
    }

    /**
     * Fetches the role's record from the server.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosRole role = context.getServer().allocRole(context.getSession());
            try
            {
                // The handle is still freed if this call throws, and _attribs then keeps its
                // previous value.
                _attribs = role.open(context.getSession(), _name, false);
            }
            finally
            {
                context.getServer().freeRole(context.getSession(), role);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        // Only drops the cached record; no server call is made.
        _attribs = null;
    }

    /**
     * The child roles of the opened role.
     */
    public RoleList getChildren()
    {
        return roles(_attribs == null ? null : _attribs.children);
    }

    /**
     * The users assigned to the role.
     */
    public UserList getAssignments(Context context) throws MatrixException
    {
        try
        {
            bosRole role = context.getServer().allocRole(context.getSession());
            try
            {
                // A fresh handle and server call each time; the result is not cached on this
                // object.
                return getUsers(role.getAssignments(context.getSession(), _name, false));
            }
            finally
            {
                context.getServer().freeRole(context.getSession(), role);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The visuals the role gives its users.
     */
    public Visuals getDefaultVisuals(Context context) throws MatrixException
    {
        try
        {
            bosRole role = context.getServer().allocRole(context.getSession());
            try
            {
                return new Visuals(role.getDefaultVisuals(context.getSession(), _name, false));
            }
            finally
            {
                context.getServer().freeRole(context.getSession(), role);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public static RoleList getRoles(Context context) throws MatrixException
    {
        return getRoles(context, false);
    }

    public static RoleList getTopLevelRoles(Context context) throws MatrixException
    {
        return getRoles(context, true);
    }

    private static RoleList getRoles(Context context, boolean topLevel) throws MatrixException
    {
        try
        {
            bosRole role = context.getServer().allocRole(context.getSession());
            try
            {
                // topLevel picks listTopLevel over list; a null name array from either still ends
                // as an empty RoleList.
                return roles(topLevel ? role.listTopLevel(context.getSession(), false) : role.list(context.getSession(), false));
            }
            finally
            {
                context.getServer().freeRole(context.getSession(), role);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    private static RoleList roles(bosStringSt[] names)
    {
        RoleList roles = new RoleList();
        // Each name becomes a new inactive Role, e.g. three names give a three-element list in the
        // order the server sent them.
        for (int i = 0; names != null && i < names.length; i++)
            roles.addElement(new Role(names[i].value));
        return roles;
    }
}

/*
 * Holds a named view that belongs to a role, or to one's own workspace when the role is null,
 * together with the visuals it selects, and carries out its server operations. Each server call
 * allocates a bosView for the session, view name and role designation, uses it once and frees it
 * in a finally block, so the handle is released whether the call returns or throws. Any exception
 * is turned into a MatrixException by Context.error. read replaces the held visuals with the
 * server's defaults, while create and update send every held visual with its active flag.
 */
package matrix.db;

import com.calnera.jdl.bosView;

import matrix.util.MatrixException;

/**
 * A view of one's workspace (or of a role's): a named choice of filters, cues, tips, tables and
 * tool sets, each active or not.
 */
public class View extends WorkspaceObject
{
    /**
     * Null means one's own workspace; designation turns that into the empty string for the server.
     */
    private Role _role;
    /**
     * Starts empty, so create or update before any read or set sends empty visual lists.
     */
    private Visuals _visuals = new Visuals();

    public View(Role role, String name)
    {
        super(name);
        _role = role;
    }

    /**
     * The view's visuals as last read or set.
     */
    public Visuals getVisuals()
    {
        return _visuals;
    }

    public void setVisuals(Visuals visuals)
    {
        _visuals = visuals;
    }

    void read(Context context) throws MatrixException
    {
        // Reached through open(context, true); overwrites any visuals set locally since the last
        // read.
        _visuals = getDefaultVisuals(context);
    }

    /**
     * The visuals as the server gives them with this view, inactive ones included.
     */
    public Visuals getDefaultVisuals(Context context) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                return new Visuals(view.getDefaultVisuals(true));
            }
            finally
            {
                // Freed in finally even when building the Visuals throws, so the handle does not
                // outlive the call.
                context.getServer().freeView(context.getSession(), view);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void create(Context context) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                // Sends the whole held Visuals, inactive entries included, each with its active
                // flag.
                view.Create(_visuals.getAllVisualsSt());
            }
            finally
            {
                context.getServer().freeView(context.getSession(), view);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void update(Context context) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                view.setVisuals(_visuals.getAllVisualsSt());
            }
            finally
            {
                context.getServer().freeView(context.getSession(), view);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void remove(Context context) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                view.Remove();
            }
            finally
            {
                context.getServer().freeView(context.getSession(), view);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void rename(Context context, String name) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                // Only the server side is renamed; _name keeps the old name until the caller calls
                // setName, and until then every later call here still allocates the view under the
                // old name.
                view.rename(name);
            }
            finally
            {
                context.getServer().freeView(context.getSession(), view);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public boolean exists(Context context) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                return view.exists();
            }
            finally
            {
                context.getServer().freeView(context.getSession(), view);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public WorkspaceObject clone(Context context, String name) throws MatrixException
    {
        try
        {
            bosView view = context.getServer().allocView(context.getSession(), _name, designation(_role));
            try
            {
                view.createCopy(name);
            }
            finally
            {
                context.getServer().freeView(context.getSession(), view);
            }
            // The copy keeps this view's role and gets new lists holding the same elements, so
            // adding to or removing from the copy's lists leaves this view's lists untouched.
            View copy = new View(_role, name);
            copy.setVisuals(new Visuals(_visuals));
            return copy;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

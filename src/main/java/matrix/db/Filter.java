/*
 * Mirrors a named filter held by the server, holding only the inherited type, direction and match
 * patterns, with no display settings. Each server call uses a filter handle allocated for the
 * context's session and freed in a finally block, names the filter by its current name, and has
 * any exception rethrown through Context.error. The setters inherited from VisualsObject change
 * only local fields until create or update sends them.
 */
package matrix.db;

import com.calnera.jdl.bosFilter;
import com.calnera.jdl.bosFilterAttrbSt;
import com.calnera.jdl.bosFilterSt;

import matrix.util.MatrixException;

/**
 * A filter of one's workspace: the objects or relationships its patterns match are left out of
 * what is shown while it is active.
 */
public class Filter extends VisualsObject
{
    public Filter(String name)
    {
        super(name);
    }

    /**
     * Builds a filter from a server structure, as clone does with the server's copy; a null
     * attributes part leaves the patterns at their defaults.
     */
    Filter(bosFilterSt st)
    {
        super(st.name);
        _active = st.active;
        setAttributes(st.attributes);
    }

    /**
     * The full server form: name, active flag and attributes. create sends this, whereas update
     * sends only the attributes.
     */
    bosFilterSt getFilterSt()
    {
        bosFilterSt st = new bosFilterSt();
        st.name = _name;
        st.active = _active;
        st.attributes = getAttributes();
        return st;
    }

    private bosFilterAttrbSt getAttributes()
    {
        bosFilterAttrbSt st = new bosFilterAttrbSt();
        st.type = _type;
        st.direction = _direction;
        st.typePattern = _typePattern;
        st.namePattern = _namePattern;
        st.revisionPattern = _revisionPattern;
        st.latticePattern = _latticePattern;
        st.ownerPattern = _ownerPattern;
        st.wherePattern = _wherePattern;
        return st;
    }

    /**
     * Overwrites type, direction and every pattern from the structure. On null nothing changes, so
     * read keeps the current values if open returns null.
     */
    private void setAttributes(bosFilterAttrbSt st)
    {
        if (st == null)
            return;
        _type = st.type;
        _direction = st.direction;
        _typePattern = st.typePattern;
        _namePattern = st.namePattern;
        _revisionPattern = st.revisionPattern;
        _latticePattern = st.latticePattern;
        _ownerPattern = st.ownerPattern;
        _wherePattern = st.wherePattern;
    }

    /**
     * Reloads the patterns from the server's filter of the current name; the active flag is not
     * read back.
     */
    void read(Context context) throws MatrixException
    {
        try
        {
            // Allocation is inside the outer try, so its failure is wrapped as well. It is outside
            // the inner try, so no free is attempted without a handle.
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            try
            {
                setAttributes(filter.open(context.getSession(), _name, ""));
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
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
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            try
            {
                filter.Create(context.getSession(), _name, "", getFilterSt());
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Sends only the attributes for the filter named by _name; the active flag is not part of the
     * update.
     */
    public void update(Context context) throws MatrixException
    {
        try
        {
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            try
            {
                filter.update(context.getSession(), _name, "", getAttributes());
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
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
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            try
            {
                filter.Remove(context.getSession(), _name, "");
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Only the server filter is renamed; _name stays as it was, so later calls on this object
     * still use the previous name.
     */
    public void rename(Context context, String name) throws MatrixException
    {
        try
        {
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            try
            {
                filter.rename(context.getSession(), _name, "", name);
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * True when the server has a filter of the current name; the finally still frees the handle on
     * this return path.
     */
    public boolean exists(Context context) throws MatrixException
    {
        try
        {
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            try
            {
                return filter.exists(context.getSession(), _name, "");
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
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
            bosFilter filter = context.getServer().allocFilter(context.getSession());
            // Declared outside the inner try so the copy is still in scope after the finally; the
            // handle is freed before the new Filter is built.
            bosFilterSt copy;
            try
            {
                copy = filter.createCopy(context.getSession(), _name, "", name);
            }
            finally
            {
                context.getServer().freeFilter(context.getSession(), filter);
            }
            return new Filter(copy);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

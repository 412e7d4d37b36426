/*
 * Holds an object tip's name, active flag, match patterns and expression, and mirrors them to and
 * from the server's bosTipSt and its bosTipAttrbSt attributes. Every server method follows one
 * pattern: allocate a bosTip from the context's server, make one call with the session, the tip's
 * name and an empty string, free the bosTip in a finally block so it is released even when the
 * call throws, and pass any exception through Context.error to throw its result. getTipSt carries
 * name, active flag and attributes for create, while update sends only the attributes.
 */
package matrix.db;

import com.calnera.jdl.bosTip;
import com.calnera.jdl.bosTipAttrbSt;
import com.calnera.jdl.bosTipSt;

import matrix.util.MatrixException;

/**
 * An object tip of one's workspace: while it is active, the objects or relationships its patterns
 * match show the value of its expression as their tip.
 */
public class Tip extends VisualsObject
{
    /**
     * Travels with the patterns in bosTipAttrbSt, so read replaces it and update sends it.
     */
    private String _expression;

    /**
     * Only the name is set; expression and patterns stay unset until assigned or filled by read.
     */
    public Tip(String name)
    {
        super(name);
    }

    /**
     * Copies name and active flag; a null attribute structure leaves expression and patterns
     * unset.
     */
    Tip(bosTipSt st)
    {
        super(st.name);
        _active = st.active;
        setAttributes(st.attributes);
    }

    public String getExpression()
    {
        return _expression;
    }

    public void setExpression(String expression)
    {
        _expression = expression;
    }

    bosTipSt getTipSt()
    {
        bosTipSt st = new bosTipSt();
        st.name = _name;
        st.active = _active;
        st.attributes = getAttributes();
        return st;
    }

    /**
     * Holds only what bosTipAttrbSt carries, so neither the name nor the active flag reaches the
     * server through update.
     */
    private bosTipAttrbSt getAttributes()
    {
        bosTipAttrbSt st = new bosTipAttrbSt();
        st.type = _type;
        st.direction = _direction;
        st.typePattern = _typePattern;
        st.namePattern = _namePattern;
        st.revisionPattern = _revisionPattern;
        st.latticePattern = _latticePattern;
        st.ownerPattern = _ownerPattern;
        st.wherePattern = _wherePattern;
        st.expression = _expression;
        return st;
    }

    /**
     * A null structure returns at once, keeping every current value rather than clearing it.
     */
    private void setAttributes(bosTipAttrbSt st)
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
        _expression = st.expression;
    }

    /**
     * Overwrites the patterns and expression with the server's copy; the active flag is left as it
     * was.
     */
    void read(Context context) throws MatrixException
    {
        try
        {
            bosTip tip = context.getServer().allocTip(context.getSession());
            try
            {
                setAttributes(tip.open(context.getSession(), _name, ""));
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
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
            bosTip tip = context.getServer().allocTip(context.getSession());
            try
            {
                tip.Create(context.getSession(), _name, "", getTipSt());
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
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
            bosTip tip = context.getServer().allocTip(context.getSession());
            try
            {
                tip.update(context.getSession(), _name, "", getAttributes());
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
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
            bosTip tip = context.getServer().allocTip(context.getSession());
            try
            {
                tip.Remove(context.getSession(), _name, "");
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The server renames the tip, but this object keeps its old _name, so later calls on it still
     * address the old name.
     */
    public void rename(Context context, String name) throws MatrixException
    {
        try
        {
            bosTip tip = context.getServer().allocTip(context.getSession());
            try
            {
                tip.rename(context.getSession(), _name, "", name);
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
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
            bosTip tip = context.getServer().allocTip(context.getSession());
            try
            {
                // Returning from inside try still runs finally, so the handle is freed before the
                // value reaches the caller.
                return tip.exists(context.getSession(), _name, "");
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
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
            bosTip tip = context.getServer().allocTip(context.getSession());
            bosTipSt copy;
            try
            {
                copy = tip.createCopy(context.getSession(), _name, name, "");
            }
            finally
            {
                context.getServer().freeTip(context.getSession(), tip);
            }
            // Built after the handle is freed, from the structure createCopy returned.
            return new Tip(copy);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

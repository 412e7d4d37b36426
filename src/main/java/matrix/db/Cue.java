/*
 * Mirrors a named visual cue held by the server, keeping its inherited type, direction and match
 * patterns plus its own font, colours, line style and z level, and converting these to and from
 * the server's cue structures. Each server operation asks the context's server for a cue handle
 * for the context's session, makes one call that names the cue by its current name, and frees the
 * handle in a finally block, so the handle is released whether the call returns or throws. Any
 * exception, including one from allocating the handle, is rethrown as the MatrixException that
 * Context.error builds. The setters change only the fields; the server sees them after create or
 * update.
 */
package matrix.db;

import com.calnera.jdl.bosCue;
import com.calnera.jdl.bosCueAttrbSt;
import com.calnera.jdl.bosVisualCueSt;

import matrix.util.MatrixException;

/**
 * A visual cue of one's workspace: while it is active, the objects or relationships its patterns
 * match are shown with its font, colours and line style.
 */
public class Cue extends VisualsObject
{
    /**
     * Display settings sent and read along with the inherited patterns; the strings are null and
     * the z level 0 until set or read.
     */
    private String _font;
    private String _foreground;
    private String _highlightForeground;
    private String _lineStyle;
    private int _zLevel;

    public Cue(String name)
    {
        super(name);
    }

    /**
     * Builds a cue from a server structure, as clone does with the server's copy; if its
     * attributes part is null, patterns and display settings keep their defaults.
     */
    Cue(bosVisualCueSt st)
    {
        super(st.name);
        _active = st.active;
        setAttributes(st.attributes);
    }

    public String getFont()
    {
        return _font;
    }

    public void setFont(String font)
    {
        _font = font;
    }

    public String getForeground()
    {
        return _foreground;
    }

    public void setForeground(String foreground)
    {
        _foreground = foreground;
    }

    public String getHighlightForeground()
    {
        return _highlightForeground;
    }

    public void setHighlightForeground(String highlightForeground)
    {
        _highlightForeground = highlightForeground;
    }

    public String getLineStyle()
    {
        return _lineStyle;
    }

    public void setLineStyle(String lineStyle)
    {
        _lineStyle = lineStyle;
    }

    public int getZLevel()
    {
        return _zLevel;
    }

    public void setZLevel(int zLevel)
    {
        _zLevel = zLevel;
    }

    /**
     * The full server form: name and active flag plus every attribute. create sends this, while
     * update sends only the attributes.
     */
    bosVisualCueSt getCueSt()
    {
        bosVisualCueSt st = new bosVisualCueSt();
        st.name = _name;
        st.active = _active;
        st.attributes = getAttributes();
        return st;
    }

    /**
     * Packs the inherited type, direction and patterns together with this class's display settings
     * into one attribute structure.
     */
    private bosCueAttrbSt getAttributes()
    {
        bosCueAttrbSt st = new bosCueAttrbSt();
        st.type = _type;
        st.direction = _direction;
        st.typePattern = _typePattern;
        st.namePattern = _namePattern;
        st.revisionPattern = _revisionPattern;
        st.latticePattern = _latticePattern;
        st.ownerPattern = _ownerPattern;
        st.wherePattern = _wherePattern;
        st.font = _font;
        st.foreground = _foreground;
        st.highlightForeground = _highlightForeground;
        st.lineStyle = _lineStyle;
        st.zLevel = _zLevel;
        return st;
    }

    /**
     * Overwrites every pattern and display field from the structure. On null nothing changes, so
     * read keeps the current values if open returns null.
     */
    private void setAttributes(bosCueAttrbSt st)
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
        _font = st.font;
        _foreground = st.foreground;
        _highlightForeground = st.highlightForeground;
        _lineStyle = st.lineStyle;
        _zLevel = st.zLevel;
    }

    /**
     * Reloads the fields from the server's cue of the current name; the active flag is not part of
     * what is read back.
     */
    void read(Context context) throws MatrixException
    {
        try
        {
            // Allocation sits inside the outer try, so its failure is wrapped by Context.error
            // too. It sits outside the inner try, so no free is attempted for a handle never
            // obtained.
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                setAttributes(cue.open(context.getSession(), _name, ""));
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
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
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                cue.Create(context.getSession(), _name, "", getCueSt());
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Replaces the attributes of the server cue named by _name with the current fields; the active
     * flag is not sent.
     */
    public void update(Context context) throws MatrixException
    {
        try
        {
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                cue.update(context.getSession(), _name, "", getAttributes());
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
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
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                cue.Remove(context.getSession(), _name, "");
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Only the server cue is renamed; this object's _name is left as it was, so later calls on
     * this object still use the previous name.
     */
    public void rename(Context context, String name) throws MatrixException
    {
        try
        {
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                cue.rename(context.getSession(), _name, "", name);
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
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
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                return cue.exists(context.getSession(), _name, "");
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Has the server copy this cue under the new name and wraps the returned structure in a new
     * Cue, built before the finally frees the handle.
     */
    public WorkspaceObject clone(Context context, String name) throws MatrixException
    {
        try
        {
            bosCue cue = context.getServer().allocCue(context.getSession());
            try
            {
                bosVisualCueSt copy = cue.createCopy(context.getSession(), _name, "", name);
                return new Cue(copy);
            }
            finally
            {
                context.getServer().freeCue(context.getSession(), cue);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

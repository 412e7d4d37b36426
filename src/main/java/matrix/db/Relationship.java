/*
 * Keys a relationship by its id and holds what was last read for it. The type and end objects come
 * from a listing or from open, and the display cues, tip and filter flag are set when visuals were
 * applied. Each server operation allocates a relationship handle from the context, calls it with
 * the id, and frees the handle in finally. Any client tasks the call returns are queued on the
 * context. Attributes exist only after open; getAttributes and setAttributes work on that read
 * record, and update writes it back.
 */
package matrix.db;

import java.awt.Color;

import com.calnera.jdl.bosRelationship;
import com.calnera.jdl.bosRelationshipAttrbSt;
import com.calnera.jdl.bosRelationshipSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.LineStyle;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * A relationship between two business objects: its id, type and ends, the cues, tip and filter
 * flag of the visuals it was read with, and, once opened, its attributes.
 */
public class Relationship
{
    private String _id;
    /**
     * Empty rather than null, so getTypeName gives an empty string when neither a listing nor open
     * supplied a type.
     */
    private String _type = "";
    private BusinessObject _from;
    private BusinessObject _to;
    private String _foreground;
    private String _highlight;
    private String _lineStyle;
    private String _tip;
    private boolean _filtered;
    /**
     * Set only by open or copied by the copy constructor. getAttributes, setAttributes and update
     * all use it directly, so open must come first.
     */
    private bosRelationshipAttrbSt _attrb;

    /**
     * The relationship of that id; open reads the rest.
     */
    public Relationship(String id)
    {
        _id = id;
    }

    public Relationship(Relationship relationship)
    {
        // The end objects and the opened attribute record are shared with the original by
        // reference, not copied.
        _id = relationship._id;
        _type = relationship._type;
        _from = relationship._from;
        _to = relationship._to;
        _foreground = relationship._foreground;
        _highlight = relationship._highlight;
        _lineStyle = relationship._lineStyle;
        _tip = relationship._tip;
        _filtered = relationship._filtered;
        _attrb = relationship._attrb;
    }

    Relationship(bosRelationshipSt st)
    {
        _id = st.id;
        // A null type keeps the empty default.
        if (st.type != null)
            _type = st.type;
        // Each end is wrapped in a new BusinessObject only when the listing names it; a missing
        // end stays null.
        _from = st.from == null ? null : new BusinessObject(st.from);
        _to = st.to == null ? null : new BusinessObject(st.to);
        _foreground = st.foreground;
        _highlight = st.highlight;
        _lineStyle = st.lineStyle;
        _tip = st.tip;
        _filtered = st.filtered;
    }

    /**
     * Takes the cue that visuals apply (none where all are null).
     */
    void setCues(String foreground, String highlight, String lineStyle)
    {
        _foreground = foreground;
        _highlight = highlight;
        _lineStyle = lineStyle;
    }

    void setTip(String tip)
    {
        _tip = tip;
    }

    void setFiltered(boolean filtered)
    {
        _filtered = filtered;
    }

    /**
     * The relationship's id.
     */
    public String getName()
    {
        return _id;
    }

    /**
     * The id, as programs get it for CONNECTIONID.
     */
    public String toString()
    {
        return _id;
    }

    /**
     * The type's name; empty when the server made no relationship.
     */
    public String getTypeName()
    {
        return _type;
    }

    public RelationshipType getRelationshipType()
    {
        return new RelationshipType(_type);
    }

    public BusinessObject getFrom()
    {
        return _from;
    }

    public BusinessObject getTo()
    {
        return _to;
    }

    public Color getForeground()
    {
        // The stored cue string is turned into a Color by BusinessObject.color; the highlight
        // below works the same way.
        return BusinessObject.color(_foreground);
    }

    public Color getHighlight()
    {
        return BusinessObject.color(_highlight);
    }

    /**
     * The cue's line style, or null when no cue gives one.
     */
    public LineStyle getLineStyle()
    {
        // Putting the literal first lets a null style fall through safely. Any string other than
        // these two also gives null.
        if ("bold".equals(_lineStyle))
            return LineStyle.Bold;
        if ("solid".equals(_lineStyle))
            return LineStyle.Solid;
        return null;
    }

    public String getTip()
    {
        return _tip;
    }

    public boolean isFiltered()
    {
        return _filtered;
    }

    /**
     * Reads the relationship's type, ends and attributes.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            bosRelationshipAttrbSt attrb;
            try
            {
                attrb = relationship.open(context.getSession(), _id, false);
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
            // Everything is assigned only after the read succeeds, so a failed open keeps the
            // earlier state. Unlike the listing constructor, open replaces an end with null when
            // the server gives none.
            _attrb = attrb;
            if (attrb.type != null)
                _type = attrb.type;
            _from = attrb.from == null ? null : new BusinessObject(attrb.from);
            _to = attrb.to == null ? null : new BusinessObject(attrb.to);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The server keeps no open state; what was read stays.
     */
    public void close(Context context) throws MatrixException
    {
    }

    /**
     * The attributes read when the relationship was opened.
     */
    public AttributeList getAttributes(Context context) throws MatrixException
    {
        // Wraps the stored attribute array in a new list on each call; it depends on open having
        // filled _attrb.
        return new AttributeList(_attrb.attributes);
    }

    /**
     * Sets the attribute values that update will write.
     */
    public void setAttributes(Context context, AttributeList attributes) throws MatrixException
    {
        // Only changes the local record; nothing reaches the server until update.
        _attrb.attributes = attributes.getAttributeSts();
    }

    /**
     * Writes the opened relationship back, with the attributes set.
     */
    public void update(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            try
            {
                // Sends the whole record read by open, with any attributes set since. The tasks it
                // returns are queued on the context.
                context.addClientTasks(relationship.update(context.getSession(), _id, _attrb));
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Disconnects the two objects.
     */
    public void remove(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            try
            {
                // As with update, freeze and thaw, the tasks the server returns are queued on the
                // context.
                context.addClientTasks(relationship.Remove(context.getSession(), _id));
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void freeze(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            try
            {
                context.addClientTasks(relationship.freeze(context.getSession(), _id));
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void thaw(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            try
            {
                context.addClientTasks(relationship.thaw(context.getSession(), _id));
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public boolean isFrozen(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            boolean frozen;
            try
            {
                // Asks the server on each call; the frozen state is not cached here.
                frozen = relationship.isFrozen(context.getSession(), _id);
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
            return frozen;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The history entries of the relationship, one a line.
     */
    public StringList getHistory(Context context) throws MatrixException
    {
        try
        {
            bosRelationship relationship = context.getServer().allocRelationship(context.getSession());
            bosStringSt[] entries;
            try
            {
                entries = relationship.history(context.getSession(), _id);
            }
            finally
            {
                context.getServer().freeRelationship(context.getSession(), relationship);
            }
            // BusinessObject.strings turns the returned string records into a StringList.
            return BusinessObject.strings(entries);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

/*
 * Names one of the server's attribute types and reads its record, its choices or the names of all
 * types through the server's attribute type interface. Each server call allocates a handle for the
 * context's session, uses it and frees it in a finally block, so the handle is released even when
 * the call fails. Any exception is rethrown as the MatrixException that Context.error makes. open
 * keeps the record so that getImageData can return its icon, and close drops it again.
 */
package matrix.db;

import com.calnera.jdl.bosAttributeType;
import com.calnera.jdl.bosAttributeTypeAttrbSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.ImageProvider;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * An attribute type of the server, by name.
 */
public class AttributeType implements ImageProvider
{
    private String _name;
    /**
     * The record from the last open; null before open and after close, so getImageData then
     * returns null.
     */
    private bosAttributeTypeAttrbSt _attribs;

    public AttributeType(String name)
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

    public String getImageName()
    {
        return "attribute:" + _name;
    }

    public byte[] getImageData()
    {
        return _attribs == null ? null : _attribs.icon;
    }

    /**
     * Fetches the attribute type's record from the server.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosAttributeType type = context.getServer().allocAttributeType(context.getSession());
            try
            {
                _attribs = type.open(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freeAttributeType(context.getSession(), type);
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
     * The values the attribute type allows, as the server has them now; empty when any will do.
     */
    public StringList getChoices(Context context) throws MatrixException
    {
        try
        {
            bosAttributeType type = context.getServer().allocAttributeType(context.getSession());
            bosAttributeTypeAttrbSt attribs;
            try
            {
                // Reads a fresh record on each call and leaves the one kept by open untouched.
                attribs = type.open(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freeAttributeType(context.getSession(), type);
            }
            // When the record has no choices array, strings returns null rather than an empty
            // list.
            return BusinessObject.strings(attribs.choices);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * All attribute types of the server.
     */
    public static AttributeTypeList getAttributeTypes(Context context) throws MatrixException
    {
        try
        {
            bosAttributeType type = context.getServer().allocAttributeType(context.getSession());
            bosStringSt[] names;
            try
            {
                names = type.list(context.getSession(), false);
            }
            finally
            {
                context.getServer().freeAttributeType(context.getSession(), type);
            }
            AttributeTypeList types = new AttributeTypeList();
            // Only the names are kept, so each new type has no record and no icon until its own
            // open is called.
            for (int i = 0; i < names.length; i++)
                types.addElement(new AttributeType(names[i].value));
            return types;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

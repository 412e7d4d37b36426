package matrix.db;

import com.calnera.jdl.bosRelationshipType;
import com.calnera.jdl.bosRelationshipTypeAttrbSt;
import com.calnera.jdl.bosRelationshipTypeSt;

import matrix.util.ImageProvider;
import matrix.util.MatrixException;

/**
 * A relationship type of the server: its name and, once opened or when listed with them, the
 * meanings, cardinalities, revision rules and business types of its two ends.
 */
public class RelationshipType implements ImageProvider
{
    private String _name;
    private boolean _hidden;
    private boolean _extraData;
    private bosRelationshipTypeAttrbSt _attrb;

    RelationshipType(String name)
    {
        _name = name;
    }

    /**
     * Built from the server's listing; it has extra data when the listing carried the ends' data.
     */
    RelationshipType(bosRelationshipTypeSt st)
    {
        _name = st.name;
        _hidden = st.hidden;
        _attrb = st.extraData;
        _extraData = st.extraData != null;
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
        return "relationship:" + _name;
    }

    /**
     * The icon read when the type was opened, or null.
     */
    public byte[] getImageData()
    {
        return _attrb == null ? null : _attrb.icon;
    }

    /**
     * All relationship types of the server.
     */
    public static RelationshipTypeList list(Context context) throws MatrixException
    {
        return getRelationshipTypes(context, true, null);
    }

    public static RelationshipTypeList getRelationshipTypes(Context context, boolean hidden) throws MatrixException
    {
        return getRelationshipTypes(context, hidden, null);
    }

    /**
     * The relationship types, the hidden ones only when asked for; with visuals, as their filters
     * leave them.
     */
    public static RelationshipTypeList getRelationshipTypes(Context context, boolean hidden, Visuals visuals) throws MatrixException
    {
        try
        {
            bosRelationshipType type = context.getServer().allocRelationshipType(context.getSession());
            bosRelationshipTypeSt[] types;
            try
            {
                types = visuals == null ? type.list(context.getSession(), false)
                    : type.listFiltered(context.getSession(), false, visuals.getActiveVisualsSt());
            }
            finally
            {
                context.getServer().freeRelationshipType(context.getSession(), type);
            }
            RelationshipTypeList list = new RelationshipTypeList();
            for (int i = 0; types != null && i < types.length; i++)
            {
                if (hidden || !types[i].hidden)
                    list.addElement(new RelationshipType(types[i]));
            }
            return list;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Reads the type's ends, attributes and icon.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosRelationshipType type = context.getServer().allocRelationshipType(context.getSession());
            bosRelationshipTypeAttrbSt attrb;
            try
            {
                attrb = type.open(context.getSession(), _name, false);
            }
            finally
            {
                context.getServer().freeRelationshipType(context.getSession(), type);
            }
            _attrb = attrb;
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
     * Whether the ends' data came with the listing, so the type need not be opened for them.
     */
    public boolean hasExtraData()
    {
        return _extraData;
    }

    private bosRelationshipTypeAttrbSt attrb(Context context) throws MatrixException
    {
        if (_attrb == null)
            open(context);
        return _attrb;
    }

    public boolean hasAttributes(Context context) throws MatrixException
    {
        String[] attributes = attrb(context).attributes;
        return attributes != null && attributes.length > 0;
    }

    public BusinessTypeList getFromTypes(Context context) throws MatrixException
    {
        return businessTypes(attrb(context).fromTypes);
    }

    public BusinessTypeList getToTypes(Context context) throws MatrixException
    {
        return businessTypes(attrb(context).toTypes);
    }

    private static BusinessTypeList businessTypes(String[] names)
    {
        BusinessTypeList types = new BusinessTypeList();
        for (int i = 0; names != null && i < names.length; i++)
            types.addElement(new BusinessType(names[i]));
        return types;
    }

    public String getFromMeaning() throws MatrixException
    {
        return _attrb.fromMeaning;
    }

    public String getToMeaning() throws MatrixException
    {
        return _attrb.toMeaning;
    }

    /**
     * 0 for one, 1 for many.
     */
    public int getFromCardinality()
    {
        return _attrb.fromCardinality;
    }

    public int getToCardinality()
    {
        return _attrb.toCardinality;
    }

    /**
     * 0 for none, 1 for float, 2 for replicate.
     */
    public int getFromUponRevision()
    {
        return _attrb.fromUponRevision;
    }

    public int getToUponRevision()
    {
        return _attrb.toUponRevision;
    }

    public boolean getFromAllTypesAllowed()
    {
        return _attrb.fromAllTypesAllowed;
    }

    public boolean getToAllTypesAllowed()
    {
        return _attrb.toAllTypesAllowed;
    }
}

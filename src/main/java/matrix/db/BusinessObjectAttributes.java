package matrix.db;

import com.calnera.jdl.bosBusObjAttributeSt;

/**
 * The attributes of a business object with its description and whether it is locked.
 */
public class BusinessObjectAttributes
{
    private AttributeList _attributes;
    private String _description;
    private boolean _locked;

    BusinessObjectAttributes(bosBusObjAttributeSt st)
    {
        _attributes = new AttributeList(st.attributes);
        _description = st.description;
        _locked = st.locked;
    }

    public AttributeList getAttributes()
    {
        return _attributes;
    }

    public String getDescription()
    {
        return _description;
    }

    public boolean isLocked()
    {
        return _locked;
    }
}

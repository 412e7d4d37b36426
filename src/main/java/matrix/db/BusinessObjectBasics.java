/*
 * Wraps the server's record of a business object's basic fields and gives read-only access to
 * them. It keeps the record itself rather than copying its fields, so each getter reads the
 * record's current value on every call.
 */
package matrix.db;

import com.calnera.jdl.bosBusObjBasicsSt;

/**
 * The basics of a business object: owner, policy, dates, description, grantee and locker.
 */
public class BusinessObjectBasics
{
    /**
     * Held as passed in, never null-checked; a null record makes every getter throw.
     */
    private bosBusObjBasicsSt _basics;

    BusinessObjectBasics(bosBusObjBasicsSt st)
    {
        _basics = st;
    }

    public String getOwner()
    {
        return _basics.owner;
    }

    public String getPolicy()
    {
        return _basics.policy;
    }

    public String getCreated()
    {
        return _basics.created;
    }

    public String getModified()
    {
        return _basics.modified;
    }

    public String getDescription()
    {
        return _basics.description;
    }

    public String getGrantee()
    {
        return _basics.grantee;
    }

    /**
     * True when the object has more than one grant; getGrantee then gives only the single grantee
     * string the record holds.
     */
    public boolean hasMultipleGrants()
    {
        return _basics.multipleGrants;
    }

    public String getLocker()
    {
        return _basics.locker;
    }

    public boolean isLocked()
    {
        return _basics.locked;
    }
}

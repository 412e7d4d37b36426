package matrix.db;

import com.calnera.jdl.bosBusinessObjectSt;
import com.calnera.jdl.bosSet;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;

/**
 * A set of business objects: a working set the client holds, or a named set saved on the server.
 */
public class Set
{
    private String _name;
    private BusinessObjectList _objects;

    /**
     * The named set on the server; its objects are read on first use.
     */
    public Set(String name)
    {
        _name = name;
    }

    /**
     * A set of the given objects; the list is kept, not copied.
     */
    public Set(BusinessObjectList objects)
    {
        _objects = objects;
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String toString()
    {
        return _name;
    }

    /**
     * The names of the sets saved on the server.
     */
    public static SetList getSets(Context context) throws MatrixException
    {
        try
        {
            bosSet set = context.getServer().allocSet(context.getSession());
            bosStringSt[] names;
            try
            {
                names = set.list(context.getSession(), false);
            }
            finally
            {
                context.getServer().freeSet(context.getSession(), set);
            }
            SetList sets = new SetList();
            for (int i = 0; names != null && i < names.length; i++)
                sets.addElement(new Set(names[i].value));
            return sets;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The server keeps no open state for a set.
     */
    public void open(Context context) throws MatrixException
    {
    }

    public void close(Context context) throws MatrixException
    {
    }

    public BusinessObjectList getBusinessObjects(Context context) throws MatrixException
    {
        return getBusinessObjects(context, null);
    }

    /**
     * The objects held here; for a named set not read yet, its members on the server, with the
     * visuals applied.
     */
    public BusinessObjectList getBusinessObjects(Context context, Visuals visuals) throws MatrixException
    {
        if (_objects == null)
        {
            try
            {
                bosSet set = context.getServer().allocSet(context.getSession());
                bosBusinessObjectSt[] members;
                try
                {
                    members = set.getMembers(context.getSession(), _name,
                        BusinessObject.active(visuals));
                }
                finally
                {
                    context.getServer().freeSet(context.getSession(), set);
                }
                _objects = new BusinessObjectList(members);
            }
            catch (Exception e)
            {
                throw Context.error(e);
            }
        }
        return _objects;
    }

    /**
     * Saves the objects held here as the members of the named set.
     */
    public void setBusinessObjects(Context context) throws MatrixException
    {
        int size = _objects == null ? 0 : _objects.size();
        String[] ids = new String[size];
        for (int i = 0; i < size; i++)
            ids[i] = ((BusinessObject) _objects.elementAt(i)).getObjectId();
        try
        {
            bosSet set = context.getServer().allocSet(context.getSession());
            try
            {
                set.setMembers(context.getSession(), _name, ids);
            }
            finally
            {
                context.getServer().freeSet(context.getSession(), set);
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
            bosSet set = context.getServer().allocSet(context.getSession());
            try
            {
                set.Remove(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freeSet(context.getSession(), set);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void appendList(BusinessObjectList objects)
    {
        if (_objects == null)
            _objects = new BusinessObjectList();
        _objects.addAll(objects);
    }

    /**
     * Takes the object, matched by object id, out of the set; tells whether it was there.
     */
    public boolean removeBusinessObject(BusinessObject object)
    {
        boolean removed = false;
        for (int i = _objects == null ? -1 : _objects.size() - 1; i >= 0; i--)
        {
            if (((BusinessObject) _objects.elementAt(i)).getObjectId().equals(object.getObjectId()))
            {
                _objects.removeElementAt(i);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Takes the objects out of the set; tells whether any was there.
     */
    public boolean removeBusinessObject(BusinessObjectList objects)
    {
        boolean removed = false;
        for (int i = 0; i < objects.size(); i++)
            removed |= removeBusinessObject((BusinessObject) objects.elementAt(i));
        return removed;
    }
}

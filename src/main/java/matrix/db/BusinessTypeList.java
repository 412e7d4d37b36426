/*
 * A list of business types that can look one up by name.
 */
package matrix.db;

import matrix.util.List;

/**
 * A list of BusinessType objects.
 */
public class BusinessTypeList extends List
{
    public BusinessTypeList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public BusinessTypeList()
    {
        super();
    }

    /**
     * Takes only a BusinessType, which keeps the casts in BusinessTypeItr valid.
     */
    public void addElement(BusinessType type)
    {
        super.addElement(type);
    }

    /**
     * The type of that name, or null.
     */
    public BusinessType find(String name)
    {
        // Linear scan that returns the first type whose name equals the given one, so with
        // duplicate names the earlier entry wins.
        BusinessTypeItr itr = new BusinessTypeItr(this);
        while (itr.next())
        {
            if (itr.obj().getName().equals(name))
                return itr.obj();
        }
        return null;
    }
}

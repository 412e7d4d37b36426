/*
 * Iterates an AttributeTypeList; obj() returns the current element already cast to AttributeType.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a AttributeTypeList.
 */
public class AttributeTypeItr extends ListItr
{
    public AttributeTypeItr(AttributeTypeList list)
    {
        super(list);
    }

    public AttributeType obj()
    {
        return (AttributeType) value();
    }
}

/*
 * Iterates an AttributeList; obj() returns the current element already cast to Attribute.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a AttributeList.
 */
public class AttributeItr extends ListItr
{
    public AttributeItr(AttributeList list)
    {
        super(list);
    }

    public Attribute obj()
    {
        return (Attribute) value();
    }
}

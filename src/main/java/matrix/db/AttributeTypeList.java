package matrix.db;

import matrix.util.List;

/**
 * A list of AttributeType objects.
 */
public class AttributeTypeList extends List
{
    public void addElement(AttributeType type)
    {
        super.addElement(type);
    }
}

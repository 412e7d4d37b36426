/*
 * Iterates an ExpandRelationshipList; obj() casts the current element to ExpandRelationship.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks an ExpandRelationshipList.
 */
public class ExpandRelationshipItr extends ListItr
{
    public ExpandRelationshipItr(ExpandRelationshipList list)
    {
        super(list);
    }

    public ExpandRelationship obj()
    {
        return (ExpandRelationship) value();
    }
}

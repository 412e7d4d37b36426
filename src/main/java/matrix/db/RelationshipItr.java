/*
 * Walks a RelationshipList, handing back each current element cast to Relationship.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a RelationshipList.
 */
public class RelationshipItr extends ListItr
{
    public RelationshipItr(RelationshipList list)
    {
        super(list);
    }

    public Relationship obj()
    {
        return (Relationship) value();
    }
}

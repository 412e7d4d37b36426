/*
 * Holds Relationship objects for RelationshipItr to walk. The capacity constructor passes its
 * starting size through to the base List.
 */
package matrix.db;

import matrix.util.List;

/**
 * A list of relationships.
 */
public class RelationshipList extends List
{
    public RelationshipList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public RelationshipList()
    {
        super();
    }

    public void addElement(Relationship relationship)
    {
        super.addElement(relationship);
    }
}

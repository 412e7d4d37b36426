/*
 * Iterates a RelationshipTypeList through the inherited ListItr, with obj() casting what value()
 * returns to RelationshipType.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a RelationshipTypeList.
 */
public class RelationshipTypeItr extends ListItr
{
    public RelationshipTypeItr(RelationshipTypeList list)
    {
        super(list);
    }

    public RelationshipType obj()
    {
        return (RelationshipType) value();
    }
}

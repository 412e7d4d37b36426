package matrix.db;

import matrix.util.List;

/**
 * A list of the relationships of an expansion, depth first.
 */
public class ExpandRelationshipList extends List
{
    public void addElement(ExpandRelationship relationship)
    {
        super.addElement(relationship);
    }
}

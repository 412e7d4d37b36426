package matrix.db;

import matrix.util.List;

/**
 * A list of sets.
 */
public class SetList extends List
{
    public void addElement(Set set)
    {
        super.addElement(set);
    }
}

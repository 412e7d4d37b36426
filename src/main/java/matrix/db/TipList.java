package matrix.db;

import matrix.util.List;

/**
 * A list of Tip objects.
 */
public class TipList extends List
{
    public void addElement(Tip object)
    {
        super.addElement(object);
    }

    /**
     * The first Tip of that name, or null.
     */
    public Tip find(String name)
    {
        return (Tip) WorkspaceObject.find(this, name);
    }

    /**
     * Sorts the list by name.
     */
    public void sort()
    {
        WorkspaceObject.sort(this);
    }

    /**
     * Whether an active Tip here has the name of one in the other list.
     */
    public boolean anyActiveByName(TipList others)
    {
        return WorkspaceObject.anyActiveByName(this, others);
    }
}

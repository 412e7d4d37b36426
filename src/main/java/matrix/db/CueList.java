package matrix.db;

import matrix.util.List;

/**
 * A list of Cue objects.
 */
public class CueList extends List
{
    public void addElement(Cue object)
    {
        super.addElement(object);
    }

    /**
     * The first Cue of that name, or null.
     */
    public Cue find(String name)
    {
        return (Cue) WorkspaceObject.find(this, name);
    }

    /**
     * Sorts the list by name.
     */
    public void sort()
    {
        WorkspaceObject.sort(this);
    }

    /**
     * Whether an active Cue here has the name of one in the other list.
     */
    public boolean anyActiveByName(CueList others)
    {
        return WorkspaceObject.anyActiveByName(this, others);
    }
}

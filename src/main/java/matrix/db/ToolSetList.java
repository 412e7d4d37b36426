package matrix.db;

import matrix.util.List;

/**
 * A list of ToolSet objects.
 */
public class ToolSetList extends List
{
    public void addElement(ToolSet object)
    {
        super.addElement(object);
    }

    /**
     * The first ToolSet of that name, or null.
     */
    public ToolSet find(String name)
    {
        return (ToolSet) WorkspaceObject.find(this, name);
    }

    /**
     * Sorts the list by name.
     */
    public void sort()
    {
        WorkspaceObject.sort(this);
    }
}

package matrix.db;

import matrix.util.List;

/**
 * A list of Filter objects.
 */
public class FilterList extends List
{
    public void addElement(Filter object)
    {
        super.addElement(object);
    }

    /**
     * The first Filter of that name, or null.
     */
    public Filter find(String name)
    {
        return (Filter) WorkspaceObject.find(this, name);
    }

    /**
     * Sorts the list by name.
     */
    public void sort()
    {
        WorkspaceObject.sort(this);
    }

    /**
     * Whether an active Filter here has the name of one in the other list.
     */
    public boolean anyActiveByName(FilterList others)
    {
        return WorkspaceObject.anyActiveByName(this, others);
    }
}

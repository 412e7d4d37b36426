package matrix.db;

import matrix.util.List;

/**
 * A list of Table objects.
 */
public class TableList extends List
{
    public void addElement(Table object)
    {
        super.addElement(object);
    }

    /**
     * The first Table of that name, or null.
     */
    public Table find(String name)
    {
        return (Table) WorkspaceObject.find(this, name);
    }

    /**
     * Sorts the list by name.
     */
    public void sort()
    {
        WorkspaceObject.sort(this);
    }

    /**
     * The first active Table, or null.
     */
    public Table getActive()
    {
        return (Table) WorkspaceObject.getActive(this);
    }
}

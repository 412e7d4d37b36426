package matrix.db;

import matrix.util.List;

/**
 * A list of View objects.
 */
public class ViewList extends List
{
    public void addElement(View object)
    {
        super.addElement(object);
    }

    /**
     * The first View of that name, or null.
     */
    public View find(String name)
    {
        return (View) WorkspaceObject.find(this, name);
    }

    /**
     * Sorts the list by name.
     */
    public void sort()
    {
        WorkspaceObject.sort(this);
    }

    /**
     * The first active View, or null.
     */
    public View getActive()
    {
        return (View) WorkspaceObject.getActive(this);
    }
}

package matrix.util;

import java.util.Vector;

/**
 * The base of the typed lists: a Vector of any objects.
 */
public class List extends Vector
{
    public List(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public List(int initialCapacity)
    {
        super(initialCapacity);
    }

    public List()
    {
        super();
    }

    /**
     * Sorts the elements in place by their sort strings (getSortString of a Sortable, else
     * toString).
     */
    public void sort()
    {
        java.util.Collections.sort(this, (a, b) -> sortString(a).compareTo(sortString(b)));
    }

    static String sortString(Object obj)
    {
        if (obj instanceof Sortable)
            return ((Sortable) obj).getSortString();
        return String.valueOf(obj);
    }
}

/*
 * Typed walker over a BusinessObjectList: advance with next(), then read the current entry with
 * obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a BusinessObjectList.
 */
public class BusinessObjectItr extends ListItr
{
    public BusinessObjectItr(BusinessObjectList list)
    {
        super(list);
    }

    public BusinessObject obj()
    {
        // Casts the current value, so the list must hold only BusinessObject entries.
        return (BusinessObject) value();
    }
}

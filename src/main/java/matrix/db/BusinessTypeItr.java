/*
 * Typed walker over a BusinessTypeList; call next() before obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a BusinessTypeList.
 */
public class BusinessTypeItr extends ListItr
{
    public BusinessTypeItr(BusinessTypeList list)
    {
        super(list);
    }

    public BusinessType obj()
    {
        // Casts the current value to BusinessType.
        return (BusinessType) value();
    }
}

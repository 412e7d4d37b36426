/*
 * Walks a FormList, handing each element back cast to Form through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a FormList.
 */
public class FormItr extends ListItr
{
    public FormItr(FormList list)
    {
        super(list);
    }

    public Form obj()
    {
        return (Form) value();
    }
}

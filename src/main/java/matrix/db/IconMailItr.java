/*
 * Walks an IconMailList, handing each element back cast to IconMail through obj().
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a IconMailList.
 */
public class IconMailItr extends ListItr
{
    public IconMailItr(IconMailList list)
    {
        super(list);
    }

    public IconMail obj()
    {
        return (IconMail) value();
    }
}

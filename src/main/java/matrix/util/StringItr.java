/*
 * Adds obj(): the current element as a String, null outside the walk.
 */
package matrix.util;

/**
 * Walks a StringList.
 */
public class StringItr extends ListItr
{
    public StringItr(StringList list)
    {
        super(list);
    }

    public String obj()
    {
        return (String) value();
    }
}

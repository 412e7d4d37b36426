/*
 * Gives List's add and read methods String types; the reads cast the stored element, so callers
 * get strings directly.
 */
package matrix.util;

/**
 * A list of strings.
 */
public class StringList extends List
{
    public StringList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public StringList()
    {
        super();
    }

    public void addElement(String string)
    {
        super.addElement(string);
    }

    public String elementAt(int index)
    {
        return (String) super.elementAt(index);
    }

    /**
     * Throws NoSuchElementException, as Vector does, when the list is empty.
     */
    public String firstElement()
    {
        return (String) super.firstElement();
    }
}

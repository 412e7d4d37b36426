/*
 * A list that takes only IconMail messages.
 */
package matrix.db;

import matrix.util.List;

/**
 * A list of IconMail objects.
 */
public class IconMailList extends List
{
    /**
     * getMailOnServer passes the reply's length here to size the list.
     */
    public IconMailList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public IconMailList()
    {
        super();
    }

    public void addElement(IconMail mail)
    {
        super.addElement(mail);
    }
}

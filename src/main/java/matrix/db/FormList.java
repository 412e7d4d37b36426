package matrix.db;

import matrix.util.List;

/**
 * A list of Form objects; sort() orders them by name.
 */
public class FormList extends List
{
    public void addElement(Form form)
    {
        super.addElement(form);
    }
}

package matrix.db;

import matrix.util.List;

/**
 * A list of formats; sort() orders them by name.
 */
public class FormatList extends List
{
    public void addElement(Format format)
    {
        super.addElement(format);
    }
}

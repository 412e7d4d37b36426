package matrix.db;

import matrix.util.List;

/**
 * A list of files; sort() orders them by name.
 */
public class FileList extends List
{
    public FileList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public FileList()
    {
        super();
    }

    public void addElement(File file)
    {
        super.addElement(file);
    }
}

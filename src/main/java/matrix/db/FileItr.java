/*
 * Iterates a FileList; obj() casts the current element to File.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a FileList.
 */
public class FileItr extends ListItr
{
    public FileItr(FileList list)
    {
        super(list);
    }

    public File obj()
    {
        return (File) value();
    }
}

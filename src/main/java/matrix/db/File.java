package matrix.db;

/**
 * A file checked into a business object, by name and format.
 */
public class File
{
    private String _name;
    private String _format;

    public File(String name, String format)
    {
        _name = name;
        _format = format;
    }

    public String getName()
    {
        return _name;
    }

    public String getFormat()
    {
        return _format;
    }

    public String toString()
    {
        return _name;
    }
}

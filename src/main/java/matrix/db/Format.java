/*
 * Holds a format name, plus a flag telling whether a business object's format holds files, and
 * fetches the server's format names into a FormatList. getFormats allocates a server format
 * handle, lists the names, frees the handle and wraps each name in a Format.
 */
package matrix.db;

import com.calnera.jdl.bosFormat;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;

/**
 * A file format, by name; a format of a business object also tells whether it holds files.
 */
public class Format
{
    private String _name;
    private boolean _hasFiles;

    /**
     * The public constructor leaves _hasFiles false; only package code can set it.
     */
    public Format(String name)
    {
        _name = name;
    }

    Format(String name, boolean hasFiles)
    {
        _name = name;
        _hasFiles = hasFiles;
    }

    public String getName()
    {
        return _name;
    }

    public boolean hasFiles()
    {
        return _hasFiles;
    }

    public String toString()
    {
        return _name;
    }

    /**
     * The formats of the server.
     */
    public static FormatList getFormats(Context context) throws MatrixException
    {
        try
        {
            bosFormat format = context.getServer().allocFormat(context.getSession());
            bosStringSt[] names;
            try
            {
                names = format.list(context.getSession(), false);
            }
            finally
            {
                // Freed in finally, so the handle is released even when listing throws.
                context.getServer().freeFormat(context.getSession(), format);
            }
            FormatList formats = new FormatList();
            // A null name array from the server yields an empty list.
            for (int i = 0; names != null && i < names.length; i++)
                formats.addElement(new Format(names[i].value));
            return formats;
        }
        catch (Exception e)
        {
            // Any failure, the server's or a local one, reaches the caller as the MatrixException
            // that Context.error builds.
            throw Context.error(e);
        }
    }
}

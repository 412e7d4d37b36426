package matrix.util;

/**
 * An object that names the text it is sorted by.
 */
public interface Sortable
{
    public String getSortString();
}

package matrix.util;

/**
 * The style a line is drawn in.
 */
public final class LineStyle
{
    public static final LineStyle Solid = new LineStyle("solid");
    public static final LineStyle Bold = new LineStyle("bold");

    private String _name;

    private LineStyle(String name)
    {
        _name = name;
    }

    public String toString()
    {
        return _name;
    }
}

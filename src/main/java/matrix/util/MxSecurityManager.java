package matrix.util;

/**
 * Holds the security provider of the browser the applet runs in.
 */
public class MxSecurityManager
{
    private static MxSecurityProvider _provider;

    public static void setProvider(MxSecurityProvider provider)
    {
        _provider = provider;
    }
}

package matrix.util;

/**
 * Gives the privilege calls of the browser an applet runs in.
 */
public interface MxSecurityProvider
{
}

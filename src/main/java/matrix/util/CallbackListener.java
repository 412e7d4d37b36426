package matrix.util;

/**
 * Marks the applet that takes the server's callbacks (its callback... methods).
 */
public interface CallbackListener
{
}

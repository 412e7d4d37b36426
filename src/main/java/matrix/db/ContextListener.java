package matrix.db;

/**
 * Hears when the context's user changes.
 */
public interface ContextListener
{
    public void contextChanged();
}

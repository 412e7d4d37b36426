package matrix.util;

/**
 * An object that lets go of what it holds when its owner is done with it.
 */
public interface Destructable
{
    public void destruct();
}

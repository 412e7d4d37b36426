package matrix.util;

/**
 * The objects to destruct together when their owner goes.
 */
public class DestructList extends List
{
    public void addDestructable(Destructable destructable)
    {
        addElement(destructable);
    }
}

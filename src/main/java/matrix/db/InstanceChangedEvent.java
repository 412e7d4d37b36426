package matrix.db;

import java.util.EventObject;
import java.util.Vector;

/**
 * Objects or relationships were changed: how they were before and how they are now, in the same
 * order.
 */
public class InstanceChangedEvent extends EventObject
{
    private Vector _oldInstance;
    private Vector _newInstance;

    public InstanceChangedEvent(Object source, Vector oldInstance, Vector newInstance)
    {
        super(source);
        _oldInstance = oldInstance;
        _newInstance = newInstance;
    }

    public Vector getOldInstance()
    {
        return _oldInstance;
    }

    public Vector getNewInstance()
    {
        return _newInstance;
    }
}

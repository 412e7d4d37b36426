/*
 * An event naming its source and the vector of deleted objects or relationships, which
 * getDeletedInstance returns as given.
 */
package matrix.db;

import java.util.EventObject;
import java.util.Vector;

/**
 * Objects or relationships were deleted.
 */
public class InstanceDeletedEvent extends EventObject
{
    private Vector _deleted;

    public InstanceDeletedEvent(Object source, Vector deleted)
    {
        super(source);
        _deleted = deleted;
    }

    public Vector getDeletedInstance()
    {
        return _deleted;
    }
}

/*
 * An event naming its source and the vector of created objects or relationships, which
 * getCreatedInstance returns as given.
 */
package matrix.db;

import java.util.EventObject;
import java.util.Vector;

/**
 * Objects or relationships were created.
 */
public class InstanceCreatedEvent extends EventObject
{
    private Vector _created;

    public InstanceCreatedEvent(Object source, Vector created)
    {
        super(source);
        _created = created;
    }

    public Vector getCreatedInstance()
    {
        return _created;
    }
}

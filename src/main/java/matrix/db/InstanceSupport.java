package matrix.db;

import java.util.Vector;

/**
 * Keeps a context's listeners of created, changed and deleted objects and relationships, and
 * tells them of each.
 */
public class InstanceSupport
{
    private Vector _listeners = new Vector();

    public void addInstanceListener(InstanceListener listener)
    {
        _listeners.addElement(listener);
    }

    public void removeInstanceListener(InstanceListener listener)
    {
        _listeners.removeElement(listener);
    }

    /**
     * The listeners as they are now; one may remove itself while being told.
     */
    private Vector listeners()
    {
        return (Vector) _listeners.clone();
    }

    public void fireInstanceCreated(InstanceCreatedEvent event)
    {
        Vector listeners = listeners();
        for (int i = 0; i < listeners.size(); i++)
            ((InstanceListener) listeners.elementAt(i)).instanceCreated(event);
    }

    public void fireInstanceChanged(InstanceChangedEvent event)
    {
        Vector listeners = listeners();
        for (int i = 0; i < listeners.size(); i++)
            ((InstanceListener) listeners.elementAt(i)).instanceChanged(event);
    }

    public void fireInstanceDeleted(InstanceDeletedEvent event)
    {
        Vector listeners = listeners();
        for (int i = 0; i < listeners.size(); i++)
            ((InstanceListener) listeners.elementAt(i)).instanceDeleted(event);
    }
}

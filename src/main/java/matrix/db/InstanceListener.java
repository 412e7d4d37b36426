package matrix.db;

import java.util.EventListener;

/**
 * Told when objects or relationships are created, changed or deleted in this client.
 */
public interface InstanceListener extends EventListener
{
    public void instanceCreated(InstanceCreatedEvent event);

    public void instanceChanged(InstanceChangedEvent event);

    public void instanceDeleted(InstanceDeletedEvent event);
}

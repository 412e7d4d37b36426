package matrix.db;

import java.util.EventListener;

/**
 * Told when the workspace's visuals are changed.
 */
public interface VisualsListener extends EventListener
{
    public void visualsChanged(VisualsChangedEvent event);
}

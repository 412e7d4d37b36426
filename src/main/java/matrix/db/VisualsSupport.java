package matrix.db;

import java.util.Vector;

/**
 * Keeps a context's listeners of visuals changes and tells them of each change.
 */
public class VisualsSupport
{
    private Vector _listeners = new Vector();

    public void addVisualsListener(VisualsListener listener)
    {
        _listeners.addElement(listener);
    }

    public void removeVisualsListener(VisualsListener listener)
    {
        _listeners.removeElement(listener);
    }

    /**
     * Tells each listener; a listener may remove itself meanwhile.
     */
    public void fireVisualsChanged(VisualsChangedEvent event)
    {
        Vector listeners = (Vector) _listeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((VisualsListener) listeners.elementAt(i)).visualsChanged(event);
    }
}

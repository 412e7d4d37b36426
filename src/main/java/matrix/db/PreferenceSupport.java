package matrix.db;

import java.util.Vector;

/**
 * Keeps a context's listeners of session preference changes.
 */
public class PreferenceSupport
{
    private Vector _listeners = new Vector();

    public void addPreferenceListener(PreferenceListener listener)
    {
        _listeners.addElement(listener);
    }

    public void removePreferenceListener(PreferenceListener listener)
    {
        _listeners.removeElement(listener);
    }
}

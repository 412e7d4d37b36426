package matrix.db;

import java.util.Vector;

/**
 * Keeps the listeners of session preference changes. The preferences are the program's (its
 * properties file), so every context's support reaches the same listeners, and each
 * SessionPreferencesEvent is told to them as it is made.
 */
public class PreferenceSupport
{
    private static Vector _listeners = new Vector();

    public void addPreferenceListener(PreferenceListener listener)
    {
        _listeners.addElement(listener);
    }

    public void removePreferenceListener(PreferenceListener listener)
    {
        _listeners.removeElement(listener);
    }

    /**
     * Tells each listener; a listener may remove itself meanwhile.
     */
    static void firePreferenceChanged(SessionPreferencesEvent event)
    {
        Vector listeners = (Vector) _listeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((PreferenceListener) listeners.elementAt(i)).preferenceChanged(event);
    }
}

package matrix.db;

import java.util.EventListener;

/**
 * Told when a session preference changes.
 */
public interface PreferenceListener extends EventListener
{
    public void preferenceChanged(SessionPreferencesEvent event);
}

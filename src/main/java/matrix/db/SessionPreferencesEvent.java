package matrix.db;

import java.util.EventObject;

/**
 * A session preference changed: its id and the preference itself. The preference panels only
 * make the event, so making it tells the listeners of PreferenceSupport.
 */
public class SessionPreferencesEvent extends EventObject
{
    private int _id;
    private Object _context;

    public SessionPreferencesEvent(Object source, int id, Object context)
    {
        super(source);
        _id = id;
        _context = context;
        PreferenceSupport.firePreferenceChanged(this);
    }

    public int getID()
    {
        return _id;
    }

    /**
     * The preference that changed.
     */
    public Object getContext()
    {
        return _context;
    }
}

package matrix.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A pool of reusable objects: checkOut hands out a free object that still validates, or a new one;
 * checkIn takes it back. Free objects unused for longer than the expiration time are dropped.
 */
public abstract class ObjectPool
{
    private long _expirationTime = 30000;
    private Hashtable _locked = new Hashtable();
    private Hashtable _unlocked = new Hashtable();

    protected abstract Object create();

    protected abstract boolean validate(Object object);

    protected abstract void expire(Object object);

    public synchronized Object checkOut()
    {
        long now = System.currentTimeMillis();
        Enumeration e = _unlocked.keys();
        while (e.hasMoreElements())
        {
            Object object = e.nextElement();
            long since = ((Long) _unlocked.get(object)).longValue();
            _unlocked.remove(object);
            if (now - since <= _expirationTime && validate(object))
            {
                _locked.put(object, Long.valueOf(now));
                return object;
            }
            expire(object);
        }
        Object object = create();
        _locked.put(object, Long.valueOf(now));
        return object;
    }

    public synchronized void checkIn(Object object)
    {
        _locked.remove(object);
        _unlocked.put(object, Long.valueOf(System.currentTimeMillis()));
    }
}

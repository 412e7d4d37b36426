/*
 * Stores recent commands in a fixed-size ring and moves a separate recall cursor over them.
 */
package matrix.mql;

public class MqlHistory
{
  /**
  * This static final String is MKS source revision string.
  */
  static final String RCSID = "$Id: MqlHistory.java.rca 1.3.14.3 Mon Aug  6 22:47:08 2007 devuser Experimental devuser builder devuser $";

  private String[] _history;
  private int _entries;
  private int _head;
  private int _last;

  public MqlHistory(int limit)
  {
    _history = new String[limit];
    _entries = 0;
    _head = -1;
    _last = _head;
  }

  public String previous()
  {
    String command = null;
    if (_entries > 0)
    {
      // Steps back with wraparound: after a, b and c are stored in slots 0 to 2, the cursor is at
      // 2, so previous yields b, then a, then c.
      _last = (_last + _entries - 1) % _entries;
      command = _history[_last];
    }
    return command;
  }

  public String next()
  {
    String command = null;
    if (_entries > 0)
    {
      _last = (_last + _entries + 1) % _entries;
      command = _history[_last];
    }
    return command;
  }

  public void remember(String command)
  {
    if (_entries < _history.length)
    {
      _entries++;
    }
    // Until the ring is full, the modulo uses the growing count, taking the head from -1 to 0 and
    // onward; once full, it wraps onto the oldest slot.
    _head = (_head +1) % _entries;
    _last = _head;
    _history[_last] = command;
  }
}

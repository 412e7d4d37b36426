package matrix.util;

import java.util.Vector;

/**
 * Walks a List (or any Vector): each next() moves to the following element and tells whether there is one;
 * value() is the current element.
 */
public class ListItr
{
    protected Vector _list;
    protected int _index;

    public ListItr(Vector list)
    {
        _list = list;
        _index = -1;
    }

    public boolean next()
    {
        if (_list == null || _index + 1 >= _list.size())
        {
            _index = _list == null ? -1 : _list.size();
            return false;
        }
        _index++;
        return true;
    }

    public Object value()
    {
        return (_index >= 0 && _index < _list.size()) ? _list.elementAt(_index) : null;
    }

    /**
     * Starts the walk over from before the first element.
     */
    public void reset()
    {
        _index = -1;
    }
}

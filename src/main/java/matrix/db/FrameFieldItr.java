/*
 * Walks a FrameFieldList; obj() returns the current element cast to FrameField, as
 * FrameFieldList.getRPESt reads it.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a FrameFieldList.
 */
public class FrameFieldItr extends ListItr
{
    public FrameFieldItr(FrameFieldList list)
    {
        super(list);
    }

    public FrameField obj()
    {
        return (FrameField) value();
    }
}

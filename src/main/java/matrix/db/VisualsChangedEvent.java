/*
 * Carries the added, changed and deleted Visuals of one change from its source; any of the three
 * may be null, which Visuals.applyChanges treats as empty.
 */
package matrix.db;

import java.util.EventObject;

/**
 * Visuals of the workspace were added, changed or deleted.
 */
public class VisualsChangedEvent extends EventObject
{
    private Visuals _added;
    private Visuals _changed;
    private Visuals _deleted;

    public VisualsChangedEvent(Object source, Visuals added, Visuals changed, Visuals deleted)
    {
        super(source);
        _added = added;
        _changed = changed;
        _deleted = deleted;
    }

    public Visuals getAddedVisuals()
    {
        return _added;
    }

    public Visuals getChangedVisuals()
    {
        return _changed;
    }

    public Visuals getDeletedVisuals()
    {
        return _deleted;
    }
}

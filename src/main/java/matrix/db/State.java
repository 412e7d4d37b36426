package matrix.db;

import com.calnera.jdl.bosStateSt;

/**
 * A lifecycle state of a business object: whether it is current, enabled, disabled, overridden,
 * versionable, late or near, its dates and its branches.
 */
public class State
{
    private bosStateSt _state;

    State(bosStateSt st)
    {
        _state = st;
    }

    public String getName()
    {
        return _state.name;
    }

    public boolean isCurrent()
    {
        return _state.current;
    }

    public boolean isEnabled()
    {
        return _state.enabled;
    }

    public boolean isDisabled()
    {
        return _state.disabled;
    }

    public boolean isOverridden()
    {
        return _state.overridden;
    }

    public boolean isVersionable()
    {
        return _state.versionable;
    }

    public boolean isLate()
    {
        return _state.late;
    }

    public boolean isNear()
    {
        return _state.near;
    }

    public String getScheduledDate()
    {
        return _state.scheduledDate;
    }

    public String getActualDate()
    {
        return _state.actualDate;
    }

    /**
     * The branches leading out of this state.
     */
    public StateBranchList getBranches()
    {
        StateBranchList branches = new StateBranchList();
        for (int i = 0; _state.branches != null && i < _state.branches.length; i++)
        {
            String name = _state.branches[i].value;
            branches.addElement(new StateBranch(name, name.equals(_state.nextBranch),
                name.equals(_state.takenBranch)));
        }
        return branches;
    }
}

/*
 * Iterates a StateBranchList via the inherited ListItr; obj() casts what value() returns to
 * StateBranch.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a StateBranchList.
 */
public class StateBranchItr extends ListItr
{
    public StateBranchItr(StateBranchList list)
    {
        super(list);
    }

    public StateBranch obj()
    {
        return (StateBranch) value();
    }
}

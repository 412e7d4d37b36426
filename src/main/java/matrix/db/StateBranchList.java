package matrix.db;

import matrix.util.List;

/**
 * A list of StateBranch objects.
 */
public class StateBranchList extends List
{
    public void addElement(StateBranch stateBranch)
    {
        super.addElement(stateBranch);
    }
}

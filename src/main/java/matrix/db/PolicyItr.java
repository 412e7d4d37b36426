/*
 * Walks a PolicyList, handing back each current element cast to Policy.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a PolicyList.
 */
public class PolicyItr extends ListItr
{
    public PolicyItr(PolicyList list)
    {
        super(list);
    }

    public Policy obj()
    {
        return (Policy) value();
    }
}

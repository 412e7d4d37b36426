package matrix.db;

import matrix.util.List;

/**
 * A list of Policy objects.
 */
public class PolicyList extends List
{
    public void addElement(Policy policy)
    {
        super.addElement(policy);
    }
}

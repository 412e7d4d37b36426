package matrix.db;

import matrix.util.List;

/**
 * A list of State objects.
 */
public class StateList extends List
{
    public void addElement(State state)
    {
        super.addElement(state);
    }
}

/*
 * Iterates a StateList via the inherited ListItr; obj() casts what value() returns to State.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a StateList.
 */
public class StateItr extends ListItr
{
    public StateItr(StateList list)
    {
        super(list);
    }

    public State obj()
    {
        return (State) value();
    }
}

/*
 * Walks a ProgramList, handing back each current element cast to Program.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a ProgramList.
 */
public class ProgramItr extends ListItr
{
    public ProgramItr(ProgramList list)
    {
        super(list);
    }

    public Program obj()
    {
        return (Program) value();
    }
}

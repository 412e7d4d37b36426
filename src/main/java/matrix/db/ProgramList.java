package matrix.db;

import matrix.util.List;

/**
 * A list of Program objects.
 */
public class ProgramList extends List
{
    public ProgramList()
    {
        super();
    }

    /**
     * A list of the same programs.
     */
    public ProgramList(ProgramList programs)
    {
        super(programs.size());
        addAll(programs);
    }

    public void addElement(Program program)
    {
        super.addElement(program);
    }
}

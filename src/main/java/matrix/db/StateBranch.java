package matrix.db;

/**
 * A branch from a state to the state it names, marked when it is the next one to promote along
 * or the one the object took.
 */
public class StateBranch
{
    private String _name;
    private boolean _next;
    private boolean _taken;

    StateBranch(String name, boolean next, boolean taken)
    {
        _name = name;
        _next = next;
        _taken = taken;
    }

    /**
     * The name of the state the branch leads to.
     */
    public String getName()
    {
        return _name;
    }

    public boolean isNext()
    {
        return _next;
    }

    public boolean wasTaken()
    {
        return _taken;
    }
}

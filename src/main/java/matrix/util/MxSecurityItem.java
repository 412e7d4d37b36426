package matrix.util;

import java.lang.reflect.Method;

/**
 * A browser's privilege call: the method and the arguments to invoke it with.
 */
public class MxSecurityItem
{
    private Method _method;
    private Object[] _args;

    public MxSecurityItem(Method method, Object[] args)
    {
        _method = method;
        _args = args;
    }
}

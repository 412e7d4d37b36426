/*
 * Pairs a text with a severity code from 0 to 3, answers each severity test by comparing that
 * code, and prints as the bare text, which MatrixException.getMessage joins one per line.
 */
package matrix.util;

/**
 * One message of a MatrixException with its severity.
 */
public class ErrorMessage
{
    public static final short NOTICE = 0;
    public static final short WARNING = 1;
    public static final short ERROR = 2;
    public static final short FATAL = 3;

    private String _message;
    private short _severity;

    /**
     * Any short is kept as given; a value outside 0 to 3 makes every is test false.
     */
    public ErrorMessage(String message, short severity)
    {
        _message = message;
        _severity = severity;
    }

    public String getMessage()
    {
        return _message;
    }

    public boolean isNotice()
    {
        return _severity == NOTICE;
    }

    public boolean isWarning()
    {
        return _severity == WARNING;
    }

    public boolean isFatalError()
    {
        return _severity == FATAL;
    }

    public String toString()
    {
        return _message;
    }
}

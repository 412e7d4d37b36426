package matrix.util;

/**
 * The client's exception: a list of messages, each an ErrorMessage with its severity.
 */
public class MatrixException extends Exception
{
    private List _messages = new List();

    public MatrixException()
    {
        super();
    }

    /**
     * An exception with one error message.
     */
    public MatrixException(String message)
    {
        this(message, ErrorMessage.ERROR);
    }

    /**
     * An exception with one message of the given severity (ErrorMessage.NOTICE, WARNING, ERROR or
     * FATAL).
     */
    public MatrixException(String message, short severity)
    {
        super(message);
        _messages.addElement(new ErrorMessage(message, severity));
    }

    /**
     * Adds an error message.
     */
    public void addMessage(String message)
    {
        _messages.addElement(new ErrorMessage(message, ErrorMessage.ERROR));
    }

    public List getMessages()
    {
        return _messages;
    }

    /**
     * All messages, one a line.
     */
    public String getMessage()
    {
        StringBuffer buffer = new StringBuffer();
        ListItr itr = new ListItr(_messages);
        while (itr.next())
        {
            if (buffer.length() > 0)
                buffer.append('\n');
            buffer.append(itr.value());
        }
        return buffer.toString();
    }
}

package matrix.util;

/**
 * Splits a command into tokens at white space; a token in double quotes keeps its spaces and loses
 * the quotes.
 */
public class CommandTokenizer
{
    private String _command;
    private int _position;

    public CommandTokenizer(String command)
    {
        _command = command == null ? "" : command;
        _position = 0;
    }

    /**
     * The next token, or null when none is left.
     */
    public String nextToken()
    {
        skipWhiteSpace();
        if (_position >= _command.length())
            return null;

        int start;
        int end;
        if (_command.charAt(_position) == '"')
        {
            start = _position + 1;
            end = _command.indexOf('"', start);
            if (end < 0)
                end = _command.length();
            _position = Math.min(end + 1, _command.length());
        }
        else
        {
            start = _position;
            end = start;
            while (end < _command.length() && !Character.isWhitespace(_command.charAt(end)))
                end++;
            _position = end;
        }
        return _command.substring(start, end);
    }

    /**
     * The rest of the command after the tokens read so far, or null when only white space is left.
     */
    public String whatsLeft()
    {
        skipWhiteSpace();
        if (_position >= _command.length())
            return null;
        return _command.substring(_position);
    }

    private void skipWhiteSpace()
    {
        while (_position < _command.length() && Character.isWhitespace(_command.charAt(_position)))
            _position++;
    }
}

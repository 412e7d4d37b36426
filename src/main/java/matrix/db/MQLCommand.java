package matrix.db;

import com.calnera.jdl.bosMQLCommand;
import com.calnera.jdl.bosMQLResultSt;

import matrix.util.MatrixException;

/**
 * Runs MQL commands on the server in the context's session and keeps the result or the error of
 * the last one.
 */
public class MQLCommand
{
    private bosMQLCommand _command;
    private String _result = "";
    private String _error = "";

    public void open(Context context) throws MatrixException
    {
        if (_command != null)
            return;
        try
        {
            _command = context.getServer().allocMQLCommand(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Runs the command; tells whether it succeeded, when getResult has its output, or failed,
     * when getError has the reason.
     */
    public boolean executeCommand(Context context, String command) throws MatrixException
    {
        open(context);
        try
        {
            bosMQLResultSt result = _command.executeCmd(context.getSession(), command);
            _result = result.result == null ? "" : result.result;
            _error = result.error == null ? "" : result.error;
            // The tasks the command queued on the server (notices, checkouts, ...) join the
            // context's, which the program carries out.
            if (context.isContextSet())
                context.updateClientTasks();
            return result.error == null;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getResult()
    {
        return _result;
    }

    public String getError()
    {
        return _error;
    }

    public void close(Context context) throws MatrixException
    {
        if (_command == null)
            return;
        try
        {
            context.getServer().freeMQLCommand(context.getSession(), _command);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        finally
        {
            _command = null;
        }
    }
}

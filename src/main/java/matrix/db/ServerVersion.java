/*
 * Reads server and database version details through one bosVersion handle that open allocates and
 * close frees. Every getter forwards to that handle with the context's session, so a getter called
 * before open or after close hits a null handle. That NullPointerException, like any server
 * failure, is caught and rethrown through Context.error as a MatrixException.
 */
package matrix.db;

import com.calnera.jdl.bosVersion;

import matrix.util.MatrixException;

/**
 * The versions of the server and its database, as the About dialog shows them; open before the
 * getters and close after.
 */
public class ServerVersion
{
    /**
     * Shared by all getters; null outside an open/close pair.
     */
    private bosVersion _version;

    public void open(Context context) throws MatrixException
    {
        try
        {
            _version = context.getServer().allocVersion(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        try
        {
            // If freeing throws, the next line is skipped and the field keeps the handle.
            context.getServer().freeVersion(context.getSession(), _version);
            _version = null;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getVersion(Context context) throws MatrixException
    {
        try
        {
            // Each getter makes its own call through the handle; nothing is cached on the client.
            return _version.getVersion(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getServerType(Context context) throws MatrixException
    {
        try
        {
            // String.valueOf turns whatever value the server returns for the type into text.
            return String.valueOf(_version.getServerType(context.getSession()));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getHost(Context context) throws MatrixException
    {
        try
        {
            return _version.getHost(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getUser(Context context) throws MatrixException
    {
        try
        {
            return _version.getUser(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getDatabaseServerName(Context context) throws MatrixException
    {
        try
        {
            // The getDatabase getters map onto the handle's getServerName, getServerVersion,
            // getDriverName and getDriverVersion.
            return _version.getServerName(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getDatabaseServerVersion(Context context) throws MatrixException
    {
        try
        {
            return _version.getServerVersion(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getDatabaseDriverName(Context context) throws MatrixException
    {
        try
        {
            return _version.getDriverName(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getDatabaseDriverVersion(Context context) throws MatrixException
    {
        try
        {
            return _version.getDriverVersion(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}

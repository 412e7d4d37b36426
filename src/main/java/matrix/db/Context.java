package matrix.db;

import java.applet.Applet;
import java.awt.Desktop;
import java.awt.datatransfer.Clipboard;
import java.io.File;
import java.net.URI;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ServiceLoader;

import com.calnera.jdl.MatrixSession;
import com.calnera.jdl.bosClientTaskSt;
import com.calnera.jdl.bosContext;
import com.calnera.jdl.bosInterface;

import matrix.util.MatrixException;

/**
 * The client's session with the server: who the user is, the vault, locale and properties, the
 * applet and its listeners, and the client tasks the server hands back. Each call of the other
 * matrix.db classes reaches the server through the bosInterface and MatrixSession held here.
 */
public class Context
{
    private static boolean _originTraceAll = false;

    private String _host;
    private String _protocol;
    private String _cookies;
    private Applet _applet;
    private ContextListener _contextListener;

    private String _user;
    private String _password;
    private String _vault;
    private VaultList _vaults = new VaultList();
    private Locale _locale = Locale.getDefault();
    private Properties _properties = new Properties();
    private Clipboard _clipboard;
    private String _workspacePath;

    private int _referenceCount = 0;
    private int _connections = 0;
    private int _tasksInProcess = 0;
    private boolean _callbackContext = false;
    private ClientTaskList _clientTasks = new ClientTaskList();

    private bosInterface _server;
    private MatrixSession _session;
    private bosContext _bosContext;

    public Context(String host) throws MatrixException
    {
        _host = host;
    }

    public static void setOriginTraceAll(boolean originTraceAll)
    {
        _originTraceAll = originTraceAll;
    }

    public String getHost()
    {
        return _host;
    }

    public void setProtocol(String protocol)
    {
        _protocol = protocol;
    }

    public void setCookies(String cookies)
    {
        _cookies = cookies;
    }

    public void setApplet(Applet applet)
    {
        _applet = applet;
    }

    public Applet getApplet()
    {
        return _applet;
    }

    public void setContextListener(ContextListener listener)
    {
        _contextListener = listener;
    }

    public ContextListener getContextListener()
    {
        return _contextListener;
    }

    public void setUser(String user)
    {
        _user = user;
    }

    public String getUser()
    {
        return _user;
    }

    public void setPassword(String password)
    {
        _password = password;
    }

    public String getPassword()
    {
        return _password;
    }

    /**
     * Changes the context user's password on the server; the new one holds from now on.
     */
    public void setPassword(String oldPassword, String newPassword, String verifyPassword) throws MatrixException
    {
        try
        {
            getBosContext().setPassword(oldPassword, newPassword, "");
            _password = newPassword;
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    /**
     * The server's word on the user's password: 0 when it is in order.
     */
    public int getPasswordStatus() throws MatrixException
    {
        try
        {
            return getBosContext().getPasswordStatus();
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    public void setVault(String vault)
    {
        _vault = vault;
    }

    /**
     * The lattice is the vault under another name.
     */
    public void setLattice(String lattice)
    {
        setVault(lattice);
    }

    /**
     * The context's vault; its name is empty while none is set.
     */
    public Vault getVault()
    {
        return new Vault(_vault == null ? "" : _vault);
    }

    /**
     * The server's vaults, as read when the context was set.
     */
    public VaultList getVaults()
    {
        return _vaults;
    }

    public void setLocale(Locale locale)
    {
        _locale = locale;
    }

    public Locale getLocale()
    {
        return _locale;
    }

    public void setProperties(Properties properties)
    {
        _properties = properties;
    }

    public Properties getProperties()
    {
        return _properties;
    }

    public synchronized Clipboard getClipboard()
    {
        if (_clipboard == null)
            _clipboard = new Clipboard("matrix");
        return _clipboard;
    }

    /**
     * The local folder that files are copied to for viewing and editing.
     */
    public String getWorkspacePath()
    {
        if (_workspacePath == null)
        {
            File workspace = new File(System.getProperty("java.io.tmpdir"), "matrix-workspace");
            workspace.mkdirs();
            _workspacePath = workspace.getPath();
        }
        return _workspacePath;
    }

    /**
     * Hands a document to the desktop: a file (in the workspace unless its path is absolute) to
     * open or edit, or else an address to browse.
     */
    public void showDocument(String document, boolean file) throws MatrixException
    {
        showDocument(document, file, false);
    }

    public void showDocument(String document, boolean file, boolean edit) throws MatrixException
    {
        try
        {
            if (file)
            {
                File f = new File(document);
                if (!f.isAbsolute())
                    f = new File(getWorkspacePath(), document);
                if (edit)
                    Desktop.getDesktop().edit(f);
                else
                    Desktop.getDesktop().open(f);
            }
            else
            {
                Desktop.getDesktop().browse(new URI(document));
            }
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    public int incrementReferenceCount()
    {
        return ++_referenceCount;
    }

    public int decrementReferenceCount()
    {
        return --_referenceCount;
    }

    public boolean isCallbackContext()
    {
        return _callbackContext;
    }

    public boolean isContextSet()
    {
        return _bosContext != null;
    }

    /**
     * Connects and sets the context with the user, password and vault held here.
     */
    public void connect() throws MatrixException
    {
        connect(true);
    }

    /**
     * Connects to the server, found as the first provider of bosInterface; with setContext and a
     * user, also sets the context on the server, which checks the password and the vault.
     */
    public synchronized void connect(boolean setContext) throws MatrixException
    {
        try
        {
            findServer();
            if (setContext && _bosContext == null && _user != null && _user.length() > 0)
            {
                bosContext context = _server.allocContext(_session, _user, _password, "", _vault, null, null);
                try
                {
                    _vault = context.set();
                }
                catch (Exception e)
                {
                    _server.freeContext(_session, context);
                    throw e;
                }
                _bosContext = context;
                _vaults = Vault.getVaults(this, true);
            }
        }
        catch (Exception e)
        {
            throw error(e);
        }
        _connections++;
    }

    private void findServer() throws Exception
    {
        if (_server == null)
        {
            Iterator providers = ServiceLoader.load(bosInterface.class).iterator();
            if (!providers.hasNext())
                throw new MatrixException("No server found for host " + _host);
            bosInterface server = (bosInterface) providers.next();
            MatrixSession session = new MatrixSession();
            server.initInterface(session);
            _server = server;
            _session = session;
        }
    }

    public synchronized void disconnect() throws MatrixException
    {
        if (_connections > 0)
            _connections--;
    }

    /**
     * Ends the context on the server; the user, password and vault stay for the next one, the
     * user's visuals are read anew.
     */
    public synchronized void closeContext() throws MatrixException
    {
        if (_bosContext == null)
            return;
        try
        {
            try
            {
                _bosContext.logout();
            }
            finally
            {
                _server.freeContext(_session, _bosContext);
            }
        }
        catch (Exception e)
        {
            throw error(e);
        }
        finally
        {
            _bosContext = null;
            _defaultVisuals = null;
        }
    }

    /**
     * Sets the context anew with another user, password and vault.
     */
    public void resetContext(String user, String password, String vault) throws MatrixException
    {
        closeContext();
        _user = user;
        _password = password;
        _vault = vault;
        connect();
        disconnect();
    }

    public void restoreEnv() throws MatrixException
    {
        try
        {
            getBosContext().restoreEnv();
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    /**
     * Closes the context and lets go of the server.
     */
    public synchronized void shutdown() throws MatrixException
    {
        try
        {
            closeContext();
        }
        finally
        {
            _server = null;
            _session = null;
            _connections = 0;
        }
    }

    public ClientTaskList getClientTasks()
    {
        return _clientTasks;
    }

    /**
     * Fetches the tasks the server holds for this context and queues them.
     */
    public void updateClientTasks() throws MatrixException
    {
        try
        {
            addClientTasks(getBosContext().getClientTask());
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    /**
     * Queues the tasks that a server call returned.
     */
    void addClientTasks(bosClientTaskSt[] tasks)
    {
        for (int i = 0; tasks != null && i < tasks.length; i++)
            _clientTasks.addElement(new ClientTask(tasks[i]));
    }

    public synchronized void incrTasksInProcess()
    {
        _tasksInProcess++;
    }

    public synchronized void decrTasksInProcess()
    {
        if (_tasksInProcess > 0)
            _tasksInProcess--;
    }

    public int getTasksInProcess()
    {
        return _tasksInProcess;
    }

    synchronized bosInterface getServer() throws MatrixException
    {
        try
        {
            findServer();
        }
        catch (Exception e)
        {
            throw error(e);
        }
        return _server;
    }

    MatrixSession getSession() throws MatrixException
    {
        getServer();
        return _session;
    }

    /**
     * The context on the server; fails when none is set.
     */
    bosContext getBosContext() throws MatrixException
    {
        if (_bosContext == null)
            throw new MatrixException("Context is not set");
        return _bosContext;
    }

    /**
     * The server's failure as a MatrixException with its message.
     */
    static MatrixException error(Exception e)
    {
        if (e instanceof MatrixException)
            return (MatrixException) e;
        return new MatrixException(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    private InstanceSupport _instanceSupport = new InstanceSupport();
    private VisualsSupport _visualsSupport = new VisualsSupport();
    private PreferenceSupport _preferenceSupport = new PreferenceSupport();
    private com.calnera.jdl.bosAllVisualsSt _defaultVisuals;

    public InstanceSupport getInstanceSupport()
    {
        return _instanceSupport;
    }

    public VisualsSupport getVisualsSupport()
    {
        return _visualsSupport;
    }

    public PreferenceSupport getPreferenceSupport()
    {
        return _preferenceSupport;
    }

    /**
     * The user's visuals as the server keeps them, read once and kept until cleared; each call
     * gives new Visuals of them.
     */
    public Visuals getDefaultVisuals() throws MatrixException
    {
        try
        {
            if (_defaultVisuals == null)
                _defaultVisuals = getBosContext().getDefaultVisuals(false);
            return new Visuals(_defaultVisuals);
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    /**
     * Forgets the default visuals, so the next call reads them anew.
     */
    public void clearDefaultVisuals()
    {
        _defaultVisuals = null;
    }

    /**
     * Stores the active flags of the given visuals on the server.
     */
    public void applyActiveVisuals(Visuals visuals) throws MatrixException
    {
        try
        {
            getBosContext().applyVisualsChange(visuals.getAllVisualsSt());
        }
        catch (Exception e)
        {
            throw error(e);
        }
    }

    /**
     * Sets the cues of the active visuals on the objects and relationships (either list may be null).
     */
    public void applyCueChange(BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        Visuals.applyCueChange(this, objects, relationships, visuals);
    }

    public void applyFilterChange(BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        Visuals.applyFilterChange(this, objects, relationships, visuals);
    }

    public void applyTipChange(BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        Visuals.applyTipChange(this, objects, relationships, visuals);
    }

    /**
     * Sets cues, tips and filtering of the active visuals on the objects and relationships.
     */
    public void applyViewChange(BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        Visuals.applyViewChange(this, objects, relationships, visuals);
    }
}

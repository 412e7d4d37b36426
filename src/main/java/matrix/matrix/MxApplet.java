/*
 * Abstract Swing applet base that sets up a client session from applet parameters and a properties
 * file in the user's home directory, then carries out queued client tasks. init picks the look and
 * feel and loads the properties, and for an applet calls doStart. doStart reads the parameters,
 * builds the Context (also used as the file context), applies locale and file preferences, and
 * starts a 100 ms Swing timer. On each timer tick at most one queued ClientTask is taken, from the
 * main context first and otherwise from the file context, and passed to a callback. Each callback
 * parses a keyword command string and performs a checkin, checkout, view, upload, download or
 * message display, reporting failures through ErrorFrame. Open dialogs are tracked for cleanup,
 * enabling and context-change notices, and the properties are written back on stop and shutdown.
 */
package matrix.matrix;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import matrix.common.CommonDialog;
import matrix.common.ErrorFrame;
import matrix.common.SimpleDialog;
import matrix.db.BusinessObject;
import matrix.db.ClientTask;
import matrix.db.ClientTaskList;
import matrix.db.Context;
import matrix.db.ContextListener;
import matrix.db.File;
import matrix.db.FileList;
import matrix.db.FontSupport;
import matrix.db.Program;
import matrix.db.Transport;
import matrix.util.CallbackListener;
import matrix.util.CommandTokenizer;
import matrix.util.ErrorMessage;
import matrix.util.ListItr;
import matrix.util.MatrixException;
import matrix.util.MxSecurityManager;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Receives dialog events, server callbacks, context changes and timer ticks; subclasses supply
 * startApplication.
 */
public abstract class MxApplet extends JApplet implements DialogClient, CallbackListener, ContextListener, ActionListener
{
    private String _mcsURL = null;
    /**
     * Set from the debugMxApplet parameter in doStart; when true, debug() prints each callback's
     * input and parsed fields to standard output.
     */
    public boolean _debug = false;

    /**
     * Fallback used by doStart when no Host parameter or setConnectInfo value gives a nonempty
     * host.
     */
    protected String _defaultHost = "localhost";
    /**
     * The local server variable in doStart is never assigned from a parameter, so it always ends
     * up as this value.
     */
    protected String _defaultServer = ":bos";
    /**
     * May be preset through setCookie; doStart reads the SessionId parameter only while this is
     * still null, so a preset value wins.
     */
    protected String _cookie = null;

    /**
     * Loaded once by readProperties, overlaid with file-preference parameters in doStart, handed
     * to the Context, and saved later from the Context by writeProperties.
     */
    private Properties _properties = null;

    /**
     * Created in doStart from _host and _protocol; stays null if doStart has not run, so most
     * methods here assume doStart has already run.
     */
    protected Context _context;
    /**
     * doStart makes this the same object as _context; contextChanged and shutdown only treat it
     * separately when it has been replaced by another Context.
     */
    protected Context _fileContext;

    /**
     * Created lazily by dialogCreated; holds only CommonDialog and SimpleDialog windows added
     * through that method.
     */
    protected Vector _dialogs;

    /**
     * When true, every getParameter lookup in init and doStart is skipped and treated as null, so
     * all settings keep their field defaults.
     */
    protected boolean _application = false;
    private MQLServer _server = null;
    private boolean _autoStart = false;
    private String _startLabel = null;
    /**
     * Table sizing defaults, replaced in doStart only by parameters that parse as integers.
     */
    private int _maxTableCellWidth = 40;
    private int _maxTableCellHeight = 15;
    private int _minTableCellHeight = 1;
    private int _tableRowChunkSize = 100;
    /**
     * Fires actionPerformed every 100 ms once doStart has started it; stopped by destroy, or by
     * shutdown in application mode.
     */
    private Timer _timer;
    private boolean _multiFileCheckin = false;
    private boolean _cacheMethodsOnTypes = true;
    private boolean _cacheFormsOnTypes = true;
    /**
     * Built from the PaginateRangeMapper parameter only when it is nonempty; otherwise
     * getPaginateRangeMapper returns null.
     */
    private Program _paginateRangeMapper = null;
    private boolean _queryTrigger = false;
    private boolean _disableMultipleWizards = false;

    private String _host;

    private String _protocol;

    /**
     * init overwrites both fields (with null in application mode), so values set here only take
     * effect when set after init and before doStart, which builds the Context from them.
     */
    public void setConnectInfo(String protocol, String host)
    {
        _host = host;
        _protocol = protocol;
    }

    public void setCookie(String cookie)
    {
        _cookie = cookie;
    }

    /**
     * Look and feel and properties are set before doStart so the Context built there can receive
     * the loaded properties.
     */
    public void init()
    {
        super.init();

        // These are null in application mode, which sends the look-and-feel choice to the system
        // default below.
        _host = _application ? null : getParameter("Host");
	_protocol = _application ? null : getParameter("Protocol");
        String LAF = _application ? null : getParameter("LAF");

        // With no LAF parameter the system look and feel is used, and the cross-platform one if
        // the system name is empty.
        if (LAF == null || LAF.length() == 0)
        {
            LAF = new String(UIManager.getSystemLookAndFeelClassName());
        
            if (LAF.length() == 0)
	        LAF = new String(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        else
        {
            // A LAF parameter is matched without case against installed look-and-feel display
            // names, such as "metal" against "Metal"; when none matches, the parameter text itself
            // is tried as a class name.
            UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();

            for (int i = 0; i < lookAndFeels.length; i++)
            {
                if (lookAndFeels[i].getName().equalsIgnoreCase(LAF))
                {
		    LAF = new String(lookAndFeels[i].getClassName());
                    break;
                }
            }
        }

        // A failed look-and-feel load only prints a message, leaving the current look and feel and
        // the button margin unset.
        try
        {
	    UIManager.setLookAndFeel(LAF);
	    UIManager.put("Button.margin", new Insets(1, 1, 1, 1));
	    SwingUtilities.updateComponentTreeUI(this);
        }
        catch(Exception e)
        {
           System.err.println("Couldn't load look and feel");
        }

        // Must run before doStart, which copies _properties into the Context.
        readProperties();

        // In application mode doStart is not called here; it runs only when called from elsewhere.
        if (!_application)
            doStart();
    }

    public void doStart()
    {
        // Applets get an AppletSecurityProvider; in application mode no provider is set here.
        if (!_application)
            MxSecurityManager.setProvider(new AppletSecurityProvider());

        // Each boolean flag changes only when its parameter is present: "true" in any case sets
        // it, any other value clears it, and an absent parameter keeps the field's initial value.
        String queryTrigger  = _application? null
                   : getParameter("QueryTrigger");

        if (queryTrigger != null) {
            _queryTrigger = queryTrigger.equalsIgnoreCase("true");
        }
        String multiCheckin  = _application? null
                    : getParameter("MultiFileCheckinEnabled");

        if (multiCheckin != null) {
            _multiFileCheckin = multiCheckin.equalsIgnoreCase("true");
        }

        String cacheMethodsOnTypes  = _application? null
                    : getParameter("CacheMethodsOnTypes");
        if (cacheMethodsOnTypes != null) {
            _cacheMethodsOnTypes = cacheMethodsOnTypes.equalsIgnoreCase("true");
        }

        String cacheFormsOnTypes  = _application? null
                    : getParameter("CacheFormsOnTypes");
        if (cacheFormsOnTypes != null) {
            _cacheFormsOnTypes = cacheFormsOnTypes.equalsIgnoreCase("true");
        }

        String disableMultipleWizards  = _application? null
                    : getParameter("DisableMultipleWizards");

        if (disableMultipleWizards != null) {
            _disableMultipleWizards = disableMultipleWizards.equalsIgnoreCase("true");
        }

        // Only a value equal to TRUE, ignoring case, turns on trace for all contexts; any other
        // value leaves the setting unchanged.
        String adkTrace = (_application) ? null
                    : getParameter("ADKTrace");
        if (adkTrace != null && adkTrace.equalsIgnoreCase("TRUE")) {
            Context.setOriginTraceAll(true);
        }
        
        String server    = null;
        String language  = _application? null
                                       : getParameter("Language");
        String Label   = _application? null
                                      : getParameter("StartLabel");
        String maxTableCellWidth   = _application? null
                                         : getParameter("MaxTableCellWidth");
        String maxTableCellHeight   = _application? null
                                         : getParameter("MaxTableCellHeight");
        String minTableCellHeight   = _application? null
                                         : getParameter("MinTableCellHeight");
        String tableRowChunkSize   = _application? null
                                         : getParameter("TableRowChunkSize");
        String defaultWizardFont = _application? null
                                         : getParameter("DefaultWizardFont");
        // Only filled when setCookie has not already supplied a value.
        if (_cookie == null)
            _cookie = _application? null : getParameter("SessionId");

        String forceFileModes = _application ? null :
            getParameter("ForceFileModes");
        String checkinAppend = _application ? null :
            getParameter("CheckinAppend");
        String checkinUnlock = _application ? null :
            getParameter("CheckinUnlock");
        String checkoutLock = _application ? null :
            getParameter("CheckoutLock");

        String encoding = _application ? null :
            getParameter("Encoding");

        String fileServer = _application ? null : 
            getParameter("FileServer");
        String fileHost = _application ? null : 
            getParameter("FileHost");

        String rangeMapper = _application ? null :
            getParameter("PaginateRangeMapper");

        // An empty parameter is treated as absent and leaves the mapper null.
        if (rangeMapper != null && rangeMapper.length() > 0) {
            _paginateRangeMapper = new Program(rangeMapper, false, false, false, false);
        }

        String enableEnhancedFCS = _application ? null :
            getParameter("EnableEnhancedFCS");

        if (defaultWizardFont != null && defaultWizardFont.length() > 0) {
            FontSupport.setDefaultWizardFont(defaultWizardFont);
        }

        // Invalid numbers are ignored and keep the default, such as "abc" leaving
        // _maxTableCellWidth at 40; any integer, including zero or a negative one, is accepted as
        // it stands.
        if (maxTableCellWidth != null && maxTableCellWidth.length() > 0)
        {
            try
            {
                Integer value = new Integer(maxTableCellWidth);
                _maxTableCellWidth = value.intValue();
            }
            catch(NumberFormatException numberFormatException) {}
        }

        if (maxTableCellHeight != null && maxTableCellHeight.length() > 0)
        {
            try
            {
                Integer value = new Integer(maxTableCellHeight);
                _maxTableCellHeight = value.intValue();
            }
            catch(NumberFormatException numberFormatException) {}
        }

        if (minTableCellHeight != null && minTableCellHeight.length() > 0)
        {
            try
            {
                Integer value = new Integer(minTableCellHeight);
                _minTableCellHeight = value.intValue();
            }
            catch(NumberFormatException numberFormatException) {}
        }

        if (tableRowChunkSize != null && tableRowChunkSize.length() > 0)
        {
            try
            {
                Integer value = new Integer(tableRowChunkSize);
                _tableRowChunkSize = value.intValue();
            }
            catch(NumberFormatException numberFormatException) {}
        }

        if (Label != null && Label.length() > 0)
            _startLabel = new String(Label);

        // The mere presence of AutoStart turns it on, so AutoStart=false still sets _autoStart to
        // true.
        if ((_application? null : getParameter("AutoStart")) != null)
            _autoStart = true; 

        // server is null here in every case, so this always assigns _defaultServer.
        if (server == null || server.length() == 0)
            server = _defaultServer;
        
        // Covers both a missing Host parameter and an empty value set through setConnectInfo.
        if (_host == null || _host.length() == 0)
            _host = _defaultHost;

	// File server and host fall back to the main server and host when not given.
	if (fileServer == null || fileServer.length() == 0)
	    fileServer = server;

	if (fileHost == null || fileHost.length() == 0)
	    fileHost = _host;

        String debug = _application? null : getParameter("debugMxApplet");

        // These debug switches need the exact lowercase text "true", unlike the flags above that
        // ignore case; the MQLParser and MQLConnection switches are static and so affect every
        // instance.
        if (debug != null) _debug = debug.equals("true");

        debug = _application? null : getParameter("debugMQLParser");

        if (debug != null) MQLParser._debug = debug.equals("true");

        debug = _application? null : getParameter("debugMQLConnection");

        if (debug != null) MQLConnection._debug = debug.equals("true");

        try
        {
			// Context creation and everything after it share one catch, so a MatrixException here
			// skips locale, properties, server and timer setup.
			_context = new Context(_host);
			_context.setApplet(this);
			_context.setProtocol(_protocol);
			_context.setContextListener(this);

            // The file context starts as the same object, so later connect and shutdown calls on
            // it act on the main context.
            _fileContext = _context;

            // The Language value is reduced to a supported language code, and the country is kept
            // from the context's current locale. For example, "FR_ca" becomes "fr" with the
            // existing country, while "cn" becomes language "zh" with country "CN".
            if (language != null)
            {
                String country = getContext().getLocale().getCountry();

                //
                // Check for supported two letter language codes.
                //
                language = language.toLowerCase();
                if (language.startsWith(Locale.ENGLISH.getLanguage())) {
                    language = Locale.ENGLISH.getLanguage();
                } else if (language.startsWith(Locale.FRENCH.getLanguage())) {
                    language = Locale.FRENCH.getLanguage();
                } else if (language.startsWith(Locale.GERMAN.getLanguage())) {
                    language = Locale.GERMAN.getLanguage();
                } else if (language.startsWith(Locale.JAPANESE.getLanguage())) {
                    language = Locale.JAPANESE.getLanguage();
                } else if (language.startsWith(Locale.ITALIAN.getLanguage())) {
                    language = Locale.ITALIAN.getLanguage();
                } else if (language.startsWith(Locale.KOREAN.getLanguage())) {
                    language = Locale.KOREAN.getLanguage();
                } else {
                    // The Chinese variants are matched by country prefix on the uppercased value,
                    // so "tw" and "TWN" both select the Taiwan locale.
                    language = language.toUpperCase();
                    if (language.startsWith(Locale.CHINA.getCountry())) {
                        language = Locale.CHINA.getLanguage();
                        country = Locale.CHINA.getCountry();
                    } else if (language.startsWith(Locale.TAIWAN.getCountry())) {
                        language = Locale.TAIWAN.getLanguage();
                        country = Locale.TAIWAN.getCountry();
                    } else {
                        // An unrecognised language, such as "zh" alone, leaves the context locale
                        // unchanged.
                        language = null;
                    }
                }
                // The existing variant is kept so only language and, for Chinese, country change.
                if (language != null) {
                    Locale locale = new Locale(language, country,
                        _context.getLocale().getVariant());

                    _context.setLocale(locale);
                }
            }               
            // Parameters override file preferences loaded from disk before the set reaches the
            // Context, so a value saved earlier is replaced whenever the parameter is present.
            Properties properties = _properties;

            if (properties != null)
            {
                if (forceFileModes != null && forceFileModes.length() > 0) {
                    properties.put("matrix.matrix.FilePreferences.ForceFileModes",
                        forceFileModes);
                }
                if (checkinAppend != null && checkinAppend.length() > 0) {
                    properties.put("matrix.matrix.FilePreferences.Checkin.AppendFiles",
                        checkinAppend);
                }
                if (checkinUnlock != null && checkinUnlock.length() > 0) {
                    properties.put("matrix.matrix.FilePreferences.Checkin.UnlockObject",
                        checkinUnlock);
                }
                if (checkoutLock != null && checkoutLock.length() > 0) {
                    properties.put("matrix.matrix.FilePreferences.Checkout.LockObject",
                        checkoutLock);
                }
                // Stored as the text "true" only for a value of true in any case; any other
                // nonempty value stores "false".
                if (enableEnhancedFCS != null && enableEnhancedFCS.length() > 0) {
                    properties.put("ematrix.fcsEnabled",
                        enableEnhancedFCS.equalsIgnoreCase("true") ? 
                            Boolean.TRUE.toString() : Boolean.FALSE.toString());
                }
                getContext().setProperties(properties);
            }
            try
            {
                // A failure to create the server is ignored, leaving _server null; destroy and
                // shutdown check for that.
                _server = new MQLServer(this);
            }
            catch(Exception e) {}

             try
            {
                // The timer fires on the Swing event thread, so client tasks run there one per
                // tick, at most about ten a second.
                _timer = new javax.swing.Timer(100, this);
                _timer.start();
            }
            catch(Exception e) {}
        }
        catch (MatrixException e)
        {
            // Setup errors are printed and shown in an ErrorFrame; the applet stays up without a
            // timer.
            e.printStackTrace();
            error(e);
        }
    }

    /**
     * Preferences are saved on each applet stop, not only on destroy.
     */
    public void stop()
    {
        writeProperties();
        super.stop();
    }

    /**
     * Dialogs are cleaned up and the server and timer stopped before shutdown closes the contexts,
     * so no timer tick can use a context after it is shut down.
     */
    public void destroy()
    {
        cleanup();

        if (_server != null)
        {
            _server.shutdown();
            _server = null;
        }

        if (_timer != null)
            _timer.stop();

        shutdown();

        super.destroy();
    }

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    public abstract void startApplication();

    /**
     * Called by this class whenever cleanup should be performed for this
     * instance. This method iterates through the _dialogs vector and calls
     * the cleanup method on each vector element.
     */
    public void cleanup()
    {
        // Only CommonDialog and SimpleDialog elements are cleaned up; other objects in the vector
        // are skipped and then removed with the rest.
        if (_dialogs != null && !_dialogs.isEmpty())
        {
            Enumeration e = _dialogs.elements();

            while (e.hasMoreElements())
            {
                Object dialog = e.nextElement();

                if (dialog instanceof CommonDialog)
                    ((CommonDialog)dialog).cleanup();
                else if (dialog instanceof SimpleDialog)
                    ((SimpleDialog)dialog).cleanup();
            }
 
            // Emptying the vector means a later cleanup call, such as from destroy after
            // closeApplication, finds nothing left to clean up.
            _dialogs.removeAllElements();
        }
    }

    /**
     * Each tracked dialog passes the flag to its own dialogs first and is then enabled or disabled
     * itself; elements added through dialogCreated are Windows, so the Component cast holds for
     * them.
     */
    public void enableDialogs(boolean enable)
    {
        if (_dialogs != null && !_dialogs.isEmpty())
        {
            Enumeration e = _dialogs.elements();

            while (e.hasMoreElements())
            {
                Object dialog = e.nextElement();

                if (dialog instanceof CommonDialog)
                    ((CommonDialog)dialog).enableDialogs(enable);
                else if (dialog instanceof SimpleDialog)
                    ((SimpleDialog)dialog).enableDialogs(enable);

                ((Component)dialog).setEnabled(enable);
            }
        }
    }

    public void shutdown()
    {
        // An application has no applet stop or destroy, so the properties are written, and the
        // port server and the client task timer are stopped, as it shuts down.
        writeProperties();
        if (_application)
        {
            if (_server != null)
                _server.shutdown();
            _server = null;
            if (_timer != null)
                _timer.stop();
        }
        try
        {
            getContext().shutdown();

            // A file context that is the same object as the main context is not shut down a second
            // time.
            if (getContext() != getFileContext())
                getFileContext().shutdown();
        }
        catch (MatrixException e)
        {
            // Only ErrorMessage entries are printed; other entries in the exception's message list
            // are skipped.
            ListItr itr = new ListItr(e.getMessages());

            while (itr.next())
            {
                if (itr.value() instanceof ErrorMessage)
                    System.out.println(((ErrorMessage)itr.value()).getMessage());
            }
        }
    }

    public Context getContext()
    {
        return _context;
    }

    public Context getFileContext()
    {
        return _fileContext;
    }

    public boolean isApplication()
    {
        return _application;
    }

    /**
     * Returns the live vector, which is null until the first dialogCreated call.
     */
    public Vector getDialogs()
    {
        return _dialogs;
    }

    public boolean isAutoStart()
    {
        return _autoStart;
    }

    public String getStartLabel()
    {
        return _startLabel;
    }

    public int getMaxTableCellWidth()
    {
        return _maxTableCellWidth;
    }

    public int getMaxTableCellHeight()
    {
        return _maxTableCellHeight;
    }

    public int getMinTableCellHeight()
    {
        return _minTableCellHeight;
    }

    public int getTableRowChunkSize()
    {
        return _tableRowChunkSize;
    }

    public Program getPaginateRangeMapper() {
       return _paginateRangeMapper;
    }

    /**
     * Duplicate registrations are ignored, and windows that are neither CommonDialog nor
     * SimpleDialog are not tracked.
     */
    public void dialogCreated(Window dialog)
    {
        if (_dialogs == null)
            _dialogs = new Vector();

        if (!_dialogs.contains(dialog))
        {
            if (dialog instanceof CommonDialog)
                _dialogs.addElement(dialog);
            else if (dialog instanceof SimpleDialog)
                _dialogs.addElement(dialog);
        }
    }

    /**
     * Safe to call for an untracked window or before any dialog was created; the vector is only
     * touched when it exists.
     */
    public void dialogDismissed(Window dialog)
    {
        if (_dialogs != null)
            _dialogs.removeElement(dialog);
    }

    /**
     * Intentionally does nothing; dialog data is not consumed at this level.
     */
    public void dialogDataAvailable(Window dialog)
    {
    }

    /**
     * Closing an application dialog cleans up every tracked dialog, not just the one passed in.
     */
    public void closeApplication(Window dialog)
    {
        cleanup();
    }

    public void error(MatrixException e)
    {
        error(e, null);
    }

    /**
     * The optional text is appended to the exception's messages before the ErrorFrame displays
     * them.
     */
    public void error(MatrixException e, String error)
    {
        if (error != null)
            e.addMessage(error);

        new ErrorFrame(getContext(), this, e);
    }

    /**
     * The script is handed to an ApplicationParser built with this instance as both the applet and
     * the dialog client; parse failures are shown through error.
     */
    public void callbackApplicationScript(String script)
    {
        debug("callbackApplicationScript<<" + script + ">>");

        try
        {
            new ApplicationParser(getContext(), this, this, script);
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * The program text is passed to showDocument with false as its flag.
     */
    public void callbackExternalProgram(String program)
    {
        debug("callbackExternalProgram<<" + program + ">>");

        try
        {
            getContext().showDocument(program, false);
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * A server exit notice is only logged when debugging; no dialog is shown.
     */
    public void callbackServerExit(String message)
    {
        debug("callbackServerExit<<" + message + ">>");
    }

    /**
     * Broadcast and notice messages are shown with code 0, warnings with 1 and errors with 2, all
     * through the same ErrorFrame path.
     */
    public void callbackBroadcastMessage(String message)
    {
        debug("callbackBroadcastMessage<<" + message + ">>");
        error(new MatrixException(message, (short) 0));
    }

    public void callbackNoticeMessage(String message)
    {
        debug("callbackNoticeMessage<<" + message + ">>");
        error(new MatrixException(message, (short) 0));
    }

    public void callbackErrorMessage(String message)
    {
        debug("callbackErrorMessage<<" + message + ">>");
        error(new MatrixException(message, (short) 2));
    }

    public void callbackWarningMessage(String message)
    {
        debug("callbackWarningMessage<<" + message + ">>");
        error(new MatrixException(message, (short) 1));
    }

    /**
     * Keywords are matched without case, but their values are kept as written. "rev" and "format"
     * are prefix matches, so "revision" and "formats" also work. Unlike checkin and checkout,
     * unknown keywords are skipped and missing keys are not defaulted or rejected.
     */
    public void callbackOpenView(String callback)
    {
        debug("callbackOpenView<<" + callback + ">>");

        String type = null;
        String name = null;
        String revision = null;
        String sFormat = null;
        boolean lock = false;
        StringList files = null;

        try
        {
            // Each keyword takes the next token as its value; "file" may repeat and collects every
            // value in order.
            CommandTokenizer t = new CommandTokenizer(callback);
            String next;

            while ((next = t.nextToken()) != null)
            {
                next = next.toLowerCase();

                if (next.equals("type"))
                {
                    type = t.nextToken();
                }
                else if (next.equals("name"))
                {
                    name = t.nextToken();
                }
                else if (next.startsWith("rev"))
                {
                    revision = t.nextToken();
                }
                else if (next.startsWith("format"))
                {
                    sFormat = t.nextToken();
                }
                else if (next.equals("file"))
                {
                    if (files == null)
                        files = new StringList();
 
                    files.addElement(t.nextToken());
                }
            }
            
            // The business object is built from the parsed type, name and revision, with an empty
            // fourth argument.
            BusinessObject bo = new BusinessObject(type, name, revision, "");
            debug("callbackOpenView:" + "type<<" + type + ">>");
            debug("callbackOpenView:" + "name<<" + name + ">>");
            debug("callbackOpenView:" + "revision<<" + revision + ">>");
            FileList fileList = new FileList();

            // Each listed file is wrapped with the parsed format so checkout can select the right
            // format for it.
            StringItr fileItr = new StringItr(files);
            while (fileItr.next())
            {
               File FileObj = new File(fileItr.obj(), sFormat);
               fileList.addElement(FileObj);
            }

            // The file context must be connected before the object is opened and files are checked
            // out.
            getFileContext().connect();
            bo.open(getFileContext(), false);

            debug("callbackOpenView:" + "checkout<<" + fileList + ">>");

            // Files are checked out for viewing into the file context's workspace path, and every
            // returned path is then opened for display.
            StringList viewFiles = bo.checkoutFilesForView(getFileContext(), false, 
                                              sFormat, 
                                              fileList,
                    					      getFileContext().getWorkspacePath());

            StringItr itr = new StringItr(viewFiles);

            while (itr.next())
            {
                debug("callbackOpenView:" + "show<<" + fileList + ">>");
                getFileContext().showDocument(itr.obj(), true, false);
            }

            bo.close(getFileContext());
            // The finally block disconnects again, so the connection is released even when opening
            // or checkout throws.
            getFileContext().disconnect();
        }
        catch (MatrixException e)
        {
            e.addMessage(callback);
            error(e);
        }
        finally
        {
            try
            {
                getFileContext().disconnect();
            }
            catch (MatrixException e) {}
        }
    }

    /**
     * Editing is not supported; each request is reported with warning code 1.
     */
    public void callbackOpenEdit(String files)
    {
        debug("callbackOpenEdit<<" + files + ">>");
        error(new MatrixException("open edit callback not supported", (short) 1));
    }

    /**
     * Command keywords are matched without case. type, name, format and at least one file are
     * required, and revision defaults to empty. Any unknown keyword aborts the whole checkin
     * before anything is connected.
     */
    public void callbackCheckin(String checkin)
    {
        debug("callbackCheckin<<" + checkin + ">>");

        String type = null;
        String name = null;
        String revision = null;
        boolean unlock = false;
        boolean append = false;
        String format = null;
        StringList files = null;

        try
        {
            CommandTokenizer t = new CommandTokenizer(checkin);
            String next;
    
            while ((next = t.nextToken()) != null)
            {
                next = next.toLowerCase();
    
                if (next.equals("type"))
                {
                    type = t.nextToken();
                }
                else if (next.equals("name"))
                {
                    name = t.nextToken();
                }
                else if (next.startsWith("rev"))
                {
                    revision = t.nextToken();
                }
                else if (next.equals("unlock"))
                {
                    // The value is compared with "true" exactly, so "TRUE" leaves unlock false;
                    // the same holds for append below.
                    next = t.nextToken();
                    unlock = next.equals("true");
                }
                else if (next.equals("append"))
                {
                    next = t.nextToken();
                    append = next.equals("true");
                }
                else if (next.equals("file"))
                {
                    if (files == null)
                        files = new StringList();

                    files.addElement(t.nextToken());
                }
                else if (next.equals("format"))
                    format = t.nextToken();
                else
                    throw new MatrixException(checkin);
            }

            // Missing required keys raise an error with the command text before any connection is
            // made.
            if (type == null || name == null || format == null || files == null)
                throw new MatrixException(checkin);

            if (revision == null)
                revision = "";

            BusinessObject object = new BusinessObject(type, name, revision, "");

            getFileContext().connect();
            object.open(getFileContext(), false);

            StringItr itr = new StringItr(files);

            debug("callbackCheckin:type<<" + type + ">>");
            debug("callbackCheckin:name<<" + name + ">>");
            debug("callbackCheckin:revision<<" + revision + ">>");

            while(itr.next())
            {
                // Forward slashes are turned into the platform separator, and the path is then
                // split at the last separator. For example, with a backslash separator "dir/a.txt"
                // becomes directory "dir" and file "a.txt", and a bare "a.txt" gets directory ".".
                String Sep = System.getProperty("file.separator");
                String fileName;
                String filePath;
                String tmp = itr.obj();
                
                tmp = tmp.replace('/', Sep.charAt(0));

                int length = tmp.length();
                // lastIndexOf returns -1 when there is no separator, so substring(index+1) yields
                // the whole name; a leading separator gives index 0 and an empty directory.
                int index = tmp.lastIndexOf(Sep);
                
                fileName = tmp.substring(index+1, length);
                filePath = (index < 0) ? "." : tmp.substring(0, index);
            
                // A failure on one file is reported with the command text, and the loop goes on to
                // the next file.
                try
                {
                    debug("callbackCheckin:format<<" + format + ">>");
                    debug("callbackCheckin:directory<<" + filePath + ">>");
                    debug("callbackCheckin:file<<" + fileName + ">>");
                    debug("callbackCheckin:unlock<<" + unlock + ">>");
                    debug("callbackCheckin:append<<" + append + ">>");
                    object.checkinFile(getFileContext(), unlock, append, "", format, fileName, filePath);
                }
                catch (MatrixException e)
                {
                    e.addMessage(checkin);
                    error(e);
                }
            }

            // Only reached when the object opened, so close is skipped after an open failure; the
            // finally block still disconnects.
            object.close(getFileContext());
        }
        catch (MatrixException e)
        {
            e.addMessage(checkin);
            error(e);
        }
        finally
        {
            try
            {
                getFileContext().disconnect();
            }
            catch (MatrixException e) {}
        }
    }

    /**
     * Same keyword rules as checkin, with "lock" instead of unlock and append, and a required
     * directory matched by the prefix "dir". Every file is checked out to that one directory.
     */
    public void callbackCheckout(String callback)
    {
        debug("callbackCheckout<<" + callback + ">>");

        String type = null;
        String name = null;
        String revision = null;
        boolean lock = false;
        String directory = null;
        String format = null;
        StringList files = null;

        try
        {
            CommandTokenizer t = new CommandTokenizer(callback);
            String next;
    
            while ((next = t.nextToken()) != null)
            {
                next = next.toLowerCase();
    
                if (next.equals("type"))
                {
                    type = t.nextToken();
                }
                else if (next.equals("name"))
                {
                    name = t.nextToken();
                }
                else if (next.startsWith("rev"))
                {
                    revision = t.nextToken();
                }
                else if (next.equals("lock"))
                {
                    next = t.nextToken();
                    // Only the exact text "true" sets the lock, so "True" checks out without a
                    // lock.
                    lock = next.equals("true");
                }
                else if (next.startsWith("dir"))
                {
                    directory = t.nextToken();
                }
                else if (next.equals("file"))
                {
                    if (files == null)
                        files = new StringList();
 
                    files.addElement(t.nextToken());
                }
                else if (next.equals("format"))
                    format = t.nextToken();
                else
                    throw new MatrixException(callback);
            }

            if (type == null || name == null ||
                directory == null || format == null || files == null)
                throw new MatrixException(callback);

            if (revision == null)
                revision = "";

            BusinessObject object = new BusinessObject(type, name, revision, "");

            getFileContext().connect();
            object.open(getFileContext(), false);

            StringItr itr = new StringItr(files);

            debug("callbackCheckout:type<<" + type + ">>");
            debug("callbackCheckout:name<<" + name + ">>");
            debug("callbackCheckout:revision<<" + revision + ">>");

            while (itr.next())
            {
                try
                {
                    debug("callbackCheckout:format<<" + format + ">>");
                    debug("callbackCheckout:file<<" + itr.obj() + ">>");
                    debug("callbackCheckout:lock<<" + lock + ">>");
                    debug("callbackCheckout:directory<<" + directory + ">>");
                    // Each file is checked out on its own, so an error on one is reported and the
                    // rest still run.
                    object.checkoutFile(getFileContext(), lock, format, itr.obj(), directory);
                }
                catch (MatrixException e)
                {
                    e.addMessage(callback);
                    error(e);
                }
            }

            object.close(getFileContext());
        }
        catch (MatrixException e)
        {
            e.addMessage(callback);
            error(e);
        }
        finally
        {
            try
            {
                getFileContext().disconnect();
            }
            catch (MatrixException e) {}
        }
    }

    /**
     * Parses sourcefile and targetfile values and flag keywords. The target is refused if it is a
     * directory, or if it exists while overwrite is off, before Transport copies the file down.
     */
    public void callbackDownloadFile(String download)
    {
        debug("callbackDownloadFile<<" + download + ">>");

        String sourceFile = null;
        String targetFile = null;
        boolean overwrite = false;
        // Defaults are no overwrite and deleting the source after download; "delete", "!overwrite"
        // and "notoverwrite" are accepted but change nothing because they restate these defaults.
        boolean deleteSource = true;

        try
        {
            CommandTokenizer t = new CommandTokenizer(download);
            String next;
    
            while ((next = t.nextToken()) != null)
            {
                next = next.toLowerCase();
    
                if (next.equals("sourcefile"))
                    sourceFile = t.nextToken();
                else if (next.equals("targetfile"))
                    targetFile = t.nextToken();
                else if (next.equals("overwrite"))
                    overwrite = true;
                else if (next.equals("notdelete") || next.equals("!delete"))
                    deleteSource = false;
                else if (next.equals("delete") || next.equals("!overwrite") || next.equals("notoverwrite"))
                    ;
                else
                    throw new MatrixException(download);
            }

            // Both file names are required; without them the command text itself becomes the error
            // message.
            if (sourceFile == null || targetFile == null)
                throw new MatrixException(download);

            // Only the target is a local path, so only it is adjusted to the local file separator
            // before the checks below.
            targetFile = StringResource.adjustFileSeparator(targetFile);
            java.io.File fileOut = new java.io.File(targetFile);

            try
            {
                // An existing directory at the target is always refused, even with overwrite set.
                if (fileOut.isDirectory())
                {
                    throw new MatrixException(StringResource.format(
                        MatrixErrorStringResource.getString("IsADirectory",
                                            getContext().getLocale()), 
                                            "file", targetFile));
                }
 
                // An existing target file is refused unless overwrite was given.
                if (fileOut.exists() && !overwrite)
                {
                    throw new MatrixException(StringResource.format(
                        MatrixErrorStringResource.getString("FileAlreadyExists",
                                            getContext().getLocale()), 
                                            "file", targetFile));
                }

                 Transport transport = new Transport(getContext());
                // The inner catch adds the command text to download and check errors; the outer
                // catch reports parse errors, whose message already is that text.
                transport.download(sourceFile, targetFile, deleteSource, overwrite);
            }
            catch (MatrixException e)
            {
                e.addMessage(download);
                error(e);
            }
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * Mirrors the download callback in reverse. The local source is checked and uploaded through
     * Transport, and the target name defaults to the source's last path component, so "docs/a.txt"
     * is uploaded as "a.txt".
     */
    public void callbackUploadFile(String upload)
    {
        debug("callbackUploadFile<<" + upload + ">>");

        String sourceFile = null;
        String targetFile = null;
        boolean deleteSource = false;
        // Defaults are overwrite on, no source deletion and not immediate; the negated and
        // restating keywords are accepted as no-ops. immediate is parsed but not passed to the
        // upload.
        boolean overwrite = true;
        boolean immediate = false;

        try
        {
            CommandTokenizer t = new CommandTokenizer(upload);
            String next;
    
            while ((next = t.nextToken()) != null)
            {
                next = next.toLowerCase();
    
                if (next.equals("sourcefile"))
                    sourceFile = t.nextToken();
                else if (next.equals("targetfile"))
                    targetFile = t.nextToken();
                else if (next.equals("notoverwrite") || next.equals("!overwrite"))
                    overwrite = false;
                else if (next.equals("delete"))
                    deleteSource = true;
                else if (next.equals("immediate"))
                    immediate = true;
                else if (next.equals("!immediate") || next.equals("notimmediate") ||
                         next.equals("!delete") || next.equals("notdelete") ||
                         next.equals("overwrite"))
                    ;
                else
                    throw new MatrixException(upload);
            }

            // Only the source is required, since a missing target is filled in from it below.
            if (sourceFile == null)
                throw new MatrixException(upload);

            sourceFile = StringResource.adjustFileSeparator(sourceFile);
            java.io.File file = new java.io.File(sourceFile);

            try
            {
                if (file.isDirectory())
                {
                    throw new MatrixException(StringResource.format(
                        MatrixErrorStringResource.getString("IsADirectory",
                                            getContext().getLocale()), 
                                            "file", sourceFile));
                }

                // java.io.File.getName drops the directory part, so only the bare file name goes
                // to the upload.
                if (targetFile == null)
                    targetFile = file.getName();

                Transport transport = new Transport(getContext());

                transport.upload(sourceFile, targetFile, deleteSource, overwrite);
            }
            catch (MatrixException e)
            {
                e.addMessage(upload);
                error(e);
            }
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * Handles the reasonUpdateClientTask task by asking the context to refresh its tasks; errors
     * go to an ErrorFrame.
     */
    public void updateClientTasks()
    {
        try
        {
            getContext().updateClientTasks();
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * Carries the main context's login to a separate file context, then tells every tracked dialog
     * that is a ContextListener.
     */
    public void contextChanged()
    {
        if (getContext() != getFileContext())
        {
            Context context = getContext();
            Context fileContext = getFileContext();

            try
            {
                // A file context that already has a context set is reset in one call with copies
                // of the user, password and vault name.
                if (fileContext.isContextSet()) {
                    fileContext.resetContext(
                        new String(context.getUser()),
                        new String(context.getPassword()),
                        new String(context.getVault().getName()));
                }
                else
                {
                    // Otherwise the fields are set one by one, and a connect followed by a
                    // disconnect applies them; any failure in this step is silently ignored.
                    fileContext.setUser(new String(context.getUser()));
                    fileContext.setPassword(new String(context.getPassword()));
                    fileContext.setVault(new String(context.getVault().getName()));
                    fileContext.connect();
                    fileContext.disconnect();
                }
            }
            catch(MatrixException e2){}
        }

        // Dialogs are notified even when the file context update failed or was skipped.
        if (_dialogs != null && !_dialogs.isEmpty())
        {
            Enumeration e = _dialogs.elements();

            while(e.hasMoreElements())
            {
                Object dialog = e.nextElement();

                if (dialog instanceof ContextListener)
                    ((ContextListener)dialog).contextChanged();
            }
        }
    }

    /**
     * Saves the Context's properties, not _properties, to matrix.properties in the user's home
     * directory. Every failure, including a null context, is only printed.
     */
    protected void writeProperties()
    {
        try
        {
            Properties properties = getContext().getProperties();

            if (properties != null)
            {
        	// Locking _context keeps concurrent writers, such as stop and shutdown, from writing
        	// the file at the same time.
        	synchronized(_context)
                {
                   String userHomeDir = System.getProperty("user.home");
                   String fileSeparator = System.getProperty("file.separator");
                   String osName = System.getProperty("os.name");
                   String propertiesTitle = "matrix web navigator properties";
                   // With no user.home the file is taken relative to the working directory.
                   String filePath = 
                           (userHomeDir==null)?"matrix.properties":
                                   (userHomeDir + fileSeparator + "matrix.properties");

                   java.io.File fileOut = new java.io.File(filePath);

                   // A new file is created, and an existing one is only replaced when it is
                   // writable; a read-only file is left unchanged without an error.
                   if (!fileOut.exists() || fileOut.canWrite())
                   {
                       FileOutputStream out = new FileOutputStream(fileOut);
                       
                       // On the one os.name value checked here the custom saveProperties writer is
                       // used, and otherwise the standard Properties.save.
                       if (osName.equals("Windows 98"))
                           saveProperties(out, properties, propertiesTitle);
                       else 
                           properties.save(out, propertiesTitle);

                       out.flush();
                       out.close();
                   }
                }
            }
        }
        catch(Exception e)
        {
            // Errors are printed to standard output, never to an ErrorFrame, so saving fails
            // quietly during stop or shutdown.
            System.out.println(e.toString());
        }
   }

   /**
    * Runs only once per instance; later calls keep the already loaded set.
    */
   protected void readProperties()
   {
        try
        {
           if (_properties == null)
           {
                // The set is assigned before the file is opened, so a missing or unreadable file
                // still leaves an empty Properties, and doStart still applies parameter overrides
                // to it.
                _properties = new Properties();

                String userHomeDir = System.getProperty("user.home");
                String fileSeparator = System.getProperty("file.separator");
                String filePath = (userHomeDir==null)?"matrix.properties":
                        (userHomeDir + fileSeparator + "matrix.properties");
                java.io.File fileIn = new java.io.File(filePath);

                // Reads the same path that writeProperties writes.
                FileInputStream in = new FileInputStream(fileIn);
                
                _properties.load(in);
                in.close();
           }
        }
        catch(Exception e)
        {
            System.out.println(e.toString());
        }
    }

    /**
     * Events from sources other than the timer are ignored. When the main context has no
     * actionable task, the file context's queue is tried, so each tick handles at most one task in
     * all.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Check Context of applet
        if (event.getSource() == _timer)
        {
            if ( !handleClientTasks(getContext().getClientTasks()) )
            {
                // Check File Context for Client Tasks
                handleClientTasks( getFileContext().getClientTasks() );
            }
        }
    }

    /**
     * Removes tasks from the front of the list until one is dispatched, and returns true only
     * then. Push and pop context tasks are dropped without stopping the loop. For example, [push,
     * checkin] drops the push, runs the checkin and returns true, while [pop] empties the list and
     * returns false.
     */
    protected boolean handleClientTasks(ClientTaskList tasks)
    {
        boolean  processTask = false;

        // Handle the first actionable Client Task; context push/pop tasks are skipped
        while (processTask = (tasks.size() > 0))
        {
            // Each task is removed before its callback runs, so a callback that throws or fails
            // does not leave it queued to repeat.
            ClientTask task = (ClientTask)tasks.elementAt(0);
            // The in-process count is raised before dispatch and lowered after, including on the
            // push and pop paths, so it returns to its earlier value for every task taken.
            getContext().incrTasksInProcess();
            tasks.removeElementAt(0);

            if (task.getReason() == ClientTask.reasonAppl)
                callbackApplicationScript(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonWarningMsg)
                callbackWarningMessage(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonErrorMsg)
                callbackErrorMessage(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonNoticeMsg)
                callbackNoticeMessage(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonCheckin)
                callbackCheckin(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonCheckout)
                callbackCheckout(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonEditView)
                callbackOpenEdit(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonOpenView)
                callbackOpenView(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonExternal)
                callbackExternalProgram(task.getTaskData());
									else if (task.getReason() == ClientTask.reasonUpdateClientTask)
                updateClientTasks();
            else if (task.getReason() == ClientTask.reasonPushContext)
            {
										getContext().decrTasksInProcess (); // pushContext not currently handled in the desktop, so it can be flushed
                continue;
            }
									else if (task.getReason() == ClientTask.reasonPopContext)
            {
										getContext().decrTasksInProcess(); // popContext not currently handled in the desktop, so it can be flushed
                continue;
            }
            else if (task.getReason() == ClientTask.reasonDownloadFile)
                callbackDownloadFile(task.getTaskData());
            else if (task.getReason() == ClientTask.reasonUploadFile)
                callbackUploadFile(task.getTaskData());
            else
                error(new MatrixException(task.getTaskData()));
            
            // An unknown reason still reaches this decrement after its error is shown.
            getContext().decrTasksInProcess();
            // Stopping after one task keeps each timer tick short on the event thread; further
            // tasks wait for later ticks.
            break;
        }
                
        // processTask is false only when the loop ended on an empty list.
        return (processTask);
    }
    public boolean isMultiFileCheckinEnabled()
    {
        return(_multiFileCheckin);
    }

    public boolean isCacheMethodsOnTypesEnabled()
    {
        return(_cacheMethodsOnTypes);
    }

    public boolean isCacheFormsOnTypesEnabled()
    {
        return(_cacheFormsOnTypes);
    }

    /**
     * Prefixes each line with the runtime class name, so subclasses show their own name.
     */
    private void debug(String message)
    {
        if (_debug)
        {
            System.out.println(getClass().getName() + ":" + message);
        }
    }

    public boolean isQueryTriggerEnabled() {
        return (_queryTrigger);
    }
    /**
     * Replaces every occurrence of oldPat scanning left to right, without rescanning the inserted
     * text. For example, with a backslash as oldPat and two backslashes as newPat, "a\b" becomes
     * "a\\b". A string with no match is returned unchanged and no buffer is built.
     */
    private static String replace(String s, String oldPat, String newPat)
    {
        StringBuffer tmp = null;
        int last = 0;

        int i;

        while ((i = s.indexOf(oldPat, last)) >= 0)
        {
            if (tmp == null)
                tmp = new StringBuffer();

            tmp.append(s.substring(last, i));
            tmp.append(newPat);
            // The search resumes after the matched text, so overlapping matches are not replaced
            // twice.
            last = i + oldPat.length();
        }

        if (tmp != null)
        {
            tmp.append(s.substring(last));
            s = tmp.toString();
        }

        return(s);
    }

    /**
     * Writes a "#title" header and then one key=value line per property. Only backslashes in
     * values are doubled, which Properties.load reads back as single backslashes.
     */
    private void saveProperties(FileOutputStream out, Properties properties, String title)
                throws IOException
    {
       String outStr = new String("#" + title + "\n");  
       Enumeration e = properties.propertyNames();
       while(e.hasMoreElements())
       {
           String key = (String)e.nextElement();
           String value = properties.getProperty(key);
           String backslash = new String("\\");
           // Keys are written as they stand; only the value goes through replace.
           value = replace(value, backslash, backslash + backslash);

           outStr += new String(key + "=" + value + "\n");        
       }

       // The whole text is built in memory and written once, encoded with the platform default
       // charset.
       byte [] b = outStr.getBytes();
       out.write(b);       
    }
    public boolean isMultipleWizardsDisabled() 
    {
        return(_disableMultipleWizards);
    }    
}

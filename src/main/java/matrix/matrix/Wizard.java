/*
 * Runs a wizard program against a database context, either as an applet with an optional start
 * button or as a desktop application through main. Startup reads the connection parameters. If no
 * user is set, it asks for a login through a context dialog, opened on the event thread by run;
 * otherwise it goes straight to runWizard. runWizard either opens a separate wizard dialog or
 * embeds a WizardPanel in the content pane. In embedded mode the panel's callbacks drive the
 * shared _program: each step connects, asks the program for a frame, disconnects and shows that
 * frame, and an empty or closing result brings back the start button.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import matrix.common.WizardDialog;
import matrix.common.WizardListener;
import matrix.common.WizardPanel;
import matrix.db.BusinessObject;
import matrix.db.ClientTaskList;
import matrix.db.Frame;
import matrix.db.FrameField;
import matrix.db.FrameFieldList;
import matrix.db.Program;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

public class Wizard
    extends MxApplet
    implements DialogClient, ActionListener, Runnable, WizardListener
{
    /**
     * Mode value that makes run open the context dialog; 0 in _runnableMode means no request is
     * pending.
     */
    private static final int runnableShowContext = 1;
    private int _runnableMode = 0;
    JButton _startButton = null;
    /**
     * Cleared when the ShowWindow parameter is given and is not "true", which switches runWizard
     * to the embedded panel.
     */
    private boolean _showWindow = true;
    /**
     * Name of the wizard program, taken from the Wizard applet parameter; readParameters leaves it
     * null in application mode.
     */
    private String _wProgram;
    private BusinessObject _object = null;
    /**
     * Assigned in embedWizard and read by the frame, button, finish, dismiss and image callbacks,
     * so those callbacks depend on embedWizard having run first.
     */
    private Program _program;
    private WizardPanel _wizardPanel;

    /**
     * In application mode readParameters ignores applet parameters, so the user starts empty and
     * startApplication asks for a login.
     */
    public static void main(String[] args) {
        Wizard applet = new Wizard();

        applet._application = true;
        applet.start();
        applet.init();
        applet.doStart();
        applet.startApplication();
    }

    /**
     * Called just after applet started.
     * Sets mode of operaton - automatic or manual.
     */
    public void init() {
        super.init();
        // if autostart set, start immediately.
        if (isAutoStart()) {
            startApplication();
        }
        // else show the start button
        else {
            showStartButton();
        }
    }

    public void readParameters() {
        // Parameters are read only in applet mode; null or empty credentials become empty strings
        // below, so the context is never given null.
        _wProgram = _application ? null : getParameter("Wizard");
        String user = _application ? null : getParameter("User");
        String password = _application ? null : getParameter("Password");
        String vault = _application ? null : getParameter("Vault");
        String showWindow = _application ? null : getParameter("ShowWindow");

        if(user == null || user.length() == 0) { user = ""; }
        if(password == null || password.length() == 0) { password = ""; }
        if(vault == null || vault.length() == 0) { vault = ""; }

        // An absent ShowWindow keeps the separate-window default; the comparison is exact, so for
        // example "false" and "TRUE" both select embedded mode.
        if((showWindow != null) && !showWindow.equals("true")) {
            _showWindow = false;
        }

        getContext().setUser(user);
        getContext().setPassword(password);
        getContext().setVault(vault);
    }

    public void startApplication() {
        readParameters();

        // The start button exists only when init took the non-autostart path, which is the same
        // condition checked here; it stays disabled until the dialogs close or the application is
        // closed.
        if (!isAutoStart()) { _startButton.setEnabled(false); }

        // An empty user means no login was supplied; the wizard then starts from
        // dialogDataAvailable once the context is set.
        if (getContext().getUser() == null || getContext().getUser().length() == 0) {
            showContextDialog();
        }
        else {
            runWizard();
        }
    }

    public void showStartButton() {
        
        // Clearing the pane first lets wizardDismissed use this to replace an embedded wizard
        // panel with a fresh button.
        getContentPane().removeAll();
        getContentPane().repaint(0);
        
        if (getStartLabel() == null) {
            _startButton = new JButton("Start Wizard");
        }
        else {
            _startButton = new JButton(getStartLabel());
        }
        
        _startButton.addActionListener(this);
        
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        getContentPane().setLayout(gb);

        // Default constraints with a single component centre the button in the pane.
        gb.setConstraints(_startButton,gbc);
        getContentPane().add(_startButton);
        getContentPane().validate();
    }

    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == _startButton) {
            startApplication();
        }
        else {
            super.actionPerformed(event);
        }
    }

    public void dialogDataAvailable(Window dialog) {
        if ( dialog instanceof ContextDialog ) {
            setContext((ContextDialog)dialog);

            // A failed login leaves the context unset, so the wizard does not start; setContext
            // has already scheduled the dialog again.
            if(getContext().isContextSet()) { runWizard(); }
        }
    }

    public void dialogDismissed(Window dialog) {
        super.dialogDismissed(dialog);

        // Clean-up waits until the last open dialog is gone; the context is then closed only in
        // separate-window mode and only when no client tasks remain, and a failure to close is
        // ignored.
        if (getDialogs().size() == 0) {
            if (!isAutoStart()) {
                _startButton.setEnabled(true);
            }

            if(_showWindow) {
                ClientTaskList tasks = _context.getClientTasks();
                if(tasks == null || tasks.size() == 0) {
                    try {
                        _context.closeContext();
                    }
                    catch (MatrixException mex) { }
                }
            }
        }
    }

    public void closeApplication(Window dialog) {
        if (!isAutoStart()) { _startButton.setEnabled(true); }
    }

    protected void showContextDialog() {
        // run creates the dialog later on the event dispatch thread; it reads this mode and then
        // resets it.
        setRunnableMode(runnableShowContext);
        SwingUtilities.invokeLater(this);
   }

    protected void setContext(ContextDialog dialog) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        String user = dialog.getUser();
        String password = dialog.getPassword();
        String vault = dialog.getVault();

        try {
            // A missing vault or user is replaced by a "..." placeholder, and that placeholder is
            // what gets stored on the context below.
            if (vault == null || vault == "") vault = "...";
            if (user == null || user == "") user = "...";

            StringResource.format(
                  MatrixMessageStringResource.getString("SettingContextTo",getContext().getLocale()),
                  "user",  user, "vault", vault);

            // A context that is not yet set is closed and reconnected with the new credentials;
            // one that is already set is switched in place through resetContext.
            if(!getContext().isContextSet()) {
                getContext().closeContext();
                getContext().setUser(user);
                getContext().setPassword(password);
                getContext().setVault(vault);
                getContext().connect();
            }
            else {
                getContext().setUser(user);
                getContext().setPassword(password);
                getContext().setVault(vault);
                getContext().resetContext(user,password,vault);
            }

            // Loading default visuals is optional, so a failure here does not count as a failed
            // login.
            try { /* best effort */
                getContext().getDefaultVisuals();
            }
            catch(MatrixException mex) {
            }
       }
       catch(MatrixException e) {
            // On a failed connect or reset, the context dialog is scheduled again before the error
            // is shown, so the user can retry.
            showContextDialog();

            error(e,MatrixErrorStringResource.getString("CantSetContext",getContext().getLocale()));
       }
       finally {
            setCursor(cursor);
        }
    }

    protected void runWizard() {
        if ( _showWindow ) {
            try {
                // Separate-window mode passes a freshly built program and _object to a
                // WizardDialog and leaves _program and _wizardPanel unset.
                WizardDialog dialog = new WizardDialog(_context,this, new Program(_wProgram,false,true,false,false),_object);
                dialog.setVisible(true);
                dialog.requestFocus();
            }
            catch(MatrixException e) {
                error(e);
            }
        }
        else {
            embedWizard();
        }
    }

    public void embedWizard() {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());

        // The panel is added before connecting, so the pane shows the panel even if opening the
        // program fails.
        _wizardPanel = new WizardPanel(getContext(),this);
        getContentPane().add("Center",_wizardPanel);

        try {
            getContext().connect();

            _program = new Program(_wProgram,false,true,false,false);
            // Opening binds the program to the context and to _object; a master frame is set only
            // for programs that report themselves as wizard programs.
            _program.open(getContext(),_object);

            if ( _program.isWizardProgram() ) {
                _wizardPanel.setMasterFrame(_program.getMasterFrame(getContext()));
            }

            _wizardPanel.setCurrentFrame(_program.startWizard(getContext()));
            _wizardPanel.reload();
            getContentPane().validate();
        }
        catch(MatrixException e) {
            error(e);
        }
        finally {
            // The connection is held only for this call and is released even on failure;
            // disconnect errors are ignored so the cursor is always restored.
            try { getContext().disconnect(); } catch(MatrixException e) {}
            setCursor(cursor);
        }
    }

    public void wizardNextFrame(FrameFieldList fields) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Uses the same connect, query, disconnect pattern as embedWizard: the explicit
            // disconnect frees the connection before the UI work, and the one in finally covers
            // the failure path.
            getContext().connect();

            Frame frame = _program.getNextFrame(getContext(),fields);

            getContext().disconnect();

            // An empty frame means there is no further step, so the wizard closes and the start
            // button returns.
            if ( frame.isEmptyFrame() ) {
                wizardDismissed();
            }
            else {
                _wizardPanel.setCurrentFrame(frame);
                _wizardPanel.reload();
                getContentPane().validate();
            }
        }
        catch(MatrixException e) {
            error(e);
        }
        finally {
            try { getContext().disconnect(); } catch(MatrixException e) {}
            setCursor(cursor);
        }
    }

    /**
     * Mirrors wizardNextFrame but steps backwards; an empty frame here also ends the wizard.
     */
    public void wizardPreviousFrame(FrameFieldList fields) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            getContext().connect();

            Frame frame = _program.getPreviousFrame(getContext(),fields);

            getContext().disconnect();

            if ( frame.isEmptyFrame() ) {
                wizardDismissed();
            }
            else {
                _wizardPanel.setCurrentFrame(frame);
                _wizardPanel.reload();
                getContentPane().validate();
            }
        }
        catch(MatrixException e) {
            error(e);
        }
        finally {
            try { getContext().disconnect(); } catch(MatrixException e) {}
            setCursor(cursor);
        }
    }

    public void wizardButtonPressed(String buttonName, FrameFieldList fields) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            getContext().connect();

            Frame frame = _program.actionPerformed(getContext(),buttonName, fields);

            getContext().disconnect();

            // Unlike the navigation callbacks, an empty frame keeps the current frame on screen
            // instead of ending the wizard. Any frame message is reported as an error, even when a
            // new frame is shown.
            if ( !frame.isEmptyFrame() ) {
                _wizardPanel.setCurrentFrame(frame);
                _wizardPanel.reload();
                getContentPane().validate();
            }
            if ( frame.getMessage() != null && frame.getMessage().length() != 0) {
                 error(new MatrixException(frame.getMessage()));
            }
        }
        catch(MatrixException e) {
            error(e);
        }
        finally {
            try { getContext().disconnect(); } catch(MatrixException e) {}
            setCursor(cursor);
        }
    }

    public void wizardFinish(FrameFieldList fields) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            getContext().connect();

            Frame frame = _program.getNextFrame(getContext(),fields);

            getContext().disconnect();

            // Finish advances one more step; only a last or status frame is displayed, and any
            // other frame ends the wizard.
            if ( frame.isLastFrame() || frame.isStatusFrame() ) {
                _wizardPanel.setCurrentFrame(frame);
                _wizardPanel.reload();
                getContentPane().validate();
            }
            else {
                wizardDismissed();
            }
        }
        catch(MatrixException e) {
            error(e);
        }
        finally {
            try { getContext().disconnect(); } catch(MatrixException e) {}
            setCursor(cursor);
        }
    }

    public void wizardDismissed() {
        // The start button is shown before the program is closed, and close failures are ignored,
        // so the UI returns to its start state either way.
        showStartButton();
        try {
            getContext().connect();
            _program.close(getContext());
            getContext().disconnect();
        }
        catch(MatrixException e) {

        }
    }

    private void setRunnableMode(int mode) {
        _runnableMode = mode;
    }

    private int getRunnableMode() {
        return _runnableMode;
    }

    private void clearRunnableMode() {
        _runnableMode = 0;
    }

    // Runnable implementation
    public void run() {
        // Only the context-dialog mode does anything here; the pending mode is cleared in every
        // case.
        if (getRunnableMode() == runnableShowContext) {
            // The dialog is owned by a new, not yet shown JFrame, has this applet as its client,
            // and is prefilled with the current user and vault name.
            ContextDialog contextDialog = new ContextDialog(new JFrame(), getContext(), this);
            contextDialog.setUser(getContext().getUser());
            contextDialog.setVault(getContext().getVault().getName());
            contextDialog.requestFocus();
        }
        clearRunnableMode();
    }

    /**
     * Returns null when the image cannot be fetched, because MatrixException is swallowed; the
     * cast expects getImage to yield an AWT Image.
     */
    public Image wizardGetImage(Frame frame, FrameField field) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Image toReturn = null;
        try {
            getContext().connect();
            toReturn = (Image)_program.getImage(getContext(),frame,field);
        }
        catch (MatrixException e) { }
        finally {
            try { getContext().disconnect(); } catch (MatrixException ignore) {}
            setCursor(cursor);
        }
        return toReturn;
    }
}

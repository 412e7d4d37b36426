/*
 * Shows a dialog with four preference panels (view, general, files, toolbars) in tabs and OK,
 * Apply and Cancel buttons along the bottom. The constructor keeps the context's properties as the
 * original set and a clone as the working set, builds and loads the panels, shows the dialog, then
 * clears every panel's modified flag. Apply and OK hand the working set to the context, run apply
 * on each panel that reports changes, then promote the working set to original and clone a fresh
 * one. Cancel goes straight to CommonDialog handling, so the working set is never handed to the
 * context.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import matrix.common.CommonDialog;
import matrix.db.Context;
import matrix.db.PreferenceSupport;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;

public class SessionPreferencesDialog extends CommonDialog implements Preferences
{

    /**
     * Used as this dialog's component name and returned by getIdentifier.
     */
    final static String _identifier = "matrix.matrix.SessionPreferencesDialog";

    protected JTabbedPane _tabbedPane = null;

    protected ViewPreferences _viewPreferences = null;
    protected GeneralPreferences _generalPreferences = null;
    protected FilePreferences _filePreferences = null;
    protected ToolbarPreferences _toolbarPreferences = null;
    protected JButton _applyButton = null;

    protected Context _context = null;
    protected Locale _locale = null;
    protected DialogClient _parent = null;
    protected PreferenceSupport _preferenceSupport = null;
    /**
     * Working copy that the dialog hands to the context on Apply or OK; it starts as a clone of
     * _originalProperties.
     */
    protected Properties _newProperties = null;
    protected Properties _originalProperties = null;

    /**
     * Dialog-level flag, separate from the four panels' own flags; apply neither reads nor resets
     * it.
     */
    public boolean _isModified = false;

    public SessionPreferencesDialog(Context context, DialogClient parentComponent) throws MatrixException
    {
        super(context, parentComponent);
        this.setName(_identifier);
        this.setTitle(MatrixDialogStringResource.getString("SessionPreferencesDialog", this.getContext().getLocale()));
        _locale = context.getLocale();

        //Store reference to context and parent component
        _context = context;
        _parent = parentComponent;
        _preferenceSupport = _context.getPreferenceSupport();

        try
        {
            //Store clone of properties
            _originalProperties = _context.getProperties();
            // Properties.clone gives a separate table, so entries added to or removed from the
            // working set do not change the context's object.
            _newProperties = (Properties) _originalProperties.clone();
            initialize();
            load();
            pack();
            this.doLayout();
        }
        catch (MatrixException exp)
        {
            // The dialog is dismissed before the failure propagates, so a half-built dialog is not
            // left open.
            this.dismiss();
            throw exp;
        }
        catch (java.lang.RuntimeException exp)
        {
            // Runtime failures are printed and rewrapped using their toString text, so callers
            // only ever receive MatrixException from construction.
            this.dismiss();
            exp.printStackTrace();
            throw new MatrixException(exp.toString());
        }

        this.setVisible(true);
        this.updateUI();

        // Flags are cleared only after setVisible and updateUI return, so any flags raised while
        // initializing, loading or showing are discarded and the next apply skips panels the user
        // has not touched.
        _viewPreferences.setModified(false);
        _generalPreferences.setModified(false);
        _filePreferences.setModified(false);
        _toolbarPreferences.setModified(false);
    }

    public void initialize() throws MatrixException {

        GridBagLayout gb = new GridBagLayout();

        getContentPane().setLayout(new BorderLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);

        // Each panel is built with this dialog, which implements Preferences, so it gets a
        // reference to getOriginalProperties and getNewProperties.
        _viewPreferences = new ViewPreferences(_context, this);
        _generalPreferences = new GeneralPreferences(_context, this);
        _filePreferences = new FilePreferences(_context, this);
        _toolbarPreferences = new ToolbarPreferences(_context, this);

        // Panels are initialized here and only later, in load, filled from the properties; the
        // constructor calls initialize before load.
        _viewPreferences.initialize();
        _generalPreferences.initialize();
        _filePreferences.initialize();
        _toolbarPreferences.initialize();

        _tabbedPane = new JTabbedPane();
        _tabbedPane.addTab(MatrixDialogStringResource.getString("View", _locale), _viewPreferences);
        _tabbedPane.addTab(MatrixDialogStringResource.getString("General", _locale), _generalPreferences);
        _tabbedPane.addTab(MatrixDialogStringResource.getString("Files", _locale), _filePreferences);
        _tabbedPane.addTab(MatrixDialogStringResource.getString("Toolbars", _locale), _toolbarPreferences);
        // "Center" is the BorderLayout name for the middle region, so the tabs take all space left
        // over by the button row added to "South".
        getContentPane().add("Center", _tabbedPane);

        // Initialize the buttons panel at the bottom of the panel
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);
        bottomPanel.setLayout(gbBottom);
        this.getContentPane().add("South", bottomPanel);

        // The empty label gets weightx 1 and horizontal fill, so it absorbs the spare width and
        // pushes the buttons to the right edge. The constraints are reset before the buttons use
        // them, and setConstraints copies the object, so reusing gbcBottom is fine.
        JLabel label = new JLabel();
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(label, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0;
        bottomPanel.add(label);

        // OK button
        _okButton = new JButton(MatrixDialogStringResource.getString("OKButton", _locale));
        // _okButton and _cancelButton are not declared here and come from CommonDialog; the casts
        // route their events to this dialog's actionPerformed and key handling.
        _okButton.addActionListener((java.awt.event.ActionListener)this);
        _okButton.addKeyListener((java.awt.event.KeyListener)this);
        gbBottom.setConstraints(_okButton, gbcBottom);

        // Apply button
        _applyButton = new JButton(MatrixDialogStringResource.getString("ApplyButton", _locale));
        _applyButton.addActionListener((java.awt.event.ActionListener)this);
        _applyButton.addKeyListener((java.awt.event.KeyListener)this);
        gbBottom.setConstraints(_applyButton, gbcBottom);

        // Cancel button
        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", _locale));
        _cancelButton.addActionListener((java.awt.event.ActionListener)this);
        _cancelButton.addKeyListener((java.awt.event.KeyListener)this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);

        // Add the buttons
        bottomPanel.add(_okButton);
        bottomPanel.add(_applyButton);
        bottomPanel.add(_cancelButton);
    }

    public void load() throws MatrixException
    {
        _viewPreferences.load();
        _generalPreferences.load();
        _filePreferences.load();
        _toolbarPreferences.load();
    }

    /**
     * Only panels whose isModified is true run apply, and each flag is cleared right after its own
     * apply succeeds. If a panel throws, later panels are skipped and the property swap below does
     * not happen; the finally block still restores the cursor.
     */
    public void apply() throws MatrixException {

        // Set the cursor to "wait" cursor
        Cursor cursor = this.getCursor();
        // The previous cursor is saved first so the finally block can put it back.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {

        if ( _viewPreferences.isModified() ) {
            _viewPreferences.apply();
            _viewPreferences.setModified(false);
        }

        if ( _generalPreferences.isModified() ) {
            _generalPreferences.apply();
            _generalPreferences.setModified(false);
        }

        if ( _filePreferences.isModified() ) {
            _filePreferences.apply();
            _filePreferences.setModified(false);
        }

        if ( _toolbarPreferences.isModified() ) {
            _toolbarPreferences.apply();
            _toolbarPreferences.setModified(false);
        }

        // Get a new cloned object for the new properties
        _originalProperties = _newProperties;
        _newProperties = (Properties)_originalProperties.clone();

        } finally {
        // Set the cursor to the previous state
        this.setCursor(cursor);
        }
    }

    public ViewPreferences getViewPreferences() {
        return _viewPreferences;
    }

    public GeneralPreferences getGeneralPreferences() {
        return _generalPreferences;
    }

    public FilePreferences getFilePreferences() {
        return _filePreferences;
    }

    public ToolbarPreferences getToolbarPreferences() {
        return _toolbarPreferences;
    }

    public static String getIdentifier() {
        return _identifier;
    }

    /**
     * @see Preferences#isModified
     */
    public boolean isModified() {
        return _isModified;
    }

    /**
     * @see Preferences#setModified
     */
    public void setModified(boolean isModified) {
        _isModified = isModified;
    }

    /**
     * @see Preferences#getOriginalProperties
     */
    public Properties getOriginalProperties() {
        return _originalProperties;
    }

    /**
     * @see Preferences#getNewProperties
     */
    public Properties getNewProperties() {
        return _newProperties;
    }


    //
    // Action handling methods
    //

    /**
     * listen for additional key and action events to the ones in CommonDialog
     * @param event the ActionEvent loaded with the type of the event
     */
    public void actionPerformed(ActionEvent event) {

        // process events with the abstract dialog
        String eventSource = null;
        // Apply pushes the working set to the context before applying the panels; on failure the
        // message is shown with actions 0 and the dialog stays open.
        if (event.getSource() == _applyButton) {
            try {
                _context.setProperties(_newProperties);
                this.apply();
            } catch (MatrixException exc) {
                modalMessage(exc.getMessage(), 0);
            }
        } else if (event.getSource() == _okButton) {
            try {
                _context.setProperties(_newProperties);
                this.apply();
                // Reached only if setProperties and apply both succeed, so a failed OK leaves the
                // dialog open.
                super.actionPerformed(event);
            } catch (MatrixException exc) {
                modalMessage(exc.getMessage(), 0);
            }
        } else if (event.getSource() == _cancelButton) {
            // Cancel skips setProperties and apply entirely.
            super.actionPerformed(event);
        }
    }

    /**
     * listen for additional data events
     * @param  dialog the dialog that is returning data
     */
    public void dialogDataAvailable(Window dialog) {
        // Only a RelationshipChooserDialog result is used; its pattern is written into the general
        // panel. Results from any other dialog are ignored.
        if (dialog instanceof RelationshipChooserDialog) {
            this._generalPreferences.setText(((RelationshipChooserDialog) dialog).getPattern());
        }
    }

    //
    // Notification methods
    //

    /**
     * Displays a modal message
     *  @param message contains the message to display
     *  @param actions 0 shows the message with a single OK button; other values show nothing
     */
    public void modalMessage(String message, int actions) {

        Object[] okOptions = { MatrixDialogStringResource.getString("OKButton", _context.getLocale()) };
        Object[] okCancelOptions = { MatrixDialogStringResource.getString("OKButton", _context.getLocale()),
                MatrixDialogStringResource.getString("CancelButton", _context.getLocale()) };
        Object[] confirmOptions = { MatrixDialogStringResource.getString("Yes", _context.getLocale()),
                MatrixDialogStringResource.getString("No", _context.getLocale()) };
        Object[] questionOptions = { MatrixDialogStringResource.getString("Yes", _context.getLocale()),
                MatrixDialogStringResource.getString("No", _context.getLocale()),
                MatrixDialogStringResource.getString("CancelButton", _context.getLocale()) };

        int result = 0;
        switch (actions) {

            case 0:
                // Passing a custom options array makes JOptionPane show those labels instead of
                // the yes/no buttons implied by YES_NO_OPTION, so the user sees a single OK. The
                // warning icon is shown under an "Information" title.
                result = JOptionPane.showOptionDialog(this, message,
                                                      MatrixDialogStringResource.getString("Information", _context.getLocale()),
                                                      JOptionPane.YES_NO_OPTION,
                                                      JOptionPane.WARNING_MESSAGE,
                                                      null,
                                                      okOptions,
                                                      okOptions[0]);
                break;

            // Any actions value other than 0 displays nothing and returns at once.
            default:
                break;
        }
    }
}

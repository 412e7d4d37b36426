package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.common.LatticeChooserDialog;
import matrix.common.TypeChooserDialog;
import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Vault;
import matrix.resource.TypeGIFResource;
import matrix.resource.VaultGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * The <code>AttachmentChooserDialog</code> class implements a dialog 
 * for selecting an attachment.  The user provides the type, name, revision
 * and vault of the object to be found.  If the object is found, a 
 * reference to the object is provided to the caller.
 */
public class AttachmentChooserDialog extends CommonDialog {

    /**
     * The string identifier for the AttachmentChooserDialog Class
     */
    static final String _identifier = 
        "matrix.matrix.AttachmentChooserDialog";

    /**
     * Text field where the user supplies the type of the object to be
     * searched for.
     */
    private JTextField _typeField;

    /**
     * The pushbutton associated with the type field that brings up the
     * <code>TypeChooserDialog</code>.
     */
    private JButton _typeButton;

    /**
     * Text field where the user supplies the name of the object to be
     * searched for.
     */
    private JTextField _nameField;

    /**
     * Text field where the user supplies the revision of the object to be
     * searched for.
     */
    private JTextField _revisionField;

    /**
     * Text field where the user supplies the vault of the object to be
     * searched for.
     */
    private JTextField _vaultField;

    /**
     * The pushbutton associated with the vault field that brings up the
     * <code>LatticeChooserDialog</code>.
     */
    private JButton _vaultButton;

    /**
     * A reference to the <code>BusinessObject</code> chosen by the user if
     * it was found.
     */
    private BusinessObject _object = null;

    /**
     * Constructor for <code>AttachmentChooserDialog</code>.
     *
     * @param context the user's context
     * @param client the parent <code>DialogClient</code>
     * @exception IllegalArgumentException if parameter illegal
     * @exception matrix.util.MatrixException in case the object cannot
     * be created
     * @see matrix.db.Context
     * @see matrix.vui.DialogClient
     * @see matrix.util.MatrixException
     */
    public AttachmentChooserDialog(Context context, DialogClient client) 
        throws MatrixException, IllegalArgumentException {

        super(context, client);

        setName(_identifier);
        setTitle(
            MatrixDialogStringResource.getString(
                "AttachmentChooserDialog", getContext().getLocale()));
        getContentPane().setLayout(new BorderLayout());

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;

        JPanel panel = new JPanel();
        panel.setLayout(gb);
        getContentPane().add("Center", panel);

        JLabel label = new JLabel(
            MatrixDialogStringResource.getString(
                "TypeLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        panel.add(label);

        _typeField = new JTextField();
        _typeField.addKeyListener(this);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        // setConstraints stores a copy of gbc, so fill and weight are reset right after it. They
        // apply only to this field, which alone takes the spare width of its row.
        gb.setConstraints(_typeField, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(_typeField);

        _typeButton = new JButton(
            ImageCache.getImageIcon(
                new TypeGIFResource()));
        _typeButton.addActionListener(this);
        _typeButton.addKeyListener(this);
        _typeButton.setToolTipText(
            MatrixTooltipStringResource.getString(
                "ChooseType", getContext().getLocale()));
        _typeButton.setName("ChooseType");
        // REMAINDER ends the row after the button. gridwidth goes back to 1 so that the next label
        // starts a new row in the first column.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(_typeButton, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        panel.add(_typeButton);

        label = new JLabel(
            MatrixDialogStringResource.getString(
                "NameLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        panel.add(label);

        _nameField = new JTextField();
        _nameField.addKeyListener(this);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(_nameField, gbc);
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(_nameField);

        label = new JLabel(
            MatrixDialogStringResource.getString(
                "RevisionLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        panel.add(label);

        _revisionField = new JTextField();
        _revisionField.addKeyListener(this);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gb.setConstraints(_revisionField, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        panel.add(_revisionField);

        label = new JLabel(
            MatrixDialogStringResource.getString(
                "VaultLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        panel.add(label);

        _vaultField = new JTextField();
        _vaultField.addKeyListener(this);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gb.setConstraints(_vaultField, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(_vaultField);

        _vaultButton = new JButton(
            ImageCache.getImageIcon(
                new VaultGIFResource()));
        _vaultButton.addActionListener(this);
        _vaultButton.addKeyListener(this);
        _vaultButton.setToolTipText(
            MatrixTooltipStringResource.getString(
                "ChooseVault", getContext().getLocale()));
        _vaultButton.setName("ChooseVault");
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(_vaultButton, gbc);
        panel.add(_vaultButton);
        
        // This empty label takes all spare vertical space (weighty 1.0). That holds the four rows
        // at the top of the panel when the dialog is taller than they need.
        label = new JLabel();
        gbc.weightx = 1.0; 
        gbc.weighty = 1.0; 
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(label, gbc);
        gbc.fill = GridBagConstraints.BOTH; 
        panel.add(label);

        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        getContentPane().add("South", panelBottom);

        // _messageField, _okButton and _cancelButton are inherited from CommonDialog; this dialog
        // only creates them and lays them out.
        _messageField = new JTextField(MatrixMessageStringResource.getString( 
            "Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        panelBottom.add(_messageField);

        _okButton = new JButton(
            MatrixDialogStringResource.getString(
                "OKButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);

        _cancelButton = new JButton(
            MatrixDialogStringResource.getString(
                "CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);
  
        pack();
        // The packed size is replaced by a fixed size of 500 by 400.
        setSize(500, 400);
        doLayout();
        setVisible(true);
        // Focus is requested only after the dialog is shown, since a component must be displayable
        // to receive focus.
        _typeField.requestFocus();

    }

    /**
     * The <i>actionPerformed</i> method is the standard 
     * Java callback which gets invoked whenever an event occurred.
     * This class is a listener for its own buttons.
     *
     * @param event The event which occurred.
     * @see java.awt.event.ActionEvent
     * @see java.awt.event.ActionListener
     */
    public void actionPerformed(ActionEvent event) {

        String eventSource = null;
        if (event.getSource() instanceof Component) {
            eventSource = ((Component)event.getSource()).getName();
        }
        if (eventSource != null) {
            // Buttons are told apart by component name, so these strings must match the names
            // given with setName in the constructor. OK and Cancel are not named here and fall
            // through to CommonDialog.
            if (eventSource.equals("ChooseType")) {
                showTypeChooserDialog();
            } else if (eventSource.equals("ChooseVault")) {
                showVaultChooserDialog();
            } else {
                super.actionPerformed(event);
            }   
        } else {
            super.actionPerformed(event);
        }   

        return;
    }

    /**
     * The <i>dialogDataAvailable</i> method is a notification to indicate 
     * some data has become available from a helper dialog.
     *
     * @param window reference to the data provider
     */
    public void dialogDataAvailable(Window window) {

        if (window instanceof TypeChooserDialog) {
            // The pattern chosen in the helper replaces the field text rather than being appended
            // to it.
            _typeField.setText(((TypeChooserDialog)window).getPattern());
        } else if (window instanceof LatticeChooserDialog) {
            _vaultField.setText(((LatticeChooserDialog)window).getPattern());
        } else {
            super.dialogDataAvailable(window);
        }

        return;
    }

    /**
     * The <i>enter</i> method implements button press of the OK button.
     */
    public void enter() {

        Cursor savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        String type = new String(_typeField.getText());
        String name = new String(_nameField.getText());
        String revision = new String(_revisionField.getText());
        String vault = new String(_vaultField.getText());

        try {

            // Type, name and vault must be non-empty; a value of only spaces still passes.
            // Revision is not checked, so an empty revision goes to the lookup unchanged. The
            // checks run in field order, stop at the first empty field and give that field the
            // focus.
            if (type.length() <= 0) {
                _typeField.requestFocus();
                error(new MatrixException(
                    MatrixErrorStringResource.getString(
                        "TypeNameInvalid", getContext().getLocale())));
                return;
            }

            if (name.length() <= 0) {
                _nameField.requestFocus();
                error(new MatrixException(
                    MatrixErrorStringResource.getString(
                        "NameInvalid", getContext().getLocale())));
                return;
            }

            if (vault.length() <= 0) {
                _vaultField.requestFocus();
                error(new MatrixException(
                    MatrixErrorStringResource.getString(
                        "VaultNameInvalid", getContext().getLocale())));
                return;
            }

            // The lookup needs a live connection, so the context is connected just before it and
            // disconnected just after. If exists throws, the disconnect below it is skipped and
            // the catch block disconnects instead.
            getContext().connect();
            BusinessObject object = new BusinessObject(
                type, name, revision, vault);
            boolean exists = object.exists(getContext());
            getContext().disconnect();

            if (!exists) {
                error(new MatrixException(
                    StringResource.format(
                        MatrixErrorStringResource.getString(
                            "DoesNotExist", getContext().getLocale()), 
                                "type", type, 
                                "name", name, 
                                "revision", revision,
                                "vault", vault)));
                return;
            }

            // _object is set only when the object exists. After a blank field, a failed lookup or
            // an error, getBusinessObject keeps returning null and the dialog stays open.
            _object = object;
            super.enter();

        } catch (MatrixException ex) {
            try {
                // Disconnecting again may fail as well, for example when connect itself threw.
                // That second exception is dropped so that the first one is the one reported.
                getContext().disconnect();
            } catch (MatrixException exx) {
                // ignore another exception
            }
            error(ex);
            return;
        } finally {
            setCursor(savedCursor);
            // The finally block runs on every exit from the try, including the early returns for a
            // blank field and a missing object. So the wait cursor is always restored.
        }

        return;
    }

    /**
     * The <i>getBusinessObject</i> returns a reference to the
     * <code>BusinessObject</code> which was chosen by the user if it
     * was found, null is returned otherwise.
     *
     * @return the object chosen by the user or null 
     * @see matrix.db.BusinessObject
     */
    public BusinessObject getBusinessObject() {
        return _object;
    }     

    /**
     * Returns a string identifier for this class.
     *
     * @return string identifier for this class (matrix.matrix.AttachmentChooserDialog)
     */
    public static String getIdentifier() {
        return _identifier;
    }

    /**
     * The <i>showTypeChooserDialog</i> method determines if a 
     * <code>TypeChooserDialog</code> is already in view and brings 
     * it to the front.  If a <code>TypeChooserDialog</code> is not in 
     * view, the method constructs one, displays it, and registers
     * it as a helper dialog of this dialog.
     *
     * @see matrix.common.TypeChooserDialog
     */
    public void showTypeChooserDialog() {

        // A type chooser already registered as a helper is reused and only given the focus, rather
        // than a second one being opened.
        Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
        if (dialog == null) {

            StringTokenizer vaults = new StringTokenizer(
                _vaultField.getText(), ",\n\r");
            Vault vault = null;
            if (vaults.hasMoreTokens()) {
                vault = getContext().getVaults().find(
                    vaults.nextToken().trim());
            }                   
            try {
                dialog = new TypeChooserDialog(
                    getContext(), this, vault);
                addHelperDialog(dialog);
            } catch (MatrixException ex) {
                // On failure, the window returned by error takes the chooser's place, so the focus
                // request below goes to it when it is not null.
                dialog = error(ex);
            }
        }

        if (dialog != null) {
            dialog.requestFocus();
        }

        return;
    }

    /**
     * The <i>showVaultChooserDialog</i> method determines if a 
     * <code>LatticeChooserDialog</code> is already in view and brings 
     * it to the front.  If a <code>LatticeChooserDialog</code> is not in 
     * view, the method constructs one, displays it, and registers
     * it as a helper dialog of this dialog.
     *
     * @see matrix.common.LatticeChooserDialog
     */
    public void showVaultChooserDialog() {

        Window dialog = findHelperDialog(LatticeChooserDialog.getIdentifier());
        if (dialog == null) {
            try {
                dialog = new LatticeChooserDialog(getContext(), this, true);
                addHelperDialog(dialog);
            } catch (MatrixException ex) {
                dialog = error(ex);
            }
        }

        if (dialog != null) {
            dialog.requestFocus();
        }

        return;

    }
}

/*
 * Shows a dialog that asks for a user name, password and vault, with a button that opens a vault
 * chooser helper whose chosen pattern is written back into the vault field through
 * dialogDataAvailable. The constructor builds the form, shows the dialog and gives the user field
 * focus. enter() hides the dialog and hands on to the superclass only when the trimmed user name
 * is non-empty, and reports an error otherwise. Callers then read the entered values through the
 * getters, which return the raw field text.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import matrix.common.LatticeChooserDialog;
import matrix.common.SimpleDialog;
import matrix.db.Context;
import matrix.resource.LatticeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;

/**
 * Prompt user for the session context (user, password and vault).
 *
 */
public class ContextDialog extends SimpleDialog
{
    /**
     * Set as the window's name in the constructor and returned by getIdentifier.
     */
    static final String _identifier    = "matrix.matrix.ContextDialog";
    
    private JTextField       _userField;
    private JPasswordField   _passwordField;
    private JTextField       _vaultField;

    public ContextDialog(JFrame parent, Context context, DialogClient dialogClient)
    {
        super(parent, context, dialogClient);
        setName(_identifier);

        setTitle(MatrixDialogStringResource.getString("SessionContextDialog", getContext().getLocale()));
        getContentPane().setLayout(new BorderLayout());

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // The single gbc is changed and reused for every component in the top panel.
        // GridBagLayout.setConstraints stores a copy, so each component keeps the values it had
        // when it was registered, and the inset and anchor settings carry over to all of them.
        gbc.insets = new Insets(2,2,2,2);
        gbc.anchor = GridBagConstraints.WEST;

        JPanel topPanel = new JPanel();
        topPanel.setLayout(gb);
        getContentPane().add("North", topPanel);

        // user name
        JLabel nameLabel = new JLabel(MatrixDialogStringResource.getString("UserLabel", getContext().getLocale()));
        // Each row follows the same pattern: a label one cell wide, then a field four cells wide
        // whose weightx of 1 takes up the spare width, then a last component with gridwidth 0
        // (GridBagConstraints.REMAINDER) that closes the row.
        gbc.gridwidth = 1;
        gb.setConstraints(nameLabel, gbc);
        topPanel.add(nameLabel);
        
        _userField = new JTextField(40);
        registerKeyListener(_userField);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 4;
        gbc.weightx = 1;
        gb.setConstraints(_userField, gbc);
        topPanel.add(_userField);
        
        // This empty label only ends the user row. fill and weightx are reset first so that it
        // does not stretch the way the field before it does.
        nameLabel = new JLabel("");
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 0;
        gbc.weightx = 0;
        gb.setConstraints(nameLabel, gbc);
        topPanel.add(nameLabel);

        // password
        nameLabel = new JLabel(MatrixDialogStringResource.getString("PasswordLabel", getContext().getLocale()));
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gb.setConstraints(nameLabel, gbc);
        topPanel.add(nameLabel);
        
        _passwordField = new JPasswordField(40);
        registerKeyListener(_passwordField);
        // Typed characters show as '*' rather than as the password text.
        _passwordField.setEchoChar('*');
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 4;
        gbc.weightx = 1;
        gb.setConstraints(_passwordField, gbc);
        topPanel.add(_passwordField);

        nameLabel = new JLabel("");
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 0;
        gbc.weightx = 0;
        gb.setConstraints(nameLabel, gbc);
        topPanel.add(nameLabel);

        // vault
        nameLabel = new JLabel(MatrixDialogStringResource.getString("Vault", getContext().getLocale()));
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gb.setConstraints(nameLabel, gbc);
        topPanel.add(nameLabel);

        _vaultField = new JTextField(40);
        registerKeyListener(_vaultField);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 4;
        gbc.weightx = 1;
        gb.setConstraints(_vaultField, gbc);
        topPanel.add(_vaultField);
        
        // In the vault row the chooser button takes the row-ending REMAINDER slot that the empty
        // label fills in the rows above.
        JButton imageButton = new JButton(ImageCache.getImageIcon(new LatticeGIFResource()));
        registerActionListener(imageButton);
        registerKeyListener(imageButton);
        
        imageButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseVault", getContext().getLocale()));
        // actionPerformed matches this exact name to open the vault chooser, so the two strings
        // must stay the same.
        imageButton.setName("ChooseVault");
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 0;
        gbc.weightx = 0;
        gb.setConstraints(imageButton, gbc);
        topPanel.add(imageButton);

        // dummy component to take up extra space
        nameLabel = new JLabel("");
        // BorderLayout gives the Center all the leftover height, so this empty label keeps the
        // form pinned to the top and the buttons pinned to the bottom.
        getContentPane().add("Center", nameLabel);
        
        // bottom panel with buttons
        JPanel bottomPanel = null;
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);

        bottomPanel = new JPanel();
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        // dummy component to take up extra space
        nameLabel = new JLabel("");
        // A weightx of 1 on the spacer pushes OK and Cancel to the right edge. It goes back to 0
        // before the buttons are registered so that they keep their natural width.
        gbcBottom.weightx = 1;
        gbBottom.setConstraints(nameLabel, gbcBottom);
        gbcBottom.weightx = 0;
        bottomPanel.add(nameLabel);

        // _okButton and _cancelButton are fields of the superclass; this constructor only creates
        // and places them.
        _okButton = new JButton(MatrixDialogStringResource.getString("OKButton", getContext().getLocale()));
        registerActionListener(_okButton);
        registerKeyListener(_okButton);
        
        gbBottom.setConstraints(_okButton, gbcBottom);
        bottomPanel.add(_okButton);

        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        registerActionListener(_cancelButton);
        registerKeyListener(_cancelButton);
        
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);
        
        // pack computes preferred sizes, setSize then forces the window to 320x150, and doLayout
        // lays the contents out at that size.
        pack();
        setSize(320, 150);
        doLayout();
        setVisible(true);

        // Focus is requested after setVisible, because a component that is not showing cannot take
        // focus.
        _userField.requestFocus();
    }
    
    public void actionPerformed(ActionEvent event)
    {
        // eventSource stays null when the source is neither a MenuComponent nor a Component, or
        // when it has no name. Both of those cases go to the superclass.
        String eventSource = null;
        
        // dispatch the action
        if(event.getSource() instanceof MenuComponent)
        {             
            MenuComponent mc = (MenuComponent)(event.getSource());
            eventSource = mc.getName();
        }
        else if(event.getSource() instanceof Component)
        {
            Component cmp = (Component)(event.getSource());            
            eventSource = cmp.getName();
        }
                
        if (eventSource != null) 
        {    
            // Only the vault chooser is handled here. OK, Cancel and every other named source are
            // passed to the superclass.
            if(eventSource.equals("ChooseVault")) 
            {
                showVaultChooserDialog();
            }
            else
            {
                super.actionPerformed(event);
            }
        }
        else
        {
            super.actionPerformed(event);
        }
    }

    /*
     * Dialog client.
     */
    public void dialogDataAvailable(Window dialog)
    {
        // The chooser's pattern replaces whatever is in the vault field. Results from any other
        // helper dialog are passed to the superclass.
        if (dialog instanceof LatticeChooserDialog) 
        {
            _vaultField.setText(((LatticeChooserDialog)(dialog)).getPattern());
        }
        else
        {
          super.dialogDataAvailable(dialog);
        }
    }

    public void showVaultChooserDialog()
    {
        
        // An already registered chooser is reused and focused, so repeated clicks do not open
        // duplicates. A new chooser gets this dialog as its client, which is how its result
        // reaches dialogDataAvailable.
        Window dialog =  findHelperDialog(LatticeChooserDialog.getIdentifier());
        if (dialog == null) 
        {
            try 
            {
                dialog = new LatticeChooserDialog(getContext(), 
                                                  this, 
                                                  false);
                addHelperDialog(dialog);
            }
            catch (MatrixException ex) 
            {
                // If construction fails, the window returned by error is the one that receives
                // focus below.
                dialog = error (ex);
            }
        }
        
        if (dialog != null) 
        {
            dialog.requestFocus();
        }
    }

    public void enter()
    {
        // The trim is used only for the check. For example, "  " trims to length 0 and is
        // rejected, while a name with surrounding spaces passes and is still returned untrimmed by
        // getUser.
        String user = getUser().trim();
        
        if(user.length() > 0)
        {
            // The dialog is hidden before the superclass's enter runs.
            setVisible(false);
            super.enter();    
        }
        else
        {
            error(new MatrixException(MatrixErrorStringResource.getString("UserNameInvalid", getContext().getLocale())));
        }
    }
    
// public methods

    public void setLattice(String lattice)
    {
        // Lattice and vault refer to the same field; setLattice and getLattice simply delegate to
        // the vault accessors.
        setVault(lattice);
    }
    
    public void setVault(String vault)
    {
        _vaultField.setText(vault);
    }
 
    public String getLattice()
    {
        return getVault();
    }
 
    public String getVault()
    {
        return _vaultField.getText();
    }
    
    public void setUser(String user)
    {
        _userField.setText(user);
    }
    
    public String getUser()
    {
        return _userField.getText();
    }
    
    public String getPassword()
    {
        return _passwordField.getText();
    }

//static methods

    public static String getIdentifier()
    {
        return _identifier;
    }
}

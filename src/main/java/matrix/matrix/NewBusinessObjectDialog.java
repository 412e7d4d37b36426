/*
 * Base Swing dialog that collects the type, name, revision, vault and policy of a business object,
 * prefilled from an existing object when one is given. Its three chooser buttons open helper
 * dialogs, and their results come back through dialogDataAvailable. Picking a type fills in the
 * first policy the person may use, and picking a policy then fills the revision with that policy's
 * first sequence value. preEnter checks every field against the database and throws a
 * MatrixException on the first failure. The only exception is a vault that cannot be resolved:
 * that is reported and the method returns normally. The five text values are static, so they are
 * shared by every instance and carry over from one dialog to the next.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import matrix.common.CommonDialog;
import matrix.common.ErrorDialog;
import matrix.common.GoverningPolicyChooserDialog;
import matrix.common.LatticeChooserDialog;
import matrix.common.TypeChooserDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.Policy;
import matrix.db.PolicyItr;
import matrix.db.PolicyList;
import matrix.db.Vault;
import matrix.db.VaultList;
import matrix.db.Visuals;
import matrix.resource.LatticeGIFResource;
import matrix.resource.PolicyGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Declared abstract, so only subclasses are created; _businessObject is never assigned in this
 * class, so getBusinessObject and editAttributes depend on a subclass setting it.
 */
abstract public class NewBusinessObjectDialog extends CommonDialog
{
    /**
     * Static, so one copy serves all instances; when the constructor gets a null object it
     * overwrites only _vaultText, and the other fields start with whatever the previous dialog
     * left here.
     */
    static protected String _typeText;
    static protected String _nameText;
    static protected String _revisionText;
    static protected String _vaultText;
    static protected String _policyText;

    protected JTextField _typeField;
    protected JTextField _nameField;
    protected JTextField _revisionField;
    protected JTextField _vaultField;
    protected JTextField _policyField;
    protected JButton _typeButton;
    protected JButton _vaultButton;
    protected JButton _policyButton;
    protected JButton _revisionButton;
    /**
     * Stays null until a subclass assigns it; editAttributes dereferences it without a null check.
     */
    protected BusinessObject _businessObject = null;
    /**
     * The object passed to the constructor, or null for a fresh entry; reload reads it, and
     * preEnter compares its type name to decide whether the policy must be rechecked.
     */
    protected BusinessObject _oldObject = null;
    protected Visuals _visuals;
    /**
     * Passed unchanged to the vault chooser each time one is created.
     */
    protected boolean _allVaults;

    /**
     * Fills the static texts, builds both panels, then shows the dialog and focuses the type
     * field, all in that order inside the constructor.
     */
    public NewBusinessObjectDialog(Context context, DialogClient client, BusinessObject object, Visuals visuals, boolean allVaults) throws MatrixException
    {
	super(context, client);

        // Remember the visuals
        setVisuals(visuals);
	_allVaults = allVaults;
        // Default vault is the context's current vault; a non-null object replaces it with its own
        // vault name just below.
        _vaultText = getContext().getVault().getName();
	_oldObject = object;
	if (object != null) {
	    _typeText = object.getTypeName();
	    _nameText = object.getName();
      	    _revisionText = object.getRevision();
      	    _vaultText = object.getVault();
            // The object is opened only to read its policy; if that fails the error is shown and
            // _policyText keeps its previous static value.
            try {
            object.open(getContext());
            Policy policy = object.getPolicy();
            _policyText = policy.getName();
            } catch (MatrixException e) {
                error(e);
            }
	}

	// Each row of the North panel holds a label (1 cell), a field spanning 4 cells that takes all
	// extra width, a chooser button or nothing, and then an empty label with REMAINDER that ends
	// the row.
	getContentPane().setLayout(new BorderLayout());
	GridBagLayout gb = new GridBagLayout();
	JPanel panel = new JPanel();
	panel.setLayout(gb);
	getContentPane().add("North",panel);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(2,2,2,2);
	gbc.anchor = GridBagConstraints.NORTHWEST;
	JLabel label = new JLabel(MatrixDialogStringResource.getString("TypeLabel",
						     getContext().getLocale()));
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gb.setConstraints(label,gbc);
	panel.add(label);
	// The 40 columns give this field, and so the shared field column, its preferred width; the
	// later fields are created without a column count.
	_typeField = new JTextField(40);
	_typeField.addKeyListener(this);
	_typeField.setText(_typeText);
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = 4;
	gb.setConstraints(_typeField,gbc);
	panel.add(_typeField);
	_typeButton = new JButton(ImageCache.getImageIcon(new TypeGIFResource()));
	_typeButton.addActionListener(this);
	_typeButton.addKeyListener(this);
	_typeButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseType",
						       getContext().getLocale()));
	gbc.weightx = 0.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gb.setConstraints(_typeButton,gbc);
	panel.add(_typeButton);
	// This filler ends the row; without REMAINDER the next label would continue on the same grid
	// row.
	label = new JLabel("");
	gbc.weightx = 0.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gb.setConstraints(label,gbc);
	panel.add(label);
	// The name and revision rows have no chooser button, so the filler directly follows the field.
	label = new JLabel(MatrixDialogStringResource.getString("NameLabel",
						     getContext().getLocale()));
	gbc.gridwidth = 1;
	gb.setConstraints(label,gbc);
	panel.add(label);
	_nameField = new JTextField();
	_nameField.addKeyListener(this);
	_nameField.setText(_nameText);
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = 4;
	gb.setConstraints(_nameField,gbc);
	panel.add(_nameField);
	label = new JLabel("");
	gbc.weightx = 0.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gb.setConstraints(label,gbc);
	panel.add(label);
	label = new JLabel(MatrixDialogStringResource.getString("RevisionLabel",
						     getContext().getLocale()));
	gbc.gridwidth = 1;
	gb.setConstraints(label,gbc);
	panel.add(label);
	_revisionField = new JTextField();
	_revisionField.addKeyListener(this);
	_revisionField.setText(_revisionText);
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = 4;
	gb.setConstraints(_revisionField,gbc);
	panel.add(_revisionField);
	label = new JLabel("");
	gbc.weightx = 0.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gb.setConstraints(label,gbc);
	panel.add(label);

	label = new JLabel(MatrixDialogStringResource.getString("Vault",
						     getContext().getLocale()));
	gbc.gridwidth = 1;
	gb.setConstraints(label,gbc);
	panel.add(label);
	_vaultField = new JTextField();
	_vaultField.addKeyListener(this);
	_vaultField.setText(_vaultText);
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = 4;
	gb.setConstraints(_vaultField,gbc);
	panel.add(_vaultField);
	_vaultButton = new JButton(ImageCache.getImageIcon(new LatticeGIFResource()));
	_vaultButton.addActionListener(this);
	_vaultButton.addKeyListener(this);
	_vaultButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseVault",
						       getContext().getLocale()));
	gbc.weightx = 0.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;
	gb.setConstraints(_vaultButton,gbc);
	panel.add(_vaultButton);
	label = new JLabel("");
	gbc.weightx = 0.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gb.setConstraints(label,gbc);
	panel.add(label);

      	label = new JLabel(MatrixDialogStringResource.getString("Policy",
      				     getContext().getLocale()));
      	gbc.gridwidth = 1;
      	gb.setConstraints(label,gbc);
      	panel.add(label);
      	_policyField = new JTextField();
      	_policyField.addKeyListener(this);
	_policyField.setText(_policyText);
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
      	gbc.gridwidth = 4;
      	gb.setConstraints(_policyField,gbc);
      	panel.add(_policyField);
      	_policyButton = new JButton(ImageCache.getImageIcon(new PolicyGIFResource()));
      	_policyButton.addActionListener(this);
      	_policyButton.addKeyListener(this);
      	_policyButton.setToolTipText(MatrixTooltipStringResource.getString("ChoosePolicy",
      				       getContext().getLocale()));
      	gbc.weightx = 0.0;
      	gbc.fill = GridBagConstraints.NONE;
      	gbc.gridwidth = 1;
      	gb.setConstraints(_policyButton,gbc);
      	panel.add(_policyButton);
      	label = new JLabel("");
      	gbc.weightx = 0.0;
      	gbc.fill = GridBagConstraints.NONE;
      	gbc.gridwidth = GridBagConstraints.REMAINDER;
      	gb.setConstraints(label,gbc);
      	panel.add(label);


	// The empty Center label takes the spare vertical space, so the North and South panels keep
	// their preferred heights.
	getContentPane().add("Center",new JLabel());
	GridBagLayout gbBottom = new GridBagLayout();
	panel = new JPanel();
	panel.setLayout(gbBottom);
	getContentPane().add("South",panel);
	GridBagConstraints gbcBottom = new GridBagConstraints();
	gbcBottom.insets = new Insets(2,2,2,2);
	gbcBottom.anchor = GridBagConstraints.NORTHWEST;
	// _messageField, _okButton and _cancelButton are not declared here and are assigned for the
	// superclass; the message field is a read-only status line.
	_messageField = new JTextField(MatrixMessageStringResource.getString("Ready",
						   getContext().getLocale()));
	_messageField.setEditable(false);
	gbcBottom.weightx = 1.0;
	gbcBottom.fill = GridBagConstraints.HORIZONTAL;
	gbBottom.setConstraints(_messageField,gbcBottom);
	panel.add(_messageField);
	_okButton = new JButton(MatrixDialogStringResource.getString("CreateButton",
						   getContext().getLocale()));
	_okButton.addActionListener(this);
	_okButton.addKeyListener(this);
	gbcBottom.weightx = 0.0;
	gbcBottom.fill = GridBagConstraints.NONE;
	gbBottom.setConstraints(_okButton,gbcBottom);
	panel.add(_okButton);
	_cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton",
						   getContext().getLocale()));
	_cancelButton.addActionListener(this);
	_cancelButton.addKeyListener(this);
	gbBottom.setConstraints(_cancelButton,gbcBottom);
	panel.add(_cancelButton);
	// pack computes the layout, but the fixed 400 by 250 size then replaces the packed size.
	pack();
	setSize(400, 250);
	doLayout();
	setVisible(true);

 	// The focus request comes after setVisible because a component can take focus only once it is
 	// showing.
 	_typeField.requestFocus();
    }

    /**
     * Resets every field from _oldObject and does nothing when it is null; the policy field is
     * updated only when reading the policy succeeded, otherwise it keeps its current text.
     */
    public void reload()
    {
	if (_oldObject != null)
	{
	    _typeText = _oldObject.getTypeName();
	    _nameText = _oldObject.getName();
	    _revisionText = _oldObject.getRevision();
            _vaultText = _oldObject.getVault();
	    _typeField.setText(_typeText);
	    _nameField.setText(_nameText);
	    _revisionField.setText(_revisionText);
      	    _vaultField.setText(_vaultText);
	    Policy policy = null;
  	    try {
  		_oldObject.open(getContext());
  		policy = _oldObject.getPolicy();
  	    } catch (MatrixException e) {
  		error(e);
  	    }
            if (policy != null) {
            _policyText = policy.getName();
	    _policyField.setText(_policyText);
            }
	}
    }

    /**
     * Each chooser button first reuses an open helper dialog of the same kind, found by
     * identifier; if none is open it creates and registers one. The choice comes back later
     * through dialogDataAvailable.
     */
    public void actionPerformed(ActionEvent event)
    {
        try {
          if (event.getSource() == _vaultButton)
          {
              Window dialog = findHelperDialog(LatticeChooserDialog.getIdentifier());
              if (dialog == null)
              {
      		       try {
      			   // The initial vault is the static _vaultText, i.e. the value from the
      			   // constructor, reload or the last preEnter, not whatever is currently typed in
      			   // the vault field.
      			   dialog = new LatticeChooserDialog(getContext(),
      							     this,
      							     new Pattern("*"),
      							     false,
										                   _allVaults,
      							     _vaultText);
      			   addHelperDialog(dialog);
      		       } catch (MatrixException e) {
      			   // If creation fails, the returned error dialog takes focus in place of the
      			   // chooser.
      			   dialog = error(e);
      		       }
              }
              if (dialog != null)
              {
      		       dialog.requestFocus();
              }
          } else if (event.getSource() == _typeButton) {
          // The type chooser is limited to a resolved vault; an unresolved vault text sends focus
          // back to the vault field and stops here.
          Vault vault = determineVault();

          if (vault == null) {
              _vaultField.requestFocus();
              error(new MatrixException(MatrixErrorStringResource.getString("VaultNameInvalid", getContext().getLocale())));
              return;
          }

              Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
              if (dialog == null)
              {
                  try {
                      dialog = new TypeChooserDialog(getContext(),
                                                     this,
                                                     vault,
                                                     new Pattern("*"),
		                                                 true);
                      addHelperDialog(dialog);
                  } catch (MatrixException e) {
                      dialog = error(e);
                  }
              }
              if (dialog != null)
              {
                  dialog.requestFocus();
              }
          } else if (event.getSource() == _policyButton) {
      	    // The policy chooser is built for the type text currently in the field; its
      	    // constructor has no local catch, so a failure goes to the outer catch.
      	    Vault vault = determineVault();
      	    if (vault != null)
      	    {
      		Window dialog = findHelperDialog(GoverningPolicyChooserDialog.getIdentifier());
      		if (dialog == null)
      		{
      		    dialog = new GoverningPolicyChooserDialog(getContext(),
      		        				      this,
      		        				      new BusinessType(_typeField.getText(), vault),
      		        				      true);
      		    addHelperDialog(dialog);
      		}
      		if (dialog != null)
      		{
      		    dialog.requestFocus();
      		}
      	    } else {
      		_vaultField.requestFocus();
      		error(new MatrixException(MatrixErrorStringResource.getString("VaultNameInvalid", getContext().getLocale())));
      		return;
      	    }
      	} else {
            // Every other source, such as the create and cancel buttons, is left to the
            // superclass.
            super.actionPerformed(event);
          }
        } catch (MatrixException e) {
            // Any MatrixException that reaches this point, including one from creating the policy
            // chooser, is reported as it is.
            _vaultField.requestFocus();
            error(e);
            return;
        }
    }

    /**
     * Copies the chooser's pattern into the matching field. A type choice cascades through
     * typeChanged, which may also set the policy and revision, while a vault choice changes only
     * the vault field.
     */
    public void dialogDataAvailable(Window dialog)
    {
        if (dialog instanceof TypeChooserDialog)
        {
            _typeField.setText(((TypeChooserDialog)dialog).getPattern());
            typeChanged();
        } else if (dialog instanceof LatticeChooserDialog) {
            _vaultField.setText(((LatticeChooserDialog)dialog).getPattern());
        } else if (dialog instanceof GoverningPolicyChooserDialog) {
      	_policyField.setText(((GoverningPolicyChooserDialog)dialog).getPattern());
      	policyChanged();
        } else {
            super.dialogDataAvailable(dialog);
        }
    }

    /**
     * Needs a resolved vault and a non-empty type text. It sets the policy field to the first
     * policy the type returns for this person and then calls policyChanged; an empty policy list
     * leaves the policy field as it was.
     */
    public void typeChanged()
    {

        Vault vault = determineVault();
        if (vault == null ) {
           _vaultField.requestFocus();
           error(new MatrixException(MatrixErrorStringResource.getString("VaultNameInvalid", getContext().getLocale())));
           return;
        }
        try
        {
            String typeText = _typeField.getText();
            if (typeText.length() > 0)
            {
                // The outer finally always disconnects, and the inner finally closes the type
                // before the list is iterated, even when the policy lookup throws.
                getContext().connect();
                try {
                BusinessType type = new BusinessType(typeText, vault);
                type.open(getContext());
                PolicyList list;
                try {
                    list = type.getPoliciesForPerson(getContext(), false);
                } finally {
                    type.close(getContext());
                }
                PolicyItr itr = new PolicyItr(list);
                if (itr.next())
                {
                    Policy policy = itr.obj();
                    _policyField.setText(policy.getName());
                    policyChanged();
                }
                } finally {
                    getContext().disconnect();
                }
            }
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * Sets the revision field to the policy's first sequence value; empty policy text does
     * nothing, and errors are shown rather than thrown.
     */
    public void policyChanged()
    {
        try
        {
            String policyText = _policyField.getText();
            if (policyText.length() > 0)
            {
                getContext().connect();
                try {
                Policy policy = new Policy(policyText);
                policy.open(getContext());
                try {
                    _revisionField.setText(policy.getFirstInSequence());
                } finally {
                    policy.close(getContext());
                }
                } finally {
                    getContext().disconnect();
                }
            }
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * An empty type name on the created object only dismisses the dialog; otherwise the attributes
     * dialog is opened later on the event thread.
     */
    public void editAttributes()
    {
        if (_businessObject.getTypeName().length()==0) {
            dismiss();
        } else {
        // The if has no braces, so only the reference-count increment depends on the callback
        // check; everything after it always runs.
        if (getContext().isCallbackContext())
          getContext().incrementReferenceCount();
          // Copied into finals because the Runnable executes after this method returns.
          final Context context = getContext();
          final DialogClient client = getDialogClient();
          final BusinessObject bo = _businessObject;
          SwingUtilities.invokeLater(
                new Runnable() {
                    public void run()
                    {
                        try {
                            AttributesDialog dialog = new AttributesDialog(context,client,bo);
                           dialog.requestFocus();
                        } catch (MatrixException e1) {
                            // When the attributes dialog cannot be built, the error dialog is
                            // focused instead.
                            ErrorDialog dialog = error(e1);
                            dialog.requestFocus();
                        }
                    }
                }
              );
        }
    }

    /**
     * Copies the fields into the static texts and then checks, in order: the vault resolves; type,
     * name and policy are non-empty; the type exists and is not abstract; the policy governs the
     * type; and the vault and the policy can be opened. Each failure after the vault step throws.
     */
    public void preEnter()
      throws MatrixException
    {
        String oldtypeText;
        if (_oldObject != null) {
            oldtypeText = _oldObject.getTypeName();
        } else {
            oldtypeText = null;
        }
        // Saving these here also makes them the starting values for the next dialog opened without
        // an object.
        _typeText = _typeField.getText();
        _nameText = _nameField.getText();
        _revisionText = _revisionField.getText();
        _vaultText = _vaultField.getText();
	      _policyText = _policyField.getText();
        Vault vault = determineVault();

        // Unlike the checks below, an unresolved vault is shown as an error and the method returns
        // normally without throwing.
        if (vault == null) {
          _vaultField.requestFocus();
          error(new MatrixException(MatrixErrorStringResource.getString("VaultNameInvalid", getContext().getLocale())));
          return;
        }

        if (_typeText.length() <= 0) {
          _typeField.requestFocus();
          throw new MatrixException(MatrixErrorStringResource.getString("TypeNameInvalid", getContext().getLocale()));
        }

        if (_nameText.length() <= 0) {
          _nameField.requestFocus();
          throw new MatrixException(MatrixErrorStringResource.getString("NameInvalid", getContext().getLocale()));
        }

	if (_policyText.length() <= 0) {
	    _policyField.requestFocus();
	    throw new MatrixException(MatrixErrorStringResource.getString("PolicyNameInvalid", getContext().getLocale()));
	}

	BusinessType businessType = new BusinessType(_typeText, vault);
	getContext().connect();
	boolean isAbstract;
	try {
	  businessType.open(getContext());
	  // If open, isAbstract or close throws, the TypeDoesNotExist text is added to that exception
	  // and it is rethrown; close is skipped when isAbstract throws.
	  isAbstract = businessType.isAbstract(getContext());
	  businessType.close(getContext());
	} catch (MatrixException e) {
	  e.addMessage(StringResource.format(MatrixErrorStringResource.getString("TypeDoesNotExist", getContext().getLocale()), "name", _typeText));
	  throw e;
	}
	if (isAbstract) {
	  throw new MatrixException(StringResource.format(MatrixErrorStringResource.getString("TypeIsAbstract", getContext().getLocale()), "name", _typeText));
	}

	try {
		// The policy check runs for every new entry (oldtypeText null) or whenever the type text
		// changed. For example, editing an object of type "Part" while leaving the type as "Part"
		// skips it.
		if ((oldtypeText == null) || (_typeText.compareTo(oldtypeText) != 0)) {
	  businessType.open(getContext());
	  // Unlike typeChanged, this passes true to getPoliciesForPerson, so the set being checked may
	  // differ from the one used to prefill the policy.
	  PolicyList list = businessType.getPoliciesForPerson(getContext(), true);
	  businessType.close(getContext());
	  PolicyItr itr = new PolicyItr(list);
          Policy policy = null;
          boolean policyValid = false;
	  while (itr.next()) {
	      policy = itr.obj();
              // Exact, case-sensitive name match; the first match ends the scan.
              if (_policyText.compareTo(policy.getName()) == 0) {
                 policyValid = true;
                 break;
              }
          }
          if (!policyValid)
              throw new MatrixException(StringResource.format(MatrixErrorStringResource.getString("CantLoadPoliciesGoverningType", getContext().getLocale()), "type", _typeText));
	}

	} catch (MatrixException e) {
	    throw e;
	}

	// Existence is tested by opening and immediately closing the vault; a failure adds
	// VaultDoesNotExist to the exception.
	try {
	  vault.open(getContext());
	  vault.close(getContext());
	} catch (MatrixException e) {
	  e.addMessage(StringResource.format(MatrixErrorStringResource.getString("VaultDoesNotExist", getContext().getLocale()), "name", _vaultText));
	  throw e;
	}

	// The same open-then-close test for the policy, adding PolicyDoesNotExist when it fails.
	try {
	    Policy policy = new Policy(_policyText);
	    policy.open(getContext());
	    policy.close(getContext());
	} catch (MatrixException e) {
	    e.addMessage(StringResource.format(MatrixErrorStringResource.getString("PolicyDoesNotExist", getContext().getLocale()), "name", _policyText));
	    throw e;
	}
    }

    public BusinessObject getOriginalObject()
    {
 	return _oldObject;
    }

    public BusinessObject getBusinessObject()
    {
	return _businessObject;
    }

    public Visuals getVisuals()
    {
	return _visuals;
    }

    /**
     * Called from the constructor before any layout, so _visuals is set before the dialog is
     * shown.
     */
    protected void setVisuals(Visuals visuals)
    {
	_visuals = visuals;
    }
    /*
     * Determines the vault to match _vaultField.getText().
     * Returns null on error; otherwise, returns a vault that is visible to
     * the user.
     */
    private Vault determineVault()
    {
        // Empty vault text gives the context's current vault. Otherwise the name is first looked
        // up in the context's own vault list, then in the wider list from Vault.getVaults(context,
        // true, true, null). If neither list has it, the result stays null.
        Vault vault = null;
        VaultList searchableVaultList = null;
        try {

            if (_vaultField.getText().length() == 0) {
              vault = getContext().getVault();
            } else {
               // getVaults and find are called again for each check instead of keeping the first
               // result.
               if (getContext().getVaults().find(_vaultField.getText()) != null) {
                   searchableVaultList = getContext().getVaults();
               } else {
                   searchableVaultList = Vault.getVaults(getContext(), true, true, null);
               }
              if (searchableVaultList.find(_vaultField.getText()) != null) {
                  vault = searchableVaultList.find(_vaultField.getText());
              }
            }

        } catch ( MatrixException e) {
          // A MatrixException during the lookup is shown as VaultNameInvalid, and the method
          // returns null instead of throwing.
          _vaultField.requestFocus();
          error(new MatrixException(MatrixErrorStringResource.getString("VaultNameInvalid", getContext().getLocale())));
        }
        return vault;
    }
}

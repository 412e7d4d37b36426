/*
 * Shows one signature on a business object's state as read-only fields for the signer, the
 * disposition and the comment. The constructor rejects null arguments, derives the field texts
 * from the signature, builds the layout, and registers the dialog with the context's instance
 * support before showing it. While the dialog is open, instanceDeleted closes it when the shown
 * object is among the deleted instances. instanceChanged replaces the stored object and rebuilds
 * the title when a changed object's old id matches. dismiss removes the listener before the base
 * dismiss, which balances the registration made in the constructor.
 */
package matrix.matrix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Signature;
import matrix.db.State;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * A Dialog to view review signature instance.
 */
public class ReviewDialog extends CommonDialog {
	/**
	 * Used as the component name and returned by getIdentifier.
	 */
	static final String _identifier = "matrix.matrix.ReviewDialog";

   	/**
   	 * Replaced by instanceChanged when the object is modified elsewhere, while the state and the
   	 * signature stay fixed for the dialog's lifetime.
   	 */
   	private BusinessObject _object;
   	private State _state;
   	private Signature _signature;

    /**
     * Constructor
     * @param context A Context object.
     * @param parent A DialogClient object.
     * @param object A business object instance
     * @param state A state instance
     * @param signature A signature instance
     * @throws MatrixException if operation fails
     * @throws IllegalArgumentException if any input arguments is null
     */

    public ReviewDialog(Context context,
						DialogClient parent,
						BusinessObject object,
						State state,
						Signature signature)
		throws MatrixException, IllegalArgumentException {
		super(context, parent);
		this.setName(_identifier);

   		if (object == null) {
	    	throw new IllegalArgumentException(this.getClass().toString() + " null BusinessObject in constructor");
		}

		if (state == null) {
	    	throw new IllegalArgumentException(this.getClass().toString() + " null State in constructor");
		}

		if (signature == null) {
	    	throw new IllegalArgumentException(this.getClass().toString() + " null Signature in constructor");
		}
   	
        _object = object;
        _state = state;
        _signature = signature;
	
		this.setTitle(StringResource.format(MatrixDialogStringResource.getString("ReviewDialog", this.getContext().getLocale()),
                                   "type", _object.getTypeName(),
                                   "name", _object.getName(),
                                   "revision", _object.getRevision(),
                                   "state", _state.getName(),
								   "signature", _signature.getName()));
	
		// These defaults stay empty for an unsigned signature, so all three fields appear blank.
		String disposition = "";
		String comment = "";
		String signer = "";


		if (_signature.isSigned()) {
			signer = _signature.getSigner();
			// Approved is tested first, then rejected, then ignored; a signed signature that
			// matches none of the three leaves the disposition empty.
			if (_signature.isApproved()) {
				disposition = MatrixDialogStringResource.getString("Approved", this.getContext().getLocale());
			} else if (_signature.isRejected()) {
				disposition = MatrixDialogStringResource.getString("Rejected", this.getContext().getLocale());
			} else if (_signature.isIgnored()) {
				disposition = MatrixDialogStringResource.getString("Ignored", this.getContext().getLocale());
			} 
			comment = _signature.getComment();
    	}

		// Each row is a label with RELATIVE width followed by a field with REMAINDER width, which
		// ends the row.
		GridBagLayout gb = new GridBagLayout();
	
		// Setup an initial set of constraints for the center panel
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
	
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(gb);

		getContentPane().add("Center", centerPanel);

		// Signer
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		JLabel label = new JLabel(MatrixDialogStringResource.getString("SignerLabel", this.getContext().getLocale()), JLabel.CENTER);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(label, gbc);
		centerPanel.add(label);

		JTextField signerField = new JTextField();
		signerField.addKeyListener(this);
		signerField.setText(signer);
		signerField.setEditable(false);
		// The field takes the extra width. The shared constraints are reset right after
		// setConstraints, which works because GridBagLayout keeps its own copy of the constraints.
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(signerField, gbc);
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.NONE;
		centerPanel.add(signerField);
		// Disposition
		label = new JLabel(MatrixDialogStringResource.getString("DispositionLabel", this.getContext().getLocale()), JLabel.CENTER);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(label, gbc);
		centerPanel.add(label);

		JTextField dispositionField = new JTextField();
		dispositionField.addKeyListener(this);
		dispositionField.setText(disposition);
		dispositionField.setEditable(false);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(dispositionField, gbc);
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		centerPanel.add(dispositionField);
		// Comment
		label = new JLabel(MatrixDialogStringResource.getString("CommentLabel", this.getContext().getLocale()), JLabel.CENTER);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(label, gbc);
		centerPanel.add(label);

		// The text area asks for five rows and zero columns, so its width comes from the layout.
		// Long comments wrap at word boundaries, because horizontal scrolling is turned off.
		JTextArea commentField = new JTextArea(5, 0);
		commentField.setLineWrap(true);
		commentField.setWrapStyleWord(true);
		commentField.addKeyListener(this);
		commentField.setText(comment);
		commentField.setEditable(false);
		JScrollPane commentPane = new JScrollPane(commentField,
	    	  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			  JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
		// Only the comment pane gets vertical weight, so it absorbs all the extra height when the
		// dialog is resized.
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gb.setConstraints(commentPane, gbc);
		centerPanel.add(commentPane);

		// Create a panel to contain the close button
		JPanel bottomPanel = new JPanel();
		GridBagLayout gbBottom = new GridBagLayout();
		GridBagConstraints gbcBottom = new GridBagConstraints();
		gbcBottom.insets = new Insets(2, 2, 2, 2);
		bottomPanel.setLayout(gbBottom);
	
		// Add the bottom panel to the bottom of the dialog
		getContentPane().add("South", bottomPanel);
	
		// Add an empty label
		label = new JLabel();
		gbcBottom.fill = GridBagConstraints.HORIZONTAL;
		// The empty label takes the spare width, which pushes the close button to the right edge.
		gbcBottom.weightx = 1;
		gbBottom.setConstraints(label, gbcBottom);
		gbcBottom.fill = GridBagConstraints.NONE;
		gbcBottom.weightx = 0;
		bottomPanel.add(label);
	
		// Add the cancel button
		_cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", this.getContext().getLocale()));
		_cancelButton.addActionListener(this);
		_cancelButton.addKeyListener(this);
		gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
		gbBottom.setConstraints(_cancelButton, gbcBottom);
		bottomPanel.add(_cancelButton);

		// Registration lets the dialog react to deletions and changes of the shown object, and
		// dismiss undoes it.
		getContext().getInstanceSupport().addInstanceListener(this);

		// Resize the dialog and show it
		pack();
		// The fixed 540 by 240 size replaces whatever size pack computed.
		setSize(540, 240);
		doLayout();

		this.setVisible(true);
    }


	/** The instances were deleted */
	public void instanceDeleted(InstanceDeletedEvent evt) {
		Vector instances = (Vector) evt.getDeletedInstance();
		for (Enumeration e = instances.elements(); e.hasMoreElements(); ) {
	    	Object ins = e.nextElement();
	    	// A deleted instance matches when it is a BusinessObject equal to the shown object,
	    	// and the loop stops after the first match, so dismiss runs once.
	    	if ((ins instanceof BusinessObject) && ((BusinessObject) _object).equals((BusinessObject) ins)) {
		    	this.dismiss();
		    	break;
	    	}
		}
   	}
   
	/** The Instances were changed */
	public void instanceChanged(InstanceChangedEvent evt) {

		// Ignore ourselves.
		if (evt.getSource() == this) {
	    	return;
		}

		Vector v = (Vector) evt.getOldInstance();
		Vector w = (Vector) evt.getNewInstance();

		// Ignore events that don't carry business objects
		if (!(w instanceof BusinessObjectList)) {
	    	return;
		}

		// Ignore null lists
		if (w == null || w.size() == 0) {
	    	return;
		}

		// Ignore events that don't carry business objects
		if (!(v instanceof BusinessObjectList)) {
	    	return;
		}

		// Ignore null lists
		if (v == null || v.size() == 0) {
	    	return;
		}

		// Walk the vectors
		Enumeration enew = w.elements();
		Enumeration eold = v.elements();
		// Old and new entries are paired by position, and the walk stops at the end of the shorter
		// list. For example, with three old entries and two new ones, only the first two pairs are
		// checked.
		while (enew.hasMoreElements() && eold.hasMoreElements()) {
		 	BusinessObject ins = (BusinessObject) enew.nextElement();
		 	BusinessObject old = (BusinessObject) eold.nextElement();
		 	if ((ins == null) || (old == null))
	     		continue;
		 	// Try the object id
		 	String insId = old.getObjectId();
		 	if (insId.equals(_object.getObjectId())) {
				_object = new BusinessObject(ins);

				// The title is rebuilt because the type, name or revision may have changed, while
				// the state and signature names are reused.
				this.setTitle(StringResource.format(MatrixDialogStringResource.getString("ReviewDialog", this.getContext().getLocale()),
                                   "type", _object.getTypeName(),
                                   "name", _object.getName(),
                                   "revision", _object.getRevision(),
                                   "state", _state.getName(),
								   "signature", _signature.getName()));

		    	break;
		 	}
      	}
   	}

	/**
	* Dismiss the dialog.
	*/
	public void dismiss() {
		// The listener is removed before the base dismiss so a closed dialog no longer receives
		// instance events.
		getContext().getInstanceSupport().removeInstanceListener(this);
		super.dismiss();
	}

    /**
     * Get the identifier for this class
     * @return String identifier
     */
    public static String getIdentifier() {
		return _identifier;
    }
}

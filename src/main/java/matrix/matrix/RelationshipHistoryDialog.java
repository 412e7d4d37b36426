/*
 * Shows a relationship's history in a dialog, with one icon per history string and a single close
 * button. The constructor rejects a null relationship and builds a title from the relationship
 * type and from both end objects. It then lays out the viewer and the button and calls load before
 * setVisible. If load throws, the dialog is dismissed and the same exception propagates, so a
 * failed load is never shown. load connects the context and opens the relationship before reading
 * its history, and its finally block always restores the status message and cursor, closes the
 * relationship and disconnects.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import matrix.common.CommonDialog;
import matrix.db.Context;
import matrix.db.Relationship;
import matrix.resource.HistoryGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

/**
 * A Dialog to see the history of a relationship.
 */

public class RelationshipHistoryDialog extends CommonDialog {
	/**
	 * Used as the component name and returned by getIdentifier.
	 */
	static final String _identifier = "matrix.matrix.RelationshipHistoryDialog";

	private FlatViewer _historyViewer;
	private Relationship _relationship;


    public RelationshipHistoryDialog(Context context, DialogClient parent,
			       Relationship relationship)
		throws MatrixException, IllegalArgumentException {
	super(context, parent);
	this.setName(_identifier);

	// This check runs after the base dialog is constructed, so a null argument fails with the
	// dialog already created but not shown.
	if (relationship == null) {
	    throw new IllegalArgumentException(this.getClass().toString()+" null Relationship in constructor");
	}
	_relationship = relationship;

	
	setTitle(StringResource.format(MatrixDialogStringResource.getString("RelationshipHistoryDialog", getContext().getLocale()),
		       "name", _relationship.getRelationshipType().getName(),
		       "fromType", _relationship.getFrom().getTypeName(),
		       "fromName", _relationship.getFrom().getName(),
		       "fromRevision", _relationship.getFrom().getRevision(),
		       "toType", _relationship.getTo().getTypeName(),
		       "toName", _relationship.getTo().getName(),
		       "toRevision", _relationship.getTo().getRevision()));	

	GridBagLayout gb = new GridBagLayout();
	getContentPane().setLayout(new BorderLayout());

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(2, 2, 2, 2);

	_historyViewer = new FlatViewer();
	_historyViewer.textLocation(1);
	_historyViewer.columnLimit(1);
	_historyViewer.horzTextAlignment(0);
	// Add the _historyViewer to the dialog
	getContentPane().add("Center", _historyViewer);

	// Create a panel to contain the close button
	JPanel bottomPanel = new JPanel();
	GridBagLayout gbBottom = new GridBagLayout();
	GridBagConstraints gbcBottom = new GridBagConstraints();
	gbcBottom.insets = new Insets(2, 2, 2, 2);
	bottomPanel.setLayout(gbBottom);

	// Add the bottom panel to the bottom of the dialog
	getContentPane().add("South", bottomPanel);

	JLabel label = new JLabel();
	// Add the space label
	gbcBottom.fill = GridBagConstraints.HORIZONTAL;
	// Giving the empty label all the extra width pushes the close button to the right edge; fill
	// and weight are then reset so the button keeps its preferred size.
	gbcBottom.weightx = 1;
	gbBottom.setConstraints(label, gbcBottom);
	
	gbcBottom.fill = GridBagConstraints.NONE;
	gbcBottom.weightx = 0;
	bottomPanel.add(label);

	// Add the cancel button
	_cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
	// The dialog itself handles the close button's action and key events through its base class.
	_cancelButton.addActionListener(this);
	_cancelButton.addKeyListener(this);
	gbBottom.setConstraints(_cancelButton, gbcBottom);
	bottomPanel.add(_cancelButton);


	// Resize the dialog and show it
	pack();
	// The fixed 500 by 300 size replaces whatever size pack computed.
	setSize(500, 300);
	doLayout();

	// When the load fails, close the dialog and rethrow
	try {
	    // Loading happens before setVisible, so a failure here dismisses the dialog before it ever
	    // appears.
	    load();
	} catch(MatrixException ex) {
	    dismiss();	    
	    // This is a fatal failure, we couldn't load any data.
	    throw ex;
 	}

 	setVisible(true);
    }

   /**
     * Loads the history of the relationship into the dialog.
     */
    public void load() throws MatrixException {
	// The current cursor is saved so the finally block can put it back after the wait cursor.
	Cursor cursor = this.getCursor();
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	this.message(StringResource.format(MatrixMessageStringResource.getString("LoadingHistoryOfFromTo", getContext().getLocale()),
                                           "name", _relationship.getRelationshipType().getName(),
					   "fromType", _relationship.getFrom().getTypeName(),
                                           "fromName", _relationship.getFrom().getName(),
                                           "fromRevision", _relationship.getFrom().getRevision(),
                                           "toType", _relationship.getTo().getTypeName(),
                                           "toName", _relationship.getTo().getName(),
                                           "toRevision", _relationship.getTo().getRevision()));
	Image defaultImage = (Image) ImageCache.getImage(new HistoryGIFResource());

	try {
	    getContext().connect();
	   
	    // The relationship is opened only after the connection, and the finally block closes it
	    // whether or not reading the history succeeds.
	    _relationship.open(getContext());
	    // get relationship history...
	    StringList historyList = _relationship.getHistory(getContext());
	    StringItr historyItr = new StringItr(historyList);
	    // next advances the iterator and ends the loop at the list's end; each history string
	    // serves as both the icon's key and its title, and all icons share the default image.
	    while (historyItr.next()) {
		String str = (String) historyItr.value();
		FlatViewerIcon icon = new FlatViewerIcon(_historyViewer, str);
		icon.image(defaultImage);
		icon.title(str);
		_historyViewer.add(icon);
	    }	    
        // Icons are laid out once, after every history entry has been added.
        _historyViewer.arrange();
	} catch (MatrixException ex) {
	    // The localized description is added to the caught exception itself, and that same
	    // exception is rethrown so the constructor can dismiss the dialog.
	    ex.addMessage(
		    StringResource.format(MatrixErrorStringResource.getString("CantLoadHistoryOfFromTo", getContext().getLocale()),
				"name", _relationship.getRelationshipType().getName(),
				"fromType", _relationship.getFrom().getTypeName(),
				"fromName", _relationship.getFrom().getName(),
				"fromRevision", _relationship.getFrom().getRevision(),
				"toType", _relationship.getTo().getTypeName(),
				"toName", _relationship.getTo().getName(),
				"toRevision", _relationship.getTo().getRevision()));
	    throw ex;
	} finally {
	    message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
	    this.setCursor(cursor);
	    // Failures while closing or disconnecting are ignored so they cannot replace an exception
	    // already thrown from the try block.
	    try {
		_relationship.close(getContext());
	    } catch(MatrixException ex) {}
	    try {
		getContext().disconnect();
	    } catch(MatrixException ex) {}
	}
    }

    /**
     * Get the identifier for this class
     * @return String identifier
     */
    public static String getIdentifier() {
	return _identifier;
    }

    /** 
     * Returns the Relationship for this RelationshipHistoryDialog.
     */
    public Relationship getRelationship() {
	return _relationship;
    }
}

package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.common.NamePatternComboBox;
import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.db.RelationshipTypeItr;
import matrix.db.RelationshipTypeList;
import matrix.resource.RelationshipGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * A Dialog for selecting and filtering RelationshipType(s).
 */
public class RelationshipPatternDialog extends CommonDialog implements ViewerClient {
    /**
     * Also used as the component name through setName, and returned by getIdentifier.
     */
    static final String _identifier = "matrix.matrix.RelationshipPatternDialog";

    private NamePatternComboBox _nameField;
    private JButton _filterButton;
    private FlatViewer _relationshipViewer;
    private Pattern _namePattern;
	/**
	 * When true, load adds an extra "*" entry that stands for all relationship types.
	 */
	private boolean _wild;


    /**
     * Constructor
     * @param context A Context object.
     * @param parent A DialogClient object.
     * @throws MatrixException if the relationship types can't be loaded
     * @throws IllegalArgumentException if an argument is invalid
     */
    public RelationshipPatternDialog(Context context, DialogClient parent) throws MatrixException, IllegalArgumentException {
    	// The default form matches every name and offers the "*" entry.
    	this(context, parent, new Pattern("*"), true);
    }
    
    /**
     * Constructor
     * @param context A Context object.
     * @param client A DialogClient object.
     * @param pattern A Pattern object.
     * @param wild True to allow "*"
     * @throws MatrixException if the relationship types can't be loaded
     * @throws IllegalArgumentException if the Pattern is null
     */
    public RelationshipPatternDialog(Context context, DialogClient client, Pattern pattern, boolean wild) 
    	throws MatrixException, IllegalArgumentException {
	super(context, client);
	this.setName(_identifier);

	// Rejected here because the pattern is read just below and rewritten by filter.
	if (pattern == null)
	    throw new IllegalArgumentException(this.getClass().toString()+" null Pattern in constructor");
	_wild = wild;
	_namePattern = pattern;

	this.setTitle(MatrixDialogStringResource.getString("RelationshipPatternDialog", this.getContext().getLocale()));

	// Use a GridBagLayout
	GridBagLayout gb = new GridBagLayout();
	getContentPane().setLayout(new BorderLayout());

	// Setup an initial set of constraints for the top panel
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.insets = new Insets(2, 2, 2, 2);

	// Create a panel to contain the name items
	JPanel topPanel = new JPanel();
	topPanel.setLayout(gb);
	
	// Add the top panel to the top of the dialog
	getContentPane().add("North", topPanel);

	JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", this.getContext().getLocale()));
	gb.setConstraints(label, gbc);

	// Add the name label
	topPanel.add(label);

	// Add the name field
	_nameField = new NamePatternComboBox();
	_nameField.addKeyListener(this);
	_nameField.setEditable(true);
	// The editable combo starts with the current pattern text.
	_nameField.setSelectedItem(_namePattern.getPattern());
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gb.setConstraints(_nameField, gbc);

	gbc.weightx = 0;
	gbc.fill = GridBagConstraints.NONE;
	topPanel.add(_nameField);

	_filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton", this.getContext().getLocale()));
	_filterButton.addActionListener(this);
	_filterButton.addKeyListener(this);
	// REMAINDER ends the top row after the filter button.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gb.setConstraints(_filterButton, gbc);
	gbc.gridwidth = GridBagConstraints.RELATIVE;

	topPanel.add(_filterButton);

	_relationshipViewer = new FlatViewer(this);
	
	// Add the _relationshipViewer to the dialog
	getContentPane().add("Center", _relationshipViewer);

	// Create a panel to contain the buttons and the message field
	JPanel bottomPanel = new JPanel();
	GridBagLayout gbBottom = new GridBagLayout();
	GridBagConstraints gbcBottom = new GridBagConstraints();
	gbcBottom.insets = new Insets(2, 2, 2, 2);
	bottomPanel.setLayout(gbBottom);

	// Add the bottom panel to the bottom of the dialog
	getContentPane().add("South", bottomPanel);

	// Create a message field
	_messageField = new JTextField(MatrixMessageStringResource.getString("Ready", this.getContext().getLocale()));
	_messageField.setEditable(false);

	// Add the message field
	gbcBottom.fill = GridBagConstraints.HORIZONTAL;
	gbcBottom.weightx = 1;
	gbBottom.setConstraints(_messageField, gbcBottom);
	gbcBottom.fill = GridBagConstraints.NONE;
	gbcBottom.weightx = 0;
	bottomPanel.add(_messageField);

	// Add the ok button
	_okButton = new JButton(MatrixDialogStringResource.getString("OKButton", this.getContext().getLocale()));
	_okButton.addActionListener(this);
	_okButton.addKeyListener(this);
	gbBottom.setConstraints(_okButton, gbcBottom);
	bottomPanel.add(_okButton);

	// Add the cancel button
	_cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", this.getContext().getLocale()));
	_cancelButton.addActionListener(this);
	_cancelButton.addKeyListener(this);
	gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
	gbBottom.setConstraints(_cancelButton, gbcBottom);
	bottomPanel.add(_cancelButton);

	// Resize the dialog and show it
	pack();

	setSize(500, 300);
	doLayout();
	// Focus is requested before load and setVisible, so typing goes to the pattern field.
	_nameField.requestFocus();

	// When the load fails, close the dialog and rethrow
	try {
	    // Runs before setVisible, so on failure the dialog is dismissed without ever appearing.
	    this.load();
	} catch(MatrixException ex) {
	    this.dismiss();	    
	    // This is a fatal failure, we couldn't load any data.
	    throw ex;
 	}

	this.setVisible(true);
    }

    /**
     * Loads the data into the dialog.
     * @exception MatrixException If the contents can't be loaded
     */
    public void load() throws MatrixException {

	// Adds icons to whatever the viewer already holds, so callers that reload must clear it first,
	// as filter does. The cursor and status are restored in finally.
	Cursor cursor = this.getCursor();
	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	this.message(MatrixMessageStringResource.getString("LoadingRelationships", this.getContext().getLocale()));
	try {
		getContext().connect();
            RelationshipTypeList rels = RelationshipType.list(getContext());
            Image defaultImage = (Image)ImageCache.getImage(new RelationshipGIFResource());
		    FlatViewerIcon icon;
		    String sortBy;
		    // The "*" entry uses "*" as its key, which getPattern returns for a selected all
		    // entry.
		    if (_wild){
			    sortBy = "*";
				icon = new FlatViewerIcon(_relationshipViewer, sortBy);			
				icon.title(StringResource.format(MatrixDialogStringResource.getString("PatternName", this.getContext().getLocale()),
	                                   "name", MatrixDialogStringResource.getString("Relationship", this.getContext().getLocale()),
									   "matrixAll", MatrixDialogStringResource.getString("All", this.getContext().getLocale())));
				icon.image(defaultImage);
				this._relationshipViewer.add(icon);			
			}

			for (RelationshipTypeItr relItr = new RelationshipTypeItr(rels); relItr.next();) {
				RelationshipType rel = relItr.obj();
				// Try the name.
				if (_namePattern != null) {
					// A type is skipped only when the pattern text is non-empty and doesn't match.
					// A null or empty text keeps every type.
					if ((_namePattern != null) && (_namePattern.getPattern() != null) && 
						(_namePattern.getPattern().length() != 0) && (!_namePattern.matchList(rel.getName())))
					  	continue; // an empty pattern adds all relationship types
				}		
				sortBy = rel.getName();
				icon = new FlatViewerIcon(_relationshipViewer, sortBy);
				icon.title(StringResource.format(MatrixDialogStringResource.getString("RelationshipName", this.getContext().getLocale()),
	                                   "name", rel.getName()));
				// Falls back to the shared relationship image when the type's image isn't in the
				// cache.
				Image image = ImageCache.getImage(rel.getImageName());
				if (image == null)
				    icon.image(defaultImage);
				else 
				    icon.image(image);
				this._relationshipViewer.add(icon);
         	}

            // Sorts by the keys given to each icon, and only after every icon has been added.
            _relationshipViewer.sort();
            _relationshipViewer.arrange();
	    _relationshipViewer.resetScrollbars();
			getContext().disconnect();
	} catch (MatrixException ex) {
    	// The error is shown here and the exception rethrown. The constructor then dismisses the
    	// dialog; filter catches it and keeps the dialog open.
    	this.error(ex, MatrixErrorStringResource.getString("CantLoadRelationshipTypes", this.getContext().getLocale()));
	    getContext().disconnect();
	    throw ex;
	} finally {
	    this.message(MatrixMessageStringResource.getString("Ready", this.getContext().getLocale()));
	    this.setCursor(cursor);
	}
    }

    /**
     * Filter or Apply the data in the dialog
     */
    public void filter() {
	// Updates the Pattern passed to the constructor in place, so the caller sees the last filter
	// text.
	_namePattern.setPattern((String)_nameField.getSelectedItem());
	// load appends icons, so the old entries are removed first.
	_relationshipViewer.removeAll();
	try {
	    load();	    
	} catch (MatrixException ex) {
	    this.error(ex, MatrixErrorStringResource.getString("CantLoadRelationshipTypes", this.getContext().getLocale()));	    
	}
    }

    /**
     * Override actionPerformed
     * @param evt An event.
     */
    public void actionPerformed(ActionEvent evt) {
	// Compare the source to the filter button, otherwise let the
	// base class handle it
	if (evt.getSource() == _filterButton) {
	    this.filter();
	} else
	    super.actionPerformed(evt);
    }


    /**
     * Get the selected relationship types as a comma separated pattern
     */
    public String getPattern() {
		// Joins the keys of the selected entries with commas, in selection order. For example,
		// selecting A and B gives "A,B". With no selection, or a null selection list, the result
		// is the empty string.
		String str = "";
		int count=0;
		ViewerGizmoItr relTypeItr;
		ViewerGizmo rel;
		ViewerGizmoList sel = _relationshipViewer.getSelections();
		if (sel != null) {
	   		for (relTypeItr = new ViewerGizmoItr(sel); relTypeItr.next();) {
	   			rel = relTypeItr.obj();
	   			if (rel.getIdentifier()=="*"){
	   				str = "*";
	   				return str;
				}
				if(count>0){
					str+=",";
				}
				str+= rel.getIdentifier();
				count++;
			}
      	}
	return (str);
    }


	/**
	 * Selection changes need no action; the selection is read only when getPattern is called.
	 */
	public void selectionChanged(Viewer view, int type) {
    }

	public void doubleClick(Viewer view, ViewerGizmo gizmo) {
	this.enter();
    }

  /**
     * Get the identifier for this class
     * @return String identifier
     */
    public static String getIdentifier() {
	return _identifier;
    }
}

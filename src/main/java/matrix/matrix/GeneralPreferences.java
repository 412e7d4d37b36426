package matrix.matrix;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import matrix.common.NamePatternComboBox;
import matrix.db.Context;
import matrix.db.SessionPreferencesEvent;
import matrix.resource.RelationshipGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;

/**
 * Defines routines for User Preferences relating to the 
 * Matrix Application General Tab
 *
 */
public class GeneralPreferences extends JPanel
    implements ActionListener, ItemListener, Preferences, DocumentListener{

    static final String _identifier = "matrix.matrix.GeneralPreferences";

    // ------------------- Variable Declaration ----------------------------
    protected JRadioButton _gButton1 = null; 	// open for edit button
    protected JRadioButton _gButton2 = null;	// open for view button
    protected JButton _chooserButton = null;
    protected NamePatternComboBox _comboText = null;
    protected JTextField _text = null;  // the actual text field

    protected Context _context = null;
    protected Locale _locale = null;
    protected SessionPreferencesDialog _parent = null;

    protected Vector _idMap = null;

    public boolean _isModified = false;

    /**
     * Creates a new general preference panel.
     *
     * @param context session context
     * @param client parent dialog
     */
    public GeneralPreferences(Context context, SessionPreferencesDialog client )
	throws MatrixException
    {
	setName(_identifier);
        _locale = context.getLocale();
        _context = context;
        _parent = client;
    }

    /**
     * Initializes the layout.
     */
    public void initialize()
	throws MatrixException
    {
        GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gb);

	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 1.0;

	// Holds the three Preference templates that mapID searches by name. initialize must run before
	// load, apply or mapID, which all use it or the components it creates.
	_idMap = new Vector(3);

	JLabel vLabel = new JLabel(MatrixDialogStringResource.getString("OpenFor",
									_context.getLocale()));
	// Component names double as property keys, for example
	// "matrix.matrix.GeneralPreferences.OpenFor.Edit". Renaming a component changes the key stored
	// in the properties.
	vLabel.setName(getIdentifier() + "." + "OpenFor");

	// Open For Edit
	_gButton1 = new JRadioButton
	    (MatrixDialogStringResource.getString("Edit",_context.getLocale()));
	// Edit is the default choice. Both radio buttons end up disabled, so only load can change
	// which one is selected.
	_gButton1.setSelected(true);
	_gButton1.setEnabled(false);
	_gButton1.addItemListener(this);
	_gButton1.setName(vLabel.getName() + "." + "Edit");
	_idMap.addElement(new Preference(_gButton1.getName(), null,
					 8));
	// Open For View
	_gButton2 = new JRadioButton(MatrixDialogStringResource.getString("View",_context.getLocale()));
	_gButton2.addItemListener(this);
	_gButton2.setName(vLabel.getName() + "." + "View");
	_idMap.addElement(new Preference(_gButton2.getName(), null,
					 9));

	// ------------- Panel Attributes Button & Description---------------

	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.RELATIVE;
	gbc.gridwidth = 1;

	// Make the radio buttons a button group

	ButtonGroup vGroup = new ButtonGroup();
	vGroup.add(_gButton1);
	_gButton2.setEnabled(false);
	vGroup.add(_gButton2);

	// -------------Relationship button & description text field ---------------
	
	JLabel bLabel = new JLabel(MatrixDialogStringResource.getString("DropRelationship",
									_context.getLocale()));
	bLabel.setName(getIdentifier() + "." + "DropRelationship");
	add(bLabel, gbc);

	_text = new JTextField();
	_text.getDocument().addDocumentListener(this);

	_text.setName(bLabel.getName() + "." + "DropRelationship");
	_idMap.addElement(new Preference(_text.getName(), null,
					 10));


	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = 4;
	// The text field spans four columns and fills its cell.
	add(_text, gbc);

	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 1;

	   // -------------Choose Relationship button ---------------

	_chooserButton = new JButton();
	_chooserButton.addActionListener(this);
	_chooserButton.setIcon(ImageCache.getImageIcon(new RelationshipGIFResource()));
	_chooserButton.setName("ChooseRelationship");
	_chooserButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseRelationship",_context.getLocale()));
	add(_chooserButton, gbc);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	add(new JLabel(),gbc); // dummy to take up extra horizontal space

	gbc.fill = gbc.NONE;
	gbc.gridwidth = gbc.RELATIVE;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	// weighty 1.0 lets this empty label absorb spare height, keeping the rows above at the top.
	add( new JLabel(),gbc); // dummy to take up vertical space
    }

    /**
     * Sets up the buttons based on settings stored in the properties.
     *
     * @exception MatrixException if an error occurs
     */
    public void load()
	throws MatrixException
    {
	// Only keys present in the original properties change a control; absent keys keep the
	// defaults. The Boolean constructor gives true only for "true" in any case: "TRUE" gives true,
	// "yes" gives false.
	Properties properties = _parent.getOriginalProperties();
	Boolean value =  null;

	if (properties.getProperty(_gButton1.getName()) != null) {
	    value = new Boolean(properties.getProperty(_gButton1.getName()));
	    // When this changes the selection, itemStateChanged fires, so the loaded value is also
	    // written to the new properties and the modified flag is set.
	    _gButton1.setSelected(value.booleanValue());
	}
	if (properties.getProperty(_gButton2.getName()) != null) {
	    value = new Boolean(properties.getProperty(_gButton2.getName()));
	    _gButton2.setSelected(value.booleanValue());
	}
	if (properties.getProperty(_text.getName()) != null) {
	    String text = new String(properties.getProperty(_text.getName()));
	    // setText fires insertUpdate for non-empty text, which copies the value into the new
	    // properties and sets the modified flag.
	    _text.setText(text);

	}

    }


    /**
     * Applies the changes to the properties.
     *
     * @exception MatrixException if an error occurs
     */
    public void apply()
	throws MatrixException
    {
	Properties _originalProperties = _parent.getOriginalProperties();
	Properties _newProperties = _parent.getNewProperties();
	Enumeration enums = _newProperties.keys();

	while (enums.hasMoreElements()) {
	    String key = (String)enums.nextElement();

	    Preference pref = null;
	    // Keys with no matching entry in _idMap are skipped.
	    if ( mapID(key) == null ) {
		continue;
	    } else {
		pref = (Preference)mapID(key);
	    }

	    // A key missing from the original properties counts as new. Otherwise a change is
	    // recognised only when the string values differ.
	    if ( (_originalProperties.getProperty(key) == null) ) {
		// no match on orginal properties -> add new preference
		Preference newPreference = (Preference) pref.clone();
		newPreference.setValue(_newProperties.getProperty(key));
		SessionPreferencesEvent event = new SessionPreferencesEvent(this, newPreference.getID(),
									    newPreference);
	    } else {
		// check to see if this property has changed
		String origProp = _originalProperties.getProperty(key);
		String newProp = _newProperties.getProperty(key);
		if ( origProp.equals(newProp) ) {
		    continue; // no need to change the value
		} else {
		    Preference newPreference =(Preference) pref.clone();
		    newPreference.setValue(newProp);
		    SessionPreferencesEvent event = new SessionPreferencesEvent(this, newPreference.getID(),
										newPreference);
		}
	    }
	}
    } // apply()

 /**
     * Returns the Preference whose name matches the given key,
     * or null if there is none.
     */
    protected Preference mapID(String key)
    {
	Preference result = null;

	// Linear search; the first Preference whose name equals the key wins.
	for (int i = 0; i < _idMap.size(); i++) {
	    Preference pref = (Preference)_idMap.elementAt(i);
	    if (pref.getName().equals(key)){
		result = pref;
		break;
	    }
	}

	return result;
    }

    /**
     * Gets the identifier of this class.
     *
     * @return identifier
     */
    public static String getIdentifier()
    {
		return _identifier;
	}

    /**
     * Method to see if a Preference has been modified
     */
    public boolean isModified() {
	return _isModified;
    }

    /**
     *  Set modified flag
     */
    public void setModified(boolean flag) {
	_isModified = flag;
    }

    /**
     * Implements ActionListener interface
     **/
    public void actionPerformed(ActionEvent event) {
	/*
	 * Handle button clicks here for now. Currently there's
	 * only one--the Chooser button.
	 */

	Object source = event.getSource();

	if ( source == _chooserButton) {
	    // The chooser opens only once the context is set. Otherwise a modal error is shown through
	    // the parent dialog.
	    if (_context.isContextSet()) {
	      showRelationshipChooserDialog();
	    }
	    else {
		 _parent.modalMessage(MatrixDialogStringResource.
					 getString("SetContext",
						   _context.getLocale()),
					 JOptionPane.ERROR_MESSAGE);
	      }
	}

    }

     /**
     * Processes selections in the option panel.
     *
     * @param event item event
     */
    public void itemStateChanged(ItemEvent event) {
	Properties _newProperties = _parent.getNewProperties();
	Object source = event.getSource();

	// Switching within the button group fires an event for the button deselected and for the one
	// selected, so one click rewrites both keys as "true" or "false".
	if ( source == _gButton1 ) {
	    Preference pref = new Preference(_gButton1.getName(),
					     new Boolean(_gButton1.isSelected()),
					     8);
	    Boolean value =( _gButton1.isSelected() ? new Boolean(_gButton1.isSelected()) :
			     new Boolean(_gButton1.isSelected()));
	    _newProperties.put(_gButton1.getName(), value.toString());
	    setModified(true);

	}
	else if (source == _gButton2) {
	    Preference pref = new Preference(_gButton2.getName(),
					     new Boolean(_gButton2.isSelected()),
					     9);
	    Boolean value = (_gButton2.isSelected() ? new Boolean(_gButton2.isSelected()) :
			     new Boolean(_gButton2.isSelected()));
	    _newProperties.put(_gButton2.getName(), value.toString());
	    setModified(true);
	}
	else if ( source == _text ) {
	    Preference pref = new Preference(_text.getName(),
					     new String(_text.getText()),
					     10);
	    // Empty text is not stored.
	    if (_text.getText().length() > 0 ) {
		String text = new String(_text.getText());
		_newProperties.put(_text.getName(), text);
		setModified(true);
	    }

	}


    } // itemStateChanged method

    public Point showRelationshipChooserDialog() {
	// Stays null when the chooser dialog cannot be built; otherwise it holds the position returned
	// by cascade.
	Point therePoint = null;

	Cursor cursor = getCursor();
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	try {
	    RelationshipChooserDialog dlg = new RelationshipChooserDialog(_context, _parent);

	    therePoint = dlg.cascade(therePoint);

	    dlg.requestFocus();
	}
	catch (MatrixException exp) {
	    _parent.modalMessage(exp.getMessage(), JOptionPane.ERROR_MESSAGE);
	}
	setCursor(cursor);
	return therePoint;
    }

    // Populates the text field with the chosen relationship
    public void setText (String text) {
	// setText fires insertUpdate, so a chosen relationship is stored in the new properties and
	// marks the panel modified.
	_text.setText(text);
    }

    public void insertUpdate (DocumentEvent event) {
	Properties _newProperties = _parent.getNewProperties();
	Document _doc = event.getDocument();

	if (_doc ==_text.getDocument() ) {
	    Preference pref = new Preference(_text.getName(),
					     new String(_text.getText()),
					     20);
	    // Insertions and removals update the property, and only with non-empty text.
	    if (_text.getText().length() > 0 ) {
		String text = new String(_text.getText());
		_newProperties.put(_text.getName(), text);
		setModified(true);
	    }

	}
    }

    public void  changedUpdate (DocumentEvent event) {
    }

    public void removeUpdate (DocumentEvent event) {
	insertUpdate(event);
    }
}

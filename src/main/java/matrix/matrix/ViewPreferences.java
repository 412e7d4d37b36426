package matrix.matrix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import matrix.db.Context;
import matrix.db.SessionPreferencesEvent;
import matrix.util.MatrixException;

/**
 * Pane for modifying session preferences
 */
public class ViewPreferences extends JPanel implements ItemListener, Preferences {

    /**
     * This name also starts every control name. Each button's name, such as
     * "matrix.matrix.ViewPreferences.ViewBy.Icon", is the key for its state in the dialog's
     * original and new Properties.
     */
    static final String _identifier = "matrix.matrix.ViewPreferences";

    // UI controls for manipulating preferences
    protected JRadioButton _vButton1 = null;
    protected JRadioButton _vButton2 = null;
    protected JRadioButton _vButton3 = null;
    protected JRadioButton _bButton1 = null;
    protected JRadioButton _bButton2 = null;
    protected JRadioButton _nButton1 = null;
    protected JRadioButton _nButton2 = null;
    protected JRadioButton _nButton3 = null;
    protected JRadioButton _nButton4 = null;

    // the context
    protected Context _context = null;

    // the parent dialog
    protected SessionPreferencesDialog _parent = null;

    // the locale
    protected Locale _locale = null;

    // maps properties IDs to our IDs
    protected Vector _idMap = null;

    // dirty flag
    public boolean _isModified = false;

    /**
     * Constructor
     *
     * @param c the <code>Context</code> for communicating with the server
     * @param dialogClient the parent <code>SessionPreferencesDialog</code>
     * @throws MatrixException if an error occurs
     */
    public ViewPreferences(Context c, SessionPreferencesDialog dialogClient)
            throws MatrixException {
        // call parent constructor
        super();

        // assign the identifier
        setName(_identifier);

        // save off our context
        _context = c;

        // assign the parent
        _parent = dialogClient;

        // save off the locale
        _locale = _context.getLocale();
    }

    /**
     * Initializes this pane
     */
    public void initialize() throws MatrixException {
        // create the layout manager
        GridBagLayout gb = new GridBagLayout();
        // Must run before load, apply or itemStateChanged, which read the buttons and _idMap built
        // here. One constraints object is reused for every add, so a field set for one control
        // stays in force for later controls until it is reset.
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gb);

        // set up insets
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.WEST;
        // Gives every cell a share of the spare width.
        gbc.weightx = 1.0;

        // initialize ID map
        _idMap = new Vector(10);

        // create the view by section label
        JLabel vLabel = new JLabel(MatrixDialogStringResource.getString("ViewBy", _context.getLocale()));
        // The section name is the middle part of each button name below. So "Details" under
        // BrowseBy and under NavigateBy get different keys: "...BrowseBy.Details" and
        // "...NavigateBy.Details".
        vLabel.setName(getIdentifier() + "." + "ViewBy");

        // add the label to the layout
        add(vLabel, gbc);

        // add the "icon" button
        _vButton1 = new JRadioButton(MatrixDialogStringResource.getString("Icon", _context.getLocale()));
        _vButton1.addItemListener(this);
        _vButton1.setName(vLabel.getName() + "." + "Icon");
        // The third argument must equal the number used for this button in itemStateChanged. apply
        // finds this entry by name through mapID, so a button with no entry here never produces an
        // event.
        _idMap.addElement(new Preference(_vButton1.getName(), null, 0));
        // set the default to this button
        _vButton1.setSelected(true);
        // The listener is already attached, so the selection above fires itemStateChanged. That
        // writes "true" for this key into the new properties and sets the dirty flag. The defaults
        // of the other two groups work the same way.
        add(_vButton1, gbc);

        // add the "image" button
        _vButton2 = new JRadioButton(MatrixDialogStringResource.getString("Image", _context.getLocale()));
        _vButton2.addItemListener(this);
        _vButton2.setName(vLabel.getName() + "." + "Image");
        _idMap.addElement(new Preference(_vButton2.getName(), null, 1));
        add(_vButton2, gbc);

        // add the "name" button
        _vButton3 = new JRadioButton(MatrixDialogStringResource.getString("Name", _context.getLocale()));
        _vButton3.addItemListener(this);
        _vButton3.setName(vLabel.getName() + "." + "Name");
        _idMap.addElement(new Preference(_vButton3.getName(), null, 2));
        add(_vButton3, gbc);

        // add a dummy label
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // An empty cell that takes the rest of the row ends it, so the next section starts on a
        // new row.
        add(new JLabel(), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;

        gbc.gridwidth = 1;

        // add them to a button group so
        // selection will be one exclusive
        ButtonGroup vGroup = new ButtonGroup();
        // The default button is already selected when it joins, so it becomes the group's
        // selection. Without the group, all three buttons could be on at once.
        vGroup.add(_vButton1);
        vGroup.add(_vButton2);
        vGroup.add(_vButton3);

        // create the browse by section label
        JLabel bLabel = new JLabel(MatrixDialogStringResource.getString("BrowseBy", _context.getLocale()));
        bLabel.setName(getIdentifier() + "." + "BrowseBy");

        // add the label to the layout
        gbc.anchor = GridBagConstraints.WEST;
        add(bLabel, gbc);

        // add the "icons" button
        _bButton1 = new JRadioButton(MatrixDialogStringResource.getString("Icons", _context.getLocale()));
        _bButton1.addItemListener(this);
        _bButton1.setName(bLabel.getName() + "." + "Icons");
        _idMap.addElement(new Preference(_bButton1.getName(), null, 3));
        gbc.anchor = GridBagConstraints.WEST;
        add(_bButton1, gbc);
        // make "icons" the default
        _bButton1.setSelected(true);

        // add the "details" button
        _bButton2 = new JRadioButton(MatrixDialogStringResource.getString("Details", _context.getLocale()));
        _bButton2.addItemListener(this);
        _bButton2.setName(bLabel.getName() + "." + "Details");
        _idMap.addElement(new Preference(_bButton2.getName(), null, 4));
        add(_bButton2, gbc);

        // add a dummy label
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;

        gbc.gridwidth = 1;

        // add both buttons to a button group
        ButtonGroup bGroup = new ButtonGroup();
        bGroup.add(_bButton1);
        bGroup.add(_bButton2);

        // create the navigate by section label
        JLabel nLabel = new JLabel(MatrixDialogStringResource.getString("NavigateBy", _context.getLocale()));
        nLabel.setName(getIdentifier() + "." + "NavigateBy");

        // add the label to the layout
        add(nLabel, gbc);

        // add the "star" button
        _nButton1 = new JRadioButton(MatrixDialogStringResource.getString("Star", _context.getLocale()));
        _nButton1.addItemListener(this);
        _nButton1.setName(nLabel.getName() + "." + "Star");
        _idMap.addElement(new Preference(_nButton1.getName(), null, 5));
        add(_nButton1, gbc);

        // add the "indented" button
        _nButton2 = new JRadioButton(MatrixDialogStringResource.getString("Indented", _context.getLocale()));
        _nButton2.addItemListener(this);
        _nButton2.setName(nLabel.getName() + "." + "Indented");
        _idMap.addElement(new Preference(_nButton2.getName(), null, 6));
        add(_nButton2, gbc);

        // set "indented" button as the default value
        _nButton2.setSelected(true);

        // add the "details" button
        _nButton3 = new JRadioButton(MatrixDialogStringResource.getString("Details", _context.getLocale()));
        _nButton3.addItemListener(this);
        _nButton3.setName(nLabel.getName() + "." + "Details");
        _idMap.addElement(new Preference(_nButton3.getName(), null, 7));
        add(_nButton3, gbc);

        // add the "paginator" button
        _nButton4 = new JRadioButton(MatrixDialogStringResource.getString("Paginator", _context.getLocale()));
        _nButton4.addItemListener(this);
        _nButton4.setName(nLabel.getName() + "." + "Paginator");
        // This ID is 26, not the next number in the sequence. It must stay equal to the value used
        // for this button in itemStateChanged.
        _idMap.addElement(new Preference(_nButton4.getName(), null, 26));
        add(_nButton4, gbc);

        // add all four buttons to a button group
        ButtonGroup nGroup = new ButtonGroup();
        nGroup.add(_nButton1);
        nGroup.add(_nButton2);
        nGroup.add(_nButton3);
        nGroup.add(_nButton4);

        // add a dummy label
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(), gbc);
        // The last filler takes all remaining width and height, which keeps the rows packed
        // against the top of the pane.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        // create a filler
        add(new JLabel(""), gbc);
    }

    /**
     * Loads the preferences into the UI controls
     */
    public void load() throws MatrixException {
        // get the current options
        Properties p = _parent.getOriginalProperties();

        // declare variable to hold value
        Boolean value = null;

        // set each of the views on the UI
        if (p.getProperty(_vButton1.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_vButton1.getName()));
            // Boolean parses only "true", in any letter case, as true; any other stored text gives
            // false. An absent key leaves the button as initialize set it.
            _vButton1.setSelected(value.booleanValue());
        }
        // The button belongs to a group, so setSelected(false) has no effect and only a "true"
        // value moves the selection. If two keys of one group hold "true", the one handled later
        // wins.
        if (p.getProperty(_vButton2.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_vButton2.getName()));
            _vButton2.setSelected(value.booleanValue());
        }
        if (p.getProperty(_vButton3.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_vButton3.getName()));
            _vButton3.setSelected(value.booleanValue());
        }

        // Each selection change fires itemStateChanged for both the button turned on and the one
        // turned off. Both values are copied into the new properties and the dirty flag is set.
        if (p.getProperty(_bButton1.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_bButton1.getName()));
            _bButton1.setSelected(value.booleanValue());
        }
        if (p.getProperty(_bButton2.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_bButton2.getName()));
            _bButton2.setSelected(value.booleanValue());
        }

        if (p.getProperty(_nButton1.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_nButton1.getName()));
            _nButton1.setSelected(value.booleanValue());
        }
        if (p.getProperty(_nButton2.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_nButton2.getName()));
            _nButton2.setSelected(value.booleanValue());
        }
        if (p.getProperty(_nButton3.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_nButton3.getName()));
            _nButton3.setSelected(value.booleanValue());
        }
        if (p.getProperty(_nButton4.getName()) != null) {
            // get the value, and parse it
            value = new Boolean(p.getProperty(_nButton4.getName()));
            _nButton4.setSelected(value.booleanValue());
        }
    }

    /**
     * Compares the new preferences with the original ones and
     * creates <code>SessionPreferencesEvent</code> objects for
     * those that changed.
     *
     */
    public void apply() throws MatrixException {
        // get the original properties
        Properties originalProperties = _parent.getOriginalProperties();

        // get the new properties
        Properties newProperties = _parent.getNewProperties();

        // get a list of the keys in the new dictionary
        Enumeration enums = newProperties.keys();
        // Only keys of the new properties are visited, so a key present only in the original set
        // produces no event. Keys that mapID does not know are skipped. A key with no original
        // value always produces an event, whatever its new value.
        String key = null;
        Preference pref = null;

        // iterate through the keys
        // and compare them to keys in original properties
        // and create an event for those different in value
        while (enums.hasMoreElements()) {
            // get the next key in the list
            key = (String)enums.nextElement();

            // map the ID to the preference.
            // if the ID is not supported, skip it
            pref = null;
            if (mapID(key) == null) {
                continue;
            } else {
                // map the ID into the preference
                pref = mapID(key);
            }

            // if there is no original value, create an event
            if (originalProperties.getProperty(key) == null) {
                // create a clone of the previous Preference
                Preference newPreference = (Preference)pref.clone();
                // apply the new value
                newPreference.setValue(newProperties.getProperty(key));
                // create the event
                new SessionPreferencesEvent(this, newPreference.getID(), newPreference);
            } else {
                // value is present in both original and new
                // see if they are different
                String origProp = originalProperties.getProperty(key);
                String newProp = newProperties.getProperty(key);
                // This is a plain string comparison, so a change of letter case alone, "True" to
                // "true", counts as a change and produces an event.
                if (!origProp.equals(newProp)) {
                    // the value is changed
                    // create a clone of the preference
                    Preference newPreference = (Preference)pref.clone();
                    // set it to the new value
                    newPreference.setValue(newProp);
                    // create the event
                    new SessionPreferencesEvent(this, newPreference.getID(), newPreference);
                }
            }
        }
    }

    /**
     * Maps an ID string to the corresponding <code>Preference</code>
     *
     * @param key the ID from the <code>Properties</code> object
     * @return   the corresponding <code>Preference</code>, or null if none
     */
    protected Preference mapID(String key) {
        // value to be returned
        Preference result = null;

        // Linear search by name that returns the first match. A name registered twice resolves to
        // its earliest entry, and a null key matches nothing and yields null.
        for (int i = 0; i < _idMap.size(); i++) {
            // get the next ID
            Preference pref = (Preference)_idMap.elementAt(i);
            // see if the key matches this ID
            if (pref.getName().equals(key)) {
                result = pref;
                break;
            }
        }

        return result;
    }

    /**
     * Gets the identifier for the object.
     *
     * @return String identifer for this object.
     */
    static public String getIdentifier() {
        return _identifier;
    }

    /**
     * Answers true if the pane has unsaved actions, false otherwise
     *
     * @return boolean flag indicating whether there are unsaved actions
     */
    public boolean isModified() {
        return _isModified;
    }

    /**
     * Sets the dirty flag
     *
     * @param flag boolean flag indicating whether there are unsaved actions
     */
    public void setModified(boolean flag) {
        _isModified = flag;
    }

    /**
     * Handles changes to the items in the UI
     * This adds the change to the new list of items in the
     * new <code>Properties</code> object.
     */
    public void itemStateChanged(ItemEvent e) {
        // get the new options
        Properties newProperties = _parent.getNewProperties();

        // the source of the event
        Object source = e.getSource();

        // temp value used to flush the preference
        Preference preference = null;
        // This is called on both selection and deselection. One click inside a group stores "true"
        // for the new button and "false" for the previous one. Events from any other source change
        // nothing.
        Boolean value = null;

        // view first radiobutton
        if (source == _vButton1) {
            // The number passed here must match the ID given to the same button in initialize.
            preference = new Preference(_vButton1.getName(),
                                        new Boolean(_vButton1.isSelected()),
                                        0);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_vButton1.isSelected());
                newProperties.put(_vButton1.getName(), value.toString());
                setModified(true);
            }
        } else if (source == _vButton2) { // view second radiobutton
            preference = new Preference(_vButton2.getName(),
                                        new Boolean(_vButton2.isSelected()),
                                        1);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_vButton2.isSelected());
                newProperties.put(_vButton2.getName(), value.toString());
                setModified(true);
            }
        } else if (source == _vButton3) { // view third radiobutton
            preference = new Preference(_vButton3.getName(),
                                        new Boolean(_vButton3.isSelected()),
                                        2);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_vButton3.isSelected());
                newProperties.put(_vButton3.getName(), value.toString());
                setModified(true);
            }
        }

        // browse first radiobutton
        if (source == _bButton1) {
            preference = new Preference(_bButton1.getName(),
                                        new Boolean(_bButton1.isSelected()),
                                        3);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_bButton1.isSelected());
                newProperties.put(_bButton1.getName(), value.toString());
                setModified(true);
            }
        } else if (source == _bButton2) { // browse second radiobutton
            preference = new Preference(_bButton2.getName(),
                                        new Boolean(_bButton2.isSelected()),
                                        4);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_bButton2.isSelected());
                newProperties.put(_bButton2.getName(), value.toString());
                setModified(true);
            }
        }

        // navigate first radiobutton
        if (source == _nButton1) {
            preference = new Preference(_nButton1.getName(),
                                        new Boolean(_nButton1.isSelected()),
                                        5);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_nButton1.isSelected());
                newProperties.put(_nButton1.getName(), value.toString());
                setModified(true);
            }
        } else if (source == _nButton2) { // navigate second radiobutton
            preference = new Preference(_nButton2.getName(),
                                        new Boolean(_nButton2.isSelected()),
                                        6);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_nButton2.isSelected());
                newProperties.put(_nButton2.getName(), value.toString());
                setModified(true);
            }
        } else if (source == _nButton3) { // navigate third radiobutton
            preference = new Preference(_nButton3.getName(),
                                        new Boolean(_nButton3.isSelected()),
                                        7);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_nButton3.isSelected());
                newProperties.put(_nButton3.getName(), value.toString());
                setModified(true);
            }
        } else if (source == _nButton4) { // navigate fourth radiobutton
            preference = new Preference(_nButton4.getName(),
                                        new Boolean(_nButton4.isSelected()),
                                        26);
            // put the preference to the list of new set of preferences
            if (preference != null) {
                value = new Boolean(_nButton4.isSelected());
                newProperties.put(_nButton4.getName(), value.toString());
                setModified(true);
            }
        }
    }
}

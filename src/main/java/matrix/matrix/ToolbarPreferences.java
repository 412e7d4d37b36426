/*
 * Preference panel of five checkboxes whose state lives in the two Properties sets owned by the
 * parent SessionPreferencesDialog. Calls must come in order: the constructor stores context and
 * parent, initialize() builds the checkboxes and the _idMap of Preference templates, and only then
 * may load(), actionPerformed() or apply() run, since each reads those fields. load() sets each
 * box from the original properties, and each click writes that box's state into the new
 * properties. apply() compares the two sets and builds a SessionPreferencesEvent for each key of
 * this panel that is new or changed. A checkbox's component name serves as its property key
 * throughout.
 */
package matrix.matrix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import matrix.db.Context;
import matrix.db.SessionPreferencesEvent;
import matrix.util.MatrixException;

// This class allows the user to control attributes of the Toolbar

public class  ToolbarPreferences extends JPanel implements ActionListener, Preferences
{

  /**
   * Serves as this panel's component name and as the prefix of every checkbox name, so the keys
   * are this identifier followed by ".ToolBar", ".ProgramBar" and so on.
   */
  static final String _identifier = "matrix.matrix.ToolbarPreferences";
  protected JCheckBox _toolBar;
  protected JCheckBox _programBar;
  protected JCheckBox _connectBar;
  protected JCheckBox _roleBar;
  protected JCheckBox _filterBar;
  protected Context _context;
  protected Locale _locale;
  protected SessionPreferencesDialog _parent;
  /**
   * Holds one Preference per checkbox, pairing its component name with a fixed integer id.
   * initialize() fills it and mapID() searches it, so it stays null until initialize() has run.
   */
  protected Vector _idMap;
  /**
   * Any checkbox click sets this to true, and nothing in this class sets it back; callers clear it
   * through setModified.
   */
  public boolean _isModified;

  public ToolbarPreferences(Context context,
			    SessionPreferencesDialog dialogClient)
    throws MatrixException
  {
    _toolBar = null;
    _programBar = null;
    _connectBar = null;
    _roleBar = null;
    _filterBar = null;
    _context = null;
    _locale = null;
    _parent = null;
    _idMap = null;
    _isModified = false;

    setName(ToolbarPreferences.getIdentifier());
    _context = context;
    _parent = dialogClient;
    // The context must be non-null here. initialize() reads the locale from the context again
    // rather than from this field.
    _locale = _context.getLocale();
  }

  public void initialize()
    throws MatrixException
  {
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 6;
    // With gridx fixed at 0 and gridy RELATIVE, each component goes into column 0 below the
    // previous one, which gives a single vertical column of checkboxes.
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridx = 0;
    setLayout(gb);

    // initialize mapping of checkbox object name to integer identifier
    // This is used in apply() to know which identifier is assigned to
    // an interface object
    _idMap = new Vector(5);

    //
    // _toolBar
    //
    _toolBar = new JCheckBox(MatrixDialogStringResource.getString("ToolBar",
						  _context.getLocale()));
    _toolBar.addActionListener(this);
    _toolBar.setName(getIdentifier() + "." + "ToolBar");
    // The template holds only a name and an id, with no value; apply() clones it and fills in the
    // value. The id given here must match the one used for the same box in actionPerformed.
    _idMap.addElement(new Preference(_toolBar.getName(),
                                     null,
				     21));
    gbc.anchor = GridBagConstraints.WEST;
    this.add(_toolBar,gbc);

    //
    // _programBar
    //
    gbc.anchor = GridBagConstraints.WEST;
    _programBar = new JCheckBox(MatrixDialogStringResource.getString("ProgramBar",
						     _context.getLocale()));
    _programBar.addActionListener(this);
    _programBar.setName(getIdentifier() + "." + "ProgramBar");
    _idMap.addElement(new Preference(_programBar.getName(),
                                     null,
				     22));
    this.add(_programBar,gbc);

    //
    // _connectBar
    //
    gbc.anchor = GridBagConstraints.WEST;
    _connectBar = new JCheckBox(MatrixDialogStringResource.getString("ConnectBar",
                                                     _context.getLocale()));
    _connectBar.addActionListener(this);
    _connectBar.setName(getIdentifier() + "." + "ConnectBar");
    _idMap.addElement(new Preference(_connectBar.getName(),
                     null,
      23));
    gbc.anchor = GridBagConstraints.WEST;
    this.add(_connectBar,gbc);

    //
    // _roleBar
    //
    _roleBar = new JCheckBox(MatrixDialogStringResource.getString("RoleBar",
                                                  _context.getLocale()));
    _roleBar.addActionListener(this);
    _roleBar.setName(getIdentifier() + "." + "RoleBar");
    _idMap.addElement(new Preference(_roleBar.getName(),
                     null,
      24));
    gbc.anchor = GridBagConstraints.WEST;
    this.add(_roleBar,gbc);

    //
    // _filterBar
    //
    _filterBar = new JCheckBox(MatrixDialogStringResource.getString("FilterBar",
						    _context.getLocale()));
    _filterBar.addActionListener(this);
    _filterBar.setName(getIdentifier() + "." + "FilterBar");
    _idMap.addElement(new Preference(_filterBar.getName(),
                     null,
      25));
    gbc.anchor = GridBagConstraints.WEST;
    this.add(_filterBar,gbc);
      // A final empty label ends both row and column and has weight 100 against 1 for each
      // checkbox. It therefore takes most of the spare space instead of that space being spread
      // between the checkboxes.
      gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
      gbc.gridheight = GridBagConstraints.REMAINDER; //end row
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 100;
      gbc.weighty = 100;
      gbc.anchor = GridBagConstraints.SOUTH;
      this.add(new JLabel(""), gbc);
  }


  public void load()
    throws MatrixException
  {

    // Load settings from previous session

    Properties properties = _parent.getOriginalProperties();
    // Every box follows the same rule. A stored value is parsed by Boolean's string constructor,
    // which gives true only for "true" in any letter case: "TRUE" selects the box, while "yes" or
    // "1" clears it. A missing key selects the box by default.
    Boolean value = null;

    if (properties.getProperty(_toolBar.getName()) != null) {
      value = new Boolean(properties.getProperty(_toolBar.getName()));
      _toolBar.setSelected(value.booleanValue());
    }
    else
      _toolBar.setSelected(true);

    if (properties.getProperty(_programBar.getName()) != null) {
      value = new Boolean(properties.getProperty(_programBar.getName()));
      _programBar.setSelected(value.booleanValue());
    }
    else
      _programBar.setSelected(true);

    if (properties.getProperty(_connectBar.getName()) != null) {
      value = new Boolean(properties.getProperty(_connectBar.getName()));
      _connectBar.setSelected(value.booleanValue());
    }
    else
      _connectBar.setSelected(true);

    if (properties.getProperty(_roleBar.getName()) != null) {
      value = new Boolean(properties.getProperty(_roleBar.getName()));
      _roleBar.setSelected(value.booleanValue());
    }
    else
      _roleBar.setSelected(true);

    if (properties.getProperty(_filterBar.getName()) != null) {
      value = new Boolean(properties.getProperty(_filterBar.getName()));
      _filterBar.setSelected(value.booleanValue());
    }
    else
      _filterBar.setSelected(true);
  }


  /**
   * Only keys that belong to this panel's checkboxes are considered; mapID returns null for any
   * other key in the new properties, and those keys are skipped. For each remaining key, an event
   * is built when the original set has no value for it or holds a different string. Equal strings
   * produce no event.
   */
  public void apply()
    throws MatrixException
  {

    // Compare settings of preferences that have been set to those
    // preferences previously set.

    Properties originalProperties = _parent.getOriginalProperties();
    Properties newProperties = _parent.getNewProperties();
    Enumeration enums = newProperties.keys();
    while(enums.hasMoreElements()) {
      // The cast assumes every key in the new properties is a String; a key of any other type
      // throws ClassCastException.
      String key = (String)enums.nextElement();
      Preference pref = null;
      if (mapID(key) == null)
	continue;
      else
        pref = mapID(key);

      // A key with no original value counts as a change whatever its new value is, so a first-time
      // "false" for the role box still produces an event.
      if (originalProperties.getProperty(key) == null) {

	// This properties previous did not contain a value
	// Notify the current value

	Preference newPreference = (Preference)pref.clone();
	// The value is set on the object that clone returned, not on the _idMap entry itself.
	newPreference.setValue(newProperties.getProperty(key));
	new SessionPreferencesEvent(this,
				    newPreference.getID(),
				    newPreference);
	continue;

      }

      String origProp = originalProperties.getProperty(key);
      String newProp = newProperties.getProperty(key);
      // origProp cannot be null here because the null case continued above. The comparison is
      // exact, so "True" against "true" counts as a change.
      if (!origProp.equals(newProp)) {

	// Property has changed.
	// Notify the change

	Preference newPreference = (Preference)pref.clone();
	newPreference.setValue(newProp);
	new SessionPreferencesEvent(this,
				    newPreference.getID(),
				    newPreference);
      }
    }
  }


  /**
   * Searches the five templates in order by name and returns the first match, or null when no
   * checkbox has that name. It needs initialize() to have built _idMap.
   */
  protected Preference mapID(String key)
  {
    // Tie a preference back to its interface object by searching
    // for the interface object name. Since the interface object name
    // uniquely identifies its own corresponding integer identifier
    // here, the Preference object integer identifier can be located.

    Preference result = null;
    for (int i = 0; i < _idMap.size(); ++i) {
      Preference pref = (Preference)_idMap.elementAt(i);
      if (pref.getName().equals(key)) {
	result = pref;
	break;
      }
    }
    return result;
  }


  public static String getIdentifier()
  {
    return _identifier;
  }

  public boolean isModified()
  {
    return _isModified;
  }

  public void setModified(boolean flag)
  {
    _isModified = flag;
  }

  /**
   * Writes the clicked box's state into the parent's new properties as "true" or "false" under the
   * box's name. For example, clearing the ToolBar box stores "false" under the identifier followed
   * by ".ToolBar", the same key load() reads.
   */
  public void actionPerformed(ActionEvent event)
  {
    Properties newProperties = _parent.getNewProperties();

    // Each interface object represents one preference; its value is
    // recorded in the new properties and compared in apply().

    // Which interface object is generating this method?

    Object source = event.getSource();
    if (source == _toolBar) {
      new Preference(_toolBar.getName(),
					  new Boolean(_toolBar.isSelected()),
					  21);
      Boolean value = new Boolean(_toolBar.isSelected());
      newProperties.put(_toolBar.getName(), value.toString());
      // The flag stays true even if the box is clicked back to its original state. apply()
      // compares values, so that case produces no event.
      setModified(true);
    }
    else if (source == _programBar) {
      new Preference(_programBar.getName(),
					  new Boolean(_programBar.isSelected()),
					  22);
      Boolean value = new Boolean(_programBar.isSelected());
      newProperties.put(_programBar.getName(), value.toString());
      setModified(true);
    }
    else if (source == _connectBar) {
      new Preference(_connectBar.getName(),
					  new Boolean(_connectBar.isSelected()),
					  23);
      Boolean value = new Boolean(_connectBar.isSelected());
      newProperties.put(_connectBar.getName(), value.toString());
      setModified(true);
    }
    else if (source == _roleBar) {
      new Preference(_roleBar.getName(),
					  new Boolean(_roleBar.isSelected()),
					  24);
      Boolean value = new Boolean(_roleBar.isSelected());
      newProperties.put(_roleBar.getName(), value.toString());
      setModified(true);
    }
    else if (source == _filterBar) {
      new Preference(_filterBar.getName(),
					  new Boolean(_filterBar.isSelected()),
					  25);
      Boolean value = new Boolean(_filterBar.isSelected());
      newProperties.put(_filterBar.getName(), value.toString());
      setModified(true);
    }
  }

};

/*
 * A Swing panel for the check-in, check-out, warn-on and file-path session settings, laid out with
 * GridBagLayout. Each control gets a name built from the class identifier, a section label and a
 * key, and that name serves both as its property key and as the name of a Preference template in
 * _idMap. The constructor only stores the context and the owning dialog; initialize() must run
 * next, because load(), apply() and the listeners all use the controls it creates. load() copies
 * the dialog's original properties into the controls, and the listeners write each edit as a
 * string into the dialog's new properties and set the modified flag. apply() then compares new
 * against original values and builds a SessionPreferencesEvent for each key that is in _idMap and
 * is new or changed.
 */
package matrix.matrix;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import matrix.common.NamePatternComboBox;
import matrix.db.Context;
import matrix.db.SessionPreferencesEvent;
import matrix.resource.FileGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;

public class FilePreferences extends JPanel
    implements ActionListener,ItemListener,Preferences,DocumentListener
{
    /**
     * Prefix for the panel name, for every control name and so for every property key this panel
     * reads or writes.
     */
    static final String                  _identifier  = 
        "matrix.matrix.FilePreferences";
    
    protected JRadioButton               _ciButton1   = null;   
    protected JCheckBox                  _ciButton2   = null;   
    protected JCheckBox                  _ciButton3   = null;   
    protected JCheckBox                  _ciButton4   = null;   
    protected JCheckBox                  _ciButton5   = null;   
    protected JCheckBox                  _coButton1   = null;   
    protected JCheckBox                  _coButton2   = null;   
    protected JCheckBox                  _coButton3   = null;   
    protected JCheckBox                  _hrButton    = null;   
    protected JButton                    _chooserButton    = null;  
    protected NamePatternComboBox                  _comboText    = null;  
    protected JTextField                 _text        = null;
    protected Context                    _context     = null;
    protected Locale                     _locale      = null;
    protected SessionPreferencesDialog   _parent      = null;
    /**
     * Preference templates, one per stored control, filled by initialize(); apply() finds entries
     * here by control name and clones them, and it stays null until initialize() runs.
     */
    protected Vector                     _idMap       = null;
    /**
     * Set to true by every listener branch that stores a value; within this class only
     * setModified() can clear it again.
     */
    public    boolean                    _isModified  = false;
    
    /**
     * Creates no components, so the panel is empty and its control fields are null until
     * initialize() is called.
     */
    public FilePreferences(Context context,SessionPreferencesDialog dialogClient)
        throws MatrixException
    {
        setName(FilePreferences.getIdentifier());
        _context = context;
        _parent = dialogClient;
        _locale = _context.getLocale();
    }
    
    /**
     * Builds the rows in a fixed order: each row is a section label, its controls one cell each,
     * then an invisible filler label that ends the row. Calling it a second time would add a
     * second set of controls and append duplicate entries to _idMap.
     */
    public void initialize() throws MatrixException
    {
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gb);
        // These settings stay in effect for every add() below unless a later line changes them.
        gbc.insets = new Insets(2,2,2,2);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        
        _idMap = new Vector(10);

        // CheckIn components.
        JLabel ciLabel = new JLabel(
            MatrixDialogStringResource.getString("Checkin",_context.getLocale()));
        // Names nest, so this label is "matrix.matrix.FilePreferences.Checkin" and a control such
        // as the append box becomes "matrix.matrix.FilePreferences.Checkin.AppendFiles", the exact
        // key load() and the listeners use.
        ciLabel.setName(getIdentifier()+"."+"Checkin");
        add(ciLabel,gbc);
        _ciButton1 = new JRadioButton(MatrixDialogStringResource.getString(
            "ReplaceObjects",_context.getLocale()));
        // The first two check-in controls use an ItemListener, which also fires when setSelected()
        // changes the state from code, so load() can write their values into the new properties;
        // the other boxes use ActionListener, which only reacts to user clicks.
        _ciButton1.addItemListener(this);
        _ciButton1.setName(ciLabel.getName()+"."+"ReplaceObjects");
        // The value starts as null and apply() fills it in on a clone; the number is the same one
        // the matching listener branch passes for this control.
        _idMap.addElement(new Preference(_ciButton1.getName(),
            null,12));
        
        _ciButton2 = new JCheckBox(MatrixDialogStringResource.getString(
            "AppendFiles",_context.getLocale()));
        _ciButton2.addItemListener(this);
        _ciButton2.setName(ciLabel.getName()+"."+"AppendFiles");
        _idMap.addElement(new Preference(_ciButton2.getName(),
            null,13));
        add(_ciButton2,gbc);
        _ciButton3 = new JCheckBox(MatrixDialogStringResource.getString(
            "ConfirmFileReplace",_context.getLocale()));
        _ciButton3.addActionListener(this);
        _ciButton3.setName(ciLabel.getName()+"."+"ConfirmFileReplace");
        _idMap.addElement(new Preference(_ciButton3.getName(),
            null,11));
        add(_ciButton3,gbc);
        _ciButton4 = new JCheckBox(MatrixDialogStringResource.getString(
            "UnlockObject",_context.getLocale()));
        _ciButton4.addActionListener(this);
        _ciButton4.setName(ciLabel.getName()+"."+"UnlockObject");
        _idMap.addElement(new Preference(_ciButton4.getName(),
            null,14));
        add(_ciButton4,gbc);
        _ciButton5 = new JCheckBox(MatrixDialogStringResource.getString(
            "DeleteFiles",_context.getLocale()));
        _ciButton5.addActionListener(this);
        _ciButton5.setName(ciLabel.getName()+"."+"DeleteFiles");
        _idMap.addElement(new Preference(_ciButton5.getName(),
            null,15));
        add(_ciButton5,gbc);
        // A filler with REMAINDER width and horizontal fill closes the row and takes up the spare
        // width, so the controls stay packed to the left.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(),gbc);
        
        // CheckOut components.
        gbc.fill = GridBagConstraints.NONE;
        // The width is immediately reset to a single cell for the section label and each control
        // of this row.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        JLabel coLabel = new JLabel(
            MatrixDialogStringResource.getString("Checkout",_context.getLocale()));
        coLabel.setName(getIdentifier()+"."+"Checkout");
        add(coLabel,gbc);
		_coButton1 = new JCheckBox(MatrixDialogStringResource.getString(
            "ConfirmFileOverWrite",_context.getLocale()));
        _coButton1.addActionListener(this);
        _coButton1.setName(coLabel.getName()+"."+"ConfirmFileOverWrite");
        _idMap.addElement(new Preference(_coButton1.getName(),
            null,16));
        add(_coButton1,gbc);
        _coButton2 = new JCheckBox(MatrixDialogStringResource.getString(
            "LockObject",_context.getLocale()));
        _coButton2.addActionListener(this);
        _coButton2.setName(coLabel.getName()+"."+"LockObject");
        _idMap.addElement(new Preference(_coButton2.getName(),
            null,17));
        add(_coButton2,gbc);
        _coButton3 = new JCheckBox(MatrixDialogStringResource.getString(
            "OverWriteExistingFile",_context.getLocale()));
        _coButton3.addActionListener(this);
        _coButton3.setName(coLabel.getName()+"."+"OverWriteExistingFile");
        _idMap.addElement(new Preference(_coButton3.getName(),
            null,18));
        add(_coButton3,gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(),gbc);
        
		// WarnOn components.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        JLabel wLabel = new JLabel(
            MatrixDialogStringResource.getString("WarnOn",_context.getLocale()));
        wLabel.setName(getIdentifier()+"."+"WarnOn");
        add(wLabel,gbc);
		_hrButton = new JCheckBox(MatrixDialogStringResource.getString(
            "HigherRevision",_context.getLocale()));
        _hrButton.addActionListener(this);
        _hrButton.setName(wLabel.getName()+"."+"HigherRevision");
        _idMap.addElement(new Preference(_hrButton.getName(),
            null,19));
        add(_hrButton,gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(),gbc);
        
        // File Path.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        JLabel fLabel = new JLabel(MatrixDialogStringResource.getString(
            "FilePath",_context.getLocale()));
        fLabel.setName(getIdentifier()+"."+"FilePath");
        add(fLabel,gbc);
        _text = new JTextField();
        _text.getDocument().addDocumentListener(this);
        _text.setName(fLabel.getName()+"."+"FilePath");
        // The text field's name ends in "FilePath.FilePath", the same key the chooser button looks
        // up in the context properties.
        _idMap.addElement(new Preference(_text.getName(),null,20));
        // The path field spans four cells and fills them, so it gets more room than a single
        // checkbox.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 4;
        add(_text,gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        _chooserButton = new JButton();
        _chooserButton.addActionListener(this);
        // The chooser button has an icon but no text; the localized tooltip is the only label a
        // user sees.
        _chooserButton.setIcon(ImageCache.getImageIcon(new FileGIFResource()));
        _chooserButton.setToolTipText(
            MatrixDialogStringResource.getString("Directories",_context.getLocale()));
        add(_chooserButton,gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(),gbc);
        
        // add filler component when some of the components are not displayed.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        // The last filler takes all leftover vertical space (weighty 1.0), which keeps the rows
        // above it at the top of the panel.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(),gbc);
    }

    /**
     * Reads only the dialog's original properties. new Boolean(String) is true only for "true" in
     * any letter case, and a missing key leaves a box unselected. setSelected() on the two
     * item-listened boxes fires itemStateChanged when the state changes, and setting the path text
     * fires the document listener, so loading can already add entries to the new properties and
     * set the modified flag.
     */
    public void load() throws MatrixException
    {
        Properties properties = _parent.getOriginalProperties();
        Boolean value = null;
        boolean forceFileModes = false;

        // When this key is "true", the append, unlock and lock boxes are disabled; when it is
        // absent or any other value, they stay enabled.
        if(properties.getProperty(FilePreferences.getIdentifier()+".ForceFileModes")!=null)
        {
            value = new Boolean(properties.getProperty(
                FilePreferences.getIdentifier()+".ForceFileModes"));
            forceFileModes = value.booleanValue();
        } 

        if(properties.getProperty(_ciButton2.getName())!=null)
        {
            // A stored "TRUE" selects the box and "yes" clears it, because only "true" in some
            // case parses as true.
            value = new Boolean(properties.getProperty(_ciButton2.getName()));
            _ciButton2.setSelected(value.booleanValue());
        } else {
            _ciButton2.setSelected(false);
        }
        _ciButton2.setEnabled(!forceFileModes);

        if(properties.getProperty(_ciButton3.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_ciButton3.getName()));
            _ciButton3.setSelected(value.booleanValue());
        } else {
            _ciButton3.setSelected(false);
        }

        if(properties.getProperty(_ciButton4.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_ciButton4.getName()));
            _ciButton4.setSelected(value.booleanValue());
        } else {
            _ciButton4.setSelected(false);
        }
        _ciButton4.setEnabled(!forceFileModes);
        
        if(properties.getProperty(_ciButton5.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_ciButton5.getName()));
            _ciButton5.setSelected(value.booleanValue());
        } else {
            _ciButton5.setSelected(false);
        }
        
        if(properties.getProperty(_coButton1.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_coButton1.getName()));
            _coButton1.setSelected(value.booleanValue());
        } else {
            _coButton1.setSelected(false);
        }

        if(properties.getProperty(_coButton2.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_coButton2.getName()));
            _coButton2.setSelected(value.booleanValue());
        } else {
            _coButton2.setSelected(false);
        }
        _coButton2.setEnabled(!forceFileModes);
        
        if(properties.getProperty(_coButton3.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_coButton3.getName()));
            _coButton3.setSelected(value.booleanValue());
        } else {
            _coButton3.setSelected(false);
        }

		if(properties.getProperty(_hrButton.getName())!=null)
        {
            value = new Boolean(properties.getProperty(_hrButton.getName()));
            _hrButton.setSelected(value.booleanValue());
        } else {
            _hrButton.setSelected(false);
        }

        // Unlike the checkboxes, a missing path leaves the field's current text in place instead
        // of clearing it.
        if(properties.getProperty(_text.getName())!=null)
        {
            String text = new String(properties.getProperty(_text.getName()));
            _text.setText(text);
        }

    }
    
    /**
     * Walks every key in the new properties, including keys that belong to other panels, and turns
     * each new or changed key of this panel into a SessionPreferencesEvent carrying a clone of the
     * matching template with its string value set.
     */
    public void apply() throws MatrixException
    {
        Properties originalProperties = _parent.getOriginalProperties();
        Properties newProperties = _parent.getNewProperties();
        Enumeration enums = newProperties.keys();
        String key = null;
        Preference pref = null;
        Preference newPreference = null;
        while(enums.hasMoreElements())
        {
            key = (String) enums.nextElement();
            pref = null;
            // Keys with no template, such as the ForceFileModes key or another panel's settings,
            // are skipped.
            if (mapID(key)==null) { 
                continue;
            }
            pref = mapID(key);

            // Only new or changed preferences are propagated.
            if (originalProperties.getProperty(key)==null)
            {
                // A key missing from the original properties counts as changed. The template is
                // cloned so that its own value stays null for the next apply().
                newPreference = (Preference)pref.clone();
                newPreference.setValue(newProperties.getProperty(key));
                new SessionPreferencesEvent(this,newPreference.getID(),newPreference); 
                continue;
            }
            String origProp = originalProperties.getProperty(key);
            String newProp = newProperties.getProperty(key);
            // Plain string comparison, so "True" against "true" counts as a change, while an equal
            // string raises no event.
            if (!origProp.equals(newProp))
            {
                newPreference = (Preference)pref.clone();
                newPreference.setValue(newProp);
                new SessionPreferencesEvent(this,newPreference.getID(),newPreference); 
            }
        }
    }
    
    /**
     * Linear search that returns the first template whose name equals the key, or null when none
     * does; _idMap must already be filled by initialize().
     */
    protected Preference mapID(String key)
    {
        Preference result = null;
        for(int i=0;i<_idMap.size();i++)
        {
            Preference pref = (Preference) _idMap.elementAt(i);
            if(pref.getName().equals(key))
            {
                result = pref;
                break;
            }
        }
        return result;
    }
    
    public static String getIdentifier() {return _identifier;}
    /**
     * Reports the flag that the listeners set.
     */
    public boolean isModified() {return _isModified;}
    public void setModified(boolean flag) {_isModified = flag;}

	/**
	 * Handles the action-listened boxes, the chooser button and the text field. Each checkbox
	 * branch stores "true" or "false" under that box's name in the dialog's new properties.
	 */
	public void actionPerformed(ActionEvent event)
    {
        Properties newProperties = _parent.getNewProperties();
        
        Object source = event.getSource();

		// This test stands apart from the else-if chain below, but because an event has only one
		// source, at most one branch of the method runs per event.
		if(source==_ciButton3)
        {
            new Preference(_ciButton3.getName(),new Boolean(_ciButton3.isSelected()),
			11);
            Boolean value = new Boolean(_ciButton3.isSelected());
            newProperties.put(_ciButton3.getName(),value.toString());
            setModified(true);
        }

        if(source==_ciButton4)
        {
            new Preference(_ciButton4.getName(),new Boolean(_ciButton4.isSelected()),
			14);
            Boolean value = new Boolean(_ciButton4.isSelected());
            newProperties.put(_ciButton4.getName(),value.toString());
            setModified(true);
        } else if(source==_ciButton5)
        {
            new Preference(_ciButton5.getName(),new Boolean(_ciButton5.isSelected()),
			15);
            Boolean value = new Boolean(_ciButton5.isSelected());
            newProperties.put(_ciButton5.getName(),value.toString());
            setModified(true);
        } else if(source==_coButton1)
        {
            new Preference(_coButton1.getName(),new Boolean(_coButton1.isSelected()),
			16);
            Boolean value = new Boolean(_coButton1.isSelected());
            newProperties.put(_coButton1.getName(),value.toString());
            setModified(true);
        } else if(source==_coButton2)
        {
            new Preference(_coButton2.getName(),new Boolean(_coButton2.isSelected()),
			17);
            Boolean value = new Boolean(_coButton2.isSelected());
            newProperties.put(_coButton2.getName(),value.toString());
            setModified(true);
        } else if(source==_coButton3)
        {
            new Preference(_coButton3.getName(),new Boolean(_coButton3.isSelected()),
			18);
            Boolean value = new Boolean(_coButton3.isSelected());
            newProperties.put(_coButton3.getName(),value.toString());
            setModified(true);
        } else if(source==_hrButton)
        {
            new Preference(_hrButton.getName(),new Boolean(_hrButton.isSelected()),
			19);
            Boolean value = new Boolean(_hrButton.isSelected());
            newProperties.put(_hrButton.getName(),value.toString());
            setModified(true);
        } else if(source==_chooserButton)
        {
            // A modal AWT load dialog owned by the preferences dialog; show() blocks until the
            // user closes it.
            java.awt.FileDialog dialog = new java.awt.FileDialog(_parent,
                MatrixDialogStringResource.getString("ChooseDirectory",_context.getLocale()),
                java.awt.FileDialog.LOAD);
            // The starting directory comes from the context's properties, not from the dialog's
            // original or new properties, so it shows the path that was last saved rather than an
            // unapplied edit.
            Properties props = _context.getProperties();
            if (props.getProperty(FilePreferences.getIdentifier()+".FilePath.FilePath")!=null)
            {
                String path = props.getProperty(
                    FilePreferences.getIdentifier()+".FilePath.FilePath");
                dialog.setDirectory(path);
             }            
            // A placeholder file name is set because the dialog selects files; only the chosen
            // directory is read afterwards.
            dialog.setFile("Ignored.By.Matrix");
            dialog.show();
            // Setting the text fires the document listener, which records the chosen directory in
            // the new properties.
            if(dialog.getDirectory()!=null) {
                _text.setText(dialog.getDirectory());
            }
        } else if (source == _text)
        {
            new Preference(_text.getName(),new String(_text.getText()),
            20);
            if(_text.getText().length()>0)
            {
                String text = new String(_text.getText());
                newProperties.put(_text.getName(),text);
                setModified(true);
            }
        }
    }
    
    /**
     * ItemListener fires on both selection and deselection, so the stored string always matches
     * the box's current state.
     */
    public void itemStateChanged(ItemEvent event)
    {
        Properties newProperties = _parent.getNewProperties();
        Object source = event.getSource();
        
        if(source == _ciButton1)
        {
            new Preference(_ciButton1.getName(),new Boolean(_ciButton1.isSelected()),
			12);
            Boolean value = new Boolean(_ciButton1.isSelected());
            newProperties.put(_ciButton1.getName(),value.toString());
            setModified(true);
        } else if(source==_ciButton2)
        {
            new Preference(_ciButton2.getName(),new Boolean(_ciButton2.isSelected()),
			13);
            Boolean value = new Boolean(_ciButton2.isSelected());
            newProperties.put(_ciButton2.getName(),value.toString());
            setModified(true);
        } else if(source==_text)
        {
            new Preference(_text.getName(),new String(_text.getText()),
            20);
            if(_text.getText().length()>0)
            {
                String text = new String(_text.getText());
                newProperties.put(_text.getName(),text);
                setModified(true);
            }
        }
    }
    
    /**
     * Goes through the field's document, so a non-empty text is also recorded in the new
     * properties and marks the panel modified.
     */
    public void setText(String text) {_text.setText(text);}

	/**
	 * Runs on each insertion and removal. The whole current text replaces the stored path, and empty text is
	 * skipped.
	 */
	public void insertUpdate(DocumentEvent event)
    {
        Properties newProperties = _parent.getNewProperties();
        Document d = event.getDocument();
        // Only the path field's document is listened to here; events from any other document are
        // ignored.
        if(d == _text.getDocument())
        {
            new Preference(_text.getName(),new String(_text.getText()),
            20);
            if(_text.getText().length()>0)
            {
                String text = new String(_text.getText());
                newProperties.put(_text.getName(),text);
                setModified(true);
            }
        }
    }
    /**
     * Attribute changes do not alter the text, so they leave the stored path unchanged.
     */
    public void changedUpdate(DocumentEvent event) {}
    /**
     * Removal shares the insert logic. For example, selecting and deleting the whole path gives
     * empty text, which is skipped, so the last non-empty value stays in the new properties.
     */
    public void removeUpdate(DocumentEvent event) {insertUpdate(event);}
}

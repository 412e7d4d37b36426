package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.Attribute;
import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.AttributeType;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectAttributes;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.LockedGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;

/**
 * The <code>AttributesDialog</code> class implements a dialog 
 * for the attributes of a <code>BusinessObject</code>.  Attributes
 * which declare choices are shown as editable combo boxes.
 */
public class AttributesDialog extends CommonDialog {

    /**
     * The string identifier for the AttributesDialog Class
     */
    static final String _identifier = 
        "matrix.matrix.AttributesDialog";

    /**
     * Reference to the <code>BusinessObject</code> whose attributes
     * are to be modified.
     */
    private BusinessObject _object;

    /**
     * The <code>Hashtable</code> for the attribute/field pairs.  The
     * keys are the <code>Attribute</code> objects as loaded.
     * The values of the hash table are the text fields / combo boxes
     * for the attribute which are used to modify the value of the attribute.
     */
    private Hashtable _attributeFields = new Hashtable();

    /**
     * The <code>AttributeList</code> of the <code>BusinessObject</code>
     * to be modified.
     */
    private AttributeList _attributeList;

    /**
     * Text area where the user supplies the description of the
     * <code>BusinessObject</code>.
     */
    private JTextArea _descriptionField; 

    /**
     * Local copy of the original description of the <code>BusinessObject</code>.
     */
    private String _description; 

    /**
     * The <code>ImageCanvas</code> which shows the locked image
     * if the <code>BusinessObject</code> is locked.
     */
    private ImageCanvas _lockedIndicator;

    /**
     * The top panel of the dialog which exists above the center panel
     * where the attributes are displayed.  This panel provides
     * a fixed element above the scrolling center panel.  On each load,
     * this panel is created, added to the content pane of the dialog
     * and filled with the description.  During reload, this panel is
     * removed.
     * 
     * @see AttributesDialog#load
     * @see AttributesDialog#reload
     */
    private JPanel _topPanel;

    /**
     * The panel of the dialog which holds the center panel plus a label
     * which is added to the cell to allow the center panel to anchor north.
     *
     * @see AttributesDialog#load
     * @see AttributesDialog#reload
     */
    private JPanel _attributesPanel;

    /**
     * The center panel of the dialog which contains the labels and fields
     * for the attributes.  During reload, the center panel is cleared of all 
     * elements.
     * 
     * @see AttributesDialog#load
     * @see AttributesDialog#reload
     */
    private JPanel _centerPanel;

    /**
     * The <code>JScrollPane</code> which serves as the scroller for 
     * the center panel.
     */
    private JScrollPane _scroller;

    /**
     * Constructor for <code>AttributesDialog</code>.
     *
     * @param context the user's context
     * @param client the parent <code>DialogClient</code>
     * @param object the <code>BusinessObject</code> whose attributes
     * are to be edited.
     * @exception IllegalArgumentException if parameter illegal
     * @exception matrix.util.MatrixException in case the object cannot
     * be created
     * @see matrix.db.Context
     * @see matrix.vui.DialogClient
     * @see matrix.db.BusinessObject
     * @see matrix.util.MatrixException
     */
    public AttributesDialog(
        Context context, 
        DialogClient client, 
        BusinessObject object) throws MatrixException, IllegalArgumentException {

        super(context, client);
        setName(_identifier);

        // The null check has to come after super(), which must be the first statement, so the base
        // dialog already exists when this exception is thrown.
        if (object == null) {
            throw new IllegalArgumentException(
                getClass().toString() + " null BusinessObject in constructor");
        }

        _object = object;

        setTitle(StringResource.format(
            MatrixDialogStringResource.getString(
                "AttributesDialog", getContext().getLocale()), 
                    "type", _object.getTypeName(), 
                    "name", _object.getName(),
                    "revision", _object.getRevision()));

        getContentPane().setLayout(new BorderLayout());

        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        _lockedIndicator = new ImageCanvas(
            (Image)ImageCache.getImage(
            new LockedGIFResource()));
        gbBottom.setConstraints(_lockedIndicator, gbcBottom);
        bottomPanel.add(_lockedIndicator);

        _messageField = new JTextField(
            MatrixMessageStringResource.getString(
                "Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        bottomPanel.add(_messageField);

        _okButton = new JButton(
            MatrixDialogStringResource.getString(
                "ModifyButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        bottomPanel.add(_okButton);

        _cancelButton = new JButton(
            MatrixDialogStringResource.getString(
                "CloseButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);

        // A failed load dismisses the dialog and rethrows the exception. The instance listener is
        // registered only further down, after load has succeeded.
        try {
            load();
        } catch (MatrixException ex) {
            dismiss();
            throw ex;
        }
   
        pack();
        doLayout();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog takes its preferred width and three quarters of the screen height; on a
        // screen 1080 pixels high that is 810 pixels.
        screen.height = screen.height * 3 / 4;
        setSize(getPreferredSize().width, screen.height);
        setVisible(true);
        _descriptionField.requestFocus();

        getContext().getInstanceSupport().addInstanceListener(this);

        return;
    }

    /**
     * The <i>load</i> method builds the content pane elements for 
     * the <code>BusinessObject</code> from its description and attributes.
     *
     * @exception matrix.util.MatrixException if the attributes cannot be loaded
     */
    public void load() throws MatrixException {

        Cursor savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.NORTHWEST; 

        _topPanel = new JPanel();
        _topPanel.setLayout(gb);
        getContentPane().add("North", _topPanel);

        _attributesPanel = new JPanel();
        _attributesPanel.setLayout(new BorderLayout());

        _centerPanel = new JPanel();
        // The attribute rows sit at the North of a BorderLayout with an empty label in the Center.
        // When the scroller is taller than the rows, the spare space goes to the label and the
        // rows stay at the top.
        _attributesPanel.add("North", _centerPanel);
        _attributesPanel.add("Center", new JLabel());

        GridBagLayout gbCenter = new GridBagLayout();
        GridBagConstraints gbcCenter = new GridBagConstraints();
        gbcCenter.insets = new Insets(2, 2, 2, 2);
        gbcCenter.anchor = GridBagConstraints.NORTHWEST; 
        _centerPanel.setLayout(gbCenter);

        _scroller = new JScrollPane(_attributesPanel,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
        // Each step of the vertical scroll bar moves 30 pixels.
        _scroller.getVerticalScrollBar().setUnitIncrement(30);
        getContentPane().add("Center", _scroller);

        try {

            getContext().connect();
            _object.open(getContext(), false);
 
            BusinessObjectAttributes attrs = _object.getAttributes(getContext());

            if (attrs.isLocked()) {
                _lockedIndicator.setImage(
                    (Image)ImageCache.getImage(new LockedGIFResource()));
            } else {
                _lockedIndicator.setImage(null);
            }

            _description = new String(attrs.getDescription());
            JLabel label = new JLabel(
                    MatrixDialogStringResource.getString(
                        "Description", getContext().getLocale()));
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.NONE;
            gb.setConstraints(label, gbc);
            _topPanel.add(label);
            
            _descriptionField = new JTextArea(_description, 10, 0);
            _descriptionField.setLineWrap(true);
            _descriptionField.setWrapStyleWord(true);
            _descriptionField.addKeyListener(this);
            JScrollPane pane = new JScrollPane(_descriptionField, 
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            gb.setConstraints(pane, gbc);
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.NONE;
            _topPanel.add(pane);

            /* load the object's attributes into the grid */
            AttributeList list = attrs.getAttributes();
            AttributeItr itr = new AttributeItr(list);
            while (itr.next()) {
                Attribute attribute = itr.obj();
                label = new JLabel(attribute.getName());
                gbcCenter.gridwidth = GridBagConstraints.RELATIVE;
                gbCenter.setConstraints(label, gbcCenter);
                _centerPanel.add(label);

                Component field;
                Component viewField;
                // Choices are sorted and blank entries are dropped. The box is editable so that a
                // current value that is not among the choices can still be shown and changed.
                if (attribute.hasChoices()) {
                    StringList slist = attribute.getChoices();
                    slist.sort();
                    StringList choices = new StringList(slist.size());
                    StringItr choiceItr = new StringItr(slist);
                    while(choiceItr.next()) {
                        if (!(choiceItr.obj().trim().equals(""))) {
                            choices.addElement(choiceItr.obj());
                        }
                    }
                    JComboBox comboField = new JComboBox(choices);
                    comboField.setName(attribute.getName());
                    comboField.setEditable(true);
                    comboField.setMaximumRowCount(8);
                    comboField.setSelectedItem(attribute.getValue());
                    field = comboField;
                    viewField = comboField;
                } else if (attribute.isMultiLine()) {
                    JTextArea area = 
                        new JTextArea(attribute.getValue(), 5, 0);
                    area.setLineWrap(true);
                    area.setWrapStyleWord(true);
                    JScrollPane multi = new JScrollPane(area, 
                        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                    // For multi-line attributes, the text area is kept as the field that enter
                    // reads back, while its scroll pane is what goes into the grid.
                    field = area;
                    viewField = multi;
                } else {
                    JTextField textField = new JTextField();
                    textField.setText(attribute.getValue());
                    field = textField;
                    viewField = textField;
                }
                gbcCenter.weightx = 1.0;
                gbcCenter.fill = GridBagConstraints.HORIZONTAL;
                gbcCenter.gridwidth = GridBagConstraints.REMAINDER;
                gbCenter.setConstraints(viewField, gbcCenter);
                gbcCenter.gridwidth = GridBagConstraints.RELATIVE;
                gbcCenter.weightx = 0.0;
                gbcCenter.fill = GridBagConstraints.NONE;
                _centerPanel.add(viewField);
                field.addKeyListener(this);
                // Keys are the Attribute objects as loaded, so enter compares against the loaded
                // value, not against the value now stored.
                _attributeFields.put(attribute, field);
            }  

        } catch (MatrixException ex) {
            // The load message is added to the exception and the exception is rethrown. The
            // constructor then dismisses the dialog, while reload only shows the error.
            ex.addMessage(
                MatrixErrorStringResource.getString(
                    "CantLoadAttributeTypes", getContext().getLocale()));
            throw ex;
        } finally {
            setCursor(savedCursor);
            try {
                try {
                    _object.close(getContext());
                } finally {
                    getContext().disconnect();
                }
            } catch (MatrixException ex) {
                ; /* ignore any exception here */
            }
        }

        return;
    }

    /**
     * The <i>enter</i> method gathers the data displayed in the
     * dialog and sends it to the user context for modification.
     */
    public void enter() {

        message(StringResource.format(
            MatrixMessageStringResource.getString(
                "ModifyingAttributesOf", getContext().getLocale()), 
                    "type", _object.getTypeName(), 
                    "name", _object.getName(),
                    "revision", _object.getRevision()));

        Cursor savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        boolean doLiveUpdate = true;
        BusinessObjectList oldObject = new BusinessObjectList();
        // A separate BusinessObject built from _object before any change is kept as the old state
        // for the InstanceChangedEvent fired below.
        oldObject.addElement(new BusinessObject(_object));

        AttributeList attributeList = new AttributeList();
        Enumeration attributes = _attributeFields.keys();
        while (attributes.hasMoreElements()) {
            Attribute attribute = (Attribute) attributes.nextElement();
            Component field = (Component) _attributeFields.get(attribute);
            String newValue;
            if (field instanceof JTextField) {
                newValue = ((JTextField)field).getText().trim();
            } else if (field instanceof JTextArea) {
                newValue = ((JTextArea)field).getText().trim();
            } else if (field instanceof JComboBox) {
                // The combo box is editable, so the selected item may be text the user typed
                // rather than one of the listed choices.
                newValue = 
                    ((String)((JComboBox)field).getSelectedItem()).trim();
            } else {
                newValue = null;
            }
            // Only attributes whose trimmed field value differs from the loaded value are sent, so
            // an untouched dialog sends no attributes. The map is a Hashtable, so the list order
            // is not the order of the rows on screen.
            if (!attribute.getValue().equals(newValue)) {
                attributeList.addElement(new Attribute(
                    new AttributeType(attribute.getName()), newValue));
            }
        }

        try {

            getContext().connect();
            _object.open(getContext());

            // The description is compared with the copy taken at load time, and update is called
            // only when it changed. Unlike attribute values, the description text is not trimmed.
            if (!_description.equals(_descriptionField.getText())) {
                _object.setDescription(getContext(), _descriptionField.getText());
                _object.update(getContext());
            }

            if (!attributeList.isEmpty()) {
                _object.setAttributes(getContext(), attributeList);
            }

            _object.close(getContext());
            getContext().disconnect();

            // super.enter is reached only when every write above has succeeded.
            super.enter();

        } catch (MatrixException ex) {
            doLiveUpdate = false;
            try {
                _object.close(getContext());
                getContext().disconnect();
            } catch (MatrixException closeEx) {
                ; /* ignore any exception here */
            }
            ex.addMessage(
                StringResource.format(
                    MatrixErrorStringResource.getString(
                        "CantModifyAttributes", getContext().getLocale()), 
                            "type", _object.getTypeName(), 
                            "name", _object.getName(),
                            "revision", _object.getRevision()));
            error(ex);
        } finally {
            message(MatrixMessageStringResource.getString(
                "Ready", getContext().getLocale()));
            setCursor(savedCursor);
        }

        // The change event is fired only after a successful write. instanceChanged in this class
        // skips it because its source is this dialog.
        if (doLiveUpdate) {
            BusinessObjectList newObject = new BusinessObjectList();
            newObject.addElement(_object);
            getContext().getInstanceSupport().fireInstanceChanged(
                new InstanceChangedEvent(this, oldObject, newObject));
        }

    }

    /**
     * The <i>dismiss</i> method disposes of this dialog after releasing
     * a callback context and removing this dialog as instance listener.
     */
    public void dismiss() {

        // Under a callback context, the reference count is decremented once here, when the dialog
        // is dismissed.
        if (getContext().isCallbackContext()) {
            getContext().decrementReferenceCount();
        }

        getContext().getInstanceSupport().removeInstanceListener(this);

        super.dismiss();
    }

    /**
     * The <i>reload</i> method reloads the content of the <code>AttributesDialog</code> clearing
     * all panels and re-reading the data from the database.
     *
     * @see AttributesDialog#load
     */
    public void reload() {

        // load adds a new top panel and a new scroller every time, so the old ones must be taken
        // out of the content pane first or they would stay in it beside the new ones.
        _topPanel.removeAll();
        getContentPane().remove(_topPanel);

        _centerPanel.removeAll();
        _attributeFields.clear();

        if (_attributesPanel != null) {
            _attributesPanel.removeAll();
        }

        if (_scroller != null) {
            _scroller.removeAll();
            getContentPane().remove(_scroller);
        }

        _topPanel = null;
        _centerPanel = null;
        _attributesPanel = null;
        _scroller = null;

        try {
            load();
        } catch (MatrixException ex) {
            error(ex);
        }

        pack();
    }

    /**
     * The <i>instanceDeleted</i> method handles notification that business object 
     * instances have been deleted.   This particular method looks for the instances
     * which have been deleted and dismisses the dialog if any of them is the 
     * <code>BusinessObject</code> associated with this dialog instance.
     *
     * @param event A description of the instances which have been deleted.
     * @see matrix.db.InstanceDeletedEvent
     */
    public void instanceDeleted(InstanceDeletedEvent event) {

        Vector objects = event.getDeletedInstance();
        Enumeration e = objects.elements();
        while (e.hasMoreElements()) {
            Object object = e.nextElement();
            // Deleted instances are matched with equals. The first match dismisses the dialog and
            // the loop ends, so dismiss runs once.
            if ((object instanceof BusinessObject)
                && _object.equals((BusinessObject)object)) {
                dismiss();
                break;
            }
        }
    }

    /**
     * The <i>instanceChanged</i> method handles notification that business object 
     * instances have changed.  This particular method searches for changes to the
     * business object shown in this dialog and reloads the dialog when it
     * has been changed by another source.
     *
     * @param event A description of the instances which has changed.
     * @see matrix.db.InstanceChangedEvent
     */
    public void instanceChanged(InstanceChangedEvent event) {

        // Events fired by this dialog's own enter are ignored, since its fields already show the
        // values just written.
        if (event.getSource() == this) {
            return; 
        }

        Vector newObjects = event.getNewInstance();
        Vector oldObjects = event.getOldInstance();

        if (!(newObjects instanceof BusinessObjectList)) {
            return;
        }

        if (!(oldObjects instanceof BusinessObjectList)) {
            return;
        }

        Enumeration eNew = newObjects.elements();
        Enumeration eOld = oldObjects.elements();

        // Old and new lists are paired by position, so entry i of one must describe the same
        // object as entry i of the other. Pairing stops at the end of the shorter list, pairs with
        // a null are skipped, and only the first match by object id is handled.
        while (eNew.hasMoreElements() && eOld.hasMoreElements()) {

            Object eNewObject = eNew.nextElement();
            Object eOldObject = eOld.nextElement();

            if (eNewObject == null || eOldObject == null) {
                continue;
            }

            String oldObjectId = ((BusinessObject)eOldObject).getObjectId(); 
            if (oldObjectId.equals(_object.getObjectId())) {
                _object = new BusinessObject(
                    (BusinessObject)eNewObject);
                // The title is set before reload so that it shows the type, name and revision of
                // the new object.
                setTitle(StringResource.format(
                    MatrixDialogStringResource.getString(
                        "AttributesDialog", getContext().getLocale()), 
                            "type", _object.getTypeName(), 
                            "name", _object.getName(),
                            "revision", _object.getRevision()));
                reload();
                break;
            }
        }

        return;
    }

    /**
     * Returns a string identifier for this class.
     *
     * @return string identifier for this class (matrix.matrix.AttributesDialog)
     */
    public static String getIdentifier() {
        return _identifier;
    }

    /**
     * The <i>getBusinessObject</i> returns the reference to the
     * <code>BusinessObject</code> which is currently reflected by this dialog.
     *
     * @return a reference to the BusinessObject
     * @see matrix.db.BusinessObject
     */
    public BusinessObject getBusinessObject() {
        return _object;
    }     

}

/*
 * Shows one eMatrix form filled in for one business object as a scrollable dialog with Print,
 * Cancel and, unless read-only, Modify buttons. The constructor builds the widgets and calls
 * load(), which opens the form on a connected context, fetches the frame for the object into
 * _currentFrame and passes it to reload(). reload() clears the panel and has loadFields() place
 * one widget per frame field at its absolute position. enter() pairs widgets back to fields by
 * component name through getFieldValues() and findField(), applies them through the form and fires
 * an instance-changed event.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.Form;
import matrix.db.Frame;
import matrix.db.FrameField;
import matrix.db.FrameFieldItr;
import matrix.db.FrameFieldList;
import matrix.db.InstanceChangedEvent;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;
import matrix.vui.MultiLineLabel;

/**
 * Displays an eMatrix Form.
 */
public class FormDialog extends CommonDialog {

    /**
     * Returned by getIdentifier() and set as the dialog's component name.
     */
    static final String _identifier = "matrix.common.FormDialog";

    private JButton         _printButton;   // The "Print" button
    private JPanel          _framePanel;    // The panel containing widgets
    private JScrollPane     _scrollPane;    // The scroller for the form
    private Form            _form;          // the form
    private BusinessObject  _object;        // the business object
    /**
     * Set by load() and read by reload(), getFieldValues() and the constructor; it is null before
     * load() and after cleanup().
     */
    private Frame           _currentFrame;  // the current eMatrix frame
    private Hashtable       _imageCache = new Hashtable(); // cache of images 
    /**
     * When true, no Modify button is created and the frame is requested read-only from the form.
     */
    private boolean         _readOnly;      // indicates if form is readOnly

    // Constructor and initialization
    public FormDialog(Context context, DialogClient dialogClient, Form form, 
                      BusinessObject object, boolean readOnly) 
                      throws MatrixException, IllegalArgumentException {
        super(context, dialogClient);
        setName(_identifier);

        _form = form;
        _object = object;
        _readOnly = readOnly;
        // The title joins the form name with the object's type, name and revision; e.g. form
        // "Spec" on type "Part", name "P1", revision "A" gives "Spec - Part P1 A".
        setTitle(_form.getName() + " - " + 
                 _object.getTypeName() + " " + 
                 _object.getName() + " " + 
                 _object.getRevision());
        getContentPane().setLayout(new BorderLayout());

        // the scroller
        _framePanel = new JPanel();
        // With no layout manager, loadFields() positions and sizes each widget from the frame's
        // coordinates, and reload() gives the panel the frame's size so the scroller knows the
        // area to scroll.
        _framePanel.setLayout(null);
        _scrollPane = new JScrollPane(
                            _framePanel, 
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        _scrollPane.setFont(new Font("Dialog", Font.PLAIN, 11));
        getContentPane().add("Center", _scrollPane);

        // the button panel
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        // the "Print" button
        _printButton = new JButton(CommonDialogStringResource.getString(
                                      "PrintButton", getContext().getLocale()));
        registerActionListener(_printButton);
        registerKeyListener(_printButton);
        
        // actionPerformed() matches the name "Print" to call printForm().
        _printButton.setName("Print");
        gbBottom.setConstraints(_printButton, gbcBottom);
        bottomPanel.add(_printButton);

        // an empty label to force the "Print" button
        // to be left justified.
        JLabel label = new JLabel();
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(label, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0;
        bottomPanel.add(label);

        // the "Modify" button
        if (!_readOnly) {
            // The Modify button gets no name, so actionPerformed() passes its events to the
            // superclass handler.
            _okButton = new JButton(CommonDialogStringResource.getString( 
                                        "MODIFYButton", getContext().getLocale()));
            registerActionListener(_okButton);
            registerKeyListener(_okButton);
        
            gbBottom.setConstraints(_okButton, gbcBottom);
            bottomPanel.add(_okButton);
        }
    
        // the "Cancel" button
        _cancelButton = new JButton(CommonDialogStringResource.getString( 
                                    "CancelButton", getContext().getLocale()));
        registerActionListener(_cancelButton);
        registerKeyListener(_cancelButton);
        
        // actionPerformed() matches the name "Cancel" to dismiss the dialog.
        _cancelButton.setName("Cancel");
        // REMAINDER ends the row, so Cancel is the last cell in the button panel.
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);

        // load the form and display the dialog
        pack();
        try {
            load();
        }
        catch (MatrixException e) {
            // On a load failure the dialog is dismissed and the exception rethrown, so the caller
            // learns that construction failed.
            dismiss();
            throw e;
        }

        // if there's no form, just exit.
        if (_currentFrame.isEmptyFrame()) {
            dismiss();
        }
        else {
            // the preferred size of the dialog is the
            // size of the form; limit each dimension
            // (width and height) to 75% of the screen.

            Dimension size = getPreferredSize();
            Dimension screen = getToolkit().getScreenSize();
            // For example, a 1920x1080 screen caps the dialog at 1440x810, so a 1600x600 preferred
            // size becomes 1440x600 and the scroller covers the rest.
            int screenWidth = screen.width * 3 / 4;
            int screenHeight = screen.height * 3 / 4;

            if (size.width > screenWidth) {
                size.width = screenWidth;
            }

            if (size.height > screenHeight) {
                size.height = screenHeight;
            }

            setSize(size);
            setVisible(true);
        }
    }

    /**
     * Loads the selected eMatrix form into the widget
     * panel and displays it. The form creates a "current"
     * frame representing the current state of the form for
     * the selected business object. Sets the value of the 
     * <b>_currentFrame</b> member variable, then calls reload(),
     * which clears the <b>_framePanel</b>, loads the fields from
     * <b>_currentFrame</b> into the <b>_framePanel</b>, and
     * calls updateUI() to sync UI with the fields in the form.  */
    public void load() throws MatrixException {
    
        // The current cursor is saved so the finally block can restore it whatever happens.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            // The context is connected only for this load and disconnected in the finally block,
            // where disconnect errors are swallowed so they cannot replace the original exception.
            getContext().connect();
            _form.open(getContext());
            // The frame holds the field layout and values for this object; passing _readOnly asks
            // for it in read-only form.
            _currentFrame = _form.getFrame(getContext(), _object, _readOnly);
            _form.close(getContext());
            // reload() catches its own MatrixException and reports it through error(), so a
            // failure inside loadFields() does not propagate out of load().
            reload();
        }
        catch (MatrixException e) {
            throw e;
        }
        finally {
            try { getContext().disconnect(); }
            catch (MatrixException e) { }
            // The status message is reset to "Ready" even when loading failed.
            message(CommonMessageStringResource.getString("Ready", 
                                                          getContext().getLocale()));
            setCursor(cursor);
        }
    }

    /**
     * Handles events for this dialog.
     */
    public void actionPerformed(ActionEvent e) { 

        String name = null;
        // The source component's name decides which button was pressed; sources that are not
        // components leave the name null.
        if (e.getSource() instanceof java.awt.Component) {
            name = ((java.awt.Component)e.getSource()).getName();
        }

        if (name != null) {
    
            // Named buttons other than Print, Cancel and Close are ignored here; named non-button
            // sources and unnamed sources go to the superclass.
            if (e.getSource() instanceof JButton) { 

                if (name.equals("Print")) {
                    printForm();
                }

                if (name.equals("Cancel")) {
                    dismiss();
                }
                else if (name.equals("Close")) {
                    dismiss();
                }
            }
            else {
                super.actionPerformed(e);
            }
        }
        else {
            super.actionPerformed(e);
        }
    }

    /**
     * Loads all of the fields displayed in the frame from 
     * a Frame instance. Sub-classes may override this to add
     * special behavior.  */
    public void loadFields(Frame frame) throws MatrixException {

        // If this frame has its own foreground and/or background,
        // load it.
        if (frame.getForeground() != null) {
            _framePanel.setForeground(frame.getForeground());
        }

        if (frame.getBackground() != null) {
            _framePanel.setBackground(frame.getBackground());
        }

        // load the frame's fields
        FrameFieldItr ffi = new FrameFieldItr(frame.getFields());
        // fieldCnt is the field's position in frame order and counts every field, including kinds
        // that get no widget; it is compared with the frame's focus-field index.
        int fieldCnt = 0;
        // The widget to focus is remembered, and focus is requested only after all fields have
        // been added.
        Component focusComp = null;

        while (ffi.next()) {

            // comp is the widget that is positioned and sized on the panel, and attrsComp receives
            // the field's colours and font; they differ only for multi-line text, where comp is
            // the scroll pane and attrsComp the text area inside it.
            JComponent comp = null;
            JComponent attrsComp = null;

            FrameField field = ffi.obj();
            // Width and height are truncated to int; the auto-size flags below may replace them.
            int fieldWidth = (int)field.getWidth();
            int fieldHeight = (int)field.getHeight();

            if (field.isImageField()) {
                ImageCanvas image = new ImageCanvas();
                comp = attrsComp = image;
                _framePanel.add(comp);
                image.setImage(field.getImage());
            }
            else if (field.isLabelField()) {
                JLabel label = new JLabel();
                comp = attrsComp = label;
                _framePanel.add(comp);
                // A label field shows only its first value.
                StringList items = field.getValues();
                if (items != null) {
                    StringItr sit = new StringItr(items);
                    sit.next();
                    label.setText(sit.obj());
                }
                // A bordered label borrows the text-field border and background so it looks like
                // an input box; it must be opaque for the background to paint.
                if (field.hasBorder()) {
                    label.setBorder(UIManager.getBorder("TextField.border"));
                    label.setBackground(UIManager.getColor("TextField.background"));
                    label.setOpaque(true);
                }
            }

            else if (field.isComboBoxField()) {
                // Items that are empty or only whitespace are left out of the choices, e.g. ["A",
                // " ", "B"] becomes ["A", "B"].
                StringList items = field.getItems();
                StringList filteredList = new StringList();
                if (items != null) {
                    StringItr sit = new StringItr(items);
                    while (sit.next()) {
                        if (!sit.obj().trim().equals("")) {
                            filteredList.addElement(sit.obj());
                        }
                    }
                }

                JComboBox combo = new JComboBox(filteredList);
                // The combo box is editable, so a value that is not in the list can still be shown
                // and typed.
                combo.setEditable(true);
                comp = attrsComp = combo;
                _framePanel.add(comp);

                // Each value is selected in turn, so the last value in the list ends up selected;
                // with no values the editor is set to the empty string.
                items = field.getValues();
                if (items != null) {
                    StringItr sit = new StringItr(items);
                    while (sit.next()) {
                        combo.setSelectedItem(sit.obj());
                    }
                }
                else {
                    combo.setSelectedItem("");
                }
            }
            else if (field.isTextField()) {
                JTextComponent text;
                String value = null;

                // A text field uses only its first value.
                StringList items = field.getValues();
                if (items != null) {
                    StringItr sit = new StringItr(items);
                    sit.next();
                    value = sit.obj();
                }

                // A protected field without a border is displayed as a plain MultiLineLabel;
                // getFieldValues() never reads it back because it skips protected fields.
                if (field.isProtected() && !field.hasBorder()) {
                    comp = attrsComp = new MultiLineLabel(value);
                }
                else {
                    if (field.isMultiLine()) {
                        JTextArea tArea = new JTextArea();
                        tArea.setLineWrap(true);
                        tArea.setWrapStyleWord(true);
                        // Both scroll bars start hidden, and only scrollable fields get an
                        // always-visible vertical bar; word wrapping keeps lines within the field
                        // width.
                        JScrollPane sPane = new JScrollPane(tArea, 
                                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        if (field.isScrollable()) {
                            sPane.setVerticalScrollBarPolicy(
                                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        }
                        text = tArea;
                        attrsComp = tArea;
                        comp = sPane;
                    }
                    else {
                        if (field.isPassword()) {
                            text = new JPasswordField();
                        }
                        else if (field.isProtected()) {
                            // A protected single-line field uses a text area with a text-field
                            // border rather than a JTextField.
                            text = new JTextArea();
                            text.setBorder(UIManager.getBorder("TextField.border"));
                        }
                        else {
                            text = new JTextField();
                        }
                        comp = text;
                        attrsComp = text;
                    }

                    // Protected fields stay visible but cannot be edited.
                    if (field.isProtected()) {
                        text.setEditable(false);
                    }

                    text.setText(value);
                }
                _framePanel.add(comp);
            }

            if (comp != null) {
                // The preferred size is read before setSize(), so an auto width or height follows
                // the widget's content rather than the frame's value, e.g. a label whose text
                // needs 120 pixels gets width 120.
                Dimension preferredComponentSize = comp.getPreferredSize();

                // The component name is the field name, and getFieldValues() relies on it to find
                // the field again.
                comp.setName(field.getName());
                comp.setLocation((int)field.getX(), (int)field.getY());

                if (field.hasAutoHeight()) {
                    fieldHeight = preferredComponentSize.height;
                }

                if (field.hasAutoWidth()) {
                    fieldWidth = preferredComponentSize.width;
                }

                comp.setSize(fieldWidth, fieldHeight);

                comp.validate();

                if (frame.getFocusField() == fieldCnt) {
                    focusComp = comp;
                }
            }

            if (attrsComp != null) {

                if (field.getForeground() != null) {
                    attrsComp.setForeground(field.getForeground());
                }

                if (field.getBackground() != null) {
                    attrsComp.setBackground(field.getBackground());
                    // The widget is made opaque so that the field's background colour actually
                    // paints.
                    attrsComp.setOpaque(true);
                }

                if (field.getFont() != null) {
                    attrsComp.setFont(field.getFont());
                }
            }

            // The counter is incremented for every field, including those with no widget, so the
            // index matches the frame's field order.
            fieldCnt++;
        }

        if (focusComp != null) {
            focusComp.requestFocus();
        }

        // A non-empty frame message is shown as an error after the fields are in place, without
        // stopping the load.
        if (frame.getMessage() != null && frame.getMessage().length() != 0) {
            error(new MatrixException(frame.getMessage()));
        }
    }

    /**
     * Returns a list of all of the field values from fields in
     * the specified panel which may be saved back to the server.
     * @param panel the panel to get field values from. If no
     *        field values of relevance are found, returns an
     *        empty list.
     * @return the field values. 
     */
    private FrameFieldList getFieldValues(JPanel panel) {
        // Only direct children of the panel are examined; for multi-line text the child is the
        // scroll pane, so its viewport view is checked.
        int count = panel.getComponentCount();
        FrameFieldList changedList = new FrameFieldList();

        for (int cnt = 0; cnt < count; cnt++) {
            JComponent comp = (JComponent)panel.getComponent(cnt);
            // A component whose name matches no field, or whose field is protected, adds nothing.
            FrameField field = findField(_currentFrame, comp.getName());

            if (field != null && !field.isProtected()) {
            
                if (comp instanceof JTextComponent) {
                    String txt = ((JTextComponent)comp).getText();
                    StringList items = new StringList(1);
                    items.addElement(txt);
                    // setValues replaces the values of the field object held in _currentFrame, so
                    // the returned list holds those same fields, each with a single value.
                    field.setValues(items);
                    changedList.addElement(field);
                }
                else if (comp instanceof JPasswordField) {
                    JPasswordField passField = (JPasswordField)comp;
                    String txt = new String(passField.getPassword());
                    StringList items = new StringList(1);
                    items.addElement(txt);
                    field.setValues(items);
                    changedList.addElement(field);
                }
                else if (comp instanceof JScrollPane) { 
                    Component scrollComp = ((JScrollPane)comp).getViewport().getView();

                    // get the value from a text area
                    if (scrollComp instanceof JTextArea) {
                        String txt = ((JTextArea)scrollComp).getText();
                        StringList items = new StringList(1);
                        items.addElement(txt);
                        field.setValues(items);
                        changedList.addElement(field);
                    }

                    // get the value(s) from a list box
                    else if (scrollComp instanceof JList) { 
                        JList list = (JList)scrollComp;
                        // Every selected value that is a String is kept, so a list box can return
                        // several values; selections of other types are dropped.
                        Object[] selectedList = list.getSelectedValues();
                        StringList items = new StringList(selectedList.length);

                        for (int cnt2 = 0; cnt2 < selectedList.length; cnt2++) {
                            if (selectedList[cnt2] instanceof String) {
                                items.addElement((String)selectedList[cnt2]);
                            }
                        }

                        field.setValues(items);
                        changedList.addElement(field);
                    }
                }
                else if (comp instanceof JComboBox) {
                    // An editable combo box returns the typed or selected text as its selected
                    // item.
                    String txt = (String)((JComboBox)comp).getSelectedItem();
                    StringList items = new StringList(1);
                    items.addElement(txt);
                    field.setValues(items);
                    changedList.addElement(field);
                }
            }
        }

        return changedList;
    }

    /**
     * Returns the first field in frame order whose name equals fieldName, or null when the frame
     * is null or no field matches; fieldName must be non-null because equals is called on it.
     */
    private FrameField findField(Frame frame, String fieldName) {
        FrameField field = null;
        if (frame != null) {
            FrameFieldItr itr = new FrameFieldItr(frame.getFields());
            while (itr.next()) { 
                if (fieldName.equals(itr.obj().getName())) {
                    field = itr.obj();
                    break;
                }
            }
        }
        return field;
    }

    /**
     * Rebuilds the display to reflect any changes made to the
     * underlying data model. Removes all existing items from the
     * display, then repopulates from the current frame. */
    public void reload() {
        try {
            // The old widgets are removed first so that loadFields() does not add a second copy of
            // each field.
            _framePanel.removeAll();
            _framePanel.repaint(0);

            // let the frame load itself from the form.
            loadFields(_currentFrame);

            // sync our display to the frame.
            updateUI();

            // With no layout manager the panel cannot compute its own size, so it is given the
            // frame's full size, which the scroll pane uses as its scrollable area.
            Dimension size = new Dimension((int)_currentFrame.getWidth(),
                                           (int)_currentFrame.getHeight());
            _framePanel.setMinimumSize(size);
            _framePanel.setPreferredSize(size);

            pack();
        }
        catch (MatrixException e) {
            // Errors are reported through error() rather than thrown, so a caller of reload()
            // cannot tell from the call that it failed.
            error(e);
        }
    }

    /**
     * Saves the changes to the form in the selected object to
     * the database. May cause display changes.
     */
    public void enter() {
    
        // The cursor is saved so the finally block can restore it after the save, whether or not
        // it succeeds.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        boolean postChange = true;
    
        // Get info now before changes are applied.
        BusinessObject nameRev = new BusinessObject(_object);
    
        try {
            getContext().connect();
            _form.open(getContext());
            // The values come from the widgets; only fields that are not protected and have a
            // recognised widget type are sent.
            _form.applyChanges(getContext(), _object, getFieldValues(_framePanel));
            _form.close(getContext());
            // super.enter() runs only after the changes have been applied, and it is skipped if
            // applyChanges throws.
            super.enter();
        }
        catch (MatrixException e) {
            // postChange stays true only when applyChanges and super.enter() both completed, so a
            // failed save fires no event.
            postChange = false;
            // The added message names the form and the object's type, name and revision as
            // captured in nameRev before the changes.
            e.addMessage(StringResource.format(
                             CommonErrorStringResource.getString("CantModifyForm", getContext().getLocale()), 
                             "form", _form.getName(), 
                             "type", nameRev.getTypeName(), 
                             "name", nameRev.getName(), 
                             "revision", nameRev.getRevision()));
            error(e);
        }
        finally {
            try { getContext().disconnect(); } 
            catch (MatrixException err) { }
            setCursor(cursor);
        } 
    
        // Notify listeners of the change.
        if (postChange) {

            // the object is treated as if it were
            // the only thing altered.
            
            BusinessObjectList objectList = new BusinessObjectList();
            objectList.addElement(nameRev);
            // The same one-element list, holding the pre-change copy of the object, is passed as
            // both lists of the event.
            getContext().getInstanceSupport().fireInstanceChanged(new 
                    InstanceChangedEvent(this, objectList, objectList));
        }
    }

    /**
     * Hides the object's panel.  */
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Releases the objects which are created within this class.
     */
    public void cleanup() {
        // After cleanup the object, frame and panel references are gone, so load(), reload() and
        // enter() must not be called again; printForm() checks _framePanel and then prints
        // nothing.
        _object = null;

        if (_framePanel != null) {
            _framePanel.removeAll();
            _framePanel = null;
        }

        if (_scrollPane != null) {
            _scrollPane.removeAll();
            _scrollPane = null;
        }

        _currentFrame = null;
        _imageCache = null;

        System.gc();

        super.cleanup();
    }

    /**
     * Returns "matrix.common.FormDialog".
     */
    public static String getIdentifier() {
        return _identifier;
    }

    /**
     * Print this form dialog.  */
    public void printForm() {

        Image img;
        Dimension pageSize, componentSize;
    
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            // getPrintJob returns null when the user cancels the print dialog, and in that case
            // nothing is printed.
            PrintJob job = getToolkit().getPrintJob(this, _form.getName(), null);
            if (job != null && _framePanel != null) {
                pageSize = job.getPageDimension();
                componentSize = _framePanel.getSize();

                // Each slice dimension is the smaller of page and panel, e.g. a 612x792 page and
                // an 800x500 panel give 612x500.
                int sliceWidth = 
                    (pageSize.width < componentSize.width) ? 
                    pageSize.width : componentSize.width;

                int sliceHeight = 
                    (pageSize.height < componentSize.height) ? 
                    pageSize.height : componentSize.height;
            
                // The whole panel is painted into an off-screen image of its full size, not just
                // the part visible in the scroller.
                img = createImage(componentSize.width, componentSize.height);
        
                waitForImage(img);
                Graphics offScreenGraphics = img.getGraphics();
                _framePanel.paint(offScreenGraphics);
                offScreenGraphics.dispose();
    
                // scale the image down to fit the page.
                img = img.getScaledInstance(sliceWidth, sliceHeight, Image.SCALE_DEFAULT);
                waitForImage(img);

                Graphics g = job.getGraphics();
                g.drawImage(img, 0, 0, this);
                g.dispose();
                // end() finishes the job and sends the page to the printer.
                job.end();
            }
        }
        finally {
            setCursor(cursor);
        }
    }

    /**
     * Suspend until an image has been loaded.
     *
     * @param img a valid image.
     * @see #printForm()
     */
  
    public void waitForImage(Image img) {
        // Null images are skipped; otherwise this blocks until the tracker reports ID 0 as done,
        // and an interruption simply ends the wait early.
        if (img != null) {
            MediaTracker tracker = new MediaTracker(this);
            try {
                tracker.addImage(img, 0);
                tracker.waitForID(0);
            }
        catch(InterruptedException e){}
        }
    }
}

/*
 * Lists the forms defined on one business object's type as icons in a flat viewer, filtered by a
 * name pattern, and opens selected forms in FormDialog windows for editing or read-only viewing.
 * The constructor builds the toolbar, menu, filter row, viewer and status row, shows the window,
 * and then calls load. load connects the context, reads the type's form list, adds an icon for
 * each matching form and disconnects. Edit and View controls are collected in _uiAnySelections and
 * are enabled only while the viewer reports at least one selection. As an instance listener, the
 * dialog dismisses itself when its object is deleted and reloads when its object is replaced.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import matrix.common.CommonDialog;
import matrix.common.ErrorDialog;
import matrix.common.FormDialog;
import matrix.common.FormIcon;
import matrix.common.NamePatternComboBox;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.Form;
import matrix.db.FormItr;
import matrix.db.FormList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.EditFormGIFResource;
import matrix.resource.FormGIFResource;
import matrix.resource.ViewFormGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * FormList of existing edit forms.
 *
 */

public class FormsDialog extends CommonDialog implements ViewerClient {

    /**
     * Identifier of the 'FormsDialog' class.
     */
    static final String _identifier =
        "matrix.matrix.FormsDialog";

    /** Name pattern to filter form names. */
    private NamePatternComboBox _nameField;

    /** Display forms in a view window. */
    private FlatViewer _formViewer;

    /** Form name pattern. */
    private Pattern _namePattern = new Pattern("*");

    /** Business object. */
    private BusinessObject _object;

    /** Selections in viewer. */
    private int _selections;

    /** Any selections UI elements. */
    private Vector _uiAnySelections = new Vector();

    /**
     * Constructs ...
     *
     * @param context context
     * @param client client
     * @param object object
     * @exception MatrixException error getting name of business object
     * @exception IllegalArgumentException null <tt>BusinessObject</tt>
     */
    public FormsDialog(Context context, DialogClient client,
                       BusinessObject object)
        throws MatrixException, IllegalArgumentException {
        super(context, client);

        setName(_identifier);

        // The null check runs before any component is built, so a null object fails before the
        // window is created or shown.
        if (object == null) {
            throw new IllegalArgumentException(this.getClass().toString() +
                " null BusinessObject in constructor");
        }

        _object = object;

        // toolbar
        JToolBar toolbar = initToolbar();

        // menu
        JMenuBar mb = initMenu();
        // initMenu and initToolbar both append to _uiAnySelections, so both must run before the
        // first updateUI call at the end of the constructor.
        setJMenuBar(mb);

        // get panes
        getContentPane().setLayout(new BorderLayout());

        // lay out toolbar
        toolbar.setBackground(Color.lightGray);
        // BorderLayout string constraints are used throughout: the toolbar goes North, and the
        // panel holding the filter row, viewer and status row fills Center.
        getContentPane().add("North", toolbar);

        // main panel

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        getContentPane().add("Center", panel);

        // top border

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);

        JPanel topBorder = new JPanel();
        topBorder.setLayout(gb);
        panel.add("North", topBorder);

        JLabel label = new JLabel(MatrixDialogStringResource.getString(
            "NameLabel", getContext().getLocale()));

        gb.setConstraints(label, c);
        topBorder.add(label);

        // Name pattern combo box
        _nameField = new NamePatternComboBox();
        _nameField.addKeyListener(this);
        // The combo box starts with the pattern's own text, "*", so the first load and the visible
        // filter agree.
        _nameField.setSelectedItem(_namePattern.getPattern());

        // GridBagLayout.setConstraints stores a copy of c, so c can be reset to no weight and no
        // fill right after, without affecting the name field's stretch.
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_nameField, c);
        c.weightx = 0.0;
        c.fill = GridBagConstraints.NONE;
        topBorder.add(_nameField);

        // Filter button
        JButton button = new JButton(MatrixDialogStringResource.getString(
            "FilterButton", getContext().getLocale()));
        button.addActionListener(this);
        button.addKeyListener(this);
        // actionPerformed routes on this component name, not on the button object.
        button.setName("Filter");
        // REMAINDER makes the Filter button end the row; the width is reset afterwards because the
        // shared constraints object is reused.
        c.gridwidth = GridBagConstraints.REMAINDER;

        gb.setConstraints(button, c);
        c.gridwidth = GridBagConstraints.RELATIVE;

        topBorder.add(button);

        // middle

        // View window
        _formViewer = new FlatViewer(this);
        // The dialog is passed as the ViewerClient, so selection counts and double clicks come
        // back through selectionChanged and doubleClick.
        panel.add("Center", _formViewer);

        // bottom border

        GridBagLayout gbBottomBorder = new GridBagLayout();
        GridBagConstraints cBottomBorder = new GridBagConstraints();
        cBottomBorder.insets = new Insets(2, 2, 2, 2);

        JPanel bottomBorder = new JPanel();
        bottomBorder.setLayout(gbBottomBorder);
        panel.add("South", bottomBorder);

        // message field
        _messageField = new JTextField(
            MatrixMessageStringResource.getString("Ready",
                getContext().getLocale()));
        _messageField.setEditable(false);
        cBottomBorder.fill = GridBagConstraints.HORIZONTAL;
        cBottomBorder.weightx = 1.0;

        gbBottomBorder.setConstraints(_messageField, cBottomBorder);
        cBottomBorder.fill = GridBagConstraints.NONE;
        cBottomBorder.weightx = 0.0;
        bottomBorder.add(_messageField);

        // Close button
        _cancelButton = new JButton(MatrixDialogStringResource.getString(
            "CloseButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);

        gbBottomBorder.setConstraints(_cancelButton, cBottomBorder);
        bottomBorder.add(_cancelButton);

        pack();
        // setSize after pack replaces the packed size with a fixed 500 by 300 window.
        setSize(500, 300);
        doLayout();
        // The window is visible before load runs, so load's wait cursor, title and loading message
        // are seen while forms are read.
        setVisible(true);

        try {
            load();
        }
        catch (MatrixException exp) {
            // On a load failure the dialog is dismissed and the exception rethrown, so the
            // constructor fails and the instance listener below is never registered.
            dismiss();

            throw exp;
        }

        getContext().getInstanceSupport().addInstanceListener(this);

        // _selections is still 0 here, so Edit and View start disabled.
        updateUI();
    }

    /**
     * Loads the data for this dialog.
     */
    protected void load() throws MatrixException {

        // The current cursor is saved so the finally block can restore it whether loading succeeds
        // or fails.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        setTitle(StringResource.format(
            MatrixDialogStringResource.getString("FormsDialog",
                                                 getContext().getLocale()),
            "type", _object.getTypeName(), "name", _object.getName(),
            "revision", _object.getRevision()));
        message(StringResource.format(MatrixMessageStringResource.getString(
            "LoadingFormsOf", getContext().getLocale()), "type",
            _object.getTypeName(), "name", _object.getName(), "revision",
            _object.getRevision()));

        Image formImage =
            (Image)ImageCache.getImage(new FormGIFResource());

        try {
            // The business type is fetched before connect, and the connect is paired with the
            // disconnect in the outer finally.
            BusinessType type = _object.getBusinessType(getContext());

            getContext().connect();

            type.open(getContext());

            FormList formList;

            try {
                formList = type.getFormList(getContext(), false, true,
                                            false);
            }
            finally {
                // The type is closed as soon as the list is read, before icons are loaded,
                // and also when reading the list fails.
                type.close(getContext());
            }

            // formImage is passed to Form.loadIcons together with the whole list, before any icon
            // is built.
            Form.loadIcons(getContext(), formList, formImage);

            FormItr formItr = new FormItr(formList);

            // load only adds icons and never clears the viewer, so callers that reload (filter,
            // instanceChanged) call removeAll first.
            while (formItr.next()) {
                Form form = formItr.obj();

                // A null pattern, a null pattern string or an empty string lets every form
                // through; otherwise matchList decides. With the initial "*", the matchList test
                // is applied to each form name.
                if ((_namePattern == null) || (_namePattern.getPattern() == null) ||
                        (_namePattern.getPattern().length() == 0) ||
                        _namePattern.matchList(form.getName())) {
                    String title = StringResource.format(MatrixDialogStringResource
                        .getString("FormName", getContext().getLocale()), "form",
                            form.getName());
                    // Each icon keeps its Form, which showForm later reads back through getForm.
                    FormIcon formIcon = new FormIcon(_formViewer, form.getName(),
                                                     form);

                    formIcon.image(ImageCache.getImage(form.getImageName()));
                    formIcon.title(title);
                    // The form description becomes the icon tooltip.
                    formIcon.setToolTipText(form.getDescription());

                    _formViewer.add(formIcon);
                }
            }

            // Sorting and arranging happen once, after all icons are added.
            _formViewer.sort();
            _formViewer.arrange();
        }
        catch (MatrixException exp) {
            // error shows the failure before it is rethrown, so callers such as filter can drop
            // the exception without showing it again.
            error(exp);

            throw exp;
        }
        finally {
            try {
                // Errors from disconnect are swallowed, so they never replace an exception already
                // leaving the try block.
                getContext().disconnect();
            }
            catch (MatrixException exp) {
                ;
            }

            // The status line returns to Ready and the cursor is restored even when loading
            // failed.
            message(MatrixMessageStringResource.getString("Ready",
                getContext().getLocale()));
            setCursor(cursor);
        }

    }

    /**
     * Implements the interface <tt>ActionListener</tt>.
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Commands are dispatched by component name. The toolbar buttons and menu items share the
        // names Edit and View, so both reach the same showForm call. Sources without a name, such
        // as the Close button, and any other names go to the superclass.
        String name = null;

        if (e.getSource() instanceof Component) {
            name = ((Component)e.getSource()).getName();
        }

        if (name != null) {
            if (name.equals("Filter")) {
                filter();
            }
            else if (name.equals("Edit")) {
                // The Edit command opens forms editable, and View opens them read-only; both act
                // on the viewer's current selection.
                showForm(_formViewer.getSelections(), false);
            }
            else if (name.equals("View")) {
                showForm(_formViewer.getSelections(), true);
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
     * Action routine for filtering the forms by name.
     */
    public void filter() {
        // The pattern is updated from the combo box before reloading, so load filters with the new
        // text.
        _namePattern.setPattern((String)(_nameField.getSelectedItem()));

        // The old icons are removed first because load only appends.
        _formViewer.removeAll();

        try {
            // Failures are ignored here because load has already reported them through error.
            load();
        }
        catch (MatrixException exp) {
            // load has already shown the error.
        }
    }

    /**
     * Opens the selected forms in read-only mode.
     */
    public void enter() {
        // Enter and double click both open the selection read-only, the same as View.
        showForm(_formViewer.getSelections(), true);
    }

    /**
     * Display form.
     *
     * @param selections selections
     * @param readOnly if true then open form in read-only mode, otherwise allow edit
     */
    public void showForm(ViewerGizmoList selections, boolean readOnly) {
        // at starts null, and each opened dialog is cascaded from the previous one's position, so
        // several selected forms open in a staggered stack.
        Point at = null;

        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (selections != null) {
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next()) {
                // Selected gizmos that are not FormIcons are skipped.
                if (itr.obj() instanceof FormIcon) {
                    FormIcon formIcon = (FormIcon)itr.obj();
                    Form form = formIcon.getForm();

                    message(StringResource.format(MatrixMessageStringResource
                        .getString("LoadingFormOf",
                                   getContext().getLocale()), "formName",
                                       form.getName(), "type",
                                       _object.getTypeName(), "name",
                                       _object.getName(), "revision",
                                       _object.getRevision()));

                    try {
                        // readOnly is passed straight to FormDialog; false allows editing.
                        FormDialog formDialog = new FormDialog(getContext(),
                                                      this, form, _object,
                                                      readOnly);

                        at = formDialog.cascade(at);
                        formDialog.requestFocus();
                    }
                    catch (MatrixException exp) {
                        // The failing form and the business object's type, name and revision are
                        // added to the exception before it is shown.
                        exp.addMessage(
                            StringResource.format(MatrixErrorStringResource
                                .getString("CantExecuteFormOn",
                                           getContext().getLocale()), "form",
                                               form.getName(), "type",
                                               _object.getTypeName(), "name",
                                               _object.getName(), "revision",
                                               _object.getRevision()));

                        // The error dialog joins the same cascade chain, and the loop continues,
                        // so one failing form does not stop the remaining selections from opening.
                        ErrorDialog errorDialog = error(exp);

                        at = errorDialog.cascade(at);
                        errorDialog.requestFocus();
                    }
                }
            }
        }

        setCursor(cursor);
        message(MatrixMessageStringResource.getString("Ready",
                getContext().getLocale()));
    }

    /**
     * Initializes the menu bar.
     *
     * @return JMenuBar
     */
    private JMenuBar initMenu() {
        JMenuBar mb = new JMenuBar();
        JMenu menu = null;
        JMenuItem menuItem = null;

        // Both menu items go into a single form menu built with JMenuPlus.
        menu = new JMenuPlus(MatrixMenuStringResource.getString("FormMenu",
                getContext().getLocale()));

        mb.add(menu);

        // Edit
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString(
            "EditMenuButton", getContext().getLocale())));

        menuItem.setIcon(ImageCache.getImageIcon(new EditFormGIFResource()));
        menuItem.addActionListener(this);
        // The name Edit routes this item to showForm with readOnly false.
        menuItem.setName("Edit");
        // Registering the item in _uiAnySelections ties its enabled state to the selection count
        // through updateUI.
        _uiAnySelections.addElement(menuItem);

        // View
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString(
            "ViewMenuButton", getContext().getLocale())));

        menuItem.setIcon(ImageCache.getImageIcon(new ViewFormGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("View");
        _uiAnySelections.addElement(menuItem);

        return mb;
    }

    /**
     * Initializes the toolbar.
     *
     * @return JToolBar
     */
    private JToolBar initToolbar() {
        JToolBar toolbar = new JToolBar();

        toolbar.setFloatable(false);
        // The toolbar is fixed in place and drawn without a border; its background is set to light
        // gray by the constructor.
        toolbar.setBorder(null);

        JButton button = null;

        // One zero-inset margin object is shared by both toolbar buttons.
        Insets margin = new Insets(0, 0, 0, 0);

        // Edit
        button = new JButton(ImageCache
            .getImageIcon(new EditFormGIFResource()));

        button.setMargin(margin);
        button.addActionListener(this);
        button.setName("Edit");
        // As with the menu items, the toolbar buttons are enabled only while something is
        // selected.
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        // View
        button = new JButton(ImageCache
            .getImageIcon(new ViewFormGIFResource()));

        button.setMargin(margin);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("View",
                getContext().getLocale()));
        button.setName("View");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        return toolbar;
    }

    /**
     * Updates the browser controls.
     */
    public void updateUI() {
        // The flag is true when at least one icon is selected. For example, selectionChanged(v, 2)
        // passes true and enables the group, and 0 passes false.
        super.updateUI(_uiAnySelections, _selections > 0);
    }

    /**
     * Implements the interface <tt>ViewerClient</tt>.
     *
     * @param v viewer
     * @param selections selections
     */
    public void selectionChanged(Viewer v, int selections) {
        // The count is stored before updateUI runs, because updateUI reads _selections.
        _selections = selections;

        updateUI();
    }

    /**
     * Implements the interface <tt>ViewerClient</tt>.
     *
     * @param v viewer
     * @param object object
     */
    public void doubleClick(Viewer v, ViewerGizmo object) {
        // A double click ignores which gizmo was clicked and opens the whole current selection
        // read-only.
        enter();
    }

    /**
     * Gets the identifier of the 'FormsDialog' class.
     *
     * @return identifier
     */
     public static String getIdentifier() {
        return _identifier;
    }

    /**
     * Gets the business object of this dialog.
     *
     * @return business object
     */
    public BusinessObject getBusinessObject() {
        return _object;
    }

    /**
     * Notification that business objects have been deleted.
     * Dismisses this dialog if its business object is among them.
     *
     * @param event instance that defines this event.
     */
    public void instanceDeleted(InstanceDeletedEvent event)
    {
        BusinessObjectList notLocalDeletedObjectList = new BusinessObjectList();

        Vector deletedObjects = event.getDeletedInstance();

        boolean objectDeleted = false;

		    BusinessObject myObject = getBusinessObject();

		    if (myObject == null) {
			      return;
        }

        // The dialog's object is matched by object id, not by reference, since the event carries
        // its own BusinessObject instances.
        String myId = myObject.getObjectId();

        boolean dismissed = false;

        Enumeration deleteMeList = deletedObjects.elements();

        // The loop stops at the first match, so dismiss is called at most once per event.
        while ((! dismissed) &&
               deleteMeList.hasMoreElements()) {

            Object anObject = deleteMeList.nextElement();

            // Null entries and entries that are not BusinessObjects are skipped.
            if ((anObject != null) &&
                (anObject instanceof BusinessObject) &&
                myId.equals( ((BusinessObject) anObject).getObjectId()) ) {

                 dismiss();

                 dismissed = true;
            }
        }
    }
/**
     * Notification that business objects have been changed.
     * Reloads the forms if this dialog's business object was replaced.
     *
     * @param event instance that defines this event.
     */
    public void instanceChanged(InstanceChangedEvent event)
    {
	// Events whose source is this dialog are ignored.
	if (event.getSource() == this)
	    {
		// ignore changes made by this dialog
		return;
	    }

        Vector newObjectList = event.getNewInstance();

	// instanceof is false for null, so a missing new list also returns here.
	if (! (newObjectList instanceof BusinessObjectList))
	    {
		// only handle Business Objects
		return;
	    }

	if ((newObjectList == null) || (newObjectList.size() == 0))
	    {
		// nothing to do if there is no list of objects to consider
		return;
	    }

	Vector oldObjectList = event.getOldInstance();

        if ((oldObjectList == null) || (oldObjectList.size() == 0))
	    {
		// no old objects, so nothing was replaced
		return;
	    }

	if (! (oldObjectList instanceof BusinessObjectList))
	    {
		// only handle Business Objects
		return;
	    }

	boolean objectChanged = false;

	BusinessObject myObject = getBusinessObject();
	BusinessObject mySavedObject = getBusinessObject();

	if (myObject == null) {
		return;
	}

	String myId = myObject.getObjectId();

	BusinessObject replacementObject = null;

	Enumeration newList = newObjectList.elements();

	Enumeration oldList = oldObjectList.elements();

	BusinessObject newObject = null;
	BusinessObject oldObject = null;

	// The old and new lists are walked in step and paired by position, stopping when either runs
	// out. For example, with old [A, B], new [A2, B2] and this dialog's id equal to B's, the
	// replacement is built from B2.
	while (newList.hasMoreElements() && oldList.hasMoreElements()) {

	    newObject = (BusinessObject) newList.nextElement();
	    oldObject = (BusinessObject) oldList.nextElement();

	    if ((newObject != null) &&
		(oldObject != null) &&
		myId.equals(oldObject.getObjectId()))
		{
		    // The replacement is a new BusinessObject constructed from the matched new entry, and
		    // the search stops at the first match.
		    replacementObject =new BusinessObject(newObject);

		    // stop at the first old object matching this dialog's object

		    break;
		}
	}

	if (replacementObject != null) {

	    // _object is swapped before reloading, so load's title and messages show the new object's
	    // type, name and revision.
	    _object = replacementObject;

	    // The icons are cleared because load only appends.
	    _formViewer.removeAll();

	    try {
		
		load();
	    }
	    catch (MatrixException exp) {
		// If reloading for the replacement fails, the dialog is dismissed; load has already shown
		// the error.
		dismiss();
	    }
	}
    }

}

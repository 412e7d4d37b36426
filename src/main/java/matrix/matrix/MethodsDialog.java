/*
 * Shows the methods of one business object's type that the user may execute, filtered by a name
 * pattern, and runs the ones the user selects. The constructor builds the toolbar, menu, filter
 * row, viewer and status row, registers for instance events, shows the dialog and then calls
 * load(). load() connects the context, reads the type's programs and adds an icon for each one
 * that has execute access and matches the pattern. The toolbar button, the menu item, enter() and
 * double-clicks all end in executeProgram(), which opens a wizard dialog or runs the program while
 * connected. Viewer selection counts turn the execute controls on and off, and instance events
 * close the dialog or refresh its title.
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
import matrix.common.NamePatternComboBox;
import matrix.common.ProgramIcon;
import matrix.common.ProgramMenuItem;
import matrix.common.WizardDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Program;
import matrix.db.ProgramItr;
import matrix.db.ProgramList;
import matrix.db.Relationship;
import matrix.resource.MethodGIFResource;
import matrix.resource.WizardGIFResource;
import matrix.util.ErrorMessage;
import matrix.util.ImageCache;
import matrix.util.ListItr;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringList;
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
 * Implementing ViewerClient lets the FlatViewer report selection changes and double-clicks back to
 * this dialog.
 */
public class MethodsDialog extends CommonDialog implements ViewerClient {
    /**
     * Used as the dialog's component name and returned by getIdentifier().
     */
    static final String _identifier = "matrix.matrix.MethodsDialog";
    private NamePatternComboBox _nameField;
    private FlatViewer _methodViewer;
    /**
     * Starts as "*", which also seeds the combo box text; filter() replaces its pattern before
     * each reload.
     */
    private Pattern _namePattern = new Pattern("*");

    /**
     * The object whose type's methods are listed; instanceChanged() can replace it with an updated
     * copy.
     */
    private BusinessObject _object;
    /**
     * The relationship and direction flag are passed unchanged to Program.open and WizardDialog;
     * the short constructor supplies null and false.
     */
    private Relationship _relation;
    private boolean _relationTo;

    // Keep track of the items that are enabled only when something is
    // selected.
    private int _selections;  // Number of currently selected items
    /**
     * Holds the toolbar button and the menu item that need a selection; initToolbar() and
     * initMenu() fill it before the first updateUI() call.
     */
    private Vector _uiAnySelections = new Vector();

    /**
     * Convenience constructor for methods run without a relationship context.
     */
    public MethodsDialog(Context context, DialogClient owner,
        BusinessObject object)
        throws MatrixException, IllegalArgumentException {
        this(context, owner, object, null, false);
    }

    public MethodsDialog(Context context, DialogClient owner,
        BusinessObject object, Relationship relation, boolean relationTo)
        throws MatrixException, IllegalArgumentException {
        super(context, owner);

        setName(_identifier);

        // The null check comes after super(), so the base dialog already exists when the exception
        // is thrown.
        if (object == null) {
            throw new IllegalArgumentException(getClass().toString()
                                               + " null BusinessObject in constructor");
        }
        _object = object;
        _relation = relation;
        _relationTo = relationTo;

        setTitle(StringResource.format(MatrixDialogStringResource.
                                       getString("MethodsDialog", getContext().
                getLocale()), "type", object.getTypeName(),
                                       "name", object.getName(),
                                       "revision", object.getRevision()));

        // The toolbar and menu are built first because they register the execute controls in
        // _uiAnySelections.
        JToolBar toolbar = initToolbar();
        setJMenuBar(initMenu());

        getContentPane().setLayout(new BorderLayout());

        toolbar.setBackground(Color.lightGray);
        getContentPane().add("North", toolbar);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        getContentPane().add("Center", panel);

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);

        JPanel panelInset = new JPanel();
        panelInset.setLayout(gb);
        panel.add("North", panelInset);

        JLabel label = new JLabel(MatrixDialogStringResource.
                                  getString("NameLabel", getContext().
                                            getLocale()));
        gb.setConstraints(label, gbc);
        panelInset.add(label);

        _nameField = new NamePatternComboBox();
        _nameField.addKeyListener(this);
        _nameField.setSelectedItem(_namePattern.getPattern());
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_nameField, gbc);
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        panelInset.add(_nameField);

        JButton button = new JButton(MatrixDialogStringResource.
                                     getString("FilterButton", getContext().
                getLocale()));
        button.addActionListener(this);
        button.addKeyListener(this);
        // actionPerformed() recognises this button only by the name "Filter".
        button.setName("Filter");
        // REMAINDER ends the grid row after the button; gridwidth is then reset for any later
        // component.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(button, gbc);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        panelInset.add(button);

        _methodViewer = new FlatViewer(this);
        panel.add("Center", _methodViewer);

        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);
        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        panel.add("South", panelBottom);

        _messageField = new JTextField(MatrixMessageStringResource.
                                       getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0;
        panelBottom.add(_messageField);

        _cancelButton = new JButton(MatrixDialogStringResource.
                                    getString("CloseButton", getContext().
                                              getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

        // Registered before loading so deletions and changes of the object are seen; dismiss()
        // removes the listener.
        getContext().getInstanceSupport().addInstanceListener(this);

        pack();
        // The fixed 500 by 300 size replaces the packed size.
        setSize(500, 300);
        doLayout();

        // Shown before loading, so the wait cursor and the loading message are visible while
        // load() runs.
        setVisible(true);

        try {
            // Load the method list.
            load();
        } catch (MatrixException e) {
            // dismiss() unregisters the instance listener before the exception reaches the caller.
            dismiss(); // Give up, because load() failed
            throw e;
        }
        // No icon is selected yet, so _selections is 0 and the execute controls start disabled.
        updateUI();
    }

    /**
     * Appends icons without clearing the viewer, so the caller must empty it first; the
     * constructor starts with an empty viewer and filter() calls removeAll(). On failure it
     * reports the error and rethrows it.
     */
    protected void load()
        throws MatrixException {
        // The saved cursor is restored in the finally block on every path.
        Cursor savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        message(StringResource.format(MatrixMessageStringResource.
                                      getString("LoadingMethodsOf",
                getContext().getLocale()), "type", _object.getTypeName(),
                                      "name", _object.getName(),
                                      "revision", _object.getRevision()));

        // Load images used to create an icon. We use the basic method icon for
        // ordinary programs and the wizard icon for wizard programs.
        Image iconMethod = (Image) ImageCache.getImage(new MethodGIFResource());
        Image iconWizardMethod = (Image) ImageCache.getImage(new
            WizardGIFResource());

        try {
            // The type is fetched before connecting; it is then opened only around the
            // getMethods() call.
            BusinessType objectType = _object.getBusinessType(getContext());
            getContext().connect();
            objectType.open(getContext());
            ProgramList methodList = objectType.getMethods(getContext());
            objectType.close(getContext());

            Program.loadIcons(getContext(), methodList, iconMethod,
                              iconWizardMethod);

            for (ProgramItr programItr = new ProgramItr(methodList);
                 programItr.next(); ) {
                Program program = programItr.obj();
                // Add program to viewer if program has execute access and the
                // filter name matches.
                if (program.hasExecuteAccess() &&
                    (_namePattern == null ||
                     _namePattern.getPattern() == null ||
                     _namePattern.getPattern().length() == 0 ||
                     _namePattern.matchList(program.getName()))) {
                    String methodName = StringResource.
                        format(MatrixDialogStringResource.
                               getString("MethodName",
                                         getContext().getLocale()), "method",
                               program.getName());
                    // The icon keeps its Program so executeProgram() can get it back from the
                    // selection.
                    ProgramIcon methodIcon = new ProgramIcon(_methodViewer,
                        program.getName(), program);
                    methodIcon.image(ImageCache.getImage(
                        program.getImageName()));
                    methodIcon.title(methodName);
                    _methodViewer.add(methodIcon);
                }
            }
            // Sorting comes before arrange() so the icons are laid out in sorted order.
            _methodViewer.sort();
            _methodViewer.arrange();
        } catch (MatrixException e) {
            error(e);
            throw e;
        } finally {
            // A failed disconnect is ignored so it cannot replace the exception from the try
            // block; the message and cursor are still reset.
            try {
                getContext().disconnect();
            } catch (MatrixException e2) {
            }
            message(MatrixMessageStringResource.getString("Ready",
                    getContext().getLocale()));
            setCursor(savedCursor);
        }
    }

    /**
     * Routes by component name. A ProgramMenuItem source is checked first and executes the
     * selection whatever its name. Unnamed sources and unknown names, such as the Close button, go
     * to CommonDialog.
     */
    public void actionPerformed(ActionEvent event) {
        String sourceName = null;
        if (event.getSource() instanceof Component) {
            sourceName = ((Component) event.getSource()).getName();
        }
        if (sourceName != null) {
            if (event.getSource() instanceof ProgramMenuItem) {
                executeProgram(_methodViewer.getSelections());
            } else if (sourceName.equals("Filter")) {
                filter();
            } else if (sourceName.equals("ExecuteProgram")) {
                executeProgram(_methodViewer.getSelections());
            } else {
                super.actionPerformed(event);
            }
        } else {
            super.actionPerformed(event);
        }
    }

    /**
     * Reads the combo box text into the pattern, clears the viewer and reloads; a load failure is
     * reported here and is not rethrown.
     */
    public void filter() {
        _namePattern.setPattern((String) _nameField.getSelectedItem());
        _methodViewer.removeAll();
        try {
            load();
        } catch (MatrixException e) {
            error(e);
        }
    }

    public void enter() {
        executeProgram(_methodViewer.getSelections());
    }

    /**
     * Runs each selected ProgramIcon in turn and skips other gizmos. A null list only resets the
     * cursor and message. cascadeLocation starts null, and each wizard or error dialog receives
     * the location returned by the previous one, so several dialogs are offset rather than
     * stacked.
     */
    public void executeProgram(ViewerGizmoList list) {
        Point cascadeLocation = null;
        Cursor savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (list != null) {
            for (ViewerGizmoItr voi = new ViewerGizmoItr(list);
                 voi.next(); ) {
                if (voi.obj() instanceof ProgramIcon) {
                    ProgramIcon programIcon = (ProgramIcon) voi.obj();
                    Program program = programIcon.getProgram();
                    message(StringResource.format(MatrixMessageStringResource.
                        getString("ExecutingMethodOn",
                                  getContext().getLocale()), "method",
                                                  program.getName(), "type",
                                                  _object.getTypeName(),
                                                  "name", _object.getName(),
                                                  "revision",
                                                  _object.getRevision()));
                    // The single argument pairs SELECTEDOBJECTS with the object's id through the
                    // inherited addToArgs().
                    StringList argv = new StringList(1);
                    argv.addElement(addToArgs("SELECTEDOBJECTS", _object.
                                              getObjectId()));
                    // Wizard programs are handed to a WizardDialog with the object, arguments and
                    // relationship; this branch does not connect the context.
                    if (program.isWizardProgram()) {
                        try {
                            WizardDialog wd = new WizardDialog(getContext(),
                                this, program, _object, argv, _relation,
                                _relationTo);
                            cascadeLocation = wd.cascade(cascadeLocation);
                            wd.requestFocus();
                        } catch (MatrixException em) {
                            // The method and object details are added to the exception before it
                            // is shown, and its dialog joins the cascade.
                            em.addMessage(StringResource.format(
                                MatrixErrorStringResource.getString(
                                "CantExecuteMethodOn",
                                getContext().getLocale()), "method",
                                program.getName(), "type",
                                _object.getTypeName(),
                                "name", _object.getName(),
                                "revision", _object.getRevision()));
                            ErrorDialog wd = error(em);
                            cascadeLocation = wd.cascade(cascadeLocation);
                            wd.requestFocus();
                        }
                    } else {
                        try {
                            // Ordinary programs run while connected: they are opened on the object
                            // and relationship, then executed with argv.
                            getContext().connect();
                            program.open(getContext(), _object, _relation,
                                         _relationTo);
                            program.executeWithArgs(getContext(), argv);
                        } catch (MatrixException e2) {
                            // Only the first message decides whether this is
                            // a notice or a real failure.
                            ListItr ei = new ListItr(e2.getMessages());
                            // Only a first message that is a non-notice ErrorMessage adds the
                            // method and object details. A notice, an empty message list or a
                            // first message of another type is shown unchanged.
                            if (ei.next() && ei.value() instanceof ErrorMessage) {
                                ErrorMessage em = (ErrorMessage) ei.value();
                                if (!em.isNotice()) {
                                    e2.addMessage(StringResource.format(
                                        MatrixErrorStringResource.getString(
                                        "CantExecuteMethodOn",
                                        getContext().getLocale()), "method",
                                        program.getName(), "type",
                                        _object.getTypeName(),
                                        "name", _object.getName(),
                                        "revision", _object.getRevision()));
                                }
                            }
                            ErrorDialog ed = error(e2);
                            cascadeLocation =
                                ed.cascade(cascadeLocation);
                            ed.requestFocus();
                        } finally {
                            // The nested finally disconnects even when close() throws. Any
                            // exception from close or disconnect is dropped so the user sees only
                            // the execution error. close() is also called when open() failed.
                            try {
                                try {
                                    program.close(getContext());
                                } finally {
                                    getContext().disconnect();
                                }
                            } catch (MatrixException e3) {
                            }
                        }
                    }
                }
            }
        }
        // Restored once after the whole loop, not for each program.
        setCursor(savedCursor);
        message(MatrixMessageStringResource.getString("Ready",
                getContext().getLocale()));
    }

    /**
     * The single menu item is named "ExecuteProgram" for routing in actionPerformed() and is
     * registered as selection-dependent.
     */
    private JMenuBar initMenu() {
        JMenuBar mb = new JMenuBar();
        JMenu methodMenu = new JMenuPlus(MatrixMenuStringResource.getString(
                                         "MethodMenu",
                                         getContext().getLocale()));
        mb.add(methodMenu);

        JMenuItem item;

        methodMenu.add(item = new JMenuItem(MatrixMenuStringResource.getString(
                "ExecuteMenuButton", getContext().getLocale())));
        item.setIcon(ImageCache.getImageIcon(new MethodGIFResource()));
        item.addActionListener(this);
        item.setName("ExecuteProgram");
        _uiAnySelections.addElement(item);

        return mb;
    }

    /**
     * The non-floating, borderless toolbar holds one execute button with the same name and the
     * same selection dependency as the menu item.
     */
    private JToolBar initToolbar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.setBorder(null);

        Insets zeroInsets = new Insets(0, 0, 0, 0);
        JButton button;
        button = new JButton(ImageCache.getImageIcon(new MethodGIFResource()));
        button.setMargin(zeroInsets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Execute",
                getContext().getLocale()));
        button.setName("ExecuteProgram");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        return toolbar;
    }

    public void updateUI() {
        // Enables the registered controls when at least one icon is selected and disables them
        // otherwise, using the inherited updateUI(Vector, boolean).
        updateUI(_uiAnySelections, _selections > 0);
    }

    // These methods implement the ViewerClient interface

    public void selectionChanged(Viewer viewer, int selections) {
        // The viewer supplies the new count; storing it keeps later updateUI() calls consistent.
        _selections = selections;
        updateUI();
    }

    public void doubleClick(Viewer viewer, ViewerGizmo object) {
        // Executes the whole current selection through enter(), not only the clicked gizmo.
        enter();
    }

    /**
     * Closes the dialog when any deleted instance equals the shown object; the loop stops at the
     * first match because dismiss() has already run.
     */
    public void instanceDeleted(InstanceDeletedEvent ev) {
        Vector deletedObjects = ev.getDeletedInstance();
        for (Enumeration e = deletedObjects.elements(); e.hasMoreElements(); ) {
            Object object = e.nextElement();
            if (object instanceof BusinessObject &&
                _object.equals((BusinessObject) object)) {
                dismiss();
                break;
            }
        }
    }

    public void instanceChanged(InstanceChangedEvent ev) {
        // Ignore our own changes.
        if (ev.getSource() == this) {
            return;
        }

        // Both lists must be BusinessObjectList instances with at least one element; any other
        // event is ignored.
        Vector newObjects = ev.getNewInstance();
        if (! (newObjects instanceof BusinessObjectList)) {
            return;
        }
        if (newObjects == null || newObjects.size() == 0) {
            return;
        }
        Vector oldObjects = ev.getOldInstance();
        if (oldObjects == null || oldObjects.size() == 0) {
            return;
        }
        if (! (oldObjects instanceof BusinessObjectList)) {
            return;
        }

        // Old and new objects are paired by position, and the loop stops at the end of the shorter
        // list. For example, with old [A, B] and new [A2, B2], if B has the shown object's id,
        // _object becomes a copy of B2 and the title is rebuilt.
        for (Enumeration eNew = newObjects.elements(),
             eOld = oldObjects.elements();
             eNew.hasMoreElements() && eOld.hasMoreElements(); ) {
            BusinessObject boNew = (BusinessObject) eNew.nextElement();
            BusinessObject boOld = (BusinessObject) eOld.nextElement();

            // We have the new and old object. If any are the same as the ones
            // we are monitoring then update the object structure.
            if (boNew != null && boOld != null) {
                // The match uses the old object's id rather than equals(), so a renamed or revised
                // object is still found.
                String id = boOld.getObjectId();
                if (id.equals(_object.getObjectId())) {
                    _object = new BusinessObject(boNew);
                    setTitle(StringResource.format(MatrixDialogStringResource.
                        getString("MethodsDialog", getContext().getLocale()),
                                                   "type",
                                                   _object.getTypeName(),
                                                   "name", _object.getName(),
                                                   "revision",
                                                   _object.getRevision()));
                    break;
                }
            }
        }
    }

    public void dismiss() {
        // Removing the listener first stops later instance events from reaching the dismissed
        // dialog.
        getContext().getInstanceSupport().removeInstanceListener(this);
        super.dismiss();
    }

    public static String getIdentifier() {
        return _identifier;
    }

    /**
     * Returns the current object, which may be the copy made in instanceChanged().
     */
    public BusinessObject getBusinessObject() {
        return _object;
    }

}

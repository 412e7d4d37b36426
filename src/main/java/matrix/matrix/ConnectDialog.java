/*
 * Presents a dialog that links one central business object to any number of other objects through
 * a relationship type the user picks. Construction builds the menus, a toolbar, a left viewer of
 * relationship icons under an icon for the central object, and a right viewer of candidate object
 * icons. Then load fills the relationship viewer before the object viewer, because an object is
 * kept only if some listed relationship accepts its type. Connections come from the Apply button,
 * from enter, or from dragging an icon in one viewer onto an icon in the other. Every direction
 * test compares business type names with the relationship's from and to type lists. Selection
 * counts in the two viewers drive the status text and the control groups handed to updateUI, and
 * instance events keep the central object and the object icons current.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectIcon;
import matrix.common.ErrorDialog;
import matrix.common.RelationshipIcon;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.BusinessTypeItr;
import matrix.db.BusinessTypeList;
import matrix.db.Context;
import matrix.db.FormList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.ProgramList;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.RelationshipType;
import matrix.db.RelationshipTypeItr;
import matrix.db.RelationshipTypeList;
import matrix.db.Set;
import matrix.db.Visuals;
import matrix.resource.AttributeGIFResource;
import matrix.resource.BasicGIFResource;
import matrix.resource.CheckinGIFResource;
import matrix.resource.CheckoutGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.FormGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.HistoryGIFResource;
import matrix.resource.NavigatorGIFResource;
import matrix.resource.RelationshipGIFResource;
import matrix.resource.RevisionGIFResource;
import matrix.resource.RevisionsGIFResource;
import matrix.resource.SendGIFResource;
import matrix.resource.StatesGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.util.ImageCache;
import matrix.util.List;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.FlatViewer;
import matrix.vui.IconCanvas;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 ** The <b>ConnectDialog</b> class is used to connect a list objects to a single relationship and
 a single object.  A viewer to the left contains the relationship, the viewer on the right contains
 the list of objects.  The user selects the relationship, then select one or more objects
 then clicks 'Connect' to make a connection from the objects to the single object using the given
 relationship.
 <p>
 ConnectDialog is not a generic dialog component.  It is intended to allow a single user to
 connect a list of objects to a single object.  This is NOT a wizard or general purpose tool.
 <p>
 To use ConnectDialog:
 <b>
 <pre>
    try
    {
       Dialog dialog = new ConnectDialog(getContext(), this, businessObject, listOfConnectableObjects);
       dialog.requestFocus();
    }
    catch (MatrixException ex)
    {
       Dialog errorDialog = error(ex);
       errorDialog.requestFocus();
    }
 </pre></b>
 * @see matrix.db.BusinessObject
 * @see matrix.db.BusinessType
 * @see matrix.db.RelationshipType
 * @see matrix.common.BusinessObjectIcon
 * @see matrix.common.RelationshipIcon
 * @see matrix.db.Visuals
 * @see matrix.vui.DialogClient
 * @see FlatViewer
 */
public class ConnectDialog extends BusinessObjectDialog implements ViewerClient, ItemListener, DragAndDropViewerClient
{
    /** string identifier for matrix.matrix.ConnectDialog. */
    static final String _identifier = "matrix.matrix.ConnectDialog";

    /** default amount of space (half of total width) for the relationships viewer. */
    private final double defaultSplitterLocation = 0.5;

    /** splitter between the relationships and objects viewers. */
    private JSplitPane _splitPane;
    /** the relationship name. */
    private JTextField _relationshipField;
    /** the icon representing the box, diamond, ... icon. */
    private IconCanvas _objectIcon;
    /** the command button to connect the objects. */
    private JButton _applyButton;
    /** the viewer containing the valid relationships. */
    private FlatViewer _relationshipViewer;
    /** the viewer containing valid objects. */
    private FlatViewer _objectViewer;
    /** the menu item to view the objects by their icon. */
    private JRadioButtonMenuItem _iconMenuItem;
    /** the menu item to view the objects by their image. */
    private JRadioButtonMenuItem _imageMenuItem;
    /** the menu item to view the objects by their name. */
    private JRadioButtonMenuItem _nameMenuItem;
    /** menu that launches the programs from business object icons. */
    private JMenu _executeMenu;
    /** menu that launches the forms from business object icons. */
    private JMenu _formsMenu;
    /** this is the object passed to the process method. */
    private BusinessObject _object;
    /** the complete set of objects passed to this dialog. */
    private Set _objectList;
    /** the list of relevant relationship types. */
    private RelationshipTypeList _relationshipTypes;
    /** the number of objects currently selected in the objects viewer. */
    private int _objectSelections;
    /** the number of relationships currently selected in the relationships viewer. */
    private int _relationshipSelections;
    /** vector of objects using menu items any selections are made to the objects viewer. */
    private Vector _uiAnySelections = new Vector();
    /** vector of objects using menu items any selections are made and the clipboard contains objects. */
    private Vector _uiClipboard = new Vector();
    /** the selected relationship type. */
    private RelationshipType _relationshipType;

    /**
     * Construct the ConnectDialog.
     * @param context matrix Context object.
     * @param client dialog client.
     * @param businessObject business object for tree root.
     * @param objectList the list of objects that can be connected to the <i>businessObject</i>.
     * @throws MatrixException
     */
    public ConnectDialog(Context context, DialogClient client, BusinessObject businessObject, BusinessObjectList objectList) throws MatrixException
    {
        // The superclass is built first so getContext works inside init, which reads localized
        // strings and the central object's details.
        super(context, client);
        init(businessObject, objectList);
    }

    /**
     * Construct the ConnectDialog.
     * @param context matrix Context object.
     * @param client dialog client.
     * @param businessObject business object for tree root.
     * @param objectList the list of objects that can be connected to the <i>businessObject</i>.
     * @param settings preferred user settings.
     * @throws MatrixException
     */
    public ConnectDialog(Context context, DialogClient client, BusinessObject businessObject, BusinessObjectList objectList, Visuals settings) throws MatrixException
    {
        // Differs from the other constructor only in handing the settings to the superclass; init
        // then runs the same way.
        super(context, client, settings);
        init(businessObject, objectList);
    }

    /**
     * Builds the dialog in a fixed order: menus and toolbar, then the object viewer, the central
     * object icon and the relationship viewer inside a horizontal split, then the bottom row of
     * message field and buttons, then load, then showing the window and restoring the divider. If
     * load throws, the dialog is dismissed before the exception is rethrown to the constructor's
     * caller, so no half-filled window stays open.
     */
    protected void init(BusinessObject businessObject, BusinessObjectList objectList) throws MatrixException
    {
        // The name set here is the prefix of the splitter property key read at the end of init and
        // written by dismiss.
        setName(_identifier);

        _object = businessObject;

        // The first call creates the set from the given list. If the set already exists, the new
        // objects are appended instead, so nothing already held is lost.
        if (_objectList == null)
            _objectList = new Set(objectList);
        else
            _objectList.appendList(objectList);

        // The title comes from a localized pattern whose type, name and revision placeholders take
        // the central object's values; instanceChanged rebuilds it the same way when the central
        // object changes.
        setTitle(StringResource.format(MatrixDialogStringResource.getString("ConnectDialog", getContext().getLocale()),
                                       "type", businessObject.getTypeName(), "name", businessObject.getName(), "revision", businessObject.getRevision()));
        // The toolbar and menu bar are built before either viewer exists, so nothing run during
        // their construction may reach _objectViewer or _relationshipViewer.
        JToolBar toolbar = initToolbar();
        setJMenuBar(initMenu());

        getContentPane().setLayout(new BorderLayout(2, 2));
        toolbar.setBackground(Color.lightGray);
        getContentPane().add("North", toolbar);

        JPanel panelCenter = new JPanel();
        panelCenter.setLayout(new BorderLayout(2, 2));

        // The dialog passes itself twice, once for each of its viewer-client roles. The callbacks
        // compare their viewer argument with this field and with _relationshipViewer to tell the
        // two viewers apart.
        _objectViewer = new FlatViewer(this, this);
        // The popup carries the Execute and Forms submenus that popupMenuWillBecomeVisible fills
        // when exactly one object is selected.
        _objectViewer.add(initPopupMenu());

        // Both viewers are registered as drop targets, because a drop only connects when an icon
        // from one viewer lands on an icon in the other.
        registerDragAndDropTarget(_objectViewer);
        panelCenter.add("Center", _objectViewer);

        // Add a relationship viewer where we draw all the relevant icons.

        JPanel panelLeft = new JPanel();
        panelLeft.setLayout(new BorderLayout(2, 2));
        // The central object's icon starts with the generic type image; loadObjects swaps in the
        // object's own image unless names-only viewing (3) is active.
        _objectIcon = new IconCanvas((Image)ImageCache.getImage(new TypeGIFResource()),
                                     StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()),
                                     "type", _object.getTypeName(),
                                     "name", _object.getName(), "revision", _object.getRevision()));
        _objectIcon.setFont(_object.getFont());
        _objectIcon.setForeground(_object.getForeground());
        _objectIcon.setToolTipText(_object.getTip());
        panelLeft.add("North", _objectIcon);

        _relationshipViewer = new FlatViewer(this, this);

        registerDragAndDropTarget(_relationshipViewer);
        // Two columns and single selection keep the relationship list compact. Single selection
        // also ensures that getRelationshipIcon, which reads only the first selection, sees the
        // one chosen relationship.
        _relationshipViewer.columnLimit(2);
        _relationshipViewer.setSingleSelection(true);

        panelLeft.add("Center", _relationshipViewer);

        // The left pane holds the central object and its relationships, and the right pane holds
        // the candidate objects. The divider is positioned only after the window has been shown.
        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panelLeft, panelCenter);
        getContentPane().add("Center", _splitPane);

        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        getContentPane().add("South", panelBottom);

        // _messageField, _okButton and _cancelButton are not declared in this class, so they come
        // from BusinessObjectDialog; this method creates them and places them in the bottom row.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        // The message field takes all spare width (horizontal fill, weight 1). The constraints are
        // then reset to no fill and zero weight, so the three buttons keep their preferred sizes.
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0d;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0d;
        panelBottom.add(_messageField);

        // The Connect button gets no component name, so actionPerformed hands its events to the
        // superclass; only the named Apply button runs connect directly and leaves the dialog
        // open.
        _okButton = new JButton(MatrixDialogStringResource.getString("ConnectButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);

        _applyButton = new JButton(MatrixDialogStringResource.getString("ApplyButton", getContext().getLocale()));
        _applyButton.addActionListener(this);
        _applyButton.addKeyListener(this);
        // actionPerformed dispatches on this exact name, so the two strings must stay equal.
        _applyButton.setName("ApplyConnect");
        gbBottom.setConstraints(_applyButton, gbcBottom);
        panelBottom.add(_applyButton);

        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

        // by default view by icon
        setViewBy(1);

        // Loading happens before setVisible, so the dialog first appears already filled. A failure
        // closes the dialog and passes the original exception on.
        try
        {
            load();
        }
        catch (MatrixException ex)
        {
            dismiss();
            throw ex;
        }

        // set the size of the dialog box.
        setSize(600, 500);

        // setup the variable look of the dialog.
        doLayout();
        // The window is shown before the divider is placed, because the proportional
        // setDividerLocation works from the split pane's current size, which is only known once it
        // is laid out and displayed.
        setVisible(true);

        // Called once after showing, so the clipboard group and the selection group start in the
        // state for zero selected objects.
        updateUI();

        // now read the splitter offset if recorded.

        Properties properties = getContext().getProperties();

        // -1 means no usable stored value. It stays negative when the property is missing or not
        // an integer, and a stored negative number is handled the same way.
        int intLocation = -1;

        if (properties != null && getName() != null)
        {
            // This is the key dismiss writes with the divider position in pixels; for example, a
            // stored value of 240 puts the divider 240 pixels from the left edge.
            String splitterLocation = properties.getProperty(getName() + ".splitLocation");

            if (splitterLocation != null)
            {
                try
                {
                    // A malformed value is ignored and leaves intLocation at -1, which falls back
                    // to the even split.
                    intLocation = Integer.parseInt(splitterLocation);
                }
                catch (NumberFormatException ex)
                {
                }
            }

            if (intLocation < 0)
            {
                // 0.5 is a proportion rather than pixels, so the current width is split evenly.
                _splitPane.setDividerLocation(defaultSplitterLocation);
            }
            else
            {
                _splitPane.setDividerLocation(intLocation);
            }
        }
        else
        {
            // Without properties or a component name the stored position cannot be looked up, so
            // the even split is used.
            _splitPane.setDividerLocation(defaultSplitterLocation);
        }
    }

    /**
     * Load the relationships and the associated objects.
     * @throws MatrixException if the objects or relationships cannot be loaded.
     */
    public void load() throws MatrixException
    {
        // Here we learn all the relationships which can be used by this object.
        // We start by opening this object's business type.
        // Then we learn it's relationship types &
        // Then we can close the type.

        try
        {
            // The business type must be opened before its relationship types are read, and it is
            // closed right after; the three true flags go straight to getRelationshipTypes. A
            // failure here is shown through error but not rethrown, so loading carries on with
            // whatever _relationshipTypes holds.
            BusinessType businessType = _object.getBusinessType(getContext());
            businessType.open(getContext());
            _relationshipTypes = businessType.getRelationshipTypes(getContext(), true, true, true);
            businessType.close(getContext());
        }
        catch (MatrixException ex)
        {
            error(ex, "Can't find valid relationships");
        }

        // load the relationships.  Fill the relatiosnhip viewer with relationship icons.
        // each icon will have data about the relationship:
        // 1. the names of the valid from types -- so a given object can be validated.
        // 2. the from meaning of the relationship.
        // 3. the names of the valid to types -- so a given object can be validated.
        // 4. the to meaning of the relationship.

        loadRelations();

        // now add each object as an icon into the dialog.  During the load we will test using the relationship
        // types which objects are valid.  Aparticular relationship might not be valid on a particular object.
        // For example, a Documentation Set and a link between a Design and a Schematic.
        // We do not show invalid objects -- they could be configured to be shown
        // and other controls could be added to allow the user to modify the link the link icon.
        // This seems complicated.  So this version of ConnectDialog will only show
        // valid objects.  Invalid objects will be completely hidden from the user [ though they are
        // contained in the _objectList].

        loadObjects();

        // Now set view preferences according to user settings, if present, otherwise the defaults.
        initViewPreferences();
    }

    /**
     * Dispatches on the source component's name. Events from unnamed sources, and named ones not
     * handled here, go to the superclass, while Cut, Copy and Paste act on the object viewer's
     * current selections. After any named action, including those passed to the superclass, the
     * status line is reset to the ready message with the object viewer's icon count, which
     * replaces any meaning or error text shown before.
     */
    public void actionPerformed(ActionEvent ev)
    {
        String eventSource = null;

        if (ev.getSource() instanceof Component)
        {
            eventSource = ((Component)ev.getSource()).getName();
        }

        if (eventSource != null)
        {
            if (eventSource.equals("ApplyConnect"))
            {
                try
                {
                    // A failed connect is reported in an error dialog and the connect dialog stays
                    // open, so the user can pick another relationship or other objects and try
                    // again.
                    connect();
                }
                catch (MatrixException ex)
                {
                    error(ex);
                }
            }

            else if (eventSource.equals("Cut"))
                cutObjectsToClipboard(_objectViewer.getSelections());

            else if (eventSource.equals("Copy"))
                copyObjectsToClipboard(_objectViewer.getSelections());

            else if (eventSource.equals("Paste"))
                pasteObjectsFromClipboard(_objectViewer.getSelections());

            else if (eventSource.equals("SelectAll"))
                _objectViewer.selectAll();

            else if (eventSource.equals("SelectNone"))
                _objectViewer.unselectAll();

            else
                super.actionPerformed(ev);

            if (_objectViewer != null)
            {
                int number = _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
        }
        else
            super.actionPerformed(ev);
    }

    /**
     * Act on changes in selected radiobutton.
     * @param ev "source is a radiobutton menuitem (iconMenuItem, imageMenuItem, or nameMenuItem, and item will be ITEM_SELECTED if
     selected"
     */
    public void itemStateChanged(ItemEvent ev)
    {
        // Maps the View menu radio items to view modes by component name: ViewIcon to 1, ViewImage
        // to 2 and ViewName to 3. The mode is always applied to the object viewer alone, so the
        // relationship viewer keeps its own look.
        String eventSource = null;

        if (ev.getSource() instanceof Component)
        {
            eventSource = ((Component)ev.getSource()).getName();
        }

        if (eventSource != null)
        {
            if (eventSource.equals("ViewIcon"))
                setViewBy(_objectViewer, 1);

            else if (eventSource.equals("ViewImage"))
            {
                setViewBy(_objectViewer, 2);
            }

            else if (eventSource.equals("ViewName"))
            {
                setViewBy(_objectViewer, 3);
            }

            else
            {
                super.itemStateChanged(ev);
            }
        }
        else
            super.itemStateChanged(ev);
    }

    /**
     * Adds nothing to the superclass behaviour when a child dialog reports its data.
     */
    public void dialogDataAvailable(Window dialogConnect)
    {
        super.dialogDataAvailable(dialogConnect);
    }

    /**
     * Records how many icons are selected in whichever viewer reported the change. Only object
     * viewer changes call updateUI, since the grouped menu and toolbar controls depend on object
     * selections alone. With exactly one object and one relationship selected, the status line
     * explains the possible connection; any other combination shows the ready count.
     */
    public void selectionChanged(Viewer viewer, int selections)
    {
        if (viewer == _objectViewer)
        {
            _objectSelections = selections;
            updateUI();
        }
        else if (viewer == _relationshipViewer)
        {
            _relationshipSelections = selections;
        }

        // The direction test matches connect. If the central object fits the from side and the
        // selected object the to side, the from meaning is shown; if the reverse fits, the to
        // meaning is shown; otherwise a message says the relationship cannot join them. For
        // example, with a relationship from Part to Document, a Part as the central object and a
        // Document selected, the from meaning appears.
        if (_objectSelections == 1 && _relationshipSelections == 1)
        {
            RelationshipIcon relationshipIcon = getRelationshipIcon();
            BusinessObjectIcon objectIcon = null;

            // With a single selection, one call to next reaches that icon. A selected gizmo that
            // is not a BusinessObjectIcon leaves objectIcon null, and no message is shown.
            ViewerGizmoList list = _objectViewer.getSelections();
            ViewerGizmoItr itr = new ViewerGizmoItr(list);
            itr.next();

            if (itr.obj() instanceof BusinessObjectIcon)
                objectIcon = (BusinessObjectIcon)itr.obj();

            if (relationshipIcon != null && objectIcon != null)
            {
                if (isValidRelation(relationshipIcon, _object, true) && isValidRelation(relationshipIcon, objectIcon.getBusinessObject(), false))
                    message(StringResource.format(MatrixMessageStringResource.getString("RelationshipMeaning", getContext().getLocale()), "meaning", relationshipIcon.getFromMeaning()));
                else if (isValidRelation(relationshipIcon, _object, false) && isValidRelation(relationshipIcon, objectIcon.getBusinessObject(), true))
                    message(StringResource.format(MatrixMessageStringResource.getString("RelationshipMeaning", getContext().getLocale()), "meaning", relationshipIcon.getToMeaning()));
                else
                    message(MatrixMessageStringResource.getString("RelationshipInvalid", getContext().getLocale()));
            }
        }
        else if (_objectViewer != null)
        {
            int number = _objectViewer.getIconCount();
            displayReadyCountMessage(number);
        }
    }

    /**
     * Double-clicks in either viewer do nothing; icons are acted on only through the menus, the
     * toolbar, Apply, enter and drag and drop.
     */
    public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
     {
     }

    /**
     * Builds the Object, Edit, View, Properties, Files and Relationships menus. Action items carry
     * the names that actionPerformed or the superclass dispatches on. Most are added to
     * _uiAnySelections so updateUI can switch them with the object selection, Paste goes to
     * _uiClipboard instead, and NewOriginal, SelectAll, SelectNone and the radio items belong to
     * neither group.
     */
    private JMenuBar initMenu()
    {
        JMenuBar mb = new JMenuBar();
        Icon emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource());

        JMenu menu;
        JMenu subMenu;
        JMenuItem menuItem;

        menu = new JMenuPlus(MatrixMenuStringResource.getString("ObjectMenu", getContext().getLocale()));
        mb.add(menu);
        menu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("NewSubMenu", getContext().getLocale())));
        subMenu.setIcon(emptyIcon);
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("OriginalMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        // NewOriginal stays out of _uiAnySelections, so it does not follow the object selection,
        // unlike the revision and clone items after it.
        menuItem.setName("NewOriginal");

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("RevisionMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewRevision");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CloneMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewClone");
        _uiAnySelections.addElement(menuItem);

        menu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale())));
        subMenu.setIcon(emptyIcon);
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("OpenView");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ChangeMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Change");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("DeleteMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Delete");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SendMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new SendGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Send");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ReassignMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Reassign");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("RouteMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Route");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("GrantMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Grant");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("RevokeMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Revoke");
        _uiAnySelections.addElement(menuItem);

        // Edit menu
        menu = new JMenuPlus(MatrixMenuStringResource.getString("EditMenu", getContext().getLocale()));
        mb.add(menu);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CutMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("Cut");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CopyMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("Copy");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("PasteMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("Paste");
        // Paste depends on the clipboard holding business objects rather than on any selection, so
        // it is tracked in the clipboard group.
        _uiClipboard.addElement(menuItem);

        menu.addSeparator();

        // Select All and Select None are meaningful whether or not anything is selected, so they
        // are kept out of both groups.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectAllMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("SelectAll");

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectNoneButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("SelectNone");

        // View menu
        menu = new JMenuPlus(MatrixMenuStringResource.getString("ViewMenu", getContext().getLocale()));
        mb.add(menu);

        // ButtonGroup assures only one button is active at a time
        ButtonGroup viewGroup = new ButtonGroup();

        // The three radio items share one ButtonGroup; their names ViewIcon, ViewImage and
        // ViewName are the strings itemStateChanged matches.
        menu.add(_iconMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("IconMenuButton", getContext().getLocale())));
        _iconMenuItem.setName("ViewIcon");
        viewGroup.add(_iconMenuItem);

        menu.add(_imageMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("ImageMenuButton", getContext().getLocale())));
        _imageMenuItem.setName("ViewImage");
        viewGroup.add(_imageMenuItem);

        menu.add(_nameMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("NameMenuButton", getContext().getLocale())));
        _nameMenuItem.setName("ViewName");

        viewGroup.add(_nameMenuItem);

        // The starting radio button mirrors the inherited view mode: 2 selects image, 3 selects
        // name and 1 selects icon. Any other value leaves all three unselected.
        switch (getViewBy())
        {
        case 2:
            _imageMenuItem.setSelected(true);
            break;
        case 3:
            _nameMenuItem.setSelected(true);
            break;
        case 1:
            _iconMenuItem.setSelected(true);
        default:
            break;
        }

        // Listeners are attached only after the initial setSelected, so that call never reaches
        // itemStateChanged. Otherwise itemStateChanged would call setViewBy on _objectViewer
        // before init has created it.
        _iconMenuItem.addItemListener(this);
        _imageMenuItem.addItemListener(this);
        _nameMenuItem.addItemListener(this);

        // Properties menu
        menu = new JMenuPlus(MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale()));
        mb.add(menu);

        // In the menu bar, Forms is a plain action item dispatched by name; in the popup the same
        // label opens a submenu filled with the selected object's forms.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("FormsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new FormGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Forms");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("BasicsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new BasicGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Basics");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("AttributesMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new AttributeGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Attributes");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("StatesMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new StatesGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("States");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("RevisionsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new RevisionsGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Revisions");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("HistoryMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new HistoryGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("History");
        _uiAnySelections.addElement(menuItem);

        menu = new JMenuPlus(MatrixMenuStringResource.getString("FilesMenu", getContext().getLocale()));
        mb.add(menu);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("FormatsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new FormatGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Formats");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CheckoutMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new CheckoutGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Checkout");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CheckinMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new CheckinGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Checkin");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("LockMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Lock");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("UnlockMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Unlock");
        _uiAnySelections.addElement(menuItem);

        menu = new JMenuPlus(MatrixMenuStringResource.getString("RelationshipsMenu", getContext().getLocale()));
        mb.add(menu);

        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("Navigator", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new NavigatorGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Navigator");
        _uiAnySelections.addElement(menuItem);

        return mb;
    }

    /**
     * Builds the object viewer's right-click menu as a smaller copy of the menu bar. Its items
     * join _uiAnySelections next to the menu bar and toolbar items, so one updateUI call governs
     * all three. The Execute and Forms entries start empty; popupMenuWillBecomeVisible refills
     * them and updateUI clears them.
     */
    private JPopupMenu initPopupMenu()
    {
        JPopupMenu popupMenu = new JPopupMenu();
        JMenu subMenu;
        JMenuItem menuItem;

        // Open menu
        popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale())));

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("OpenView");
        _uiAnySelections.addElement(menuItem);

        // _executeMenu has no action of its own; its entries are the programs of the single
        // selected object's business type.
        popupMenu.add(_executeMenu = new JMenuPlus(MatrixMenuStringResource.getString("ExecuteMenuButton", getContext().getLocale())));

        popupMenu.addSeparator();

        popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale())));

        subMenu.add(_formsMenu = new JMenuPlus(MatrixMenuStringResource.getString("FormsMenuButton", getContext().getLocale())));
        _formsMenu.setIcon(ImageCache.getImageIcon(new FormGIFResource()));

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("BasicsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new BasicGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Basics");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("AttributesMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new AttributeGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Attributes");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("StatesMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new StatesGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("States");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("RevisionsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new RevisionGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Revisions");
        _uiAnySelections.addElement(menuItem);

        // Files menu
        popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("FilesMenu", getContext().getLocale())));

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("FormatsMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new FormatGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Formats");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CheckoutMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new CheckoutGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Checkout");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CheckinMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new CheckinGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Checkin");
        _uiAnySelections.addElement(menuItem);

        popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("RelationshipsMenu", getContext().getLocale())));

        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("Navigator", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new NavigatorGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Navigator");
        _uiAnySelections.addElement(menuItem);

        // The dialog listens to its own popup so the Execute and Forms submenus can be rebuilt
        // just before each display.
        popupMenu.addPopupMenuListener(this);

        return popupMenu;
    }

    /**
     * Creates a fixed, borderless toolbar of picture-only buttons with zero margins and localized
     * tooltips. Each button carries the same component name as its matching menu item, so one
     * dispatch on names serves both. Every button is added to _uiAnySelections, so all of them
     * follow the object selection state through updateUI.
     */
    private JToolBar initToolbar()
    {
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.setBorder(null);
        Insets insets = new Insets(0, 0, 0, 0);

        JButton button = new JButton(ImageCache.getImageIcon(new SendGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Send", getContext().getLocale()));
        button.setName("Send");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton(ImageCache.getImageIcon(new ViewGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("View", getContext().getLocale()));
        button.setName("OpenView");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton(ImageCache.getImageIcon(new FormatGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Formats", getContext().getLocale()));
        button.setName("Formats");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton(ImageCache.getImageIcon(new CheckinGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Checkin", getContext().getLocale()));
        button.setName("Checkin");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton(ImageCache.getImageIcon(new CheckoutGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Checkout", getContext().getLocale()));
        button.setName("Checkout");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton(ImageCache.getImageIcon(new BasicGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Basics", getContext().getLocale()));
        button.setName("Basics");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton(ImageCache.getImageIcon(new AttributeGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Attributes", getContext().getLocale()));

        button.setName("Attributes");
        _uiAnySelections.addElement(button);
        toolbar.add(button);
        toolbar.addSeparator();

        button = new JButton(ImageCache.getImageIcon(new NavigatorGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Navigator", getContext().getLocale()));
        button.setName("Navigator");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton(ImageCache.getImageIcon(new StatesGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("States", getContext().getLocale()));
        button.setName("States");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton(ImageCache.getImageIcon(new RevisionsGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Revisions", getContext().getLocale()));
        button.setName("Revisions");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton(ImageCache.getImageIcon(new HistoryGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("History", getContext().getLocale()));
        button.setName("History");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        return toolbar;
    }

    /**
     * Recomputes the state of the grouped controls. Unless exactly one object is selected, the
     * Execute and Forms submenus are emptied, since they describe a single object. The clipboard
     * group gets true only when the clipboard content offers the BusinessObjectList data flavor,
     * and the selection group gets true when at least one object is selected.
     */
    public void updateUI()
    {
        if (_objectSelections != 1)
        {
            initProgramsMenu(_executeMenu, null);
            initFormsMenu(_formsMenu, null);
        }

        Clipboard c = getContext().getClipboard();
        Transferable t = c.getContents(this);
        boolean supported = false;

        // An empty clipboard yields a null Transferable, which counts as unsupported without any
        // flavor being asked for.
        supported = t != null;
        if (t != null)
            supported = t.isDataFlavorSupported(BusinessObjectList.getDataFlavor());

        updateUI(_uiClipboard, supported);

        updateUI(_uiAnySelections, _objectSelections > 0);
    }

    /**
     * Load the relationship types into the relationships viewer.
     * @exception MatrixException if the relationship types cannot be loaded.
     */
    public void loadRelations() throws MatrixException
    {
        // A wait cursor and a loading message stay up for the whole load; the finally block
        // restores the earlier cursor and the Ready message whether loading succeeds or fails.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        message(MatrixMessageStringResource.getString("LoadingRelationships", getContext().getLocale()));
        // openType holds a relationship type this loop opened and has not yet closed, so the catch
        // block can close it after a failure partway through.
        RelationshipType openType = null;

        try
        {
            // The context connection is held across the whole loop and released on both the normal
            // path and the error path.
            getContext().connect();

            Image defaultImage = (Image)ImageCache.getImage(new RelationshipGIFResource());

            RelationshipTypeItr itr = new RelationshipTypeItr(_relationshipTypes);

            while (itr.next())
            {
                RelationshipType type = itr.obj();
                // The type name is the icon's sort key, used by the single sort call after the
                // loop.
                String sortBy = type.getName();

                RelationshipIcon icon = new RelationshipIcon(_relationshipViewer, sortBy);

                icon.title(StringResource.format(MatrixDialogStringResource.getString("RelationshipName", getContext().getLocale()), "name", type.getName()));
                icon.setRelationshipType(type);

                // A type without extra data is opened before its from and to type lists are read
                // and closed again right after; a type that already has extra data is read without
                // being opened.
                if (!type.hasExtraData())
                {
                    type.open(getContext());
                    openType = type;
                }

                // Each icon caches the from and to type lists, meanings and all-types-allowed
                // flags. This lets the RelationshipIcon overloads of isValidRelation test objects
                // without going back to the relationship type.
                icon.setFromTypes(type.getFromTypes(getContext()));
                icon.setFromMeaning(type.getFromMeaning());
                icon.setFromAllTypesAllowed(type.getFromAllTypesAllowed());

                icon.setToTypes(type.getToTypes(getContext()));
                icon.setToMeaning(type.getToMeaning());
                icon.setToAllTypesAllowed(type.getToAllTypesAllowed());

                icon.image(defaultImage);
                // Relationship icons are draggable, so one can be dropped on an object icon to
                // connect the pair.
                icon.draggable(true);

                _relationshipViewer.add(icon);

                if (!type.hasExtraData())
                    type.close(getContext());
                // Cleared after each iteration, so a later failure does not try to close a type
                // that is already closed.
                openType = null;
            }

            // Sorting, arranging and resetting the scrollbars are done once after all icons are
            // added rather than once per icon.
            _relationshipViewer.sort();
            _relationshipViewer.arrange();
            _relationshipViewer.resetScrollbars();
            getContext().disconnect();
        }
        catch (MatrixException ex)
        {
            // Errors from closing are swallowed, so the original load exception is the one
            // reported and rethrown.
            if (openType != null)
            {
                try
                {
                    openType.close(getContext());
                }
                catch (Exception closeEx)
                {
                }
            }
            getContext().disconnect();
            // After showing the error, the exception is rethrown; load passes it on to init, which
            // then dismisses the dialog.
            error(ex, MatrixErrorStringResource.getString("CantLoadRelationshipTypes", getContext().getLocale()));
            throw ex;
        }
        finally
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
        }
    }

    /**
     * Load the objects.
     * @return true if successful.
     */
    public boolean loadObjects()
    {
        // Builds one icon per acceptable object and collects them in an array, so they can be
        // sorted and added in one step. The central object and objects no relationship accepts are
        // left out of the viewer but stay in _objectList. Errors are reported and swallowed, and
        // the method returns true on every path.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // With no object list there is nothing to show, so the method returns at once.
        if (_objectList == null)
            return true;

        // i counts every object visited, for the progress message. j counts only the icons kept
        // and is the next free slot in icons.
        int i = 0;

        // need to sort these, but we don't know the icons until later so we do them as a block.
        int j = 0;

        Image defaultImage = (Image)ImageCache.getImage(new TypeGIFResource());

        try
        {
            getContext().connect();

            // In names-only mode (3) images are not shown, so the central object's image is not
            // fetched.
            if (getViewBy() != 3)
            {
                Image image = getImage(_object, defaultImage);

                if (image != null)
                    _objectIcon.setImage(image);
            }

            // The array is sized for every object in the list, so when objects are skipped the
            // slots from j onward stay null. For example, 5 objects of which one is the central
            // object and one fails matchesFilter give j = 3, with icons[3] and icons[4] left null.
            int size = _objectList.getBusinessObjects(getContext()).size();
            Component icons[] = new Component[size];

            BusinessObjectItr itr = new BusinessObjectItr(_objectList.getBusinessObjects(getContext()));

            while (itr.next())
            {
                // The progress text counts from 1; while handling the third of 5 objects it shows
                // current 3, total 5.
                message(StringResource.format(MatrixMessageStringResource.getString("LoadingObjectsStatus", getContext().getLocale()),
                                           "current", Integer.toString(i + 1), "total", Integer.toString(size)));

                // Objects are compared with the central object by object id rather than by
                // reference, so a separate instance of the central object is still left out.
                BusinessObject bo = itr.obj();

                // don't include the central object into the object list again.

                if (!(bo.getObjectId()).equals(_object.getObjectId()))
                {
                    // filter out non-matching types of objects
                    if (matchesFilter(bo))
                    {
                        // constructIcon is inherited; the icon is made draggable so it can be
                        // dropped on a relationship icon.
                        BusinessObjectIcon icon = constructIcon(_objectViewer, bo);
                        icon.draggable(true);

                        icons[j] = icon;
                        j = j + 1;
                    }
                }
                i = i + 1;
            }
            // The icons are sorted before being added, so the viewer receives them in order in a
            // single add.
            _objectViewer.sort(icons);
            _objectViewer.add(icons);

            _objectViewer.arrange();
            _objectViewer.resetScrollbars();
            getContext().disconnect();
        }
        catch (MatrixException ex)
        {
            // The failure is shown but not rethrown, and an error while disconnecting is ignored,
            // so load goes on to initViewPreferences.
            error(ex, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
            try
            {
                getContext().disconnect();
            }
            catch (Exception disconnectEx)
            {
            }
            return true;
        }
        finally
        {
            // The finally block replaces the last progress message with the ready text and the
            // viewer's icon count, then restores the cursor.
            if (_objectViewer != null)
            {
                int number = _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
            setCursor(cursor);
        }

        return true;
    }

    /**
     * Check for valid relationships.
     * @param icon relationship icon.
     * @param types list of business types to compare to the relationship.
     * @param fromTo true if objects that have the relationship 'from', to false if the
     objects that have the given relationship 'to'.
     * @return true if list of business types match the fromTypes or toTypes list in the relationship icon.
     */
    public boolean isValidRelation(RelationshipIcon icon, BusinessTypeList types, boolean fromTo)
    {
        // fromTo picks the side: true tests the relationship's from side and false its to side. A
        // side that allows all types accepts anything, even an empty list. Otherwise the result is
        // true as soon as the name of any given type equals any name in that side's list.
        if (!fromTo && icon.getToAllTypesAllowed())
            return true;

        if (fromTo && icon.getFromAllTypesAllowed())
            return true;

        BusinessTypeItr iter = new BusinessTypeItr(types);

        while (iter.next())
        {
            // The side's iterator is rebuilt for each given type, so every comparison starts again
            // at the first listed type. For example, with from types Part and Assembly and a given
            // list holding only Assembly, the match comes on the second inner step and true is
            // returned.
            BusinessTypeItr rfTypes = new BusinessTypeItr(fromTo ? icon.getFromTypes() : icon.getToTypes());

            while (rfTypes.next())
            {
                if (rfTypes.obj().getName().equals(iter.obj().getName()))
                    return true;
            }
        }

        // An empty given list, or no name in common, gives false.
        return false;
    }

    /**
     * Check for valid relationships.
     * @param icon relationship icon.
     * @param object business object to compare to the relationship.
     * @param fromTo true if objects that have the relationship 'from', to false if the
     objects that have the given relationship 'to'.
     * @return true if list of business types match the fromTypes or toTypes list in the relationship icon.
     */
    public boolean isValidRelation(RelationshipIcon icon, BusinessObject object, boolean fromTo)
    {
        // The object's one business type is wrapped in a one-element list so the list overload
        // does the comparison; since names are compared, two type objects with the same name
        // match.
        BusinessTypeList types = new BusinessTypeList(1);
        types.addElement(object.getBusinessType(getContext()));

        return isValidRelation(icon, types, fromTo);
    }

    /**
     * Check for valid relationships.
     * @param type relationship type.
     * @param object business object to compare to the relationship.
     * @param fromTo true if objects that have the relationship 'from', to false if the
     objects that have the given relationship 'to'.
     * @return true if the business type of the object matches the fromTypes or toTypes list in the relationship type.
     */
    public boolean isValidRelation(RelationshipType type, BusinessObject object, boolean fromTo)
    {
        // Uses the same side rules as the icon overloads but reads them live from the
        // RelationshipType: the from or to list is fetched through the context on each call, and
        // the object's type name is compared directly. Any MatrixException while reading ends the
        // test with false, so a type that cannot be read counts as not connectable.
        try
        {
            if (!fromTo && type.getToAllTypesAllowed())
                return true;

            if (fromTo && type.getFromAllTypesAllowed())
                return true;

            BusinessTypeItr iter = new BusinessTypeItr(fromTo ? type.getFromTypes(getContext()) : type.getToTypes(getContext()));

            while (iter.next())
            {
                if (iter.obj().getName().equals(object.getTypeName()))
                    return true;
            }
        }
        catch (MatrixException ex)
        {
        }
        return false;
    }

    /**
     * Check for valid objects.  Test if the specified object can be connected to the central object.
     */
    private boolean matchesFilter(BusinessObject object)
    {
        // An object passes if at least one relationship icon already in the relationship viewer
        // accepts its type on either the from side or the to side; the central object's own type
        // is not tested here. This is why load runs loadRelations before loadObjects: with an
        // empty relationship viewer, every object fails.
        RelationshipIcon relationshipIcon = null;

        ViewerGizmoList list = _relationshipViewer.getViewerGizmos();
        ViewerGizmoItr itr = new ViewerGizmoItr(list);

        while (itr.next())
        {
            if (itr.obj() instanceof RelationshipIcon)
            {
                relationshipIcon = (RelationshipIcon)itr.obj();

                if (isValidRelation(relationshipIcon, object, true) || isValidRelation(relationshipIcon, object, false))
                    return true;
            }
        }

        return false;
    }

    /**
     * Connects first and only then lets the superclass finish the enter action. If connect throws,
     * super.enter is skipped and the error is shown, so the dialog stays open.
     */
    public void enter()
    {
        try
        {
            connect();
            super.enter();
        }
        catch (MatrixException ex)
        {
            error(ex);
        }
    }

    /**
     * Connect the selected objects.
     */
    private void connect() throws MatrixException
    {
        // Connects the central object to each selected object icon with the one selected
        // relationship, in the order the viewer returns the selections. Each selected object must
        // fit one of the two directions. An object that fits neither throws and ends the loop, so
        // earlier connections remain but later selections are not tried. The finally block always
        // resets the status, restores the cursor, closes the central object and disconnects.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        RelationshipIcon relationshipIcon = getRelationshipIcon();
        BusinessObjectIcon objectIcon = null;

        if (relationshipIcon == null)
        {
            setCursor(cursor);
            // The cursor is restored here because this check sits outside the try block whose
            // finally would otherwise restore it.
            throw new MatrixException(MatrixErrorStringResource.getString("RelationshipNameInvalid", getContext().getLocale()));
        }

        try
        {
            getContext().connect();
            // The central object is opened once for the whole batch and closed in the finally
            // block after all selected objects have been handled.
            _object.open(getContext(), false);

            ViewerGizmoList list = _objectViewer.getSelections();
            ViewerGizmoItr itr = new ViewerGizmoItr(list);

            while (itr.next())
            {
                if (itr.obj() instanceof BusinessObjectIcon)
                {
                    // Selected gizmos that are not business object icons are skipped without
                    // error.
                    objectIcon = (BusinessObjectIcon)itr.obj();

                    BusinessObject object = objectIcon.getBusinessObject();
                    // Central object on the from side and selected object on the to side, so
                    // connect receives true. The central-object-as-from case is tested first, so a
                    // relationship whose two sides both accept both types always connects in this
                    // direction.
                    if (isValidRelation(relationshipIcon, _object, true) && isValidRelation(relationshipIcon, objectIcon.getBusinessObject(), false))
                    {
                        message(StringResource.format(MatrixMessageStringResource.getString("ConnectingAs", getContext().getLocale()),
                                                  "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision(),
                                                  "relationship", relationshipIcon.getRelationshipType().getName()));

                        try
                        {
                            // general scenario is
                            //   relationship.from is the source end to be connected "from"
                            //       and relationship.to   is the destination end to be connected "to"
                            //   from means point away from source object
                            Relationship relationship = _object.connect(getContext(),
                                                                        relationshipIcon.getRelationshipType(),
                                                                        true,
                                                                        object);

                            // A relationship with an empty type name ends the whole method at
                            // once. The finally block still runs, but the attributes dialog, the
                            // created event and any remaining selections are skipped.
                            if (relationship.getTypeName().length() == 0) // Connection failed
                                return;
                            else    // Connection created.

                            if (relationshipIcon.getRelationshipType().hasAttributes(getContext()))
                            {
                                // Runs only for a relationship type that has attributes, opening a
                                // RelationshipAttributesDialog for the new relationship. If that
                                // dialog cannot be built, the error is shown, but the connection
                                // stands and the created event is still fired.
                                try
                                {
                                    RelationshipAttributesDialog d = new RelationshipAttributesDialog(getContext(), getDialogClient(), relationship);
                                    d.requestFocus();
                                }
                                catch (MatrixException ex)
                                {
                                    ErrorDialog errorDialog = error(ex);
                                    errorDialog.requestFocus();
                                }
                            }

                            // The new relationship is announced through the context's instance
                            // support as a one-element list, with this dialog as the event source.
                            RelationshipList relationshipList = new RelationshipList(1);
                            relationshipList.addElement(relationship);
                            getContext().getInstanceSupport().fireInstanceCreated(new InstanceCreatedEvent(this, relationshipList));
                        }
                        catch (MatrixException ex)
                        {
                            // The added text names the central object as from and the selected
                            // object as to, matching the direction just attempted; the original
                            // exception is then rethrown with that text attached.
                            ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantConnectAsTo", getContext().getLocale()),
                                                            "fromType", _object.getTypeName(),
                                                            "fromName", _object.getName(),
                                                            "fromRevision", _object.getRevision(),
                                                            "relationship",  relationshipIcon.getRelationshipType().getName(),
                                                            "toType", object.getTypeName(),
                                                            "toName", object.getName(),
                                                            "toRevision", object.getRevision()));
                            throw ex;
                        }
                    }
                    else if (isValidRelation(relationshipIcon, _object, false) && isValidRelation(relationshipIcon, objectIcon.getBusinessObject(), true))
                    {
                        // Reverse direction: the central object fits the to side and the selected
                        // object the from side, so connect receives false, and the failure text
                        // below lists the selected object as from.
                        message(StringResource.format(MatrixMessageStringResource.getString("ConnectingAs", getContext().getLocale()),
                                                  "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision(),
                                                  "relationship", relationshipIcon.getRelationshipType().getName()));

                        try
                        {
                            // general scenario is
                            //   relationship.from is the source end to be connected "from"
                            //   and relationship.to is the destination end to be connected "to"
                            //   from means point away from source object
                            Relationship relationship = _object.connect(getContext(),
                                                                        relationshipIcon.getRelationshipType(),
                                                                        false,
                                                                        object);

                            if (relationship.getTypeName().length() == 0) // Connection failed
                                return;
                            else    // Connection created.
                            if (relationshipIcon.getRelationshipType().hasAttributes(getContext()))
                            {
                                try
                                {
                                    RelationshipAttributesDialog d = new RelationshipAttributesDialog(getContext(), getDialogClient(), relationship);
                                    d.requestFocus();
                                }
                                catch (MatrixException ex)
                                {
                                    ErrorDialog errorDialog = error(ex);
                                    errorDialog.requestFocus();
                                }
                            }

                            RelationshipList relationshipList = new RelationshipList(1);
                            relationshipList.addElement(relationship);
                            getContext().getInstanceSupport().fireInstanceCreated(new InstanceCreatedEvent(this, relationshipList));
                        }
                        catch (MatrixException ex)
                        {
                            ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantConnectAsTo", getContext().getLocale()),
                                                            "fromType", object.getTypeName(),
                                                            "fromName", object.getName(),
                                                            "fromRevision", object.getRevision(),
                                                            "relationship",  relationshipIcon.getRelationshipType().getName(),
                                                            "toType", _object.getTypeName(),
                                                            "toName", _object.getName(),
                                                            "toRevision", _object.getRevision()));
                            throw ex;
                        }
                    }
                    else
                    {
                        // Neither direction fits. The thrown exception names the central object as
                        // from and the selected object as to, stops the loop and leaves the
                        // remaining selections unconnected.
                        throw new MatrixException(StringResource.format(MatrixErrorStringResource.getString("CantConnectAsTo", getContext().getLocale()),
                                                                        "fromType", _object.getTypeName(),
                                                                        "fromName", _object.getName(),
                                                                        "fromRevision", _object.getRevision(),
                                                                        "relationship",  relationshipIcon.getRelationshipType().getName(),
                                                                        "toType", object.getTypeName(),
                                                                        "toName", object.getName(),
                                                                        "toRevision", object.getRevision()));
                    }
                }
            }
        }
        finally
        {
            if (_objectViewer != null)
            {
                int number = _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
            setCursor(cursor);
            // Closing the central object and disconnecting happen even after an early return or an
            // exception inside the loop.
            _object.close(getContext());
            getContext().disconnect();
        }
    }

    /**
     * Drag and Drop connection.
     * @param type specific relationship type to use to connect.
     * @param object business object to connect.
     * @throws MatrixException
     */
    private void connect(RelationshipType type, BusinessObject object) throws MatrixException
    {
        // Counterpart of connect for drag and drop: one relationship type and one object, with the
        // direction tests done on the RelationshipType through the overload that reads types live.
        // It follows the same from-then-to order, the same early return on an empty type name, the
        // same attributes dialog and created event, and the same cleanup in its finally block.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // A null type throws before the try block, so on this path the central object is neither
        // opened nor closed.
        if (type == null)
            throw new MatrixException(MatrixErrorStringResource.getString("RelationshipNameInvalid", getContext().getLocale()));

        try
        {
            getContext().connect();
            _object.open(getContext(), false);

            // connect receives true when the central object is the from end; the else-if branch
            // handles the reverse with false.
            if (isValidRelation(type, _object, true) && isValidRelation(type, object, false))
            {
                message(StringResource.format(MatrixMessageStringResource.getString("ConnectingAs", getContext().getLocale()),
                                              "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision(),
                                              "relationship", type.getName()));

                try
                {
                    // general scenario is
                    //   relationship.from is the source end to be connected "from"
                    //     and relationship.to is the destination end to be connected "to"
                    //     from means point away from source object
                    Relationship relationship = _object.connect(getContext(),
                                                                type,
                                                                true,
                                                                object);

                    if (relationship.getTypeName().length() == 0) // Connection failed
                        return;
                    else    // Connection created.
                    if (type.hasAttributes(getContext()))
                    {
                        try
                        {
                            RelationshipAttributesDialog d = new RelationshipAttributesDialog(getContext(), getDialogClient(), relationship);
                            d.requestFocus();
                        }
                        catch (MatrixException ex)
                        {
                            ErrorDialog errorDialog = error(ex);
                            errorDialog.requestFocus();
                        }
                    }

                    RelationshipList relationshipList = new RelationshipList(1);
                    relationshipList.addElement(relationship);
                    getContext().getInstanceSupport().fireInstanceCreated(new InstanceCreatedEvent(this, relationshipList));
                }
                catch (MatrixException ex)
                {
                    // The added text follows the direction attempted: the central object is from
                    // here, while in the reverse branch the dropped object is listed as from.
                    ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantConnectAsTo", getContext().getLocale()),
                                                            "fromType", _object.getTypeName(),
                                                            "fromName", _object.getName(),
                                                            "fromRevision", _object.getRevision(),
                                                            "relationship",  type.getName(),
                                                            "toType", object.getTypeName(),
                                                            "toName", object.getName(),
                                                            "toRevision", object.getRevision()));
                    throw ex;
                }
            }
            else if (isValidRelation(type, _object, false) && isValidRelation(type, object, true))
            {
                message(StringResource.format(MatrixMessageStringResource.getString("ConnectingAs", getContext().getLocale()),
                                              "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision(),
                                              "relationship", type.getName()));

                try
                {
                    // general scenario is
                    //     relationship.from is the source end to be connected "from"
                    //     and relationship.to is the destination end to be connected "to"
                    //     from means point away from source object
                    Relationship relationship = _object.connect(getContext(),
                                                                type,
                                                                false,
                                                                object);

                    if (relationship.getTypeName().length() == 0) // Connection failed
                        return;
                    else    // Connection created.
                    if (type.hasAttributes(getContext()))
                    {
                        try
                        {
                            RelationshipAttributesDialog d = new RelationshipAttributesDialog(getContext(), getDialogClient(), relationship);
                            d.requestFocus();
                        }
                        catch (MatrixException ex)
                        {
                            ErrorDialog errorDialog = error(ex);
                            errorDialog.requestFocus();
                        }
                    }

                    RelationshipList relationshipList = new RelationshipList(1);
                    relationshipList.addElement(relationship);
                    getContext().getInstanceSupport().fireInstanceCreated(new InstanceCreatedEvent(this, relationshipList));
                }
                catch (MatrixException ex)
                {
                    ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantConnectAsTo", getContext().getLocale()),
                                                            "fromType", object.getTypeName(),
                                                            "fromName", object.getName(),
                                                            "fromRevision", object.getRevision(),
                                                            "relationship",  type.getName(),
                                                            "toType", _object.getTypeName(),
                                                            "toName", _object.getName(),
                                                            "toRevision", _object.getRevision()));
                    throw ex;
                }
            }
            else
            {
                throw new MatrixException(StringResource.format(MatrixErrorStringResource.getString("CantConnectAsTo", getContext().getLocale()),
                                                            "fromType", _object.getTypeName(),
                                                            "fromName", _object.getName(),
                                                            "fromRevision", _object.getRevision(),
                                                            "relationship",  type.getName(),
                                                            "toType", object.getTypeName(),
                                                            "toName", object.getName(),
                                                            "toRevision", object.getRevision()));
            }
        }
        finally
        {
            if (_objectViewer != null)
            {
                int number = _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
            setCursor(cursor);
            _object.close(getContext());
            getContext().disconnect();
        }
    }

    /**
     * Return the selected relationship icon.
     */
    public RelationshipIcon getRelationshipIcon()
    {
        // Reads only the first selection of the relationship viewer, which init limits to single
        // selection. The result is null when that entry is not a RelationshipIcon. connect turns
        // null into a RelationshipNameInvalid error, and selectionChanged then shows no meaning.
        RelationshipIcon relationshipIcon = null;

        ViewerGizmoList list = _relationshipViewer.getSelections();
        ViewerGizmoItr itr = new ViewerGizmoItr(list);

        //only 1 icon selected at a time
        itr.next();
        if (itr.obj() instanceof RelationshipIcon)
            relationshipIcon = (RelationshipIcon)itr.obj();

        return relationshipIcon;
    }

    /**
     * Overrides the inherited accessor, so a caller asking this dialog for its selections gets the
     * object viewer's and never the relationship viewer's.
     */
    protected ViewerGizmoList getSelections()
    {
        return _objectViewer.getSelections();
    }

    /**
     * Return the string identifier of this class.
     */
    public static String getIdentifier()
    {
        // Returns the string init sets as the component name, which is also the prefix of the
        // stored splitter key.
        return _identifier;
    }

    /**
     * Copies before removing, since removeObjects takes the objects out of both _objectList and
     * the viewer; a null list does nothing. Arranging closes the gaps left by removed icons, and
     * updateUI refreshes the clipboard group for the new clipboard content.
     */
    public void cutObjectsToClipboard(ViewerGizmoList selections)
    {
        if (selections != null)
        {
            copyObjectsToClipboard(selections);
            removeObjects(selections);
            _objectViewer.arrange();
            updateUI();
        }
    }

    public void pasteObjectsFromClipboard(ViewerGizmoList selections)
    {
        // Paste replaces the selected icons: they are removed from the list and the viewer first,
        // whether or not the clipboard turns out to hold business objects.
        removeObjects(selections);

        Clipboard c = getContext().getClipboard();
        Transferable t = c.getContents(this); // The owner (this) is ignored here but required by the API

        try
        {
            //Now try to extract DataFlavors that were objects from this program.
            BusinessObjectList businessObjectList = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());

            //We have our data, now do it.
            _objectList.appendList(businessObjectList);
            // The viewer is cleared before load, because loadObjects adds an icon for every
            // acceptable object in _objectList, including the ones already shown. The pasted
            // objects therefore pass through the same central-object and relationship filtering as
            // the originals.
            _objectViewer.removeAll();
            load();
        }
        catch (Exception e)
        {
            // nothing usable on the clipboard; the paste is silently ignored
        }
    }

    /**
     * Delete objects from local list
     */
    public void removeObjects(ViewerGizmoList selections)
    {
        // Only selections that hold a business object are removed, each from both _objectList and
        // the object viewer; other gizmos are passed over, and a null list does nothing.
        if (selections != null)
        {
            ViewerGizmoItr iter = new ViewerGizmoItr(selections);

            while (iter.next())
            {
                //Object should be a BusinessObject
                if (iter.obj() instanceof BusinessObjectContainer)
                {
                    // The object also leaves the backing set, so a later reload, such as the one
                    // after a paste, does not bring it back.
                    _objectList.removeBusinessObject(((BusinessObjectContainer)iter.obj()).getBusinessObject());
                    _objectViewer.remove(iter.obj());
                }
            }
        }
    }

    /**
     * Packages the dragged icon's content for transfer. An icon from the object viewer yields a
     * one-element BusinessObjectList; an icon from any other viewer is treated as a
     * RelationshipIcon and yields a one-element RelationshipTypeList. acceptDragAndDrop and
     * finishDragAndDrop tell the two apart by data flavor.
     */
    public DragAndDropSource startDragAndDrop(Viewer viewer, ViewerGizmo gizmo)
    {
        List items = null;
        if (viewer == _objectViewer)
        {
            items = new BusinessObjectList(1);
            BusinessObject item = ((BusinessObjectContainer)gizmo).getBusinessObject();
            ((BusinessObjectList)items).addElement(item);
        }
        else
        {
            items = new RelationshipTypeList(1);
            RelationshipType item = ((RelationshipIcon)gizmo).getRelationshipType();
            ((RelationshipTypeList)items).addElement(item);
        }
        //Create a nonselected image
        boolean selected = gizmo.isSelected();
        // The icon is painted twice off-screen, unselected for the drag image and selected for the
        // accept image. Its original selected state is restored afterwards, so the drag leaves the
        // viewer's selection as it was.
        gizmo.selected(false);
        Image image = createImage(gizmo.getWidth(), gizmo.getHeight());
        Graphics g = image.getGraphics();
        gizmo.paint(g);
        g.dispose();
        gizmo.selected(true);

        //Create a selected image
        Image acceptImage = createImage(gizmo.getWidth(), gizmo.getHeight());
        g = acceptImage.getGraphics();
        gizmo.paint(g);
        g.dispose();

        //Reselect the gizmo
        gizmo.selected(selected);

        // The list is passed as the Transferable, so the cast holds only because both list classes
        // implement that interface.
        return new DragAndDropSource(this, (Transferable)items, image, acceptImage);
    }

    /**
     * Decides, while an icon hovers, whether a drop would connect. It accepts only drags started
     * in this dialog, and only an object dropped on a relationship icon or a relationship dropped
     * on an object icon. The pair must also fit one direction, and the status line shows the
     * matching meaning or the invalid message.
     */
    public boolean acceptDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
    {
        //allow the drop only if the drag started in this dialog
        boolean accept = (source.getFrame() == this);

        if (accept)
        {
            //See if a RelationshipTypeList or a BusinessObjectList is being dropped
            //First try the business object list
            BusinessObjectList objects = null;
            BusinessObject dropObject = null;
            RelationshipTypeList relations = null;
            RelationshipType dropRelation = null;
            Transferable t = source.getTransferable();
            // The business object flavor is tried first. If it cannot be extracted, the
            // relationship type flavor is tried, and if that fails too the drop is refused.
            try
            {
                objects = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
            }
            catch (Exception fr)
            {
                //catch if any error occurs.  In this case, the only possible
                //error would be if the data type wasn't what was expected
                try
                {
                    relations = (RelationshipTypeList)t.getTransferData(RelationshipTypeList.getDataFlavor());

                }
                catch (Exception err)
                {
                    //Not a relationship or a business object, return false
                    accept = false;
                }
            }
            // A drop on an icon of the same kind, or on empty space, has no partner and is
            // refused. Only the first element of the dragged list is used.
            if (accept)
            {
                //Check if the item got dropped onto the other list
                if ((gizmo instanceof BusinessObjectIcon) && (relations != null))
                {
                    dropObject = ((BusinessObjectIcon)gizmo).getBusinessObject();
                    // When a relationship lands on an object icon, the object under the pointer is
                    // the partner and the dragged list supplies the relationship; the other branch
                    // swaps these roles.
                    dropRelation = (RelationshipType)relations.elementAt(0);
                }
                else if ((gizmo instanceof RelationshipIcon) && (objects != null))
                {
                    dropObject = (BusinessObject)objects.elementAt(0);
                    dropRelation = ((RelationshipIcon)gizmo).getRelationshipType();
                }
                else    //Dropped somewhere other then the companion list, not accepted
                    accept = false;
            }

            if (accept) //Check if there is a valid relation
            {
                // Uses the same order as connect: the central object on the from side first, then
                // on the to side. Reading a meaning from a RelationshipType may throw, in which
                // case the message is skipped but the drop still counts as accepted.
                if (isValidRelation(dropRelation, _object, true) && isValidRelation(dropRelation, dropObject, false))
                {
                    try
                    {
                        message(StringResource.format(MatrixMessageStringResource.getString("RelationshipMeaning", getContext().getLocale()), "meaning", dropRelation.getFromMeaning()));
                    }
                    catch (MatrixException e)
                    {
                    }
                }
                else if (isValidRelation(dropRelation, _object, false) && isValidRelation(dropRelation, dropObject, true))
                {
                    try
                    {
                        message(StringResource.format(MatrixMessageStringResource.getString("RelationshipMeaning", getContext().getLocale()), "meaning", dropRelation.getToMeaning()));
                    }
                    catch (MatrixException e)
                    {
                    }
                }
                else
                {
                    message(MatrixMessageStringResource.getString("RelationshipInvalid", getContext().getLocale()));
                    accept = false;
                }
            }
        }
        return accept;
    }

    /**
     * Repeats the decoding and pairing of acceptDragAndDrop, then connects the pair through
     * connect(RelationshipType, BusinessObject), which does its own direction test. Any
     * MatrixException from the connection is shown in an error dialog instead of being passed back
     * to the viewer.
     */
    public void finishDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
    {
        try
        {
            boolean accept = true;

            //See if a RelationshipTypeList or a BusinessObjectList is being dropped
            //First try the business object list
            BusinessObjectList objects = null;
            BusinessObject dropObject = null;
            RelationshipTypeList relations = null;
            RelationshipType dropRelation = null;
            Transferable t = source.getTransferable();
            try
            {
                objects = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
            }
            catch (Exception fr)
            {
                //catch if any error occurs.  In this case, the only possible
                //error would be if the data type wasn't what was expected
                try
                {
                    relations = (RelationshipTypeList)t.getTransferData(RelationshipTypeList.getDataFlavor());

                }
                catch (Exception err)
                {
                    //Not a relationship or a business object, nothing to connect
                    accept = false;
                }
            }
            if (accept)
            {
                //Check if the item got dropped onto the other list
                if ((gizmo instanceof BusinessObjectIcon) && (relations != null))
                {
                    dropObject = ((BusinessObjectIcon)gizmo).getBusinessObject();
                    // As in acceptDragAndDrop, the object under the pointer pairs with the first
                    // dragged relationship, and vice versa in the other branch.
                    dropRelation = (RelationshipType)relations.elementAt(0);
                }
                else if ((gizmo instanceof RelationshipIcon) && (objects != null))
                {
                    dropObject = (BusinessObject)objects.elementAt(0);
                    dropRelation = ((RelationshipIcon)gizmo).getRelationshipType();
                }
                else    //Dropped somewhere other then the companion list, not accepted
                    accept = false;
            }

            if (accept) //Connect the two objects
            {
                connect(dropRelation, dropObject);
            }

        }
        catch (MatrixException ex)
        {
            error(ex);
        }
    }

    /**
     * Respond when business objects are deleted.
     * @param ev object deleted event
     */
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
        // If the central object is among the deleted instances, the dialog is dismissed, which
        // also stores the splitter position, and nothing else is done. That case is decided by
        // _object.equals, while the icon matching below compares object ids.
        Vector deletedObjects = ev.getDeletedInstance();
        Enumeration deletedList = deletedObjects.elements();

        while (deletedList.hasMoreElements())
        {
            Object object = deletedList.nextElement();

            //if the current object has been deleted, then close the dialog as well
            if (object instanceof BusinessObject && _object.equals((BusinessObject)object))
            {
                dismiss();
                return;
            }
        }

        // Icons to drop are collected first and removed in one call after the scan, so the
        // viewer's gizmo list is not changed while it is being enumerated.
        ViewerGizmoList viewerGizmosForRemoval = new ViewerGizmoList();
        ViewerGizmoList viewerGizmos = _objectViewer.getViewerGizmos();

        if (viewerGizmos == null)
            return;

        Enumeration e = viewerGizmos.elements();

        while (e.hasMoreElements())
        {
            ViewerGizmo gizmo = (ViewerGizmo)e.nextElement();

            if (gizmo == null)
                continue;
            if ((gizmo instanceof BusinessObjectIcon) == false)
                continue;

            BusinessObjectIcon icon = (BusinessObjectIcon)gizmo;
            BusinessObject object = icon.getBusinessObject();
            String objectId = object.getObjectId();

            // The deleted list is enumerated again for each icon, and the break stops at the first
            // id match, so an icon is queued only once even if its object appears twice.
            deletedList = deletedObjects.elements();

            while (deletedList.hasMoreElements())
            {
                Object deletedObject = deletedList.nextElement();

                if (deletedObject == null)
                    continue;

                if (deletedObject instanceof BusinessObject)
                {
                    if (objectId.equals(((BusinessObject)deletedObject).getObjectId()))
                    {
                        viewerGizmosForRemoval.addElement(icon);
                        break;
                    }
                }
            }
        }

        // The viewer is left untouched when no icon matched.
        if (viewerGizmosForRemoval.size() > 0)
            _objectViewer.remove(viewerGizmosForRemoval);
    }

    /**
     * Respond when business objects are changed.
     * @param ev instance changed event
     */
    public void instanceChanged(InstanceChangedEvent ev)
    {
        // Acts only when the new and old instance vectors are both non-empty BusinessObjectLists;
        // anything else is ignored. The two lists are read in step, so the nth new object is taken
        // as the changed form of the nth old one.
        Vector newObjects = ev.getNewInstance();

        if (newObjects == null || newObjects.size() == 0)
            return;

        if ((newObjects instanceof BusinessObjectList))
        {
            // do nothing
        }
        else
            return;

        Vector oldObjects = ev.getOldInstance();

        if (oldObjects == null || oldObjects.size() == 0)
            return;

        if ((oldObjects instanceof BusinessObjectList))
        {
            // do nothing
        }
        else
            return;

        BusinessObject newObject, oldObject;

        // First pass: if any old object carries the central object's id, that pair updates the
        // central object and the method returns without touching the object icons.
        for (Enumeration eNew = newObjects.elements(), eOld = oldObjects.elements();
                eNew.hasMoreElements() || eOld.hasMoreElements();)
        {
            newObject = (BusinessObject)eNew.nextElement();
            oldObject = (BusinessObject)eOld.nextElement();

            String rootObjectId = _object.getObjectId();

            // Pairs with a null on either side, or whose old object is not the central object, are
            // passed over.
            if (oldObject == null || newObject == null || !rootObjectId.equals(oldObject.getObjectId()))
                continue;

            // A copy of the new object becomes the central object, so later connections, direction
            // tests and title text use the changed values.
            _object = new BusinessObject(newObject);

            _objectIcon.setTitle(StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()), "type", _object.getTypeName(),
                                                        "name", _object.getName(), "revision", _object.getRevision()));

            setTitle(StringResource.format(MatrixDialogStringResource.getString("ConnectDialog", getContext().getLocale()), "type", _object.getTypeName(),
                                                        "name", _object.getName(), "revision", _object.getRevision()));
            repaint(0);
            return;
        }

        // Second pass, reached only when the central object did not change: each object icon whose
        // id matches an old object is rebuilt from the paired new object.
        ViewerGizmoList viewerGizmos = _objectViewer.getViewerGizmos();

        if (viewerGizmos == null)
            return;

        ViewerGizmoList viewerGizmosForRemoval = new ViewerGizmoList();
        ViewerGizmoList viewerGizmosToAdd = new ViewerGizmoList();

        Enumeration e = viewerGizmos.elements();

        while (e.hasMoreElements())
        {
            ViewerGizmo gizmo = (ViewerGizmo)e.nextElement();

            if (gizmo == null)
                continue;
            if ((gizmo instanceof BusinessObjectIcon) == false)
                continue;

            BusinessObjectIcon icon = (BusinessObjectIcon)gizmo;
            BusinessObject object = icon.getBusinessObject();
            String objectId = object.getObjectId();

            BusinessObject newObjectLocal, oldObjectLocal;

            for (Enumeration eNewLocal = newObjects.elements(), eOldLocal = oldObjects.elements();
                    eNewLocal.hasMoreElements() || eOldLocal.hasMoreElements();)
            {
                newObjectLocal = (BusinessObject)eNewLocal.nextElement();
                oldObjectLocal = (BusinessObject)eOldLocal.nextElement();

                if (newObjectLocal == null || oldObjectLocal == null)
                    continue;

                // The icon's object id is compared with the old object's id; on a match, a new
                // icon is built for a copy of the paired new object.
                if (objectId.equals(oldObjectLocal.getObjectId()))
                {
                    BusinessObject replacementObject = new BusinessObject(newObjectLocal);
                    BusinessObjectIcon newIcon = null;

                    try
                    {
                        // If the replacement icon cannot be built, the error is shown and the old
                        // icon stays, because only pairs with a new icon are queued.
                        newIcon = constructIcon(_objectViewer, replacementObject);
                    }
                    catch (MatrixException ex)
                    {
                        error(ex);
                    }
                    if (newIcon != null)
                    {
                        viewerGizmosForRemoval.addElement(icon);
                        viewerGizmosToAdd.addElement(newIcon);
                    }
                    // only the first matching change replaces the icon
                    break;
                }
            }
        }

        // Old icons are removed and new ones added as a batch after the scan, then the viewer is
        // sorted, so a changed name can move an icon to a new place.
        if (viewerGizmosForRemoval.size() > 0)
        {
            _objectViewer.remove(viewerGizmosForRemoval);

            if (viewerGizmosToAdd.size() > 0)
            {
                // The queued icons are copied into an array because the viewer's add is called
                // with an array here, as in loadObjects.
                BusinessObjectIcon[] icons = new BusinessObjectIcon[viewerGizmosToAdd.size()];

                viewerGizmosToAdd.copyInto(icons);
                _objectViewer.add(icons);
                _objectViewer.sort();
            }
            _objectViewer.arrange();
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent ev)
    {
        // Refills the Execute and Forms submenus only when exactly one object is selected, using
        // the programs and forms of that object's business type; with any other count they keep
        // the empty state updateUI gave them. The flags passed to getFormList are forwarded
        // unchanged to the inherited method.
        if (_objectSelections == 1)
        {
        ProgramList executePrograms = null;
        FormList displayForms = null;
        // The selected gizmos are turned into business objects through the inherited
        // getBusinessObjects, and only the first resulting object is used.
        BusinessObjectList objects = getBusinessObjects(_objectViewer.getSelections());
        BusinessObjectItr objIter = new BusinessObjectItr(objects);

        // If no business object comes out of the selections, both lists stay null and the submenus
        // are rebuilt from null.
        if (objIter.next())
        {
            executePrograms = getPrograms(((BusinessObject)objIter.obj()).getBusinessType(getContext()));
            displayForms = getFormList(((BusinessObject)objIter.obj()).getBusinessType(getContext()), false, true, false);
        }
        initProgramsMenu(_executeMenu, executePrograms);
        initFormsMenu(_formsMenu, displayForms);
        }
    }

    protected void initViewPreferences()
    {
        // Applies stored view-by preferences from the context properties to the object viewer and
        // its radio item. Each key is parsed as a Boolean, which is true only for the text true in
        // any letter case. The keys are checked in the order Icon, Name, Image, so the last true
        // one wins: with both Icon and Image set to true, the viewer ends in image mode (2). With
        // none set, the mode chosen in init stays.
        Properties props = getContext().getProperties();
        Boolean value = null;

        if (props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Icon") != null)
        {
            value = new Boolean((String)props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Icon"));

            if ((boolean)value)
            {
                setViewBy(_objectViewer, 1);
                // If the item was not already selected, selecting it also fires itemStateChanged,
                // which applies the same mode once more.
                _iconMenuItem.setSelected(true);
            }
        }

        if (props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Name") != null)
        {
            value = new Boolean((String)props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Name"));

            if ((boolean)value)
            {
                setViewBy(_objectViewer, 3);
                _nameMenuItem.setSelected(true);
            }
        }

        if (props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Image") != null)
        {
            value = new Boolean((String)props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Image"));

            if ((boolean)value)
            {
                setViewBy(_objectViewer, 2);
                _imageMenuItem.setSelected(true);

            }
        }
    }

    /**
     * Dismiss the dialog box and save the splitter location.
     */
    public synchronized void dismiss()
    {
        // Stores the divider position in pixels under the dialog name plus .splitLocation before
        // closing, for init to restore the next time the dialog opens. The position is read while
        // _splitPane still exists, before the superclass dismiss runs.
        Properties properties = getContext().getProperties();

        if (properties != null && getName() != null)
        {
            properties.put(getName() + ".splitLocation", Integer.toString(_splitPane.getDividerLocation()));
        }

        super.dismiss();
    }
}

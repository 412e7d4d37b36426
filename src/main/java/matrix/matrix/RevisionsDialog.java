/*
 * Shows every revision of one business object as icons in a flat viewer, with a menu bar, a popup
 * and a toolbar whose named controls route actions by component name, either here or to the
 * inherited dialog. Construction builds the window, registers for instance events, then calls
 * load, which connects, opens the root object, merges its revisions into the shared _objects set
 * and adds an icon for each unfiltered one. The selection count reported by the viewer drives
 * updateUI, which updates three groups of controls and empties the per-object execute and forms
 * menus unless exactly one icon is selected. Creation of any business object, or deletion or
 * change of a shown one, clears _objects and the viewer and reloads from scratch; deleting the
 * root closes the dialog.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectIcon;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.FormList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.ProgramList;
import matrix.db.Visuals;
import matrix.resource.AttributeGIFResource;
import matrix.resource.BasicGIFResource;
import matrix.resource.CheckinGIFResource;
import matrix.resource.CheckoutGIFResource;
import matrix.resource.ConnectGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.FormGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.HistoryGIFResource;
import matrix.resource.NavigatorGIFResource;
import matrix.resource.RevisionGIFResource;
import matrix.resource.RevisionsGIFResource;
import matrix.resource.SendGIFResource;
import matrix.resource.StatesGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropTarget;
import matrix.vui.FlatViewer;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

//
// The RevisionsDialog class display all the revision of a given object.
// 
//

public class RevisionsDialog extends BusinessObjectDialog
	implements ViewerClient, ItemListener
{
	/**
	 * Used both as this window's component name and as the value getIdentifier returns.
	 */
	static final String				_identifier				= "matrix.matrix.RevisionsDialog";
	private FlatViewer				_objectViewer;
	private JRadioButtonMenuItem	_iconMenuItem;
	private JRadioButtonMenuItem	_imageMenuItem;
	private JRadioButtonMenuItem	_nameMenuItem;
	private JRadioButtonMenuItem	_iconsMenuItem;
	private JRadioButtonMenuItem	_detailsMenuItem;
	private JMenu					_executeMenu;
	private JMenu					_formsMenu;
	/**
	 * Root object whose revisions are listed; set once in init and replaced only when
	 * instanceChanged sees it change.
	 */
	private BusinessObject			_object;
	/**
	 * Revisions loaded so far; null makes the next load build a fresh set, otherwise load appends
	 * to it, so callers wanting a clean rebuild set it to null and empty the viewer first.
	 */
	private matrix.db.Set			_objects;
	/**
	 * Number of selected icons as last reported by the viewer; 0 turns off the selection group,
	 * and only a value of exactly 1 lets the popup fill the execute and forms menus.
	 */
	private int						_selections;
	/**
	 * Controls that depend on at least one icon being selected; filled by the menu, popup and
	 * toolbar builders.
	 */
	private Vector					_uiAnySelections		= new Vector();
	/**
	 * Controls that depend on the clipboard holding data in the business object list flavor.
	 */
	private Vector					_uiClipboard			= new Vector();
	/**
	 * Controls that depend on the context reporting that it is set.
	 */
	private Vector					_uiContextSet			= new Vector();

	/**
	 * Builds the dialog with explicit visuals, which load passes on when it fetches revisions.
	 */
	public RevisionsDialog(Context context, DialogClient client, BusinessObject object, Visuals visuals)
		throws MatrixException, IllegalArgumentException
	{
		super(context, client, visuals);
		init(object);
	}

	/**
	 * Builds the dialog without visuals; otherwise the same as the other constructor.
	 */
	public RevisionsDialog(Context context, DialogClient client, BusinessObject object)
		throws MatrixException, IllegalArgumentException
	{
		super(context,client);
		init(object);
	}

	/**
	 * Lays out the whole window and loads it; must run once, from a constructor, because it
	 * registers listeners and fills the control groups that updateUI relies on.
	 */
	protected void init(BusinessObject object)
		throws MatrixException
	{
		setName(_identifier);

		// Checked after the superclass is built, so a null object fails with an
		// IllegalArgumentException before any component is added.
		if (object == null) {
			throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");
		}
		
		_object = object;
		
		// The title template gets the root's type, name and revision substituted by key.
		setTitle(StringResource.format(
		  MatrixDialogStringResource.getString("RevisionsDialog", getContext().getLocale()),
		  "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));
		
		getContentPane().setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		getContentPane().add("North", panel);

		JToolBar toolbar = initToolbar();
		panel.add("North", toolbar);
		
		// The viewer reports selection changes and double clicks back to this dialog through
		// ViewerClient.
		_objectViewer = new FlatViewer((ViewerClient)this, this);
		if (_objectViewer instanceof DragAndDropTarget) {
			registerDragAndDropTarget(_objectViewer);
		}

		// The popup is attached to the viewer so it opens over the icons.
		_objectViewer.add(initPopupMenu());
		getContentPane().add("Center", _objectViewer);

		GridBagLayout		gbBottom = new GridBagLayout();
		GridBagConstraints	gbcBottom = new GridBagConstraints();
		gbcBottom.insets = new Insets(2, 2, 2, 2);
		JPanel panelBottom = new JPanel();
		panelBottom.setLayout(gbBottom);
		getContentPane().add("South", panelBottom);

		// The message line stretches across the bottom; the constraints are reset to no fill and
		// no weight right after, so the close button keeps its natural size.
		_messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
		_messageField.setEditable(false);
		gbcBottom.fill = GridBagConstraints.HORIZONTAL;
		gbcBottom.weightx = 1;
		gbBottom.setConstraints(_messageField, gbcBottom);
		gbcBottom.fill = GridBagConstraints.NONE;
		gbcBottom.weightx = 0;
		panelBottom.add(_messageField);

		_cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
		_cancelButton.addActionListener(this);
		_cancelButton.addKeyListener(this);
		gbBottom.setConstraints(_cancelButton, gbcBottom);
		panelBottom.add(_cancelButton);

		// The menu bar is built after the toolbar and popup, and all three add controls to the
		// same groups.
		setJMenuBar(initMenu());

		// Initial view mode 1 matches the item named ViewIcon in itemStateChanged.
		setViewBy(1);
		setViewerMode(1);
		
		// Registered before loading so a failed load can undo it: dismiss removes this listener
		// again.
		getContext().getInstanceSupport().addInstanceListener(this);
		
		pack();
		// The fixed size set after pack replaces the packed size.
		setSize(500, 400);
		doLayout();

		// On failure the dialog is dismissed and the exception rethrown to the constructor's
		// caller, so a dialog that could not load is never shown.
		try {
			load();
		} catch (MatrixException e) {
			dismiss();
			throw e;
		}
		// updateUI runs after showing so the control groups reflect the empty selection and the
		// current clipboard.
		setVisible(true);
		updateUI();
	}

	/**
	 * Fetches the root's revisions and adds their icons; it only ever adds, so reloading without
	 * first emptying the viewer and nulling _objects would add icons again for objects already
	 * listed.
	 */
	public void load()
		throws MatrixException
	{
		// The saved cursor and the Ready message are restored in the finally block whether loading
		// succeeds or fails.
		Cursor	cursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		message(StringResource.format(MatrixMessageStringResource.getString("LoadingRevisionsOf", getContext().getLocale()),
		  "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

		try {
			// Connect and open are paired with close and disconnect in the finally block; close
			// runs first, and disconnect runs even if close throws.
			getContext().connect();

			_object.open(getContext(), false);

			// Example: the first load creates the set from the revision list; a later load with
			// _objects already holding pasted objects appends the revisions to them.
			if (_objects == null) {
				_objects = new matrix.db.Set(_object.getRevisions(getContext(), getVisuals()));
			} else {
				_objects.appendList(_object.getRevisions(getContext(), getVisuals()));
			}

			// Walks the whole set, not only the fetched revisions, so pasted objects get icons
			// too.
			BusinessObjectItr	itr = new BusinessObjectItr(_objects.getBusinessObjects(getContext()));

			while (itr.next()) {
				BusinessObject	bo = itr.obj();
				// Objects marked filtered stay in the set but get no icon.
				if (!bo.isFiltered()) {
					_objectViewer.add(constructIcon(_objectViewer, bo));
				}
			}
			// Arranged once after all icons are added rather than per icon.
			_objectViewer.arrange();
		} catch (MatrixException e) {
			// Adds a localized message naming the root before rethrowing, so the caller sees both
			// the database error and which object failed.
			e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLoadRevisions", getContext().getLocale()),
			  "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision())
			);
			throw e;
		} finally {
			message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
			setCursor(cursor);
			// Errors from closing or disconnecting are dropped so they cannot hide the load result
			// or an earlier exception.
			try {
				try {
					_object.close(getContext());
				} finally {
					getContext().disconnect();
				}
			} catch (MatrixException e) {}
		}
		// Reached only after a successful load, because the catch rethrows; saved view preferences
		// are applied to the freshly added icons.
		initViewPreferences();
	}

	/**
	 * Wraps load for event handlers that cannot throw, showing any MatrixException through error
	 * instead.
	 */
	public void reload()
	{
		try {
			load();
		} catch (MatrixException e) {
			error(e);
		}
	}

	/**
	 * Dispatches on the source component's name; clipboard, selection and Connect names are
	 * handled here, and every other name, or a source that is not a Component, goes to the
	 * superclass.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String	eventSource = null;
		if (event.getSource() instanceof Component) {
			eventSource = ((Component)event.getSource()).getName();
		}
		if (eventSource != null) {
			if (eventSource.equals("Cut")) {
				// Cut, copy and paste act on the viewer's current selection, not on the stored
				// count.
				cutObjectsToClipboard(_objectViewer.getSelections());
			} else if (eventSource.equals("Copy")) {
				copyObjectsToClipboard(_objectViewer.getSelections());
			} else if (eventSource.equals("Paste")) {
				pasteObjectsFromClipboard(_objectViewer.getSelections());
			} else if (eventSource.equals("SelectAll")) {
				_objectViewer.selectAll();
			} else if (eventSource.equals("SelectNone")) {
				_objectViewer.unselectAll();
			} else if (eventSource.equals("Connect")) {
				// Connect gets both the selected icons and every business object in the viewer.
				showConnectDialog(_objectViewer.getSelections(), getBusinessObjects(_objectViewer));
			} else {
				super.actionPerformed(event);
			}
		} else {
			super.actionPerformed(event);
		}
	}

	/**
	 * Maps the three view radio items to view modes 1, 2 and 3; any other item event goes to the
	 * superclass.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		String	eventSource = null;
		if (event.getSource() instanceof Component) {
			eventSource = ((Component)event.getSource()).getName();
		}
		if (eventSource != null) {
			if (eventSource.equals("ViewIcon")) {
				setViewBy(_objectViewer, 1);
			} else if (eventSource.equals("ViewImage")) {
				setViewBy(_objectViewer, 2);
			} else if (eventSource.equals("ViewName")) {
				setViewBy(_objectViewer, 3);
			} else {
				super.itemStateChanged(event);
			}
		} else {
			super.itemStateChanged(event);
		}
	}

	/**
	 * Implementation of the ViewerClient interface.
	 */
	public void selectionChanged(Viewer viewer, int selections)
	{
		// Stored before updateUI, which reads it to decide what to turn on.
		_selections = selections;
		updateUI();
	}

	/**
	 * Implementation of the ViewerClient interface.
	 */
	public void doubleClick(Viewer viewer, ViewerGizmo object)
	{
		// Gizmos that are not business object icons are ignored.
		if (object instanceof BusinessObjectIcon) {
			openForView(((BusinessObjectIcon)object).getBusinessObject());
		}
	}

	/**
	 * Builds the menu bar; each item's name is the key that actionPerformed and the superclass
	 * dispatch on, and most items join _uiAnySelections so they follow the selection.
	 */
	private JMenuBar initMenu()
	{
		JMenuBar	mb = new JMenuBar();
		JMenuItem	menuItem;
		JMenu 		menu,
					subMenu;

		// One blank icon is shared so items without a picture line up with those that have one.
		Icon	emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource());
	
	//
	// Object menu
	//
		menu = new JMenuPlus(MatrixMenuStringResource.getString("ObjectMenu", getContext().getLocale()));
		mb.add(menu);
	
		subMenu = new JMenuPlus(MatrixMenuStringResource.getString("NewSubMenu", getContext().getLocale()));
		menu.add(subMenu);
		subMenu.setIcon(emptyIcon);
	
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("OriginalMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("NewOriginal");
		// New original is the only item gated on the context being set rather than on a selection.
		_uiContextSet.addElement(menuItem);
	
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("RevisionMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("NewRevision");
		_uiAnySelections.addElement(menuItem);
	
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CloneMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("NewClone");
		_uiAnySelections.addElement(menuItem);
	
		menu.add(subMenu =  new JMenuPlus(MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale())));
		subMenu.setIcon(emptyIcon);
	
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("OpenView");
		_uiAnySelections.addElement(menuItem);
	
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("MethodsMenuButton", getContext().getLocale())));
		menuItem.setIcon(emptyIcon);
		menuItem.addActionListener(this);
		menuItem.setName("Methods");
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
	
	//
	// Edit menu
	//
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
		// Paste depends on clipboard content, not on a selection.
		_uiClipboard.addElement(menuItem);
	
		menu.addSeparator();
	
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectAllMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		// Select all and select none join no group, so updateUI never changes their state.
		menuItem.setName("SelectAll");
	
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectNoneButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("SelectNone");
	
	//
	// View menu
	//
		menu = new JMenuPlus(MatrixMenuStringResource.getString("ViewMenu", getContext().getLocale()));
		mb.add(menu);
	
		// The three view items share a group so only one is selected at a time.
		ButtonGroup	viewGroup = new ButtonGroup();
		menu.add(_iconMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("IconMenuButton", getContext().getLocale())));
		_iconMenuItem.setName("ViewIcon");
		viewGroup.add(_iconMenuItem);
		menu.add(_imageMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("ImageMenuButton", getContext().getLocale())));
		_imageMenuItem.setName("ViewImage");
		viewGroup.add(_imageMenuItem);
		menu.add(_nameMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("NameMenuButton", getContext().getLocale())));
		_nameMenuItem.setName("ViewName");
		viewGroup.add(_nameMenuItem);
	
		// Selected state is set before item listeners are attached, so this initial choice does
		// not reach itemStateChanged; a value outside 1 to 3 leaves none selected.
		switch (getViewBy()) {
		case 1:
			_iconMenuItem.setSelected(true);
			break;
	
		case 2:
			_imageMenuItem.setSelected(true);
			break;
	
		case 3:
			_nameMenuItem.setSelected(true);
			break;
		}
	
		// From here on, selecting a view item reaches itemStateChanged.
		_iconMenuItem.addItemListener(this);
		_imageMenuItem.addItemListener(this);
		_nameMenuItem.addItemListener(this);
	
	//
	// Properties menu
	//
		menu = new JMenuPlus(MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale()));
		mb.add(menu);
	
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("FormsMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new BasicGIFResource()));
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
	
	//
	// Files menu
	//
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
	
	//
	// Relationships menu
	//
		menu = new JMenuPlus(MatrixMenuStringResource.getString("RelationshipsMenu", getContext().getLocale()));
		mb.add(menu);
	
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("Navigator", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new NavigatorGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("Navigator");
		_uiAnySelections.addElement(menuItem);
	
		menu.addSeparator();
	
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ConnectMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ConnectGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("Connect");
		_uiAnySelections.addElement(menuItem);
	
		return mb;
	}

	/**
	 * Builds the viewer's right-click menu; the execute and forms submenus start empty and are
	 * filled for a single selection by popupMenuWillBecomeVisible.
	 */
	private JPopupMenu initPopupMenu()
	{
		JMenu	subMenu;
		JPopupMenu popupMenu = new JPopupMenu();
	
		popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale())));
		JMenuItem menuItem;
	
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("OpenView");
		_uiAnySelections.addElement(menuItem);
	
		// Kept in a field so updateUI and the popup listener can refill it.
		popupMenu.add(_executeMenu = new JMenuPlus(MatrixMenuStringResource.getString("ExecuteMenuButton", getContext().getLocale())));
	
		popupMenu.addSeparator();
	
		popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale())));
	
		// Kept in a field, like the execute menu, for refilling per selection.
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
	
		// Makes popupMenuWillBecomeVisible run each time the popup opens.
		popupMenu.addPopupMenuListener(this);
	
		return popupMenu;
	}

	/**
	 * Builds a fixed, borderless toolbar of icon-only buttons; each button gets the same name as
	 * the matching menu item, so both reach the same action code.
	 */
	private JToolBar initToolbar()
	{
		Insets		insets;
		JButton		button;
		JToolBar	toolbar = new JToolBar();

		toolbar.setFloatable(false);
		toolbar.setBorder(null);
		
		// One zero inset is shared so buttons hug their icons.
		insets = new Insets(0, 0, 0, 0);
		
		button = new JButton(ImageCache.getImageIcon(new ViewGIFResource()));
		button.setMargin(insets);
		button.addActionListener(this);
		button.setToolTipText(MatrixTooltipStringResource.getString("View", getContext().getLocale()));
		button.setName("OpenView");
		_uiAnySelections.addElement(button);
		toolbar.add(button);
	
		button = new JButton(ImageCache.getImageIcon(new SendGIFResource()));
		button.setMargin(insets);
		button.addActionListener(this);
		button.setToolTipText(MatrixTooltipStringResource.getString("Send", getContext().getLocale()));
		button.setName("Send");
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

		button = new JButton(ImageCache.getImageIcon(new ConnectGIFResource()));
		button.setMargin(insets);
		button.addActionListener(this);
		button.setToolTipText(MatrixTooltipStringResource.getString("Connect", getContext().getLocale()));
		button.setName("Connect");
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
	 * Refreshes control state from the selection count, the context and the clipboard; called
	 * after load, on selection changes and after a cut.
	 */
	public void updateUI()
	{
		// With zero or several icons selected there is no single type to list programs and forms
		// for, so both menus are emptied; with exactly one they are left for the popup listener to
		// fill.
		if (_selections != 1) {
			initProgramsMenu(_executeMenu, null);
			initFormsMenu(_formsMenu, null);
		}
		updateUI(_uiContextSet, getContext().isContextSet());
	
		// The clipboard comes from the context; content counts as pasteable only if it exists and
		// supports the business object list flavor.
		Clipboard	c = getContext().getClipboard();
		Transferable t = c.getContents(this);
	
		boolean	 supported = t != null;
		if (t != null) {
			supported = t.isDataFlavorSupported(BusinessObjectList.getDataFlavor());
		}
	
		updateUI(_uiClipboard, supported);
		// Example: two icons selected gives _selections of 2, so this group is turned on while the
		// execute menu stays empty.
		updateUI(_uiAnySelections, _selections > 0);
	}

	/**
	 * Copies first so the clipboard holds the objects before they leave the set and the viewer; a
	 * null selection does nothing.
	 */
	public void cutObjectsToClipboard(ViewerGizmoList selections)
	{
		if (selections != null) {
			copyObjectsToClipboard(selections);
			removeObjects(selections);
			_objectViewer.arrange();
			updateUI();
		}
	}

	/**
	 * Drops the selected objects, appends the clipboard's list to _objects, then empties the
	 * viewer and runs load so every object in the set, pasted ones included, gets an icon.
	 */
	public void pasteObjectsFromClipboard(ViewerGizmoList selections)
	{
		removeObjects(selections);
	
		Transferable t = getContext().getClipboard().getContents(this);
		// A failed reload is reported to the user; any other exception (nothing usable on the
		// clipboard) is dropped without a message. The selection has already been removed by then.
		try {
			BusinessObjectList list = (BusinessObjectList) t.getTransferData(BusinessObjectList.getDataFlavor());
			if (_objects == null) {
				_objects = new matrix.db.Set(list);
			} else {
				_objects.appendList(list);
			}
			// Emptied before load because load adds an icon for every object in the set.
			_objectViewer.removeAll();
			load();
		} catch (MatrixException e) {
			error(e);
		} catch (Exception e) {
		}
	}

	/**
	 * Removes each selected gizmo that wraps a business object from both the set and the viewer;
	 * other gizmos stay, and a null selection does nothing. It does not rearrange the viewer,
	 * which callers do themselves.
	 */
	public void removeObjects(ViewerGizmoList selections)
	{
		if (selections != null) {
			ViewerGizmoItr itr = new ViewerGizmoItr(selections);
			while (itr.next()) {
				if (itr.obj() instanceof BusinessObjectContainer) {
					_objects.removeBusinessObject(((BusinessObjectContainer)itr.obj()).getBusinessObject());
					_objectViewer.remove(itr.obj());
				}
			}
		}
	}

	/**
	 * Reads the viewer's live selection rather than the stored count.
	 */
	protected ViewerGizmoList getSelections()
	{
		return(_objectViewer.getSelections());
	}
	
	/**
	 * Rebuilds the whole list as soon as any created instance is a business object; break stops
	 * after the first, since one reload covers them all.
	 */
	public void instanceCreated(InstanceCreatedEvent ev)
	{
		Vector createdObjects = ev.getCreatedInstance();
		for (Enumeration createdList = createdObjects.elements(); createdList.hasMoreElements(); ) {
			Object createdObject = (Object)createdList.nextElement();
			if (createdObject != null && createdObject instanceof BusinessObject) {
				_objects = null;
				_objectViewer.removeAll();
				reload();
				break;
			}
		}
	}

	/**
	 * Compares by object id: deleting the root closes the dialog, deleting any object shown in the
	 * viewer rebuilds the list, and other deletions are ignored.
	 */
	public void instanceDeleted(InstanceDeletedEvent ev)
	{
		String rootObjectId = _object.getObjectId();
		Vector deletedObjects = ev.getDeletedInstance();
		for (Enumeration deletedList = deletedObjects.elements(); deletedList.hasMoreElements(); ) {
			Object deletedObject = (Object)deletedList.nextElement();
			if (deletedObject != null && deletedObject instanceof BusinessObject && rootObjectId.equals(((BusinessObject)deletedObject).getObjectId())) {
				dismiss();
				return;
			}
		}
	
		// Reached only after the root test, so a deleted root never leads to a rebuild.
		BusinessObjectList objects = getBusinessObjects(_objectViewer);
	
		if (objects == null || objects.size() == 0) {
			return;
		}
	
		for (Enumeration list = objects.elements(); list.hasMoreElements(); ) {
	
			BusinessObject object = (BusinessObject)list.nextElement();
			if (object == null) {
				continue;
			}
			String objectId = object.getObjectId();
			// Example: the viewer shows ids A and B and the event deletes B; the outer loop
			// reaches B, finds a match here and reloads once before returning.
			for (Enumeration deletedList = deletedObjects.elements(); deletedList.hasMoreElements(); ) {
				Object deletedObject = (Object)deletedList.nextElement();
				if (deletedObject != null && deletedObject instanceof BusinessObject && objectId.equals(((BusinessObject)deletedObject).getObjectId())) {
					_objects = null;
					_objectViewer.removeAll();
					reload();
					return;
				}
			}
		}
	}

	/**
	 * Acts only when both old and new lists are business object lists and non-empty.
	 */
	public void instanceChanged(InstanceChangedEvent ev)
	{
		String rootObjectId = _object.getObjectId();
		Vector newObjects = ev.getNewInstance();
		if (!(newObjects instanceof BusinessObjectList)) {
			return;
		}
	
		if (newObjects == null || newObjects.size() == 0) {
			return;
		}
	
		Vector oldObjects = ev.getOldInstance();
		if (!(oldObjects instanceof BusinessObjectList)) {
			return;
		}

		if (oldObjects == null || oldObjects.size() == 0) {
			return;
		}

		// Pairs the lists by position, stopping at the shorter one, so the old object at index i
		// is taken to have become the new object at index i.
		for (Enumeration eNew = newObjects.elements(), eOld = oldObjects.elements(); eNew.hasMoreElements() && eOld.hasMoreElements(); ) {
			BusinessObject newObject = (BusinessObject)eNew.nextElement();
			BusinessObject oldObject = (BusinessObject)eOld.nextElement();
			// Example: old [X, R], new [X2, R2] with R holding the root's id; the second pair
			// matches, so the root becomes a copy of R2, the title shows R2's type, name and
			// revision, and the list is rebuilt.
			if (oldObject != null && rootObjectId.equals(oldObject.getObjectId())) {
				_object = new BusinessObject(newObject);
				setTitle(StringResource.format(
				  MatrixDialogStringResource.getString("RevisionsDialog", getContext().getLocale()),
				  "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
				_objects = null;
				_objectViewer.removeAll();
				reload();
				return;
			}
		}
	
		// Otherwise any shown object whose id appears among the old objects triggers one full
		// rebuild.
		BusinessObjectList objects = getBusinessObjects(_objectViewer);
	
		if (objects == null || objects.size() == 0) {
			return;
		}
	
		for (Enumeration list = objects.elements(); list.hasMoreElements(); ) {
			BusinessObject object = (BusinessObject)list.nextElement();
			if (object == null) {
				continue;
			}
			String objectId = object.getObjectId();
			BusinessObject replacement = null;
			for (Enumeration eOld = oldObjects.elements(); eOld.hasMoreElements(); ) {
				BusinessObject oldObject = (BusinessObject)eOld.nextElement();
				if (oldObject != null && objectId.equals(oldObject.getObjectId())) {
					_objects = null;
					_objectViewer.removeAll();
					reload();
					return;
				}
			}
		}
	}

	/**
	 * Stops instance events before the superclass closes the dialog, so no reload runs for a
	 * dismissed window.
	 */
	public void dismiss()
	{
		getContext().getInstanceSupport().removeInstanceListener(this);
		super.dismiss();
	}

	public static String getIdentifier()
	{
		return(_identifier);
	}

	/**
	 * Fills the execute and forms submenus just before the popup shows, and only when exactly one
	 * icon is selected; otherwise they keep whatever updateUI left.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		if (_selections == 1) {
			ProgramList	programs = null;
			FormList	forms = null;
	
			BusinessObjectList list = getBusinessObjects(_objectViewer.getSelections());
			BusinessObjectItr itr = new BusinessObjectItr(list);

			// Programs and forms come from the first, and only, selected object's business type;
			// if the iterator yields nothing both stay null, which empties the menus.
			if (itr.next()) {
				programs = getPrograms(itr.obj().getBusinessType(getContext()));
				forms = getFormList(itr.obj().getBusinessType(getContext()), false, true, false);
			}
			initProgramsMenu(_executeMenu, programs);
			initFormsMenu(_formsMenu, forms);
		}
	}

	//
	//	ViewPreferences Methods
	//
	protected void initViewPreferences()
	{
		// Reads boolean flags for the icon, name and image views from the context properties; an
		// absent property is skipped, and new Boolean yields true only for the text true in any
		// letter case.
		Properties props = getContext().getProperties();
		Boolean value = null;

		// Flags are applied in the order icon, name, image, so when several are true the last
		// wins: icon and image both true ends in mode 2 with the image item selected.
		if (props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Icon") != null) {
			value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Icon"));
			if (value.booleanValue()) {
				setViewBy(_objectViewer, 1);
				// Item listeners are attached by now, so if this changes the selection
				// itemStateChanged applies the same mode again.
				_iconMenuItem.setSelected(true);
			}
		}

		if (props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Name") != null) {
			value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Name"));
			if (value.booleanValue()) {
				setViewBy(_objectViewer, 3);
				_nameMenuItem.setSelected(true);
			}
		}

		if (props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Image") != null) {
			value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Image"));
			if (value.booleanValue()) {
				setViewBy(_objectViewer, 2);
				_imageMenuItem.setSelected(true);
			}
		}
	}

    /**
     * Returns the root object, which instanceChanged may have replaced with a copy of its changed
     * version.
     */
    public BusinessObject getBusinessObject()
    {
        return(_object);
    }

}

package matrix.common;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

import matrix.db.Context;
import matrix.db.Group;
import matrix.db.GroupItr;
import matrix.db.GroupList;
import matrix.db.Person;
import matrix.db.PersonItr;
import matrix.db.PersonList;
import matrix.db.Role;
import matrix.db.RoleItr;
import matrix.db.RoleList;
import matrix.db.User;
import matrix.db.UserItr;
import matrix.db.UserList;
import matrix.resource.GroupGIFResource;
import matrix.resource.PersonGIFResource;
import matrix.resource.RoleGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerClient;
import matrix.vui.IndentedViewerControl;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.IndentedViewerLink;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * A dialog to search for and select an object in Matrix. The objects<br>
 * can be persons, groups, or roles, and is displayed hierarchically.<br>
 * The client specifies whether to include persons, groups, or roles<br>
 * in the list, the top-level users only, a selection pattern, and<br>
 * whether or not to offer the pattern "any". If the user has selected<br>
 * "any" the UserChooserDialog will return an asterisk "*".
 * 
 * @see matrix.common.CommonDialog
 */
public class UserChooserDialog extends CommonDialog implements IndentedViewerClient, ItemListener {
	/**
	 * Identifier string
	 */
	static final String _identifier = "matrix.common.UserChooserDialog";

	/**
	 * Show only icons in viewer
	 */
	private final static int viewbyIcon = 1;

	/**
	 * Show icon and image in viewer
	 */
	private final static int viewbyImage = 2;

	/**
	 * Show icon and name
	 */
	private final static int viewbyName = 3;

	/**
	 * Persistent last setting for how to view users
	 */
	private static int _viewBy = viewbyIcon;

	/**
	 * Check box indicating to search top level only
	 */
	private JCheckBox _topLevelCheckbox;

	/**
	 * Combo box for entering and/or selecting a match pattern
	 */
	private NamePatternComboBox _nameField;

	/**
	 * Check box indicating to search for persons
	 */
	private JCheckBox _personCheckbox;

	/**
	 * Check box indicating to search for groups
	 */
	private JCheckBox _groupCheckbox;

	/**
	 * Check box indicating to search for roles
	 */
	private JCheckBox _roleCheckbox;

	/**
	 * Button to apply the current filter
	 */
	private JButton _filterButton;

	/**
	 * Viewer for users
	 */
	private IndentedViewer _userViewer;

	/**
	 * Radio button for view by icon
	 */
	private JRadioButtonMenuItem _iconMenuItem;

	/**
	 * Radio button for view by image
	 */
	private JRadioButtonMenuItem _imageMenuItem;

	/**
	 * Radio button for view by name
	 */
	private JRadioButtonMenuItem _nameMenuItem;

	/**
	 * Indicates whether or not to search for persons
	 */
	private boolean _personFilter;

	/**
	 * Indicates whether or not to search for groups
	 */
	private boolean _groupFilter;

	/**
	 * Indicates whether or not to search for roles
	 */
	private boolean _roleFilter;

	/**
	 * Indicates whether or not to search only for top-level users
	 */
	private boolean _topFilter;

	/**
	 * Name pattern object
	 */
	private Pattern _namePattern;

	/**
	 * Show "any" pattern choice
	 */
	private boolean _wild;

	/**
	 * Initializes this instance of this object, loads the users and shows the
	 * dialog. To close the dialog, you normally call {@link #dismiss dismiss }.
	 * 
	 * @param context The context under which this object operates
	 * @param client The owner of this dialog
	 * @exception matrix.util.MatrixException
	 *                if there is an error fetching Matrix information
	 * @exception IllegalArgumentException
	 *                if the name pattern is null
	 * @see matrix.vui.DialogClient
	 */
	public UserChooserDialog(Context context, DialogClient client) throws MatrixException, IllegalArgumentException {
		// default is Pattern("*") and persons, groups, and roles
		this(context, client, new Pattern("*"), true, true, true, true, true);
	}

	/**
	 * Initializes this instance of this object with the given name pattern and
	 * filter preferences, calls {@link #load load }, and shows the dialog. To
	 * close the dialog, you normally call {@link #dismiss dismiss }.
	 * 
	 * @param context The context under which this object operates
	 * @param client The owner of this dialog
	 * @param namePattern Initial name filter pattern
	 * @param wild Show "any" pattern choice
	 * @param topLevel Search for top-level users only
	 * @param person Search for persons
	 * @param group Search for groups
	 * @param role Search for roles
	 * @exception matrix.util.MatrixException
	 *                if there is an error fetching Matrix information
	 * @exception IllegalArgumentException
	 *                if the initial name filter pattern is not specified
	 * @see matrix.vui.DialogClient
	 */
	public UserChooserDialog(Context context, DialogClient client, Pattern namePattern, boolean wild, boolean topLevel, boolean person, boolean group, boolean role) throws MatrixException, IllegalArgumentException {
		// initialize
		super(context, client);

		// The component name matches getIdentifier, so clients can find this dialog by name.
		setName(_identifier);

		// copy arguments to instance variables
		if (namePattern != null) {
			// Filters are stored only once the pattern is known to be non-null. A null pattern
			// throws before any UI is built or the database is touched.
			_personFilter = person;
			_groupFilter = group;
			_roleFilter = role;
			_topFilter = topLevel;
			_namePattern = namePattern;
			_wild = wild;
		} else {
			throw new IllegalArgumentException(getClass().toString() + " null Pattern in constructor");
		}

		// title
		setTitle(CommonDialogStringResource.getString("UserChooserDialog", getContext().getLocale()));

		// menu
		initMenu();

		// prepare to paint
		GridBagLayout gb = new GridBagLayout();
		// One constraints object is reused for every component; GridBagLayout copies it at
		// setConstraints. Any field changed for one component has to be set back before the next.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);

		// top panel
		JPanel panelTop = new JPanel();
		panelTop.setLayout(gb);
		getContentPane().add(BorderLayout.NORTH, panelTop);

		// name label
		JLabel label1 = new JLabel(CommonDialogStringResource.getString("NameLabel", getContext().getLocale()));
		gb.setConstraints(label1, gbc);
		panelTop.add(label1);

		// name field
		_nameField = new NamePatternComboBox();
		_nameField.addKeyListener(this);
		_nameField.setSelectedItem(_namePattern.getPattern());
		// Only the name field takes spare width; weightx and fill are reset right after so the
		// checkboxes keep their natural size.
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(_nameField, gbc);
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		panelTop.add(_nameField);

		// top button
		_topLevelCheckbox = new JCheckBox(CommonDialogStringResource.getString("TopLevelButton", getContext().getLocale()));
		_topLevelCheckbox.addKeyListener(this);
		_topLevelCheckbox.setSelected(_topFilter);
		gb.setConstraints(_topLevelCheckbox, gbc);
		panelTop.add(_topLevelCheckbox);

		// person button
		_personCheckbox = new JCheckBox(CommonDialogStringResource.getString("PersonLabel", getContext().getLocale()));
		_personCheckbox.addKeyListener(this);
		_personCheckbox.setSelected(_personFilter);
		gb.setConstraints(_personCheckbox, gbc);
		panelTop.add(_personCheckbox);

		// group button
		_groupCheckbox = new JCheckBox(CommonDialogStringResource.getString("GroupLabel", getContext().getLocale()));
		_groupCheckbox.addKeyListener(this);
		_groupCheckbox.setSelected(_groupFilter);
		gb.setConstraints(_groupCheckbox, gbc);
		panelTop.add(_groupCheckbox);

		// role button
		_roleCheckbox = new JCheckBox(CommonDialogStringResource.getString("RoleLabel", getContext().getLocale()));
		_roleCheckbox.addKeyListener(this);
		_roleCheckbox.setSelected(_roleFilter);
		gb.setConstraints(_roleCheckbox, gbc);
		panelTop.add(_roleCheckbox);

		// filter button
		_filterButton = new JButton(CommonDialogStringResource.getString("FilterButton", getContext().getLocale()));
		_filterButton.addActionListener(this);
		_filterButton.addKeyListener(this);
		// REMAINDER makes the filter button end the row; anything added after it would start a new
		// row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(_filterButton, gbc);
		panelTop.add(_filterButton);

		// user viewer
		_userViewer = new IndentedViewer(this);
		getContentPane().add(BorderLayout.CENTER, _userViewer);

		// prepare to paint
		GridBagLayout gbBottom = new GridBagLayout();
		GridBagConstraints gbcBottom = new GridBagConstraints();
		gbcBottom.insets = new Insets(2, 2, 2, 2);

		// bottom panel
		JPanel panelBottom = new JPanel();
		panelBottom.setLayout(gbBottom);
		getContentPane().add(BorderLayout.SOUTH, panelBottom);

		// message field
		_messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
		_messageField.setEditable(false);
		gbcBottom.fill = GridBagConstraints.HORIZONTAL;
		gbcBottom.weightx = 1;
		gbBottom.setConstraints(_messageField, gbcBottom);
		gbcBottom.fill = GridBagConstraints.NONE;
		gbcBottom.weightx = 0;
		panelBottom.add(_messageField);

		// OK button
		_okButton = new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
		_okButton.addActionListener(this);
		_okButton.addKeyListener(this);
		gbBottom.setConstraints(_okButton, gbcBottom);
		panelBottom.add(_okButton);

		// cancel button
		_cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
		_cancelButton.addActionListener(this);
		_cancelButton.addKeyListener(this);
		gbBottom.setConstraints(_cancelButton, gbcBottom);
		panelBottom.add(_cancelButton);

		// initialize viewer
		viewBy(_viewBy);

		// load objects
		try {
			// On a load failure the dialog is dismissed and the exception is passed to the caller,
			// so pack and setVisible are never reached and no dialog is shown.
			load();
		} catch (MatrixException e) {
			// failed, so dispose
			dismiss();
			throw e;
		}

		// complete and draw the window
		pack();
		// The size set here replaces the packed size, giving a fixed 500 by 300 window.
		setSize(500, 300);
		doLayout();
		setVisible(true);
	}

	/**
	 * Load persons, groups, and roles from the database into the user list and
	 * user viewer.<br>
	 * <br>
	 * The user viewer is left scrolled all the way to the top, with the<br>
	 * "any" user, if offered, at the top.
	 * 
	 * @exception matrix.util.MatrixException
	 *                if there is an error fetching Matrix information
	 * @see matrix.db.Context#connect
	 * @see matrix.db.Context#disconnect
	 */
	public void load() throws MatrixException {
		// set wait cursor
		Cursor cursor = getCursor();
		// The current cursor is saved so the finally block can restore it.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// set message
		message(CommonMessageStringResource.getString("LoadingUsers", getContext().getLocale()));

		// indented viewer icon for a user to be added to viewer
		IndentedViewerIcon icon = null;

		// default images
		Image defaultPersonImage = (Image) ImageCache.getImage(new PersonGIFResource());
		// Default images come from the cache before connecting, so no database work is needed for
		// them.
		Image defaultGroupImage = (Image) ImageCache.getImage(new GroupGIFResource());
		Image defaultRoleImage = (Image) ImageCache.getImage(new RoleGIFResource());

		// Every person, group and role starts with a control (state 1) as if it had children.
		// Whether it really does is decided only when it is expanded, where an empty result turns
		// it into a leaf.
		boolean connected = false;
		try {
			// get a connection to the database
			getContext().connect();
			connected = true;

			// if the client wants to offer user "any" make an item
			if (_wild) {
				// The "*" entry sits at indent level 0 with state 0 and gets no control, so it can
				// never be expanded. getPattern returns "*" when it is selected.
				icon = new IndentedViewerIcon(_userViewer, "*", 0, 0);
				icon.title(StringResource.format(CommonDialogStringResource.getString("PersonName", getContext().getLocale()), "person", CommonDialogStringResource.getString("All", getContext().getLocale())));
				// give it the default image
				if (_viewBy != viewbyName) {
					// In name mode the "any" entry gets no image.
					icon.image(defaultPersonImage);
				}

				// add to the viewer
				_userViewer.add(icon);
			}

			// list to hold user objects
			UserList users = new UserList();

			// if the client wants to include persons
			if (_personCheckbox.isSelected()) {
				// get all person objects
				PersonList list = Person.getPersons(getContext());

				// get an iterator to scan the list
				PersonItr itr = new PersonItr(list);

				// while there is another person to get
				while (itr.next()) {
					// get the person
					Person person = itr.obj();

					// accept only persons that meet pattern
					if (matchesFilter(person.getName())) {
						// Persons are filtered only by name. The top-level checkbox narrows groups
						// and roles only.
						users.addElement(person);
					}
				}
			}

			// if the client wants to include groups
			if (_groupCheckbox.isSelected()) {
				// group list
				GroupList list;

				// top level only?
				if (_topLevelCheckbox.isSelected()) {
					// get all top-level group objects
					list = Group.getTopLevelGroups(getContext());
				} else {
					// get all group objects
					list = Group.getGroups(getContext());
				}

				// get an iterator to scan the list
				GroupItr itr = new GroupItr(list);

				// while there is another group to get
				while (itr.next()) {
					// get the group
					Group group = itr.obj();

					// accept only groups that meet pattern
					if (matchesFilter(group.getName())) {
						// save it
						users.addElement(group);
					}
				}
			}

			// if the client wants to include roles
			if (_roleCheckbox.isSelected()) {
				// role list
				RoleList list;

				// top level only?
				if (_topLevelCheckbox.isSelected()) {
					// get all top-level role objects
					list = Role.getTopLevelRoles(getContext());
				} else {
					// get all roles
					list = Role.getRoles(getContext());
				}

				// get an iterator to scan the list
				RoleItr itr = new RoleItr(list);

				// while there is another role to get
				while (itr.next()) {
					// get the role
					Role role = itr.obj();

					// accept only roles that meet pattern
					if (matchesFilter(role.getName())) {
						// save it
						users.addElement(role);
					}
				}
			}

			// sort the user list
			users.sort();

			// get an iterator to scan the list
			UserItr itr = new UserItr(users);

			// while there is another user to add
			while (itr.next()) {
				// if next user is a person
				if (itr.obj() instanceof Person) {
					// get the person
					Person person = (Person) itr.obj();

					// persons always can have child objects
					boolean hasChildren = true;

					// create a tree-style icon
					icon = new IndentedViewerIcon(_userViewer, person, 0, hasChildren ? 1 : 0);

					// The name is filled into the PersonName resource text under the "person" key;
					// the group and role resources use "group" and "roleName".
					icon.title(StringResource.format(CommonDialogStringResource.getString("PersonName", getContext().getLocale()), "person", person.getName()));

					// give it an image
					Image image = getImage(person, defaultPersonImage);
					// getImage returns null in name mode, which leaves the icon without an image.
					if (image != null) {
						icon.image(image);
					}
				}

				// if next user is a group
				else if (itr.obj() instanceof Group) {
					// get the group
					Group group = (Group) itr.obj();

					// groups always can have child objects or assignments
					boolean hasChildren = true;

					// create a tree-style icon
					icon = new IndentedViewerIcon(_userViewer, group, 0, hasChildren ? 1 : 0);

					icon.title(StringResource.format(CommonDialogStringResource.getString("GroupName", getContext().getLocale()), "group", group.getName()));

					// give it an image
					Image image = getImage(group, defaultGroupImage);
					if (image != null) {
						icon.image(image);
					}
				}

				// if next user is a role
				else if (itr.obj() instanceof Role) {
					// get the role
					Role role = (Role) itr.obj();

					// roles always can have child objects or assignments
					boolean hasChildren = true;

					// create a tree-style icon
					icon = new IndentedViewerIcon(_userViewer, role, 0, hasChildren ? 1 : 0);

					icon.title(StringResource.format(CommonDialogStringResource.getString("RoleName", getContext().getLocale()), "roleName", role.getName()));

					// give it an image
					Image image = getImage(role, defaultRoleImage);
					if (image != null) {
						icon.image(image);
					}
				}

				// if we have an icon
				if (icon != null) {
					// create a corresponding tree-style control
					IndentedViewerControl ctrl = new IndentedViewerControl(_userViewer, icon);

					// add the icon to the viewer
					_userViewer.add(icon);

					// add the control to the viewer
					_userViewer.add(ctrl);
				}
			}

			// make sure the viewer knows where to place the objects
			_userViewer.arrange();

			// make the viewer leave us at the top
			_userViewer.resetScrollbars();

			// close the connection to the database
			connected = false;
			getContext().disconnect();
		}

		// if fetch fails
		catch (MatrixException e) {
			// The error is shown to the user and then rethrown so the constructor can dismiss the
			// dialog.
			error(e, CommonErrorStringResource.getString("CantLoadUsers", getContext().getLocale()));
			if (connected) {
				try {
					getContext().disconnect();
				} catch (MatrixException e2) {
					// the load error is the one reported
				}
			}
			throw e;
		}

		finally {
			// The message and cursor are restored whether or not the load succeeded.
			message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));

			// reset cursor
			setCursor(cursor);
		}
	}

	/**
	 * Set new filters based on present dialog settings and reload.
	 */
	private void filter() {
		// update filters
		_personFilter = _personCheckbox.isSelected();
		// The checkboxes are copied into the filter fields. load itself reads the checkboxes
		// directly.
		_groupFilter = _groupCheckbox.isSelected();
		_roleFilter = _roleCheckbox.isSelected();
		_topFilter = _topLevelCheckbox.isSelected();

		// entered pattern lasts next time dialog is displayed
		_namePattern.setPattern((String) _nameField.getSelectedItem());

		// clear the viewer
		_userViewer.removeAll();

		// load appends to the viewer, so it is emptied first. load has already shown any error, so
		// nothing is thrown back into the event handler.
		try {
			// load objects
			load();
		} catch (MatrixException e) {
			// error already reported by load
		}
	}

	/**
	 * Reloads the objects with the present dialog settings when the filter
	 * button is clicked; any other action is passed on to the superclass. This
	 * method is not to be called directly. It is called automatically when an
	 * action event occurs.
	 * 
	 * @param event The event information
	 */
	public void actionPerformed(ActionEvent event) {
		// if filter button
		if (event.getSource() == _filterButton) {
			filter();
		}

		// not filter button - super
		else {
			super.actionPerformed(event);
		}
	}

	/**
	 * Checks to see if a radio button has been clicked. It selects a new viewby
	 * mode and reloads the objects. This method is not to be called directly.
	 * It is called automatically when an item event (such as clicking on a
	 * radio button) occurs.
	 * 
	 * @param event The event information
	 */
	public void itemStateChanged(ItemEvent event) {
		// if view by icon
		if (event.getSource() == _iconMenuItem) {
			// Images are assigned when icons are created, so a new view mode needs a full reload
			// to show.
			viewBy(viewbyIcon);
			filter();
		}

		// if view by image
		else if (event.getSource() == _imageMenuItem) {
			viewBy(viewbyImage);
			filter();
		}

		// if view by name
		else if (event.getSource() == _nameMenuItem) {
			viewBy(viewbyName);
			filter();
		}
	}

	/**
	 * Returns a comma-separated list of selected user names, or "*" if the
	 * "any" user is selected.
	 * 
	 * @return String Selected user names
	 */
	public String getPattern() {
		// no names yet
		String pattern = "";

		// get the selected objects
		ViewerGizmoList list = _userViewer.getSelections();
		ViewerGizmoItr itr;

		// keep search count of user names appended
		int count = 0;

		// With no selections the empty string is returned.
		if (list != null) {
			// iterate through the selections
			itr = new ViewerGizmoItr(list);

			// while there is another selection to process
			while (itr.next()) {
				// set the pattern to wild (all) if selected
				if (itr.obj().getIdentifier().toString() == "*") {
					// Selecting "*" overrides everything else: any names gathered so far are
					// dropped and "*" is returned at once.
					pattern = "*";
					return pattern;
				}
				// accept only users
				if (itr.obj().getIdentifier() instanceof User) {
					// count greater than 0 means the next name needs a comma
					if (count > 0) {
						// A comma goes before every name except the first, so selecting A, B and C
						// gives "A,B,C". With no selections the result is the empty string.
						pattern = pattern + ",";
					}
					// append the name and increment count
					pattern = pattern + ((User) itr.obj().getIdentifier()).getName();
					// Selections whose identifier is not a User, such as the "*" string, are
					// skipped and not counted.
					count++;
				}
			}
		}

		// return the comma-separated list of selected names
		return pattern;
	}

	/**
	 * Handle when the object viewer has changed selection. This method does
	 * nothing. It is here only to satisfy the IndentedViewerClient interface.
	 * 
	 * @param viewer The viewer sending the message
	 * @param selections The total number of selections
	 */
	public void selectionChanged(Viewer viewer, int selections) {}

	/**
	 * Handle when the object viewer has been double-clicked. This method enters
	 * the current selection.
	 * 
	 * @param viewer The viewer sending the message
	 * @param object The object that was double clicked
	 */
	public void doubleClick(Viewer viewer, ViewerGizmo object) {
		// enter the selection
		enter();
	}

	/**
	 * Returns true if the given name matches the name pattern. If there is no
	 * pattern or it is blank, any name will return true.
	 * 
	 * @return True if the given string matches the filter
	 * @param name Name to check for a match
	 */
	private boolean matchesFilter(String name) {
		// is there no filter and accept no matter what?
		return ((_namePattern == null) || (_namePattern.getPattern() == null) || (_namePattern.getPattern().length() == 0) || (_namePattern.matchList(name)));
	}

	/**
	 * Expand a group, role, or person to show its children and assignments.
	 * 
	 * @param viewer The viewer sending the message
	 * @param expandIcon The icon being expanded
	 * @param expandAll Whether all levels are being expanded
	 * @return int last index where element was added
	 */
	private int expandUser(IndentedViewer viewer, IndentedViewerIcon expandIcon, boolean expandAll) {
		// figure out the level based on the parent's level.
		int level = expandIcon.getIndentLevel() + 1;

		// decide where to place new items
		int index = _userViewer.find(expandIcon);

		try {
			// indented viewer icon for a user to be added to viewer
			IndentedViewerIcon icon = null;

			// default images
			Image defaultPersonImage = (Image) ImageCache.getImage(new PersonGIFResource());
			Image defaultGroupImage = (Image) ImageCache.getImage(new GroupGIFResource());
			Image defaultRoleImage = (Image) ImageCache.getImage(new RoleGIFResource());

			// create a list to hold users
			UserList users = new UserList();

			// if the item to be expanded is a group
			if (expandIcon.getIdentifier() instanceof Group) {
				// get the group object
				Group group = (Group) expandIcon.getIdentifier();

				// The group is opened only while its children and assignments are read, and closed
				// before filtering, so matching needs no open object.
				group.open(getContext());
				GroupList list;
				UserList assignments;
				try {
					// get its children
					list = group.getChildren();

					// get its assignments
					assignments = group.getAssignments(getContext());
				} finally {
					group.close(getContext());
				}

				// if the group has no children or assignments to show
				if ((list.isEmpty() == true) && (assignments.isEmpty() == true)) {
					// set the icon to leaf
					expandIcon.state(0);
				} else {
					// set the icon to open
					expandIcon.state(2);
				}

				// get an iterator to scan the list
				GroupItr itr = new GroupItr(list);

				// iterate through nested group list
				while (itr.next()) {
					// get the next child
					Group child = itr.obj();

					// accept only children that meet pattern
					if (matchesFilter(child.getName())) {
						// add the child
						users.addElement(child);
					}
				}

				// get an iterator to scan the assignment list
				UserItr assignmentItr = new UserItr(assignments);

				// iterate through assignments list
				while (assignmentItr.next()) {
					// get the next assignment
					User user = assignmentItr.obj();

					// accept only assignments that meet pattern
					if (matchesFilter(user.getName())) {
						// add the child
						users.addElement(user);
					}
				}
			}

			// if the item to be expanded is a role
			else if (expandIcon.getIdentifier() instanceof Role) {
				Role role = (Role) expandIcon.getIdentifier();

				// open the role
				role.open(getContext());
				RoleList list;
				UserList assignments;
				try {
					// get its children
					list = role.getChildren();

					// get its assignments
					assignments = role.getAssignments(getContext());
				} finally {
					// The role is closed before filtering, as for groups.
					role.close(getContext());
				}

				// if the role has no children or assignments to show
				if ((list.isEmpty() == true) && (assignments.isEmpty() == true)) {
					// set the icon to leaf
					expandIcon.state(0);
				} else {
					// set the icon to open
					expandIcon.state(2);
				}

				// get an iterator to scan the list
				RoleItr itr = new RoleItr(list);

				// iterate through nested role list
				while (itr.next()) {
					// get the next child
					Role child = itr.obj();

					// accept only children that meet pattern
					if (matchesFilter(child.getName())) {
						// add the child
						users.addElement(child);
					}
				}

				// get an iterator to scan the assignment list
				UserItr assignmentItr = new UserItr(assignments);

				// iterate through assignments list
				while (assignmentItr.next()) {
					// get the next assignment
					User user = assignmentItr.obj();

					// accept only assignments that meet pattern
					if (matchesFilter(user.getName())) {
						// add the child
						users.addElement(user);
					}
				}
			}

			// else if the item to be expanded is a person
			else if (expandIcon.getIdentifier() instanceof Person) {
				Person person = (Person) expandIcon.getIdentifier();

				// open the person
				person.open(getContext());
				UserList assignments;
				try {
					// get its assignments
					assignments = person.getAssignments(getContext());
				} finally {
					// The person is closed once its assignments are read.
					person.close(getContext());
				}

				// if the person has assignments to show
				if (assignments.isEmpty() != true) {
					// set the icon to open
					expandIcon.state(2);
				} else {
					// set the icon to leaf
					expandIcon.state(0);
				}

				// get an iterator to scan the assignment list
				UserItr assignmentItr = new UserItr(assignments);

				// iterate through assignments list
				while (assignmentItr.next()) {
					// get the next assignment
					User user = assignmentItr.obj();

					// accept only assignments that meet pattern
					if (matchesFilter(user.getName())) {
						// add the child
						users.addElement(user);
					}
				}
			}

			// sort the user list
			users.sort();

			// get an iterator to scan the user list
			UserItr itr = new UserItr(users);

			// iterate through user list
			while (itr.next()) {
				// users always can have child objects
				boolean hasChildren = true;

				// if next object is a person
				if (itr.obj() instanceof Person) {
					// get the person
					Person person = (Person) itr.obj();

					// create a tree-style icon for the child
					icon = new IndentedViewerIcon(_userViewer, person, level, hasChildren ? 1 : 0);
					icon.title(StringResource.format(CommonDialogStringResource.getString("PersonName", getContext().getLocale()), "person", person.getName()));

					// make sure it has an image
					Image image = getImage(person, defaultPersonImage);
					if (image != null) {
						icon.image(image);
					}
				}

				// else if next object is a group
				else if (itr.obj() instanceof Group) {
					// get the group
					Group group = (Group) itr.obj();

					// create a tree-style icon for the child
					icon = new IndentedViewerIcon(_userViewer, group, level, hasChildren ? 1 : 0);
					icon.title(StringResource.format(CommonDialogStringResource.getString("GroupName", getContext().getLocale()), "group", group.getName()));

					// make sure it has an image
					Image image = getImage(group, defaultGroupImage);
					if (image != null) {
						icon.image(image);
					}
				}

				// if next object is a role
				else if (itr.obj() instanceof Role) {
					// get the role
					Role role = (Role) itr.obj();

					// create a tree-style icon for the child
					icon = new IndentedViewerIcon(_userViewer, role, level, hasChildren ? 1 : 0);
					icon.title(StringResource.format(CommonDialogStringResource.getString("RoleName", getContext().getLocale()), "roleName", role.getName()));

					// make sure it has an image
					Image image = getImage(role, defaultRoleImage);
					if (image != null) {
						icon.image(image);
					}
				}

				// create a corresponding tree-style control
				IndentedViewerControl ctrl = new IndentedViewerControl(_userViewer, icon);

				// the flag indicates that icon is a parent for this link
				IndentedViewerLink link = new IndentedViewerLink(_userViewer, icon, true);

				// make the link unselectable
				link.selectable(false);

				// add the icon, link, and control to the viewer one
				// below each other
				_userViewer.add(icon, ++index);
				// Each child adds three entries in a fixed order (icon, link, control) straight
				// after the expanded icon, so index grows by three per child. For example, a
				// parent at index 5 with two children fills 6 to 11, and 11 is returned.
				_userViewer.add(link, ++index);
				_userViewer.add(ctrl, ++index);
			}

			// update the viewer
			_userViewer.arrange();
			// Repainting shows the inserted rows without waiting for another paint event.
			_userViewer.repaint();
		}

		// if fetch fails
		catch (MatrixException e) {
			// The error is shown but not rethrown; the index reached so far is still returned.
			error(e, CommonErrorStringResource.getString("CantLoadUsers", getContext().getLocale()));
		}

		// return the last index offset of the last icon placed into viewer
		return index;
	}

	/**
	 * Handle when the object viewer has had a tree expanded. This method
	 * fetches the sub-objects, determines their state, and expands the tree.
	 * 
	 * @param viewer The viewer sending the message
	 * @param expandIcon The icon being expanded
	 * @param expandAll Whether all levels are being expanded
	 */
	public void expand(IndentedViewer viewer, IndentedViewerIcon expandIcon, boolean expandAll) {
		// save current cursor
		Cursor cursor = getCursor();

		// set cursor to wait cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// set message
		message(CommonMessageStringResource.getString("LoadingUsers", getContext().getLocale()));

		// get current pattern
		_namePattern.setPattern((String) _nameField.getSelectedItem());

		// Children are filtered with the text now in the name field, even if Filter was not
		// pressed.
		try {
			// get connection to the database
			getContext().connect();

			// expandUser catches and reports its own fetch errors, so the catch below only sees
			// failures from connect or disconnect.
			expandUser(viewer, expandIcon, expandAll);

			// update the viewer
			if (expandAll) {
				// expandUser already arranges after adding children; arranging again is done only
				// when all levels are expanded.
				_userViewer.arrange();
			}

			// close connection to database
			getContext().disconnect();
		}

		// if fetch fails
		catch (MatrixException e) {
			error(e, CommonErrorStringResource.getString("CantLoadUsers", getContext().getLocale()));
			// The finally block still runs on this return, so the message and cursor are restored.
			return;
		}

		finally {
			message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));

			// restore the cursor
			setCursor(cursor);
		}
	}

	/**
	 * Initialize the menu. Sets listeners and labels.
	 */
	private void initMenu() {
		// menu bar
		JMenuBar mb = new JMenuBar();
		setJMenuBar(mb);
		// The group keeps at most one of the three view items selected.
		ButtonGroup group = new ButtonGroup();

		// view menu
		JMenu f = new JMenuPlus(CommonMenuStringResource.getString("ViewMenu", getContext().getLocale()));
		mb.add(f);

		// icon item
		f.add(_iconMenuItem = new JRadioButtonMenuItem(CommonMenuStringResource.getString("IconMenuButton", getContext().getLocale())));
		// Item events from every view item come to itemStateChanged.
		_iconMenuItem.addItemListener(this);
		group.add(_iconMenuItem);

		// image item
		f.add(_imageMenuItem = new JRadioButtonMenuItem(CommonMenuStringResource.getString("ImageMenuButton", getContext().getLocale())));
		_imageMenuItem.addItemListener(this);
		group.add(_imageMenuItem);

		// name item
		f.add(_nameMenuItem = new JRadioButtonMenuItem(CommonMenuStringResource.getString("NameMenuButton", getContext().getLocale())));
		_nameMenuItem.addItemListener(this);
		group.add(_nameMenuItem);
	}

	/**
	 * Indicate a new view-by mode.
	 * 
	 * @param viewBy New view-by mode
	 */
	private void viewBy(int viewBy) {
		// Being static, this also sets the starting mode for every dialog created later.
		_viewBy = viewBy;
	}

	/**
	 * Returns an image appropriate for the present view settings. When viewing
	 * images, this method tries the cache first, then the person's own image,
	 * and otherwise uses and caches the default image. When viewing icons, the
	 * default image is returned. Otherwise no image is returned.
	 * 
	 * @param person Person to get image for
	 * @param defaultImage Default image to use if no image works
	 * @return Image
	 */
	private Image getImage(Person person, Image defaultImage) throws MatrixException {
		// default is no image at all
		Image image = null;

		// if we should see images
		if (_viewBy == viewbyImage) {
			// try the cache first
			image = ImageCache.getImage(person.getImageName());

			// if we didn't get an image
			if (image == null) {
				// The object is opened only on a cache miss. When the default image is cached
				// below, later calls for the same image name hit the cache and skip this database
				// round trip.
				person.open(getContext());

				// try again, it's not in the cache
				image = (Image) ImageCache.getImage(person);

				person.close(getContext());
			}

			// if still no image
			if (image == null) {
				// remember default image for use next time
				ImageCache.putImage(person.getImageName(), defaultImage);

				// give up and use default image
				image = defaultImage;
			}
		}

		// else if we should see icons
		else if (_viewBy == viewbyIcon) {
			// In icon mode the default image is always used. In name mode none of these branches
			// runs and null is returned.
			image = defaultImage;
		}

		// return the image to use
		return image;
	}

	/**
	 * Returns an image appropriate for the present view settings. When viewing
	 * images, this method tries the cache first, then the group's own image,
	 * and otherwise uses and caches the default image. When viewing icons, the
	 * default image is returned. Otherwise no image is returned.
	 * 
	 * @param group Group to get image for
	 * @param defaultImage Default image to use if no image works
	 * @return Image
	 */
	private Image getImage(Group group, Image defaultImage) throws MatrixException {
		// default is no image at all
		Image image = null;

		// if we should see images
		if (_viewBy == viewbyImage) {
			// try the cache first
			image = ImageCache.getImage(group.getImageName());

			// if we didn't get an image
			if (image == null) {
				group.open(getContext());

				// try again, it's not in the cache
				image = (Image) ImageCache.getImage(group);

				group.close(getContext());
			}

			// if still no image
			if (image == null) {
				// remember default image for use next time
				ImageCache.putImage(group.getImageName(), defaultImage);

				// give up and use default image
				image = defaultImage;
			}
		}

		// else if we should see icons
		else if (_viewBy == viewbyIcon) {
			image = defaultImage;
		}

		// return the image to use
		return image;
	}

	/**
	 * Returns an image appropriate for the present view settings. When viewing
	 * images, this method tries the cache first, then the role's own image,
	 * and otherwise uses and caches the default image. When viewing icons, the
	 * default image is returned. Otherwise no image is returned.
	 * 
	 * @param role Role to get image for
	 * @param defaultImage Default image to use if no image works
	 * @return Image Image
	 */
	private Image getImage(Role role, Image defaultImage) throws MatrixException {
		// default is no image at all
		Image image = null;

		// if we should see images
		if (_viewBy == viewbyImage) {
			// try the cache first
			image = ImageCache.getImage(role.getImageName());

			// if we didn't get an image
			if (image == null) {
				role.open(getContext());

				// try again, it's not in the cache
				image = (Image) ImageCache.getImage(role);

				role.close(getContext());
			}

			// if still no image
			if (image == null) {
				// remember default image for use next time
				ImageCache.putImage(role.getImageName(), defaultImage);

				// give up and use default image
				image = defaultImage;
			}
		}

		// else if we should see icons
		else if (_viewBy == viewbyIcon) {
			image = defaultImage;
		}

		// return the image to use
		return image;
	}

	/**
	 * Identifies the class to client objects. Returns "matrix.common.UserChooserDialog".
	 * 
	 * @return String The dialog class name
	 */
	public static String getIdentifier() {
		// This is the same string set as the component name in the constructor.
		return _identifier;
	}
}

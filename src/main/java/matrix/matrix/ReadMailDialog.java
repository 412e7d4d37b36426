/*
 * Shows a mail message in a Swing dialog. The sender, subject, date, recipients, copy list and
 * body appear in read-only fields, and any business objects attached to the mail appear as icons
 * in a flat viewer. The constructor builds the toolbar, split pane, status row and menus, then
 * calls load(), which connects, opens the mail, fills the fields and the viewer, and closes and
 * disconnects in a finally block. The viewer reports selection counts through selectionChanged.
 * That count, kept in _selections, drives updateUI, which enables every component registered in
 * _uiAnySelections only while something is selected. Actions are matched on the source component's
 * name, and names not handled here go on to BusinessObjectDialog.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.PopupMenuEvent;

import matrix.common.BusinessObjectIcon;
import matrix.common.ProgramContainer;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.FormList;
import matrix.db.IconMail;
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
import matrix.resource.TypeGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoList;

/**
 * Implements ViewerClient so the FlatViewer can call back into this dialog with selection changes
 * and double-clicks on its icons.
 */
public class ReadMailDialog extends BusinessObjectDialog implements ViewerClient {
	/**
	 * Used as this dialog's component name in the constructor and returned by getIdentifier.
	 */
	static final String _identifier = "matrix.matrix.ReadMailDialog";
	
	/**
	 * Holds one icon per attached object. Every selection-based action in this class reads its
	 * selections from here.
	 */
	private FlatViewer _objectViewer;
	/**
	 * Lower half of the split pane. load() puts the header fields and message text into its
	 * center, so it must exist before load runs.
	 */
	private JPanel     _panelBottom;
	/**
	 * The mail being shown. The constructor rejects null, and load opens it and closes it again
	 * inside the same call.
	 */
	private IconMail   _object;

	/**
	 * The three View menu radio items share one ButtonGroup, so selecting one deselects the
	 * others. Their names are the keys matched in itemStateChanged.
	 */
	private JRadioButtonMenuItem  _iconMenuItem;
	private JRadioButtonMenuItem  _imageMenuItem;
	private JRadioButtonMenuItem  _nameMenuItem;
	
	private JMenu      _toolsetMenu;
	/**
	 * Popup submenu that stays empty until popupMenuWillBecomeVisible fills it with the programs
	 * for the single selected object's type.
	 */
	private JMenu      _executeMenu;
	/**
	 * Popup submenu filled the same way as _executeMenu, but with the forms for the selected
	 * object's type.
	 */
	private JMenu      _formsMenu;
    /**
     * Last selection count reported by the viewer. It starts at 0, so the first updateUI disables
     * all selection-dependent items.
     */
    private int        _selections;
    /**
     * Every toolbar button and menu item that needs at least one selected icon. initToolbar,
     * initMenu and initPopupMenu fill it, and updateUI enables or disables all of its entries
     * together. Menu bar and popup items with the same name are separate components and are both
     * listed.
     */
    private Vector _uiAnySelections = new Vector();

    /**
     * create the dialog
     */
    public ReadMailDialog(Context context, DialogClient client, Visuals visuals, IconMail object) throws MatrixException, IllegalArgumentException {
		// The superclass keeps the context, client and visuals. Every getContext() and
		// getVisuals() call below depends on that, so this must come first.
		super(context, client, visuals);

		setName(_identifier);
		
    	// Rejecting a null mail here happens before any component is built or any connection is
    	// made.
    	if (object == null) {
    		throw new IllegalArgumentException(getClass().toString() + " null IconMail in constructor");
    	}
    	
    	// save the object
    	_object = object;

    	// The title and all labels below come from string resources looked up with the context's
    	// locale.
    	setTitle(MatrixDialogStringResource.getString("ReadMail", getContext().getLocale()));
    	
		// use a BorderLayout for the dialog's layout
		getContentPane().setLayout(new BorderLayout());
				
		// create a panel for the toolbar
		JPanel panel = new JPanel();
		// This outer panel sits in the North area and only wraps the toolbar.
		panel.setLayout(new BorderLayout());
		getContentPane().add("North", panel);

		// create the toolbar (add it to the north)
		JToolBar toolbar = initToolbar();
		panel.add("North", toolbar);

		// create a panel for the object viewer
		JPanel panelTop = new JPanel();
		panelTop.setLayout(new BorderLayout());
		
		// create an additional panel for the bottom of the display
		_panelBottom = new JPanel();
		_panelBottom.setLayout(new BorderLayout());
		
		// create a split pane for the top and bottom panels
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panelTop, _panelBottom);
		// The vertical split puts the icon viewer (panelTop) above the message fields
		// (_panelBottom), and the user can drag the divider between them.
		getContentPane().add("Center", splitPane);
		
		// initialize the objects viewer
		_objectViewer = new FlatViewer(this, this);
		
		// add a popup menu
		_objectViewer.add(initPopupMenu());
		
		// The same 100 by 100 size is used as the viewer's actual, minimum and preferred size, so
		// the split pane cannot shrink the viewer below it.
		Dimension d = new Dimension(100, 100);

		_objectViewer.setSize(d);
		_objectViewer.setMinimumSize(d);
		_objectViewer.setPreferredSize(d);
		
		// add the viewer
		panelTop.add("Center", _objectViewer);
				
		// define properties for a grid bag layout to organize the bottom panel
		GridBagLayout gbBottom = new GridBagLayout();
		GridBagConstraints gbcBottom = new GridBagConstraints();
		// A 2 pixel gap surrounds each component in the status row.
		gbcBottom.insets = new Insets(2, 2, 2, 2);
				
		// create a panel with a GridBagLayout on the bottom of the dialog
		JPanel panelBottom = new JPanel();
		// This local panelBottom is a different panel from the _panelBottom field. It goes in the
		// South area and holds the status field and the OK and Cancel buttons.
		panelBottom.setLayout(gbBottom);
		getContentPane().add("South", panelBottom);

		// create the message feedback field string for the bottom of the dialog
		_messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
		// The status field is read-only feedback text, starting with the localized "Ready"
		// message.
		_messageField.setEditable(false);
		
		// HORIZONTAL fill with weightx 1.0 gives the status field all spare width in the row.
		// GridBagLayout copies the constraints when setConstraints is called, so the reset right
		// after affects only the buttons.
		gbcBottom.fill = GridBagConstraints.HORIZONTAL;
		gbcBottom.weightx = 1.0;
		gbBottom.setConstraints(_messageField, gbcBottom);

		// With fill NONE and weight 0, the buttons keep their natural size at the right end of the
		// row.
		gbcBottom.fill = GridBagConstraints.NONE;
		gbcBottom.weightx = 0.0;
		
		panelBottom.add(_messageField);

		// create the OK button
		_okButton = new JButton(MatrixDialogStringResource.getString("OKButton", getContext().getLocale()));
		// No name is set on this button, so actionPerformed sends its events to the superclass
		// through its null-name branch.
		_okButton.addActionListener(this);
		_okButton.addKeyListener(this);
		gbBottom.setConstraints(_okButton, gbcBottom);
		panelBottom.add(_okButton);

		// create the cancel button
		_cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
		// Like OK, this nameless button is handled by the superclass's action and key handling.
		_cancelButton.addActionListener(this);
		_cancelButton.addKeyListener(this);
		gbBottom.setConstraints(_cancelButton, gbcBottom);
		panelBottom.add(_cancelButton);

		// set the menu bar
		setJMenuBar(initMenu());
		
		// default to the icon view
		setViewBy(1);
		
		pack();
		
		// pack() first works out the layout, then the window is fixed at 500 by 400 regardless of
		// the packed size.
		setSize(500, 400);
		
		doLayout();
		
		// If loading fails, the dialog is dismissed before the exception leaves the constructor,
		// so no half-filled window stays open. RuntimeExceptions are printed and then rewrapped,
		// so callers only ever see MatrixException.
		try {	
			// load the mail message
			load();	
		} catch(MatrixException e) {
			dismiss();
			throw e;
		} catch(RuntimeException e) {
			dismiss();
			e.printStackTrace();
			throw new MatrixException(e.toString());
		}
		
		// This runs after load, so the selection-dependent items start disabled (_selections is
		// still 0). setVisible comes last so the user first sees an already filled dialog.
		updateUI();
		setVisible(true);
    }
    
    /**
     * load the mail message
     */
    
    public void load() throws MatrixException {
		// set wait cursor
		Cursor cursor = getCursor();	
		// The current cursor is saved just before this and restored in the finally block, even
		// when loading fails.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		Image defaultImage = null;
		defaultImage = (Image) ImageCache.getImage(new TypeGIFResource());
		
		// connect and open are paired with close and disconnect in the finally block. The finally
		// block runs whether or not loading succeeds.
		try {
			// connect to Matrix for the message
			getContext().connect();
			
			// open the object
			_object.open(getContext(), getVisuals());
	
			// define properties for a grid bag layout
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 2, 2, 2);
			// NORTHWEST anchoring keeps the labels and fields at the top left of their cells when
			// the panel is taller than its content.
			gbc.anchor = GridBagConstraints.NORTHWEST;
			
			// create a panel for the information display
			JPanel centerPanel = new JPanel();
			centerPanel.setLayout(gb);
			// The header and message panel fills the center of the lower split pane half.
			_panelBottom.add("Center", centerPanel);
			
			// add the author
			JLabel label = new JLabel(MatrixDialogStringResource.getString("FromLabel", getContext().getLocale()));
			// Each header row follows the same pattern. The label gets RELATIVE (next to last in
			// its row) and the field gets REMAINDER (ends the row), so each label sits on the left
			// and its field stretches across the rest of the row.
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gb.setConstraints(label, gbc);
			centerPanel.add(label);
	
			JTextField fromField = new JTextField();
			// Like the buttons, each read-only field sends key presses to this dialog's key
			// handler.
			fromField.addKeyListener(this);
			fromField.setText(_object.getFrom());
			fromField.setEditable(false);
			
			// Fill and weight are set only for this field's setConstraints call. Because the
			// constraints are copied there, resetting them afterwards leaves this field stretched
			// while the next label stays compact.
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gb.setConstraints(fromField, gbc);
			
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			
			centerPanel.add(fromField);
	
			// add the subject
			label = new JLabel(MatrixDialogStringResource.getString("SubjectLabel", getContext().getLocale()));
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gb.setConstraints(label, gbc);
			centerPanel.add(label);
	
			JTextField subjectField = new JTextField();
			subjectField.addKeyListener(this);
			subjectField.setText(_object.getSubject());
			subjectField.setEditable(false);
			
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gb.setConstraints(subjectField, gbc);
			
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
	
			centerPanel.add(subjectField);
	
			// add the date
			label = new JLabel(MatrixDialogStringResource.getString("DateLabel", getContext().getLocale()));
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gb.setConstraints(label, gbc);
			centerPanel.add(label);
			
			JTextField dateField = new JTextField();
			dateField.addKeyListener(this);
			dateField.setText(_object.getDate());
			dateField.setEditable(false);
	
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gb.setConstraints(dateField, gbc);
			
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			
			centerPanel.add(dateField);
		
			// add the to list
			label = new JLabel(MatrixDialogStringResource.getString("ToLabel", getContext().getLocale()));
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gb.setConstraints(label, gbc);
			centerPanel.add(label);
			
			JTextField toField = new JTextField();
			toField.addKeyListener(this);
			
			StringList toList = _object.getToList();
			StringItr toItr = new StringItr(toList);
			
			// The delimiter starts empty and becomes a comma after the first entry, so there is no
			// leading comma. For entries x and y the result is "x,y", with no space. An empty list
			// gives an empty field.
			String toString = new String();
			String delimeter = new String();
			
			while (toItr.next()) {
				toString += delimeter;
				toString += toItr.obj();
								
				delimeter = ",";
			}
			
			toField.setText(toString);
			toField.setEditable(false);
	
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gb.setConstraints(toField, gbc);
			
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			
			centerPanel.add(toField);
			
			// add the cc list
			label = new JLabel(MatrixDialogStringResource.getString("CCLabel", getContext().getLocale()));
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gb.setConstraints(label, gbc);
			centerPanel.add(label);
	
			JTextField ccField = new JTextField();
			ccField.addKeyListener(this);
			
			StringList ccList = _object.getCcList();
			StringItr ccItr = new StringItr(ccList);
			
			String ccString = new String();
			// The delimiter is set back to empty here. After a non-empty to-list it still holds a
			// comma, which would otherwise start the cc text with ",".
			delimeter = "";
			
			while (ccItr.next()) {
				ccString += delimeter;
				ccString += ccItr.obj();
								
				delimeter = ",";
			}
			
			ccField.setText(ccString);
			ccField.setEditable(false);
	
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gb.setConstraints(ccField, gbc);
	
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			
			centerPanel.add(ccField);
			
			// add an empty blank
			label = new JLabel();
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gb.setConstraints(label, gbc);	
			
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			centerPanel.add(label);
			
			// add the message text
			label = new JLabel(MatrixDialogStringResource.getString("MessageLabel", getContext().getLocale()));
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gb.setConstraints(label, gbc);
			centerPanel.add(label);
	
			// A text area of 5 rows with zero columns gets its width from the layout. Wrapping at
			// word boundaries lets the scroll pane turn off horizontal scrolling and scroll only
			// vertically.
			JTextArea contentField = new JTextArea(5, 0);
			contentField.addKeyListener(this);
			contentField.setText(_object.getMessage());
			contentField.setEditable(false);
			
			contentField.setLineWrap(true);
			contentField.setWrapStyleWord(true);
			
			JScrollPane contentPane = new JScrollPane(contentField, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					
			// BOTH fill with weightx and weighty at 1.0 makes the message area the only component
			// with vertical weight, so it takes all extra height when the dialog grows.
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.BOTH;
			gb.setConstraints(contentPane, gbc);
			
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			gbc.weighty = 0.0;
				
			centerPanel.add(contentPane);
			
			// add the attached objects to the viewer
			if (_object.hasObjects()) {
				BusinessObjectList objects = _object.getObjects();
				BusinessObjectItr itr = new BusinessObjectItr(objects);
				
				while (itr.next()) {
					_objectViewer.add(constructIcon(_objectViewer, itr.obj()));
				}
				
				_objectViewer.sort();
	 			_objectViewer.arrange();
				_objectViewer.resetScrollbars();
			}
	
		} catch(MatrixException	e) {
			// The error is shown to the user and then rethrown, so the constructor's catch can
			// dismiss the dialog.
			error(e);
			throw e;
		} finally {
			setCursor(cursor);
			
			// Exceptions from closing or disconnecting are discarded, so a cleanup failure never
			// replaces an exception already leaving the try block.
			try {
				_object.close(getContext());
				getContext().disconnect();
			} catch (MatrixException m) {
			}
		}
    }

    /**
     * override performing actions (e.g. button clicks, etc.)
     */
    
    public void actionPerformed(ActionEvent event) {
    	// The source component's name is the command key. Sources that are not Components, or
    	// Components without a name, go straight to the superclass.
    	String eventSource = null;
    	
    	if (event.getSource() instanceof Component) {
    		eventSource = ((Component) event.getSource()).getName();
    	}
    	
    	// check if we can handle the event
    	if (eventSource != null) {

			// a program container intercepted the action, perform the program
    		if (event.getSource() instanceof ProgramContainer) {
    			// The ProgramContainer check comes before any name matching, so a program item
    			// runs its program whatever its name. The program gets the viewer's current
    			// selections.
    			executeProgram(((ProgramContainer) event.getSource()).getProgram(), _objectViewer.getSelections());
    		} else if (eventSource.equals("Copy")) {
    			// Copy places the selected icons' objects on the clipboard.
    			copyObjectsToClipboard(_objectViewer.getSelections());
    		} else if (eventSource.equals("SelectAll")) {
				_objectViewer.selectAll();
			} else if (eventSource.equals("SelectNone")) {
				_objectViewer.unselectAll();
			} else if (eventSource.equals("Connect")) {
				// The connect dialog gets the selected icons and also the business objects of
				// every icon in the viewer.
				showConnectDialog(_objectViewer.getSelections(), getBusinessObjects(_objectViewer));
			} else {
				// Every other command, such as OpenView, Basics or Checkin, is left to
				// BusinessObjectDialog.
				super.actionPerformed(event);
			}
    	} else {
    	    super.actionPerformed(event);
    	}
    }
    
    /**
     * process a item event
     */
	
	public void itemStateChanged(ItemEvent event) {
		String eventSource = null;

		// get the component that issued the event
		if (event.getSource() instanceof Component) {
			eventSource = ((Component) event.getSource()).getName();
		}

		// check if we can handle the event
		if (eventSource != null) {

			// handle the selection and/or deselection of each item
			if (event.getStateChange() == ItemEvent.SELECTED) {

				// view modes: 1 = icon, 2 = image, 3 = name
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
	}
	
	/**
     * responds to a selection change from the viewer
     */
    public void selectionChanged(Viewer viewer, int selections) {
		// Storing the count before calling updateUI matters, because updateUI decides what to
		// enable from _selections.
		_selections = selections;
		updateUI();
    }

    /**
     * responds to a double click from the viewer
     */
	public void doubleClick(Viewer viewer, ViewerGizmo object) {
		// A double-click opens the icon's business object for viewing. Gizmos of any other kind
		// are ignored.
		if (object instanceof BusinessObjectIcon) {
			openForView(((BusinessObjectIcon) object).getBusinessObject());
		}
	}
	
	/**
     * update the state of the user interface
     */
    public void updateUI() {
		// For any count other than exactly one, the popup's Execute and Forms submenus get null
		// lists, because no single business type applies. With exactly one selection they are left
		// alone and rebuilt when the popup opens.
		if (_selections != 1) {
			initProgramsMenu(_executeMenu, null);
			initFormsMenu(_formsMenu ,null);
		}

		// Selection-dependent items are enabled only for a positive count. For example, 0
		// selections disables every toolbar button, while 3 enables them all.
		updateUI(_uiAnySelections, (_selections > 0));
    }
    
    /**
     * initialize the menu bar
     */
    
    private JMenuBar initMenu() {
		JMenuBar mb = new JMenuBar();
		JMenu menu = null;
		JMenu subMenu = null;
		JMenuItem menuItem = null;
		
		// Items without their own image get a blank icon, so their text lines up with items that
		// have one.
		Icon emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource()); // for those menu buttons that have no icon, use an empty image
	
		menu = new JMenuPlus(MatrixMenuStringResource.getString("ObjectMenu", getContext().getLocale()));
		mb.add(menu);
		
		menu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("NewSubMenu", getContext().getLocale())));
		subMenu.setIcon(emptyIcon);
		
		// NewOriginal is not added to _uiAnySelections, so it stays enabled with nothing selected.
		// NewRevision and NewClone below need a selection.
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("OriginalMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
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

		menu.addSeparator();
		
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
		
		menu = new JMenuPlus(MatrixMenuStringResource.getString("EditMenu", getContext().getLocale()));
		mb.add(menu);

		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CopyMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("Copy");
		_uiAnySelections.addElement(menuItem);
			
		menu.addSeparator();
		
		// SelectAll and SelectNone are also not in _uiAnySelections and stay usable at any
		// selection count.
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectAllMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("SelectAll");
		
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectNoneButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("SelectNone");
		
		menu = new JMenuPlus(MatrixMenuStringResource.getString("ViewMenu", getContext().getLocale()));
		mb.add(menu);
		
		ButtonGroup viewGroup = new ButtonGroup();
		
		menu.add(_iconMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("IconMenuButton", getContext().getLocale())));
		_iconMenuItem.setName("ViewIcon");
		viewGroup.add(_iconMenuItem);
		
		menu.add(_imageMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("ImageMenuButton", getContext().getLocale())));
		_imageMenuItem.setName("ViewImage");
		viewGroup.add(_imageMenuItem);
		
		menu.add(_nameMenuItem = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("NameMenuButton", getContext().getLocale())));
		_nameMenuItem.setName("ViewName");
		viewGroup.add(_nameMenuItem);
		
		// select the appropriate item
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
		default:
		}
		
		// The item listeners are added only after the preselection above, so that setSelected call
		// does not reach itemStateChanged and reset the view mode.
		_iconMenuItem .addItemListener(this);
		_imageMenuItem.addItemListener(this);
		_nameMenuItem .addItemListener(this);
		
		menu = new JMenuPlus(MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale()));
		mb.add(menu);
		
		// In the menu bar, Forms is a plain action item. In the popup, Forms is the _formsMenu
		// submenu that lists the forms for the selected type.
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
		
		menu.addSeparator();
		
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ConnectMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ConnectGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("Connect");
		_uiAnySelections.addElement(menuItem);
		
	    return mb;
	    }
    
    /**
     * initialize a popup menu
     */
    
    private JPopupMenu initPopupMenu() {
		// This popup is added to the object viewer in the constructor, so it opens over the icons.
		JPopupMenu popupMenu = new JPopupMenu();
		JMenu subMenu = null;
		JMenuItem menuItem = null;

		popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale())));
		
		subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("OpenView");
		_uiAnySelections.addElement(menuItem);
		
		// _executeMenu is created empty. Its program items come from popupMenuWillBecomeVisible
		// and are cleared by updateUI.
		popupMenu.add(_executeMenu = new JMenuPlus(MatrixMenuStringResource.getString("ExecuteMenuButton", getContext().getLocale())));

		popupMenu.addSeparator();
		
		popupMenu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale())));
		
		// _formsMenu sits inside Properties and is filled and cleared the same way as
		// _executeMenu.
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

		// Registering this dialog as popup listener makes popupMenuWillBecomeVisible run each time
		// the popup opens.
		popupMenu.addPopupMenuListener(this);
	
		return popupMenu;
	}
	
	/**
	 * initialize the toolbar
	 */
	
	private JToolBar initToolbar() {
		// The toolbar cannot be dragged out of the dialog and has no border.
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		toolbar.setBorder(null);
		
		JButton button = null;
		
		// Zero margins keep the icon-only buttons tight around their images.
		Insets insets = new Insets(0, 0 , 0, 0);
		
		// Each toolbar button has the same name as its menu counterpart, so both reach the same
		// branch in actionPerformed or the superclass. Every toolbar button is added to
		// _uiAnySelections, so the whole toolbar is disabled while nothing is selected.
		button = new JButton(ImageCache.getImageIcon(new SendGIFResource()));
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
	 * get the viewer's selections
	 */
	
	protected ViewerGizmoList getSelections() {
		// Returns the viewer's current selection list. This class's own handlers read
		// _objectViewer directly instead.
		return _objectViewer.getSelections();
	}
	
	/**
	 * return the identifier for this class
	 */
	
	public static String getIdentifier() {
		// Gives other code this dialog's component name without needing an instance.
		return _identifier;
	}
	
	/**
     * responds to a popup menu  will be shown event by updating the UI
     */
   
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	// The submenus are only rebuilt for exactly one selection. For any other count they stay
    	// as updateUI left them, with null lists.
    	if (_selections == 1) {
			
			// get the icon's object
			ProgramList programs = null;
			FormList forms = null;
			
			// The single selected icon is turned into a business object. Its business type chooses
			// both the programs and the forms that are listed.
			BusinessObjectList list = getBusinessObjects(_objectViewer.getSelections());
			BusinessObjectItr itr = new BusinessObjectItr(list);

			// If the list turns out empty, programs and forms stay null, and both submenus are
			// initialized with null just as updateUI does.
			if (itr.next()) {
				// get the set of programs and forms for this icon
				programs = getPrograms(itr.obj().getBusinessType(getContext()));

				forms  = getFormList(itr.obj().getBusinessType(getContext()), false, true, false);
			}
			
			// Rebuilding here, just before the popup appears, means the Execute and Forms entries
			// always match the icon selected when the popup opens.
			initProgramsMenu(_executeMenu, programs);
			initFormsMenu(_formsMenu ,forms);
		}
    }
}

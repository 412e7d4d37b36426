/*
 * Shows one business object, the root, and its relationships in a dialog that can switch among
 * four viewers: a star around the root, an indented tree, an indented table and a paginated table.
 * The constructor builds the toolbar, the program and filter bars, two combo boxes, the menus and
 * a status row, and then picks a viewer mode; viewerModeChanged swaps in the new viewer component
 * and load fills it from the database connection. Menu items and buttons are sorted into Vectors
 * by the condition that enables them, and updateUI re-evaluates those conditions after each
 * selection or navigation. The root in _object is replaced by goThere, restored from the
 * _thereback stack by goBack, and patched by instance, visuals, preference, role and context
 * events. Drops on icons or links create or re-point relationships through connect and
 * dropConnect.
 */
package matrix.matrix;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.tree.TreePath;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectIcon;
import matrix.common.BusinessObjectIndentedTableViewer;
import matrix.common.BusinessObjectIndentedViewer;
import matrix.common.BusinessObjectViewerClient;
import matrix.common.ErrorDialog;
import matrix.common.PaginatorBar;
import matrix.common.PaginatorModel;
import matrix.common.PaginatorViewer;
import matrix.common.ProgramBar;
import matrix.common.RelationshipContainer;
import matrix.common.StarBusinessObjectIcon;
import matrix.common.StarRelationshipLink;
import matrix.common.TypeChooserDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.ExpandRelationship;
import matrix.db.ExpandRelationshipItr;
import matrix.db.ExpandRelationshipList;
import matrix.db.Expansion;
import matrix.db.FilterList;
import matrix.db.FormList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.PreferenceListener;
import matrix.db.Program;
import matrix.db.ProgramList;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.RelationshipType;
import matrix.db.RelationshipTypeItr;
import matrix.db.RelationshipTypeList;
import matrix.db.Role;
import matrix.db.SessionPreferencesEvent;
import matrix.db.Table;
import matrix.db.TableColumnItr;
import matrix.db.TableColumnList;
import matrix.db.ToolSet;
import matrix.db.ToolSetItr;
import matrix.db.ToolSetList;
import matrix.db.View;
import matrix.db.ViewList;
import matrix.db.Visuals;
import matrix.db.VisualsChangedEvent;
import matrix.resource.AttributeGIFResource;
import matrix.resource.BackGIFResource;
import matrix.resource.BasicGIFResource;
import matrix.resource.CheckinGIFResource;
import matrix.resource.CheckoutGIFResource;
import matrix.resource.ConnectGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.FormGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.HistoryGIFResource;
import matrix.resource.IndDetailsGIFResource;
import matrix.resource.IndentedGIFResource;
import matrix.resource.InfoGIFResource;
import matrix.resource.NavigatorGIFResource;
import matrix.resource.PaginatorGIFResource;
import matrix.resource.RevisionGIFResource;
import matrix.resource.RevisionsGIFResource;
import matrix.resource.SendGIFResource;
import matrix.resource.StarGIFResource;
import matrix.resource.StatesGIFResource;
import matrix.resource.ThereGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.util.Destructable;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropTarget;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.JMenuPlus;
import matrix.vui.StarViewer;
import matrix.vui.TreeViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;
import matrix.vui.ViewerIcon;
import matrix.vui.ViewerLink;

/**
 * Besides being a dialog, the class is the client of its own viewers and bars: the viewers call
 * back selectionChanged, doubleClick, acceptDragAndDrop and finishDragAndDrop, the menus and
 * buttons reach actionPerformed and itemStateChanged, and the context's preference support calls
 * preferenceChanged once the constructor has registered it. cleanup undoes that registration.
 */
public class NavigatorDialog extends BusinessObjectDialog
                             implements DialogClient, BusinessObjectViewerClient, ItemListener, DragAndDropViewerClient, PreferenceListener {

	 /**
	  * Set as the window's component name in the constructor and returned unchanged by the static
	  * getIdentifier.
	  */
	 static final String _identifier = "matrix.matrix.NavigatorDialog";

	 /**
	  * Viewer mode codes. viewerModeChanged maps each one to a viewer class: star to StarViewer,
	  * indented to BusinessObjectIndentedViewer, details to BusinessObjectIndentedTableViewer and
	  * paginator to PaginatorViewer. getNavigatePreference returns one of them, and the View
	  * menu's radio items and the toolbar toggle buttons are pre-selected from them.
	  */
	 public static final int viewStar = 1;
	 public static final int viewIndented = 2;
	 public static final int viewDetails = 3; /* IndentedTableViewer */
	 public static final int viewPaginator = 4;

	 /**
	  * The current viewer. viewerModeChanged replaces it and cleanup sets it to null; most
	  * handlers dereference it without a check, so they depend on the constructor having chosen a
	  * viewer mode first.
	  */
	 private Viewer             _objectViewer = null;
	 /**
	  * Centre panel of the content pane; it holds the viewer in its centre and the status row in
	  * its south. viewerModeChanged removes every Viewer child from it before adding the new one.
	  */
	 private JPanel             _panel = null;
	 private ProgramBar         _programBar = null;
	 /**
	  * Top panel: the toolbar sits in its north and the role, program, relationship and filter
	  * rows in its west; addPaginatorBar puts the paginator bar in its south.
	  */
	 private JPanel             _panelTop;
	 private PaginatorBar       _paginatorBar = null;
	 private JComboBox          _roleComboBox = null;
	 private JComboBox          _relationshipComboBox = null;
	 private FilterBar          _filterBar = null;

	 /**
	  * Kept as fields so that initMenu and initViewPreferences can select the radio item that
	  * matches the view-by mode; the values 1, 2 and 3 belong to the icon, image and name items in
	  * that order.
	  */
	 private JRadioButtonMenuItem _iconMenuItem = null; /* must persist */
	 private JRadioButtonMenuItem _imageMenuItem = null; /* must persist */
	 private JRadioButtonMenuItem	_nameMenuItem = null; /* must persist */

	 private JRadioButtonMenuItem	_tipMenuItem = null; /* must persist */
	 private JRadioButtonMenuItem	_titleMenuItem = null; /* must persist */

	 private JRadioButtonMenuItem	_starMenuItem = null; /* must persist */
	 private JRadioButtonMenuItem	_indentedMenuItem = null; /* must persist */
	 private JRadioButtonMenuItem	_detailsMenuItem = null; /* must persist */
	 private JRadioButtonMenuItem	_paginatorMenuItem = null; /* must persist */

	 /**
	  * viewerModeChanged selects the button for the new mode when it is not selected yet; the
	  * ButtonGroup built in initToolbar then deselects the other three.
	  */
	 private JToggleButton      _starButton = null; /* must persist */
	 private JToggleButton      _indentedButton = null; /* must persist */
	 private JToggleButton      _detailsButton = null; /* must persist */
	 private JToggleButton      _paginatorButton = null; /* must persist */

	 /**
	  * _executeMenu and _formsMenu live in the popup menu: popupMenuWillBecomeVisible fills them
	  * for a single selection, and updateUI passes them a null list whenever the selection count
	  * is not one.
	  */
	 private JMenu              _toolsetMenu = null; /* must persist */
	 private JMenu              _executeMenu = null; /* must persist */
	 private JMenu              _formsMenu = null; /* must persist */

	 /**
	  * Submenus of the View menu; initViewMenu rebuilds each one from the matching Visuals list
	  * after context, role, view and visuals changes.
	  */
	 private JMenu				_roleMenu = null; /* must persist */
	 private JMenu				_viewMenu = null; /* must persist */
	 private JMenu				_filterMenu = null; /* must persist */
	 private JMenu				_cueMenu = null; /* must persist */
	 private JMenu				_tipMenu = null; /* must persist */
	 private JMenu				_tableMenu = null; /* must persist */
	 private JMenu				_toolsMenu = null; /* must persist */

	 /**
	  * Both patterns come from the constructor, where the shorter constructors pass "*", and
	  * matchesFilter reads them; a null or empty pattern there lets everything pass.
	  */
	 private Pattern            _typePattern = null;
	 private Pattern            _relationshipPattern = null;
	 private boolean				_fromFilter = true;
	 private boolean				_toFilter = true;
	 /**
	  * Reassigned by goThere, goBack and instanceChanged; load and the title always redraw from
	  * whatever it holds at that moment.
	  */
	 private BusinessObject		_object = null; /* our root, starts as target, may branch to anywhere under target */
	 /**
	  * Selection count last reported by a viewer through selectionChanged; updateUI and
	  * popupMenuWillBecomeVisible read it instead of asking the viewer again.
	  */
	 private int                _selections = 0;
	 /**
	  * Previous roots, most recent on top. goThere pushes the current root before moving, goBack
	  * pops it, and instanceChanged swaps in fresh copies of entries whose object changed; a
	  * non-empty stack is what enables the Back controls in updateUI.
	  */
	 private Stack				_thereback = null;

	 /**
	  * Each Vector collects the menu items and buttons that share one enabling condition; updateUI
	  * computes the condition and hands Vector and boolean to the inherited two-argument updateUI.
	  * initMenu, initToolbar and initPopupMenu decide the grouping, so an item placed in a
	  * different Vector changes when it becomes usable.
	  */
	 private Vector				_uiAnySelections = new Vector();
	 private Vector					_uiContextSet = new Vector();
	 private Vector					_uiAlreadyThere = new Vector();
	 private Vector					_uiOnlyOneBusinessObjectSelected = new Vector();
	 private Vector					_uiAnyBusinessObjectsSelected = new Vector();
	 private Vector					_uiAnyRelationshipsSelected = new Vector();
	 private Vector					_uiOnlyOneBusinessObjectSelectedTools = new Vector();
	 private Vector					_uiOnlyOneBusinessObjectSelectedProgramBar = new Vector();	 
	 private Vector					_uiTableSelected = new Vector();	
	 private Vector					_uiDetailsAndPaginate = new Vector();	

	 /**
	  * Sorted relationship types that fill the drop-relationship combo box. The constructor loads
	  * them once if still null, filtersChanged reloads them, and acceptDragAndDrop, dropConnect
	  * and preferenceChanged look types up in them by name.
	  */
	 private RelationshipTypeList	_relationshipTypes = null;

	 /**
	  * Uses "*" for both the type and the relationship pattern.
	  */
	 public NavigatorDialog(Context context, DialogClient dialogClient, BusinessObject object, Visuals visuals)
		throws MatrixException, IllegalArgumentException {

		this( context, dialogClient, object, new Pattern ("*"), new Pattern ("*"), visuals );
	}

	/**
	 * Uses "*" for both patterns and a new Visuals instance.
	 */
	public NavigatorDialog(Context context, DialogClient dialogClient, BusinessObject object)
		throws MatrixException, IllegalArgumentException {

		this( context, dialogClient, object, new Pattern ("*"), new Pattern ("*"), new Visuals() );
	}

    /**
     * Builds and shows the whole dialog. A null object or pattern throws IllegalArgumentException
     * before any component is made. Menus and toolbar are created first and only then are the
     * view-by, title and viewer modes set, so the radio items and toggle buttons those modes refer
     * to already exist; the preference listener is added last, after the dialog is visible.
     */
    public NavigatorDialog(Context context, DialogClient dialogClient, BusinessObject object, Pattern typePattern, Pattern relationshipPattern, Visuals visuals)
			throws MatrixException, IllegalArgumentException {

		super(context, dialogClient, visuals);

        this.setName(_identifier);

		if (object == null) {
			throw new IllegalArgumentException(
						this.getClass().toString() 
						+ " null BusinessObject in constructor");
		}
		if (typePattern == null) {
			throw new IllegalArgumentException(
						this.getClass().toString() 
						+ " null Pattern in constructor");
		}
		if (relationshipPattern == null) {
			throw new IllegalArgumentException(
						this.getClass().toString() 
						+ " null Pattern in constructor");
		}

	 	_typePattern = typePattern;
	 	_relationshipPattern = relationshipPattern;

		// The root is held as a new instance built from the argument; later reassignments of
		// _object never replace the caller's reference.
		_object = new BusinessObject(object);
		_thereback = new Stack();

		// The title reads type, name and revision from the argument here; load and instanceChanged
		// rewrite it from _object whenever the root changes.
		this.setTitle( StringResource.format(
				MatrixDialogStringResource.getString(
					"NavigatorDialog",
					this.getContext().getLocale() ),
				"type", object.getTypeName(),
				"name", object.getName(),
				"revision", object.getRevision() ));

		this.getContentPane().setLayout(
					new BorderLayout() );

		// Both the toolbar and the program panel are placed in this panel, which occupies the
		// north of the content pane; the paginator bar is added to its south later.
		_panelTop = new JPanel();
		_panelTop.setLayout(
				new BorderLayout());
		this.getContentPane().add(
				"North", _panelTop);

		// create the toolbar,
		JToolBar toolbar = initToolbar();
		_panelTop.add(
				"North", toolbar);

		// create the program bar panel,
	 	JPanel programPanel = new JPanel();
	 	programPanel.setLayout(
				new BorderLayout());
	 	_panelTop.add(
				"West", programPanel);

		// create the role changer,
	 	_roleComboBox = new JComboBox();
		// Starts hidden; preference event 24 changes its visibility, and initRoleCombo fills it
		// from the Visuals roles.
		_roleComboBox.setName("RoleChanged" );
		_roleComboBox.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Role", 
					this.getContext().getLocale() ));
		_roleComboBox.setVisible(
				false);

		// create the relationship changer, 
	 	_relationshipComboBox = new JComboBox();
		// Its selected RelationshipType is the one finishDragAndDrop uses when an object is
		// dropped on an icon. It stays hidden until initDropRelationship finds relationship types
		// and the ConnectBar property allows it.
		_relationshipComboBox.setName("DropRelationshipChanged" );
		_relationshipComboBox.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Connect", 
					this.getContext().getLocale() ));
		_relationshipComboBox.setVisible(
				false);

		// create the filter bar, 
	 	_filterBar = new FilterBar(
				context, this );
		// Filled from the Visuals filters only when the context is already set; see initFilterBar.
		this.initFilterBar(
				_filterBar,
				this.getVisuals().getFilters() );

		// create the ToolSet bar,
	 	_programBar = new ProgramBar();
		// The Vector passed here receives nothing yet on its own; updateUI later enables its
		// contents only when exactly one business object is selected.
		this.initProgramBar(
				_programBar,
				this.getVisuals().getToolSets(),
				_uiOnlyOneBusinessObjectSelectedProgramBar );

		// Row 0 holds the role combo and the program bar side by side: gridx -1 is
		// GridBagConstraints.RELATIVE, so each lands after the previous one. An empty label in the
		// next row spans all columns with horizontal fill and weightx 1, which takes up the spare
		// width. setConstraints copies the constraints, so reusing gbc for the next component
		// leaves earlier ones unchanged.
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets( 2, 2, 2, 2 );
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridx = -1;
		gbc.gridy = 0;

		JPanel programPanelTop = new JPanel();
		programPanelTop.setLayout( gb );
		programPanelTop.add( _roleComboBox );
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gb.setConstraints( _roleComboBox, gbc );

		programPanelTop.add( _programBar );
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints( _programBar, gbc );

		JLabel label;

		label = new JLabel();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0f;
		gb.setConstraints( label, gbc );
		programPanelTop.add( label );

		// Same arrangement for the second row: the relationship combo and the filter bar in row 0,
		// and an empty stretching label below them.
		GridBagLayout gb2 = new GridBagLayout();
		GridBagConstraints gb2c = new GridBagConstraints();
		gb2c.insets = new Insets( 2, 2, 2, 2 );
		gb2c.anchor = GridBagConstraints.SOUTH;
		gb2c.gridx = -1;
		gb2c.gridy = 0;

		JPanel programPanelBottom = new JPanel();
		programPanelBottom.setLayout( gb2 );
		programPanelBottom.add( _relationshipComboBox );
		gb2c.gridwidth = 1;
		gb2c.anchor = GridBagConstraints.SOUTH;
		gb2.setConstraints( _relationshipComboBox, gb2c );

		programPanelBottom.add( _filterBar );
		gb2c.gridwidth = GridBagConstraints.RELATIVE;
		gb2.setConstraints( _filterBar, gb2c );

		JLabel label2;

		label2 = new JLabel();
		gb2c.gridx = 0;
		gb2c.gridy = GridBagConstraints.RELATIVE;
		gb2c.gridwidth = GridBagConstraints.REMAINDER;
		gb2c.fill = GridBagConstraints.HORIZONTAL;
		gb2c.weightx = 1.0f;
		gb2.setConstraints( label2, gb2c );
		programPanelBottom.add( label2 );

	 	// Role and tool programs on top, drop relationship and filters underneath.
	 	programPanel.add(
			"North", programPanelTop );
	 	programPanel.add(
			"South", programPanelBottom );

		// create our panel,
		JPanel panel = new JPanel();
		// Kept in _panel so viewerModeChanged can replace the viewer in its centre.
		_panel = panel;
		panel.setLayout(
				new BorderLayout());
		panel.setBackground(
				UIManager.getColor("window"));
		this.getContentPane().add(
				"Center", panel );

		// create the bottom panel,
		GridBagLayout gbBottom = new GridBagLayout();
		// In the status row the message field takes all spare width (horizontal fill, weightx 1);
		// fill and weight are reset to none and 0 before the Close button is placed, so the button
		// keeps its preferred size.
		GridBagConstraints gbcBottom = new GridBagConstraints();
		gbcBottom.insets = new Insets(
				2, 2, 2, 2 );
		JPanel panelBottom = new JPanel();
		panelBottom.setLayout(
				gbBottom );
		panel.add(
				"South", panelBottom);

		// create the message field,
		_messageField = new JTextField(
				MatrixMessageStringResource.getString(
									"Ready",
									this.getContext().getLocale() ));
		_messageField.setEditable(
				false );
		gbcBottom.fill = GridBagConstraints.HORIZONTAL;
		gbcBottom.weightx = 1.0f;
		gbBottom.setConstraints(
				_messageField, gbcBottom );
		gbcBottom.fill = GridBagConstraints.NONE;
		gbcBottom.weightx = 0.0f;
		panelBottom.add(
				_messageField );

		// create the close button,
		_cancelButton = new JButton(
				MatrixDialogStringResource.getString(
									"CloseButton",
									this.getContext().getLocale() ));
		// The button is never named, so its events reach actionPerformed with a null source name
		// and go straight to the superclass.
		this.registerActionListener(
				_cancelButton );
		this.registerKeyListener(
				_cancelButton );
		gbBottom.setConstraints(
				_cancelButton, gbcBottom );
		panelBottom.add(
				_cancelButton );

		// now set the JMenuBar to our menu
		this.setJMenuBar(
				this.initMenu() );

		// now init the role combo-box,
		this.initRoleCombo(
				_roleComboBox,
				this.getVisuals().getRoles() );

		// now init the relationship combo-box,
		if (_relationshipTypes == null) {
			// On failure the error is shown and _relationshipTypes stays null, so
			// initDropRelationship hides the relationship combo box.
			try {
				_relationshipTypes = RelationshipType.getRelationshipTypes( 
																		this.getContext(), 
						   								        false, this.getVisuals() );
				_relationshipTypes.sort();
			} catch (MatrixException e) {
				this.error( e );
			}
		}
		this.initDropRelationship();

		// viewStar equals 1, the same value itemStateChanged uses for the icon view-by mode.
		this.setViewBy( NavigatorDialog.viewStar );

		// Title mode 2 is the one itemStateChanged selects for ViewTitle; mode 1 belongs to
		// ViewTip.
		this.setTitleMode( 2 );

		// The viewer mode comes from the NavigateBy properties, and details or paginator only when
		// a table is active; see getNavigatePreference.
		this.setViewerMode( this.getNavigatePreference() );

		// ViewBy properties that are present and true then override the view-by mode set above.
		this.initViewPreferences();

		// pack computes preferred sizes, then a fixed 450 by 550 size replaces them and the layout
		// is forced before the window is shown.
		this.pack();
		this.setSize(
				450, 550);
		this.doLayout();
		this.setVisible(
				true);
		// Runs once the viewer exists so the controls start in the state that matches an empty
		// selection.
		this.updateUI();

		// From here on preferenceChanged receives session preference events; cleanup removes the
		// listener again.
		this.getContext().getPreferenceSupport().addPreferenceListener( this );

		return;
	}

	/**
	 * Full redraw from _object, used after a root change, a filter change and star updates. Only
	 * the star viewer is re-centred after loading.
	 */
	private void reload() {

		// Clears the old gizmos first, because load adds icons and links without removing
		// anything.
		_objectViewer.removeAll();

		this.load();

		if (_objectViewer instanceof StarViewer) {
			((StarViewer)_objectViewer).center();
		}

		return;
	}

	/**
	 * Redraws the current viewer from _object. The star viewer gets the root plus every unfiltered
	 * neighbour one level away; the indented viewers only get a root icon and expand on their own;
	 * the paginator viewer matches neither branch and is only arranged. Failures are shown through
	 * error rather than thrown, and the finally block always clears _isLoading, disconnects and
	 * restores the cursor.
	 */
	public void load() {

		Cursor oldCursor = this.getCursor();
		this.setCursor(
				Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));
		this.message(
				MatrixMessageStringResource.getString(
												"LoadingObjects",
												this.getContext().getLocale()));

		this.setTitle( StringResource.format(
				MatrixDialogStringResource.getString(
					"NavigatorDialog",
					this.getContext().getLocale() ),
				"type", _object.getTypeName(),
				"name", _object.getName(),
				"revision", _object.getRevision() ));

		// Passed as the fallback image to BusinessType.loadIcons below.
		Image defaultImage = (Image)ImageCache.getImage( new TypeGIFResource() );

		// Inherited flag that stays true for the whole load; the finally block clears it.
		_isLoading = true;

		try {

			// One connection covers the open, the expansion and icon loading; the finally block
			// disconnects even after an error.
			this.getContext().connect();

			String objectTitle = new String(
											_object.getName() ) ;
			String objectTip = new String(
											_object.getTypeName() + "\n"
											+ _object.getName() + "\n"
											+ _object.getRevision() + "\n"
											+ _object.getVault() );

			// In star mode the root and its neighbours are all built here, since the star viewer
			// only shows what is added to it.
			if (_objectViewer instanceof StarViewer) {

				StarViewer starObjectViewer = (StarViewer)_objectViewer;

				// the root icon is always kept at the center of the star

				StarBusinessObjectIcon icon = this.constructStarIcon( _object );
				// The root icon is added and made the centre before any neighbour, so every link
				// built below has a centre to attach to.
				starObjectViewer.add( icon );
				starObjectViewer.setCenterIcon( icon );

				// The root is opened and then expanded exactly one level, with two empty string
				// arguments and the current Visuals.
				_object.open(
					this.getContext(), false );

				// now expand the root object one level and gather our star

				Expansion expand = _object.expand( 
														this.getContext(),
														(short)1,
														"", 
														"", 
														this.getVisuals() );

				{
					// first collect the connected objects so their type icons can be loaded,

					BusinessObjectList bol = new BusinessObjectList();

					ExpandRelationship relationship;
					ExpandRelationshipList relList;
					ExpandRelationshipItr itr;

					// The relationships are walked twice with one iterator: the first pass only
					// collects far-end objects so their type icons load in one
					// BusinessType.loadIcons call, and reset rewinds it for the second pass that
					// builds icons and links.
					relList = expand.getRelationships();

					itr = new ExpandRelationshipItr( relList );

					while( itr.next() ) {
						relationship = (ExpandRelationship)itr.obj();
						// Filtered relationships are skipped in both passes. isFrom means the root
						// is the from end, so the neighbour is getTo; otherwise it is getFrom.
						if (relationship.isFiltered()) {
							continue;
						}
						if (relationship.isFrom()) {
							bol.addElement( itr.obj().getTo() );
						} else {
							bol.addElement( itr.obj().getFrom() );
						}
					}

					// Icons are requested for the types of all collected objects, including
					// objects that the second pass skips as filtered.
					BusinessType.loadIcons(
							this.getContext(), 
							BusinessType.getTypes(
									this.getContext(),
									bol ),
							defaultImage );

					// Without this reset the second loop would find the iterator exhausted and add
					// no neighbours.
					itr.reset();

					while( itr.next() ) {
						relationship = (ExpandRelationship)itr.obj();

						if (relationship.isFiltered()) {
							continue;
						}

						if (relationship.isFrom()) {

							BusinessObject bo = relationship.getTo();

							// A filtered neighbour gets neither an icon nor a link, even though
							// its relationship passed.
							if (bo.isFiltered()) {
								continue;
							}

							// The true argument to the link marks the root as the from end; the
							// branch for incoming relationships passes false.
							icon = this.constructStarIcon( bo );

							// create the Link,
							StarRelationshipLink link = new StarRelationshipLink( starObjectViewer, icon, true, relationship );

							// set up attributes, cues and tips,
							link.setToolTipText( relationship.getTip() );

							// Font stays null; colours and line style come from the relationship.
							link.setCues(
									null,
									relationship.getForeground(),
									relationship.getHighlight(),
									relationship.getLineStyle() );

							// set the Link into the Icon,
							icon.setLink( link );

							// add the Icon and the Link to the Viewer,
							starObjectViewer.add( icon );
							// Icon and link are both added to the viewer; the icon also holds a
							// reference to its link.
							starObjectViewer.add( link );

						} else {
							BusinessObject bo = itr.obj().getFrom();

							if (bo.isFiltered()) {
								continue;
							}

							icon = this.constructStarIcon( bo );

							// create the Link,
							StarRelationshipLink link = new StarRelationshipLink( starObjectViewer, icon, false, relationship );

							// set up attributes, cues and tips,
							link.setToolTipText( relationship.getTip() );

							link.setCues(
									null,
									relationship.getForeground(),
									relationship.getHighlight(),
									relationship.getLineStyle() );

							// set the Link into the Icon,
							icon.setLink( link );

							// add the Icon and the Link to the Viewer,
							starObjectViewer.add( icon );
							starObjectViewer.add( link );
						}

					}
				}

			} else if ((_objectViewer instanceof BusinessObjectIndentedViewer) ||
					   (_objectViewer instanceof BusinessObjectIndentedTableViewer) ) {

				// The indented viewers open the root with the Visuals, while the star branch opens
				// it with false.
				_object.open(
					this.getContext(), this.getVisuals() );

				BusinessObjectIcon icon = this.constructIcon(
					_objectViewer, _object );

				// The table viewer also receives the active Table of the Visuals alongside the
				// root icon.
				if (_objectViewer instanceof BusinessObjectIndentedViewer) {
					((BusinessObjectIndentedViewer)_objectViewer).setRoot(
						icon );

				} else if (_objectViewer instanceof BusinessObjectIndentedTableViewer) {
					((BusinessObjectIndentedTableViewer)_objectViewer).setRoot(
						icon, this.getVisuals().getTables().getActive() );

				}
			}
			// Runs for every viewer type, including the paginator, which gets no content from this
			// method.
			_objectViewer.arrange();
			_objectViewer.resetScrollbars();

		} catch (MatrixException e) {
			// The added message names the root's type, name and revision before the error is
			// shown.
			e.addMessage( StringResource.format(
					MatrixErrorStringResource.getString(
						"CantLoadRelationships",
						this.getContext().getLocale() ),
					"type", _object.getTypeName(),
					"name", _object.getName(),
					"revision", _object.getRevision() ));
			this.error(
					e);

		} finally {
			_isLoading = false;
			try {
				this.getContext().disconnect();
			} catch (MatrixException e) {
			}
			this.setCursor(
					oldCursor);
		}


		return;
	}

	/**
	 * Redraw from the current root; goThere and goBack call it after changing _object.
	 */
	public void filter() {

		this.reload();

		return;
	}

	/**
	 * Makes the first selected gizmo the new root, provided it is a BusinessObjectContainer; if
	 * the first selection is a relationship nothing moves. The old root is pushed first so goBack
	 * can return. Example: with A as root and B selected the stack becomes [A] and B is drawn;
	 * Back then pops A. updateUI runs either way.
	 */
	public void goThere() {

		ViewerGizmoList selections = _objectViewer.getSelections();

		if (selections != null) {

			ViewerGizmoItr itr = new ViewerGizmoItr(
					selections);

			if (itr.next() &&
				(itr.obj() instanceof BusinessObjectContainer)) {
				_thereback.push(
						_object );
				_object = ((BusinessObjectContainer)itr.obj()).getBusinessObject();
				this.filter();
			}
		}

		this.updateUI();
		return;
	}

	/**
	 * Pops the previous root and redraws from it. Needs a non-empty _thereback; updateUI enables
	 * the Back controls only then.
	 */
	public void goBack() {

		Object obj = _thereback.pop();

		if (obj instanceof BusinessObject) {
			_object = (BusinessObject)obj;
			this.filter();
		}

		this.updateUI();
		return;
	}

	/**
	 * Loads table cells in details mode; with any other viewer the cast throws ClassCastException,
	 * which is caught, so the call changes nothing.
	 */
	public void doChunkLoad() {

		try {
			BusinessObjectIndentedTableViewer table = (BusinessObjectIndentedTableViewer)_objectViewer;
			table.loadCells();
		} catch( ClassCastException e ) {}

		return;
	}

	/**
	 * Non-star viewers go to the superclass. For the star viewer it acts only when the mode really
	 * changes: it stores the new mode and reruns refreshStarIcon on every star icon, since an
	 * icon's title and tooltip are set when the icon is built or refreshed. A null viewer only
	 * stores the mode.
	 */
	public void setTitleMode( Viewer viewer, int titleMode ) {

		if( this.getViewerMode() != NavigatorDialog.viewStar ) {

			super.setTitleMode( viewer, titleMode );

		} else {

			if (this.getTitleMode() != titleMode) {

				Cursor oldCursor = this.getCursor();

				this.setTitleMode( titleMode );

				if (viewer == null) {
					return;
				}

				// The wait cursor is shown only while there are gizmos to refresh.
				ViewerGizmoList iconList = viewer.getViewerGizmos();

				if (iconList.size() > 0) {

					this.setCursor(
							Cursor.getPredefinedCursor(
									Cursor.WAIT_CURSOR));

					ViewerGizmoItr itr = new ViewerGizmoItr(
							iconList);

					while (itr.next()) {

						if (itr.obj() instanceof StarBusinessObjectIcon) {
							StarBusinessObjectIcon icon = (StarBusinessObjectIcon)itr.obj();
							this.refreshStarIcon( icon );
						}
					}

					viewer.resetScrollbars();
					viewer.arrange();
					this.setCursor(oldCursor);
				}
			}
		}

		return;
	}

    /**
     * Dispatches on the component name each menu item or button received when it was built, so a
     * toolbar button and its menu twins with the same name take the same branch. Names not listed
     * here, and unnamed sources, go to the superclass. After a named action the status field shows
     * a ready message with the viewer's icon count.
     */
    public void actionPerformed(
            ActionEvent evt) {

        String source = null;

        if (evt.getSource() instanceof Component) {
            source = ((Component)evt.getSource()).getName();
        }

        if (source != null) {

			if (source.equals( "Copy" )) {

				this.copyObjectsToClipboard( _objectViewer.getSelections() );

			} else if (source.equals( "SelectAll" )) {

				_objectViewer.selectAll();

			} else if (source.equals( "SelectNone" )) {

				_objectViewer.unselectAll();

			} else if (source.equals( "Connect" )) {

				// Connect receives the selection and every business object the viewer holds.
				this.showConnectDialog( _objectViewer.getSelections(), this.getBusinessObjects(_objectViewer) );

			} else if (source.equals( "Disconnect" )) {

				this.disconnectObjects( _objectViewer.getSelections() );

			} else if (source.equals( "Freeze" )) {

				this.freezeRelationships( _objectViewer.getSelections() );

			} else if (source.equals( "Thaw" )) {

				this.thawRelationships( _objectViewer.getSelections() );

			} else if (source.equals( "There" )) {

				this.goThere();

			} else if (source.equals( "Back" )) {

				this.goBack();

			} else if (source.equals( "ChooseType" )) {

				this.showTypeChooserDialog();

			} else if (source.equals( "ChooseRelationship" )) {

				this.showRelationshipPatternDialog();

			} else if (source.equals( "Refresh" )) {

				// Refresh only loads cells in details mode; see doChunkLoad.
				this.doChunkLoad();
			
			} else if (source.equals( "Paginate" )) {

				// Paginate casts the viewer to PaginatorViewer; see doPaginate.
				this.doPaginate();

			} else {

				super.actionPerformed( evt );
			}

			// the viewer is gone if the dialog was closed by one of these actions

			if (_objectViewer != null) {
				// The count is read after the action, so it reflects the icons added or removed by
				// it.
				int iconCount = _objectViewer.getIconCount();
				this.displayReadyCountMessage(iconCount);
			}

        } else {
            super.actionPerformed( evt );
        }

        return;
    }

	/**
	 * Replaces the viewer for mode. The old viewer is destructed and unregistered as a drop
	 * target, and the paginator bar is removed; then the matching viewer is created with its menu
	 * item and toggle button selected, swapped into _panel, given a fresh popup menu, registered
	 * as a drop target and loaded. Only paginator mode builds a table model and adds a paginator
	 * bar. A code outside the four modes creates no viewer, so the old, destructed one is put
	 * back.
	 */
	protected void viewerModeChanged(
			int mode) {

		if (_objectViewer instanceof Destructable) {
			((Destructable)_objectViewer).destruct();
		}

		if (_objectViewer instanceof DragAndDropTarget) {
			this.unregisterDragAndDropTarget( (DragAndDropTarget)_objectViewer );
		}

		this.removePaginatorBar();

		if (mode == NavigatorDialog.viewStar) {

			// setSelected is called only for items not yet selected.
			if (!_starMenuItem.isSelected()) {
				_starMenuItem.setSelected(true);
			}
			if (!_starButton.isSelected()) {
				_starButton.setSelected(true);
			}

			_objectViewer = new StarViewer(
					this, this );

		} else if (mode == NavigatorDialog.viewIndented) {

			if (!_indentedMenuItem.isSelected()) {
				_indentedMenuItem.setSelected(true);
			}
			if (!_indentedButton.isSelected()) {
				_indentedButton.setSelected(true);
			}

			_objectViewer = new BusinessObjectIndentedViewer(
					this, this );

		} else if (mode == NavigatorDialog.viewDetails) {

			if (!_detailsMenuItem.isSelected()) {
				_detailsMenuItem.setSelected(true);
			}
			if (!_detailsButton.isSelected()) {
				_detailsButton.setSelected(true);
			}

			_objectViewer = new BusinessObjectIndentedTableViewer(
					this, this );

		} else if (mode == NavigatorDialog.viewPaginator ) {

			if (!_paginatorMenuItem.isSelected()) {
				_paginatorMenuItem.setSelected(true);
			}
			if (!_paginatorButton.isSelected()) {
				_paginatorButton.setSelected(true);
			}

			_objectViewer = new PaginatorViewer(
					this, this );

			// Fills one model entry per column of the active table from its label, expression and
			// usesBusinessObject, plus two null arguments and the value 25. The table is opened
			// only to read its columns, and the inner finally closes it even when getTableColumns
			// throws.
			Table table = this.getVisuals().getTables().getActive();
			PaginatorModel model = null;

			// Without an active table the paginator bar gets a null model. If reading the columns
			// fails, the error is shown and the bar gets a null model.
			if (table != null) {
				try {
					table.open( this.getContext(), true );
					TableColumnList list;
					try {
						list = table.getTableColumns( true );
					} finally {
						table.close( this.getContext() );
					}

					TableColumnItr columns = new TableColumnItr(list);

					model = new PaginatorModel();

					while (columns.next()) {
						model.addData( 
							columns.obj().getLabel(), 
							columns.obj().getExpression(), 
							columns.obj().usesBusinessObject(),
							null,
							null,
							25 );
					}
				} catch (MatrixException e) {
					model = null;
					this.error( e );
				}
			}

			this.addPaginatorBar( model );
		}

		Component[] components = _panel.getComponents();

		// the Viewer must be a Component for this to work

		for (int i = 0; i < components.length; i++) {
			// Every Viewer child is removed, not only the old viewer, so the panel is left with at
			// most the one added below.
			if (components[i] instanceof Viewer) {
				_panel.remove(
						components[i] );
			}
		}

		// The old popup's items are removed before the replacement is built.
		if( _popupMenu != null ) {
	        _popupMenu.removeAll();
	    }

		// Built after _objectViewer is assigned, because initPopupMenu adds the Refresh item only
		// when the new viewer is a table viewer.
		_popupMenu = initPopupMenu();

		// The popup is attached to the new viewer component.
		_objectViewer.add(
				_popupMenu );

		_panel.add(
				"Center", (Container)_objectViewer);

		// Only viewers that implement DragAndDropTarget are registered, mirroring the
		// unregistration at the start.
		if (_objectViewer instanceof DragAndDropTarget) {
			this.registerDragAndDropTarget( (DragAndDropTarget)_objectViewer );
		}

		// The viewer is filled only after it is in the panel and registered.
		this.load();

		this.validate();

		if (_objectViewer != null) {
			int iconCount = _objectViewer.getIconCount();
			this.displayReadyCountMessage(iconCount);
		}

		this.updateUI();

		return;
	}

	/**
	 * Handles only SELECTED transitions on named sources; a ButtonGroup change fires DESELECTED
	 * for the old item too, and those go to the superclass. ViewIcon, ViewImage and ViewName
	 * select view-by 1, 2 and 3; ViewTip and ViewTitle select title modes 1 and 2. Menu radio
	 * items and toolbar toggles share the View* names, so both reach the same branch. Events from
	 * unnamed sources reach no handler.
	 */
	public void itemStateChanged(
			ItemEvent evt) {

        String source = null;

        if (evt.getSource() instanceof Component) {
            source = ((Component)evt.getSource()).getName();
        }

        if (source != null) {

			if (evt.getStateChange () == ItemEvent.SELECTED) {
			
				if (source.equals("ViewIcon")) {

					this.setViewBy( _objectViewer, 1 );

				} else if (source.equals("ViewImage")) {

					this.setViewBy( _objectViewer, 2 );

				} else if (source.equals("ViewName") ) {

					this.setViewBy( _objectViewer, 3 );

				} else if (source.equals("ViewStar") ) {

					this.setViewerMode( NavigatorDialog.viewStar );

				} else if (source.equals("ViewIndented") ) {

					this.setViewerMode( NavigatorDialog.viewIndented );

				} else if (source.equals("ViewDetails") ) {

					this.setViewerMode( NavigatorDialog.viewDetails );

				} else if (source.equals("ViewPaginator") ) {

					this.setViewerMode( NavigatorDialog.viewPaginator );

				} else if (source.equals( "ViewTip" )) {

					this.setTitleMode( _objectViewer, 1 );

				} else if (source.equals( "ViewTitle" )) {

					this.setTitleMode( _objectViewer, 2 );

				} else {
					super.itemStateChanged( evt );
				}

			} else {
				super.itemStateChanged( evt );
			}
		}

		return;
	}

	/**
	 * Loads the tool sets into the bar only when the context is set, passing the Vector on to
	 * programBar.load. Visibility follows the ProgramBar toolbar property through showBar, which
	 * shows the bar when the property is missing.
	 */
	void initProgramBar( 
				ProgramBar programBar, 
				ToolSetList toolSetList,
				Vector uiAnyToolSetsSelected ) {

		if (this.getContext().isContextSet()) {
			programBar.load( this.getContext(), toolSetList, this, uiAnyToolSetsSelected );
		}

		if(this.showBar( "matrix.matrix.ToolbarPreferences.ProgramBar" )) {
			programBar.setVisible( true );
		} else {
			programBar.setVisible( false );
		}

		return;
	}

	/**
	 * Loads filters into the bar only when the context is set; otherwise the bar keeps its
	 * previous contents.
	 */
	void initFilterBar( 
				FilterBar filterBar, 
				FilterList filterList ) {

		if (getContext().isContextSet()) {
			filterBar.load( this.getContext(), filterList, this );
		}

		return;
	}

    /**
     * Stores the new count for updateUI and, when an Info dialog is open and the viewer reports a
     * non-empty selection, reloads it for this viewer's client and brings it to the front. Any
     * exception from that reload is ignored. updateUI runs on every call, including an empty
     * selection.
     */
    public void selectionChanged(
            Viewer viewer,
            int selections) {

		// if the user has the Info dialog up, then do a reload

		_selections = selections;


		if (viewer.getSelections() != null) {
			if (this.findCommonDialog( InfoDialog.getIdentifier() ) != null)
			{
				if (viewer.getSelections().size() == 0) 
				{
				}
				else 
				{

					try
					{
						InfoDialog iDialog = (InfoDialog) this.findCommonDialog( InfoDialog.getIdentifier() );
		
						iDialog.reload( (BusinessObjectViewerClient)viewer.getViewerClient() );
		
						iDialog.requestFocus();
						iDialog.toFront();
					}
					catch(Exception e){}

				}
			}
		}
		this.updateUI();
	}

	/**
	 * Double-clicking an object opens it for viewing; a relationship opens the attributes dialog
	 * for a one-element list holding that gizmo. Other gizmos are ignored.
	 */
	public void doubleClick (
			Viewer viewer,
			ViewerGizmo iconOrLink) {

		if (iconOrLink instanceof BusinessObjectContainer) {
			this.openForView( ((BusinessObjectContainer)iconOrLink).getBusinessObject() );
		} else if (iconOrLink instanceof RelationshipContainer) {
			ViewerGizmoList relationshipList = new ViewerGizmoList(1);
			relationshipList.addElement(iconOrLink);
			this.showAttributesDialog(relationshipList);
		}
		return;
	}
	/**
	 * If the root is among the deleted business objects, the dialog dismisses itself and returns
	 * before touching the viewer. Otherwise the indented viewers update themselves from the event
	 * and the star viewer is rebuilt. Null or empty lists are ignored, and deleted relationship
	 * lists skip the root check.
	 */
	public void instanceDeleted( InstanceDeletedEvent ev ) {
		Vector deletedList = ev.getDeletedInstance();

		if( deletedList == null ) return;
		if( deletedList.size() == 0 ) return;

		if( deletedList instanceof BusinessObjectList ) {
			BusinessObjectList boList = (BusinessObjectList)deletedList;
			BusinessObjectItr itr = new BusinessObjectItr( boList );
			while( itr.next() ) {
				// Comparison uses BusinessObject.equals against the current root, not the object
				// passed to the constructor.
				if( _object.equals( itr.obj() ) ) {
					this.dismiss();
					return;
				}
			}
		}

		if( _objectViewer instanceof BusinessObjectIndentedViewer ) {
			BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;
			viewer.instanceDeleted( ev );

		} else if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {
			BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;
			viewer.instanceDeleted( ev );

		} else if( _objectViewer instanceof StarViewer ) {
			//  brute force reload

			this.reload();
		}

		return;
	}
	/**
	 * Only relationships created by other sources matter; events raised by this dialog itself
	 * return at once. The star viewer reloads only when a new relationship has the root at either
	 * end, compared by object id; the indented viewer handles the event itself, and the table
	 * viewer ignores it. Example: a new relationship from B to root C reloads, one from B to D
	 * does not.
	 */
	public void instanceCreated( InstanceCreatedEvent ev ) {
		Vector createdList = ev.getCreatedInstance();

		if( !(createdList instanceof RelationshipList) || ev.getSource() == this ) return;

		if( _objectViewer instanceof StarViewer ) {
			//  brute force reload only if we're actually affected

			String rootId = _object.getObjectId();
			Enumeration e = createdList.elements();
			while( e.hasMoreElements() ) {
				Relationship rel = (Relationship)e.nextElement();
				if( rel.getTo() != null && rootId.equals( rel.getTo().getObjectId() ) ) {
					//found one .. stop looking
					this.reload();
					return;
				}
				if( rel.getFrom() != null && rootId.equals( rel.getFrom().getObjectId() ) ) {
					//found one .. stop looking
					this.reload();
					return;
				}
			}

		} else if( _objectViewer instanceof BusinessObjectIndentedViewer ) {
			//only if we're affected
			BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;
			viewer.instanceCreated( ev );

		} else if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {
		}
		return;
	}
	/**
	 * Handles objects or relationships being replaced. newList and oldList are matched by
	 * position, so they must both be non-empty and of equal size. The root and the title are
	 * refreshed if the root changed, changed objects in the _thereback history are swapped for
	 * fresh copies and their view is reapplied, and finally the viewer updates itself or the star
	 * is rebuilt.
	 */
	public void instanceChanged( InstanceChangedEvent ev ) {

		Vector newList = ev.getNewInstance();

		if( newList == null ) {
			return;
		}

		if( newList.size() == 0 ) {
			return;
		}

		Vector oldList = ev.getOldInstance();

		if( oldList == null ) {
			return;
		}
		if( oldList.size() == 0 ) {
			return;
		}
		if( newList.size() != oldList.size() ) return;

		// Collects the fresh history copies for applyViewChange; it does not hold errors.
		BusinessObjectList errorList = new BusinessObjectList();

		BusinessObjectList newBOList = null;
		BusinessObjectList oldBOList = null;

		//
		// synchronize our locals,
		//

		if( newList instanceof BusinessObjectList && oldList instanceof BusinessObjectList ) {
			// Element i of the new list replaces element i of the old one; the root is recognised
			// by matching its id against the old element.
			newBOList = (BusinessObjectList)newList;
			oldBOList = (BusinessObjectList)oldList;

			Enumeration e1 = newBOList.elements();
			Enumeration e2 = oldBOList.elements();
			while( e1.hasMoreElements() ) {
				if( !e2.hasMoreElements() ) break;
				
				String rootId = _object.getObjectId();
				BusinessObject newbo = (BusinessObject)e1.nextElement();
				BusinessObject oldbo = (BusinessObject)e2.nextElement();
				if( newbo != null && oldbo != null ) {
					if( rootId.equals( oldbo.getObjectId() ) ) {
						// found our root, copy it for updates to our root instance variables
						_object = new BusinessObject( newbo );
						// force the title to update
						this.setTitle( StringResource.format(
								MatrixDialogStringResource.getString(
									"NavigatorDialog",
									this.getContext().getLocale() ),
								"type", _object.getTypeName(),
								"name", _object.getName(),
								"revision", _object.getRevision() ));
					}
				}
			}

		} else if( newList instanceof RelationshipList && oldList instanceof RelationshipList ) {

			// Both ends of each new relationship go into both lists, so each end is paired with
			// itself. Example: a new relationship from A to B gives [B, A] in both lists, and
			// history entries for A or B are replaced by fresh copies.
			newBOList = new BusinessObjectList();
			oldBOList = new BusinessObjectList();

			Enumeration newEnum = newList.elements();
			while( newEnum.hasMoreElements() ) {

				Relationship newRel = (Relationship)newEnum.nextElement();

				if( newRel == null ) {
					continue;
				}

				if( newRel.getTo() != null ) {
					newBOList.addElement( newRel.getTo() );
					oldBOList.addElement( newRel.getTo() );
				}
				if( newRel.getFrom() != null ) {
					newBOList.addElement( newRel.getFrom() );
					oldBOList.addElement( newRel.getFrom() );
				}
			}

		} else {
			return;
		}

		// For each history entry, scans the pairs and puts a new copy of the matching new object
		// both into errorList and back into the stack at the same index.
		if( newBOList.size() > 0 ) {
			// replace changed objects held in the there/back history as well

			for (int lv = 0; lv < _thereback.size(); lv++ ) {
				BusinessObject lo = (BusinessObject)_thereback.elementAt( lv );

				if (lo != null) {

					String lor = lo.getObjectId();
					Enumeration e1 = newBOList.elements();
					Enumeration e2 = oldBOList.elements();
					while( e1.hasMoreElements() ) {

						if( !e2.hasMoreElements() ) break;

						BusinessObject newbo = (BusinessObject)e1.nextElement();
						BusinessObject oldbo = (BusinessObject)e2.nextElement();

						if( newbo != null && oldbo != null ) {
							if( lor.equals( oldbo.getObjectId() ) ) {

								BusinessObject copyofnewbo = new BusinessObject( newbo );
								errorList.addElement( copyofnewbo );

								_thereback.setElementAt( copyofnewbo, lv );
							}
						}
					}
				}
			}

			// The view is reapplied only when a history entry was replaced.
			if( errorList.size() > 0 ) {
				try {
					this.getContext().applyViewChange( errorList, null, this.getVisuals() );
				} catch( MatrixException ex ) {
					this.error( ex );
				}
			}
		}

		if( _objectViewer instanceof BusinessObjectIndentedViewer ) {
			//only if we're affected
			BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;
			viewer.instanceChanged( ev );

		} else if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {
			BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;
			viewer.instanceChanged( ev );

		} else if( _objectViewer instanceof StarViewer ) {

			// Object changes are matched against star icons by object id and relationship changes
			// against star links by relationship name. The first match rebuilds the whole star and
			// returns, after making the changed object the root when the old one was the root.
			ViewerGizmoList viewerGizmoList = _objectViewer.getViewerGizmos();
			Enumeration e = viewerGizmoList.elements();
			String rootId = _object.getObjectId();

			while( e.hasMoreElements() ) {

				ViewerGizmo gizmo = (ViewerGizmo)e.nextElement();
				if( gizmo == null ) continue;

				// An object list cannot match a link and a relationship list cannot match an icon,
				// so those pairs are skipped.
				if( gizmo instanceof StarBusinessObjectIcon && newList instanceof RelationshipList ) continue;
				if( gizmo instanceof StarRelationshipLink && newList instanceof BusinessObjectList ) continue;

				String id;
				if( gizmo instanceof StarBusinessObjectIcon ) {
					id = ((StarBusinessObjectIcon)gizmo).getBusinessObject().getObjectId();
				} else {
					id =  ((StarRelationshipLink)gizmo).getRelationship().getName();
				}

				Enumeration e1 = newList.elements();
				Enumeration e2 = oldList.elements();
				while( e1.hasMoreElements() ) {
					if( !e2.hasMoreElements() ) break;

					if( newList instanceof BusinessObjectList ) {
						BusinessObject newbo = (BusinessObject)e1.nextElement();
						BusinessObject oldbo = (BusinessObject)e2.nextElement();
						if( id.equals( oldbo.getObjectId() ) ) {
							if( rootId.equals( oldbo.getObjectId() ) ) {
								_object = new BusinessObject( newbo );
							}
							this.reload();
							return;
						}

					} else if( newList instanceof RelationshipList ) {
						Relationship oldRel = (Relationship)e2.nextElement();
						if( id.equals( oldRel.getName() ) ) {
							// a shown relationship changed, rebuild the star
							this.reload();
							return;
						}
					}
				}
			}
		}
		return;
	}

	/**
	 * Builds the Object, Edit, View, Properties, Files, Relationships and Tools menus. Each
	 * actionable item is named for actionPerformed or the superclass and placed in the Vector
	 * whose condition in updateUI enables it. The view-by, title and viewer-mode radio groups are
	 * pre-selected from the current modes before registerItemListener is called on their items.
	 */
	private JMenuBar initMenu() {

		JMenuBar mb = new JMenuBar();
		// Items without a picture of their own get this empty icon.
		Icon emptyIcon = (Icon)ImageCache.getImageIcon( new EmptyGIFResource() );

		// object menu,

		JMenu menu = new JMenuPlus(
								MatrixMenuStringResource.getString(
													"ObjectMenu",
													this.getContext().getLocale()));
		mb.add(
				menu);

		JMenu subMenu;
		menu.add( subMenu = new JMenuPlus( MatrixMenuStringResource.getString(
										"NewSubMenu",
										this.getContext().getLocale() )) );
		subMenu.setIcon( emptyIcon );

		JMenuItem menuItem;
		subMenu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"OriginalMenuButton",
									this.getContext().getLocale() )) );
		this.registerActionListener( menuItem );
		menuItem.setName( "NewOriginal" );
		// NewOriginal needs only a set context, while NewRevision and NewClone need a selected
		// business object.
		_uiContextSet.addElement( menuItem );

		subMenu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"RevisionMenuButton",
									this.getContext().getLocale() )) );
		this.registerActionListener( menuItem );
		menuItem.setName( "NewRevision" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		subMenu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"CloneMenuButton",
									this.getContext().getLocale() )) );
		this.registerActionListener( menuItem );
		menuItem.setName( "NewClone" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( subMenu = new JMenuPlus( MatrixMenuStringResource.getString(
										"OpenSubMenu",
										this.getContext().getLocale() )) );
		subMenu.setIcon( emptyIcon );

		subMenu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
					"ViewMenuButton", this.getContext().getLocale() )) );
		menuItem.setIcon(
				(Icon)ImageCache.getImageIcon( new ViewGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "OpenView" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"MethodsMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Methods" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"ChangeMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Change" );
		// Change, Delete, Route, Basics, Attributes and History go into _uiAnySelections, so a
		// selected relationship alone enables them; most other items need a business object.
		_uiAnySelections.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"DeleteMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Delete" );
		_uiAnySelections.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"SendMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new SendGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Send" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"ReassignMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Reassign" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"RouteMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Route" );
		_uiAnySelections.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"GrantMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Grant" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"RevokeMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Revoke" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		// edit menu,

		menu = new JMenuPlus(
				MatrixMenuStringResource.getString(
					"EditMenu",
					this.getContext().getLocale() ));
		mb.add( menu );

		menu.add( menuItem = new JMenuItem(MatrixMenuStringResource.getString(
				"CopyMenuButton", this.getContext().getLocale()) ));
		this.registerActionListener(menuItem);
		menuItem.setName("Copy");
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem(	MatrixMenuStringResource.getString(
									"SelectAllMenuButton",
									this.getContext().getLocale() )) );
		// SelectAll and SelectNone are not in any Vector, so updateUI never changes their state.
		this.registerActionListener( menuItem );
		menuItem.setName( "SelectAll" );

		menu.add( menuItem = new JMenuItem(MatrixMenuStringResource.getString(
												"SelectNoneButton",
												this.getContext().getLocale()) ));
		this.registerActionListener(menuItem);
		menuItem.setName("SelectNone");

		// view menu,

		menu = new JMenuPlus(
				MatrixMenuStringResource.getString(
					"ViewMenu",
					this.getContext().getLocale() ));
		mb.add( menu );

		ButtonGroup viewGroup = new ButtonGroup();
		menu.add( _iconMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "IconMenuButton",
											this.getContext().getLocale() )) );
		_iconMenuItem.setName( "ViewIcon" );
		viewGroup.add( _iconMenuItem );

		menu.add( _imageMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "ImageMenuButton",
											this.getContext().getLocale() )) );
		_imageMenuItem.setName( "ViewImage");
		viewGroup.add( _imageMenuItem );

		menu.add( _nameMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "NameMenuButton",
											this.getContext().getLocale() )) );
		_nameMenuItem.setName( "ViewName" );
		viewGroup.add( _nameMenuItem );

		// A view-by value other than 1, 2 or 3 leaves none of the three items selected.
		switch( this.getViewBy() ) {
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

		// Registered after the pre-selection above.
		this.registerItemListener(_iconMenuItem);
		this.registerItemListener(_imageMenuItem);
		this.registerItemListener(_nameMenuItem);

		menu.addSeparator();

		ButtonGroup titleGroup = new ButtonGroup();
		menu.add( _titleMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString(
				"ViewTitleMenuButton", this.getContext().getLocale() ) ) );
		_titleMenuItem.setName( "ViewTitle" );
		titleGroup.add( _titleMenuItem );

		menu.add( _tipMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString(
				"ViewTipMenuButton", this.getContext().getLocale() ) ) );
		_tipMenuItem.setName( "ViewTip" );
		titleGroup.add( _tipMenuItem );

		// Title mode 1 selects the tip item and 2 the title item; other values select neither.
		switch( this.getTitleMode() ) {
			case 1:
				_tipMenuItem.setSelected(true);
				break;
			case 2:
				_titleMenuItem.setSelected(true);
				break;
		}

		this.registerItemListener( _titleMenuItem );
		this.registerItemListener( _tipMenuItem );

		menu.addSeparator();

		ButtonGroup modeGroup = new ButtonGroup();
		menu.add( _starMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "StarMenuButton",
											this.getContext().getLocale() )) );
		_starMenuItem.setName( "ViewStar" );
		modeGroup.add( _starMenuItem );

		menu.add( _indentedMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "IndentedMenuButton",
											this.getContext().getLocale() )) );
		_indentedMenuItem.setName( "ViewIndented" );
		modeGroup.add( _indentedMenuItem );

		menu.add( _detailsMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "DetailsMenuButton",
											this.getContext().getLocale() )) );
		_detailsMenuItem.setName( "ViewDetails" );
		modeGroup.add( _detailsMenuItem );
		// The details and paginator items need an active table; updateUI checks for one through
		// _uiTableSelected.
		_uiTableSelected.addElement( _detailsMenuItem );	

		menu.add( _paginatorMenuItem = new JRadioButtonMenuItem(
				MatrixMenuStringResource.getString( "PaginatorMenuButton",
											this.getContext().getLocale() )) );
		_paginatorMenuItem.setName( "ViewPaginator" );
		modeGroup.add( _paginatorMenuItem );		
		_uiTableSelected.addElement( _paginatorMenuItem );

		// Matches the mode the dialog holds now; the constructor sets the viewer mode only after
		// this menu exists.
		switch( this.getViewerMode() ) {
			case NavigatorDialog.viewStar:
				_starMenuItem.setSelected(true);
				break;
			case NavigatorDialog.viewIndented:
				_indentedMenuItem.setSelected(true);
				break;
			case NavigatorDialog.viewDetails:
				_detailsMenuItem.setSelected(true);
				break;
			case NavigatorDialog.viewPaginator:
				_paginatorMenuItem.setSelected(true);
				break;
		}

		this.registerItemListener(_starMenuItem);
		this.registerItemListener(_indentedMenuItem);
		this.registerItemListener(_detailsMenuItem);
		this.registerItemListener(_paginatorMenuItem);

		menu.addSeparator();

		menu.add(_roleMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "RoleSubMenu",
											this.getContext().getLocale() )) );
		// These submenus are rebuilt again by initViewMenu on context, role, view and visuals
		// changes.
		this.initViewMenu( _roleMenu, this.getVisuals().getRoles() );

		menu.add(_viewMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "ViewSubMenu",
											this.getContext().getLocale() )) );
		this.initViewMenu( _viewMenu, this.getVisuals().getViews() );

		menu.addSeparator();

		menu.add(_filterMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "FilterSubMenu",
											this.getContext().getLocale() )) );
		this.initViewMenu( _filterMenu, this.getVisuals().getFilters() );

		menu.add(_cueMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "CueSubMenu",
											this.getContext().getLocale() )) );
		this.initViewMenu( _cueMenu, this.getVisuals().getCues() );

		menu.add(_tipMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "TipSubMenu",
											this.getContext().getLocale() )) );
		this.initViewMenu( _tipMenu, this.getVisuals().getTips() );

		menu.add(_tableMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "TableSubMenu",
											this.getContext().getLocale() )) );
		this.initViewMenu( _tableMenu, this.getVisuals().getTables() );

		menu.add(_toolsMenu = new JMenuPlus(
				MatrixMenuStringResource.getString( "ToolsSubMenu",
											this.getContext().getLocale() )) );
		this.initViewMenu( _toolsMenu, this.getVisuals().getToolSets() );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"ViewsMenuButton",
									this.getContext().getLocale() )) );
		this.registerActionListener( menuItem );
		menuItem.setName( "View" );
		_uiContextSet.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
				 					"VisualsMenuButton",
									this.getContext().getLocale() )) );
		this.registerActionListener( menuItem );
		menuItem.setName( "Visuals" );
		_uiContextSet.addElement( menuItem );

		// add refresh to the view menu

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"RefreshButton",
									this.getContext().getLocale() )) );
		this.registerActionListener( menuItem );
		menuItem.setName( "Refresh" );		
		// Enabled only while the viewer is a BusinessObjectIndentedTableViewer; the Refresh action
		// then loads its cells.
		_uiDetailsAndPaginate.addElement( menuItem );

		// properties menu:

		menu = new JMenuPlus(
				MatrixMenuStringResource.getString(
											"PropertiesMenu",
											this.getContext().getLocale() ));
		mb.add(
				menu);

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
						"FormsMenuButton", this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new FormGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Forms" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
							"BasicsMenuButton",
                            this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon(
			new BasicGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Basics" );
		_uiAnySelections.addElement( menuItem );

		menu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
							"InfoMenuButton",
                            this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon(
			new InfoGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Info" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
							"AttributesMenuButton",
                            this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon(
			new AttributeGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Attributes" );
		_uiAnySelections.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
							"StatesMenuButton",
                            this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon(
			new StatesGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "States" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
							"RevisionsMenuButton",
                            this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon(
			new RevisionsGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Revisions" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
							"HistoryMenuButton",
                            this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon(
			new HistoryGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "History" );
		_uiAnySelections.addElement( menuItem );

		// files menu,

		menu = new JMenuPlus(
				MatrixMenuStringResource.getString(
					"FilesMenu",
					this.getContext().getLocale() ) );
		mb.add( menu );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"FormatsMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new FormatGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Formats" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"CheckoutMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new CheckoutGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Checkout" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"CheckinMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new CheckinGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Checkin" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"LockMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Lock" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
									"UnlockMenuButton",
									this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Unlock" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		// relationships menu:

		menu = new JMenuPlus(
				MatrixMenuStringResource.getString( "RelationshipsMenu",
											this.getContext().getLocale() ));
		mb.add(
				menu);

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "Navigator",
				this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new NavigatorGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Navigator" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "ConnectMenuButton",
				this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new ConnectGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Connect" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "DisconnectMenuButton",
				this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Disconnect" );
		_uiAnyRelationshipsSelected.addElement( menuItem );

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "FreezeMenuButton",
				this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Freeze" );
		_uiAnyRelationshipsSelected.addElement( menuItem );

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "ThawMenuButton",
				this.getContext().getLocale() )) );
		menuItem.setIcon( emptyIcon );
		this.registerActionListener( menuItem );
		menuItem.setName( "Thaw" );
		_uiAnyRelationshipsSelected.addElement( menuItem );

		menu.addSeparator();

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "ThereMenuButton",
				this.getContext().getLocale() ) ));
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new ThereGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "There" );
		// There needs exactly one selected business object, while Back needs a non-empty history.
		_uiOnlyOneBusinessObjectSelected.addElement( menuItem );

		menu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "BackMenuButton",
				this.getContext().getLocale() ) ));
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new BackGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Back" );
		_uiAlreadyThere.addElement( menuItem );

		// tools menu:

		_toolsetMenu =
				new JMenuPlus(
						MatrixMenuStringResource.getString(
							"ToolsMenu",
                                this.getContext().getLocale() ) );
		mb.add( _toolsetMenu );

		// The tools menu gets its own Vector, which updateUI enables for exactly one selected
		// business object.
		this.initToolsMenu(
				_toolsetMenu,
				this.getVisuals().getToolSets(),
				_uiOnlyOneBusinessObjectSelectedTools );

		return mb;
	}

    /**
     * Rebuilt by viewerModeChanged for each new viewer. The Execute and Forms submenus start empty
     * and are filled per selection in popupMenuWillBecomeVisible. Popup items join the same
     * Vectors as their menu-bar twins, so updateUI changes both copies together.
     */
    private JPopupMenu initPopupMenu() {

		JPopupMenu popupMenu = new JPopupMenu();

		JMenu subMenu;

		popupMenu.add( subMenu = 
				new JMenuPlus(
					MatrixMenuStringResource.getString(
			 						"OpenSubMenu",
                                	this.getContext().getLocale() )) );

		JMenuItem menuItem;

		subMenu.add( menuItem = 
				new JMenuItem(
					MatrixMenuStringResource.getString(
			 						"ViewMenuButton",
                                	this.getContext().getLocale()) ));
		menuItem.setIcon (
				(Icon)ImageCache.getImageIcon( new ViewGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "OpenView" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		popupMenu.add( _executeMenu = 
				new JMenuPlus(
					MatrixMenuStringResource.getString(
			 						"ExecuteMenuButton",
                                	this.getContext().getLocale() )) );

		popupMenu.addSeparator();

		popupMenu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "ThereMenuButton",
				this.getContext().getLocale()) ));
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new ThereGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "There" );
		_uiOnlyOneBusinessObjectSelected.addElement( menuItem );

		popupMenu.add( menuItem =
			new JMenuItem(
				MatrixMenuStringResource.getString( "BackMenuButton",
				this.getContext().getLocale()) ));
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new BackGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Back" );
		_uiAlreadyThere.addElement( menuItem );

		popupMenu.addSeparator();

		popupMenu.add(subMenu = 
				new JMenuPlus(
					MatrixMenuStringResource.getString(
			 						"PropertiesMenu",
                                	this.getContext().getLocale() )) );
		// _formsMenu is kept in a field so popupMenuWillBecomeVisible and updateUI can refill it.
		subMenu.add( _formsMenu = 
				new JMenuPlus(
					MatrixMenuStringResource.getString(
			 							"FormsMenuButton",
                                    	this.getContext().getLocale() ) ));
		_formsMenu.setIcon (
				(Icon)ImageCache.getImageIcon(
					new FormGIFResource() ));

		subMenu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
										"BasicsMenuButton",
										this.getContext().getLocale() )) );
		menuItem.setIcon (
				(Icon)ImageCache.getImageIcon(
					new BasicGIFResource() ));
		this.registerActionListener (menuItem);
		menuItem.setName( "Basics" );
		_uiAnySelections.addElement( menuItem );

		subMenu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
										"InfoMenuButton",
										this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new InfoGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Info" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		subMenu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
										"AttributesMenuButton",
										this.getContext().getLocale()) ));
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new AttributeGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Attributes" );
		_uiAnySelections.addElement( menuItem );

		subMenu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
										"StatesMenuButton",
										this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new StatesGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "States" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		subMenu.add( menuItem = new JMenuItem(
				MatrixMenuStringResource.getString(
										"RevisionsMenuButton",
										this.getContext().getLocale() )) );
		menuItem.setIcon( (Icon)ImageCache.getImageIcon( new RevisionGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Revisions" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		popupMenu.add( subMenu = 
				new JMenuPlus(
					MatrixMenuStringResource.getString(
			 				"FilesMenu",
                        	this.getContext().getLocale() )) );

		subMenu.add( menuItem = 
				new JMenuItem(
					MatrixMenuStringResource.getString(
								"FormatsMenuButton",
								this.getContext().getLocale() ) ));
		menuItem.setIcon (
					(Icon)ImageCache.getImageIcon( 
						new FormatGIFResource()));
		this.registerActionListener( menuItem );
		menuItem.setName( "Formats" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		subMenu.add( menuItem = 
				new JMenuItem(
					MatrixMenuStringResource.getString(
								"CheckoutMenuButton",
								this.getContext().getLocale() ) ));
		menuItem.setIcon(
					(Icon)ImageCache.getImageIcon(
						new CheckoutGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Checkout" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		subMenu.add( menuItem = 
				new JMenuItem(
					MatrixMenuStringResource.getString(
								"CheckinMenuButton",
								this.getContext().getLocale() )) );
		menuItem.setIcon(
					(Icon)ImageCache.getImageIcon( 
							new CheckinGIFResource() ));
		this.registerActionListener( menuItem );
		menuItem.setName( "Checkin" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		popupMenu.add( subMenu = 
				new JMenuPlus(
					MatrixMenuStringResource.getString(
			 				"RelationshipsMenu",
                        	this.getContext().getLocale() )) );

		subMenu.add( menuItem = 
				new JMenuItem(
					MatrixMenuStringResource.getString(
							"Navigator",
							this.getContext().getLocale() )) );
		menuItem.setIcon(
					(Icon)ImageCache.getImageIcon( 
						new NavigatorGIFResource()));
		this.registerActionListener( menuItem );
		menuItem.setName( "Navigator" );
		_uiAnyBusinessObjectsSelected.addElement( menuItem );

		// Decided when the popup is built; viewerModeChanged assigns the new viewer before calling
		// this method.
		if ( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {
			popupMenu.addSeparator();
			popupMenu.add( menuItem = new JMenuItem( MatrixMenuStringResource.getString(
				"RefreshButton", this.getContext().getLocale() )) );
		    this.registerActionListener( menuItem );
			menuItem.setName( "Refresh" );
			_uiAnyBusinessObjectsSelected.addElement( menuItem );
		}

		this.registerPopUpMenuListener( popupMenu );

		return popupMenu;
	}

	/**
	 * Builds a fixed, borderless toolbar of zero-margin icon buttons named like their menu
	 * counterparts, so actionPerformed treats them alike. The four view toggles form one
	 * ButtonGroup and need only a set context; details and paginator also need an active table.
	 */
	private JToolBar initToolbar () {

		// get a JToolBar
		JToolBar toolbar = new JToolBar();
		// Not floatable and without a border, so the toolbar stays in the top panel.
		toolbar.setFloatable( false );
		toolbar.setBorder( null );

		Insets insets = new Insets( 0, 0, 0, 0 );

		JButton button;

		button = new JButton(
            (Icon)ImageCache.getImageIcon( new ViewGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"View",
					this.getContext().getLocale() ));
		button.setName( "OpenView" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton((Icon)ImageCache.getImageIcon( new SendGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Send",
					this.getContext().getLocale() ));
		button.setName( "Send" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		toolbar.addSeparator();

		button = new JButton(	(Icon)ImageCache.getImageIcon( new FormatGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Formats",
					this.getContext().getLocale() ));
		button.setName( "Formats" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new CheckinGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Checkin",
					this.getContext().getLocale() ));
		button.setName( "Checkin" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new CheckoutGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Checkout",
					this.getContext().getLocale() ));
		button.setName( "Checkout" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		toolbar.addSeparator();

		button = new JButton(	(Icon)ImageCache.getImageIcon( new BasicGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Basics",
					this.getContext().getLocale() ));
		button.setName( "Basics" );
		_uiAnySelections.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new InfoGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Info",
					this.getContext().getLocale() ));
		button.setName( "Info" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new AttributeGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Attributes",
					this.getContext().getLocale() ));
		button.setName( "Attributes" );
		_uiAnySelections.addElement( button );
		toolbar.add( button );

		toolbar.addSeparator();

		button = new JButton(	(Icon)ImageCache.getImageIcon( new NavigatorGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Navigator",
					this.getContext().getLocale() ));
		button.setName( "Navigator" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new ConnectGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Connect",
					this.getContext().getLocale() ));
		button.setName( "Connect" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		toolbar.addSeparator();

		button = new JButton(	(Icon)ImageCache.getImageIcon( new StatesGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"States",
					this.getContext().getLocale() ));
		button.setName( "States" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new RevisionsGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Revisions",
					this.getContext().getLocale() ));
		button.setName( "Revisions" );
		_uiAnyBusinessObjectsSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new HistoryGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"History",
					this.getContext().getLocale() ));
		button.setName( "History" );
		_uiAnySelections.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new ThereGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"There",
					this.getContext().getLocale() ));
		button.setName( "There" );
		_uiOnlyOneBusinessObjectSelected.addElement( button );
		toolbar.add( button );

		button = new JButton(	(Icon)ImageCache.getImageIcon( new BackGIFResource() ));
		button.setMargin( insets );
		this.registerActionListener( button );
		button.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Back",
					this.getContext().getLocale() ));
		button.setName( "Back" );
		_uiAlreadyThere.addElement( button );
		toolbar.add( button );

		toolbar.addSeparator();

		ButtonGroup group = new ButtonGroup();

		_starButton = new JToggleButton(	(Icon)ImageCache.getImageIcon( new StarGIFResource() ));
		_starButton.setMargin( insets );
		_starButton.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Star",
					this.getContext().getLocale() ));
		_starButton.setName( "ViewStar" );
		_uiContextSet.addElement( _starButton );
		toolbar.add( _starButton );
		group.add( _starButton );

		_indentedButton = new JToggleButton(	(Icon)ImageCache.getImageIcon( new IndentedGIFResource() ));
		_indentedButton.setMargin( insets );
		_indentedButton.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Indented",
					this.getContext().getLocale() ));
		_indentedButton.setName( "ViewIndented" );
		_uiContextSet.addElement( _indentedButton );
		toolbar.add( _indentedButton );
		group.add( _indentedButton );

		_detailsButton = new JToggleButton(	(Icon)ImageCache.getImageIcon( new IndDetailsGIFResource() ));
		_detailsButton.setMargin( insets );
		_detailsButton.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Details",
					this.getContext().getLocale() ));
		_detailsButton.setName( "ViewDetails" );
		_uiContextSet.addElement( _detailsButton );
		_uiTableSelected.addElement( _detailsButton );			
		toolbar.add( _detailsButton );
		group.add( _detailsButton );

		_paginatorButton = new JToggleButton(	(Icon)ImageCache.getImageIcon( new PaginatorGIFResource() ));
		_paginatorButton.setMargin( insets );
		_paginatorButton.setToolTipText(
				MatrixTooltipStringResource.getString(
					"Paginator",
					this.getContext().getLocale() ));
		_paginatorButton.setName( "ViewPaginator" );
		_uiContextSet.addElement( _paginatorButton );
		_uiTableSelected.addElement( _paginatorButton );
		toolbar.add( _paginatorButton );
		group.add( _paginatorButton );

		// Star is pre-selected before the item listeners are registered below.
		_starButton.setSelected(true);

        this.registerItemListener( _starButton );
        this.registerItemListener( _indentedButton );
        this.registerItemListener( _detailsButton );
        this.registerItemListener( _paginatorButton );

		return toolbar;
	}

	/**
	 * Recomputes every Vector's state. boCount counts selected BusinessObjectContainer gizmos and
	 * relCount selected RelationshipContainer gizmos, and a gizmo can count for both. Example: if
	 * the viewer reports 3 selections, one icon and two links, then boCount is 1 and relCount 2,
	 * so There, Info and Disconnect are enabled.
	 */
	public void updateUI() {

		BusinessObject bo = null;
		int boCount = 0;
		int relCount = 0;

		// ok based on the selects count those types

		if (_selections > 0) {
			// The list is read only when the stored count is positive, so an empty selection needs
			// no call into the viewer.
			ViewerGizmoList list = _objectViewer.getSelections();

			if (list != null && list.size() > 0 ) {

				ViewerGizmoItr itr = new ViewerGizmoItr(
						list );

				while( itr.next() ) 
				{
					if (itr.obj() instanceof BusinessObjectContainer) {
						bo = ((BusinessObjectContainer)itr.obj()).getBusinessObject();
						boCount++;
					}
					if (itr.obj() instanceof RelationshipContainer) {
						relCount++;
					}
				}
			}
		}

		// With a selection count other than one, Execute and Forms receive a null list; only
		// popupMenuWillBecomeVisible gives them real contents.
		if (_selections != 1) {
			this.initProgramsMenu( _executeMenu, null );
			this.initFormsMenu( _formsMenu, null );
		}

		// context dependent components
		this.updateUI( _uiContextSet, this.getContext().isContextSet() );

		// enable the back button navigation
		this.updateUI( _uiAlreadyThere, !_thereback.empty() );

		// single select refine
		this.updateUI( _uiOnlyOneBusinessObjectSelected, (boCount == 1) );

		// multi select refines ...
		this.updateUI( _uiAnyBusinessObjectsSelected, (boCount > 0) );
		// Relationship-only items, such as Disconnect, Freeze and Thaw, need at least one selected
		// relationship.
		this.updateUI( _uiAnyRelationshipsSelected, (relCount > 0) );
		this.updateUI( _uiAnySelections, (_selections > 0) );

		// Details and Paginator need an active table
		if (this.getVisuals() != null && this.getVisuals().getTables() != null) {
			this.updateUI( _uiTableSelected, this.getVisuals().getTables().getActive() != null );
		} else {
			this.updateUI( _uiTableSelected, false );
		}
		// Refresh is usable only with the table viewer.
		this.updateUI( _uiDetailsAndPaginate, (_objectViewer instanceof BusinessObjectIndentedTableViewer) );
		
		this.updateUI( _uiOnlyOneBusinessObjectSelectedTools, (boCount == 1) );
		this.updateUI( _uiOnlyOneBusinessObjectSelectedProgramBar, (boCount == 1) );

		return;
	}


	/**
	 * Reuses an open relationship pattern dialog or creates and registers one; the pattern it
	 * produces comes back through dialogDataAvailable. If creation fails, the error dialog
	 * returned by error receives focus instead.
	 */
	public void showRelationshipPatternDialog () {

	    Window dialog = this.findHelperDialog(
				RelationshipPatternDialog.getIdentifier() );

		if (dialog == null) {
			try {
				dialog = new RelationshipPatternDialog(
					this.getContext(), this );
				this.addHelperDialog( dialog );
			} catch (MatrixException e) {
		        dialog = this.error( e );
			}
		}

		if (dialog != null) {
			(dialog).requestFocus();
		}

		return;
	}

	/**
	 * Both checks must pass: the relationship type name against _relationshipPattern, then the
	 * object's type name against _typePattern. A null or empty pattern accepts everything, and the
	 * type check is skipped once the relationship check has failed.
	 */
	private boolean matchesFilter (BusinessObject bo, Relationship r) {

		// returns true for those that pass
		// returns false for those that don't

		boolean pass = true;

		if (pass && _relationshipPattern != null &&
					_relationshipPattern.getPattern() != null &&
					_relationshipPattern.getPattern().length() != 0) {
			pass = _relationshipPattern.matchList(
					r.getRelationshipType().getName());
		}

		if (pass && _typePattern != null &&
					_typePattern.getPattern() != null &&
					_typePattern.getPattern().length() != 0) {
			pass = _typePattern.matchList(
					bo.getTypeName());
		}

		return pass;
	}

	/**
	 * Creates a draggable star icon named after the object and fills its image, title, tooltip and
	 * cues through refreshStarIcon. The current viewer must be a StarViewer because it is cast to
	 * one.
	 */
	private StarBusinessObjectIcon constructStarIcon( BusinessObject object )
			throws MatrixException {

		Image defaultImage = (Image)ImageCache.getImage( new TypeGIFResource() );
		StarBusinessObjectIcon icon;

		icon = new StarBusinessObjectIcon(
				(StarViewer)_objectViewer,
				object.getName(),
				object );
		icon.draggable(true );

		this.refreshStarIcon( icon );

		return icon;
	}

	/**
	 * View-by 3 (names) leaves the image alone; any other mode asks getImage with the type image
	 * as fallback, and a null result keeps the old image. Title mode 2 shows the formatted type,
	 * name and revision with the tip as tooltip; other modes leave the text as it was. Example in
	 * mode 1: a tip "T" becomes the title and the formatted name the tooltip.
	 */
	private void refreshStarIcon( StarBusinessObjectIcon icon ) {

		Image defaultImage = (Image)ImageCache.getImage( new TypeGIFResource() );
		BusinessObject object = icon.getBusinessObject();

		if (this.getViewBy() != 3) {
    		Image image = this.getImage(
				object, defaultImage );
			if (image != null) {
				icon.image(image);
			}
		}

		String title = new String(
				StringResource.format(
						MatrixDialogStringResource.getString("ObjectName",
											this.getContext().getLocale() ),
						"type", object.getTypeName(),
						"name", object.getName(),
						"revision", object.getRevision() ));

		String tip = object.getTip();

		// in tip mode the tip becomes the title, unless there is no tip

		switch( this.getTitleMode() ) {
			case 1: 
			if (tip == null || tip.equals( "" )) {
				icon.title(title);
				icon.setToolTipText(tip);
			} else {
				icon.title(tip);
				icon.setToolTipText(title);
			}
			break;

			case 2:
			icon.title(title);
			icon.setToolTipText(tip);
			break;
		}

		icon.setCues(
					object.getFont(),
					object.getForeground(),
					object.getHighlight(),
					null );

		return;
	}

	/**
	 * After the superclass reacts, the View submenus, role combo and tool menus are rebuilt from
	 * the new Visuals, the view is reapplied to the root, and the viewer is rebuilt: details and
	 * paginator modes keep their mode only while a table is active, otherwise indented is set;
	 * other modes reload. MatrixExceptions are swallowed and the finally block disconnects.
	 */
	public void contextChanged() {
		super.contextChanged();
		this.initViewMenu( _roleMenu, this.getVisuals().getRoles() );
		this.initRoleCombo( _roleComboBox, this.getVisuals().getRoles() );
		this.initViewMenu( _viewMenu, this.getVisuals().getViews() );
		this.initViewMenu( _tableMenu, this.getVisuals().getTables() );
		this.initViewMenu( _toolsMenu, this.getVisuals().getToolSets() );
		this.initViewMenu( _filterMenu, this.getVisuals().getFilters() );
		this.initViewMenu( _cueMenu, this.getVisuals().getCues() );
		this.initViewMenu( _tipMenu, this.getVisuals().getTips() );
		this.toolsChanged();
		try {
			if (_object != null) {
				BusinessObjectList errorList = new BusinessObjectList(1);
				errorList.addElement(_object);
				this.getContext().applyViewChange( errorList, null, this.getVisuals());
				// Only the table-based modes need an active table; with none, setViewerMode
				// switches to indented.
				if ((this.getViewerMode() == NavigatorDialog.viewDetails) || (this.getViewerMode() == NavigatorDialog.viewPaginator) ) {
					Table table = null;
					if (this.getVisuals() != null && this.getVisuals().getTables() != null) {
						table = this.getVisuals().getTables().getActive();
					}

					if (table != null) {
						if (this.getViewerMode() == NavigatorDialog.viewDetails) {
							this.viewerModeChanged( NavigatorDialog.viewDetails );
						} else {
							this.viewerModeChanged( NavigatorDialog.viewPaginator );
						}
					} else {
						//set to indented if no table
						this.setViewerMode( NavigatorDialog.viewIndented );
					}
				} else {
					this.reload();
				}
			}
		} catch (MatrixException e) {
		}
			finally {
				try {
				this.getContext().disconnect();
			} catch (MatrixException e) {}
		}
		
	}

	/**
	 * Does the same menu and tool rebuild as contextChanged, plus the filter bar and
	 * tablesChanged, then reapplies the view to the root and reloads. MatrixExceptions are
	 * swallowed and the finally block disconnects.
	 */
	protected void roleChanged( Role role ) {
		super.roleChanged( role );	//must call this

		this.initViewMenu( _roleMenu, this.getVisuals().getRoles() );
		this.initRoleCombo( _roleComboBox, this.getVisuals().getRoles() );
		this.initFilterBar( _filterBar, this.getVisuals().getFilters() );

        this.initViewMenu( _viewMenu, this.getVisuals().getViews() );
		this.initViewMenu( _tableMenu, this.getVisuals().getTables() );
		this.initViewMenu( _toolsMenu, this.getVisuals().getToolSets() );

		this.initViewMenu( _filterMenu, this.getVisuals().getFilters() );
		this.initViewMenu( _cueMenu, this.getVisuals().getCues() );
		this.initViewMenu( _tipMenu, this.getVisuals().getTips() );
		this.toolsChanged();

		// May rebuild the viewer or switch to indented before the reload below.
		this.tablesChanged();


		try {

			if (_object != null) {
				BusinessObjectList errorList = new BusinessObjectList(1);
				errorList.addElement(_object);
				this.getContext().applyViewChange( errorList, null, this.getVisuals() );
				this.reload();
			}
		} catch (MatrixException e) {
		}
			finally {
				try {
				this.getContext().disconnect();
			} catch (MatrixException e) {}
		}

		return;
	}

	/**
	 * Hands the current view list back to Visuals, rebuilds the menus, tools and tables, reapplies
	 * the view to the root and reloads. MatrixExceptions are swallowed and the finally block
	 * disconnects.
	 */
	protected void viewChanged( View view ) {
		super.viewChanged( view );

		ViewList vlist = this.getVisuals().getViews();
		this.getVisuals().setViews(vlist);
		this.initViewMenu( _viewMenu, this.getVisuals().getViews() );
		this.initViewMenu( _tableMenu, this.getVisuals().getTables() );
		this.initViewMenu( _toolsMenu, this.getVisuals().getToolSets() );

		this.initViewMenu( _filterMenu, this.getVisuals().getFilters() );

		this.initViewMenu( _cueMenu, this.getVisuals().getCues() );
		this.initViewMenu( _tipMenu, this.getVisuals().getTips() );
		this.toolsChanged();

		this.tablesChanged();

		try {

			if (_object != null) {
				BusinessObjectList errorList = new BusinessObjectList(1);
				errorList.addElement(_object);
				this.getContext().applyViewChange( errorList, null, this.getVisuals() );
				this.reload();
			}
		} catch (MatrixException e) {
		}
			finally {
				try {
				this.getContext().disconnect();
			} catch (MatrixException e) {}
		}

		return;
	}

	/**
	 * Reacts to a change in the active table: details and paginator modes rebuild their viewer,
	 * any other mode switches to details so the table is shown. An open Info dialog is then
	 * reloaded for the new viewer, ignoring any exception, and updateUI runs.
	 */
	protected void tableChanged() {

		// note if active table might be null theoretically possible here
		// at this time

		if (_viewerMode == NavigatorDialog.viewDetails) {
			this.viewerModeChanged( NavigatorDialog.viewDetails );

		} else if (_viewerMode == NavigatorDialog.viewPaginator) {
			this.viewerModeChanged( NavigatorDialog.viewPaginator );

		} else {

			// switch to details to show the changed table

			this.setViewerMode( NavigatorDialog.viewDetails );
		}

		// if the user has the Info dialog up, then do a reload

		if (this.findCommonDialog( InfoDialog.getIdentifier() ) != null) {
			try
			{
				InfoDialog iDialog = (InfoDialog) this.findCommonDialog( InfoDialog.getIdentifier() );

				iDialog.reload( (BusinessObjectViewerClient)_objectViewer.getViewerClient() );

				iDialog.requestFocus();
				iDialog.toFront();
			}
			catch(Exception e){}
		}

		this.updateUI();
		return;
	}

	/**
	 * Reacts to the set of tables changing. Only details and paginator modes are affected: with a
	 * table still active the viewer is rebuilt, otherwise the mode falls back to indented.
	 * Example: paginator mode with its active table removed ends in indented mode.
	 */
	protected void tablesChanged() {

		if (this.getViewerMode() == NavigatorDialog.viewDetails) {

			Table table = null;
			if (this.getVisuals() != null && this.getVisuals().getTables() != null) {
				table = this.getVisuals().getTables().getActive();
			}

			if (table != null) {
				this.viewerModeChanged( NavigatorDialog.viewDetails );
			} else {
				//set to indented if no table
				this.setViewerMode( NavigatorDialog.viewIndented );
			}

		} else if (this.getViewerMode() == NavigatorDialog.viewPaginator) {

			Table table = null;
			if (this.getVisuals() != null && this.getVisuals().getTables() != null) {
				table = this.getVisuals().getTables().getActive();
			}

			if (table != null) {
				this.viewerModeChanged( NavigatorDialog.viewPaginator );
			} else {
				//set to indented if no table
				this.setViewerMode( NavigatorDialog.viewIndented );
			}
		}

		this.updateUI();
		return;
	}

	/**
	 * Reloads the Tools menu and the program bar from the current tool sets, then validates the
	 * content pane so a changed program bar is laid out again.
	 */
	protected void toolsChanged() {

		this.initToolsMenu( 
				_toolsetMenu, 
				this.getVisuals().getToolSets(), _uiOnlyOneBusinessObjectSelectedTools );
		this.initProgramBar( 
				_programBar, 
				this.getVisuals().getToolSets(),
				_uiOnlyOneBusinessObjectSelectedProgramBar );

		// Needed after the program bar's contents or visibility change.
		this.getContentPane().validate();

		return;
	}

	/**
	 * Does nothing without a root. Otherwise it applies the filter change to the root, reloads the
	 * relationship types, the drop combo and the filter bar, and refreshes the viewer: the star is
	 * rebuilt and the indented viewers re-filter themselves. Any MatrixException is shown through
	 * error.
	 */
	protected void filtersChanged() {

		if (_object != null) {
			try {
				getContext().connect();
				BusinessObjectList errorList = new BusinessObjectList(1);
				errorList.addElement(_object);
				try {
					getContext().applyFilterChange(errorList, null, this.getVisuals() );
				} finally {
					// Disconnects right after applying the filter change; the type loading below
					// runs after this disconnect.
					getContext().disconnect();
				}

				if(_relationshipTypes != null) {
					_relationshipTypes.removeAllElements();
				}
				_relationshipTypes = null;

				// The list is rebuilt from scratch, since the old one was emptied and dropped
				// above.
				_relationshipTypes = RelationshipType.getRelationshipTypes( this.getContext(), false, this.getVisuals() );

				_relationshipTypes.sort();
				this.initDropRelationship();
				this.initFilterBar( _filterBar, this.getVisuals().getFilters() );
				if( _objectViewer instanceof StarViewer ) {
					reload();

				} else if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {
					BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;
					viewer.reFilter();

				} else if( _objectViewer instanceof BusinessObjectIndentedViewer ) {
				 	BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;
					viewer.reFilter();
				}
			} catch (MatrixException e) {
				this.error( e );
			}
		}

		return;
	}

	/**
	 * Indented viewers re-cue themselves. Any other viewer, paginator included, gets the cue
	 * change applied to the root followed by a full reload.
	 */
	protected void cuesChanged() {

		if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {

			BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;

			viewer.reCue();

		} else if (_objectViewer instanceof BusinessObjectIndentedViewer) {

			BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;

			viewer.reCue();

		} else if (_object != null) {
			try {
				getContext().connect();
				BusinessObjectList errorList = new BusinessObjectList(1);
				errorList.addElement(_object);
				try {
					getContext().applyCueChange(errorList, null, this.getVisuals() );
				} finally {
					getContext().disconnect();
				}
				this.reload();
			} catch (MatrixException e) {
				this.error( e );
			}
		}

		return;
	}

	/**
	 * Same split as cuesChanged, for tips: the indented viewers re-tip themselves, any other
	 * viewer gets the change applied to the root and reloads.
	 */
	protected void tipsChanged() {

		if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {

			BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;

			viewer.reTip();

		} else if (_objectViewer instanceof BusinessObjectIndentedViewer) {

			BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;

			viewer.reTip();

		} else if (_object != null) {
			try {
				getContext().connect();
				BusinessObjectList errorList = new BusinessObjectList(1);
				errorList.addElement(_object);
				try {
					getContext().applyTipChange(errorList, null, this.getVisuals() );
				} finally {
					getContext().disconnect();
				}
				this.reload();
			} catch (MatrixException e) {
				this.error( e );
			}
		}

		return;
	}

	/**
	 * Always the current viewer's selection; _objectViewer must not be null.
	 */
	protected ViewerGizmoList getSelections () {

		return _objectViewer.getSelections();
	}

    /**
     * Called while dragging over a gizmo; returns whether a drop there is allowed and shows in the
     * status field what it would do. Dropping on an icon is refused for the dragged object itself
     * and otherwise announced as a connect with the combo's relationship type. Dropping on a link
     * is refused when the dragged object is either end and otherwise announced as a replacement. A
     * refusal resets the status to Ready.
     */
    public boolean acceptDragAndDrop( Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source ) {

		// a drop needs a target gizmo

		boolean dropTargetFound = (gizmo != null);

		BusinessObjectList list = null;

		// check that the dropped data is a business object list
		if (dropTargetFound) {
			// Data that cannot be read as a BusinessObjectList, for any reason, refuses the drop.
			Transferable t = source.getTransferable();
			try {
				list = (BusinessObjectList)t.getTransferData( BusinessObjectList.getDataFlavor() );
			} catch (Exception e) {
				dropTargetFound = false;
			}
		}

		// refuse dropping an object onto itself or onto an end of its own relationship

		if (dropTargetFound) {

			BusinessObject dropObject = list.getElement( 0 ); // only the first dropped object is used

			if (gizmo instanceof BusinessObjectContainer) {
	
				BusinessObject bo = ((BusinessObjectContainer)gizmo).getBusinessObject();
	
				// Objects are compared by object id, not by equals.
				if (dropObject.getObjectId().equals( bo.getObjectId() )) {
					dropTargetFound = false;
				} else {

					this.message(
						StringResource.format(
							MatrixMessageStringResource.getString( "ConnectFromTo", this.getContext().getLocale() ),
								"relationship", String.valueOf( _relationshipComboBox.getSelectedItem() ),
								"fromType", bo.getTypeName(),
								"fromName", bo.getName(),
								"fromRevision", bo.getRevision(),
								"toType", dropObject.getTypeName(),
								"toName", dropObject.getName(),
								"toRevision", dropObject.getRevision() ));
			
				}
	
			} else if (gizmo instanceof RelationshipContainer) {

				// A relationship gizmo is also a ViewerLink, and its icon is the end that would be
				// replaced. Example: link A to B hanging from icon B gives from false and bother
				// A; dropping C announces B replaced by C, dropping A or B is refused.
				ViewerLink link = (ViewerLink)gizmo;
				ViewerIcon inodeOrRel = link.getIcon();
				
				if (inodeOrRel instanceof BusinessObjectContainer) {

					Relationship rel = ((RelationshipContainer)gizmo).getRelationship();
					RelationshipType relType = _relationshipTypes.find(rel.getTypeName());

					BusinessObject bo = ((BusinessObjectContainer)inodeOrRel).getBusinessObject();

					boolean from = bo.equals(rel.getFrom());
					BusinessObject bother = from ? rel.getTo() : rel.getFrom();
	
					if (dropObject.getObjectId().equals( bo.getObjectId() ) || 
						dropObject.getObjectId().equals( bother.getObjectId() )) {
						dropTargetFound = false;
					} else {

						this.message(
							StringResource.format(
								MatrixMessageStringResource.getString( "ReplaceWith", this.getContext().getLocale() ),
								"relationship", relType.getName(),
								"oldType", bo.getTypeName(),
								"oldName", bo.getName(),
								"oldRevision", bo.getRevision(),
								"newType", dropObject.getTypeName(),
								"newName", dropObject.getName(),
								"newRevision", dropObject.getRevision() ));
					}
				}
			}
		}

		if (!dropTargetFound) {
			this.message(
				MatrixMessageStringResource.getString(
										"Ready",
										this.getContext().getLocale() ));
		}

		return dropTargetFound;
	}

    /**
     * Performs a drop allowed by acceptDragAndDrop. On an icon it connects the target to the
     * dropped object with the combo's type, then collapses and expands the drop path so the tree
     * reloads it. On a link it re-points the relationship with dropConnect and reloads.
     * MatrixExceptions are shown through error.
     */
    public void finishDragAndDrop( Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source ) {

		boolean dropTargetFound = true;

		BusinessObjectList list = null;

		// check that the dropped data is a business object list

		if (dropTargetFound) {
			Transferable t = source.getTransferable();
			try {
				list = (BusinessObjectList)t.getTransferData( BusinessObjectList.getDataFlavor() );
			} catch (Exception e) {
				dropTargetFound = false;
			}
		}

		try {
			if (dropTargetFound) {

				BusinessObject dropObject = list.getElement( 0 ); // only the first dropped object is used

				if (gizmo instanceof BusinessObjectContainer) {

					BusinessObject bo = ((BusinessObjectContainer)gizmo).getBusinessObject();

					// The combo holds RelationshipType objects; a null selection makes connect
					// throw.
					RelationshipType relType = (RelationshipType)_relationshipComboBox.getSelectedItem();

					// The target is passed first, the from object in the connect messages, and the
					// dropped object second.
					this.connect( relType, bo, dropObject );

					// Casts the viewer to TreeViewer to reach the path of the drop target.
					TreePath _path = ((TreeViewer)_objectViewer).getPathOfDropTarget();

					((TreeViewer)_objectViewer).collapsePath(_path);

					((TreeViewer)_objectViewer).expandPath(_path);

				} else if (gizmo instanceof RelationshipContainer) {

					Relationship rel = ((RelationshipContainer)gizmo).getRelationship();

					ViewerLink link = (ViewerLink)gizmo;
					ViewerIcon inodeOrRel = link.getIcon();

					if (inodeOrRel instanceof BusinessObjectContainer) {

						BusinessObject bo = ((BusinessObjectContainer)inodeOrRel).getBusinessObject();

						// thisObject is the icon's object, the end being replaced.
						this.dropConnect( rel, bo, dropObject );

						this.reload();
					}
				}
			}
		} catch (MatrixException e) {
			this.error( e );
		}

		return;
	}

	/**
	 * Connects bo1 to bo2 with relType within one connection. A null type restores the cursor and
	 * throws before anything opens. A result with an empty type name returns null. If the type has
	 * attributes, an attributes dialog opens; failing to open it only shows an error. A connect
	 * failure gets a message naming both objects and is rethrown. The finally block runs on every
	 * exit, including the early return.
	 */
	protected Relationship connect (
			RelationshipType relType,
			BusinessObject bo1,
			BusinessObject bo2)
			throws MatrixException {

		Relationship r = null;

		Cursor oldCursor = this.getCursor();
		this.setCursor(
				Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));

		// Checked before connecting so the finally block below is never reached with a null type.
		if (relType == null) {
			this.setCursor(
					oldCursor);
			throw new MatrixException(
						MatrixErrorStringResource.getString( "RelationshipNameInvalid",
															 this.getContext().getLocale() ));
		}

		try {

			this.getContext().connect();
			bo1.open(
				this.getContext(), false );

			this.message(
					StringResource.format(
						MatrixMessageStringResource.getString( "ConnectingFromTo",
															   this.getContext().getLocale() ),
						"relationship",	relType.getName(),
						"fromType",	bo1.getTypeName(),
						"fromName",	bo1.getName(),
						"fromRevision", bo1.getRevision(),
						"toType", bo2.getTypeName(),
						"toName", bo2.getName(),
						"toRevision", bo2.getRevision() ));

			try {

				r = bo1.connect(
					this.getContext(), this.getVisuals(), relType, true, bo2 );

				// after every connect give attributes if they exist

				if (r.getTypeName().length() == 0) {
					return null;
				}

				// The dialog is opened only after the relationship exists; an error here is shown
				// and the connect still succeeds.
				if (relType.hasAttributes( this.getContext() )) {
					try {
						RelationshipAttributesDialog d = new RelationshipAttributesDialog( this.getContext(), this.getDialogClient(), r );
						d.requestFocus();
					} catch (MatrixException e2) {
						ErrorDialog d = this.error( e2 );
						d.requestFocus();
					}
				}

			} catch (MatrixException e) {
					e.addMessage( StringResource.format(
							MatrixErrorStringResource.getString( "CantConnectAsTo",
																 this.getContext().getLocale() ),
							"fromType",	bo1.getTypeName(),
							"fromName",	bo1.getName(),
							"fromRevision", bo1.getRevision(),
							"relationship", relType.getName(),
							"toType", bo2.getTypeName(),
							"toName", bo2.getName(),
							"toRevision", bo2.getRevision() ));

					throw e;
			}

		} finally {
			// Resets the status, restores the cursor, closes bo1 and disconnects, even when the
			// connect failed or returned early.
			this.message(
					MatrixMessageStringResource.getString(
											"Ready",
											this.getContext().getLocale() ));
			this.setCursor(
					oldCursor);
			bo1.close(
					this.getContext() );
			this.getContext().disconnect();
		}

		return r;
	}

	/**
	 * Replaces one end of origRelationship with thatObject. from tells whether thisObject is the
	 * from end, and realThis is the opposite end, which is opened and asked to dropConnect.
	 * Example: relationship A to B with thisObject B gives from false and realThis A, and the
	 * status reports B replaced by C. Empty results, attributes and errors are handled as in
	 * connect.
	 */
	protected Relationship dropConnect (
		Relationship origRelationship, 
		BusinessObject thisObject, 
		BusinessObject thatObject)
		throws MatrixException {

		Relationship r = null;

		// The type is looked up by name in _relationshipTypes; it supplies the name for messages
		// and the attribute check.
		RelationshipType origRelType = _relationshipTypes.find(origRelationship.getTypeName());
		boolean from = thisObject.equals(origRelationship.getFrom());
		BusinessObject realThis = from ? origRelationship.getTo() : origRelationship.getFrom();

		Cursor oldCursor = this.getCursor();
		this.setCursor(
				Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));

		try {

			this.getContext().connect();
			realThis.open(
				this.getContext(), false );

			this.message(
					StringResource.format(
						MatrixMessageStringResource.getString( "ReplacingWith",
															   this.getContext().getLocale() ),
						"relationship",	origRelType.getName(),
						"oldType",thisObject.getTypeName(),
						"oldName",thisObject.getName(),
						"oldRevision", thisObject.getRevision(),
						"newType", thatObject.getTypeName(),
						"newName", thatObject.getName(),
						"newRevision", thatObject.getRevision() ));

			try {

				// from is passed on, so realThis knows which side of the relationship thatObject
				// takes.
				r = realThis.dropConnect(
					this.getContext(), this.getVisuals(), from, thatObject, origRelationship );

				// after every connect give attributes if they exist

				if (r.getTypeName().length() == 0) {
					return null;
				}

				if (origRelType.hasAttributes( this.getContext() )) {
					try {
						RelationshipAttributesDialog d = new RelationshipAttributesDialog( this.getContext(), this.getDialogClient(), r );
						d.requestFocus();
					} catch (MatrixException e) {
						ErrorDialog d = this.error( e );
						d.requestFocus();
					}
				}

			} catch (MatrixException e) {
					e.addMessage( StringResource.format(
							MatrixErrorStringResource.getString( "CantConnectAsTo",
																 this.getContext().getLocale() ),
							"fromType",	realThis.getTypeName(),
							"fromName",	realThis.getName(),
							"fromRevision", realThis.getRevision(),
							"relationship", origRelType.getName(),
							"toType", thatObject.getTypeName(),
							"toName", thatObject.getName(),
							"toRevision", thatObject.getRevision() ));

					throw e;
			}

		} finally {
			// Resets the status, restores the cursor, closes realThis and disconnects on every
			// exit.
			this.message(
					MatrixMessageStringResource.getString(
											"Ready",
											this.getContext().getLocale() ));
			this.setCursor(
					oldCursor);
			realThis.close(
					this.getContext() );
			this.getContext().disconnect();
		}

		return r;
	}

	/**
	 * Refills the relationship combo from _relationshipTypes with this dialog's action listener
	 * detached, so the selection changes caused by adding and selecting items are not dispatched
	 * to it. The DropRelationship property selects a type when it names a known one, and the
	 * ConnectBar property decides visibility. With no types the combo is hidden and keeps its old
	 * items.
	 */
	protected void initDropRelationship() {

		this.unregisterActionListener(_relationshipComboBox);

		if (_relationshipTypes != null && _relationshipTypes.size() > 0) {

			// Cleared only when it has items, before the new list is added.
			if (_relationshipComboBox.getItemCount() > 0){
				_relationshipComboBox.removeAllItems();
			}

			RelationshipTypeItr rtitr = 
				new RelationshipTypeItr( _relationshipTypes );

			while ( rtitr.next() ) {

				RelationshipType rt = rtitr.obj();
				_relationshipComboBox.addItem( rt );
			}

			// A property naming an unknown type leaves the first added item selected.
			String prefName = new String("matrix.matrix.GeneralPreferences.DropRelationship.DropRelationship");
			if (this.getContext().getProperties().getProperty( prefName ) != null)
			{
				String drop_relationship = new String(
					this.getContext().getProperties().getProperty( prefName ) );

				if (_relationshipTypes.find( drop_relationship ) != null)
				{
					_relationshipComboBox.setSelectedItem(
						_relationshipTypes.find( drop_relationship ));
				}
			}

			// Shown when the ConnectBar property is missing or "true"; see showBar.
			if (this.showBar( "matrix.matrix.ToolbarPreferences.ConnectBar" )) {
				_relationshipComboBox.setVisible( true );
			} else {
				_relationshipComboBox.setVisible( false );
			}

		} else {
			_relationshipComboBox.setVisible( false );
		}

		// Reattached after every refill, including the hidden case.
		this.registerActionListener(_relationshipComboBox);

		return;
	}

	/**
	 * Returns the name set on the window in the constructor.
	 */
	public static String getIdentifier() {

		return _identifier;
	}

    /**
     * Fills Execute and Forms from the business type of the first object in the selection, and
     * only when exactly one gizmo is selected. If getBusinessObjects yields no element, as for a
     * selected relationship, both menus receive null. With other counts the menus keep the null
     * contents set by updateUI.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {

		// the execute and forms submenus are filled for a single selection only

		if (_selections == 1) {
			ProgramList progs = null;
			FormList forms = null;

			// getBusinessObjects takes the business objects out of the viewer's selection.
			BusinessObjectList list =
				this.getBusinessObjects(
						_objectViewer.getSelections() );

			BusinessObjectItr itr = new BusinessObjectItr(list);
			if (itr.next()) {
				progs = this.getPrograms(itr.obj().getBusinessType(getContext()));
				forms = this.getFormList(itr.obj().getBusinessType(getContext()), false, true, false);
			}

			this.initProgramsMenu(_executeMenu, progs);
			this.initFormsMenu(_formsMenu, forms);
		}

        return;
    }

	/**
	 * Applies a VisualsChangedEvent only when no role is active. If the changed visuals contain
	 * the active view by name, viewChanged redoes everything. Otherwise it notes whether the
	 * active tip, cue and filter changed, applies the changes, rebuilds the menus and changed
	 * active tool sets, handles a changed or removed active table, then reapplies the changes to
	 * the root and refreshes the viewer.
	 */
	public void visualsChanged (
			VisualsChangedEvent event) {

		// changes are only applied here when no role is active

		Role role = this.getVisuals().getRoles().getActive();

		if (role == null) {

			// if the active view itself was changed, re-apply the whole view

			boolean viewNulled = false;
			// viewNulled becomes true when the event carries a view with the active view's name.
			View thisView = this.getVisuals().getViews().getActive();
			View thatView = null;

			if (thisView != null) {
				thatView = event.getChangedVisuals().getViews().find(
					thisView.getName());
				if (thatView != null) {
					viewNulled = true;
				}
			}

			if (viewNulled) {
				this.viewChanged(
						thisView);
			} else {

				// first check what has changed about the active tips, cues and filters,

				boolean tipping = this.hasActiveTipChanged( event, this.getVisuals() );
				boolean cueing = this.hasActiveCueChanged( event, this.getVisuals() );
				boolean filtering = this.hasActiveFilterChanged( event, this.getVisuals() );

				boolean tableing = false;

				// Remembered before applyChanges so the removal of the active table can be noticed
				// afterwards.
				Table thisTable = this.getVisuals().getTables().getActive();

				this.getVisuals().applyChanges(event);

				// If the active view vanished in the changes, viewChanged(null) redoes everything;
				// only the view menu is rebuilt here and the other steps are skipped.
				if (thisView != null && this.getVisuals().getViews().getActive() == null) {
					this.viewChanged( null );
					this.initViewMenu( _viewMenu, this.getVisuals().getViews() );
				} else {
					this.initViewMenu( _tableMenu, this.getVisuals().getTables() );
					this.initViewMenu( _toolsMenu, this.getVisuals().getToolSets() );
					this.initViewMenu( _filterMenu, this.getVisuals().getFilters() );
					this.initViewMenu( _cueMenu, this.getVisuals().getCues() );
					this.initViewMenu( _tipMenu, this.getVisuals().getTips() );
					this.initViewMenu( _viewMenu, this.getVisuals().getViews() );
		
					// reopen the active toolsets that were changed
		
						ToolSetItr toolsItr = 
								new ToolSetItr(event.getChangedVisuals().getToolSets());
						// Each changed tool set that is active here is opened and closed again
						// within one connection; errors are ignored, and the finally block
						// disconnects and then calls toolsChanged.
						try {
							this.getContext().connect();
							while (toolsItr.next())
							{
								ToolSet changedToolSet = toolsItr.obj();
								ToolSet activeToolSet = this.getVisuals().getToolSets().find(changedToolSet.getName());
								if (activeToolSet != null)
								{
									if( activeToolSet.isActive()) {
										activeToolSet.open(
											this.getContext(), true );
										activeToolSet.close(
											this.getContext() );
									}
								}
							}
						} catch (MatrixException ex) {
						}
						finally
						{
							try
							{
								this.getContext().disconnect();
							} catch (MatrixException ex)
							{
							}
						this.toolsChanged();
					}
		
			
					// The active table counts as changed when the event holds a table with the
					// same name.
					if (thisTable != null) {
						Table thatTable = event.getChangedVisuals().getTables().find( thisTable.getName() );
						if (thatTable != null) {
							this.tableChanged();
						}
					}
		
					// always do this
		
					try {
						// One change is applied to the root: a single kind uses its own apply
						// call, any mix uses applyViewChange, and no change applies nothing.
						// Example: tips only gives applyTipChange; tips and cues give
						// applyViewChange.
						this.getContext().connect();
						if (_object != null) {
							BusinessObjectList errorList = new BusinessObjectList( 1 );
							errorList.addElement(_object);
		
							if (tipping && !cueing && !filtering) {
								this.getContext().applyTipChange(errorList, null, this.getVisuals());
							} else if (!tipping && cueing && !filtering) {
								this.getContext().applyCueChange(errorList, null, this.getVisuals());
							} else if (!tipping && !cueing && filtering) {
								this.getContext().applyFilterChange(errorList, null, this.getVisuals());
							} else if (tipping || cueing || filtering) {
								this.getContext().applyViewChange(errorList, null, this.getVisuals());
							}
						}
					} catch (MatrixException e) {
					}
					finally {
						try {
						this.getContext().disconnect();
					} catch (MatrixException e) {}
				}

					// A removed active table in details or paginator mode comes first:
					// tablesChanged falls back to indented and the tip, cue and filter refresh is
					// skipped.
					if (thisTable != null && this.getVisuals().getTables().getActive() == null
							&& (this.getViewerMode() == NavigatorDialog.viewDetails
								|| this.getViewerMode() == NavigatorDialog.viewPaginator)) {

						this.tablesChanged();

					} else if (tipping && !cueing && !filtering) {

						if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {

							BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;

							viewer.reTip();
			
						} else if (_objectViewer instanceof BusinessObjectIndentedViewer) {
			
							BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;

							viewer.reTip();
			
						} else {
							this.reload();
						}

					} else if (!tipping && cueing && !filtering) {

						if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {

							BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;

							viewer.reCue();
			
						} else if (_objectViewer instanceof BusinessObjectIndentedViewer) {
			
							BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;

							viewer.reCue();
			
						} else {
							this.reload();
						}

					} else if (!tipping && !cueing && filtering) {
				
						if( _objectViewer instanceof BusinessObjectIndentedTableViewer ) {
							BusinessObjectIndentedTableViewer viewer = (BusinessObjectIndentedTableViewer)_objectViewer;
							viewer.reFilter();
				
						} else if (_objectViewer instanceof BusinessObjectIndentedViewer) {
							BusinessObjectIndentedViewer viewer = (BusinessObjectIndentedViewer)_objectViewer;
							viewer.reFilter();
					
						} else {
							this.reload();
						}

					} else if (tipping || cueing || filtering) {
				
						this.reload();
					}
				}
			}
		}

		return;
	}

    /**
     * May return null after cleanup.
     */
    public Viewer getViewer()
    {
		return _objectViewer;
	}

	/**
	 * Patterns from the type chooser and the relationship pattern dialog go to the filter bar
	 * together with the context; any other dialog goes to the superclass.
	 */
	public void dialogDataAvailable(Window dialog)
	{
		if (dialog instanceof TypeChooserDialog) {
			_filterBar.setTypePattern(this.getContext(), 
				((TypeChooserDialog)dialog).getPattern());
		} else if (dialog instanceof RelationshipPatternDialog) {
			_filterBar.setRelationshipPattern(this.getContext(), 
				((RelationshipPatternDialog)dialog).getPattern());
		} else {
			super.dialogDataAvailable(dialog);
		}
    }

	/**
	 * Dispatches on the event id. Ids 0 to 2 reread the view-by properties; 5 to 7 and 26 reread
	 * the navigate properties, which rebuilds the viewer; 10 selects a drop relationship type; 22,
	 * 23 and 24 set the visibility of the program bar, the relationship combo and the role combo.
	 * Other ids change nothing.
	 */
	public void preferenceChanged (SessionPreferencesEvent event) {

		// The event's context carries the Preference whose value the cases below read: a String
		// for id 10 and a Boolean for the visibility ids.
		Preference preference = (Preference)event.getContext();

		switch (event.getID()) {

			case 0 : 
			case 1 : 
			case 2 : {

				this.initViewPreferences();
				break;
			}

			case 5 : 
			case 6 : 
			case 7 : 
			case 26 : {

				this.initNavigatePreferences();
				break;
			}

			case 10 : {

				String value = (String)preference.getValue();

				// A value naming no known type leaves the selection unchanged; _relationshipTypes
				// must be loaded for this lookup.
				if (_relationshipTypes.find( value ) != null) {
					_relationshipComboBox.setSelectedItem(
						_relationshipTypes.find( value ));
				}

				break;
			}

			case 22 : {

				Boolean show = (Boolean)preference.getValue();
				_programBar.setVisible( show.booleanValue() );

				break;
			}

			case 23 : {

				Boolean show = (Boolean)preference.getValue();
				_relationshipComboBox.setVisible( show.booleanValue() );

				break;
			}

			case 24 : {

				Boolean show = (Boolean)preference.getValue();
				_roleComboBox.setVisible( show.booleanValue() );

				break;
			}

			case 25 : {

				Boolean show = (Boolean)preference.getValue();

				break;
			}
		}

		return;
	}

	/**
	 * Replaces any paginator bar in the south of _panelTop with a new one for model, loads it and
	 * lays the dialog out again. The range mapper program comes from the applet only when it is an
	 * MxApplet; otherwise null is passed. model may be null, as viewerModeChanged passes without
	 * an active table.
	 */
	public void addPaginatorBar( PaginatorModel model ) {

		Program paginateRangeMapper = null;

		Applet applet = this.getContext().getApplet();
		if (applet instanceof MxApplet) {
			paginateRangeMapper = ((MxApplet)applet).getPaginateRangeMapper();	
		}

		// A bar still in the panel is removed before the replacement is added to the same place.
		if (_paginatorBar != null) {

			_panelTop.remove( _paginatorBar );
		}

		_paginatorBar = new PaginatorBar( this.getContext(), paginateRangeMapper, this, model );

		_panelTop.add("South", _paginatorBar);

		// Loaded only after it is in the panel.
		_paginatorBar.load();

		this.doLayout();

		return;
	}

	/**
	 * Removes the bar from the panel but keeps _paginatorBar, so getPaginatorBar still returns it;
	 * Container.remove does nothing for a component that is no longer a child.
	 */
	public void removePaginatorBar() {

		if (_paginatorBar != null) {

			_panelTop.remove( _paginatorBar );
		}

		this.doLayout();

		return;
	}

	/**
	 * Reads a toolbar visibility property. Missing properties or a missing value mean show;
	 * otherwise Boolean parsing applies, so only "true" in any letter case shows: "TRUE" shows,
	 * "yes" hides.
	 */
	public boolean showBar( String bar ) {

        Properties props = this.getContext().getProperties();
        if ( props != null ) {
            String value = props.getProperty( bar );
            if( value == null ) return true;

            Boolean show = new Boolean(value);
	        return show.booleanValue();
        }
        return true;
	}

	/**
	 * Applies the ViewBy properties in the order Icon, Name, Image, so if several are true the
	 * last one wins: Icon and Image both true ends in image mode 2. False or missing properties
	 * change nothing. getProperties must not return null here.
	 */
	protected void initViewPreferences() {

		Properties props = this.getContext().getProperties();
		Boolean value = null;

		if( props.getProperty( "matrix.matrix.ViewPreferences.ViewBy.Icon" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.ViewBy.Icon" ));
			if( value.booleanValue()) {
				this.setViewBy( _objectViewer, 1 );
				_iconMenuItem.setSelected( true );
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.ViewBy.Name" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.ViewBy.Name" ));
			if( value.booleanValue()) {
				this.setViewBy( _objectViewer, 3 );
				_nameMenuItem.setSelected( true );
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.ViewBy.Image" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.ViewBy.Image" ));
			if( value.booleanValue()) {
				this.setViewBy( _objectViewer, 2 );
				_imageMenuItem.setSelected( true );
			}
		}

		return;
	}

	/**
	 * Applies the NavigateBy properties in the order Star, Indented, Details, Paginator by calling
	 * viewerModeChanged for each one that is true, so with several true each rebuilds and loads a
	 * viewer in turn and the last one remains.
	 */
	protected void initNavigatePreferences() {

		Properties props = this.getContext().getProperties();
		Boolean value = null;

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Star" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Star" ));
			if( value.booleanValue()) {
				this.viewerModeChanged( NavigatorDialog.viewStar );
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Indented" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Indented" ));
			if( value.booleanValue()) {
				this.viewerModeChanged( NavigatorDialog.viewIndented );
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Details" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Details" ));
			if( value.booleanValue()) {
				this.viewerModeChanged( NavigatorDialog.viewDetails );
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Paginator" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Paginator" ));
			if( value.booleanValue()) {
				this.viewerModeChanged( NavigatorDialog.viewPaginator );
			}
		}

		return;
	}

	/**
	 * Chooses the starting viewer mode; the first true property wins. Star and Indented are
	 * checked first, Details and Paginator only when a table is active, and indented is the
	 * default. Example: Star false, Indented missing and no active table gives indented even if
	 * Details is true.
	 */
	protected int getNavigatePreference() {

		Properties props = this.getContext().getProperties();
		Boolean value = null;

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Star" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Star" ));
			if( value.booleanValue()) {
				return NavigatorDialog.viewStar;
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Indented" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Indented" ));
			if( value.booleanValue()) {
				return NavigatorDialog.viewIndented;
			}
		}

		// The active-table check comes after the star and indented checks, so those two never
		// depend on a table.
		if (this.getVisuals().getTables().getActive() == null) {
			return NavigatorDialog.viewIndented; // set to indented if no active table
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Details" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Details" ));
			if( value.booleanValue()) {
				return NavigatorDialog.viewDetails;
			}
		}

		if( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Paginator" ) != null ) {
			value = new Boolean( props.getProperty( "matrix.matrix.ViewPreferences.NavigateBy.Paginator" ));
			if( value.booleanValue()) {
				return NavigatorDialog.viewPaginator;
			}
		}

		return NavigatorDialog.viewIndented; // default to indented
	}

    /**
     * Tears the dialog down: destructs and empties the viewer, empties the popup, bars, menu bar
     * and enablement Vectors, drops the references, removes the preference listener, requests
     * garbage collection and calls super.cleanup last. Handlers that reach _objectViewer or the
     * Vectors afterwards find null.
     */
    public void cleanup() {

		// The viewer is cast to Destructable before removeAll.
		if (_objectViewer != null) {
        	((Destructable)_objectViewer).destruct();
			_objectViewer.removeAll();
		}
		_objectViewer = null;

		if( _popupMenu != null ) {
			_popupMenu.removeAll();
		}
		_popupMenu = null;

		if (_programBar != null) {
			_programBar.removeAll();
		}
		_programBar = null;

		if (_filterBar != null) {
			_filterBar.removeAll();
		}
		_filterBar = null;

		if (this.getJMenuBar() != null) {
			this.getJMenuBar().removeAll();
		}

		this.setJMenuBar( null );

		_panel = null;

		_programBar = null;
		_roleComboBox = null;
		_relationshipComboBox = null;
		_iconMenuItem = null;
		_imageMenuItem = null;
		_nameMenuItem = null;

		_tipMenuItem = null;
		_titleMenuItem = null;

		_starMenuItem = null;
		_indentedMenuItem = null;
		_detailsMenuItem = null;
		_paginatorMenuItem = null;

		_starButton = null;
		_indentedButton = null;
		_detailsButton = null;
		_paginatorButton = null;

		_toolsetMenu = null;
		_executeMenu = null;
		_formsMenu = null;

		_roleMenu = null;
		_viewMenu = null;
		_filterMenu = null;
		_cueMenu = null;
		_tipMenu = null;
		_tableMenu = null;
		_toolsMenu = null;

		_typePattern = null;
	 	_relationshipPattern = null;
		_fromFilter = true;
		_toFilter = true;
		_object = null;
		_thereback = null;
		if (_relationshipTypes != null) {
			_relationshipTypes.removeAllElements();
		}
		_relationshipTypes = null;

		if(_uiAnySelections != null) {
			_uiAnySelections.removeAllElements();
		}
		_uiAnySelections = null;

		if(_uiContextSet != null) {
			_uiContextSet.removeAllElements();
		}
		_uiContextSet = null;

		if(_uiAlreadyThere != null) {
			_uiAlreadyThere.removeAllElements();
		}
		_uiAlreadyThere = null;

		if(_uiOnlyOneBusinessObjectSelected != null ) {
			_uiOnlyOneBusinessObjectSelected.removeAllElements();
		}
		_uiOnlyOneBusinessObjectSelected = null;

		if(_uiAnyBusinessObjectsSelected != null ) {
			_uiAnyBusinessObjectsSelected.removeAllElements();
		}
		_uiAnyBusinessObjectsSelected = null;

		if(_uiAnyRelationshipsSelected != null ) {
			_uiAnyRelationshipsSelected.removeAllElements();
		}
		_uiAnyRelationshipsSelected = null;

		if(_uiOnlyOneBusinessObjectSelectedTools != null ) {
			_uiOnlyOneBusinessObjectSelectedTools.removeAllElements();
		}
		_uiOnlyOneBusinessObjectSelectedTools = null;

		if(_uiOnlyOneBusinessObjectSelectedProgramBar != null ) {
			_uiOnlyOneBusinessObjectSelectedProgramBar.removeAllElements();
		}
		_uiOnlyOneBusinessObjectSelectedProgramBar = null;

		if(_uiTableSelected != null ) {
			_uiTableSelected.removeAllElements();
		}
		_uiTableSelected = null;

		if(_uiDetailsAndPaginate != null ) {
			_uiDetailsAndPaginate.removeAllElements();
		}
		_uiDetailsAndPaginate = null;

		// Stops preferenceChanged from being called after teardown.
		this.getContext().getPreferenceSupport().removePreferenceListener( this );

		// Only a request to the JVM; super.cleanup runs after it.
		System.gc();
		super.cleanup();
    }
	
	/**
	 * Valid only in paginator mode, since the viewer is cast to PaginatorViewer.
	 */
	protected void doPaginate() {
		
		((PaginatorViewer)_objectViewer).doPaginate();
	}

	/**
	 * May return a bar that removePaginatorBar has already taken out of the panel.
	 */
	public PaginatorBar getPaginatorBar() {
		return _paginatorBar;
	}
	
	/**
	 * Returns the current root, which goThere, goBack and instanceChanged may have replaced since
	 * construction.
	 */
	public BusinessObject getBusinessObject(){
		return _object;
	}	
	
}

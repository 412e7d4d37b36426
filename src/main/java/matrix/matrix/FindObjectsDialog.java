/*
 * Shows a three-tab search form whose fields are read into a Finder and written back from one, and
 * keeps a browsable history of finders in the FinderList passed to the constructor. Apply, or
 * entering the dialog, builds a Finder from the field text, appends it to that list and points
 * _finderIndex at it. Previous and Next move the index through the list and reload the fields, and
 * updateUI enables or disables the matching menu items and toolbar buttons. Chooser buttons open
 * helper dialogs, reusing one that is already registered, and their results come back through
 * dialogDataAvailable to fill a single field. The replace and append radio buttons and the
 * type-expand box are static, so their state carries over to later instances.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import matrix.common.CommonDialog;
import matrix.common.Finder;
import matrix.common.FinderList;
import matrix.common.FormatChooserDialog;
import matrix.common.LatticeChooserDialog;
import matrix.common.TypeChooserDialog;
import matrix.common.UserChooserDialog;
import matrix.common.WherePatternDialog;
import matrix.db.Context;
import matrix.db.Query;
import matrix.db.Vault;
import matrix.resource.EmptyGIFResource;
import matrix.resource.EraserGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.HandLeftGIFResource;
import matrix.resource.HandRightGIFResource;
import matrix.resource.LatticeGIFResource;
import matrix.resource.OpenGIFResource;
import matrix.resource.PersonGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;
import matrix.vui.JMenuPlus;

public class FindObjectsDialog extends CommonDialog {

	/**
	 * Set as this window's name and returned by getIdentifier.
	 */
	static final String _identifier = "matrix.matrix.FindObjectsDialog"; 
	
	/**
	 * Form fields that buildFinder reads, setPattern and clear write, and the chooser dialogs
	 * fill.
	 */
	private JTextField _vaultField;
	private JTextField _typeField;
	private JTextField _nameField;
	private JTextField _revisionField;
	private JTextField _ownerField;
	private JTextArea _whereField;
	private JTextField _limitField;

	private JButton _findButton;
	private JButton _applyButton;

	/**
	 * Static and built only by the first instance; later dialogs add the same components to their
	 * own panels, so whatever they hold stays from the previous dialog.
	 */
	private static JCheckBox _typeExpand;
	private static JRadioButton _replaceBox;
	private static JRadioButton _appendBox;
	
	private JTextField _searchField;
	private JTextField _formatField;

	/**
	 * The finder most recently built by Apply or enter, or loaded by history navigation; getFinder
	 * returns it.
	 */
	private Finder _finder;
	/**
	 * The caller's history list. This dialog appends to it and reads from it but never removes
	 * entries.
	 */
	private FinderList _finders;
	/**
	 * Position in _finders shown in the form. It is -1 when the list is empty at construction, and
	 * otherwise between 0 and size - 1 after setPattern(int).
	 */
	private int _finderIndex;
	
	/**
	 * Every control that steps forward or back in the history, toolbar button and menu item alike,
	 * so updateUI can enable or disable each pair together.
	 */
	private Vector _uiNextQuery = new Vector(); 
	private Vector _uiPreviousQuery = new Vector();	

	/**
	 * Builds the toolbar, the menu and the three tabs, shows the window, and then loads the newest
	 * finder from the list. A null list throws IllegalArgumentException after the superclass
	 * constructor has already run.
	 */
	public FindObjectsDialog(Context context, DialogClient dialogClient, FinderList finders)
	throws IllegalArgumentException {

		super(context, dialogClient);
				
		setName(_identifier);

		if (finders == null) {
			throw new IllegalArgumentException(getClass().toString() + " null FinderList in constructor");
		}
		
		_finders = finders;
		
		setTitle(MatrixDialogStringResource.getString("FindObjectsDialog", getContext().getLocale()));
		
		// The toolbar is built before the menu, so each navigation vector holds the toolbar button
		// first and the menu item second.
		JToolBar toolbar = initToolbar();
		setJMenuBar(initMenu());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("North", toolbar);
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		getContentPane().add("Center", tabbedPane);
		GridBagLayout gbObjects = new GridBagLayout();
		JPanel panelObjectsTab = new JPanel();
		panelObjectsTab.setLayout(new BorderLayout());
		tabbedPane.add(
			MatrixDialogStringResource.getString("ObjectsTab", getContext().getLocale()), 
			panelObjectsTab
		);
		JPanel panelObjects = new JPanel();
		panelObjects.setLayout(gbObjects);	
		// The grid sits at North with an empty label in Center, so extra height goes to the filler
		// and the rows stay packed at the top of the tab.
		panelObjectsTab.add("North", panelObjects);	
		panelObjectsTab.add("Center", new JLabel());	
		GridBagConstraints gbcObjects = new GridBagConstraints();		
		gbcObjects.insets = new Insets(2,2,2,2);
		gbcObjects.anchor = GridBagConstraints.NORTHWEST;
		JLabel label = new JLabel(MatrixDialogStringResource.getString("TypeLabel", getContext().getLocale()));
		// Each row follows one pattern: the label takes one cell, the field takes RELATIVE width
		// so it is next to last and, with weightx 1.0, absorbs extra width, and a chooser button
		// or empty label takes REMAINDER to end the row. setConstraints copies the constraints, so
		// resetting weightx and fill afterwards affects only later components.
		gbcObjects.gridwidth = 1;
		gbObjects.setConstraints(label, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);
		_typeField = new JTextField();
		registerKeyListener(_typeField);
		gbcObjects.weightx = 1.0;
		gbcObjects.fill = GridBagConstraints.HORIZONTAL;
		gbObjects.setConstraints(_typeField, gbcObjects);
		gbcObjects.weightx = 0.0;
		gbcObjects.fill = GridBagConstraints.NONE;			
		panelObjects.add(_typeField);
		JButton imageButton = new JButton(ImageCache.getImageIcon(new TypeGIFResource()));
		registerActionListener(imageButton);
		registerKeyListener(imageButton);
		imageButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseType", getContext().getLocale()));
		imageButton.setName("ChooseType");
		gbcObjects.gridwidth = GridBagConstraints.REMAINDER;
		gbObjects.setConstraints(imageButton, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(imageButton);	
		label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
		gbcObjects.gridwidth = 1;
		gbObjects.setConstraints(label, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);
		_nameField = new JTextField();
		registerKeyListener(_nameField);
		gbcObjects.weightx = 1.0;
		gbcObjects.fill = GridBagConstraints.HORIZONTAL;
		gbObjects.setConstraints(_nameField, gbcObjects);
		gbcObjects.weightx = 0.0;
		gbcObjects.fill = GridBagConstraints.NONE;
		panelObjects.add(_nameField);		
		// Empty label that ends the Name row, which has no chooser button.
		label = new JLabel();
		gbcObjects.gridwidth = GridBagConstraints.REMAINDER;
		gbObjects.setConstraints(label, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);		
		label = new JLabel(MatrixDialogStringResource.getString("RevisionLabel", getContext().getLocale()));
		gbcObjects.gridwidth = 1;
		gbObjects.setConstraints(label, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);	
		_revisionField = new JTextField();
		registerKeyListener(_revisionField);
		gbcObjects.weightx = 1.0;
		gbcObjects.fill = GridBagConstraints.HORIZONTAL;
		gbObjects.setConstraints(_revisionField, gbcObjects);
		gbcObjects.weightx = 0.0;
		gbcObjects.fill = GridBagConstraints.NONE;
		panelObjects.add(_revisionField);
		// Empty label that ends the Revision row, which has no chooser button.
		label = new JLabel();
		gbcObjects.gridwidth = GridBagConstraints.REMAINDER;
		gbObjects.setConstraints(label, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);		
		label = new JLabel(MatrixDialogStringResource.getString("Owner", getContext().getLocale()));
		gbcObjects.gridwidth = 1;
		gbObjects.setConstraints(label,gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);		
		_ownerField = new JTextField();
		registerKeyListener(_ownerField);
		gbcObjects.weightx = 1.0;
		gbcObjects.fill = GridBagConstraints.HORIZONTAL;
		gbObjects.setConstraints(_ownerField, gbcObjects);
		gbcObjects.weightx = 0.0;
		gbcObjects.fill = GridBagConstraints.NONE;			
		panelObjects.add(_ownerField);
		imageButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
		registerKeyListener(imageButton);
		registerActionListener(imageButton);
		imageButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseOwner", getContext().getLocale()));
		imageButton.setName("ChooseUser");
		gbcObjects.gridwidth = GridBagConstraints.REMAINDER;
		gbObjects.setConstraints(imageButton, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(imageButton);	
		label = new JLabel(MatrixDialogStringResource.getString("Vault", getContext().getLocale()));
		// Fill is already NONE at this point, so this reset has no effect on the layout.
		gbcObjects.fill = GridBagConstraints.NONE;
		gbcObjects.gridwidth = 1;
		gbObjects.setConstraints(label, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(label);		
		_vaultField = new JTextField();
		registerKeyListener(_vaultField);
		gbcObjects.weightx = 1.0;
		gbcObjects.fill = GridBagConstraints.HORIZONTAL;
		gbObjects.setConstraints(_vaultField, gbcObjects);
		gbcObjects.weightx = 0.0;
		gbcObjects.fill = GridBagConstraints.NONE;			
		panelObjects.add(_vaultField);
		imageButton = new JButton(ImageCache.getImageIcon(new LatticeGIFResource()));
		registerActionListener(imageButton);
		registerKeyListener(imageButton);
		imageButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseVault", getContext().getLocale()));
		imageButton.setName("ChooseVault");
		gbcObjects.gridwidth = GridBagConstraints.REMAINDER;
		gbObjects.setConstraints(imageButton, gbcObjects);
		gbcObjects.gridwidth = GridBagConstraints.RELATIVE;
		panelObjects.add(imageButton);	
		
		JPanel panelFilesTab = new JPanel();
		panelFilesTab.setLayout(new BorderLayout());
		tabbedPane.add(
			MatrixDialogStringResource.getString("FilesTab", getContext().getLocale()),
			panelFilesTab
		);
		GridBagLayout gbFiles = new GridBagLayout();
		JPanel panelFiles = new JPanel();
		panelFiles.setLayout(gbFiles);
		panelFilesTab.add("North", panelFiles);
		panelFilesTab.add("Center", new JLabel());		
		GridBagConstraints gbcFiles = new GridBagConstraints();		
		gbcFiles.insets = new Insets(2,2,2,2);
		gbcFiles.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(MatrixDialogStringResource.getString("SearchLabel", getContext().getLocale()));
		gbcFiles.gridwidth = 1;
		gbFiles.setConstraints(label, gbcFiles);
		gbcFiles.gridwidth = GridBagConstraints.RELATIVE;
		panelFiles.add(label);
		_searchField = new JTextField();
		registerKeyListener(_searchField);
		gbcFiles.weightx = 1.0; 
		gbcFiles.fill = GridBagConstraints.HORIZONTAL;
		gbFiles.setConstraints(_searchField, gbcFiles);
		gbcFiles.weightx = 0.0; 
		gbcFiles.fill = GridBagConstraints.NONE;
		panelFiles.add(_searchField);
		label = new JLabel();
		gbcFiles.gridwidth = GridBagConstraints.REMAINDER;
		gbFiles.setConstraints(label, gbcFiles);
		gbcFiles.gridwidth = GridBagConstraints.RELATIVE;
		panelFiles.add(label);		
		label = new JLabel(MatrixDialogStringResource.getString("FormatLabel", getContext().getLocale()));
		gbcFiles.gridwidth = 1;
		gbFiles.setConstraints(label, gbcFiles);
		gbcFiles.gridwidth = GridBagConstraints.RELATIVE;
		panelFiles.add(label);
		_formatField = new JTextField();
		registerKeyListener(_formatField);
		gbcFiles.weightx = 1.0; 
		gbcFiles.fill = GridBagConstraints.HORIZONTAL;
		gbFiles.setConstraints(_formatField, gbcFiles);
		gbcFiles.weightx = 0.0; 
		gbcFiles.fill = GridBagConstraints.NONE;
		panelFiles.add(_formatField);
		// Unlike the other chooser buttons, the format button gets no tooltip.
		imageButton = new JButton(ImageCache.getImageIcon(new FormatGIFResource()));
		registerActionListener(imageButton);
		registerKeyListener(imageButton);
		imageButton.setName("ChooseFormat");
		gbcFiles.gridwidth = GridBagConstraints.REMAINDER;
		gbFiles.setConstraints(imageButton, gbcFiles);
		gbcFiles.gridwidth = GridBagConstraints.RELATIVE;
		panelFiles.add(imageButton);			

		JPanel panelAdvanced = new JPanel();		
		tabbedPane.add(
			MatrixDialogStringResource.getString("AdvancedTab", getContext().getLocale()), 
			panelAdvanced
		);		
		GridBagLayout gbAdvanced = new GridBagLayout();
		panelAdvanced.setLayout(gbAdvanced);
		GridBagConstraints gbcAdvanced = new GridBagConstraints();
		gbcAdvanced.insets = new Insets(2,2,2,2);
		gbcAdvanced.anchor = GridBagConstraints.NORTHWEST;		
		label = new JLabel(MatrixDialogStringResource.getString("WhereLabel", getContext().getLocale()));
		gbcAdvanced.gridwidth = 1;
		gbAdvanced.setConstraints(label, gbcAdvanced);
		gbcAdvanced.gridwidth = GridBagConstraints.RELATIVE;
		panelAdvanced.add(label);	
		_whereField = new JTextArea();
		registerKeyListener(_whereField);
		_whereField.setLineWrap(true);
		JScrollPane wherePane = new JScrollPane(_whereField,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
		);	
		// The where area is the only component with vertical weight, so it takes all extra height
		// in the Advanced tab and scrolls vertically, while line wrap keeps horizontal scrolling
		// off.
		gbcAdvanced.weightx = 1.0; 
		gbcAdvanced.weighty = 1.0;
		gbcAdvanced.fill = GridBagConstraints.BOTH;
		gbAdvanced.setConstraints(wherePane, gbcAdvanced);
		gbcAdvanced.weightx = 0.0; 
		gbcAdvanced.weighty = 0.0;
		gbcAdvanced.fill = GridBagConstraints.NONE;
		panelAdvanced.add(wherePane);
		JButton button = new JButton(MatrixDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
		registerActionListener(button);
		registerKeyListener(button);
		button.setName("BuildWherePattern");
		gbcAdvanced.gridwidth = GridBagConstraints.REMAINDER;
		gbAdvanced.setConstraints(button, gbcAdvanced);
		gbcAdvanced.gridwidth = GridBagConstraints.RELATIVE;
		panelAdvanced.add(button);	
		label = new JLabel(MatrixDialogStringResource.getString("LimitLabel", getContext().getLocale()));
		gbcAdvanced.gridwidth = 1;
		gbAdvanced.setConstraints(label, gbcAdvanced);
		gbcAdvanced.gridwidth = GridBagConstraints.RELATIVE;
		panelAdvanced.add(label);	
		_limitField = new JTextField();
		registerKeyListener(_limitField);
		gbcAdvanced.weightx = 1.0; 
		gbcAdvanced.fill = GridBagConstraints.HORIZONTAL;
		gbAdvanced.setConstraints(_limitField, gbcAdvanced);
		gbcAdvanced.weightx = 0.0; 
		gbcAdvanced.fill = GridBagConstraints.NONE;
		panelAdvanced.add(_limitField);
		label = new JLabel();
		gbcAdvanced.gridwidth = GridBagConstraints.REMAINDER;
		gbAdvanced.setConstraints(label, gbcAdvanced);
		gbcAdvanced.gridwidth = GridBagConstraints.RELATIVE;
		panelAdvanced.add(label);
			
		// Created only once across all instances. Its selection is overwritten later in the
		// constructor, either by clear or by setPattern(Finder).
		if (_typeExpand == null) {
			_typeExpand = new JCheckBox(MatrixDialogStringResource.getString("ExpandToggleButton", getContext().getLocale())); 
		}
		registerKeyListener(_typeExpand);
		gbcAdvanced.gridwidth = GridBagConstraints.REMAINDER;
		gbAdvanced.setConstraints(_typeExpand, gbcAdvanced);
		gbcAdvanced.gridwidth = GridBagConstraints.RELATIVE;
		panelAdvanced.add(_typeExpand);
		JPanel panelBottom = new JPanel();
		panelBottom.setLayout(new BorderLayout());
		getContentPane().add("South",panelBottom);
		JPanel panelRadio = new JPanel();
		panelBottom.add("North",panelRadio);
		GridBagLayout gbRadio = new GridBagLayout();
		panelRadio.setLayout(gbRadio);
		GridBagConstraints gbcRadio = new GridBagConstraints();
		gbcRadio.insets = new Insets(2,2,2,2);
		gbcRadio.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel();
		gbcRadio.fill = GridBagConstraints.HORIZONTAL;
		gbcRadio.weightx = 1.0;
		gbRadio.setConstraints(label, gbcRadio);
		gbcRadio.fill = GridBagConstraints.NONE;
		gbcRadio.weightx = 0.0;
		panelRadio.add(label);
		// A new ButtonGroup is made for each instance, while the radio buttons are static. Replace
		// starts selected only on first creation, and nothing in this class resets the choice, so
		// later dialogs keep the last one made.
		ButtonGroup group = new ButtonGroup();
		if (_replaceBox == null) {
			_replaceBox = new JRadioButton(MatrixDialogStringResource.getString("ReplaceObjects", getContext().getLocale()), true); 
		}
		registerKeyListener(_replaceBox);
		group.add(_replaceBox);
		gbRadio.setConstraints(_replaceBox, gbcRadio);
		panelRadio.add(_replaceBox);
		if (_appendBox == null) {
			_appendBox = new JRadioButton(MatrixDialogStringResource.getString("AppendObjects", getContext().getLocale()), false);
		}
		registerKeyListener(_appendBox);
		group.add(_appendBox);		
		gbcRadio.gridwidth = GridBagConstraints.REMAINDER;
		gbRadio.setConstraints(_appendBox, gbcRadio);
		panelRadio.add(_appendBox);
		JPanel panelButtons = new JPanel();
		panelBottom.add("South",panelButtons);
		GridBagLayout gbButtons = new GridBagLayout();
		panelButtons.setLayout(gbButtons);
		GridBagConstraints gbcButtons = new GridBagConstraints();
		gbcButtons.insets = new Insets(2,2,2,2);
		gbcButtons.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel();
		gbcButtons.fill = GridBagConstraints.HORIZONTAL;
		gbcButtons.weightx = 1.0;
		gbButtons.setConstraints(label, gbcButtons);
		gbcButtons.fill = GridBagConstraints.NONE;
		gbcButtons.weightx = 0.0;
		panelButtons.add(label);	
		// _okButton and _cancelButton are given no name, so actionPerformed passes their events to
		// the inherited handler.
		_okButton = new JButton(MatrixDialogStringResource.getString("FindButton", getContext().getLocale()));
		registerActionListener(_okButton);
		registerKeyListener(_okButton);
		gbButtons.setConstraints(_okButton, gbcButtons);
		panelButtons.add(_okButton);
		button = new JButton(MatrixDialogStringResource.getString("ApplyButton", getContext().getLocale()));
		registerActionListener(button);
		registerKeyListener(button);
		// The Apply button records a finder and reports data through dataAvailable without calling
		// enter.
		button.setName("ApplyFind");
		gbButtons.setConstraints(button, gbcButtons);
		panelButtons.add(button);
		_cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
		registerActionListener(_cancelButton);
		registerKeyListener(_cancelButton);
		gbButtons.setConstraints(_cancelButton, gbcButtons);
		panelButtons.add(_cancelButton);
	
		// pack lays out the components, then setSize fixes the window at 400 by 350 whatever size
		// was packed. The window is made visible before the fields are filled.
		pack();
		setSize(400,350);
		doLayout();
		setVisible(true);
		
		// Passing the list size, one past the last index, makes setPattern clamp to the newest
		// finder. With a list of 3, index 3 becomes 2. With an empty list the index becomes -1 and
		// the fields are cleared.
		setPattern(_finders.size());		
		updateUI();
		
		// The vault field gets the first focus, although it is the last row in the Objects tab.
		_vaultField.requestFocus();
	}
	
	/**
	 * Dispatches on the source component's name. Toolbar buttons and menu items share names, so
	 * each branch serves both, and any unnamed or unmatched source goes to the superclass.
	 */
	public void actionPerformed(ActionEvent event) {
		String eventSource = null;
		if (event.getSource() instanceof Component) {
			eventSource = ((Component)event.getSource()).getName();
		}
		if (eventSource != null) {
			if (eventSource.equals("ChooseType")) {
				showTypeChooserDialog();
			} else if (eventSource.equals("ChooseVault")) {
				showVaultChooserDialog();
			} else if (eventSource.equals("ChooseUser")) {
				showUserChooserDialog();
			} else if (eventSource.equals("ChooseFormat")) {
				showFormatChooserDialog();
			} else if (eventSource.equals("BuildWherePattern")) {
				showWherePatternDialog();
			} else if (eventSource.equals("ApplyFind")) {
				_finder = buildFinder();
				_finders.addElement(_finder);
				_finderIndex = _finders.size() - 1;
				dataAvailable(this);
			} else if (eventSource.equals("NewQuery")) {
				clear();
			} else if (eventSource.equals("OpenQuery")) {
				showOpenQueryDialog();
			} else if (eventSource.equals("SaveQuery")) {
				showSaveQueryDialog();
			} else if (eventSource.equals("DeleteQuery")) {
				showDeleteQueryDialog();
			} else if (eventSource.equals("PreviousQuery")) {
				// setPattern(int) clamps the step, so Previous at index 0 just reloads the first
				// finder.
				setPattern(_finderIndex - 1);
			} else if (eventSource.equals("NextQuery")) {
				setPattern(_finderIndex + 1);
			} else {
				super.actionPerformed(event);
			}
		} else {
			super.actionPerformed(event);
		}
	}
	
	/**
	 * Builds the Query menu. Back and Forward are added to the navigation vectors so updateUI can
	 * enable or disable them together with the toolbar arrows.
	 */
	private JMenuBar initMenu() {
		JMenuBar mb = new JMenuBar();		
		Icon emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource());
		JMenu menu = new JMenuPlus(MatrixMenuStringResource.getString("QueryMenu", getContext().getLocale()));
		mb.add(menu);
		JMenuItem menuItem;

		menu.add(
			menuItem = new JMenuItem(
				MatrixMenuStringResource.getString("QueryNewMenuButton", getContext().getLocale())
			)
		);
		menuItem.setIcon(ImageCache.getImageIcon(new EraserGIFResource()));
		registerActionListener(menuItem);
		menuItem.setName("NewQuery");
		
		menu.add(
			menuItem = new JMenuItem(
				MatrixMenuStringResource.getString("QueryOpenMenuButton", getContext().getLocale())
			)
		);
		menuItem.setIcon(ImageCache.getImageIcon(new OpenGIFResource()));
		registerActionListener(menuItem);
		menuItem.setName("OpenQuery");
		menu.add(
			menuItem = new JMenuItem(
				MatrixMenuStringResource.getString("QuerySaveAsMenuButton", getContext().getLocale())
			)
		);
		// Save and Delete use the empty icon, which keeps their text lined up with the items that
		// do have icons.
		menuItem.setIcon(emptyIcon);
		registerActionListener(menuItem);
		menuItem.setName("SaveQuery");
		menu.add(
			menuItem = new JMenuItem(
				MatrixMenuStringResource.getString("QueryDeleteMenuButton", getContext().getLocale())
			)
		);
		menuItem.setIcon(emptyIcon);
		registerActionListener(menuItem);
		menuItem.setName("DeleteQuery");
		menu.addSeparator();
		menu.add(
			menuItem = new JMenuItem(
				MatrixMenuStringResource.getString("QueryBackMenuButton", getContext().getLocale())
			)
		);
		menuItem.setIcon(ImageCache.getImageIcon(new HandLeftGIFResource()));
		registerActionListener(menuItem);
		menuItem.setName("PreviousQuery");
		_uiPreviousQuery.addElement(menuItem);
		menu.add(
			menuItem = new JMenuItem(
				MatrixMenuStringResource.getString("QueryForwardMenuButton", getContext().getLocale())
			)
		);
		menuItem.setIcon(ImageCache.getImageIcon(new HandRightGIFResource()));
		registerActionListener(menuItem);
		menuItem.setName("NextQuery");
		_uiNextQuery.addElement(menuItem);
		return mb;
	}
	
	/**
	 * Fixed toolbar with Open, Clear, Back and Forward. Its buttons reuse the menu item names, so
	 * actionPerformed needs no separate branches, and it has no save or delete buttons.
	 */
	private JToolBar initToolbar() {
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		toolbar.setBorder(null);
		Insets insets = new Insets(0, 0, 0, 0);
		JButton button = new JButton(ImageCache.getImageIcon(new OpenGIFResource()));
		button.setMargin(insets);
		registerActionListener(button);
		button.setToolTipText(MatrixTooltipStringResource.getString("OpenQuery", getContext().getLocale()));
		button.setName("OpenQuery");
		toolbar.add(button); 
		button = new JButton(ImageCache.getImageIcon(new EraserGIFResource()));
		button.setMargin(insets);
		registerActionListener(button);
		button.setToolTipText(MatrixTooltipStringResource.getString("ClearQuery", getContext().getLocale()));
		button.setName("NewQuery");
		toolbar.add(button);
		toolbar.addSeparator();
		button = new JButton(ImageCache.getImageIcon(new HandLeftGIFResource()));
		button.setMargin(insets);
		registerActionListener(button);
		button.setToolTipText(MatrixTooltipStringResource.getString("PreviousQuery", getContext().getLocale()));
		button.setName("PreviousQuery");
		_uiPreviousQuery.addElement(button);
		toolbar.add(button);
		button = new JButton(ImageCache.getImageIcon(new HandRightGIFResource()));	
		button.setMargin(insets);
		registerActionListener(button);
		button.setToolTipText(MatrixTooltipStringResource.getString("NextQuery", getContext().getLocale())); 
		button.setName("NextQuery");
		_uiNextQuery.addElement(button);
		toolbar.add(button);
		return toolbar;
	}
	
	/**
	 * Receives results from helper dialogs. Each chooser's getPattern replaces, rather than
	 * appends to, the single field it serves, and an opened query reloads the whole form through
	 * setPattern.
	 */
	public void dialogDataAvailable(Window dialog) {
		if (dialog instanceof WherePatternDialog) {
			_whereField.setText(((WherePatternDialog)dialog).getPattern());
		} else if (dialog instanceof UserChooserDialog) {
			_ownerField.setText(((UserChooserDialog)dialog).getPattern());
		} else if (dialog instanceof TypeChooserDialog) {
			_typeField.setText(((TypeChooserDialog)dialog).getPattern());
		} else if (dialog instanceof LatticeChooserDialog) {
			_vaultField.setText(((LatticeChooserDialog)dialog).getPattern());
		} else if (dialog instanceof FormatChooserDialog) {
			_formatField.setText(((FormatChooserDialog)dialog).getPattern());
		} else if (dialog instanceof OpenQueryDialog) {
			setPattern(((OpenQueryDialog)dialog).getFinder());
		} else {
			super.dialogDataAvailable(dialog);
		}
	}
	
	/**
	 * Reads every field into a new Finder without changing _finders or _finderIndex. Text fields
	 * are trimmed, so " abc " is stored as "abc", and the type-expand flag comes from the static
	 * checkbox.
	 */
	private Finder buildFinder() {
		Finder finder = new Finder();
		finder.setBusinessObjectType(_typeField.getText().trim());
		finder.setBusinessObjectName(_nameField.getText().trim());
		finder.setBusinessObjectRevision(_revisionField.getText().trim());
		finder.setOwnerPattern(_ownerField.getText().trim());
		finder.setVaultPattern(_vaultField.getText().trim());
		finder.setWhereExpression(_whereField.getText().trim());
		finder.setExpandType(_typeExpand.isSelected());
		finder.setSearchText(_searchField.getText().trim());
		finder.setSearchFormat(_formatField.getText().trim());
		
		try {
			// Values outside the short range are held at its nearest bound, so 40000 is stored as
			// 32767. The text is not trimmed, so " 5" fails to parse and becomes 0, the same as
			// empty or non-numeric text.
			int limit = Integer.parseInt(_limitField.getText());
			finder.setObjectLimit((short)Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, limit)));
		} catch (java.lang.NumberFormatException e) {
			finder.setObjectLimit((short)0);
		}
		
		return finder;
	}
	
	/**
	 * Returns null until Apply, enter or history navigation has set a finder.
	 */
	public Finder getFinder() {
		return _finder;
	}
	
	/**
	 * Reads the static replace button, so the answer reflects the last choice made in any
	 * instance.
	 */
	public boolean getReplace() {
		return _replaceBox.isSelected();
	}
		
	/**
	 * Records the current form as the newest history entry before handing control to the inherited
	 * enter.
	 */
	public void enter() {
		
		_finder = buildFinder();
		_finders.addElement(_finder);
		_finderIndex = _finders.size() - 1;
		
		super.enter();
	}
	
	/**
	 * Resets the form to "*" in the pattern fields and to blank in where, search and limit, and
	 * checks type expand. It leaves _finderIndex and the history untouched. The blank limit reads
	 * back as 0 in buildFinder.
	 */
	private void clear() {
		_typeField.setText("*");
		_nameField.setText("*");
		_revisionField.setText("*");
		_ownerField.setText("*");
		_vaultField.setText("*");
		_whereField.setText("");
		_typeExpand.setSelected(true);
		_limitField.setText("");
		_searchField.setText("");
		_formatField.setText("*");
	}
	
	/**
	 * Copies every attribute of the given finder into the fields. It does not change _finder,
	 * _finderIndex or the history.
	 */
	private void setPattern(Finder finder) {
		_typeField.setText(finder.getBusinessObjectType());
		_nameField.setText(finder.getBusinessObjectName());
		_revisionField.setText(finder.getBusinessObjectRevision());
		_ownerField.setText(finder.getOwnerPattern());
		_vaultField.setText(finder.getVaultPattern());
		_whereField.setText(finder.getWhereExpression());
		_typeExpand.setSelected(finder.getExpandType());
		_searchField.setText(finder.getSearchText());
		_formatField.setText(finder.getSearchFormat());
		
		// A limit of 0 or below shows as an empty field, which buildFinder reads back as 0, so -5
		// becomes 0 after one round trip. A limit of 25 shows as "25".
		short limit = finder.getObjectLimit();
		if (limit <= 0) {
			_limitField.setText("");
		} else {
			_limitField.setText(Integer.toString(limit));
		}
	}	

	/**
	 * Clamps the requested index, loads that entry or clears the form, then refreshes the
	 * navigation controls. With 3 entries, 5 becomes 2 and -1 becomes 0. With none, any index of 0
	 * or more leaves -1 and a negative one leaves 0.
	 */
	private void setPattern(int index) {
		// make sure index is legal
		if (index < 0) {
			_finderIndex = 0;
		} else if (index > _finders.size() - 1) {
			_finderIndex = _finders.size() - 1;
		} else {
			_finderIndex = index;
		}
		
		// set pattern, or clear pattern if empty vector 
		if (_finders.size() == 0) {
			clear();
		} else {
			_finder = _finders.getElement(_finderIndex);
			setPattern(_finder);
		}
		updateUI();		
	}
	
	/**
	 * Loads a named query from the database into the form by opening it, building a Finder from it
	 * and closing it within one connect and disconnect. On MatrixException the fields keep their
	 * previous values.
	 */
	private void setPattern(String queryName) {
		try {
			getContext().connect();
			Query query = new Query(queryName);
			query.open(getContext());
			Finder finder = new Finder(query);
			query.close(getContext());
			getContext().disconnect();
			setPattern(finder);
		} catch (MatrixException e) {
			
		}
	}
	
	/**
	 * Previous is enabled unless the index is 0 or the list is empty. Next is enabled unless the
	 * index is the last one. With 3 entries, index 0 enables only Next and index 2 only Previous.
	 * An empty list with index -1 disables both.
	 */
	public void updateUI() {
		updateUI(
			_uiPreviousQuery, 
			(_finderIndex != 0 && _finders.size() != 0) ? true : false
		);
		updateUI(
			_uiNextQuery, 
			(_finderIndex != _finders.size() - 1 && _finders.size() != 0) ? true : false
		);
	}

	/**
	 * Each show method reuses a helper dialog already registered under the chooser's identifier,
	 * or creates and registers a new one. On MatrixException it uses the window from error
	 * instead, and it focuses whichever window it ends up with.
	 */
	public void showTypeChooserDialog() {
		Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
		if (dialog == null) {
			// Only the first entry of the vault field scopes the type chooser; entries are split
			// on commas and line breaks. "a, b" gives "a". An empty field leaves vault null.
			StringTokenizer vaults = new StringTokenizer(_vaultField.getText(), ",\n\r" );
			Vault vault = null;
			if (vaults.hasMoreTokens()) {
				vault = getContext().getVaults().find(vaults.nextToken().trim());
			}
			try {
				dialog = new TypeChooserDialog(getContext(), this, vault);
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			} 				
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}
	
	public void showVaultChooserDialog() {
		Window dialog = findHelperDialog(LatticeChooserDialog.getIdentifier());
		if (dialog == null) {
			try {
				dialog = new LatticeChooserDialog(getContext(), this, true);
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			} 				
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}
	
	public void showUserChooserDialog() {
		Window dialog = findHelperDialog(UserChooserDialog.getIdentifier());
		if (dialog == null) {
			try {
				dialog = new UserChooserDialog(getContext(), this);
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			} 		
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}
	
	public void showFormatChooserDialog() {
		Window dialog = findHelperDialog(FormatChooserDialog.getIdentifier());
		if (dialog == null) {
			try {
				dialog = new FormatChooserDialog(getContext(), this);
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			}			
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}

	/**
	 * The where dialog starts from the current where text and is created without a try block,
	 * since its constructor is not caught for MatrixException here.
	 */
	public void showWherePatternDialog() {
		Window dialog = findHelperDialog(WherePatternDialog.getIdentifier());
		if (dialog == null) {
			addHelperDialog(
				dialog = new WherePatternDialog(getContext(), this, _whereField.getText())
			);
		}
		if (dialog != null) {
			dialog.requestFocus();
		}	
	}
	
	public void showOpenQueryDialog() {
		Window dialog = findHelperDialog(OpenQueryDialog.getIdentifier());
		if (dialog == null) {
			try {
				dialog = new OpenQueryDialog(getContext(), this); 
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			}			
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}

	public void showSaveQueryDialog() {
		Window dialog = findHelperDialog(SaveQueryDialog.getIdentifier());
		if (dialog == null) {
			try {
				// Passes a snapshot of the current form to the save dialog. Saving this way adds
				// nothing to the history list.
				dialog = new SaveQueryDialog(getContext(), this, buildFinder());
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			}		
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}
		
	public void showDeleteQueryDialog() {
		Window dialog = findHelperDialog(DeleteQueryDialog.getIdentifier());
		if (dialog == null) {
			try {
				dialog = new DeleteQueryDialog(getContext(), this);
				addHelperDialog(dialog);
			} catch (MatrixException e) {
				dialog = error(e);
			}			
		}
		if (dialog != null) {
			dialog.requestFocus();
		}
	}
	
	/**
	 * Lets callers look up this dialog by identifier without holding an instance.
	 */
	public static String getIdentifier() {
		return _identifier;
	}
	
}

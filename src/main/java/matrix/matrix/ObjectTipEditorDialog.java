/*
 * Presents a tabbed Swing dialog for viewing, editing or creating a Tip through its Basics, Query
 * and Expression tabs. The constructor checks the mode and tip, builds the outer frame and
 * buttons, and then calls load. load copies the Tip's values (or wildcard defaults for a new Tip)
 * into string fields and builds the tabs from them before the dialog is shown. Selecting the Query
 * tab runs stateChanged, which enables or clears the vault, name, revision and owner inputs to
 * match the Applies To choice. Chooser buttons open helper dialogs that return results through
 * dialogDataAvailable, and enter reads every widget back, creates or updates (and possibly
 * renames) the Tip, and notifies the VisualsManager.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import matrix.common.CommonDialog;
import matrix.common.LatticeChooserDialog;
import matrix.common.NamePatternComboBox;
import matrix.common.SelectPatternDialog;
import matrix.common.TypeChooserDialog;
import matrix.common.UserChooserDialog;
import matrix.common.WherePatternDialog;
import matrix.db.Context;
import matrix.db.Tip;
import matrix.db.Vault;
import matrix.db.VisualsObject;
import matrix.resource.PersonGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.VaultGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Define, view or edit an Object Tip.
 *
 * @see VisualsManager
 * @see matrix.db.Tip
 */
public class ObjectTipEditorDialog extends CommonDialog
                                   implements ChangeListener
{
    /**
     * Set as this dialog's component name in the constructor and returned by getIdentifier; the
     * show methods below look up their helper dialogs by the matching identifier of each helper
     * class.
     */
    static final String _identifier = "matrix.matrix.ObjectTipEditorDialog";

    /**
     * Identifies this as a view Object dialog.
     */
    public static final int viewObjectTip = 1;

    /**
     * Identifies this as a edit Object dialog.
     */
    public static final int editObjectTip = 2;

    /**
     * Identifies this as a new Object dialog.
     */
    public static final int newObjectTip = 3;

    /**
     * Tab indices follow the order in which load adds the tabs. stateChanged compares the selected
     * index with tabQuery, so the Query tab must stay the second tab added.
     */
    private static final int tabBasics = 0;
    private static final int tabQuery = 1;

    /**
     * This dialog is registered as the pane's ChangeListener, so every tab switch runs
     * stateChanged.
     */
    private JTabbedPane _tabbedPane;

    // text fields
    private JTextField _tipNameField;
    /**
     * Query-tab inputs are created in buildQueryPanel. load must call it before building the
     * Expression tab, because that tab copies _ownerField's border.
     */
    private JTextField _typeField;
    private JTextField _vaultField;
    /**
     * Name and revision use combo boxes, so enter reads them with getSelectedItem and a cast to
     * String rather than getText.
     */
    private NamePatternComboBox _nameField;
    private NamePatternComboBox _revisionField;
    private JTextField _ownerField;
    private JTextArea _whereField;
    private JTextArea _expressionField;

    // buttons, groups & radio buttons
    private JButton _typeButton;
    /**
     * The chooser and where buttons exist only outside view mode and stay null in view mode. That
     * is why stateChanged does nothing in view mode, and why the "..." buttons, which copy
     * _ownerButton's size, are only built in the editable modes.
     */
    private JButton _vaultButton;
    private JButton _ownerButton;
    private JButton _whereButton;
    /**
     * enter maps the action command of each group's selected button (OBJECTS/RELATIONSHIPS,
     * TO/FROM/BOTH) back to a VisualsObject constant.
     */
    private ButtonGroup _typeGroup;
    private ButtonGroup _directionGroup;

    // data
    private String _tipNameText;
    /**
     * These are working copies of the Tip's values. load fills them from the Tip, or with
     * defaults, and uses them to seed the widgets; enter overwrites them from the widgets before
     * writing them into the Tip.
     */
    private String _vaultText;
    private String _typeText;
    private String _nameText;
    private String _revisionText;
    private String _ownerText;
    private String _whereText;
    private String _expressionText;

    /**
     * These hold VisualsObject constants. load takes whatever the Tip reports, while enter stores
     * OBJECTS or RELATIONSHIPS in _type and TO, FROM or BOTH in _direction.
     */
    private int _type;
    private int _direction;

    private VisualsManager _visualsManager;
    /**
     * _mode is compared against the three public mode constants to decide editability, which
     * buttons exist and whether enter creates or updates. _tip may be null in new mode until enter
     * constructs it.
     */
    private int _mode;
    private Tip _tip;

    /**
     * Builds a dialog that displays the information in a Tip
     *
     * @param context the context on which to operate
     * @param parent the parent dialog
     * @param visualsManager the object that controls this Visuals Browser
     * @param mode one of viewObjectTip, editObjectTip, newObjectTip
     * @param tip the tip object bean. Can be null, if mode is newObjectTip
     * @exception MatrixException if there are problems loading data
     */
    public ObjectTipEditorDialog(Context context,
			   DialogClient parent,
			   VisualsManager visualsManager,
                           int mode,
                           Tip tip)
        throws MatrixException, IllegalArgumentException
    {
	super(context, parent);
        setName(_identifier);

        _visualsManager = visualsManager;
        _mode = mode;
        // The check comes before the title is set because the view and edit titles read
        // _tip.getName(). Only new mode may pass a null tip, so a missing Tip fails here rather
        // than with a NullPointerException further on.
        if (tip == null && _mode != newObjectTip) {
            throw(new IllegalArgumentException(
                  getClass().toString()+ " null Tip object in constructor"));
        }
        _tip = tip;

        // A mode value other than the three constants matches no case and leaves the title unset.
        switch (mode) {
          case viewObjectTip:
            setTitle(StringResource.format(
              MatrixDialogStringResource.getString(
	      "ViewObjectTipEditorDialog", getContext().getLocale()
              ), "name", _tip.getName()));
            break;
          case editObjectTip:
            setTitle(StringResource.format(
              MatrixDialogStringResource.getString(
	      "EditObjectTipEditorDialog", getContext().getLocale()
              ), "name", _tip.getName()));
            break;
          case newObjectTip:
            setTitle(MatrixDialogStringResource.getString(
              "NewObjectTipEditorDialog", getContext().getLocale()
              ));
            break;
        }

	// define components of top panel

        getContentPane().setLayout(new BorderLayout());

        // The content pane holds the tabbed pane in Center and the button row in South. NORTHWEST
        // anchoring keeps components smaller than their cells at the top left.
        GridBagLayout gbTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        gbcTop.insets = new Insets(2, 2, 2, 2);
        gbcTop.anchor = GridBagConstraints.NORTHWEST;

        JPanel panelTop = new JPanel();
        panelTop.setLayout(gbTop);
        getContentPane().add("Center",panelTop);

        // Add Tabbed Pane
        _tabbedPane = new JTabbedPane();
        _tabbedPane.addChangeListener(this);
        // GridBagLayout.setConstraints stores a copy of the constraints, so resetting fill,
        // weights and gridwidth straight afterwards affects only components added later. Here the
        // tabbed pane alone takes all spare space.
        gbcTop.fill = GridBagConstraints.BOTH;
        gbcTop.weightx = 1.0;
        gbcTop.weighty = 1.0;
        gbcTop.gridwidth = GridBagConstraints.REMAINDER;
        gbTop.setConstraints(_tabbedPane, gbcTop);
        gbcTop.fill = GridBagConstraints.NONE;
        gbcTop.weightx = 0.0;
        gbcTop.weighty = 0.0;
        gbcTop.gridwidth = GridBagConstraints.RELATIVE;
        panelTop.add(_tabbedPane);

        // define components of bottom panel

        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        getContentPane().add("South",panelBottom);

        // An empty label with weightx 1 absorbs the row's spare width, which pushes the buttons
        // that follow to the right edge.
        JLabel spacer = new JLabel();
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(spacer, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        panelBottom.add(spacer);

        // Create/Edit/Close button at the bottom
        if (_mode == newObjectTip || _mode == editObjectTip) {
          if (_mode == newObjectTip) {
            _okButton = new JButton(MatrixDialogStringResource.getString(
              "CreateButton", getContext().getLocale()));
          } else {
            _okButton = new JButton(MatrixDialogStringResource.getString(
              "EditButton", getContext().getLocale()));
          }
          _okButton.addActionListener(this);
          _okButton.addKeyListener(this);
          gbBottom.setConstraints(_okButton, gbcBottom);
          panelBottom.add(_okButton);
        }

        // The same cancel button is labelled Cancel in the editable modes and Close otherwise, so
        // view mode shows a single Close button.
        if (_mode == newObjectTip || _mode == editObjectTip) {
          _cancelButton = new JButton(MatrixDialogStringResource.getString(
            "CancelButton", getContext().getLocale()));
        } else {
          _cancelButton = new JButton(MatrixDialogStringResource.getString(
            "CloseButton", getContext().getLocale()));
        }
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

        // give the panel an initial size
        pack();
        setSize(500,400);
        doLayout();

	// If load fails, the dialog is dismissed before the exception propagates. Unchecked exceptions
	// are printed and rethrown as MatrixException, so callers see one checked type. The dialog
	// becomes visible only after a successful load.
	try {
	    load();
        }
	catch (MatrixException e) {
	    dismiss();
	    throw (e);
        }
	catch (RuntimeException e) {
	    dismiss();
	    e.printStackTrace();
	    throw (new MatrixException(e.toString()));
        }

        setVisible(true);
    }

    /**
     * Loads data into the dialog from the Tip.
     *
     * @exception MatrixException if there is a database error
     */
    public void load()
	throws MatrixException
    {
  	// The caller's cursor is saved and restored in the finally block, so the wait cursor shows
  	// only while the Tip is read and the tabs are built.
  	Cursor cursor = getCursor();
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	try {

	    // A new Tip starts with "*" wildcard patterns for vault, type, name, revision and owner,
	    // an empty name, where clause and expression, and applies to objects in both directions.
	    if (_mode == newObjectTip) {
                _tipNameText = new String();
                _vaultText = new String("*");
                _typeText = new String("*");
                _nameText = new String("*");
                _revisionText = new String("*");
                _ownerText = new String("*");
                _whereText = new String();
                _type = VisualsObject.OBJECTS;
                _direction = VisualsObject.BOTH;
                _expressionText = new String();
            } else {
                // populate the fields from the Tip, which has to be
                // opened to read its properties
                getContext().connect();
                // The Tip is opened only long enough to read its properties and is closed before
                // any widgets are built. The finally block below releases the connection.
                _tip.open(getContext(), true);
                _tipNameText = _tip.getName();
                _vaultText = _tip.getLatticePattern();
                _typeText = _tip.getTypePattern();
                _nameText = _tip.getNamePattern();
                _revisionText = _tip.getRevisionPattern();
                _ownerText = _tip.getOwnerPattern();
                _whereText = _tip.getWherePattern();
                _type = _tip.getType();
                _direction = _tip.getDirection();
                _expressionText = _tip.getExpression();
                _tip.close(getContext());
            }

            // define the Basics tab

            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(2, 2, 2, 2);
            gbc.anchor = GridBagConstraints.NORTHWEST;

            JPanel basicsPanel = new JPanel();
            basicsPanel.setBorder(new EmptyBorder(3,3,3,3));
            basicsPanel.setLayout(gb);
            _tabbedPane.addTab(MatrixDialogStringResource.getString(
                "CueBasicsTab", getContext().getLocale()), basicsPanel);

            JLabel label;
            label = new JLabel(MatrixDialogStringResource.getString(
              "NameLabel", getContext().getLocale()));
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gb.setConstraints(label, gbc);
            basicsPanel.add(label);

            _tipNameField = new JTextField(_tipNameText);
            _tipNameField.addKeyListener(this);
            // Text components use setEditable, so in view mode their text can still be selected
            // and copied. Radio buttons and the pattern combo boxes are disabled instead.
            _tipNameField.setEditable(_mode != viewObjectTip);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gb.setConstraints(_tipNameField, gbc);
            gbc.fill = GridBagConstraints.NONE;
            basicsPanel.add(_tipNameField);

            // type buttons
            EmptyBorder emptyBorder = new EmptyBorder(5,5,5,5);
            TitledBorder buttonBorder
              = new TitledBorder(new EtchedBorder(),
                                 MatrixDialogStringResource.getString(
                                   "AppliesToLabel",
                                   getContext().getLocale()),
                                 TitledBorder.LEFT, TitledBorder.TOP);
            CompoundBorder compoundBorder
              = new CompoundBorder(buttonBorder, emptyBorder);

            // An empty label fills the label column, so the Applies To panel lines up under the
            // name field.
            label = new JLabel();
            gbc.weightx = 0.0;
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gb.setConstraints(label, gbc);
            basicsPanel.add(label);

            JPanel buttonPanel = new JPanel();
            buttonPanel.setBorder(compoundBorder);
            buttonPanel.setLayout(new GridLayout(0,1));

            _typeGroup = new ButtonGroup();
            JRadioButton objButton = new JRadioButton(
                MatrixDialogStringResource.getString("AppliesToBusButton",
                                                     getContext().getLocale()),
                false);
            objButton.setSelected(_type == VisualsObject.OBJECTS);
            // enter and stateChanged compare against these action command strings, so the strings
            // must stay in step with those checks.
            objButton.setActionCommand("OBJECTS");
            objButton.setEnabled(_mode != viewObjectTip);
            _typeGroup.add(objButton);
            buttonPanel.add(objButton);

            JRadioButton relButton = new JRadioButton(
                MatrixDialogStringResource.getString("AppliesToRelButton",
                                                     getContext().getLocale()),
                false);
            relButton.setSelected(_type == VisualsObject.RELATIONSHIPS);
            relButton.setActionCommand("RELATIONSHIPS");
            relButton.setEnabled(_mode != viewObjectTip);
            _typeGroup.add(relButton);
            buttonPanel.add(relButton);

            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gb.setConstraints(buttonPanel, gbc);
            basicsPanel.add(buttonPanel);

            // add a copy of empty label so that the Label panel (buttons)
	    // will align on top

            label = new JLabel();
            // The trailing label takes all spare width and height, so the rows above keep their
            // preferred heights and stay at the top.
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            gb.setConstraints(label, gbc);
            basicsPanel.add(label);

            // define the Query tab
            JPanel queryPanel = buildQueryPanel(_mode);
            _tabbedPane.addTab(MatrixDialogStringResource.getString(
                "CuesQueryTab", getContext().getLocale()), queryPanel);

            // define the Expression tab
            JPanel expressionPanel = new JPanel();
            GridBagLayout gbExpression = new GridBagLayout();
            GridBagConstraints gbcExpression = new GridBagConstraints();
            gbcExpression.insets = new Insets(2, 2, 2, 2);
            gbcExpression.anchor = GridBagConstraints.NORTHWEST;

            // The Expression tab is added third, after Query, so Query keeps index tabQuery.
            expressionPanel.setBorder(new EmptyBorder(3,3,3,3));
            expressionPanel.setLayout(gbExpression);
            _tabbedPane.addTab(MatrixDialogStringResource.getString(
                "ObjectTipExpressionTab", getContext().getLocale()),
                               expressionPanel);

            label = new JLabel(MatrixDialogStringResource.getString(
                "ExpressionLabel", getContext().getLocale()));
            gbcExpression.gridwidth = 1;
            gbExpression.setConstraints(label, gbcExpression);
            expressionPanel.add(label);

            // The expression area wraps lines and scrolls only vertically, so a long expression
            // grows downward inside the tab instead of sideways.
            _expressionField = new JTextArea(_expressionText);
            _expressionField.addKeyListener(this);
            _expressionField.setLineWrap(true);
            _expressionField.setEditable(_mode != viewObjectTip);
            JScrollPane expressionPane
              = new JScrollPane(_expressionField,
                                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // make text area take the same border
            expressionPane.setBorder(_ownerField.getBorder());

            gbcExpression.weightx = 1.0;
            gbcExpression.weighty = 1.0;
            // In the editable modes, RELATIVE leaves the last column for the "..." button. View
            // mode has no button, so the pane ends the row itself.
            gbcExpression.gridwidth = (_mode == viewObjectTip)
                                      ? GridBagConstraints.REMAINDER
                                      : GridBagConstraints.RELATIVE;
            gbcExpression.fill = GridBagConstraints.BOTH;
            gbExpression.setConstraints(expressionPane, gbcExpression);
            gbcExpression.weightx = 0.0;
            gbcExpression.weighty = 0.0;
            gbcExpression.fill = GridBagConstraints.NONE;
            expressionPanel.add(expressionPane);

            // add the edit button
            if (_mode != viewObjectTip) {
                JButton button = new JButton(
                  MatrixDialogStringResource.getString(
                    "DotDotDotButton", getContext().getLocale()));
                button.addActionListener(this);
                button.addKeyListener(this);
                // actionPerformed matches this name to open the Select Pattern dialog, whose
                // result is appended to the expression.
                button.setName("BuildExpression");
                // make button same size the owner button
                Dimension buttonSize = _ownerButton.getPreferredSize();
                button.setPreferredSize(buttonSize);
                button.setMaximumSize(buttonSize);
                button.setMinimumSize(buttonSize);
                gbcExpression.gridwidth = GridBagConstraints.REMAINDER;
                gbExpression.setConstraints(button, gbcExpression);
                expressionPanel.add(button);
            }

        } catch (MatrixException e) {
            error(e);
            throw(e);
        } finally {
            setCursor(cursor);
            try {
                getContext().disconnect();
            } catch (MatrixException e) {}
	}

        // This line is reached only when load succeeds, so focus lands on the tip name field once
        // all tabs exist.
        _tipNameField.requestFocus();
    }

    /**
     * Update the Tip, save, and (if successful) dismiss the dialog.
     */
    public void enter()
    {
        // tipRenamed and oldName feed the event sent to the VisualsManager; oldName stays null
        // when a Tip is created.
        boolean tipRenamed = false;
	String oldName = null;
        try {
	    // The connection opens before validation, so the early return for an empty name still
	    // passes through the finally block that disconnects.
	    getContext().connect();
            _tipNameText = _tipNameField.getText();
            // An empty name is rejected with a warning and focus returns to the name field.
            // Nothing is written and the dialog stays open. The text is not trimmed, so a name of
            // only spaces passes this check.
            if (_tipNameText.length() <= 0) {
                String message = MatrixErrorStringResource.getString(
		  "TipNameInvalid", getContext().getLocale()
                );
                JOptionPane.showMessageDialog(this, message, getTitle(),
                    JOptionPane.WARNING_MESSAGE);
                _tipNameField.requestFocus();
                return;
            }
            // The selected Applies To button's action command is turned back into a VisualsObject
            // constant, the reverse of the setSelected calls in load.
            String type = _typeGroup.getSelection().getActionCommand();
            if (type.equals("OBJECTS")) {
                _type = VisualsObject.OBJECTS;
            } else if (type.equals("RELATIONSHIPS")) {
                _type = VisualsObject.RELATIONSHIPS;
            }
            // If Relationships was chosen and the Query tab was then visited, stateChanged has
            // already blanked the vault, name, revision and owner inputs, so empty patterns are
            // stored. If the tab was never opened, the loaded or "*" values are stored unchanged.
            _vaultText = _vaultField.getText();
            _typeText = _typeField.getText();
            _nameText = (String) _nameField.getSelectedItem();
            _revisionText = (String) _revisionField.getSelectedItem();
            _ownerText = _ownerField.getText();
            _whereText = _whereField.getText();
            String direction = _directionGroup.getSelection().getActionCommand();
            // The TO/FROM/BOTH commands come from the direction buttons built in buildQueryPanel.
            if (direction.equals("TO")) {
                _direction = VisualsObject.TO;
            } else if (direction.equals("FROM")) {
                _direction = VisualsObject.FROM;
            } else if (direction.equals("BOTH")) {
                _direction = VisualsObject.BOTH;
            }
            _expressionText = _expressionField.getText();

	    // A new Tip is built from the entered name. For an existing Tip, the stored name is
	    // captured before any rename so that a change can be detected and reported.
	    if (_mode == newObjectTip) {
                _tip = new Tip(_tipNameText);
            } else {
                oldName = _tip.getName();
            }

            // Every value is set on the Tip object before create or open is called on it.
            _tip.setType(_type);
            _tip.setTypePattern(_typeText);
            _tip.setNamePattern(_nameText);
            _tip.setRevisionPattern(_revisionText);
            _tip.setLatticePattern(_vaultText);
            _tip.setOwnerPattern(_ownerText);
            _tip.setWherePattern(_whereText);
            _tip.setDirection(_direction);
            _tip.setExpression(_expressionText);

	    if (_mode == newObjectTip) {
                // Creation writes the Tip under the name given to its constructor above, so no
                // rename step is needed in new mode.
                _tip.create(getContext());
            } else {
                _tip.open(getContext());
                // The comparison is exact and case-sensitive. Changing "Parts" to "parts" counts
                // as a rename; saving with the same text skips rename and only updates. setName
                // keeps the object's name in step after the rename call.
                if (!_tipNameText.equals(oldName)) {
                    _tip.rename(getContext(), _tipNameText);
                    _tip.setName(_tipNameText);
                    tipRenamed = true;
                }
                _tip.update(getContext());
                _tip.close(getContext());
            }
            // notify the visuals manager of the change
            if (_visualsManager != null) {
                // Event code 1 is sent for a created Tip, 3 for an edit that renamed it and 0 for
                // any other edit, together with the old name (null on creation).
                int eventType;
                if (_mode == newObjectTip) {
                    eventType = 1;
                } else {
                    // this is an edit Tip. Could have been renamed
                   eventType = tipRenamed ? 3 : 0;
                }
                VisualsManagerEvent e =
                  new VisualsManagerEvent(this, _tip, oldName, eventType);
                _visualsManager.visualEdited(e);
            }
	    // This is reached only when every database call succeeded. On a MatrixException the error
	    // is shown, super.enter is skipped and the dialog stays open with the user's input intact.
	    super.enter();
        }
	catch (MatrixException e) {
	    error(e);
        } finally {
            try {
                getContext().disconnect();
            } catch (MatrixException e) {}
	}
    }

    /**
     * Returns the same string the constructor sets as this dialog's component name.
     */
    public static String getIdentifier () {
	return _identifier;
    }
    /**
     * Handles a notification that the tab pane selection has been changed.
     */
    public void stateChanged(ChangeEvent e)
    {
        // Nothing happens in view mode, where the chooser buttons were never created and every
        // input is read-only anyway.
        if (_mode != viewObjectTip) {
            int currentTab = ((JTabbedPane)e.getSource()).getSelectedIndex();
            // This runs each time the Query tab becomes selected, so the inputs follow the latest
            // Applies To choice. For example, choosing Relationships and opening Query blanks and
            // disables vault, name, revision and owner. Switching back to Objects and reopening
            // Query re-enables them filled with "*", not the earlier text.
            if (currentTab == tabQuery) {
                // based on the type check box setting, disable
                // fields that don't apply
                String type = _typeGroup.getSelection().getActionCommand();
                boolean enable = type.equals("OBJECTS");
                if (enable) {
                    _vaultField.setEnabled(true);
                    // Only empty inputs are refilled with "*", so patterns the user typed survive
                    // moving between tabs.
                    if (_vaultField.getDocument().getLength() == 0) {
                        _vaultField.setText("*");
                    }
                    _vaultButton.setEnabled(true);
                    _nameField.setEnabled(true);
                    // For the combo boxes, an empty selected item is the signal to restore "*",
                    // matching the empty string set in the disabled branch.
                    if ("".equals(_nameField.getSelectedItem())) {
                        _nameField.setSelectedItem("*");
                    }
                    _revisionField.setEnabled(true);
                    if ("".equals(_revisionField.getSelectedItem())) {
                        _revisionField.setSelectedItem("*");
                    }
                    _ownerField.setEnabled(true);
                    if (_ownerField.getDocument().getLength() == 0) {
                        _ownerField.setText("*");
                    }
                    _ownerButton.setEnabled(true);
                    _vaultField.requestFocus();
                } else {
                    // The chooser buttons are disabled along with their fields, so a helper dialog
                    // cannot refill a cleared input while Relationships is chosen.
                    _vaultField.setEnabled(false);
                    _vaultField.setText("");
                    _vaultButton.setEnabled(false);
                    _nameField.setEnabled(false);
                    _nameField.setSelectedItem("");
                    _revisionField.setEnabled(false);
                    _revisionField.setSelectedItem("");
                    _ownerField.setEnabled(false);
                    _ownerField.setText("");
                    _ownerButton.setEnabled(false);
                    // The type field stays enabled for relationships, so focus moves there.
                    _typeField.requestFocus();
                }
            }
        }
    }

    /**
     * Handles button events.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Dispatch is by component name. The chooser and "..." buttons are named in
        // buildQueryPanel and load; unnamed components, and names not listed here, fall through to
        // the superclass.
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
            } else if (eventSource.equals("BuildWherePattern")) {
                showWherePatternDialog();
            } else if (eventSource.equals("BuildExpression")) {
                showSelectPatternDialog();
	    } else {
		super.actionPerformed(event);
	    }
        } else {
	    super.actionPerformed(event);
	}
    }

    /**
     * Handles completion notification from a helper dialog.
     *
     * @param dialog the helper dialog
     */
    public void dialogDataAvailable(Window dialog) {
	// Helper dialogs report their results here, and the dialog's class decides which input
	// receives the pattern. Where, owner, type and vault patterns replace the field's whole text.
	if (dialog instanceof WherePatternDialog) {
            _whereField.setText(((WherePatternDialog)dialog).getPattern());
        } else if (dialog instanceof UserChooserDialog) {
            _ownerField.setText(((UserChooserDialog)dialog).getPattern());
        } else if (dialog instanceof TypeChooserDialog) {
            _typeField.setText(((TypeChooserDialog)dialog).getPattern());
        } else if (dialog instanceof LatticeChooserDialog) {
            _vaultField.setText(((LatticeChooserDialog)dialog).getPattern());
        } else if (dialog instanceof SelectPatternDialog) {
            // Select patterns are appended rather than replacing the text. With expression "a" and
            // pattern "b" the result is "a b"; an empty expression simply becomes "b"; an empty
            // pattern leaves the expression untouched.
            String pattern = ((SelectPatternDialog)dialog).getPattern();
            if (pattern.length() > 0) {
                _expressionText = _expressionField.getText();
                if (_expressionText.length() > 0) {
                    _expressionText += " ";
                }
                _expressionText += pattern;
                _expressionField.setText(_expressionText);
            }
        } else {
	    super.dialogDataAvailable(dialog);
	}
    }

    /**
     * Defines the Query tabbed page.
     */
    private JPanel buildQueryPanel(int mode)
    {
        // Each row is a label in the first column and an input across the middle, plus, in the
        // editable modes, a button or empty label that ends the row. Labels are placed with
        // gridwidth 1; the input then uses REMAINDER in view mode, where nothing follows, or
        // RELATIVE so the last cell stays free.
        JPanel queryPanel = new JPanel();
        GridBagLayout gbQuery = new GridBagLayout();
        GridBagConstraints gbcQuery = new GridBagConstraints();
        gbcQuery.insets = new Insets(2, 2, 2, 2);
        gbcQuery.anchor = GridBagConstraints.NORTHWEST;
        queryPanel.setBorder(new EmptyBorder(3,3,3,3));
        queryPanel.setLayout(gbQuery);

        JLabel label = new JLabel(MatrixDialogStringResource.getString(
          "VaultLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = (mode == viewObjectTip)
                             ? GridBagConstraints.REMAINDER
                             : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _vaultField = new JTextField(_vaultText);
        _vaultField.addKeyListener(this);
        _vaultField.setEditable(mode != viewObjectTip);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_vaultField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_vaultField);

        // The button's name "ChooseVault" routes clicks through actionPerformed to
        // showVaultChooserDialog, whose result replaces the vault text.
        if (mode != viewObjectTip) {
            _vaultButton = new JButton(ImageCache.getImageIcon(
                                       new VaultGIFResource()));
            _vaultButton.addActionListener(this);
            _vaultButton.addKeyListener(this);
            _vaultButton.setToolTipText(
              MatrixTooltipStringResource.getString(
	      "ChooseVault", getContext().getLocale()));
            _vaultButton.setName("ChooseVault");
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_vaultButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_vaultButton);
        }

        label = new JLabel(MatrixDialogStringResource.getString(
            "TypeLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = (mode == viewObjectTip)
                             ? GridBagConstraints.REMAINDER
                             : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _typeField = new JTextField(_typeText);
        _typeField.addKeyListener(this);
        _typeField.setEditable(mode != viewObjectTip);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_typeField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_typeField);

        // The name "ChooseType" routes clicks to showTypeChooserDialog, which scopes the type list
        // to the first vault typed above.
        if (mode != viewObjectTip) {
            _typeButton = new JButton(ImageCache.getImageIcon(
                                      new TypeGIFResource()));
            _typeButton.addActionListener(this);
            _typeButton.addKeyListener(this);
            _typeButton.setToolTipText(
              MatrixTooltipStringResource.getString(
	      "ChooseType", getContext().getLocale()));
            _typeButton.setName("ChooseType");
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_typeButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_typeButton);
        }

        label = new JLabel(MatrixDialogStringResource.getString(
            "NameLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = (mode == viewObjectTip)
                             ? GridBagConstraints.REMAINDER
                             : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        // The combo box is seeded by selecting the loaded pattern text. It is disabled, not made
        // non-editable, in view mode.
        _nameField = new NamePatternComboBox();
        _nameField.setSelectedItem(_nameText);
        _nameField.addKeyListener(this);
        _nameField.setEnabled(mode != viewObjectTip);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_nameField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_nameField);

        // Name and revision have no chooser, so in the editable modes an empty label ends the row;
        // without it, the next label would continue the same row.
        if (mode != viewObjectTip) {
            label = new JLabel();
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(label, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(label);
        }

        label = new JLabel(MatrixDialogStringResource.getString(
            "RevisionLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = (mode == viewObjectTip)
                             ? GridBagConstraints.REMAINDER
                             : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _revisionField = new NamePatternComboBox();
        _revisionField.setSelectedItem(_revisionText);
        _revisionField.addKeyListener(this);
        _revisionField.setEnabled(mode != viewObjectTip);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_revisionField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_revisionField);

        if (mode != viewObjectTip) {
            label = new JLabel();
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(label, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(label);
        }

        label = new JLabel(MatrixDialogStringResource.getString(
            "Owner", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = (mode == viewObjectTip)
                             ? GridBagConstraints.REMAINDER
                             : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _ownerField = new JTextField(_ownerText);
        _ownerField.addKeyListener(this);
        _ownerField.setEditable(mode != viewObjectTip);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_ownerField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_ownerField);

        // This button is created before the where row because the where "..." button copies its
        // preferred size.
        if (mode != viewObjectTip) {
            _ownerButton = new JButton(ImageCache.getImageIcon(
                                       new PersonGIFResource()));
            _ownerButton.addActionListener(this);
            _ownerButton.addKeyListener(this);
            _ownerButton.setToolTipText(
              MatrixTooltipStringResource.getString(
	      "ChooseUser", getContext().getLocale()));
            _ownerButton.setName("ChooseUser");
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_ownerButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_ownerButton);
        }

        label = new JLabel(MatrixDialogStringResource.getString(
            "WhereLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = (mode == viewObjectTip)
                             ? GridBagConstraints.REMAINDER
                             : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        // The where area wraps lines, scrolls vertically and takes extra height through weighty 1,
        // so it grows when the dialog is resized.
        _whereField = new JTextArea(_whereText);
        _whereField.addKeyListener(this);
        _whereField.setLineWrap(true);
        _whereField.setEditable(mode != viewObjectTip);
        JScrollPane wherePane
          = new JScrollPane(_whereField,
                            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // make text area take the same border
        wherePane.setBorder(_ownerField.getBorder());
        gbcQuery.weightx = 1.0;
        gbcQuery.weighty = 1.0;
        gbcQuery.fill = GridBagConstraints.BOTH;
        gbQuery.setConstraints(wherePane, gbcQuery);
        gbcQuery.weightx = 0.0;
        gbcQuery.weighty = 0.0;
        gbcQuery.fill = GridBagConstraints.NONE;
        queryPanel.add(wherePane);

        // The "..." button copies the owner button's size, which exists only in the editable
        // modes. Its name "BuildWherePattern" routes clicks to showWherePatternDialog.
        if (mode != viewObjectTip) {
            _whereButton = new JButton(
              MatrixDialogStringResource.getString(
                "DotDotDotButton", getContext().getLocale()));
            _whereButton.addActionListener(this);
            _whereButton.addKeyListener(this);
            _whereButton.setName("BuildWherePattern");
            // make button same size the owner button
            Dimension buttonSize = _ownerButton.getPreferredSize();
            _whereButton.setPreferredSize(buttonSize);
            _whereButton.setMaximumSize(buttonSize);
            _whereButton.setMinimumSize(buttonSize);
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_whereButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_whereButton);
        }

        // An empty one-cell label fills the label column, so the Direction panel lines up under
        // the inputs.
        label = new JLabel();
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        // direction buttons
        EmptyBorder emptyBorder = new EmptyBorder(5,5,5,5);
        TitledBorder buttonBorder
         = new TitledBorder(new EtchedBorder(),
                            MatrixDialogStringResource.getString(
                              "DirectionLabel", getContext().getLocale()),
                            TitledBorder.LEFT,
                            TitledBorder.TOP);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new CompoundBorder(buttonBorder, emptyBorder));
        buttonPanel.setLayout(new GridLayout(0,1));

        // enter maps the TO, FROM and BOTH action commands set here back to VisualsObject
        // constants. The button whose constant matches the loaded direction starts selected.
        _directionGroup = new ButtonGroup();
        JRadioButton toButton = new JRadioButton(
            MatrixDialogStringResource.getString("ToButton",
                                                 getContext().getLocale()),
            false);
        toButton.setSelected(_direction == VisualsObject.TO);
        toButton.setActionCommand("TO");
        toButton.setEnabled(mode != viewObjectTip);
        _directionGroup.add(toButton);
        buttonPanel.add(toButton);

        JRadioButton fromButton = new JRadioButton(
            MatrixDialogStringResource.getString("FromButton",
                                                 getContext().getLocale()),
            false);
        fromButton.setSelected(_direction == VisualsObject.FROM);
        fromButton.setActionCommand("FROM");
        fromButton.setEnabled(mode != viewObjectTip);
        _directionGroup.add(fromButton);
        buttonPanel.add(fromButton);

        JRadioButton bothButton = new JRadioButton(
            MatrixDialogStringResource.getString("BothButton",
                                                 getContext().getLocale()),
            false);
        bothButton.setSelected(_direction == VisualsObject.BOTH);
        bothButton.setActionCommand("BOTH");
        bothButton.setEnabled(mode != viewObjectTip);
        _directionGroup.add(bothButton);
        buttonPanel.add(bothButton);

        // The panel stretches horizontally but keeps its preferred height, and the trailing label
        // ends the row so the panel aligns at the top.
        gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
        gbcQuery.weightx = 1.0;
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbQuery.setConstraints(buttonPanel, gbcQuery);
        gbcQuery.weightx = 0.0;
        gbcQuery.fill = GridBagConstraints.NONE;
        queryPanel.add(buttonPanel);

        // add a copy of empty label so that the Direction panel (buttons)
	// will align on top

        label = new JLabel();
        gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        return queryPanel;
    }

    /**
     * Pops up the Type Chooser dialog.
     */
    public void showTypeChooserDialog() {
        // An open Type Chooser registered as a helper is reused; otherwise a new one is created
        // and registered. On a MatrixException, dialog takes whatever error returns. Any non-null
        // result is brought to focus.
        Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
        if (dialog == null) {
            // fetch the cue vault, if any, for populating Type pattern
            StringTokenizer vaults =
              new StringTokenizer(_vaultField.getText(), ",\n\r");
            Vault vault = null;
            if (vaults.hasMoreTokens()) {
                vault = getContext().getVaults().find(vaults.nextToken().trim());
            }
            try {
                dialog = new TypeChooserDialog(getContext(), this, vault);
                addHelperDialog(dialog);
            }
	    catch (MatrixException e) {
		dialog = error(e);
	    }
        }
	if (dialog != null) {
	    dialog.requestFocus();
	}
    }

    /**
     * Pops up the Vault (Lattice) Chooser dialog.
     */
    public void showVaultChooserDialog() {
        // Same find-or-create-and-focus pattern as showTypeChooserDialog, with no vault scope. The
        // chosen pattern comes back through dialogDataAvailable into the vault field.
        Window dialog = findHelperDialog(LatticeChooserDialog.getIdentifier());
        if (dialog == null) {
            try {
                dialog = new LatticeChooserDialog(getContext(), this, true);
                addHelperDialog(dialog);
            }
	    catch (MatrixException e) {
		dialog = error(e);
	    }
        }
	if (dialog != null) {
	    dialog.requestFocus();
	}
    }

    /**
     * Pops up the User (Person) Chooser dialog.
     */
    public void showUserChooserDialog() {
        // Same pattern again; the chosen user pattern returns through dialogDataAvailable and
        // replaces the owner field's text.
        Window dialog = findHelperDialog(UserChooserDialog.getIdentifier());
        if (dialog == null) {
            try {
                dialog = new UserChooserDialog(getContext(), this);
                addHelperDialog(dialog);
            }
	    catch (MatrixException e) {
		dialog = error(e);
	    }
        }
	if (dialog != null) {
	    dialog.requestFocus();
	}
    }

    /**
     * Pops up the Where Pattern dialog.
     */
    public void showWherePatternDialog() {
        Window dialog = findHelperDialog(WherePatternDialog.getIdentifier());
        if (dialog == null) {
            // The Where Pattern dialog is seeded with the current where text, so the user edits
            // the existing clause. dialogDataAvailable then replaces that text with the result.
            dialog =
              new WherePatternDialog(getContext(), this, _whereField.getText());
            addHelperDialog(dialog);
        }
	if (dialog != null) {
	    dialog.requestFocus();
	}
    }

    /**
     * Pops up the Select Pattern dialog.
     */
    public void showSelectPatternDialog() {
        // The result of this dialog is appended to the expression in dialogDataAvailable rather
        // than replacing it.
        Window dialog = findHelperDialog(SelectPatternDialog.getIdentifier());
        if (dialog == null) {
            try {
                dialog =
                  new SelectPatternDialog(getContext(), this);
                addHelperDialog(dialog);
            }
	    catch (MatrixException e) {
		dialog = error(e);
	    }
        }
	if (dialog != null) {
	    dialog.requestFocus();
	}
    }

} /* ObjectTipEditorDialog */

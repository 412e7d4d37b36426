/*
 * Swing dialog that views, edits or creates a Filter, depending on the mode passed to the
 * constructor. The constructor builds the window and the button row, then calls load. load fills
 * the working text fields from the Filter, or from wildcard defaults for a new one, and builds the
 * Basics and Query tabs from them. enter reads the widgets back, copies them into the Filter,
 * creates it or renames and updates it through the Context, and reports the change to the
 * VisualsManager. The chooser buttons open helper dialogs that return their pattern through
 * dialogDataAvailable, and stateChanged switches the query fields on or off when the Query tab is
 * shown.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import matrix.common.CommonDialog;
import matrix.common.LatticeChooserDialog;
import matrix.common.NamePatternComboBox;
import matrix.common.TypeChooserDialog;
import matrix.common.UserChooserDialog;
import matrix.common.WherePatternDialog;
import matrix.db.Context;
import matrix.db.Filter;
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
 * Acts as the ChangeListener for its own tab pane. Through CommonDialog it is also the action and
 * key listener for its buttons and fields, and the client passed to the chooser dialogs it opens.
 */
public class FilterEditorDialog extends CommonDialog
                                implements ChangeListener
{
     /**
      * Set as the component name in the constructor and returned by getIdentifier.
      */
     static final String _identifier = "matrix.matrix.FilterEditorDialog";

     /**
      * Mode values for the constructor. viewFilter makes every field read-only and leaves out the
      * chooser buttons. editFilter saves changes to an existing Filter. newFilter starts from
      * wildcard defaults and creates a Filter on OK.
      */
     public static final int viewFilter = 1;
     public static final int editFilter = 2;
     public static final int newFilter  = 3;

     /**
      * Tab indices. They match only because load adds the Basics tab before the Query tab, and
      * stateChanged compares the selected index with tabQuery.
      */
     private static final int tabBasics = 0;
     private static final int tabQuery  = 1;

     private JTabbedPane _tabbedPane;

     private JTextField _filterNameField;
     /**
      * The vault, type, name, revision, owner and where widgets are built in buildQueryPanel. The
      * four chooser and where buttons are created only outside view mode and stay null otherwise.
      */
     private JTextField _vaultField;
     private JButton _vaultButton;
     private JTextField _typeField;
     private JButton _typeButton;
     private NamePatternComboBox _nameField;
     private NamePatternComboBox _revisionField;
     private JTextField _ownerField;
     private JButton _ownerButton;
     private JTextArea  _whereField;
     private JButton _whereButton;
     /**
      * enter, stateChanged and showTypeChooserDialog read the selected button's action command
      * from these groups: OBJECTS/RELATIONSHIPS and TO/FROM/BOTH.
      */
     private ButtonGroup _typeGroup;
     private ButtonGroup _directionGroup;

     /**
      * Working copies of the filter's values. load fills them, buildQueryPanel seeds the widgets
      * from them, and enter overwrites them from the widgets before copying them into the Filter.
      */
     private String _filterNameText;
     private String _vaultText;
     private String _typeText;
     private String _nameText;
     private String _revisionText;
     private String _ownerText;
     private String _whereText;
     /**
      * Compared with the VisualsObject constants to preselect the matching radio buttons, and
      * rewritten from the selected buttons in enter.
      */
     private int _type;
     private int _direction;

     /**
      * May be null; enter then skips the change notification.
      */
     private VisualsManager _visualsManager;
     /**
      * Mode passed to the constructor, compared with viewFilter, editFilter and newFilter
      * throughout the class.
      */
     private int _mode;
     /**
      * Null is accepted only in newFilter mode; enter then replaces it with a newly built Filter.
      */
     private Filter _filter;

    /**
     * Builds the window, loads the data and shows it. Throws IllegalArgumentException when filter
     * is null outside newFilter mode. Throws MatrixException, after dismissing the dialog, when
     * load fails.
     */
    public FilterEditorDialog(Context context, DialogClient dialogClient, VisualsManager visualsManager, int mode, Filter filter)
        throws MatrixException, IllegalArgumentException
    {
        super(context, dialogClient);
        setName(_identifier);

        _visualsManager = visualsManager;
        _mode = mode;

        if (filter == null && _mode != newFilter) {
            throw new IllegalArgumentException(getClass().toString()+" null Filter object in constructor");
        }
        _filter = filter;

        // For view and edit, the localized template gets the filter name filled into its "name"
        // parameter. A new filter uses a fixed title.
        switch(mode) {
        case viewFilter:
            setTitle(StringResource.format(MatrixDialogStringResource.getString("ViewFilterEditorDialog",getContext().getLocale()), "name", _filter.getName()));
            break;
        case editFilter:
            setTitle(StringResource.format(MatrixDialogStringResource.getString("EditFilterEditorDialog",getContext().getLocale()), "name", _filter.getName()));
            break;
        case newFilter:
            setTitle(MatrixDialogStringResource.getString("NewFilterEditorDialog",getContext().getLocale()));
            break;
        }

        getContentPane().setLayout(new BorderLayout());

        // Build the top half
        //
        GridBagLayout       gbTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        gbcTop.insets = new Insets(2,2,2,2);
        gbcTop.anchor = GridBagConstraints.NORTHWEST;

        JPanel panelTop = new JPanel();
        panelTop.setLayout(gbTop);
        getContentPane().add("Center", panelTop);

        _tabbedPane = new JTabbedPane();
        // The listener is attached before load adds the tabs. Any change event fired while the
        // first tab is added reports index 0 (tabBasics), so stateChanged leaves the fields alone
        // during construction.
        _tabbedPane.addChangeListener(this);

        // The tab pane fills the whole top panel and grows both ways. The constraints are then
        // reset to their defaults.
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

        // Buttons
        //
        GridBagLayout       gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);

        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        getContentPane().add("South", panelBottom);

        // A blank label with weightx 1.0 takes the spare width, which pushes the buttons to the
        // right edge.
        JLabel spacer = new JLabel();
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(spacer, gbcBottom); panelBottom.add(spacer);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;

        // View mode gets no OK button. Otherwise the button reads Create or Edit, depending on the
        // mode.
        if (_mode == newFilter || _mode == editFilter) {
            if(_mode == newFilter)
                _okButton = new JButton(MatrixDialogStringResource.getString("CreateButton", getContext().getLocale()));
            else
                _okButton = new JButton(MatrixDialogStringResource.getString("EditButton", getContext().getLocale()));

            _okButton.addActionListener(this);
            _okButton.addKeyListener(this);
            gbBottom.setConstraints(_okButton,      gbcBottom); panelBottom.add(_okButton);
        }

        // The dismiss button is labelled Cancel when changes can be made and Close in view mode.
        if (_mode == newFilter || _mode == editFilter) {
            _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        } else {
            _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
        }
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton,  gbcBottom); panelBottom.add(_cancelButton);

        // pack computes the layout, then setSize fixes the window at 500 by 400 pixels whatever
        // size pack chose.
        pack();
        setSize(500,400);

        doLayout();

        // Load the data
        //
        try {
            load();
        } catch (MatrixException e) {
            dismiss();
            throw e;

        } catch (RuntimeException e) {
            dismiss();
            e.printStackTrace();
            throw new MatrixException(e.toString());
        }

        // Shown last, so the window only appears once its tabs have been filled.
        setVisible(true);
    }

    /** Load up the UI with data.
     */
    public void load()
        throws MatrixException
    {
        // Shows the wait cursor while loading. The finally block restores the saved cursor and
        // disconnects the Context whether or not loading succeeded.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // A new filter starts with an empty name and where clause and "*" for every other
            // pattern. It applies to objects in both directions.
            if (_mode == newFilter) {
                _filterNameText = new String();
                _vaultText = new String("*");
                _typeText = new String("*");
                _nameText = new String("*");
                _revisionText = new String("*");
                _ownerText = new String("*");
                _whereText = new String();
                _type = VisualsObject.OBJECTS;
                _direction = VisualsObject.BOTH;
            } else {
                // An existing filter is read inside a connection: open it, copy every pattern plus
                // type and direction into the working fields, then close it.
                getContext().connect();

                _filter.open(getContext(), true);


                _filterNameText = _filter.getName();
                _vaultText = _filter.getLatticePattern();
                _typeText = _filter.getTypePattern();
                _nameText = _filter.getNamePattern();
                _revisionText = _filter.getRevisionPattern();
                _ownerText = _filter.getOwnerPattern();
                _whereText = _filter.getWherePattern();
                _type = _filter.getType();
                _direction = _filter.getDirection();

                _filter.close(getContext());
            }

            // Basics tab: the filter name row, then the Applies To radio group, then a filler
            // label.
            GridBagLayout       gb = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(2,2,2,2);
            gbc.anchor = GridBagConstraints.NORTHWEST;

            JPanel basicsPanel = new JPanel();
            basicsPanel.setBorder(new EmptyBorder(3,3,3,3));
            basicsPanel.setLayout(gb);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("CueBasicsTab", getContext().getLocale()), basicsPanel);

            JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
            // RELATIVE makes the label next-to-last in its row, so the name field, given
            // REMAINDER, takes the rest of the width.
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gb.setConstraints(label, gbc); basicsPanel.add(label);

            _filterNameField = new JTextField(_filterNameText);
            _filterNameField.addKeyListener(this);
            // In view mode the name is shown but cannot be edited.
            _filterNameField.setEditable(_mode != viewFilter);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gb.setConstraints(_filterNameField, gbc);
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0.0;
            basicsPanel.add(_filterNameField);

            JPanel buttonPanel;

            // create the appliesTo border
            //
            EmptyBorder emptyBorder = new EmptyBorder(5,5,5,5);
            // The etched titled border on the outside and the 5-pixel empty border inside give the
            // radio group its captioned frame.
            TitledBorder buttonBorder = new TitledBorder(new EtchedBorder(),
               MatrixDialogStringResource.getString("AppliesToLabel", getContext().getLocale()),
               TitledBorder.LEFT, TitledBorder.TOP);
            CompoundBorder compoundBorder = new CompoundBorder(buttonBorder, emptyBorder);
            

            // An empty label fills the label column, so the radio group lines up under the name
            // field.
            label = new JLabel();
            gbc.weightx = 0.0;
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gb.setConstraints(label, gbc); basicsPanel.add(label);

            buttonPanel = new JPanel();
            buttonPanel.setBorder(compoundBorder);
            buttonPanel.setLayout(new GridLayout(0,1));
            _typeGroup = new ButtonGroup();

            // Each radio button is preselected when _type matches its constant. The action command
            // is the string that enter and stateChanged test, so the two must stay in step.
            JRadioButton objButton = new JRadioButton(MatrixDialogStringResource.getString("AppliesToBusButton", getContext().getLocale()), false);
            objButton.setSelected(_type == VisualsObject.OBJECTS);
            objButton.setActionCommand("OBJECTS");
            objButton.setEnabled(_mode != viewFilter);
            _typeGroup.add(objButton);
            buttonPanel.add(objButton);

            JRadioButton relButton = new JRadioButton(MatrixDialogStringResource.getString("AppliesToRelButton", getContext().getLocale()), false);
            _typeGroup.add(relButton);
            relButton.setSelected(_type == VisualsObject.RELATIONSHIPS);
            relButton.setActionCommand("RELATIONSHIPS");
            relButton.setEnabled(_mode != viewFilter);
            buttonPanel.add(relButton);

            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gb.setConstraints(buttonPanel, gbc); basicsPanel.add(buttonPanel);

            // A last filler with both weights at 1.0 takes the remaining space, which keeps the
            // rows above pinned to the top-left.
            label = new JLabel();
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            gb.setConstraints(label, gbc); basicsPanel.add(label);



            // The Query tab is added second, which is what tabQuery expects.
            JPanel queryPanel = buildQueryPanel(_mode);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("CuesQueryTab", getContext().getLocale()), queryPanel);

        } catch (MatrixException e) {
            error(e);
            throw e;
        } finally {
            setCursor(cursor);
            try {
                getContext().disconnect();
            } catch (MatrixException e2) {
            }
        }

        // The name field gets focus only after a successful load.
        _filterNameField.requestFocus();

        return;
    }



    /** Process the OK button on the filter editor dialog.
     */
    public void enter()
    {
        // oldName holds the name from before a rename. It stays null for a new filter and is
        // passed in the VisualsManagerEvent.
        String oldName = null;
        boolean renamed = false;
        try {
            // All reads and writes happen inside one connection. The outer finally disconnects
            // even after the early return for an empty name.
            getContext().connect();

            _filterNameText = _filterNameField.getText();
            // An empty name shows a warning, puts focus back on the name field and returns without
            // touching the Filter, so the dialog stays open.
            if (_filterNameText.length() <= 0) {
                String message = MatrixErrorStringResource.getString("FilterNameInvalid", getContext().getLocale());
                JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);
                _filterNameField.requestFocus();
                return;
            }

            // Expects one Applies To button to be selected. A command other than the two known
            // ones leaves _type unchanged.
            String type = _typeGroup.getSelection().getActionCommand();
            if (type.equals("OBJECTS")) {
                _type = VisualsObject.OBJECTS;
            } else if (type.equals("RELATIONSHIPS")) {
                _type = VisualsObject.RELATIONSHIPS;
            }

            _vaultText = _vaultField.getText();
            _typeText = _typeField.getText();
            // The combo boxes are read through getSelectedItem and cast to String.
            _nameText = (String)_nameField.getSelectedItem();
            _revisionText = (String)_revisionField.getSelectedItem();
            _ownerText = _ownerField.getText();
            _whereText = _whereField.getText();

            // A new Filter is built with the typed name. An existing one keeps its current name
            // until the rename step below.
            if (_mode == newFilter) {
                _filter = new Filter(_filterNameText);
            } else {
                oldName = _filter.getName();
            }
            _filter.setType(_type);
            _filter.setTypePattern(_typeText);
            _filter.setNamePattern(_nameText);
            _filter.setRevisionPattern(_revisionText);
            _filter.setLatticePattern(_vaultText);
            _filter.setOwnerPattern(_ownerText);
            _filter.setWherePattern(_whereText);

            // Direction is mapped back from the selected button's action command. An unknown
            // command keeps the previous _direction.
            String direction = _directionGroup.getSelection().getActionCommand();
            if (direction.equals("TO")) {
                _direction = VisualsObject.TO;
            } else if (direction.equals("FROM")) {
                _direction = VisualsObject.FROM;
            } else if (direction.equals("BOTH")) {
                _direction = VisualsObject.BOTH;
            }
            _filter.setDirection(_direction);

            // A new filter is created in one call. An existing one is opened, renamed first if the
            // name changed (for example "A" to "B"), then updated. It is closed again in the
            // finally block even if rename or update throws.
            if (_mode == newFilter) {
                _filter.create(getContext());

            } else {
                _filter.open(getContext());
                try {
                    if (!_filterNameText.equals(oldName)) {
                        _filter.rename(getContext(), _filterNameText);
                        // setName brings the local object's name in line with the stored one after
                        // the rename.
                        _filter.setName(_filterNameText);
                        renamed = true;
                    }
                    _filter.update(getContext());
                } finally {
                    _filter.close(getContext());
                }
            }

            // The event type is 1 for a created filter, 3 for a renamed one and 0 for a plain
            // update. oldName is passed along and is null for a new filter.
            if (_visualsManager != null) {
                int eventType;
                if (_mode == newFilter) {
                    eventType = 1;
                } else {
                    eventType = renamed  ? 3 : 0;
                }
                VisualsManagerEvent e = new VisualsManagerEvent(this, _filter, oldName, eventType);
                _visualsManager.visualEdited(e);
            }
            // The base enter runs only after the save and the notification succeed. On
            // MatrixException the error is shown and the dialog stays as it is.
            super.enter();
        } catch (MatrixException e) {
            error(e);
            return;
        } finally {
            try {
                getContext().disconnect();
            } catch (MatrixException e2) {
            }
        }

        return;
    }

    /**
     * @return  String  The dialog identifier.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }

    public void stateChanged(ChangeEvent e)
    {
        // View mode is skipped: its chooser buttons are null and its fields are fixed.
        if (_mode == viewFilter) return;

        // Only switching to the Query tab has an effect. The Applies To choice on the Basics tab
        // decides which query fields can be used.
        int currentTab = ((JTabbedPane)e.getSource()).getSelectedIndex();
        if (currentTab == tabQuery) {
            String type = _typeGroup.getSelection().getActionCommand();
            boolean enable = type.equals("OBJECTS");
            // For objects, the vault, name, revision and owner fields are enabled, and any that
            // are empty get "*" back, as happens after switching from relationships to objects.
            if (enable) {
                _vaultField.setEnabled(true);
                if (_vaultField.getDocument().getLength() == 0) {
                    _vaultField.setText("*");
                }
                _vaultButton.setEnabled(true);
                _nameField.setEnabled(true);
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
                // For relationships those fields are disabled and emptied. Only the type field and
                // where clause stay usable, and the type field takes focus.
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

                _typeField.requestFocus();
            }
        }
    }


    /**
     * Handles the chooser buttons; anything else goes to the base dialog.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Find the name of the component that fired the event
        //
        String eventSource = null;
        // Chooser buttons are recognised by the component names set in buildQueryPanel. Events
        // from unnamed sources or from other names go to the base dialog.
        if(event.getSource() instanceof Component)
            eventSource = ((Component) event.getSource()).getName();

        if(eventSource != null) {
            // Different GUI components
            //
            if(eventSource.equals("ChooseType"))
                showTypeChooserDialog();
            else if(eventSource.equals("ChooseVault"))
                showVaultChooserDialog();
            else if(eventSource.equals("ChooseUser"))
                showUserChooserDialog();
            else if(eventSource.equals("BuildWherePattern"))
                showWherePatternDialog();
            else
                super.actionPerformed(event);

        } else {
            super.actionPerformed(event);
        }

        return;
    }


    public void dialogDataAvailable(java.awt.Window dialog)
    {
        // Receives the pattern a helper dialog produced and writes it into the matching field. The
        // type field takes results from both the type chooser and the relationship chooser. Any
        // other dialog goes to the base class.
        if(dialog instanceof WherePatternDialog) {
            _whereField.setText(((WherePatternDialog) dialog).getPattern());

        } else if(dialog instanceof UserChooserDialog) {
            _ownerField.setText(((UserChooserDialog) dialog).getPattern());

        } else if(dialog instanceof TypeChooserDialog) {
            _typeField.setText(((TypeChooserDialog) dialog).getPattern());

        } else if(dialog instanceof RelationshipChooserDialog) {
            _typeField.setText(((RelationshipChooserDialog) dialog).getPattern());

        } else if(dialog instanceof LatticeChooserDialog) {
            _vaultField.setText(((LatticeChooserDialog) dialog).getPattern());

        } else {
            super.dialogDataAvailable(dialog);
        }

        return;
    }

    private JPanel buildQueryPanel(int mode)
    {
        // Each row is a label, a field and, outside view mode, a chooser button. The field's
        // gridwidth is RELATIVE when a button follows to end the row. In view mode it is
        // REMAINDER, so the field itself ends the row.
        JPanel queryPanel = new JPanel();

        GridBagLayout       gbQuery = new GridBagLayout();
        GridBagConstraints gbcQuery = new GridBagConstraints();
        gbcQuery.insets = new Insets(2,2,2,2);
        gbcQuery.anchor = GridBagConstraints.NORTHWEST;

        queryPanel.setBorder(new EmptyBorder(3,3,3,3));
        queryPanel.setLayout(gbQuery);

        // Vaults
        //
        JLabel label = new JLabel(MatrixDialogStringResource.getString("VaultLabel", getContext().getLocale()));
        // The label takes one column. The field's gridwidth is set only after the label's
        // constraints are recorded; setConstraints copies the constraints, so later changes do not
        // affect the label.
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = mode == viewFilter ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _vaultField = new JTextField(_vaultText);
        _vaultField.addKeyListener(this);
        _vaultField.setEditable(mode != viewFilter);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_vaultField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_vaultField);

        // The chooser button ends the row, then gridwidth is set back to RELATIVE for the next
        // row.
        if (mode != viewFilter) {
            _vaultButton = new JButton(ImageCache.getImageIcon(new VaultGIFResource()));
            _vaultButton.addActionListener(this);
            _vaultButton.addKeyListener(this);
            _vaultButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseVault", getContext().getLocale()));
            _vaultButton.setName("ChooseVault");
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_vaultButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_vaultButton);
        }

        // Types
        //
        label = new JLabel(MatrixDialogStringResource.getString("TypeLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = mode == viewFilter ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _typeField = new JTextField(_typeText);
        _typeField.addKeyListener(this);
        _typeField.setEditable(mode != viewFilter);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_typeField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_typeField);

        if (mode != viewFilter) {
            _typeButton = new JButton(ImageCache.getImageIcon(new TypeGIFResource()));
            _typeButton.addActionListener(this);
            _typeButton.addKeyListener(this);
            _typeButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseType", getContext().getLocale()));
            _typeButton.setName("ChooseType");
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_typeButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_typeButton);
        }

        // Names
        //
        label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = mode == viewFilter ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        // Name patterns use a combo box, which is disabled rather than made read-only in view
        // mode.
        _nameField = new NamePatternComboBox();
        _nameField.setSelectedItem(_nameText);
        _nameField.addKeyListener(this);
        _nameField.setEnabled(mode != viewFilter);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_nameField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_nameField);

        // The name row has no chooser, so an empty label fills the button column and ends the row.
        if (mode != viewFilter) {
            label = new JLabel();
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(label, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(label);
        }

        // Revisions
        //
        label = new JLabel(MatrixDialogStringResource.getString("RevisionLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = mode == viewFilter ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _revisionField = new NamePatternComboBox();
        _revisionField.setSelectedItem(_revisionText);
        _revisionField.addKeyListener(this);
        _revisionField.setEnabled(mode != viewFilter);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_revisionField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_revisionField);

        if (mode != viewFilter) {
            label = new JLabel();
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(label, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(label);
        }

        // Owners
        //
        label = new JLabel(MatrixDialogStringResource.getString("Owner", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = mode == viewFilter ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        _ownerField = new JTextField(_ownerText);
        _ownerField.addKeyListener(this);
        _ownerField.setEditable(mode != viewFilter);
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbcQuery.weightx = 1.0;
        gbQuery.setConstraints(_ownerField, gbcQuery);
        gbcQuery.fill = GridBagConstraints.NONE;
        gbcQuery.weightx = 0.0;
        queryPanel.add(_ownerField);

        if (mode != viewFilter) {
            _ownerButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
            _ownerButton.addActionListener(this);
            _ownerButton.addKeyListener(this);
            _ownerButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseUser", getContext().getLocale()));
            _ownerButton.setName("ChooseUser");
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_ownerButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_ownerButton);
        }

        // Where clauses
        //
        label = new JLabel(MatrixDialogStringResource.getString("WhereLabel", getContext().getLocale()));
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = mode == viewFilter ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        // The where clause is a wrapping text area in a scroll pane with only a vertical scroll
        // bar. Through weighty 1.0 it takes the spare height of the tab.
        _whereField = new JTextArea(_whereText);
        _whereField.addKeyListener(this);
        _whereField.setLineWrap(true);
        _whereField.setEditable(mode != viewFilter);
        JScrollPane wherePane = new JScrollPane(_whereField,
                                                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The scroll pane takes the owner field's border so it matches the other fields.
        wherePane.setBorder(_ownerField.getBorder());
        gbcQuery.weightx = 1.0;
        gbcQuery.weighty = 1.0;
        gbcQuery.fill = GridBagConstraints.BOTH;
        gbQuery.setConstraints(wherePane, gbcQuery);
        gbcQuery.weightx = 0.0;
        gbcQuery.weighty = 0.0;
        gbcQuery.fill = GridBagConstraints.NONE;
        queryPanel.add(wherePane);

        // The where button is given the owner chooser button's preferred size. _ownerButton always
        // exists here, because both buttons are built only outside view mode.
        if (mode != viewFilter) {
            _whereButton = new JButton(MatrixDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
            _whereButton.addActionListener(this);
            _whereButton.addKeyListener(this);
            _whereButton.setName("BuildWherePattern");
            Dimension buttonSize = _ownerButton.getPreferredSize();
            _whereButton.setPreferredSize(buttonSize);
            _whereButton.setMaximumSize(buttonSize);
            _whereButton.setMinimumSize(buttonSize);
            gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
            gbQuery.setConstraints(_whereButton, gbcQuery);
            gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
            queryPanel.add(_whereButton);
        }

        // An empty label in the label column starts the direction row, so the direction group sits
        // under the fields.
        label = new JLabel();
        gbcQuery.gridwidth = 1;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        // Direction Options
        //
        EmptyBorder emptyBorder = new EmptyBorder(5,5,5,5);
        TitledBorder buttonBorder = new TitledBorder(new EtchedBorder(),
           MatrixDialogStringResource.getString("DirectionLabel", getContext().getLocale()),
           TitledBorder.LEFT, TitledBorder.TOP);


        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new CompoundBorder(buttonBorder, emptyBorder));
        buttonPanel.setLayout(new GridLayout(0,1));
        _directionGroup = new ButtonGroup();

        // Each direction button is preselected when _direction matches its constant. Its action
        // command is what enter maps back.
        JRadioButton toButton = new JRadioButton(MatrixDialogStringResource.getString("ToButton", getContext().getLocale()), false);
        toButton.setSelected(_direction == VisualsObject.TO);
        toButton.setActionCommand("TO");
        toButton.setEnabled(mode != viewFilter);
        _directionGroup.add(toButton);
        buttonPanel.add(toButton);

        JRadioButton fromButton = new JRadioButton(MatrixDialogStringResource.getString("FromButton", getContext().getLocale()), false);
        fromButton.setSelected(_direction == VisualsObject.FROM);
        fromButton.setActionCommand("FROM");
        fromButton.setEnabled(mode != viewFilter);
        _directionGroup.add(fromButton);
        buttonPanel.add(fromButton);

        JRadioButton bothButton = new JRadioButton(MatrixDialogStringResource.getString("BothButton", getContext().getLocale()), false);
        bothButton.setSelected(_direction == VisualsObject.BOTH);
        bothButton.setActionCommand("BOTH");
        bothButton.setEnabled(mode != viewFilter);
        _directionGroup.add(bothButton);
        buttonPanel.add(bothButton);

        gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
        gbcQuery.weightx = 1.0;
        gbcQuery.fill = GridBagConstraints.HORIZONTAL;
        gbQuery.setConstraints(buttonPanel, gbcQuery);
        gbcQuery.weightx = 0.0;
        gbcQuery.fill = GridBagConstraints.NONE;
        queryPanel.add(buttonPanel);

        // A final filler ends the direction row.
        label = new JLabel();
        gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
        gbQuery.setConstraints(label, gbcQuery);
        gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
        queryPanel.add(label);

        return queryPanel;
    }

    /**
     * This method shows the Type Chooser Dialog.
     */
    public void showTypeChooserDialog()
    {
        // An open helper is reused if there is one: normally the type chooser, or the relationship
        // chooser when Applies To is set to relationships.
        String type = _typeGroup.getSelection().getActionCommand();

        Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
        if (type.equals("RELATIONSHIPS")) {
            dialog = findHelperDialog(RelationshipChooserDialog.getIdentifier());
        }
        if(dialog == null) {
            // Create Type Chooser
            //
            StringTokenizer vaults = new StringTokenizer(_vaultField.getText(), ",\n\r");
            Vault vault = null;
            if (vaults.hasMoreTokens()) {
                vault = getContext().getVaults().find(vaults.nextToken().trim());
            }
            try {
                // Any type other than OBJECTS opens the relationship chooser. The new dialog is
                // registered as a helper, so later clicks find and reuse it.
                if (type.equals("OBJECTS")) {
                    dialog = new TypeChooserDialog(getContext(), this, vault);
                    addHelperDialog(dialog);
                } else {
                    dialog = new RelationshipChooserDialog(getContext(), this);
                    addHelperDialog(dialog);
                }
            } catch(MatrixException e) {
                // On failure the window returned by error takes the focus instead.
                dialog = error(e);
            }
        }
        if(dialog != null)
            dialog.requestFocus();

        return;
    }

    /**
     * This method shows the Vault Chooser Dialog.
     */
    public void showVaultChooserDialog()
    {
        // Reuses an open vault chooser or creates one. The chosen pattern comes back through
        // dialogDataAvailable into the vault field.
        Window dialog = findHelperDialog(LatticeChooserDialog.getIdentifier());
        if(dialog == null) {
            try {
                dialog = new LatticeChooserDialog(getContext(), this, true);
                addHelperDialog(dialog);
            } catch(MatrixException e) {
                dialog = error(e);
            }
        }
        if(dialog != null)
            dialog.requestFocus();

        return;
    }

    /**
     * This method shows the User Chooser Dialog.
     */
    public void showUserChooserDialog()
    {
        // Reuses an open user chooser or creates one. Its pattern lands in the owner field through
        // dialogDataAvailable.
        Window dialog = findHelperDialog(UserChooserDialog.getIdentifier());
        if(dialog == null) {
            try {
                dialog = new UserChooserDialog(getContext(), this);
                addHelperDialog(dialog);
            } catch(MatrixException e) {
                dialog = error(e);
            }
        }
        if(dialog != null)
            dialog.requestFocus();

        return;
    }

    /**
     * This method shows the Where Pattern Dialog.
     */
    public void showWherePatternDialog()
    {
        // The where dialog is seeded with the current where text. Its constructor declares no
        // MatrixException, so no error path is needed.
        Window dialog = findHelperDialog(WherePatternDialog.getIdentifier());
        if(dialog == null) {
            dialog = new WherePatternDialog(getContext(), this, _whereField.getText());
            addHelperDialog(dialog);
        }
        if(dialog != null)
            dialog.requestFocus();

        return;
    }

}

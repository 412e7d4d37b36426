package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import matrix.common.CommonDialog;
import matrix.common.ErrorDialog;
import matrix.db.Context;
import matrix.db.Cue;
import matrix.db.CueItr;
import matrix.db.CueList;
import matrix.db.Filter;
import matrix.db.FilterItr;
import matrix.db.FilterList;
import matrix.db.Role;
import matrix.db.Table;
import matrix.db.TableItr;
import matrix.db.TableList;
import matrix.db.Tip;
import matrix.db.TipItr;
import matrix.db.TipList;
import matrix.db.ToolSet;
import matrix.db.ToolSetItr;
import matrix.db.ToolSetList;
import matrix.db.Visuals;
import matrix.db.VisualsChangedEvent;
import matrix.db.WorkspaceObject;
import matrix.resource.DisableGIFResource;
import matrix.resource.EditGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.EnableGIFResource;
import matrix.resource.FilterGIFResource;
import matrix.resource.TableGIFResource;
import matrix.resource.TipGIFResource;
import matrix.resource.ToolsGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.resource.VisualCueGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.CheckBoxListCellRenderer;
import matrix.vui.DialogClient;
import matrix.vui.JMenuPlus;
import matrix.vui.Lister;
import matrix.vui.ListerClient;
import matrix.vui.ListerIcon;
import matrix.vui.ListerIconItr;
import matrix.vui.ListerIconList;
import matrix.vui.ListerIconListModel;
import matrix.vui.ListerToggle;
import matrix.vui.RadioButtonListCellRenderer;

/**
 * This class allows you to edit multiple visuals.
 *
 */
public class VisualsManagerDialog extends CommonDialog implements VisualsManager, ListerClient, ChangeListener {
    /**
     * The identifier of this dialog.
     */
    static final String _identifier = "matrix.matrix.VisualsManagerDialog";

    /**
     * Tab constants.
     */
    private static final int tabFilters = 0;
    /**
     * These indexes must match the order in which load adds the tabs. stateChanged,
     * actionPerformed, visualEdited and the tab-driven helpers all switch on them.
     */
    private static final int tabCues = 1;
    private static final int tabTips = 2;
    private static final int tabTools = 3;
    private static final int tabTables = 4;

    /**
     * Icons for the list items.
     */
    private static final ImageIcon filterIcon = ImageCache.getImageIcon(new FilterGIFResource());
    /**
     * Static, so the icons are loaded once at class initialisation and shared by every instance.
     */
    private static final ImageIcon cueIcon = ImageCache.getImageIcon(new VisualCueGIFResource());
    private static final ImageIcon tipIcon = ImageCache.getImageIcon(new TipGIFResource());
    private static final ImageIcon toolsIcon = ImageCache.getImageIcon(new ToolsGIFResource());
    private static final ImageIcon tableIcon = ImageCache.getImageIcon(new TableGIFResource());

    /**
     * The Apply button.
     */
    private JButton _applyButton;

    /**
     * The tab panel.
     */
    private JTabbedPane _tabbedPane;

    /**
     * The filter list.
     */
    private Lister _filterList;

    /**
     * The cue list.
     */
    private Lister _cueList;

    /**
     * The tip list.
     */
    private Lister _tipList;

    /**
     * The tools list.
     */
    private Lister _toolList;

    /**
     * The table list.
     */
    private Lister _tableList;

    /**
     * The shared visuals object.
     */
    private Visuals _visuals;

    /**
     * The deleted visuals.
     */
    private Visuals _deletedVisuals;

    /**
     * The changed visuals.
     */
    private Visuals _changedVisuals;

    /**
     * The created visuals.
     */
    private Visuals _addedVisuals;

    /**
     * The dirty flag.
     */
    private boolean _dirtyFlag = false;

    /**
     * The selection count.
     */
    private int _selections;

    /**
     * The components for ui updating when any items are selected.
     */
    private Vector _uiAnySelections = new Vector();

    /**
     * Constructs a new, initialized VisualsManagerDialog.
     *
     * @param context    Matrix context.
     * @param parent     our parent window.
     * @throws IllegalArgumentException if any arguments are null.
     */
    public VisualsManagerDialog(Context context, DialogClient parent)
        throws MatrixException, IllegalArgumentException {

        // The order here matters. The change collections must exist before load or any
        // visualEdited call. The toolbar and menu fill _uiAnySelections before updateUI reads it.
        // Load runs only after the layout is built.
        super(context, parent);

        // The window name is the same string that getIdentifier returns.
        setName(_identifier);
        
        // init changed maps
        _deletedVisuals = new Visuals(); 
        // These stay empty until visualEdited records edits, and updateBrowserStatus sends them as
        // they stand.
        _changedVisuals = new Visuals();
        _addedVisuals = new Visuals();

        // Set the title.
        setTitle(MatrixDialogStringResource.getString("VisualsManagerDialog", getContext().getLocale()));

        // Create the menu bar and toolbar.
        JToolBar toolbar = initToolbar();
        // The toolbar and menu register their selection-dependent items in _uiAnySelections, so
        // both must be built before updateUI is called.
        setJMenuBar(initMenu());

        // Get the main window and add the toolbar.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("North", toolbar);

        // Create the top panel.
        GridBagLayout gbTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        gbcTop.insets = new Insets(2, 2, 2, 2);
        gbcTop.anchor  = GridBagConstraints.NORTHWEST;
        JPanel panelTop = new JPanel();
        panelTop.setLayout(gbTop);
        getContentPane().add("Center", panelTop);

        // Create the tab panel.
        _tabbedPane = new JTabbedPane();
        _tabbedPane.addChangeListener(this);
        gbcTop.fill = GridBagConstraints.BOTH;
        gbcTop.weightx = 1.0;
        gbcTop.weighty = 1.0;
        gbcTop.gridwidth = GridBagConstraints.REMAINDER;
        gbTop.setConstraints(_tabbedPane, gbcTop);
        // GridBagLayout.setConstraints stores a copy, so the shared constraints can be reset right
        // after for later components.
        gbcTop.fill = GridBagConstraints.NONE;
        gbcTop.weightx = 0.0;
        gbcTop.weighty = 0.0;
        gbcTop.gridwidth = GridBagConstraints.RELATIVE;
        panelTop.add(_tabbedPane);

        // Create the bottom constraints.
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        // Create the bottom panel.
        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        getContentPane().add("South", panelBottom);

        // Create the status text field.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        // The constraints were copied for the message field. Resetting them gives the buttons
        // their natural size, while the field takes the extra width.
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        panelBottom.add(_messageField);

        // Create OK button and add listener.
        _okButton = new JButton(MatrixDialogStringResource.getString("OKButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);

        // Create Apply button and add listener.
        _applyButton = new JButton(MatrixDialogStringResource.getString("ApplyButton", getContext().getLocale()));
        _applyButton.addActionListener(this);
        _applyButton.addKeyListener(this);
        // actionPerformed routes this name to apply().
        _applyButton.setName("ApplyVisuals");
        gbBottom.setConstraints(_applyButton, gbcBottom);
        panelBottom.add(_applyButton);

        // Create Cancel button and add listener.
        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

        // Pack the window to the instrinsic size.
        pack();

        // Now resize to a more desireable size.
        setSize(500, 400);

        // Carry out proper layout...
        // It seems that we must layout ourselves
        // after adding all children...
        doLayout();

        // If loading fails, the dialog is dismissed before the error leaves the constructor. A
        // RuntimeException is printed and rethrown wrapped in a MatrixException, so callers only
        // need to catch that type.
        try {
            // Load the visuals.
            load();
        }
        catch (MatrixException e) {
            dismiss();
            throw e;
        }
        catch (RuntimeException e) {
            dismiss();
            e.printStackTrace();
            throw new MatrixException(e.toString());
        }

        // Okay, make us visible.
        setVisible(true);

        // Now update the display.
        updateUI();
    }

    /**
     * Loads the visuals into the manager.
     */
    public void load() throws MatrixException {
        // Tabs are added in the order filters, cues, tips, tool sets, tables, which gives indexes
        // 0 to 4. These must match the tab constants.
        Cursor cursor = getCursor();

        // Set this dialogs cursor to the WAIT cursor.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // The connection is held only while the visuals are read. The finally block
            // disconnects and ignores a disconnect failure, so the original exception is not
            // replaced.
            getContext().connect();

            // Get the visuals from the default selected workspace.
            _visuals = getContext().getDefaultVisuals();

            // Populate the filter list.
            ListerIconListModel filterListModel = new ListerIconListModel();
            FilterList filters = _visuals.getFilters();
            // Each source list is sorted before the rows are built. Rows added later are kept in
            // order by calling sort on the model.
            filters.sort();
            FilterItr filterItr = new FilterItr(filters);
            while (filterItr.next()) {
                Filter filter = (Filter) filterItr.obj();
                // Each row holds the visual object itself. updateActivationStatus, the editors,
                // clone and delete all read it back from the row.
                filterListModel.addElement(new FilterListerToggle(filterIcon, filter.getName(), filter.isActive(), filter));
            }

            _filterList = new Lister(this, filterListModel);
            JList list = _filterList.getList();
            // Filters, cues, tips and tool sets use check boxes. Tables use radio buttons.
            list.setCellRenderer(new CheckBoxListCellRenderer());

            JPanel filterPanel = new JPanel(new BorderLayout());
            filterPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
            filterPanel.add("Center", _filterList);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("FiltersTab", getContext().getLocale()), filterPanel);

            // Populate the cue list.
            ListerIconListModel cueListModel = new ListerIconListModel();
            CueList cues = _visuals.getCues();
            cues.sort();
            CueItr cueItr = new CueItr(cues);
            while (cueItr.next()) {
                Cue cue = (Cue) cueItr.obj();
                cueListModel.addElement(new CueListerToggle(cueIcon, cue.getName(), cue.isActive(), cue));
            }

            _cueList = new Lister(this, cueListModel);
            list = _cueList.getList();
            list.setCellRenderer(new CheckBoxListCellRenderer());

            JPanel cuePanel = new JPanel(new BorderLayout());
            cuePanel.setBorder(new EmptyBorder(3, 3, 3, 3));
            cuePanel.add("Center", _cueList);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("CuesTab", getContext().getLocale()), cuePanel);

            // Populate the tip list.
            ListerIconListModel tipListModel = new ListerIconListModel();
            TipList tips = _visuals.getTips();
            tips.sort();
            TipItr tipItr = new TipItr(tips);
            while (tipItr.next()) {
                Tip tip = (Tip) tipItr.obj();
                tipListModel.addElement(new TipListerToggle(tipIcon, tip.getName(), tip.isActive(), tip));
            }

            _tipList = new Lister(this, tipListModel);
            list = _tipList.getList();
            list.setCellRenderer(new CheckBoxListCellRenderer());

            JPanel tipPanel = new JPanel(new BorderLayout());
            tipPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
            tipPanel.add("Center", _tipList);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("TipsTab", getContext().getLocale()), tipPanel);

            // Populate the tools list.
            ListerIconListModel toolListModel = new ListerIconListModel();
            ToolSetList tools = _visuals.getToolSets();
            tools.sort();
            ToolSetItr toolsItr = new ToolSetItr(tools);
            while (toolsItr.next()) {
                ToolSet toolSet = (ToolSet) toolsItr.obj();
                toolListModel.addElement(new ToolSetListerToggle(toolsIcon, toolSet.getName(), toolSet.isActive(), toolSet));
            }

            _toolList = new Lister(this, toolListModel);
            list = _toolList.getList();
            list.setCellRenderer(new CheckBoxListCellRenderer());

            JPanel toolPanel = new JPanel(new BorderLayout());
            toolPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
            toolPanel.add("Center", _toolList);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("ToolsTab", getContext().getLocale()), toolPanel);

            // Populate the table list.
            ListerIconListModel tableListModel = new ListerIconListModel();
            TableList tables = _visuals.getTables();
            tables.sort();
            TableItr tableItr = new TableItr(tables);
            while (tableItr.next()) {
                Table table = (Table) tableItr.obj();
                tableListModel.addElement(new TableListerRadio(tableIcon, table.getName(), table.isActive(), table));
            }

            _tableList = new Lister(this, tableListModel);
            list = _tableList.getList();
            // Tables are drawn as radio buttons and read back with isPushed, not isChecked.
            list.setCellRenderer(new RadioButtonListCellRenderer());

            JPanel tablePanel = new JPanel(new BorderLayout());
            tablePanel.setBorder(new EmptyBorder(3, 3, 3, 3));
            tablePanel.add("Center", _tableList);
            _tabbedPane.addTab(MatrixDialogStringResource.getString("TablesTab", getContext().getLocale()), tablePanel);

         }
         catch (MatrixException e) {
             // The error is shown here and rethrown. The constructor then also dismisses the
             // dialog.
             error(e);
             throw e;
         }
         finally {
             setCursor(cursor);

             try {
                 // A disconnect failure is ignored.
                 getContext().disconnect();
             }
             catch (MatrixException e) {}
         }
     }

     /**
      * Updates the active status of visuals that have been changed.
      */
     private void updateActivationStatus() {
         // Collects only the visuals whose check box, or for tables whose radio button, differs
         // from the object's current active flag. The flag is set on each such object, and then
         // the whole batch goes to applyActiveVisuals in one call. If nothing was toggled, an
         // empty Visuals is sent.
         Cursor cursor = getCursor();

         // Set this dialogs cursor to the WAIT cursor.
         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));

         // Clear the cached visual state.
         getContext().clearDefaultVisuals();

         // Create the visuals container.
         Visuals activeVisuals = new Visuals();
         boolean active = false;

         // Update the active status of the filters.
         ListerIconList list = _filterList.getItems();
         ListerIconItr itr = new ListerIconItr(list);
         while (itr.next()) {
             if (itr.obj() instanceof FilterListerToggle) {
                 FilterListerToggle toggle = (FilterListerToggle) itr.obj();
                 active = toggle.getFilter().isActive();
                 if (active != toggle.isChecked()) {
                     // The flag is written to the shared object before the context is told. If
                     // applyActiveVisuals then throws, the error is shown and the objects keep the
                     // new flag.
                     toggle.getFilter().setActive(toggle.isChecked());
                     activeVisuals.getFilters().addElement(toggle.getFilter());
                 }
             }
         }

         // Update the active status of the cues.
         list = _cueList.getItems();
         itr = new ListerIconItr(list);
         while (itr.next()) {
             if (itr.obj() instanceof CueListerToggle) {
                 CueListerToggle toggle = (CueListerToggle) itr.obj();
                 active = toggle.getCue().isActive();
                 if (active != toggle.isChecked()) {
                     toggle.getCue().setActive(toggle.isChecked());
                     activeVisuals.getCues().addElement(toggle.getCue());
                 }
             }
         }

         // Update the active status of the tips.
         list = _tipList.getItems();
         itr = new ListerIconItr(list);
         while (itr.next()) {
             if (itr.obj() instanceof TipListerToggle) {
                 TipListerToggle toggle = (TipListerToggle) itr.obj();
                 active = toggle.getTip().isActive();
                 if (active != toggle.isChecked()) {
                     toggle.getTip().setActive(toggle.isChecked());
                     activeVisuals.getTips().addElement(toggle.getTip());
                 }
             }
         }

         // Update the active status of the tool sets.
         list = _toolList.getItems();
         itr = new ListerIconItr(list);
         while (itr.next()) {
             if (itr.obj() instanceof ToolSetListerToggle) {
                 ToolSetListerToggle toggle = (ToolSetListerToggle) itr.obj();
                 active = toggle.getToolSet().isActive();
                 if (active != toggle.isChecked()) {
                     toggle.getToolSet().setActive(toggle.isChecked());
                     activeVisuals.getToolSets().addElement(toggle.getToolSet());
                 }
             }
         }

         // Update the active status of the tables.
         list = _tableList.getItems();
         itr = new ListerIconItr(list);
         while (itr.next()) {
             if (itr.obj() instanceof TableListerRadio) {
                 TableListerRadio radio = (TableListerRadio) itr.obj();
                 active = radio.getTable().isActive();
                 // Tables are read through isPushed of the radio row, not isChecked.
                 if (active != radio.isPushed()) {
                     radio.getTable().setActive(radio.isPushed());
                     activeVisuals.getTables().addElement(radio.getTable());
                 }
             }
         }

         // Tell the context to reflect the visuals state.
         try {
             getContext().applyActiveVisuals(activeVisuals);
         }
         catch (MatrixException e) {
             error(e);
         }
         finally {
             // The status text and cursor are restored whether or not applying failed.
             message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
             setCursor(cursor);
         }
     }

    /**
     * Updates any of the browsers for each changed visual.
     */
    private void updateBrowserStatus() {
        // Fires one VisualsChangedEvent carrying the added, changed and deleted collections. They
        // are not emptied afterwards, so each later event again carries everything recorded since
        // the dialog opened.
        Cursor cursor = getCursor();

        // Set this dialogs cursor to the WAIT cursor.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));

        // Create the visuals changed event and fire.
        VisualsChangedEvent e = new VisualsChangedEvent(this, _addedVisuals, _changedVisuals, _deletedVisuals);

        try {
            getContext().getVisualsSupport().fireVisualsChanged(e);
        }
        catch (Exception error) {
            // Any exception from a listener is dropped without a message. The finally block still
            // restores the status text and cursor.
            return;
        }
        finally {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
        }
    }

    /**
     * Invoked to allow dialogs to apply changes.
     *
     * It is also used by the enter() method.
     */
    public void apply() {
        // Update the active visual state.
        updateActivationStatus();

        // Update browsers that contain the affected visual.
        if (_dirtyFlag) {
            // Activation changes are pushed on every apply. The change event fires only when
            // visualEdited has recorded something since the last fire. The flag is then cleared,
            // so an apply with no new edits does not fire again.
            updateBrowserStatus();
            _dirtyFlag = false;
        }
    }

    /**
     * Invoked when the return key is pressed.
     */
    public void enter() {
        // Changes are pushed before the base class handles the key.
        apply();
        super.enter();
    }

    /**
     * Invoked to dismiss a dialog.
     */
    public void dismiss() {
        // Automatically apply if dirty.
        if (_dirtyFlag) {
            // Closing fires a pending change event but does not call updateActivationStatus. Check
            // box changes that were never applied are therefore not passed to the context. When
            // the constructor calls this after a failed load, the flag is still false and only the
            // base dismiss runs.
            updateBrowserStatus();
            _dirtyFlag = false;
        }

        // Now dismiss depending on implementation.
        super.dismiss();
    }

    /**
     * Returns the identifier of this class.
     *
     * @return the identifier as a string.
     */
    public static String getIdentifier() {
        // Returns the same string this dialog uses as its window name.
        return VisualsManagerDialog._identifier;
    }

    /**
     * Invoked when a filter, cue, tip, tool set or table has been changed, added, or deleted.
     *
     * @param e The event that occurred.
     */
    public void visualEdited(VisualsManagerEvent e) {
        // Get the edited object.
        Object object = e.getObject();

        // Get the event type: 0 changed, 1 added, 2 deleted, 3 renamed.
        int type = e.getType();

        // Set the dirty flag so we know if anything has changed.
        _dirtyFlag = true;

        // Clear the default visuals for a refresh.
        getContext().clearDefaultVisuals();

        // Event types are 0 changed, 1 added, 2 deleted and 3 renamed. Each known type records the
        // object by name in the added, changed or deleted collection that updateBrowserStatus
        // later sends. A change (type 0) to an object already recorded as added or changed is not
        // recorded again, so a new object edited afterwards stays only in the added collection.
        // Any other type, or an object that is none of the five visual kinds, only sets the dirty
        // flag and clears the cached default visuals.
        if (object instanceof Filter) {
            Filter filter = (Filter) object;
            if (type == 1) {
                // Add the new filter.
                ListerIconListModel model = (ListerIconListModel)_filterList.getModel();
                // Only an add event brings a new row into this dialog, so the row is created here.
                // For deletes, delete() removes the row itself before it reports type 2, and type
                // 2 here only touches the collections.
                model.addElement(new FilterListerToggle(filterIcon, filter.getName(), filter.isActive(), filter));

                // Sort the model.
                model.sort();

                // Select the new tab.
                _tabbedPane.setSelectedIndex(tabFilters);

                // Removed a deleted one of this name if it exists.
                Filter findFilter = (Filter)_deletedVisuals.getFilters().find(filter.getName());
                // A delete followed by an add of the same name becomes one changed entry. Example:
                // deleting filter "A" puts "A" in the deleted collection. Adding a new "A" then
                // removes that entry and records the new filter as changed, so nothing is reported
                // as deleted.
                if (findFilter != null) {
                    // it exists, remove it from the deleted row and add it to the
                    // changed row, which will effectively mean 'do nothing' if later applied.
                    _deletedVisuals.getFilters().removeElement(findFilter);
                    _changedVisuals.getFilters().addElement(filter);
                }
                else {
                    // just add it to the added row if it doesnt exist there
                    // (the 'changed' map will be checked later when applied
                    // so it does not have to be checked for)
                    findFilter = (Filter)_addedVisuals.getFilters().find(filter.getName());
                    // Matching is by name, so adding the same name twice records it in the added
                    // collection only once.
                    if (findFilter == null) {
                        _addedVisuals.getFilters().addElement(filter);
                    }
                }
            }
            else if (type == 0) {
                // determine if object is 'really' changed
                if (_addedVisuals.getFilters().find(filter.getName()) == null &&
                        _changedVisuals.getFilters().find(filter.getName()) == null) {
                    // simply add the filter to the changed rows
                    _changedVisuals.getFilters().addElement(filter);
                }
            }
            else if (type == 3) {
                // Obtain 'old' name
                String oldName = e.getOldName();
                // Get the filter list model.
                ListerIconListModel model = (ListerIconListModel)_filterList.getModel();

                // Lookup the old filter.
                ListerIcon icon = model.find(oldName);

                // Find the old filter.
                if (icon != null)
                {
                    // Replace with the new filter.
                    model.setElementAt(new FilterListerToggle(filterIcon, filter.getName(), filter.isActive(), filter), model.indexOf(icon, 0));

                    // Sort the model.
                    model.sort();
                }

                // add to deleted map
                _deletedVisuals.getFilters().addElement(new Filter(oldName));
                // A rename is reported as two entries: a placeholder holding only the old name
                // goes into the deleted collection, and the renamed object goes into the changed
                // collection. Example: renaming "A" to "B" leaves "A" deleted and "B" changed.
                // Both are recorded even when no list row had the old name.
                _changedVisuals.getFilters().addElement(filter);
            }
            else if (type == 2) {
                // add it the deleted row
                _deletedVisuals.getFilters().addElement(filter);
            }
        }
        else if (object instanceof Cue) {
            Cue cue = (Cue) object;
            if (type == 1) {
                // Add the new cue.
                ListerIconListModel model = (ListerIconListModel)_cueList.getModel();
                model.addElement(new CueListerToggle(cueIcon, cue.getName(), cue.isActive(), cue));

                // Sort the model.
                model.sort();

                // Select the new tab.
                _tabbedPane.setSelectedIndex(tabCues);

                // Removed a deleted one of this name if it exists.
                Cue findCue = (Cue)_deletedVisuals.getCues().find(cue.getName());
                if (findCue != null) {
                    _deletedVisuals.getCues().removeElement(findCue);
                    // A re-added cue whose name was deleted earlier is treated as changed, the
                    // same as for filters.
                    _changedVisuals.getCues().addElement(cue);
                }
                else {
                    // just add it to the added row if it doesnt exist there
                    // (the 'changed' map will be checked later when applied
                    // so it does not have to be checked for)
                    findCue = (Cue)_addedVisuals.getCues().find(cue.getName());
                    if (findCue == null) {
                        _addedVisuals.getCues().addElement(cue);
                    }
                }
            }
            else if (type == 0) {
                // determine if object is 'really' changed
                if (_addedVisuals.getCues().find(cue.getName()) == null &&
                        _changedVisuals.getCues().find(cue.getName()) == null) {
                    // simply add the cue to the changed rows
                    _changedVisuals.getCues().addElement(cue);
                }
            }
            else if (type == 3) {
                // Obtain 'old' name
                String oldName = e.getOldName();
                // Get the cue list model.
                ListerIconListModel model = (ListerIconListModel)_cueList.getModel();

                // Lookup the old cue.
                ListerIcon icon = null;

                // The row is looked up by the old name because the event object already carries
                // the new name. When found, the row is replaced at the same index and the list is
                // re-sorted. When not found, the list is left as is.
                icon = model.find(oldName);

                // Find the old cue.
                if (icon != null)
                {
                    // Replace with the new cue.
                    model.setElementAt(new CueListerToggle(cueIcon, cue.getName(), cue.isActive(), cue), model.indexOf(icon, 0));

                    // Sort the model.
                    model.sort();
                }

                // add to deleted map
                _deletedVisuals.getCues().addElement(new Cue(oldName));
                // Rename is recorded as old-name placeholder deleted plus renamed cue changed, the
                // same as for filters.
                _changedVisuals.getCues().addElement(cue);

            }
            else if (type == 2) {
                // add it the deleted row
                _deletedVisuals.getCues().addElement(cue);
            }
        }
        else if (object instanceof Tip) {
            Tip tip = (Tip) object;
            if (type == 1) {
                // Add the new tip.
                ListerIconListModel model = (ListerIconListModel)_tipList.getModel();
                model.addElement(new TipListerToggle(tipIcon, tip.getName(), tip.isActive(), tip));

                // Sort the model.
                model.sort();

                // Select the new tab.
                _tabbedPane.setSelectedIndex(tabTips);

                // Removed a deleted one of this name if it exists.
                Tip findTip = (Tip)_deletedVisuals.getTips().find(tip.getName());
                if (findTip != null) {
                    _deletedVisuals.getTips().removeElement(findTip);
                    _changedVisuals.getTips().addElement(tip);
                }
                else {
                    // just add it to the added row if it doesnt exist there
                    // (the 'changed' map will be checked later when applied
                    // so it does not have to be checked for)
                    findTip = (Tip)_addedVisuals.getTips().find(tip.getName());
                    if (findTip == null) {
                        _addedVisuals.getTips().addElement(tip);
                    }
                }
            }
            else if (type == 0) {
                // determine if object is 'really' changed
                if (_addedVisuals.getTips().find(tip.getName()) == null &&
                        _changedVisuals.getTips().find(tip.getName()) == null) {
                    // simply add the tip to the changed rows
                    _changedVisuals.getTips().addElement(tip);
                }
            }
            else if (type == 3) {
                // Obtain 'old' name
                String oldName = e.getOldName();
                // Get the tip list model.
                ListerIconListModel model = (ListerIconListModel)_tipList.getModel();

                // Lookup the old tip.
                ListerIcon icon = null;

                icon = model.find(oldName);

                // Find the old tip.
                if (icon != null)
                {
                    // Replace with the new tip.
                    model.setElementAt(new TipListerToggle(tipIcon, tip.getName(), tip.isActive(), tip), model.indexOf(icon, 0));

                    // Sort the model.
                    model.sort();
                }

                // add to deleted map
                _deletedVisuals.getTips().addElement(new Tip(oldName));
                // Rename is recorded as old-name placeholder deleted plus renamed tip changed, the
                // same as for filters.
                _changedVisuals.getTips().addElement(tip);
            }
            else if (type == 2) {
                // add it the deleted row
                _deletedVisuals.getTips().addElement(tip);
            }
        }
        else if (object instanceof ToolSet) {
            ToolSet toolset = (ToolSet) object;
            if (type == 1) {
                // Add the new tool set.
                ListerIconListModel model = (ListerIconListModel)_toolList.getModel();
                model.addElement(new ToolSetListerToggle(toolsIcon, toolset.getName(), toolset.isActive(), toolset));

                // Sort the model.
                model.sort();

                // Select the new tab.
                _tabbedPane.setSelectedIndex(tabTools);

                // Removed a deleted one of this name if it exists.
                ToolSet findToolSet = (ToolSet)_deletedVisuals.getToolSets().find(toolset.getName());
                if (findToolSet != null) {
                    _deletedVisuals.getToolSets().removeElement(findToolSet);
                    _changedVisuals.getToolSets().addElement(toolset);
                }
                else {
                    // just add it to the added row if it doesnt exist there
                    // (the 'changed' map will be checked later when applied
                    // so it does not have to be checked for)
                    findToolSet = (ToolSet)_addedVisuals.getToolSets().find(toolset.getName());
                    if (findToolSet == null) {
                        _addedVisuals.getToolSets().addElement(toolset);
                    }
                }
            }
            else if (type == 0) {
                // determine if object is 'really' changed
                if (_addedVisuals.getToolSets().find(toolset.getName()) == null &&
                        _changedVisuals.getToolSets().find(toolset.getName()) == null) {
                    // simply add the tool set to the changed rows
                    _changedVisuals.getToolSets().addElement(toolset);
                }
            }
            else if (type == 3) {
                // Obtain 'old' name
                String oldName = e.getOldName();
                // Get the tool set list model.
                ListerIconListModel model = (ListerIconListModel)_toolList.getModel();

                // Lookup the old tool set.
                ListerIcon icon = null;

                icon = model.find(oldName);

                // Find the old tool set.
                if (icon != null)
                {
                    // Replace with the new tool set.
                    model.setElementAt(new ToolSetListerToggle(toolsIcon, toolset.getName(), toolset.isActive(), toolset), model.indexOf(icon, 0));

                    // Sort the model.
                    model.sort();
                }

                // add to deleted map
                _deletedVisuals.getToolSets().addElement(new ToolSet(new Role(), oldName));
                // Only the old name is known at this point, so the deleted placeholder is built
                // from a fresh Role and that name.
                _changedVisuals.getToolSets().addElement(toolset);

            }
            else if (type == 2) {
                // add it the deleted row
                _deletedVisuals.getToolSets().addElement(toolset);
            }
        }
        else if (object instanceof Table) {
            Table table = (Table) object;
            if (type == 1) {
                // Add the new table.
                ListerIconListModel model = (ListerIconListModel)_tableList.getModel();
                model.addElement(new TableListerRadio(tableIcon, table.getName(), table.isActive(), table));

                // Sort the model.
                model.sort();

                // Select the new tab.
                _tabbedPane.setSelectedIndex(tabTables);

                // Removed a deleted one of this name if it exists.
                Table findTable = (Table)_deletedVisuals.getTables().find(table.getName());
                if (findTable != null) {
                    _deletedVisuals.getTables().removeElement(findTable);
                    _changedVisuals.getTables().addElement(table);
                }
                else {
                    // just add it to the added row if it doesnt exist there
                    // (the 'changed' map will be checked later when applied
                    // so it does not have to be checked for)
                    findTable = (Table)_addedVisuals.getTables().find(table.getName());
                    if (findTable == null) {
                        _addedVisuals.getTables().addElement(table);
                    }
                }
            }
            else if (type == 0) {
                // determine if object is 'really' changed
                if (_addedVisuals.getTables().find(table.getName()) == null &&
                        _changedVisuals.getTables().find(table.getName()) == null) {
                    // simply add the table to the changed rows
                    _changedVisuals.getTables().addElement(table);
                }
            }
            else if (type == 3) {
                // Obtain 'old' name
                String oldName = e.getOldName();
                // Get the table list model.
                ListerIconListModel model = (ListerIconListModel)_tableList.getModel();

                // Lookup the old table.
                ListerIcon icon = null;

                icon = model.find(oldName);
                
                // Find the old table.
                if (icon != null)
                {
                    // Replace with the new table.
                    model.setElementAt(new TableListerRadio(tableIcon, table.getName(), table.isActive(), table), model.indexOf(icon, 0));

                    // Sort the model.
                    model.sort();
                }

                // add to deleted map
                _deletedVisuals.getTables().addElement(new Table(new Role(), oldName));
                // Only the old name is known at this point, so the deleted placeholder is built
                // from a fresh Role and that name.
                _changedVisuals.getTables().addElement(table);

            }
            else if (type == 2) {
                // add it the deleted row
                _deletedVisuals.getTables().addElement(table);
            }
        }
    }

    /**
     * Invoked when the selection count changes.
     *
     * @param lister The lister that changed.
     * @param selections The selection count.
     */
    public void selectionChanged(Lister lister, int selections) {
        // Takes the count from whichever lister reports it, then enables or disables the
        // selection-dependent items.
        _selections = selections;
        updateUI();
    }

    /**
     * Invoked when the user double clicks a list item.
     *
     * @param lister The lister that changed.
     * @param item The double clicked list item.
     */
    public void doubleClick(Lister lister, ListerIcon item) {
        // Only ListerToggle rows are flipped. The object's active flag is not touched until apply.
        if (item instanceof ListerToggle) {
            ListerToggle toggle = (ListerToggle) item;
            if (toggle.isChecked()) {
                toggle.setChecked(false);
            }
            else {
                toggle.setChecked(true);
            }

            // Repainted so the new check state is drawn.
            lister.getList().repaint();
        }
    }

    /**
     * Invoked when a state change occurs.
     *
     * This method presently handles tab state changes.
     *
     * @param e The event that occurred.
     */
    public void stateChanged(ChangeEvent e) {
        // find the current tab
        int currentTab =  ((JTabbedPane)e.getSource()).getSelectedIndex();
        // Each tab has its own Lister with its own selection, so the count is read again on every
        // tab switch. An index outside 0 to 4, such as -1 when no tab is selected, leaves the
        // count unchanged.
        switch (currentTab) {
            // filter tab
            case tabFilters:
                _selections = _filterList.getSelectionCount();
                break;
            // cue tab
            case tabCues:
                _selections = _cueList.getSelectionCount();
                break;
            // tip tab
            case tabTips:
                _selections = _tipList.getSelectionCount();
                break;
            // tool set tab
            case tabTools:
                _selections = _toolList.getSelectionCount();
                break;
            // table tab
            case tabTables:
                _selections = _tableList.getSelectionCount();
                break;
        }
        updateUI();
    }

    /**
     * Invoked when a button or menu item is pushed.
     *
     * Editor modes: 1 view, 2 edit, 3 create.
     *
     * @param event The button or menu item that was pushed.
     */
    public void actionPerformed(ActionEvent event) {

        // Get the event source component name.
        String eventSource = null;

        // Commands are matched by component name. The menu items and toolbar buttons share names
        // set in initMenu and initToolbar. Sources with no name or an unknown name go to
        // CommonDialog.
        if (event.getSource() instanceof Component) {
            eventSource = ((Component) event.getSource()).getName();
        }
        if (eventSource != null) {
            // Handle new filter button or menu item.
            if (eventSource.equals("NewFilter")) {
                // Mode 3 creates a new object, and the list is not read, so null is passed.
                showFilterEditorDialog(null, 3);
            }
            // Handle new cue button or menu item.
            else if (eventSource.equals("NewCue")) {
                showVisualCueEditorDialog(null, 3);
            }
            // Handle new tip button or menu item.
            else if (eventSource.equals("NewTip")) {
                showObjectTipEditorDialog(null, 3);
            }
            // Handle new tools button or menu item.
            else if (eventSource.equals("NewTools")) {
                showToolsetEditorDialog(null, 3);
            }
            // Handle new table button or menu item.
            else if (eventSource.equals("NewTable")) {
                showTableEditorDialog(null, 3);
            }
            // Handle view button or menu item.
            else if (eventSource.equals("View")) {
                // find the current tab
                int currentTab =  _tabbedPane.getSelectedIndex();
                // View opens the current tab's selected rows in mode 1. Edit below does the same
                // in mode 2.
                switch (currentTab) {
                    // filter tab
                    case tabFilters:
                        showFilterEditorDialog(_filterList.getSelections(), 1);
                        break;
                    // cue tab
                    case tabCues:
                        showVisualCueEditorDialog(_cueList.getSelections(), 1);
                        break;
                    // tip tab
                    case tabTips:
                        showObjectTipEditorDialog(_tipList.getSelections(), 1);
                        break;
                    // tool set tab
                    case tabTools:
                        showToolsetEditorDialog(_toolList.getSelections(), 1);
                        break;
                    // table tab
                    case tabTables:
                        showTableEditorDialog(_tableList.getSelections(), 1);
                        break;
                }
            }
            // Handle edit button or menu item.
            else if (eventSource.equals("Edit")) {
                // find the current tab
                int currentTab =  _tabbedPane.getSelectedIndex();
                switch (currentTab) {
                    // filter tab
                    case tabFilters:
                        showFilterEditorDialog(_filterList.getSelections(), 2);
                        break;
                    // cue tab
                    case tabCues:
                        showVisualCueEditorDialog(_cueList.getSelections(), 2);
                        break;
                    // tip tab
                    case tabTips:
                        showObjectTipEditorDialog(_tipList.getSelections(), 2);
                        break;
                    // tool set tab
                    case tabTools:
                        showToolsetEditorDialog(_toolList.getSelections(), 2);
                        break;
                    // table tab
                    case tabTables:
                        showTableEditorDialog(_tableList.getSelections(), 2);
                        break;
                }
            }
            // Handle the clone menu.
            else if (eventSource.equals("Clone")) {
                // find the current tab
                int currentTab =  _tabbedPane.getSelectedIndex();
                switch (currentTab) {
                    // filter tab
                    case tabFilters:
                        // Clone type codes do not follow the tab order: filters 1, tips 2, cues 3,
                        // tool sets 4, tables 5. For example, cues are tab index 1 but clone type
                        // 3.
                        showCloneDialog(_filterList.getSelections(), 1);
                        break;
                    // cue tab
                    case tabCues:
                        showCloneDialog(_cueList.getSelections(), 3);
                        break;
                    // tip tab
                    case tabTips:
                        showCloneDialog(_tipList.getSelections(), 2);
                        break;
                    // tool set tab
                    case tabTools:
                        showCloneDialog(_toolList.getSelections(), 4);
                        break;
                    // table tab
                    case tabTables:
                        showCloneDialog(_tableList.getSelections(), 5);
                        break;
                }
            }
            // Handle activate buttons and menu items.
            else if (eventSource.equals("Activate")) {
                activate(true);
            }
            // Handle deactivate buttons and menu items.
            else if (eventSource.equals("Deactivate")) {
                activate(false);
            }
            // Handle delete buttons and menu items.
            else if (eventSource.equals("Delete")) {
                delete();
            }
            // Handle select all menu item.
            else if (eventSource.equals("SelectAll")) {
                selectAll();
            }
            // Handle select none menu item.
            else if (eventSource.equals("SelectNone")) {
                selectNone();
            }
            // Handle the apply button.
            else if (eventSource.equals("ApplyVisuals")) {
                // Reached from the Apply button, whose name is set in the constructor.
                apply();
            }
            else {
                // Pass this along.
                super.actionPerformed(event);
            }
        }
        else {
            // Pass this along.
            super.actionPerformed(event);
        }
    }

    /**
     * Invoked to update any user interface buttons or menu items.
     */
    public void updateUI() {
        // Set the any selections state.
        updateUI(_uiAnySelections, _selections > 0);
    }

    /**
     * Invoked to notify the client of data availability.
     *
     * @param dialog The matrix dialog with data.
     */
    public void dialogDataAvailable(Window dialog) {
        // Pass this along.
        super.dialogDataAvailable(dialog);
    }

    /**
     * Creates the menu bar.
     *
     * @return The menu bar to add to the dialog.
     */
    private JMenuBar initMenu() {
        // Get the menu bar.
        JMenuBar mb = new JMenuBar();
        // Edit, View, Clone, Delete, Activate and Deactivate go into _uiAnySelections and are
        // enabled only while something is selected. The New items, Select All and Select None are
        // always enabled.
        Icon emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource());

        // create a view/edit menu
        JMenu menu = new JMenuPlus(MatrixMenuStringResource.getString("ViewMenu", getContext().getLocale()));
        mb.add(menu);

        // make a cascading menu for new object
        JMenu subMenu;
        menu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("NewSubMenu", getContext().getLocale())));
        subMenu.setIcon(emptyIcon);

        // Add cue menu item.
        JMenuItem menuItem;
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CueMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewCue");

        // Add new filter item
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("FilterMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewFilter");

        // Add new tip
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("TipMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewTip");

        // Add new toolset item
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ToolsMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewTools");

        // Add new table item
        subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("TableMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("NewTable");

        // Add edit menu item for any selected visual.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("EditMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Edit");

        _uiAnySelections.addElement(menuItem);

        // Add view menu item for any selected visual.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("View");

        _uiAnySelections.addElement(menuItem);

        // Add a separator.
        menu.addSeparator();

        // Add the clone any selected visual menu item.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CloneMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Clone");

        _uiAnySelections.addElement(menuItem);

        // Add the delete any selected visual menu item.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("DeleteMenuButton", getContext().getLocale())));
        menuItem.setIcon(emptyIcon);
        menuItem.addActionListener(this);
        menuItem.setName("Delete");

        _uiAnySelections.addElement(menuItem);

        // Add a separator.
        menu.addSeparator();

        // Add activate any selected visual menu item.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ActivateMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new EnableGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Activate");

        _uiAnySelections.addElement(menuItem);

        // Add deactivate any selected visual menu item.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("DeactivateMenuButton", getContext().getLocale())));
        menuItem.setIcon(ImageCache.getImageIcon(new DisableGIFResource()));
        menuItem.addActionListener(this);
        menuItem.setName("Deactivate");

        _uiAnySelections.addElement(menuItem);

        // Create the edit menu.
        menu = new JMenuPlus(MatrixMenuStringResource.getString("EditMenu", getContext().getLocale()));
        mb.add(menu);

        // Add select all menu.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectAllMenuButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("SelectAll");

        // Add select none menu.
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectNoneButton", getContext().getLocale())));
        menuItem.addActionListener(this);
        menuItem.setName("SelectNone");

        // return menubar
        return mb;
    }

    /**
     * Creates the toolbar.
     *
     * @return The toolbar to add to the dialog.
     */
    private JToolBar initToolbar() {
        // Construct a toolbar which will be returned.
        JToolBar toolbar = new JToolBar();
        // The toolbar is fixed in place and cannot be dragged out of the dialog.
        toolbar.setFloatable(false);
        toolbar.setBorder(new EmptyBorder (3, 3, 3, 3));

        // instantiate an empty insets object
        Insets insets = new Insets(0, 0, 0, 0);

        // create an edit button
        JButton button = new JButton(ImageCache.getImageIcon(new EditGIFResource()));
        // With zero margins the button is sized to its icon.
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Edit", getContext().getLocale()));
        button.setName("Edit");
        // Edit, View, Activate and Deactivate depend on the selection. The New buttons are not
        // registered and stay enabled.
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        // create a view button
        button = new JButton(ImageCache.getImageIcon(new ViewGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("View", getContext().getLocale()));
        button.setName("View");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        // add a new filter button
        button = new JButton(ImageCache.getImageIcon(new FilterGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Filter", getContext().getLocale()));
        button.setName("NewFilter");
        toolbar.add(button);

        // add a new cue button
        button = new JButton(ImageCache.getImageIcon(new VisualCueGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Cue", getContext().getLocale()));
        button.setName("NewCue");
        toolbar.add(button);

        // add a new tip
        button = new JButton(ImageCache.getImageIcon(new TipGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Tip", getContext().getLocale()));
        button.setName("NewTip");
        toolbar.add(button);

        // add a toolset button
        button = new JButton(ImageCache.getImageIcon(new ToolsGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Tools", getContext().getLocale()));
        button.setName("NewTools");
        toolbar.add(button);

        // add a new table button
        button = new JButton(ImageCache.getImageIcon(new TableGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Table", getContext().getLocale()));
        button.setName("NewTable");
        toolbar.add(button);

        // add an activate button
        button = new JButton(ImageCache.getImageIcon(new EnableGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Activate", getContext().getLocale()));
        button.setName("Activate");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        // add a deactivate button
        button = new JButton(ImageCache.getImageIcon(new DisableGIFResource()));
        button.setMargin(insets);
        button.addActionListener(this);
        button.setToolTipText(MatrixTooltipStringResource.getString("Deactivate", getContext().getLocale()));
        button.setName("Deactivate");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        // return toolbar
        return toolbar;
    }

    /**
     * Shows the clone a visual dialog for every selected visual.
     *
     * @param list The selected visuals to clone.
     * @param type The type of visuals to clone.
     */
    public Point showCloneDialog(ListerIconList list, int type) {
        // Opens one clone dialog for each selected row, each placed by cascading from the previous
        // one's location. Error dialogs cascade the same way. Returns the last location, or null
        // for an empty list.
        Point location = null;

        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        ListerIconItr itr = new ListerIconItr(list);
        WorkspaceObject object = null;

        while (itr.next()) {
            ListerIcon icon = (ListerIcon) itr.obj();
            
            if (icon instanceof CueListerToggle) {
                object = ((CueListerToggle)icon).getCue();
            }
            else if (icon instanceof FilterListerToggle) {
                object = ((FilterListerToggle)icon).getFilter();
            }
            else if (icon instanceof TipListerToggle) {
                object = ((TipListerToggle)icon).getTip();
            }
            else if (icon instanceof ToolSetListerToggle) {
                object = ((ToolSetListerToggle)icon).getToolSet();
            }
            else if (icon instanceof TableListerRadio) {
                object = ((TableListerRadio)icon).getTable();
            }

            // A failure on one row shows an error, and the loop continues with the next row.
            try {
                // Create the clone dialog.
                VisualsManagerCloneDialog dialog =
                    new VisualsManagerCloneDialog(getContext(), this, this, type, object);

                // Cascade the next dialog.
                location = dialog.cascade(location);

                // Show the dialog.
                dialog.requestFocus();
            }
            catch (MatrixException e) {
                ErrorDialog dialog = error(e);

                // Cascade the next dialog.
                location = dialog.cascade(location);

                dialog.requestFocus();
            }
        }

        // Redisplay the cursor.
        setCursor(cursor);

        // Return the last dialog pane location.
        return location;
    }

    /**
     * Shows the edit visual cue dialog for every selected visual cue.
     *
     * @param list The selected visuals to edit.
     * @param mode The mode of the edit dialog. See ObjectTipEditorDialog
     */
    public Point showVisualCueEditorDialog(ListerIconList list, int mode) {
        // Mode 3 ignores the list and keeps at most one creation dialog, found by its identifier
        // and brought to the front if already open. Modes 1 and 2 open one dialog per selected
        // row, cascaded.
        Point location = null;

        if (mode == 3) {
            Window dialog =
                findHelperDialog(VisualCueEditorDialog.getIdentifier());

            if (dialog == null) {
                try {
                    // Create the visual cue dialog.
                    dialog = new VisualCueEditorDialog(getContext(), this, this, mode, null);
                    // Registered as a helper so the next create request finds this dialog instead
                    // of opening another.
                    addHelperDialog(dialog);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    // The error dialog takes the place of the editor, so it is the window that
                    // receives focus.
                    dialog = error(e);
                    dialog.requestFocus();
                }
            }
            else {
                // Bring the dialog to the front.
                dialog.requestFocus();
            }
        }
        else {
            Cursor cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ListerIconItr itr = new ListerIconItr(list);
            Cue cue = null;

            while (itr.next()) {
                ListerIcon icon = (ListerIcon) itr.obj();

                if (icon instanceof CueListerToggle) {
                    cue = ((CueListerToggle) icon).getCue();
                }

                try {
                    // Create the visual cue dialog.
                    VisualCueEditorDialog dialog = new VisualCueEditorDialog(getContext(), this, this, mode, cue);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    ErrorDialog dialog = error(e);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    dialog.requestFocus();
                }
            }

            // Redisplay the cursor.
            setCursor(cursor);
        }
        // Return the last dialog pane location.
        return location;
    }

    /**
     * Shows the edit filter dialog for every selected filter.
     *
     * @param list The selected visuals to edit.
     * @param mode The mode of the edit dialog. See ObjectTipEditorDialog
     */
    public Point showFilterEditorDialog(ListerIconList list, int mode) {
        // Mode 3 keeps a single creation dialog found by identifier. Other modes open one cascaded
        // editor per selected filter row.
        Point location = null;

        if (mode == 3) {
            Window dialog =
                findHelperDialog(FilterEditorDialog.getIdentifier());

            if (dialog == null) {
                try {
                    // Create the filter dialog.
                    dialog = new FilterEditorDialog(getContext(), this, this, mode, null);
                    // Registered as a helper so the next create request finds this dialog.
                    addHelperDialog(dialog);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    dialog = error(e);
                    dialog.requestFocus();
                }
            }
            else {
                // Bring the dialog to the front.
                dialog.requestFocus();
            }
        }
        else {
            Cursor cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ListerIconItr itr = new ListerIconItr(list);
            Filter filter = null;

            while (itr.next()) {
                ListerIcon icon = (ListerIcon) itr.obj();

                if (icon instanceof FilterListerToggle) {
                    filter = ((FilterListerToggle) icon).getFilter();
                }

                try {
                    // Create the filter dialog.
                    FilterEditorDialog dialog = new FilterEditorDialog(getContext(), this, this, mode, filter);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    ErrorDialog dialog = error(e);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    dialog.requestFocus();
                }
            }

            // Redisplay the cursor.
            setCursor(cursor);
        }
        // Return the last dialog pane location.
        return location;
    }

    /**
     * Shows the edit flyover tip dialog for every selected flyover tip.
     *
     * @param list The selected visuals to edit.
     * @param mode The mode of the edit dialog. See ObjectTipEditorDialog
     */
    public Point showObjectTipEditorDialog(ListerIconList list, int mode) {
        // Mode 3 keeps a single creation dialog found by identifier. Other modes open one cascaded
        // editor per selected tip row.
        Point location = null;

        if (mode == 3) {
            Window dialog =
                findHelperDialog(ObjectTipEditorDialog.getIdentifier());

            if (dialog == null) {
                try {
                    // Create the tip dialog.
                    dialog = new ObjectTipEditorDialog(getContext(), this, this, mode, null);
                    // Registered as a helper so the next create request finds this dialog.
                    addHelperDialog(dialog);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    dialog = error(e);
                    dialog.requestFocus();
                }
            }
            else {
                // Bring the dialog to the front.
                dialog.requestFocus();
            }
        }
        else {
            Cursor cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ListerIconItr itr = new ListerIconItr(list);
            Tip tip = null;

            while (itr.next()) {
                ListerIcon icon = (ListerIcon) itr.obj();

                if (icon instanceof TipListerToggle) {
                    tip = ((TipListerToggle) icon).getTip();
                }

                try {
                    // Create the dialog.
                    ObjectTipEditorDialog dialog = new ObjectTipEditorDialog(getContext(), this, this, mode, tip);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    ErrorDialog dialog = error(e);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    dialog.requestFocus();
                }
            }

            // Redisplay the cursor.
            setCursor(cursor);
        }
        // Return the last dialog pane location.
        return location;
    }

    /**
     * Shows the toolset editor dialog for every selected toolset.
     *
     * @param list The selected visuals to edit.
     * @param mode The mode of the edit dialog. See ObjectTipEditorDialog
     */
    public Point showToolsetEditorDialog(ListerIconList list, int mode) {
        // Mode 3 keeps a single creation dialog found by identifier. Other modes open one cascaded
        // editor per selected tool set row.
        Point location = null;

        if (mode == 3) {
            Window dialog =
                findHelperDialog(ToolsetEditorDialog.getIdentifier());

            if (dialog == null) {
                try {
                    // Create the toolset dialog.
                    dialog = new ToolsetEditorDialog(getContext(), this, this, mode, null);
                    // Registered as a helper so the next create request finds this dialog.
                    addHelperDialog(dialog);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    dialog = error(e);
                    dialog.requestFocus();
                }
            }
            else {
                // Bring the dialog to the front.
                dialog.requestFocus();
            }
        }
        else {
            Cursor cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ListerIconItr itr = new ListerIconItr(list);
            ToolSet toolSet = null;

            while (itr.next()) {
                ListerIcon icon = (ListerIcon) itr.obj();

                if (icon instanceof ToolSetListerToggle) {
                    toolSet = ((ToolSetListerToggle) icon).getToolSet();
                }

                try {
                    // Create the dialog.
                    ToolsetEditorDialog dialog = new ToolsetEditorDialog(getContext(), this, this, mode, toolSet);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    ErrorDialog dialog = error(e);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    dialog.requestFocus();
                }
            }

            // Redisplay the cursor.
            setCursor(cursor);
        }
        // Return the last dialog pane location.
        return location;
    }

    /**
     * Shows the table editor dialog for every selected table.
     *
     * @param list The selected visuals to edit.
     * @param mode The mode of the edit dialog. See TableEditorDialog
     */
    public Point showTableEditorDialog(ListerIconList list, int mode) {
        // Mode 3 keeps a single creation dialog found by identifier. Other modes open one cascaded
        // editor per selected table row.
        Point location = null;

        if (mode == 3) {
            Window dialog =
                findHelperDialog(TableEditorDialog.getIdentifier());

            if (dialog == null) {
                try {
                    // Create the table dialog.
                    dialog = new TableEditorDialog(getContext(), this, this, mode, null);
                    // Registered as a helper so the next create request finds this dialog.
                    addHelperDialog(dialog);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    dialog = error(e);
                    dialog.requestFocus();
                }
            }
            else {
                // Bring the dialog to the front.
                dialog.requestFocus();
            }
        }
        else {
            Cursor cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ListerIconItr itr = new ListerIconItr(list);
            Table table = null;

            while (itr.next()) {
                ListerIcon icon = (ListerIcon) itr.obj();

                if (icon instanceof TableListerRadio) {
                    table = ((TableListerRadio) icon).getTable();
                }

                try {
                    // Create the table dialog.
                    TableEditorDialog dialog = new TableEditorDialog(getContext(), this, this, mode, table);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    // Show the dialog.
                    dialog.requestFocus();
                }
                catch (MatrixException e) {
                    ErrorDialog dialog = error(e);

                    // Cascade the next dialog.
                    location = dialog.cascade(location);

                    dialog.requestFocus();
                }
            }

            // Redisplay the cursor.
            setCursor(cursor);
        }
        // Return the last dialog pane location.
        return location;
    }

    /**
     * Changes the activation state of a visual.
     *
     * @param active true if the visual is to be activated, false
     * if the visual is to be deactivated.
     */
    void activate(boolean active) {
        // The tables tab has no case, so activeLister stays null and Activate or Deactivate does
        // nothing there.
        Lister activeLister = null;

        // Find the current tab.
        int currentTab =  _tabbedPane.getSelectedIndex();
        switch (currentTab) {
            // filter tab
            case tabFilters:
                activeLister = _filterList;
                break;
            // cue tab
            case tabCues:
                activeLister = _cueList;
                break;
            // tip tab
            case tabTips:
                activeLister = _tipList;
                break;
            // tool set tab
            case tabTools:
                activeLister = _toolList;
                break;
        }

        // Find the active visual manager lister and set its
        // list items.
        if (activeLister != null) {
            // Obtain the selections from the active lister.
            ListerIconList list = activeLister.getSelections();

            ListerIconItr itr = new ListerIconItr(list);
            while (itr.next()) {
                if (itr.obj() instanceof ListerToggle) {
                    ListerToggle toggle = (ListerToggle) itr.obj();
                    // Only the row's check state is set here. The object's active flag changes
                    // when apply runs updateActivationStatus.
                    toggle.setChecked(active);
                }
            }

            // Repaint the list.
            activeLister.getList().repaint();
        }
    }

    /**
     * Selects all visuals in the current tab.
     */
    void selectAll() {
        // The tables tab has no case, so Select All does nothing on that tab.
        Lister activeLister = null;

        // Find the current tab.
        int currentTab =  _tabbedPane.getSelectedIndex();
        switch (currentTab) {
            // filter tab
            case tabFilters:
                activeLister = _filterList;
                break;
            // cue tab
            case tabCues:
                activeLister = _cueList;
                break;
            // tip tab
            case tabTips:
                activeLister = _tipList;
                break;
            // tool set tab
            case tabTools:
                activeLister = _toolList;
                break;
        }

        // Find the active visual manager lister and set its
        // list items.
        if (activeLister != null) {
            activeLister.selectAll();
        }
    }

    /**
     * Deselects all visuals in the current tab.
     */
    void selectNone() {
        // The tables tab has no case, so Select None does nothing on that tab.
        Lister activeLister = null;

        // Find the current tab.
        int currentTab =  _tabbedPane.getSelectedIndex();
        switch (currentTab) {
            // filter tab
            case tabFilters:
                activeLister = _filterList;
                break;
            // cue tab
            case tabCues:
                activeLister = _cueList;
                break;
            // tip tab
            case tabTips:
                activeLister = _tipList;
                break;
            // tool set tab
            case tabTools:
                activeLister = _toolList;
                break;
        }

        // Find the active visual manager lister and set its
        // list items.
        if (activeLister != null) {
            activeLister.unselectAll();
        }
    }

     /**
     * Deletes the selected visuals of the current tab.
     */
    void delete() {
        // Unlike activate, selectAll and selectNone, this handles all five tabs, including tables.
        Lister activeLister = null;

        // Find the current tab.
        int currentTab =  _tabbedPane.getSelectedIndex();
        switch (currentTab) {
            // filter tab
            case tabFilters:
                activeLister = _filterList;
                break;
            // cue tab
            case tabCues:
                activeLister = _cueList;
                break;
            // tip tab
            case tabTips:
                activeLister = _tipList;
                break;
            // tool set tab
            case tabTools:
                activeLister = _toolList;
                break;
            // table tab
            case tabTables:
                activeLister = _tableList;
                break;
        }

        // Find the active visual manager lister and set its
        // list items.
        if (activeLister != null) {
            Point location = null;

            // Obtain the selections from the active lister.
            ListerIconList list = activeLister.getSelections();

            ListerIconItr itr = new ListerIconItr(list);
            ListerIconListModel model =
                (ListerIconListModel)activeLister.getList().getModel();

            // Variable optional parameters for the confirmation dialog.
            Object[] options = {MatrixDialogStringResource.getString("Yes", getContext().getLocale()),
                MatrixDialogStringResource.getString("No", getContext().getLocale()),
                MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())};

            // The selection list was taken before the loop, so rows can be removed from the model
            // while iterating it. Each row gets its own prompt, and the default button is Cancel.
            while (itr.next()) {
                if (itr.obj() instanceof FilterListerToggle) {
                    // Get the filter.
                    Filter filter = ((FilterListerToggle) itr.obj()).getFilter();

                    // Format the confirmation title.
                    String title =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteFilterDialog", getContext().getLocale()),
                                              "name", filter.getName());

                    // Format the confirmation message.
                    String msg =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteFilterPrompt", getContext().getLocale()),
                                              "name", filter.getName());

                    // Show the message.
                    int n = JOptionPane.showOptionDialog(this, msg, title,
                                                         JOptionPane.YES_NO_CANCEL_OPTION,
                                                         JOptionPane.WARNING_MESSAGE,
                                                         null, options, options[2]);
                    // With a custom options array, showOptionDialog returns the index of the
                    // chosen option, or -1 if the prompt is closed. The order Yes, No, Cancel
                    // gives 0, 1 and 2, which equal YES_OPTION, NO_OPTION and CANCEL_OPTION.
                    // Closing the prompt therefore acts like No.
                    if (n == JOptionPane.YES_OPTION) {
                        try {
                            // Open and delete the filter.
                            filter.open(getContext());
                            // The object is opened on the context, removed, and closed, in that
                            // order.
                            try {
                                filter.remove(getContext());
                            } finally {
                                filter.close(getContext());
                            }

                            // Remove the object from the list.
                            model.removeElement(itr.obj());
                            visualEdited(new VisualsManagerEvent(this, filter, null, 2));
                        }
                        catch (MatrixException e) {
                            // Format the error message.
                            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteFilter", getContext().getLocale()), "name", filter.getName()));

                            // Show the error.
                            ErrorDialog dialog = error(e);

                            // Cascade the next dialog.
                            location = dialog.cascade(location);
                            dialog.requestFocus();
                        }
                    }
                    else if (n == JOptionPane.CANCEL_OPTION) {
                        // This break leaves the while loop. The remaining selected rows are
                        // neither asked about nor deleted, and rows already deleted stay deleted.
                        break;
                    }
                }
                if (itr.obj() instanceof CueListerToggle) {
                    // Get the cue.
                    Cue cue = ((CueListerToggle) itr.obj()).getCue();

                    // Format the confirmation title.
                    String title =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteCueDialog", getContext().getLocale()),
                                              "name", cue.getName());

                    // Format the confirmation message.
                    String msg =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteCuePrompt", getContext().getLocale()),
                                              "name", cue.getName());

                    // Show the message.
                    int n = JOptionPane.showOptionDialog(this, msg, title,
                                                         JOptionPane.YES_NO_CANCEL_OPTION,
                                                         JOptionPane.WARNING_MESSAGE,
                                                         null, options, options[2]);
                    if (n == JOptionPane.YES_OPTION) {
                        try {
                            // Open and delete the cue.
                            cue.open(getContext());
                            try {
                                cue.remove(getContext());
                            } finally {
                                cue.close(getContext());
                            }

                            // Remove the object from the list.
                            model.removeElement(itr.obj());
                            visualEdited(new VisualsManagerEvent(this, cue, null, 2));
                        }
                        catch (MatrixException e) {
                            // Format the error message.
                            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteCue", getContext().getLocale()), "name", cue.getName()));

                            // Show the error.
                            ErrorDialog dialog = error(e);

                            // Cascade the next dialog.
                            location = dialog.cascade(location);
                            dialog.requestFocus();
                        }
                    }
                    else if (n == JOptionPane.CANCEL_OPTION) {
                        break;
                    }
                }
                if (itr.obj() instanceof TipListerToggle) {
                    // Get the tip.
                    Tip tip = ((TipListerToggle) itr.obj()).getTip();

                    // Format the confirmation title.
                    String title =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteTipDialog", getContext().getLocale()),
                                              "name", tip.getName());

                    // Format the confirmation message.
                    String msg =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteTipPrompt", getContext().getLocale()),
                                              "name", tip.getName());

                    // Show the message.
                    int n = JOptionPane.showOptionDialog(this, msg, title,
                                                         JOptionPane.YES_NO_CANCEL_OPTION,
                                                         JOptionPane.WARNING_MESSAGE,
                                                         null, options, options[2]);
                    if (n == JOptionPane.YES_OPTION) {
                        try {
                            // Open and delete the tip.
                            tip.open(getContext());
                            try {
                                tip.remove(getContext());
                            } finally {
                                tip.close(getContext());
                            }

                            // Remove the object from the list.
                            model.removeElement(itr.obj());
                            visualEdited(new VisualsManagerEvent(this, tip, null, 2));
                        }
                        catch (MatrixException e) {
                            // Format the error message.
                            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteTip", getContext().getLocale()), "name", tip.getName()));

                            // Show the error.
                            ErrorDialog dialog = error(e);

                            // Cascade the next dialog.
                            location = dialog.cascade(location);
                            dialog.requestFocus();
                        }
                    }
                    else if (n == JOptionPane.CANCEL_OPTION) {
                        break;
                    }
                }
                if (itr.obj() instanceof ToolSetListerToggle) {
                    // Get the tool set.
                    ToolSet toolSet = ((ToolSetListerToggle) itr.obj()).getToolSet();

                    // Format the confirmation title.
                    String title =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteToolSetDialog", getContext().getLocale()),
                                              "name", toolSet.getName());

                    // Format the confirmation message.
                    String msg =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteToolSetPrompt", getContext().getLocale()),
                                              "name", toolSet.getName());

                    // Show the message.
                    int n = JOptionPane.showOptionDialog(this, msg, title,
                                                         JOptionPane.YES_NO_CANCEL_OPTION,
                                                         JOptionPane.WARNING_MESSAGE,
                                                         null, options, options[2]);
                    if (n == JOptionPane.YES_OPTION) {
                        try {
                            // Open and delete the tool set.
                            toolSet.open(getContext());
                            try {
                                toolSet.remove(getContext());
                            } finally {
                                toolSet.close(getContext());
                            }

                            // Remove the object from the list.
                            model.removeElement(itr.obj());
                            visualEdited(new VisualsManagerEvent(this, toolSet, null, 2));
                        }
                        catch (MatrixException e) {
                            // Format the error message.
                            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteToolSet", getContext().getLocale()), "name", toolSet.getName()));

                            // Show the error.
                            ErrorDialog dialog = error(e);

                            // Cascade the next dialog.
                            location = dialog.cascade(location);
                            dialog.requestFocus();
                        }
                    }
                    else if (n == JOptionPane.CANCEL_OPTION) {
                        break;
                    }
                }
                if (itr.obj() instanceof TableListerRadio) {
                    // Get the table.
                    Table table = ((TableListerRadio) itr.obj()).getTable();

                    // Format the confirmation title.
                    String title =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteTableDialog", getContext().getLocale()),
                                              "name", table.getName());

                    // Format the confirmation message.
                    String msg =
                        StringResource.format(MatrixDialogStringResource.getString("DeleteTablePrompt", getContext().getLocale()),
                                              "name", table.getName());

                    // Show the message.
                    int n = JOptionPane.showOptionDialog(this, msg, title,
                                                         JOptionPane.YES_NO_CANCEL_OPTION,
                                                         JOptionPane.WARNING_MESSAGE,
                                                         null, options, options[2]);
                    if (n == JOptionPane.YES_OPTION) {
                        try {
                            // Open and delete the table.
                            table.open(getContext());
                            try {
                                table.remove(getContext());
                            } finally {
                                table.close(getContext());
                            }

                            // Remove the object from the list.
                            model.removeElement(itr.obj());
                            visualEdited(new VisualsManagerEvent(this, table, null, 2));
                        }
                        catch (MatrixException e) {
                            // Format the error message.
                            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteTable", getContext().getLocale()), "name", table.getName()));

                            // Show the error.
                            ErrorDialog dialog = error(e);

                            // Cascade the next dialog.
                            location = dialog.cascade(location);
                            dialog.requestFocus();
                        }
                    }
                    else if (n == JOptionPane.CANCEL_OPTION) {
                        break;
                    }
                }
            }

            // Update the selection.
            _selections = activeLister.getSelectionCount();
            // The selection count is read again because confirmed rows were removed from the list.
            updateUI();
        }
    }
}

/*
 * Shows a dialog that views, edits or creates a stored table definition. It has a name field and a
 * one-row grid: the first grid column stands for the business object, and each further column
 * shows one column definition's label and expression. The constructor builds the button bar, then
 * load() reads the name and columns from the database (or starts empty for a new table) and builds
 * the grid; only after that is the dialog made visible. The Add, Edit and Delete buttons and
 * double-clicks go through one TableColumnEditorDialog helper, whose result returns via
 * dialogDataAvailable into the nested model. enter() copies the grid's current widths into the
 * shared TableColumnList, then creates, renames or updates the table and notifies the
 * VisualsManager.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import matrix.common.CommonDialog;
import matrix.db.Context;
import matrix.db.Role;
import matrix.db.Table;
import matrix.db.TableColumnItr;
import matrix.db.TableColumnList;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

public class TableEditorDialog extends CommonDialog {

    /**
     * Set as this dialog's component name and returned by getIdentifier().
     */
    static final String _identifier = "matrix.matrix.TableEditorDialog";

    /**
     * Mode values fixed at construction; the same constants are passed to TableColumnEditorDialog
     * as its mode, newTable from Add and editTable from Edit or a double-click.
     */
    public static final int viewTable = 1;
    public static final int editTable = 2;
    public static final int newTable = 3;

    JPanel _panelTop;

    private JTextField _nameField;

    /**
     * Package-visible because TableEditorTableModel reaches it through its dialog field to add
     * view columns and to read and set their widths.
     */
    JTable _jtable;
    
    private String _nameText;
    
    TableEditorTableModel _model;

    private VisualsManager _visualsManager;

    /**
     * One of viewTable, editTable or newTable; it decides which buttons exist and whether load and
     * enter read, create or update the table.
     */
    private int _mode;

    /**
     * Null only in newTable mode, until enter() builds a Table from the typed name.
     */
    private Table _table;

    /**
     * The same list object is handed to the model, so column adds and deletes in the grid change
     * what enter() saves.
     */
    private TableColumnList _columns;

    /**
     * Count of selected grid columns; with single selection it is 0 or 1, recounted on each
     * selection change and after a delete.
     */
    private int _selections;
    
    /**
     * Buttons that only make sense with a selected column (Edit and Delete), handed to updateUI.
     */
    private java.util.Vector _uiAnySelections = new java.util.Vector();
      
    /**
     * Class of matrix.db.BusinessObject, resolved on first use and then cached; it is the renderer
     * key and the class reported for grid column 0.
     */
    static Class businessObjectClass;    
    
    public TableEditorDialog(Context context, DialogClient client, VisualsManager manager, int mode, Table table) throws MatrixException, IllegalArgumentException {
        super(context, client);
        setName(_identifier);

        _visualsManager = manager;

        _mode = mode;

        // Only newTable may start without a table, because view and edit read the name and columns
        // from it and put its name in the title.
        if ( table == null && _mode != newTable) {
          throw new IllegalArgumentException(getClass().toString() + " null Table object in constructor");
        }
        _table = table;

    // The view and edit titles get the table name substituted for the "name" placeholder; the
    // new-table title has none.
    switch (mode) {
      case viewTable:
        setTitle(StringResource.format(MatrixDialogStringResource.getString("ViewTableEditorDialog", getContext().getLocale()), "name", _table.getName()));
                break;
      case editTable:
        setTitle(StringResource.format(MatrixDialogStringResource.getString("EditTableEditorDialog", getContext().getLocale()), "name", _table.getName()));
                break;
      case newTable:
        setTitle(MatrixDialogStringResource.getString("NewTableEditorDialog", getContext().getLocale()));
                break;
        }

    
    getContentPane().setLayout(new BorderLayout());

    _panelTop = new JPanel();
    getContentPane().add("Center", _panelTop);

    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2 ,2 ,2);

    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    getContentPane().add("South", panelBottom);

    // An empty label with weight 1.0 takes the spare width, pushing the buttons after it to the
    // right edge; fill and weight are then reset so the buttons keep their natural size.
    JLabel spacer = new JLabel();
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(spacer, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    panelBottom.add(spacer);

    // Only edit and new modes get a commit button, labelled Create or Edit; view mode has nothing
    // to commit.
    if ((_mode == newTable) || (_mode == editTable)) {
            if (_mode == newTable) {
                _okButton = new JButton(MatrixDialogStringResource.getString("CreateButton", getContext().getLocale()));
            } else {
                _okButton = new JButton(MatrixDialogStringResource.getString("EditButton", getContext().getLocale()));
            }
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);
    }

    // The dismiss button reads Cancel when there are changes to discard and Close in view mode.
    if ((_mode == newTable) || (_mode == editTable)) {
            _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
    }
    else {
            _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    }
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    panelBottom.add(_cancelButton);

    // pack() lays out the components, then the fixed 500x400 size replaces the packed size.
    pack();
        setSize(500, 400);

    doLayout();

    // load runs before setVisible. If it fails, the dialog is closed and the caller gets a
    // MatrixException; runtime errors have their trace printed and are wrapped, so no half-built
    // window is shown.
    try {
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

        setVisible(true);
  }

    /**
     * Fills _nameText and _columns, then builds the name row, the grid and the Add/Edit/Delete
     * column; the wait cursor stays on throughout and is restored in the finally block.
     */
    public void load() throws MatrixException {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
      // A new table starts with an empty name and an empty column list and reads nothing from the
      // database.
      if (_mode == newTable) {
        _nameText = new String();
        _columns =  new TableColumnList();
      }
      else {
        getContext().connect();
        // The table stays open only for the two reads; the inner finally closes it even when
        // reading the columns fails.
        _table.open(getContext(), true);
        try {
          _columns =  _table.getTableColumns(true);
          _nameText = _table.getName();
        }
        finally {
          _table.close(getContext());
        }
      }

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(2, 2, 2, 2);
            gbc.anchor = gbc.NORTHWEST;

      _panelTop.setLayout(new BorderLayout());

      JPanel panelNorth = new JPanel(new GridBagLayout());
      JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
      gbc.gridwidth = 1;
      panelNorth.add(label, gbc);
      _nameField = new JTextField(_nameText);
      _nameField.addKeyListener(this);
      gbc.fill = gbc.HORIZONTAL;
      gbc.weightx = 1.0;
      gbc.gridwidth = gbc.REMAINDER;
      panelNorth.add(_nameField, gbc);
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = gbc.NONE;
      _panelTop.add("North", panelNorth);

      JPanel panelCenter = new JPanel(new BorderLayout());
      // Model and view share _columns, so the grid always reflects the list that enter() later
      // saves.
      _model = new TableEditorTableModel(this, getContext(), _columns);
      _jtable = new JTable(_model);
      _jtable.setPreferredScrollableViewportSize(new Dimension(500, 70));
      // Column-only, single selection: a click selects one whole column, which is what Edit and
      // Delete read through getSelectedColumn.
      _jtable.setCellSelectionEnabled(false);
      _jtable.setColumnSelectionAllowed(true);
      _jtable.setRowSelectionAllowed(false);
      _jtable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    
      // overrides default renderer

      _jtable.setDefaultRenderer(  businessObjectClass != null ? 
                                       businessObjectClass : 
                                       (businessObjectClass = classForName("matrix.db.BusinessObject")),
                                   new TableEditorIconRenderer(true));
      
      // 0 is JTable.AUTO_RESIZE_OFF, so each column keeps its own width and the scroll pane
      // scrolls sideways instead of squeezing columns; the stored widths applied below rely on
      // this.
      _jtable.setAutoResizeMode(0);

      // Every selection change recounts the selected columns and refreshes the selection-dependent
      // buttons.
      _jtable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
       _selections = _jtable.getSelectedColumnCount();
       updateUI();
     }
                    
      });

      MouseAdapter tableMouseListener = new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
       // A double-click opens that definition in the column editor. col is 0 on the object column
       // and -1 outside any column, and both are skipped. The list index is col - 1, so the third
       // grid column (col 2) edits list element 1.
       if (e.getClickCount() == 2) {
         int col = _jtable.columnAtPoint(e.getPoint());
         if (col > 0) {
           matrix.db.TableColumn column = _model.getTableColumn(col - 1);
           showTableColumnEditorDialog(editTable, column);
         }
       }
     }                    
      };
      _jtable.addMouseListener(tableMouseListener);     

      JScrollPane scrollPane = new JScrollPane(_jtable);
                
      panelCenter.setBackground(UIManager.getColor("window"));                    
      panelCenter.add("Center", scrollPane);

      JPanel panelEast = new JPanel(new GridBagLayout());
                    
      JButton addButton = new JButton(MatrixDialogStringResource.getString("AddButton", getContext().getLocale()));
      addButton.addActionListener(this);
      addButton.addKeyListener(this);
      // actionPerformed tells the buttons apart by these component names: AddColumn, Edit and
      // Delete.
      addButton.setName("AddColumn");
      gbc.weightx = 1.0;
      gbc.fill = gbc.HORIZONTAL;
      gbc.gridwidth = gbc.REMAINDER;
      panelEast.add(addButton, gbc);
                    
      JButton editButton = new JButton(MatrixDialogStringResource.getString("EditDotDotDotButton", getContext().getLocale()));
      editButton.addActionListener(this);
      editButton.addKeyListener(this);
      editButton.setName("Edit");
      // Registered so updateUI can change the button along with the selection.
      _uiAnySelections.addElement(editButton);
      panelEast.add(editButton, gbc);
                     
      JButton deleteButton = new JButton(MatrixDialogStringResource.getString("DeleteButton", getContext().getLocale()));
      deleteButton.addActionListener(this);
      deleteButton.addKeyListener(this);
      deleteButton.setName("Delete");
      _uiAnySelections.addElement(deleteButton);
      panelEast.add(deleteButton, gbc);
                    
      // The spacer has weighty 1.0, so it takes the leftover height and keeps the three buttons at
      // the top.
      JLabel spacer = new JLabel();
      gbc.fill = gbc.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      panelEast.add(spacer, gbc);

      panelCenter.add("East", panelEast);                    
      _panelTop.add("Center", panelCenter);

      // apply the stored widths; min and max are pinned first so the width takes effect
      for (int i=1;i<= _model.getColumnCount()-1;i++) { 
        // Auto-width columns and stored widths of 0 are skipped, leaving those columns at the
        // JTable default width.
        if (!_model.hasAutoWidth(i) && _model.getTableColumnWidth(i)>0) {
          int width = _model.getTableColumnWidth(i);
          TableColumn column = (TableColumn)_jtable.getColumnModel().getColumn(i);
          column.setMinWidth(width);
          column.setMaxWidth(width);
          column.setPreferredWidth(width);                  
          // Min and max are relaxed again to 0..32000, so the user can still drag the column to
          // another width.
          column.setMinWidth(0);
          column.setMaxWidth(32000);                                              
        }
      }                       
    }
    catch (MatrixException e) {
            // The error is shown here and still rethrown, so the constructor can close the dialog.
            error(e);
            throw e;
        }
    finally{
            setCursor(cursor);
            // A disconnect failure is ignored, so it cannot hide the outcome of the load.
            try {
              getContext().disconnect();
            }
            catch (MatrixException e) {
            }
    }

    // Reached only when load completed; focus goes to the name field.
    _nameField.requestFocus();    
  }

    /**
     * Enter
     */
    public void enter() {
        // oldName stays null for a new table and is passed that way in the VisualsManagerEvent.
        String oldName = null;
        boolean renamed = false;

        try {
            getContext().connect();

            _nameText = _nameField.getText();

            // An empty name shows a warning and returns before anything is saved. super.enter() is
            // not reached, so the dialog stays open, and the finally block still disconnects.
            if (_nameText.length() <= 0) {
                String message = MatrixErrorStringResource.getString("TableNameInvalid", getContext().getLocale());
                JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);
                _nameField.requestFocus();
                return;
            }

            if (_mode == newTable) {
        // The new Table gets a default Role and the typed name; it is only created in the database
        // further down.
        _table = new Table(new Role(), _nameText);
            }
            else {
        oldName = _table.getName();
      }

      //update table column dimensions
      TableColumnList columns = _model.getTableColumnList();
      // Widths are taken from the grid before saving. List element i-1 takes the width of grid
      // column i, which skips the object column, and every column gets the current header height.
      // With two definitions, grid columns 1 and 2 supply the widths.
      TableColumnItr itr = new TableColumnItr(columns);
      for (int i=1;itr.next();i++) {
        matrix.db.TableColumn dbColumn = itr.obj();
        TableColumn tableColumn = (TableColumn)_jtable.getColumnModel().getColumn(i);
        dbColumn.setWidth(tableColumn.getWidth());
        dbColumn.setHeight(_jtable.getTableHeader().getHeight());
      }

      
      // This is the same list the model shows, now carrying the widths set just above.
      _table.setTableColumns(columns);

            if (_mode == newTable) {
        _table.create(getContext());
            } else {
               _table.open(getContext());
               try {
               // A rename runs only when the typed name differs from the stored one, and it runs
               // before update; close runs in finally even if either call fails.
               if (!_nameText.equals(oldName)) {
                   _table.rename(getContext(), _nameText);
                   _table.setName(_nameText);
                   renamed = true;
               }
         _table.update(getContext());
               }
               finally {
         _table.close(getContext());
               }
      }

            // Event type: 1 for a new table, 3 for an edited table whose name changed, 0 for any
            // other edit; oldName carries the previous name.
            if (_visualsManager != null) {
                int eventType;
                if (_mode == newTable) {
                    eventType = 1;
                } else {
                    eventType = renamed ? 3 : 0;
                }
                VisualsManagerEvent e = new VisualsManagerEvent(this, _table, oldName, eventType);
                _visualsManager.visualEdited(e);
            }
        }
        catch (MatrixException e) {
            // On failure the error is shown and the method returns without super.enter(), so the
            // dialog stays open for another try.
            error(e);
      return;
        }
    finally {
            try {
              getContext().disconnect();
            }
            catch (MatrixException e) {
            }
    }

    // Reached only after a successful save.
    super.enter();
    }

    /**
     * Get the Identifier of this Dialog.
     */
    public static String getIdentifier() {
        return _identifier;
    }

    public void actionPerformed(ActionEvent event) {
    String eventSource = null;
    if ( event.getSource() instanceof Component ) {
      eventSource = ((Component)event.getSource()).getName();   
    }
    // A source without a component name goes straight to CommonDialog's handler.
    if ( eventSource != null )  { 
      // Add opens the column editor in newTable mode with no column.
      if ( eventSource.equals("AddColumn") ) {      
                    showTableColumnEditorDialog(newTable,null);
            }
            if ( eventSource.equals("Edit") ) {
        // Edit acts on the selected grid column; col is -1 with no selection and 0 on the object
        // column, and both are ignored.
        int col = _jtable.getSelectedColumn();
        if (col > 0) {
          matrix.db.TableColumn column = _model.getTableColumn(col - 1);
          showTableColumnEditorDialog(editTable, column);
        }
            }
            if ( eventSource.equals("Delete") ) {
                deleteColumn();
      }
      else {  
                super.actionPerformed(event);
            }
    }
    else {
            super.actionPerformed(event);
        }
  }                    

    /**
     * Hands CommonDialog's updateUI the Edit and Delete buttons together with whether a column is
     * currently selected.
     */
    public void updateUI() {
            updateUI(_uiAnySelections, (_selections > 0));
    }                    
             
    public void dialogDataAvailable(Window dialog){
        // A finished column editor hands back its column. The model ignores a column that is
        // already in the list; its header and cell are refreshed here instead.
        if ( dialog instanceof TableColumnEditorDialog) {
            matrix.db.TableColumn column = ((TableColumnEditorDialog)dialog).getTableColumn();
            _model.addColumn(column);
            // View columns are matched through their model index, so the right header is found
            // even after the user has moved a column; model index 2 is compared with list element
            // 1.
            int count = _jtable.getColumnModel().getColumnCount();
            for (int i = 0; i < count; i++) {
                TableColumn viewColumn = _jtable.getColumnModel().getColumn(i);
                int modelIndex = viewColumn.getModelIndex();
                if (modelIndex > 0 && column != null && column.equals(_model.getTableColumn(modelIndex - 1))) {
                    viewColumn.setHeaderValue(column.getLabel());
                }
            }
            _jtable.getTableHeader().repaint();
            // Row 0 is the only row, so refreshing it redraws the edited expression.
            _model.fireTableRowsUpdated(0, 0);
        }
        else {
            super.dialogDataAvailable(dialog);
        }
  }

    /**
     * Only one column editor is open at a time. If one already exists, it just gets focus, and the
     * mode and column passed here are not used.
     */
    public void showTableColumnEditorDialog(int mode, matrix.db.TableColumn column) {
        Window dialog = findHelperDialog(TableColumnEditorDialog.getIdentifier());
        if ( dialog == null ) {
      try {
                dialog = new TableColumnEditorDialog(getContext(), this, mode, column);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException e) {
                // If the editor cannot be built, the error dialog returned by error(e) is shown
                // and gets the focus instead.
                dialog = error(e);
                dialog.requestFocus();
            }
    }
        else {
            dialog.requestFocus();
        }
  }                    

    private void deleteColumn() {
        int col = _jtable.getSelectedColumn();
        // Without a selected definition column (col -1 or 0) nothing happens.
        if (col > 0) {
            matrix.db.TableColumn column = _model.getTableColumn(col - 1);
                               
            Object[] options = { MatrixDialogStringResource.getString("Yes", this.getContext().getLocale()),
                                 MatrixDialogStringResource.getString("No", this.getContext().getLocale()) };

            String title = StringResource.format(MatrixDialogStringResource.getString("DeleteTableColumnDialog", this.getContext().getLocale()),
                                                 "name",
                                                 column.getLabel());
            String msg = StringResource.format(MatrixDialogStringResource.getString("DeleteTableColumnPrompt", this.getContext().getLocale()),
                                               "name",
                                               column.getLabel());
                               
            // No (options[1]) is the default button. n is 0 only when Yes, the first option, is
            // chosen, so No (1) or closing the prompt (-1) keeps the column.
            int n = JOptionPane.showOptionDialog( this, 
                                                  msg, 
                                                  title, 
                                                  JOptionPane.YES_NO_OPTION, 
                                                  JOptionPane.WARNING_MESSAGE, 
                                                  null, 
                                                  options, 
                                                  options[1] );

                               
            if (n == 0) {
              _model.deleteColumn(column);
              // Removing the column changes the selection, so the count and the buttons are
              // refreshed.
              _selections = _jtable.getSelectedColumnCount();
              updateUI();
            }       
    }
  }                    

    /**
     * Wraps Class.forName so the lazy businessObjectClass lookups need no checked exception; a
     * missing class becomes a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
                    
    /**
     * One-row model. Column 0 is the object column, with localized header and cell text, and
     * column n shows the label and expression of list element n-1. It keeps the dialog so it can
     * reach its JTable to add view columns and to save and restore widths.
     */
    static class TableEditorTableModel extends AbstractTableModel {
        TableColumnList _columns;
        private String _objectHeader;
        private String _objectName;
        final TableEditorDialog dialog;

        public TableEditorTableModel(TableEditorDialog dialog, Context context, TableColumnList columns) {    
            this.dialog = dialog;
            _columns = columns;
            _objectHeader = MatrixDialogStringResource.getString("ObjectLabel", context.getLocale());
            _objectName   = MatrixDialogStringResource.getString("TableEditorObjectName", context.getLocale());
    }

        public int getColumnCount() {
            // A null list still yields the object column, so the count is list size + 1; three
            // definitions give four columns.
            return _columns == null ? 1 : _columns.size() + 1;
  }

        public int getRowCount() {
            return 1;
  }

        public Object getValueAt(int row, int col) {
            if ( col == 0 && _objectName != null)
                return _objectName;
      
            if ( _columns != null) {
                // Column n reads list element n-1, and its cell text is that column's expression.
                matrix.db.TableColumn column = (matrix.db.TableColumn)_columns.elementAt(col - 1);
                return column.getExpression();
            }   
            return "";
  }   

        public String getColumnName(int col) {
            if ( col == 0 && _objectHeader != null)
                return _objectHeader;
      
            if ( _columns != null) {
                matrix.db.TableColumn column = (matrix.db.TableColumn)_columns.elementAt(col - 1);
                return column.getLabel();
            }
            return "";
  }
                    
        public Class getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
                return businessObjectClass != null ? 
                            businessObjectClass : 
                                (businessObjectClass = classForName("matrix.db.BusinessObject"));
            } else {
                // Other columns report the runtime class of their expression value, which the
                // JTable uses to choose the renderer.
                return getValueAt(0, columnIndex).getClass();
            }
        }

        public matrix.db.TableColumn getTableColumn(int colIndex) {
            if ( _columns != null) {
                // colIndex is a list index, not a grid index; callers subtract 1 first.
                return ((matrix.db.TableColumn)_columns.elementAt(colIndex));
            }
            return null;
      
        }

        public void addColumn(matrix.db.TableColumn column){
            if ( _columns != null) {
                // A column already in the list is skipped, so a column that was edited comes back
                // without being added twice. A new column gets a view column whose model index is
                // the new last index: when the list grows to 3, that index is 3. No structure
                // event fires, so the other columns keep their widths.
                if ( !_columns.contains(column)) {
                    _columns.addElement(column);
                                            dialog._jtable.addColumn(new TableColumn(this.getColumnCount() - 1));
                }   
            }
      }

        public void deleteColumn(matrix.db.TableColumn column){
            if ( _columns != null && _columns.contains(column)) {
                                    //update column widths - otherwise fireTableStructureChanged is going to destroy all changes
                                    updateColumnWidths();
        // The widths are saved before removal, while grid column i still matches list element i-1.
        // fireTableStructureChanged then rebuilds the view columns from the model.
        _columns.removeElement(column);
                                    fireTableStructureChanged();
                                    restoreColumnWidths();
      }
    }

        public TableColumnList getTableColumnList() {
            return _columns;
  }
                    
        /**
         * Return table column width stored in the column definition.
           It should NOT be confused with width value of corresponding TableColumn,
           that is consequently created in JTable
         */
        public int getTableColumnWidth(int col) { 
            if(col == 0) {
                //set fixed value for first column
                return 0;
            }
            matrix.db.TableColumn tableColumn = getTableColumn(col - 1);
            if ( tableColumn != null) {
              // The stored float width is truncated, so 87.6 becomes 87.
              Float width = new Float (tableColumn.getWidth());
              return width.intValue();
            }
            return 0;
        }                    

        public boolean hasAutoWidth(int col) {
            if ( col == 0)
                //set always auto width for the first column
                return true;
            matrix.db.TableColumn tableColumn = getTableColumn(col - 1);
            if ( tableColumn != null) {
              return tableColumn.hasAutoWidth();
            }
            // Without a list the column counts as auto width, so callers apply no stored width.
            return true;
        }                    
   
        private void updateColumnWidths() {
            int col = 1;
            // Grid column col pairs with list element col-1, starting just after the object
            // column.
            for (Enumeration e = _columns.elements(); e.hasMoreElements() ;col++) {
                matrix.db.TableColumn dbColumn = (matrix.db.TableColumn)e.nextElement();
                TableColumn tableColumn = (TableColumn)dialog._jtable.getColumnModel().getColumn(col);
                dbColumn.setWidth(tableColumn.getWidth());                      
      }    
    }

        private void restoreColumnWidths() {
            // Queued with invokeLater, so the widths are set after the current event, including
            // the structure change, has finished. Each remaining column's saved width is pinned,
            // then relaxed to 0..32000 as in load.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        int col = 1;                                                    
                        for (Enumeration e = _columns.elements(); e.hasMoreElements() ;col++) {
                            matrix.db.TableColumn dbColumn = (matrix.db.TableColumn)e.nextElement();
                            TableColumn tableColumn = (TableColumn)dialog._jtable.getColumnModel().getColumn(col);
                            Float width = new Float(dbColumn.getWidth());
        
                            tableColumn.setMinWidth(width.intValue());
                            tableColumn.setMaxWidth(width.intValue());
                            tableColumn.setPreferredWidth(width.intValue());                  
                            tableColumn.setMinWidth(0);
                            tableColumn.setMaxWidth(32000);                                              
                        }                
                        // Repaints the dialog so the restored widths are drawn.
                        dialog.repaint(0);    
                    }
      });                 
    }
	}
}

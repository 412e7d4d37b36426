package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import matrix.common.CommonDialog;
import matrix.common.ErrorDialog;
import matrix.common.NamePatternComboBox;
import matrix.db.Context;
import matrix.db.IconMail;
import matrix.db.IconMailItr;
import matrix.db.IconMailList;
import matrix.db.Visuals;
import matrix.resource.EmptyGIFResource;
import matrix.resource.ReadMailGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.JMenuPlus;
import matrix.vui.TableHeaderRenderer;
import matrix.vui.TableSorter;

/**
* <code>IconMailDialog</code> lists the icon mail objects in the current context of the
* user in the mail table.
*
* @see matrix.db.IconMail
*/
public class IconMailDialog extends CommonDialog
{
   /**
   * Identifies this dialog.
   */
   final static String _identifier = "matrix.matrix.IconMailDialog";

   /**
   * Holds a popup menu that displays on a popup trigger over a table row.
   */
   JPopupMenu _popupMenu;

   /** 
   * Combo box containing the server pattern for filtering.
   */
   private JComboBox _serverField;

   /** 
   * Combo box containing the subject pattern for filtering.
   */
   private NamePatternComboBox _subjectField;

   /** 
   * Check box for indicating filtering on new mail.
   */
   private JCheckBox _newCheckbox;

   /** 
   * Check box for indicating filtering on unread mail.
   */
   private JCheckBox _unreadCheckbox;

   /** 
   * Check box for indicating filtering on read mail.
   */
   private JCheckBox _readCheckbox;

   /**
   * Provides access to the icon mail list for this dialog.
   */
   JTable _table;

   /**
   * Handles sorting for column heading selection.
   */
   TableSorter _sorter;

   /**
   * Provides access to the table model for this dialog.
   */
   IconMailTableModel _model;

   /**
   * Provides specialized table header rendering.
   */
   TableHeaderRenderer _headerRenderer;

   /**
   * Holds the server pattern value for this dialog.
   */
   private Pattern _serverPattern;

   /**
   * Holds the subject pattern value for this dialog.
   */
   private Pattern _subjectPattern;

   /**
   * Holds the previous value of the server pattern value
   * to test whether or not it has changed.
   */
   private String _saveServer = "";

   /**
   * Set to true if there are configured servers for filtering on.
   */
   private boolean _haveServers = false;

   /**
   * Set to <code>true</code> if this filter has been selected.
   */
   private boolean _newFilter = true;

   /**
    * Set to <code>true</code> if this filter has been selected.
    */
    private boolean _unreadFilter = true;

   /**
    * Set to <code>true</code> if this filter has been selected.
    */   
    private boolean _readFilter = true;

   /**
   * Holds the column widths for the table header.
   */
   private static int[] _headerWidths = new int[] { 25, 25, 50, 50, 200 };

   /**
   * Holds the number of rows currently selected.
   */
   private int _selections;

   /**
   * Holds the current list of UI items that should be updated to reflect
   * whether or not there are any selections present.
   */
   private Vector _uiAnySelections;

   /**
   * Provides visual configuration for building matrix.db objects.
   */
   Visuals _visuals;

   {
      // Initialize
      _uiAnySelections = new Vector();
   }

   /**
   * Instantiates a icon-mail dialog for the user's current context.
   *
   * @param context the user's context
   * @param client the window that will "own" this dialog
   * @param visuals provides visual configuration for building matrix.db objects
   * @exception MatrixException if an error occurs retrieving icon mail for this dialog
   * @exception IllegalArgumentException if the patterns are <code>null</code>
   */
   public IconMailDialog(Context context, DialogClient client, Visuals visuals)
      throws MatrixException, IllegalArgumentException
   {
      // The "*" patterns match every server and subject, so this form lists all icon mail.
      this(context, client, new Pattern("*"), new Pattern("*"), visuals);
   }

   /**
   * Instantiates a icon-mail dialog for the user's current context.
   *
   * @param context the user's context
   * @param client the window that will "own" this dialog
   * @param serverPattern a pattern on which to filter server names
   * @param subjectPattern a pattern by which to filter the icon mail list
   * @param visuals provides visual configuration for building matrix.db objects
   * @exception MatrixException if an error occurs retrieving icon mail for this dialog
   * @exception IllegalArgumentException if the patterns are <code>null</code>
   */
   public IconMailDialog(Context context, DialogClient client,
      Pattern serverPattern, Pattern subjectPattern, Visuals visuals)
      throws MatrixException, IllegalArgumentException
   {
      super(context, client);
      setName(_identifier);

      // This check runs only after the superclass constructor, because Java requires that call to
      // come first.
      if (serverPattern == null || subjectPattern == null) {
         throw new IllegalArgumentException(getClass().toString()+" null Pattern in constructor");
      } // if

      // Store pattern filters for later use
      _serverPattern = serverPattern;
      _subjectPattern = subjectPattern;

      // Save the visual config it for applications
      _visuals = visuals;

      // Construct the dialog
      setTitle(MatrixDialogStringResource.getString("IconMailDialog", getContext().getLocale())); 

      // The toolbar, menu bar and popup menu register their selection-dependent items in
      // _uiAnySelections. They must be built before any updateUI() call so those items are
      // included. The list itself already exists, because the instance initializer runs before
      // this body.
      JToolBar toolbar = initToolbar();
      
      JMenuBar menubar = initMenu();
      setJMenuBar(menubar);
      _popupMenu = initPopupMenu();

      // NORTH accessories panel
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(BorderLayout.NORTH, toolbar);

      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      getContentPane().add(BorderLayout.CENTER, mainPanel);

      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(2, 2, 2, 2);
      JPanel topPanel = new JPanel();
      topPanel.setLayout(gb);
      mainPanel.add(BorderLayout.NORTH, topPanel);

      // Create the server field, if any
      StringList fromOrToNames = IconMail.getServers(getContext());
      // The server field appears only when there are servers; otherwise _serverField stays null
      // and _haveServers stays false.
      if (fromOrToNames != null && fromOrToNames.isEmpty() == false) {
         _haveServers = true;
         JLabel label = new JLabel(MatrixDialogStringResource.getString("ServerLabel",
                          getContext().getLocale()));
         gb.setConstraints(label, gbc);
         topPanel.add(label);
         _serverField = new JComboBox();
         _serverField.setEditable(true);
         _serverField.addItem("*");
         int i;
         // The loop stops one short of the end, so the last server does not become a combo item.
         // It becomes the starting server pattern instead and replaces the pattern passed in. For
         // example, servers [a, b, c] give items "*", a, b and the pattern "c".
         for (i=0; i<fromOrToNames.size()-1; i++)
         {
            _serverField.addItem(fromOrToNames.elementAt(i));
         }
         _serverPattern.setPattern((String)fromOrToNames.elementAt(i));
         _serverField.addKeyListener(this);
         _serverField.setSelectedItem(_serverPattern.getPattern());
         // Remembering the starting server lets filter() go back to the server only when this
         // value changes.
         _saveServer = _serverPattern.getPattern();

         // Only the field is given weight and horizontal fill, so it takes the spare width.
         // Resetting afterwards keeps the next label and checkboxes at their natural size.
         gbc.weightx = 1;
         gbc.fill = GridBagConstraints.HORIZONTAL;
         gb.setConstraints(_serverField, gbc);
         gbc.weightx = 0;
         gbc.fill = GridBagConstraints.NONE;
         topPanel.add(_serverField);
      } // if

      // Create subject field
      JLabel label = new JLabel(MatrixDialogStringResource.getString("SubjectLabel",
         getContext().getLocale()));
      gb.setConstraints(label, gbc);
      topPanel.add(label);
      _subjectField = new NamePatternComboBox();
      _subjectField.addKeyListener(this);
      _subjectField.setSelectedItem(_subjectPattern.getPattern());
      gbc.weightx = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gb.setConstraints(_subjectField, gbc);
      gbc.weightx = 0;
      gbc.fill = GridBagConstraints.NONE;
      topPanel.add(_subjectField);

      // Create "New" button
      _newCheckbox = new JCheckBox(MatrixDialogStringResource.getString("NewLabel",
                                getContext().getLocale())); 
      _newCheckbox.addKeyListener(this);
      // All three state checkboxes start selected, matching the initial true values of the filter
      // flags.
      _newCheckbox.setSelected(true);
      gb.setConstraints(_newCheckbox, gbc);
      topPanel.add(_newCheckbox);
      
      // Create "UnRead" button
      _unreadCheckbox = new JCheckBox(MatrixDialogStringResource.getString("UnreadLabel", getContext().getLocale())); 
      _unreadCheckbox.addKeyListener(this);
      _unreadCheckbox.setSelected(true);
      gb.setConstraints(_unreadCheckbox, gbc);
      topPanel.add(_unreadCheckbox);
  
      // Create Read Flag Checkbox
      _readCheckbox = new JCheckBox(MatrixDialogStringResource.getString("ReadLabel", getContext().getLocale())); 
      _readCheckbox.addKeyListener(this);
      _readCheckbox.setSelected(true);
      gb.setConstraints(_readCheckbox, gbc);
      topPanel.add(_readCheckbox);
      
     // Creare Filter Action Button
      JButton filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton",
               getContext().getLocale())); 
      filterButton.addActionListener(this);
      filterButton.addKeyListener(this);
      // actionPerformed() dispatches on this component name.
      filterButton.setName("Filter");
      // REMAINDER makes the button end the row; gridwidth is then set back for any later
      // components.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gb.setConstraints(filterButton, gbc);
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      topPanel.add(filterButton);

      // Create the list of icon mail
      _model = new IconMailTableModel(getContext());
      // The sorter wraps the model, so table row indices are view indices. They must go through
      // _sorter.mapRow() before _model.getMailAt() is called.
      _sorter = new IconMailTableSorter(this, _model);
      _table = new JTable(_sorter);
      _table.setPreferredScrollableViewportSize(new Dimension(500, 70));
      _table.setCellSelectionEnabled(false);
      _table.setColumnSelectionAllowed(false);
      _table.setRowSelectionAllowed(true);
      _table.setSelectionMode(
          ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // The JTable constructor has already built the columns from the model. Turning auto-creation
      // off keeps those columns, with their header renderer and widths, if the model later reports
      // a structure change.
      _table.setAutoCreateColumnsFromModel(false);
      _headerRenderer = new TableHeaderRenderer(_model, _table);
      if (_sorter != null) {
         _headerRenderer.setSortTracker(_sorter.getSortTracker());
         _sorter.addMouseListenerToHeaderInTable(_table);
      } // if
      _table.getTableHeader().addMouseListener(new HeaderMouseListener(this));
      
      // Add mouse listener to provide double-click and popup menu support
      MouseAdapter listMouseListener = new TableMouseListener(this);
      _table.addMouseListener(listMouseListener);

      // Add key listener to provide delete support
      KeyAdapter listKeyListener = new TableKeyListener(this);
      _table.addKeyListener(listKeyListener);

      // The selected row count is cached for updateUI(), which enables or disables the
      // selection-dependent items.
      _table.getSelectionModel().addListSelectionListener
         (new ListSelectionListener() {
             public void valueChanged(ListSelectionEvent e) {
                _selections = _table.getSelectedRowCount();
                updateUI();
             } // valueChanged() 
          } // ListSelectionListener
          ); // addListSelectionListener()
      // This assumes the model has at least five columns and that _headerWidths has one entry per
      // column.
      for (int i = 0; i < 5; i++) {
         TableColumn column =
            _table.getColumnModel().getColumn(i);
         column.setHeaderRenderer(_headerRenderer);
         column.setPreferredWidth(_headerWidths[i]);
      } // for
      JScrollPane scrollPane = new JScrollPane(_table);

      // Render the scroll pane
      mainPanel.setBackground(UIManager.getColor("window"));
      mainPanel.add(BorderLayout.CENTER, scrollPane);

      // SOUTH panel
      JPanel bottomPanel = new JPanel();
      GridBagLayout gbBottom = new GridBagLayout();
      GridBagConstraints gbcBottom = new GridBagConstraints();
      gbcBottom.insets = new Insets(2, 2, 2, 2);
      bottomPanel.setLayout(gbBottom);
      mainPanel.add(BorderLayout.SOUTH, bottomPanel);

      _messageField = new JTextField(MatrixMessageStringResource.getString("Ready",
                                getContext().getLocale()));
      _messageField.setEditable(false);
      gbcBottom.fill = GridBagConstraints.HORIZONTAL;
      gbcBottom.weightx = 1;
      gbBottom.setConstraints(_messageField, gbcBottom);
      gbcBottom.fill = GridBagConstraints.NONE;
      gbcBottom.weightx = 0;
      bottomPanel.add(_messageField);

      _okButton = new JButton(MatrixDialogStringResource.getString("CloseButton",
          getContext().getLocale())); 
      _okButton.addActionListener(this);
      _okButton.addKeyListener(this);
      gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
      gbBottom.setConstraints(_okButton, gbcBottom);
      bottomPanel.add(_okButton);

      // Display the dialog
      pack();
      setSize(500, 300);
      doLayout();
      // If the first load fails, the dialog is dismissed before the error reaches the caller.
      // Runtime failures are wrapped so callers deal with MatrixException only.
      try {
         
         load();
         
      }
      catch (MatrixException ex) {
          dismiss();
          throw ex;
       }
       catch (RuntimeException ex) {
          dismiss();
          ex.printStackTrace();
          throw new MatrixException(ex.toString());
       } // catch 
      // The dialog is shown only after a successful load. updateUI() then disables the selection
      // items, because nothing is selected yet.
      this.setVisible(true);
      updateUI();

   } // IconMailDialog()

   /**
   * Loads the icon mail table with data obtained from the context.
   */
   public void load()
       throws MatrixException
   {
      // The previous cursor is restored in the finally block, so a failed load does not leave the
      // wait cursor showing.
      Cursor defaultCursor = getCursor();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
          // get icon mail from context
           getContext().connect();
           new IconMail();
           IconMailList mail;
           try {
           // An empty server pattern, or having no servers at all, falls back to fetching all of
           // the user's mail.
           if (_haveServers && !_serverPattern.getPattern().equals("")) {
               mail = IconMail.getMailOnServer(getContext(), _serverPattern.getPattern());  
            } else {
               mail = IconMail.getMail(getContext());
            } // else
           } finally {
         getContext().disconnect();
           } // finally

         // load table with icon mail
         _model.loadMail(mail);

      } // try
      catch (MatrixException ex) {
         error(ex);
         throw ex;
      } // catch
      finally {
         // The status line is set even when the load fails, showing the count of whatever rows the
         // model holds.
         int total = _model.getRowCount();
         if (total > 0) {
            message(StringResource.format(MatrixMessageStringResource.getString("ReadyCount",
               getContext().getLocale()), "total", Integer.toString(total)));
         } else {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
         } // else
         this.setCursor(defaultCursor);
      } // finally
   } // load()

   /**
   * Filters the icon mail list by the set criteria.
   */
   public void filter()
   {
      // The server combo exists only when servers were found, so it is read only then.
      if (_haveServers) {
         _serverPattern.setPattern((String)_serverField.getSelectedItem());
      }
      _subjectPattern.setPattern((String)_subjectField.getSelectedItem());
      _newFilter = _newCheckbox.isSelected();
      _unreadFilter = _unreadCheckbox.isSelected();
      _readFilter = _readCheckbox.isSelected();
      try {
         // The data is fetched again only when the server pattern has changed. Subject and
         // read-state filtering is done by the model on rows already loaded.
         if (_haveServers && !_serverPattern.getPattern().equals(_saveServer)) {
            _saveServer = _serverPattern.getPattern(); 
            load();
         } // if
         // Selection is cleared before filtering, because the row indices it refers to no longer
         // hold once rows change.
         _table.clearSelection();
         _model.filter(_subjectPattern, _newFilter, _unreadFilter, _readFilter);
         updateUI();
      } // try
      catch (MatrixException ex) {
         error(ex);
      } // catch
   } // filter()

   /**
   * This method is called when the EVENT_ACTION event occurs.
   *
   * @param event an instance of <code>ActionEvent</code>.
   * @see java.awt.event.ActionListener#actionPerformed
   */
   public void actionPerformed(ActionEvent event)
   {
      // Get the name identifies the action
      String name = null;
      // Menu items, toolbar buttons and the Filter button are told apart by the name given with
      // setName(). A source with no name goes straight to the superclass.
      if (event.getSource() instanceof Component) {
         name = ((Component)event.getSource()).getName();
      } // if

      if (name != null) {

            if (name.equals("Filter")) {
               filter();
            } else if (name.equals("ReadMail")) {
               // getSelections() returns null when nothing is selected, and each handler then does
               // nothing.
               showReadMailDialog(getSelections(), _visuals);
            } else if (name.equals("Reply")) {
               // send types: 2 reply, 3 reply to all, 4 forward
               showSendMailDialog(getSelections(), _visuals, 2);
            } else if (name.equals("ReplyAll")) {
               showSendMailDialog(getSelections(), _visuals, 3);
            } else if (name.equals("Forward")) {
               showSendMailDialog(getSelections(), _visuals, 4);
            } else if (name.equals("DeleteMail")) {
               deleteMail(getSelections());
            } else if (name.equals("SelectAll")) {
               selectAll();
            } else if (name.equals("SelectNone")) {
               unselectAll();
            } else {
               super.actionPerformed(event);
            }
            // The row-count status is refreshed after every named action, including those passed
            // to the superclass, because deletes and reloads change the count.
            int total = _model.getRowCount();
            if (total > 0) {
               message(StringResource.format(MatrixMessageStringResource.getString("ReadyCount",
                  getContext().getLocale()), "total", Integer.toString(total)));  
            } else {
               message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            }
      } else {
         super.actionPerformed(event);
      } // else
   } // actionPerformed( ActionEvent )

   /**
   * Deletes icon mail in the given list.
   *
   * @param mailList the list of icon mail to delete
   */
   final void deleteMail(IconMailList mailList)
   {
      Cursor defaultCursor = getCursor();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // A null list means nothing was selected; only the cursor needs restoring.
      if (mailList != null) {
         IconMailItr itr = new IconMailItr(mailList);
         try {
            getContext().connect();
            // One connection is used for the whole batch. A failure on one item is reported and
            // the loop moves on to the next item.
            while (itr.next()) {
               IconMail obj = itr.obj();
               try {
                  obj.open(getContext(), _visuals);
                  try {
                  obj.remove(getContext());
                  // A row leaves the model only after the server-side remove succeeds. If remove
                  // throws, the row stays and close() still runs.
                  _model.remove(obj);
                  } finally {
                  obj.close(getContext());
                  } // finally
                  
                  } 
               catch (MatrixException ex1) {
                  error(ex1);
               } // catch
            } // while
         } // try
         catch (MatrixException ex2) {
            error(ex2);
         } // catch
         finally {
            // Selection is cleared because the deleted rows' indices are gone. The cursor, UI
            // state and disconnect are handled here so they happen whether or not the batch
            // failed.
            _table.clearSelection();
            this.setCursor(defaultCursor);
            // Paint again
            updateUI();
            try {
               getContext().disconnect();
               
            }
            catch (MatrixException ex2) {
               error(ex2);
            } // catch
         } // finally
      } else {
         this.setCursor(defaultCursor);
      } // else
   } // deleteMail()

   /**
   * Selects no rows in the list.
   */
   public void unselectAll()
   {
      _table.clearSelection();
   } // unselectAll()


   /**
   * Selects all rows in the list.
   */
   public void selectAll()
   {
      // With no rows, the interval would be (0, -1), so the call is skipped.
      if (_model.getRowCount() > 0) {
         _table.addRowSelectionInterval(0, _model.getRowCount()-1);
      } // if
   } // selectAll()

   /**
   * Gets the icon mail that is currently selected. Returns null if no
   * icon mail are selected.
   *
   * @return an icon mail list or null if no icon mail are selected
   */
   final IconMailList getSelections()
   {
      int[] selections;
      int i;
      IconMail obj;
      int j;
      // Each selected view row is mapped through the sorter to its model row. The returned list
      // follows selection order, not model order.
      IconMailList selectedList = new IconMailList();
      if (_table.getSelectedRowCount() > 0) {
         selections = _table.getSelectedRows();
         if (selections.length > 0 && _sorter != null) {
            for (i = 0; i < selections.length; i++) {
               j = _sorter.mapRow(selections[i]);
               obj = _model.getMailAt(j);
               selectedList.addElement(obj);
            } // for
         } // if
      } // if
      // An empty result becomes null, and callers treat null as "no selection".
      if (selectedList.isEmpty()) {
         selectedList = null;
      } // if
      return selectedList;
   } // getSelections()

   /**
   * Initializes the menu bar for the dialog.
   *
   * @return a menu bar for the dialog
   */
   private JMenuBar initMenu()
   {
      JMenu menu;
      JMenuItem menuItem;
      JMenuBar mb = new JMenuBar();
      Icon emptyIcon = ImageCache.getImageIcon(new
            EmptyGIFResource());

      // Construct the message menu
      menu = new JMenuPlus(MatrixMenuStringResource.getString("MessageMenu", getContext().getLocale()));
      mb.add(menu);
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ReadMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new
            ReadMailGIFResource()));
      menuItem.addActionListener(this);
      // Each action name set here must match a branch in actionPerformed().
      menuItem.setName("ReadMail");
      // Items in _uiAnySelections are enabled only while at least one row is selected and none of
      // the selected rows is task mail.
      _uiAnySelections.addElement(menuItem);
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("DeleteMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(emptyIcon);
      menuItem.addActionListener(this);
      menuItem.setName("DeleteMail");
      _uiAnySelections.addElement(menuItem);
      menu.addSeparator();
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ReplyMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(emptyIcon);
      menuItem.addActionListener(this);
      menuItem.setName("Reply");
      _uiAnySelections.addElement(menuItem);
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ReplyAllMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(emptyIcon);
      menuItem.addActionListener(this);
      menuItem.setName("ReplyAll");
      _uiAnySelections.addElement(menuItem);
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ForwardMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(emptyIcon);
      menuItem.addActionListener(this);
      menuItem.setName("Forward");
      _uiAnySelections.addElement(menuItem);

      // Construct the edit menu
      menu = new JMenuPlus(MatrixMenuStringResource.getString("EditMenu", getContext().getLocale()));
      mb.add(menu);
      // Select All and Select None are not registered in _uiAnySelections, so they stay enabled
      // whatever the selection.
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectAllMenuButton",
                                getContext().getLocale()))); 
      menuItem.addActionListener(this);
      menuItem.setName("SelectAll");
      menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectNoneButton",
                                getContext().getLocale()))); 
      menuItem.addActionListener(this);
      menuItem.setName("SelectNone");

      return mb;
   } // initMenu()

   /**
   * Initializes the popup menu for the dialog.
   *
   * @return a popup menu for the dialog
   */
   private JPopupMenu initPopupMenu()
   {
      JPopupMenu popupMenu;
      JMenuItem menuItem;
      Icon emptyIcon = ImageCache.getImageIcon(new
            EmptyGIFResource());

      popupMenu = new JPopupMenu();
      popupMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ReadMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new
            ReadMailGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("ReadMail");
      // The popup items share the same names, and therefore the same handlers, as the menu items.
      _uiAnySelections.addElement(menuItem);
      popupMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("DeleteMenuButton",
                                getContext().getLocale())));
      menuItem.setIcon(emptyIcon);
      menuItem.addActionListener(this);
      menuItem.setName("DeleteMail");
      _uiAnySelections.addElement(menuItem);

      return popupMenu;
   } // initPopupMenu()

   /**
   * Initializes the toolbar for the main dialog.
   *
   * @return a toolbar for the main dialog
   */
   private JToolBar initToolbar()
   {
      JToolBar toolbar = new JToolBar();
      toolbar.setFloatable(false);
      Insets margin = new Insets(0, 0, 0, 0);
      JButton button;

      button = new JButton(ImageCache.getImageIcon(new
            ReadMailGIFResource()));
      button.setMargin(margin);
      button.addActionListener(this);
      button.setToolTipText(MatrixTooltipStringResource.getString("Read", getContext().getLocale()));
      button.setName("ReadMail");
      // The toolbar Read button follows the same enable rule as the Read menu items.
      _uiAnySelections.addElement(button);
      toolbar.add(button);

      return toolbar;
   } // initToolbar()

   /**
   * Updates UI references based upon changes to the type of mail selected.
   */
   public void updateUI()
   {
      // Update all references that are sensitive to whether or not any
      // icon mail are selected
      if (_selections > 0) {
         // A single selected task mail disables every selection item. The loop stops at the first
         // one it finds.
         boolean taskSelections = false;

         // Iterate through all the icon mail and see if any are task
         IconMailItr itr = new IconMailItr(getSelections());
         while (!taskSelections && itr.next()) {
            if (itr.obj().isTaskMail()) {
               taskSelections = true;
            } // if
         } // while

         updateUI(_uiAnySelections, !taskSelections);
      } else {
         updateUI(_uiAnySelections, false);
      } // else
   } // updateUI()

   /**
   * Called when the context of the client changes.
   */
   public void contextChanged()
   {
      // The listed mail belongs to the old context, so the dialog is closed rather than reloaded.
      dismiss();
   } // contextChanged()

   /**
   * Returns the identifier of this dialog.
   */
   public static String getIdentifier()
   {
      return _identifier;
   } // getIdentifier()

   //  ////////////////////////////////////
   //  Operations on ICON MAIL
   //  ////////////////////////////////////

   /**
   * Opens and displays Read Mail dialog.
   *
   * @param mailList the icon mail to open for reading
   * @param visuals provides visual configuration for building matrix.db objects
   * @return the next relative point, where the previous dialog left off
   */
   public Point showReadMailDialog(IconMailList mailList, Visuals visuals)
   {
      IconMailItr itr;
      Point point = null;
      IconMail activity;
      ReadMailDialog readMailDialog;
      ErrorDialog errorDialog;

      // Set the cursor to an hour glass
      Cursor defaultCursor = getCursor();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      if (mailList != null) {
         itr = new IconMailItr(mailList);
         while (itr.next()) {
            activity = itr.obj();
            try {
               // The mail is marked as read before its dialog opens, even if opening then fails.
               activity.markAsRead();
               readMailDialog = new ReadMailDialog(getContext(), this, visuals, activity);
               // Each new dialog cascades from where the previous one was placed; point starts at
               // null. An error dialog takes a slot in the cascade, so later dialogs continue
               // after it.
               point = readMailDialog.cascade(point);
               readMailDialog.requestFocus();
            } // try
            catch (MatrixException ex) {
               errorDialog = error(ex);
               point = errorDialog.cascade(point);
               errorDialog.requestFocus();
            } // catch
         } // while
      } // if
      this.setCursor(defaultCursor);

      // This returns null when the list is null or empty.
      return point;
   } // showReadMailDialog()

   /**
   * Opens and displays SendMail dialog.
   *
   * @param mailList the list of icon mail for which the send dialog should be launched
   * @param visuals provides visual configuration for building matrix.db objects
   * @param sendType the type of this send dialog, e.g., new, reply, forward
   * @return the next relative point, where the previous dialog left off
   * @see matrix.db.IconMail
   */
   public Point showSendMailDialog(IconMailList mailList, Visuals visuals, int sendType)
   {
      IconMailItr itr;
      Point point = null;
      IconMail activity;
      SendMailDialog sendMailDialog;
      ErrorDialog errorDialog;
     
      // Set the cursor to an hour glass
      message(MatrixMessageStringResource.getString("LoadingObjects",
                          getContext().getLocale()));
      Cursor defaultCursor = getCursor();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      if (mailList != null) {
         itr = new IconMailItr(mailList);
         while (itr.next()) {
            activity = itr.obj();
            try {
               // Send dialogs are owned by the dialog client, not by this dialog. Read and
               // activity dialogs are owned by this dialog.
               sendMailDialog = new SendMailDialog(getContext(), getDialogClient(), visuals, activity, sendType);
               point = sendMailDialog.cascade(point);
               sendMailDialog.requestFocus();
            } // try
            catch (MatrixException ex) {
               errorDialog = error(ex);
               point = errorDialog.cascade(point);
               errorDialog.requestFocus();
            } // catch
         } // while
     } // if
      this.setCursor(defaultCursor);  
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      return point;
   } // showSendMailDialog()

   /**
   * Opens and displays activity dialog.
   *
   * @param mailList the activities to open
   * @param visuals provides visual configuration for building matrix.db objects
   * @return the next relative point, where the previous dialog left off
   * @see matrix.db.IconMail
   */
   public Point showActivityDialog(IconMailList mailList, Visuals visuals)
   {
      IconMailItr itr;
      Point point = null;
      IconMail activity;
      ActivityDialog activityDialog;
     ErrorDialog errorDialog;

      // Set the cursor to an hour glass
      message(MatrixMessageStringResource.getString("LoadingObjects",
                          getContext().getLocale())); 
      Cursor defaultCursor = getCursor();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      if (mailList != null) {
         itr = new IconMailItr(mailList);
         while (itr.next()) {
            activity = itr.obj();
            try {
               // One activity dialog opens per mail, cascaded in the same way as the read dialogs.
               activityDialog = new ActivityDialog(getContext(), this, visuals, activity);
               point = activityDialog.cascade(point);
               activityDialog.requestFocus();
            } // try
            catch (MatrixException ex) {
               errorDialog = error(ex); 
                 point = errorDialog.cascade(point);
               errorDialog.requestFocus();
            } // catch
         } // while
      } // if
      this.setCursor(defaultCursor);
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      return point;
   } // showActivityDialog()

} // IconMailDialog

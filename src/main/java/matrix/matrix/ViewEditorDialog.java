package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import matrix.common.CommonDialog;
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
import matrix.db.View;
import matrix.db.Visuals;
import matrix.resource.FilterGIFResource;
import matrix.resource.TableGIFResource;
import matrix.resource.TipGIFResource;
import matrix.resource.ToolsGIFResource;
import matrix.resource.VisualCueGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IconListCellRenderer;
import matrix.vui.Lister;
import matrix.vui.ListerClient;
import matrix.vui.ListerIcon;
import matrix.vui.ListerIconItr;
import matrix.vui.ListerIconList;
import matrix.vui.ListerIconListModel;

/**
 * View Editor Dialog.
 * Displays and allows you to edit the current View session.
 *
 *
 * @see          ViewManager
 */
public class ViewEditorDialog extends CommonDialog implements ListerClient, ChangeListener
{
  /**
   * The system identifier for this class.
   */
  static final String _identifier = "matrix.matrix.ViewEditorDialog";

  /**
   * Filter tab of right filter display, Matrix Objects.
   */
  private static final int tabFilters = 0;
  /**
   * Cue tab of right filter display, Matrix Objects.
   */
  private static final int tabCues = 1;
  /**
   * Tip tab of right filter display, Matrix Objects.
   */
  private static final int tabTips = 2;
  /**
   * ToolSet tab of right filter display, Matrix Objects.
   */
  private static final int tabTools = 3;
  /**
   * Table tab of right filter display, Matrix Objects.
   */
  private static final int tabTables = 4;

  /**
   * Only these three modes are handled. Any other value leaves the title unset, creates no OK
   * button and labels the cancel button as Close.
   */
  public static final int viewView = 1;
  public static final int editView = 2;
  public static final int newView = 3;

  private Lister _workingList;        // Working Lister / left side of Dialog.
  private Lister _filterList;         // Right side filter Lister.
  private Lister _cueList;            // Right side cue Lister.
  private Lister _tipList;            // Right side tip Lister.
  private Lister _toolList;           // Right side ToolSet Lister.
  private Lister _tableList;          // Right side table Lister.
  private JTextField _nameField;      // View name TextField.
  private JButton _addButton;         // Button to add item to working set.
  private JButton _removeButton;      // Button to remove item from working set.
  private JTabbedPane _visualsPane;   // The TabbedPane to hold visuals tabs.
  private String _nameText;           // Name field text.

  private ViewManager _viewManager;       // ViewManager that spawned this Dialog.
  private int _mode;                      // The mode for this Dialog.
  private View _view;                     // The edited View Object.
  private int _addSelections;             // number of items selected on right side.
  private int _removeSelections;          // number of items selected on left side.
  private Vector _uiRemoveSelections = new Vector();
  private Vector _uiAddSelections = new Vector();


  /**
   * The constructor for the ViewEditorDialog.
   * This method will build a Dialog that allows a user to modify,
   * or create a View session.
   *
   * @param context an active context Object.
   * @param dialogClient an optional DialogClient that receives Dialog event
   *      notifications.
   * @param viewManager an optional ViewManger to receive view creation/editing
   *      events from this ViewEditorDialog.
   * @param mode the mode in which Dialog will operate, view, edit, or new.
   * @param view the View Object to edit, or display, if a newView mode.
   * @throws MatrixException if a Matrix error occurs.
   * @throws IllegalArgumentException if a null View Object is passed and the
   *      Dialog is not in newView mode.
   * @see  DialogClient
   * @see  ViewManager
   * @see  View
   */
  public ViewEditorDialog(Context context, DialogClient dialogClient,
                          ViewManager viewManager, int mode, View view)
         throws MatrixException, IllegalArgumentException
  {
    super(context, dialogClient);
    setName(_identifier);
    _viewManager = viewManager;
    _mode = mode;

    // Edit, and view require a non-null view to work on.
    if((view == null) && (_mode != newView))
      throw new IllegalArgumentException(this.getClass().toString() +
                        " null View object in constructor");

    _view = view;

    // Set the title based on mode.
    switch(mode)
    {
       case viewView:
       setTitle(StringResource.format(
                MatrixDialogStringResource.getString("ViewViewEditorDialog",
                getContext().getLocale()),
                "name", _view.getName()));
       break;

       case editView:
       setTitle(StringResource.format(
                MatrixDialogStringResource.getString("EditViewEditorDialog",
                getContext().getLocale()),
                "name",  _view.getName()));
       break;

       case newView:
       setTitle(
                MatrixDialogStringResource.getString("NewViewEditorDialog",
                getContext().getLocale()));
       break;
    } // end switch

    getContentPane().setLayout(new BorderLayout());
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2,2,2,2);

    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    getContentPane().add("South",panelBottom);

    // This empty label takes all spare width (weightx 1.0), so the buttons that follow are pushed
    // to the right edge.
    JLabel label = new JLabel();
    gbcBottom.fill = gbcBottom.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(label,gbcBottom);
    // The constraints are reset so the buttons added next keep their natural size.
    gbcBottom.fill = gbcBottom.NONE;
    gbcBottom.weightx = 0;
    panelBottom.add(label);

    // Only new and edit modes get an OK button. viewView offers only Close.
    if((_mode == newView) || (_mode == editView))
    {
      if(_mode == newView)
      {
        _okButton = new JButton(
                    MatrixDialogStringResource.getString("CreateButton",
                    getContext().getLocale()));
      }
      else
      {
        _okButton = new JButton(
                    MatrixDialogStringResource.getString("EditButton",
                    getContext().getLocale()));
      }
      _okButton.addActionListener(this);
      _okButton.addKeyListener(this);
      gbBottom.setConstraints(_okButton,gbcBottom);
      panelBottom.add(_okButton);
    }

    if((_mode == newView) || (_mode == editView))
    {
      _cancelButton = new JButton(
                      MatrixDialogStringResource.getString("CancelButton",
                      getContext().getLocale()));
    }
    else
    {
      _cancelButton = new JButton(
                      MatrixDialogStringResource.getString("CloseButton",
                      getContext().getLocale()));
    }
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton,gbcBottom);
    panelBottom.add(_cancelButton);

    // pack() builds the peers, then setSize forces a fixed 500 by 400 whatever the preferred size
    // is.
    pack();
    setSize(500, 400);
    doLayout();

    try
    {
      // If loading fails, the dialog is dismissed before the exception leaves the constructor.
      // Runtime exceptions are wrapped so callers only have to handle MatrixException.
      this.load();
    }
    catch (MatrixException exception)
    {
      this.dismiss();
      throw exception;
    }
    catch (RuntimeException exception)
    {
      this.dismiss();
      exception.printStackTrace();
      throw new MatrixException(exception.toString());
    }

    // The dialog is shown only after load() succeeded.
    this.setVisible(true);
  }


  /**
   * Called to load the requested Dialog mode.
   * This method instantiates the lists, (including contents), and positions
   * them, assigns listeners to the Dialog components, then performs a
   * layout.
   *
   * @see  Lister
   * @see  java.awt.LayoutManager
   */
  public void load()
         throws MatrixException
  {
    Cursor saveCursor = this.getCursor();
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      // If the operation we are performing requires an active context,
      // activate it.
      getContext().connect();

      // iff we are editing/viewing a view get it's contents.
      if(_mode == newView)
      {
        // A new View starts with an empty name, which enter() rejects until the user types one.
        _nameText = new String();
      }
      else
      {
        // The View is opened only long enough to read its name, then closed at once.
        _view.open(getContext(), true);
        _nameText = _view.getName();
        // We use view for holding specific view data, don't hold on to it in
        // case it's attached, or just helping us to setup.
        _view.close(getContext());
      }

      JPanel panelTop = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      this.getContentPane().add("Center",panelTop);

      GridBagLayout gbLeft = new GridBagLayout();
      GridBagConstraints gbcLeft = new GridBagConstraints();
      gbcLeft.insets = new Insets(2,2,2,2);
      gbcLeft.anchor = gbcLeft.NORTHWEST;
      JPanel panelLeft = new JPanel();
      panelLeft.setLayout(gbLeft);
      JLabel label = new JLabel(
                       MatrixDialogStringResource.getString("NameLabel",
                       getContext().getLocale()));
      gbLeft.setConstraints(label,gbcLeft);
      panelLeft.add(label);

      _nameField = new JTextField(_nameText);
      _nameField.addKeyListener(this);
      // In viewView mode the name is shown read-only.
      _nameField.setEditable(_mode != viewView);

      gbcLeft.fill = gbcLeft.HORIZONTAL;
      gbcLeft.weightx = 1;
      gbcLeft.gridwidth = gbcLeft.REMAINDER;
      gbLeft.setConstraints(_nameField,gbcLeft);
      gbcLeft.fill = gbcLeft.NONE;
      panelLeft.add(_nameField);

      // Create the working lister and get it's decoration.
      ListerIconListModel workingListModel = new ListerIconListModel();
      _workingList = new Lister(this, workingListModel);
      // The working list uses its own renderer because it holds toggle and radio items, not plain
      // icons.
      _workingList.getList().setCellRenderer(new ViewListCellRenderer());

      // If we have a real View...
      if(_mode != newView)
      {
        // Add filters to workingList.
        Visuals visuals = _view.getVisuals();

        FilterList filters = visuals.getFilters();
        filters.sort();

        FilterItr filterItr = new FilterItr(filters);
        ImageIcon iconFilter = ImageCache.getImageIcon(new FilterGIFResource());
        while(filterItr.next())
        {
          Filter filter = filterItr.obj();
          // Working-list items keep each filter's current active state, as a checkbox.
          workingListModel.addElement(new FilterListerToggle(iconFilter,
                        filter.getName(), filter.isActive(), filter));
        }

        // Add cues to workingList.
        CueList cues = visuals.getCues();
        cues.sort();

        CueItr cueItr = new CueItr(cues);
        ImageIcon iconCue = ImageCache.getImageIcon(new VisualCueGIFResource());
        while(cueItr.next())
        {
          Cue cue = cueItr.obj();
          workingListModel.addElement(new CueListerToggle(iconCue, cue.getName(),
                         cue.isActive(), cue));
        }

        // Add Tips to workingList.
        TipList tips = visuals.getTips();
        tips.sort();

        TipItr tipItr = new TipItr(tips);
        ImageIcon iconTip = ImageCache.getImageIcon(new TipGIFResource());
        while(tipItr.next())
        {
          Tip tip = tipItr.obj();
          workingListModel.addElement(new TipListerToggle(iconTip, tip.getName(),
                         tip.isActive(), tip));
        }

        // Add ToolSets to workingList.
        ToolSetList tools = visuals.getToolSets();
        tools.sort();

        ToolSetItr toolsetItr = new ToolSetItr(tools);
        ImageIcon iconTool = ImageCache.getImageIcon(new ToolsGIFResource());
        while(toolsetItr.next())
        {
          ToolSet set = toolsetItr.obj();
          workingListModel.addElement(new ToolSetListerToggle(iconTool,
                           set.getName(), set.isActive(), set));
        }

        // Add tables to workingList.
        TableList tables = visuals.getTables();
        tables.sort();

        TableItr tableItr = new TableItr(tables);
        ImageIcon iconTable = ImageCache.getImageIcon(new TableGIFResource());
        while(tableItr.next())
        {
          Table table = tableItr.obj();
          // Tables use a radio item rather than a toggle, and their pushed state becomes the
          // table's active flag in buildVisuals().
          workingListModel.addElement(new TableListerRadio(iconTable,
                          table.getName(), table.isActive(), table));
        }
      }

      gbcLeft.weightx = 1;
      gbcLeft.weighty = 1;
      gbcLeft.gridwidth = gbcLeft.REMAINDER;
      gbcLeft.fill = gbcLeft.BOTH;
      gbLeft.setConstraints(_workingList,gbcLeft);
      // Reset the constraints to their defaults.
      gbcLeft.weightx = 0;
      gbcLeft.weighty = 0;
      gbcLeft.gridwidth = gbcLeft.RELATIVE;
      gbcLeft.fill = gbcLeft.NONE;
      panelLeft.add(_workingList);

      // The left panel spans two rows so the Add and Remove buttons in column 1 can split the
      // height beside it.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 2;
      gbc.fill = gbc.BOTH;
      gbc.anchor = gbc.CENTER;
      gbc.weightx = .5;
      gbc.weighty = 1;
      panelTop.add(panelLeft, gbc);

      // iff we aren't "viewing", create the add and remove buttons.
      if(_mode != viewView)
      {
        Box boxButtons = new Box(BoxLayout.Y_AXIS);

        _addButton = new JButton(MatrixDialogStringResource.getString("AddLeftButton",
                     getContext().getLocale()));
        // This name is what actionPerformed() matches to dispatch to add(). Changing one without
        // the other breaks the button.
        _addButton.setName("Add");
        _addButton.addActionListener(this);
        _addButton.addKeyListener(this);
        // Registering the button here lets updateUI() enable it only while something on the right
        // is selected.
        _uiAddSelections.addElement(_addButton);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = gbc.HORIZONTAL;
        // Add is anchored SOUTH and Remove NORTH, each with weighty .5, so the pair meets at the
        // vertical middle.
        gbc.anchor = gbc.SOUTH;
        gbc.weightx = 0.0;
        gbc.weighty = .5;
        gbc.insets = new Insets(0,4,2,4);
        panelTop.add(_addButton, gbc);

        _removeButton = new JButton(
                        MatrixDialogStringResource.getString("RemoveRightButton",
                        getContext().getLocale()));
        // This name is what actionPerformed() matches to dispatch to remove().
        _removeButton.setName("Remove");
        _removeButton.addActionListener(this);
        _removeButton.addKeyListener(this);
        // Registering the button here lets updateUI() enable it only while something in the
        // working list is selected.
        _uiRemoveSelections.addElement(_removeButton);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.NORTH;
        gbc.weightx = 0.0;
        gbc.weighty = .5;
        gbc.insets = new Insets(2,4,0,4);
        panelTop.add(_removeButton, gbc);

        JPanel panelRight = new JPanel(new BorderLayout());
        _visualsPane = new JTabbedPane();
        // The listener is attached before any tab exists, and adding the first tab selects it and
        // fires stateChanged. Each Lister must therefore be assigned before its addTab call.
        _visualsPane.addChangeListener(this);

        /*
         * Create each of the right hand side tabs, with an associated
         * lister, assuming there are visuals.
         */

        // get top level visuals object.
        Visuals visuals = getContext().getDefaultVisuals();

        // Filters
        ListerIconListModel filterListModel = new ListerIconListModel();

        FilterList filters = visuals.getFilters();
        filters.sort();

        FilterItr filterItr = new FilterItr(filters);
        ImageIcon iconFilter = ImageCache.getImageIcon(new FilterGIFResource());
        while(filterItr.next())
        {
          Filter filter = filterItr.obj();
          filterListModel.addElement(new FilterListerIcon(iconFilter,
                         filter.getName(), filter));
        }
        _filterList = new Lister(this, filterListModel);
        _filterList.getList().setCellRenderer(new IconListCellRenderer());
        JPanel filterPanel = new JPanel(new BorderLayout());
        filterPanel.setBorder(new EmptyBorder(3,3,3,3));
        filterPanel.add("Center", _filterList);
        _visualsPane.addTab(MatrixDialogStringResource.getString("FiltersTab",
                            getContext().getLocale()), filterPanel);

        // Cues
        ListerIconListModel cueListModel = new ListerIconListModel();
        CueList cues = visuals.getCues();
        cues.sort();

        CueItr cueItr = new CueItr(cues);
        ImageIcon iconCue = ImageCache.getImageIcon(new VisualCueGIFResource());
        while(cueItr.next())
        {
          Cue cue = cueItr.obj();
          cueListModel.addElement(new CueListerIcon(iconCue, cue.getName(), cue));
        }
        _cueList = new Lister(this, cueListModel);
        _cueList.getList().setCellRenderer(new IconListCellRenderer());
        JPanel cuePanel = new JPanel(new BorderLayout());
        cuePanel.setBorder(new EmptyBorder(3,3,3,3));
        cuePanel.add("Center", _cueList);
        _visualsPane.addTab(MatrixDialogStringResource.getString("CuesTab",
                            getContext().getLocale()), cuePanel);

        // Tips
        ListerIconListModel tipListModel = new ListerIconListModel();
        TipList tips = visuals.getTips();
        tips.sort();

        TipItr tipItr = new TipItr(tips);
        ImageIcon iconTip = ImageCache.getImageIcon(new TipGIFResource());
        while(tipItr.next())
        {
          Tip tip = tipItr.obj();
          tipListModel.addElement(new TipListerIcon(iconTip, tip.getName(), tip));
        }
        _tipList = new Lister(this, tipListModel);
        _tipList.getList().setCellRenderer(new IconListCellRenderer());
        JPanel tipPanel = new JPanel(new BorderLayout());
        tipPanel.setBorder(new EmptyBorder(3,3,3,3));
        tipPanel.add("Center", _tipList);
        _visualsPane.addTab(MatrixDialogStringResource.getString("TipsTab",
                            getContext().getLocale()), tipPanel);

        // Tools
        ListerIconListModel toolListModel = new ListerIconListModel();
        ToolSetList tools = visuals.getToolSets();
        tools.sort();

        ToolSetItr toolsItr = new ToolSetItr(tools);
        ImageIcon iconTool = ImageCache.getImageIcon(new ToolsGIFResource());
        while(toolsItr.next())
        {
          ToolSet toolSet = toolsItr.obj();
          toolListModel.addElement(new ToolSetListerIcon(iconTool,
                           toolSet.getName(), toolSet));
        }
        _toolList = new Lister(this, toolListModel);
        _toolList.getList().setCellRenderer(
                                      new IconListCellRenderer());
        JPanel toolPanel = new JPanel(new BorderLayout());
        toolPanel.setBorder(new EmptyBorder(3,3,3,3));
        toolPanel.add("Center", _toolList);
        _visualsPane.addTab(MatrixDialogStringResource.getString("ToolsTab",
                            getContext().getLocale()), toolPanel);

        // Tables
        ListerIconListModel tableListModel =
                                        new ListerIconListModel();
        TableList tables =visuals.getTables();
        tables.sort();

        TableItr tableItr = new TableItr(tables);
        ImageIcon iconTable = ImageCache.getImageIcon(new TableGIFResource());
        while(tableItr.next())
        {
          Table table = tableItr.obj();
          tableListModel.addElement(new TableListerIcon(iconTable, table.getName(),
                            table));
        }
        _tableList = new Lister(this, tableListModel);
        _tableList.getList().setCellRenderer(
                                      new IconListCellRenderer());
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(new EmptyBorder(3,3,3,3));
        tablePanel.add("Center", _tableList);
        _visualsPane.addTab(MatrixDialogStringResource.getString("TablesTab",
                            getContext().getLocale()), tablePanel);

        // add final part of right panel.
        panelRight.add("Center", _visualsPane);

        // lay out right panel, add it to panel.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.fill = gbc.BOTH;
        gbc.anchor = gbc.CENTER;
        gbc.weightx = .5;
        gbc.weighty = 1;
        panelTop.add(panelRight, gbc);
      } // end iff
    }
    catch(MatrixException exception)
    {
      // The error is reported here, then rethrown so the constructor can dismiss the dialog.
      error(exception);
      throw exception;
    }
    finally
    {
      // The cursor is restored and the context disconnected on every path. A disconnect failure is
      // swallowed so it cannot hide the original exception.
      this.setCursor(saveCursor);

      try
      {
        getContext().disconnect();
      }
      catch(MatrixException exception)
      { }
    }

    // This line is reached only when load() completed, because a MatrixException is rethrown
    // above.
    _nameField.requestFocus();
  } // end load()


  /**
   * Close the view editor Dialog and do appropriate Dialog cleanup.
   * This method will close the Dialog, and cleanup any active connections,
   */
  public void enter()
  {
    boolean viewRenamed = false;
    String originalName = null;

    try
    {
      // If the operation we are performing requires an active context,
      // activate it.
      getContext().connect();

      // Verify contents of name and create.
      _nameText = _nameField.getText();
      // Only an empty name is rejected. The text is not trimmed, so a name of spaces passes. On
      // rejection the dialog stays open and the name field gets focus.
      if(_nameText.length() > 0)
      {
         // All tests pass, create.
         if(_mode == newView)
         {
           // A new View starts with a fresh Role and inactive.
           _view = new View(new Role(), _nameText);
           _view.setActive(false);
         }
         else
         {
           // The old name is captured before any rename so the event sent to the ViewManager can
           // report it.
           originalName = _view.getName();
         }

         // Construct any visuals present.
         _view.setVisuals(buildVisuals());

         if(_mode == newView)
         {
           // Try to create the View.
           _view.create(getContext());
         }
         else
         {
           // Update an existing View.
           _view.open(getContext());
           try
           {

           // if the name changed, call rename first, to setup cache.
           if(!_nameText.equals(_view.getName()))
           {
             // Rename runs before update, and setName follows so the local object carries the new
             // name into update() and the event.
             _view.rename(getContext(), _nameText);
             _view.setName(_nameText);
             viewRenamed = true;
           }

           _view.update(getContext());
           }
           finally
           {
             _view.close(getContext());
           }
         }

         if(_viewManager != null)
         {
           int eventType;
           if(_mode == newView)
           {
             // From the branches here, 1 is sent for a new View, 3 for a renamed View and 0 for
             // any other edit.
             eventType = 1;
           }
           else
           {
             if(viewRenamed)
               eventType = 3;
             else
               eventType = 0;
          }

          ViewManagerEvent e = new ViewManagerEvent(this, _view, originalName,
                   eventType);
          _viewManager.viewEdited(e);
        }
        // The base enter() runs only when every step above succeeded. A MatrixException skips it,
        // shows the error and leaves the dialog open.
        super.enter();
      }
      else
      {
         // Warn View name required.
         String msg = MatrixErrorStringResource.getString("ViewNameInvalid",
                      getContext().getLocale());
         JOptionPane.showMessageDialog(this, msg, this.getTitle(),
                                       JOptionPane.WARNING_MESSAGE);
         _nameField.requestFocus();
      }
    }
    catch(MatrixException exception)
    {
      error(exception);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch(MatrixException exception)
      { }
    }
  } // end enter()


  /**
   * Add selected items from Lister to working Visuals list.
   */
  void add()
  {
     // The currently displayed right list.
     int visualType = _visualsPane.getSelectedIndex();
     ListerIconListModel model = (ListerIconListModel)_workingList.getModel();

     // An empty selection adds nothing. The switch covers only the five tab indexes, so any other
     // index does nothing.
     switch(visualType)
     {
       case tabFilters:
         if(!_filterList.getList().isSelectionEmpty())
         {
           Object[] selections = _filterList.getList().getSelectedValues();
           for(int index = 0; index < selections.length; index++)
           {
             FilterListerIcon t = (FilterListerIcon)selections[index];
             Filter filter = t.getFilter();
             // Duplicates are matched on the display string. A selected item whose name is already
             // in the working list is skipped, not replaced.
             if(model.find(t.toString()) == null)
             {
               Icon img = t.getIcon();
               model.addElement(new FilterListerToggle(img, filter.getName(),
                                true, filter));
             }
           }

           // Sort the new addition.
           model.sort();
         }
       break;

       case tabCues:
         if(!_cueList.getList().isSelectionEmpty())
         {
           Object[] selections = _cueList.getList().getSelectedValues();
           for(int index = 0; index < selections.length; index++)
           {
             CueListerIcon t = (CueListerIcon)selections[index];
             Cue cue = t.getCue();
             if(model.find(t.toString()) == null)
             {
               Icon img = t.getIcon();
               model.addElement(new CueListerToggle(img, cue.getName(),
                                true, cue));
             }
           }

           // Sort the new addition.
           model.sort();
         }
       break;

       case tabTips:
         if(!_tipList.getList().isSelectionEmpty())
         {
           Object[] selections = _tipList.getList().getSelectedValues();
           for(int index = 0; index < selections.length; index++)
           {
             TipListerIcon t = (TipListerIcon)selections[index];
             Tip tip = t.getTip();
             if(model.find(t.toString()) == null)
             {
               Icon img = t.getIcon();
               model.addElement(new TipListerToggle(img, tip.getName(),
                                true, tip));
             }
           }

           // Sort the new addition.
           model.sort();
         }
       break;

       case tabTools:
         if(!_toolList.getList().isSelectionEmpty())
         {
           Object[] selections = _toolList.getList().getSelectedValues();
           for(int index = 0; index < selections.length; index++)
           {
             ToolSetListerIcon t = (ToolSetListerIcon)selections[index];
             ToolSet toolset = t.getToolSet();
             if(model.find(t.toString()) == null)
             {
               Icon img = t.getIcon();
               model.addElement(new ToolSetListerToggle(img, toolset.getName(),
                                true, toolset));
             }
           }

           // Sort the new addition.
           model.sort();
         }
       break;

       case tabTables:
         // A table should only be added if not already present.
         if(!_tableList.getList().isSelectionEmpty())
         {
           Object[] selections = _tableList.getList().getSelectedValues();
           for(int index = 0; index < selections.length; index++)
           {
             TableListerIcon t = (TableListerIcon)selections[index];
             Table table = t.getTable();
             if(model.find(t.toString()) == null)
             {
               Icon img = t.getIcon();
               // Tables enter as radio items that are not pushed. Other kinds enter as toggles
               // that are checked and active.
               model.addElement(new TableListerRadio(img, table.getName(),
                                false, table));
             }
           }

           // Sort the new addition.
           model.sort();
         }
       break;
    } // end switch
  } // end add()


  /**
   * Remove selected items from working list.
   * This method simply deletes items from the working list, it does not
   * remove them from the Matrix database.
   *
   * @see  Lister
   */
  void remove()
  {
     // Removing only changes the working list, never the database.
     if((_workingList != null) && (_workingList.getSelectionCount() > 0))
     {
       ListerIconListModel model = (ListerIconListModel)_workingList.getModel();

       ListerIconList list = _workingList.getSelections();
       ListerIconItr itr = new ListerIconItr(list);
       while(itr.next())
       {
         // Only ListerIcon entries are removed from the model.
         if(itr.obj() instanceof ListerIcon)
         {
           model.removeElement(itr.obj());
         }
       }

       // The count is re-read after removal so the Remove button disables once the selection is
       // gone.
       _removeSelections = _workingList.getSelectionCount();
       updateUI();
     }
  } // end remove()


  /**
   * Builds, and returns visuals for current View.
   * Populates, and returns the visuals for this View
   * based on the contents of the working Lister.
   *
   * @return Visuals object for this View.
   * @see  FilterListerToggle
   * @see  CueListerToggle
   * @see  TipListerToggle
   * @see  ToolSetListerToggle
   * @see  TableListerRadio
   * @see  Filter
   * @see  Cue
   * @see  Tip
   * @see  Table
   * @see  ToolSet
   */
  private Visuals buildVisuals()
  {
     Visuals visuals = new Visuals();

     // With no working list, an empty Visuals is returned and the View is saved with no visuals.
     if(_workingList != null)
     {
       ListerIconList allObjs = _workingList.getItems();
       ListerIconItr itr = new ListerIconItr(allObjs);

       // Items are collected in working-list order. Anything that is not one of the five toggle or
       // radio types is ignored.
       while(itr.next())
       {
         if(itr.obj() instanceof FilterListerToggle)
         {
           FilterListerToggle toggler = (FilterListerToggle)itr.obj();
           Filter filter = toggler.getFilter();
           // This sets the active flag on the same Filter object the toggle holds, so the toggle
           // state is written back into that object. The same holds for each kind below.
           filter.setActive(toggler.isChecked());
           visuals.getFilters().addElement(filter);
         }
         else if(itr.obj() instanceof CueListerToggle)
         {
           CueListerToggle toggler = (CueListerToggle)itr.obj();
           Cue cue = toggler.getCue();
           cue.setActive(toggler.isChecked());
           visuals.getCues().addElement(cue);
         }
         else if(itr.obj() instanceof TipListerToggle)
         {
           TipListerToggle toggler = (TipListerToggle)itr.obj();
           Tip tip = toggler.getTip();
           tip.setActive(toggler.isChecked());
           visuals.getTips().addElement(tip);
         }
         else if(itr.obj() instanceof ToolSetListerToggle)
         {
           ToolSetListerToggle toggler = (ToolSetListerToggle)itr.obj();
           ToolSet toolset = toggler.getToolSet();
           toolset.setActive(toggler.isChecked());
           visuals.getToolSets().addElement(toolset);
         }
         else if(itr.obj() instanceof TableListerRadio)
         {
           TableListerRadio radioer = (TableListerRadio)itr.obj();
           Table table = radioer.getTable();
           table.setActive(radioer.isPushed());
           visuals.getTables().addElement(table);
         }
       }
     }

     return(visuals);
  } // end buildVisuals()


  /**
   * Get system identifier for this class.
   * Returns the system identifier for the ViewEditorDialog.
   *
   * @return ViewEditorDialog system identifier.
   */
  public static String getIdentifier()
  {
    return(_identifier);
  } // end getIdentifier()


  /**
   * Notifies Dialog that a change in Lister selection occured.
   * The selection count will be the current selection count for the
   * currently selected Lister, which may not be the Lister associated
   * with the Dialog's edit, or add buttons.
   *
   * @param lister the Lister where a change in selection occurred.
   * @param selections the current selection count, in that Lister's list.
   * @see  Lister
   */
  public void selectionChanged(Lister lister, int selections)
  {
    // Every Lister other than the working list counts toward the Add side. Only the visible tab's
    // Lister can be clicked, so the count matches the shown tab.
    if(lister == _workingList)
    {
      // this is the working list.
      _removeSelections = selections;
    }
    else
    {
      _addSelections = selections;
    }

    this.updateUI();
  } // end selectionChanged()


  /**
   * Receive notification of a ListerIcon double click.
   * Double clicks are ignored by this Dialog.
   *
   * @param lister the lister in which the double click occured.
   * @param listerIcon the item in that list that received the double click.
   * @see  Lister
   * @see  ListerIcon
   */
  public void doubleClick(Lister lister, ListerIcon listerIcon)
  {
  } // end doubleClick()


  /**
   * Receive notification of a tab pane change.
   * If the change is on the adding list, update the add selections quantity.
   *
   * @param e the ChangeEvent, to get the newly added TabPane index from.
   */
  public void stateChanged(ChangeEvent e)
  {
    int selectedTab = ((JTabbedPane)e.getSource()).getSelectedIndex();
    // Each tab's Lister keeps its own selection, so switching tabs must reload the Add count from
    // the newly shown Lister. An index of -1 matches no case and only refreshes the buttons.
    switch(selectedTab)
    {
      case tabFilters:
        _addSelections = _filterList.getSelectionCount();
      break;

      case tabCues:
        _addSelections = _cueList.getSelectionCount();
      break;

      case tabTips:
        _addSelections = _tipList.getSelectionCount();
      break;

      case tabTools:
        _addSelections = _toolList.getSelectionCount();
      break;

      case tabTables:
        _addSelections = _tableList.getSelectionCount();
      break;
    } // end switch

    this.updateUI();
  } // end stateChanged()


  /**
   * Performs operation as described by the Dialog events.
   * This method differentiates between the add/remove events, and base Dialog
   * events, and passes control to the base class if appropriate.
   *
   * @param event the ActionEvent that occured in the Dialog.
   * @see  CommonDialog#actionPerformed(ActionEvent)
   * @see  java.awt.event.ActionEvent
   */
  public void actionPerformed(ActionEvent event)
  {
    String eventName = null;

    // get the component, and it's name, that generated the acction.
    if(event.getSource() instanceof Component)
    {
       eventName = ((Component)event.getSource()).getName();
    }

    // Components without a name, including the OK and Cancel buttons, go to CommonDialog
    // unchanged.
    if(eventName != null)
    {
       // is the event the add button?
       if(eventName.equals("Add"))
       {
         this.add();
       }
       else if(eventName.equals("Remove"))
       {
         this.remove();
       }
       else
       {
         // Some event occured that isn't of interest to the viewer.
         super.actionPerformed(event);
       }
    }
    else
    {
       // Let CommonDialog do it's actionPerformed.
       super.actionPerformed(event);
    }
  } // end actionPerformed()


  /**
   * Notifies Dialog to update UI, based on various criteria.
   */
  public void updateUI()
  {
    // Add controls follow whether anything is selected on the right. Remove controls follow
    // whether anything is selected in the working list.
    updateUI(_uiAddSelections, (_addSelections > 0));
    updateUI(_uiRemoveSelections, (_removeSelections > 0));
  } // end updateUI()


  /**
   * Notification that matrix data is available this Dialog or a parent.
   * This method passes the notification on to the base class.
   *
   * @param dialog the Dialog from which data is now available.
   * @see  java.awt.Window
   */
  public void dialogDataAvailable(Window dialog)
  {
    // Passes straight through to the base class.
    super.dialogDataAvailable(dialog);
  } // end dialogDataAvailable()
} // ViewEditorDialog

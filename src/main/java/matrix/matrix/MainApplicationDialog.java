/*
 * Builds and runs the main browsing window: a toolbar, a role combo and program bar, a menu bar, a
 * center panel holding one object viewer, and a status field along the bottom. The objects shown
 * come from _workingSet. Finder queries, opened named sets, paste, drag and drop and
 * instance-created events create or extend that set, and then load (icon viewer) or
 * addObjectsToTable (table viewer) redraws it. Viewer mode 1 shows a FlatViewer and mode 2 a
 * BusinessObjectTableViewer; viewerModeChanged destroys the old viewer, rebuilds the popup menu
 * and reloads. Components are grouped in Vectors by the condition that enables them, and updateUI
 * re-evaluates each group from the selection count, context, clipboard, wizards and active table.
 * Visual changes rebuild the View submenus and reapply tips, cues, filters or whole views through
 * background LongTasks whose taskFinished callbacks redraw the viewer.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;

import matrix.common.AboutDialog;
import matrix.common.ApplyCueTask;
import matrix.common.ApplyFilterTask;
import matrix.common.ApplyTipTask;
import matrix.common.ApplyViewTask;
import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectIcon;
import matrix.common.BusinessObjectTableViewer;
import matrix.common.BusinessObjectViewerClient;
import matrix.common.CommonDialog;
import matrix.common.Finder;
import matrix.common.FinderList;
import matrix.common.LongTask;
import matrix.common.LongTaskAdapter;
import matrix.common.LongTaskMonitor;
import matrix.common.ProgramBar;
import matrix.common.SimpleDialog;
import matrix.common.WizardDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.FormList;
import matrix.db.IconMail;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Person;
import matrix.db.PreferenceListener;
import matrix.db.ProgramList;
import matrix.db.Query;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.Role;
import matrix.db.SessionPreferencesEvent;
import matrix.db.Set;
import matrix.db.Table;
import matrix.db.TableRow;
import matrix.db.TableRowList;
import matrix.db.ToolSet;
import matrix.db.ToolSetItr;
import matrix.db.ToolSetList;
import matrix.db.View;
import matrix.db.Visuals;
import matrix.db.VisualsChangedEvent;
import matrix.resource.AttributeGIFResource;
import matrix.resource.BasicGIFResource;
import matrix.resource.CheckinGIFResource;
import matrix.resource.CheckoutGIFResource;
import matrix.resource.ConnectGIFResource;
import matrix.resource.DetailsGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.FindGIFResource;
import matrix.resource.FindLikeGIFResource;
import matrix.resource.FormGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.HistoryGIFResource;
import matrix.resource.IconsGIFResource;
import matrix.resource.InfoGIFResource;
import matrix.resource.MailboxGIFResource;
import matrix.resource.NavigatorGIFResource;
import matrix.resource.NewMailGIFResource;
import matrix.resource.OpenGIFResource;
import matrix.resource.RevisionGIFResource;
import matrix.resource.RevisionsGIFResource;
import matrix.resource.SendGIFResource;
import matrix.resource.StatesGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.util.Destructable;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropTarget;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.FlatViewer;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The MainApplicationDialog class implements the primary application 
 * dialog for MxBrowser. The dialog consists of icons representing business objects. The business objects originate from the collection of finders. User can view details of these Business Objects using the functionality exposed by this dialog.
 */

public class MainApplicationDialog extends BusinessObjectDialog implements BusinessObjectViewerClient, ItemListener, Runnable, DragAndDropViewerClient, PreferenceListener
{
    /**
     * Passed to setName in init and returned by getIdentifier, so code that looks windows up by
     * component name can find this kind of dialog.
     */
    static final String _identifier = "matrix.matrix.MainApplicationDialog";
    /**
     * Value stored in _runnableMode before SwingUtilities.invokeLater(this), so that run() knows
     * to build the context dialog; 0 means no deferred work is pending.
     */
    private static final int runnableShowContext = 1;

    /**
     * @exclude
     */
    static final String _defaultQuery = ".finder";

    /**
     * The one viewer shown in the center panel, either a FlatViewer (mode 1) or a
     * BusinessObjectTableViewer (mode 2), replaced as a whole by viewerModeChanged. Most handlers
     * here call it without a null check, so it must exist before user actions arrive; cleanup sets
     * it back to null.
     */
    private Viewer _objectViewer = null;

    /**
     * Center container for the viewer. viewerModeChanged removes every Viewer child before adding
     * the new one, so the panel holds at most one viewer after each switch.
     */
    private JPanel _panel = null;
    /**
     * Built by initToolbar; its visibility comes from the ToolBar property at startup and from
     * preference event 21 afterwards.
     */
    private JToolBar _toolBar = null;
    /**
     * Filled from the visuals' tool sets by initProgramBar, only while a context is set, and
     * hidden when it ends up with no components.
     */
    private ProgramBar _programBar = null;
    /**
     * Placed left of the program bar and hidden at creation; preference event 24 shows or hides
     * it, but only while a context is set.
     */
    private JComboBox _roleComboBox = null;
    /**
     * View-by radio items in one ButtonGroup; selecting one leads itemStateChanged to call
     * setViewBy with 1 (icon), 2 (image) or 3 (name).
     */
    private JRadioButtonMenuItem _iconMenuItem = null;
    private JRadioButtonMenuItem _imageMenuItem = null;
    private JRadioButtonMenuItem _nameMenuItem = null;
    /**
     * Viewer-mode radio items; viewerModeChanged keeps them in step with _iconsButton and
     * _detailsButton, so menu and toolbar show the same mode.
     */
    private JRadioButtonMenuItem _iconsMenuItem = null;
    private JRadioButtonMenuItem _detailsMenuItem = null;
    /**
     * Title-mode radio items; ViewTip passes 1 and ViewTitle passes 2 to setTitleMode.
     */
    private JRadioButtonMenuItem _tipMenuItem = null;
    private JRadioButtonMenuItem _titleMenuItem = null;
    /**
     * Toolbar toggles in their own ButtonGroup, carrying the same names as the mode menu items so
     * both routes reach the same itemStateChanged branch.
     */
    private JToggleButton _iconsButton = null;
    private JToggleButton _detailsButton = null;

    /**
     * Top-level Tools menu, rebuilt by toolsChanged; its items go into _uiOneSelectionTools and so
     * need exactly one selection.
     */
    private JMenu _toolsetMenu = null;
    /**
     * Submenus of the right-click popup. popupMenuWillBecomeVisible fills them for a single
     * selection, and updateUI empties them whenever the selection count is not 1.
     */
    private JMenu _executeMenu = null;
    private JMenu _formsMenu = null;
    /**
     * Submenus of the View menu, each rebuilt by initViewMenu from the matching visuals list when
     * the context, role, view or visuals change.
     */
    private JMenu _roleMenu = null;
    private JMenu _viewMenu = null;
    private JMenu _filterMenu = null;
    private JMenu _cueMenu = null;
    private JMenu _tipMenu = null;
    private JMenu _tableMenu = null;
    private JMenu _toolsMenu = null;

    /**
     * Pending work for run(): set by setRunnableMode before invokeLater and reset to 0 by
     * clearRunnableMode once run() has finished.
     */
    private int _runnableMode = 0;

    /**
     * Finder of the most recent search made through the find dialogs.
     */
    private Finder _finder = null;
    /**
     * Static, so every main window shares one list. The find methods seed it with a finder for
     * _defaultQuery when it is empty, FindLike searches append to it, and setContext clears it on
     * each context change.
     */
    private static FinderList _finders = new FinderList();
    /**
     * Null until some path supplies objects. Each adding path follows one pattern: create new
     * Set(list) when this is null, otherwise appendList, after first removing entries the incoming
     * objects would duplicate.
     */
    private Set _workingSet = null;
    /**
     * Number of selected icons, stored by selectionChanged; updateUI and the popup compare it with
     * 0 and 1 to enable actions.
     */
    private int _selections = 0;

    /**
     * Enable groups. Each Vector collects components that updateUI switches on or off together
     * under one condition: any selection, exactly one selection, context set, an active table,
     * business objects on the clipboard, no active wizard, or a non-empty set.
     */
    private Vector _uiAnySelections = new Vector();
    private Vector _uiOneSelection = new Vector();
    private Vector _uiOneSelectionTools = new Vector();
    private Vector _uiOneSelectionProgramBar = new Vector();
    private Vector _uiContextSet = new Vector();
    private Vector _uiTableSelected = new Vector();
    private Vector _uiClipboard = new Vector();
    private Vector _uiActiveWizards = new Vector();
    private Vector _uiSetContainsObjects = new Vector();

    /**
     * Result of IconMail.getMailboxFlag taken in setContext; updateUI shows the new-mail icon on
     * _mailButton while it is true.
     */
    private boolean _hasMail = false;
    /**
     * Kept so updateUI can swap the mailbox button's icon without searching the toolbar.
     */
    private JButton _mailButton = null;

    /**
     * Constructs a new MxBrowser main application window. All of the available MxBrowser functionality is presented at the level of this window.
     * @param context is an MxBrowser context object. A valid context object must be supplied to construct a working MxBrowser window.
     * @param dialogClient is the client of this dialog.
     * @param visuals is an MxBrowser visuals object containing table, tool set, cue, tip, filter, view, and role definitions.
     */
    public MainApplicationDialog(Context context, DialogClient dialogClient, Visuals visuals)
    {
        // init reads getContext() and getVisuals(), so it runs only after the superclass has
        // stored the context, client and visuals.
        super(context, dialogClient, visuals);
        init();
    }

    /**
     * @exclude
     */
    public MainApplicationDialog(Context context, DialogClient dialogClient)
    {
        // Same startup as the three-argument constructor, with visuals left to the superclass.
        super(context, dialogClient);
        init();
    }

    /**
     * @exclude
     */
    protected void init()
    {
        // Naming the window with _identifier lets lookups by component name find it.
        setName(_identifier);
        // Content pane layout: North holds the toolbar above the program row, Center holds _panel
        // with the viewer, South holds the status field.
        getContentPane().setLayout(new BorderLayout());

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        getContentPane().add("North", panel);

        // The toolbar goes in first because initToolbar creates _iconsButton and _detailsButton,
        // which viewerModeChanged later selects.
        _toolBar = initToolbar();
        panel.add("North", _toolBar);

        // Program row layout: row 0 holds the role combo and the program bar, bottom-aligned with
        // 2-pixel insets, and a filler label fills the next row.
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;

        JPanel programPanel = new JPanel();
        programPanel.setLayout(gb);
        panel.add("South", programPanel);

        _roleComboBox = new JComboBox();
        _roleComboBox.setName("RoleChanged");
        _roleComboBox.setToolTipText(MatrixTooltipStringResource.getString("Role", getContext().getLocale()));
        _roleComboBox.setVisible(false);

        programPanel.add(_roleComboBox);
        // A width of one cell, anchored WEST, keeps the combo at its preferred size on the left.
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(_roleComboBox, gbc);

        _programBar = new ProgramBar();
        programPanel.add(_programBar);
        // A RELATIVE width makes the program bar the next-to-last cell of its row, placed after
        // the combo.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gb.setConstraints(_programBar, gbc);
        // Registers the program bar's buttons in _uiOneSelectionProgramBar, so updateUI enables
        // them only when exactly one object is selected.
        initProgramBar(_programBar, getVisuals().getToolSets(), _uiOneSelectionProgramBar);

        // A filler on its own row that spans every column (REMAINDER, gridx 0) with weightx 1,
        // taking the row's spare width.
        JLabel label = new JLabel();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gb.setConstraints(label, gbc);
        programPanel.add(label);

        // The viewer panel takes the look and feel's "window" color as its background.
        _panel = new JPanel();
        _panel.setLayout(new BorderLayout());
        _panel.setBackground(UIManager.getColor("window"));
        getContentPane().add("Center", _panel);

        // _messageField is the status line that message, displayLoadingMessage and
        // displayReadyCountMessage write to; it starts with the localized Ready text.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        getContentPane().add("South", _messageField);

        // The menu bar must exist before the next steps, which select radio items created inside
        // initMenu.
        setJMenuBar(initMenu());

        initRoleCombo(_roleComboBox, getVisuals().getRoles());
        // 2 is title mode, the same value the ViewTitle item sends.
        setTitleMode(2);

        // Applies any ViewBy.Icon, Name or Image properties by selecting the matching radio items.
        initViewPreferences();

        // Picks the starting viewer mode from the BrowseBy properties. A value parses as true only
        // if it equals "true" ignoring case, so "TRUE" selects the item and "yes" does not.
        // Selection goes through the mode items' item listeners; menuItemSet records whether
        // either property asked for a mode.
        Properties props = getContext().getProperties();
        Boolean value = null;
        boolean menuItemSet = false;
        if( props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Icons")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Icons"));
            if( value.booleanValue()== true )
            {
                _iconsMenuItem.setSelected(true);
                menuItemSet= true;
            }
        }
        // When both properties are true, Details is selected second and wins inside the
        // ButtonGroup.
        if( props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Details")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Details"));
            if( value.booleanValue()== true )
            {
                _detailsMenuItem.setSelected(true);
                menuItemSet= true;
            }
        }
        // No BrowseBy property was true, so the icon viewer (mode 1) is set directly.
        if( menuItemSet== false )
        {
            setViewerMode(1);
        }

        // pack lays out the components, then setSize fixes the window at 600 by 500 regardless of
        // the packed size.
        pack();
        setSize(600, 500);
        doLayout();

        _workingSet = null;
        // With no working set and no selection, updateUI disables the selection, clipboard and
        // set-content groups. After that the window registers itself for preference events, which
        // cleanup removes again.
        updateUI();
        
        //add current dialog as preference listener
        getContext().getPreferenceSupport().addPreferenceListener(this);

    }

    /**
     * Loads objects into the icon display using the working set.
     * @return true.
     */
    public boolean load()
    {
        // Saves the current cursor so the finally block can restore it after the wait cursor,
        // whether loading succeeds or fails.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Passed to BusinessType.loadIcons as the default image for the types being loaded.
        Image defaultImage = (Image)ImageCache.getImage( new TypeGIFResource() );

        try
        {
            String title;

            // Without a working set nothing is fetched and the title falls through to the untitled
            // text.
            if (_workingSet != null)
            {
                // The database session is opened only for the fetch and icon loading; the inner
                // finally closes it even when the fetch throws.
                getContext().connect();
                try
                {
                // Objects are read with this window's visuals, and each one is checked with
                // isFiltered before it gets an icon.
                BusinessObjectList list = _workingSet.getBusinessObjects(getContext(), getVisuals());
                BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultImage);

                // Sized for the whole list, but only unfiltered objects are placed, from index 0.
                // With 5 objects of which 2 are filtered, j ends at 3 and slots 3 and 4 stay null
                // when the array reaches sort and add.
                JComponent[] icons = new JComponent[list.size()];
                
                if (_objectViewer instanceof FlatViewer)
                {
                    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
                    
                    int j = 0;
                    BusinessObjectItr itr = new BusinessObjectItr(list);
                    while (itr.next())
                    {
                        BusinessObject bo = itr.obj();
                        if (!bo.isFiltered())
                        {
                            BusinessObjectIcon icon = constructIcon(_objectViewer, bo);
                            icons[j] = icon;
                            j++;
                        }
                    }

                    // Icons are sorted before they are added, so the viewer receives them already
                    // in order, and arrange then lays them out.
                    _objectViewer.sort(icons);

                    _objectViewer.add(icons);
                    _objectViewer.arrange();
                    _objectViewer.resetScrollbars();   
                }
                else if (_objectViewer instanceof BusinessObjectTableViewer)
                {
                    // For the table viewer, rows are built by the TableTask that addObjectsToTable
                    // starts; the rows, and the count they produce, arrive in that task's
                    // taskFinished callback.
                    displayLoadingMessage();

                    if (list != null && list.size() > 0)
                    {                        
                        addObjectsToTable(list);
                    }
                }
                
                }
                finally
                {
                    getContext().disconnect();
                }
                // The set name is read after disconnecting; a set built from a plain list may have
                // no name, which the next check handles.
                title = _workingSet.getName();
            }
            else
            {
                title = null;
            }

            // A null or empty name shows the localized untitled text instead.
            if (title == null || title.length() == 0)
            {
                title = MatrixDialogStringResource.getString("MainDialogUntitled", getContext().getLocale());
            }

            // StringResource.format fills the "title" placeholder of the title pattern with the
            // chosen name.
            setTitle(StringResource.format(MatrixDialogStringResource.getString("MainDialogTitle", getContext().getLocale()), "title", title));
        }
        catch (MatrixException e)
        {
            // Failures are reported here and load still returns true, so callers cannot detect an
            // error from the result.
            error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
            return true;
        }
        finally
        {
            // Runs on success and failure alike: shows the current icon count and restores the
            // cursor saved on entry.
            if( _objectViewer != null )
            {
                int number= _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
            setCursor(cursor);
        }

        return true;
    }
    
    /**
     * @exclude
     */
    protected void updateTableCells(ViewerGizmoList iconList) throws MatrixException
    {
        // Refreshes existing table rows in place. The icons' business objects are evaluated
        // against the table, and row i is applied to icon i.
        Enumeration iconEnum = iconList.elements();
        
        BusinessObjectList objectList = new BusinessObjectList();        
        while(iconEnum.hasMoreElements())
        {
            BusinessObjectIcon icon = (BusinessObjectIcon)iconEnum.nextElement();
            
            objectList.addElement(icon.getBusinessObject());
        }
        
        BusinessObjectTableViewer tableViewer = (BusinessObjectTableViewer)_objectViewer;
        // evaluate must return one row per object for the positional pairing to hold.
        TableRowList rowList = tableViewer.evaluate(objectList);        
        // When the counts differ, for example 3 icons but 2 rows, pairing by position could put a
        // row on the wrong icon, so nothing is updated.
        if(rowList.size() != iconList.size())
        {
            return;
        }
        
        iconEnum = iconList.elements();        
        Enumeration rowEnum = rowList.elements();
        
        // Both lists are walked in step, so the i-th evaluated row updates the i-th icon.
        while(rowEnum.hasMoreElements() && iconEnum.hasMoreElements())
        {
            TableRow row = (TableRow)rowEnum.nextElement();
            BusinessObjectIcon icon = (BusinessObjectIcon)iconEnum.nextElement();
            
            tableViewer.updateRow(icon, row);
        }
    }

    /**
     * @exclude
     */
    protected void addObjectsToTable(BusinessObjectList list) throws MatrixException
    {
        // Does nothing unless the table viewer is showing. The rows are computed by a TableTask
        // for the active table and added to the viewer in its completion callback.
        if (_objectViewer instanceof BusinessObjectTableViewer)
        {
            // The table given to the task is the one active now; the rows follow its columns.
            TableTask task = new TableTask(getContext(), getVisuals(), getVisuals().getTables().getActive(), list);

            LongTaskAdapter client = new LongTaskAdapter()
            {
                public void taskStarting(LongTask task, int minimum, int maximum)
                {
                    // Shown when the task reports that it is starting, before any rows arrive.
                    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
                }
                
                public void taskFinished(LongTask task, Object object)
                {                                                                       
                    // The task's result is a TableRowList on success or a MatrixException on
                    // failure; results of any other type are ignored.
                    if (task instanceof TableTask)
                    {                                                        
                        Cursor cursor = getCursor();
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        try
                        {                                                
                            // Each unfiltered row is added together with a newly built icon, so
                            // the table and the icon list stay paired one to one.
                            if (object instanceof TableRowList)
                            {                                
                                BusinessObjectTableViewer tableViewer = (BusinessObjectTableViewer)_objectViewer;
                                TableRowList rowList = (TableRowList)object;
                                if (rowList != null)
                                {
                                    Enumeration rowItr = rowList.elements();
                                    while (rowItr.hasMoreElements())
                                    {
                                        TableRow row = (TableRow)rowItr.nextElement();
                                        
                                        BusinessObject bo = row.getBusinessObject();
                                        if (!bo.isFiltered())
                                        {
                                            tableViewer.addRow(constructIcon(_objectViewer, bo), row);
                                        }                                        
                                    }                                            
                                }

                                // After all rows are in, the viewer is laid out, scrolled back and
                                // the status shows the new count.
                                _objectViewer.arrange();
                                _objectViewer.resetScrollbars();
                                displayReadyCountMessage(_objectViewer.getIconCount());
                            }
                            else if (object instanceof MatrixException)
                            {
                                // Rethrowing a returned exception sends it through the same error
                                // report as a failure inside this block.
                                throw (MatrixException)object;
                            }
                        }
                        catch (MatrixException e)
                        {
                            error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                        }
                        finally
                        {
                            // Restores the cursor from before the callback, even when an error was
                            // reported.
                            setCursor(cursor);
                        }                                       
                    }
                }     
            };
            
            // The monitor is created with the task before this window's client is added and the
            // task is started.
            new LongTaskMonitor(task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
            
            task.addClient(client);               
            task.start();
        }
    }
    
    /**
     * Handles events that occur when a user chooses
     * menu items in this main application window.
     * @param event is an action event object.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Dispatches on the name of the source component. Menu items, popup items and toolbar
        // buttons that share a name, such as Find or Send, run the same branch.
        String eventSource = null;

        // Sources that are not Components, or have no name, are passed to the superclass
        // untouched.
        if (event.getSource() instanceof Component)
        {
            eventSource =  ((Component)event.getSource()).getName();
        }

        if (eventSource != null)
        {
            if (eventSource.equals("OpenNewWindow"))
            {
                // pass the selected objects to the new window
                showNewMainApplicationDialog(getBusinessObjects(_objectViewer.getSelections()));
            }
            else if (eventSource.equals("OpenSet"))
            {
                showOpenSetDialog();
            }
            else if (eventSource.equals("SaveSet"))
            {
                showSaveSetDialog();
            }
            else if (eventSource.equals("DeleteSet"))
            {
                showDeleteSetDialog();
            }
            else if (eventSource.equals("Find"))
            {
                showFindObjectsDialog();
            }
            else if (eventSource.equals("FindLike"))
            {
                showFindLikeDialog();
            }
            else if (eventSource.equals("Print"))
            {
                // Prints the viewer contents with this window as parent.
                _objectViewer.print(this, "");
            }
            else if (eventSource.equals("Close"))
            {
                dismiss();
            }
            else if (eventSource.equals("Exit"))
            {
                // Exit goes to the dialog client, which owns closing the application, whereas
                // Close only dismisses this window.
                getDialogClient().closeApplication(this);
            }
            else if (eventSource.equals("Cut"))
            {
                cutObjectsToClipboard(_objectViewer.getSelections());
            }
            else if (eventSource.equals("Copy"))
            {
                copyObjectsToClipboard(_objectViewer.getSelections());
            }
            else if (eventSource.equals("Paste"))
            {
                pasteObjectsFromClipboard(_objectViewer.getSelections());
            }
            else if (eventSource.equals("SelectAll"))
            {
                _objectViewer.selectAll();
            }
            else if (eventSource.equals("SelectNone"))
            {
                _objectViewer.unselectAll();
            }
            else if (eventSource.equals("Mailbox"))
            {
                // The mail dialog gets a new Visuals object built from this window's visuals.
                showIconMailDialog( new Visuals(getVisuals()) );
            }
            else if (eventSource.equals("Send"))
            {
                showSendDialog(_objectViewer.getSelections(), new Visuals(getVisuals()));
            }
            else if (eventSource.equals("Connect"))
            {
                // Connect receives both the selected icons and every object in the viewer.
                showConnectDialog(_objectViewer.getSelections(), getBusinessObjects(_objectViewer));
            }
            else if (eventSource.equals("SetContext"))
            {
                showContextDialog();
            }
            else if (eventSource.equals("ChangePassword"))
            {
                showPasswordDialog();
            }
            else if (eventSource.equals("Preferences"))
            {
                showPreferencesManagerDialog();
            }
            else if (eventSource.equals("About"))
            {
                showAboutDialog();
            }
            else if (eventSource.equals("ChooseType"))
            {
                showTypeChooserDialog();
            }
            else
            {
                // Names without a branch here, such as Basics, Info, Checkout or NewRevision, are
                // handled by the superclass.
                super.actionPerformed(event);
            }

            // After every named action the status line shows the current icon count; the null
            // check covers a viewer that is no longer there.
            if( _objectViewer!= null )
            {
                int number= _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
        }
        else
        {
            super.actionPerformed(event);
        }
    }

    /**
     * @exclude
     * Handles the event that occurs when a user changes
     * the viewer mode of the business object viewer, this,
     * using the view menu.
     * @param mode is the mode the viewer is switching to.
     */
    protected void viewerModeChanged(int mode)
    {
        // Destroys the old viewer before building the new one. The cast requires every viewer
        // stored in _objectViewer to implement Destructable.
        if( _objectViewer!= null )
        {
            _objectViewer.removeAll();
            ((Destructable)_objectViewer).destruct();
        }
        // Mode 1 is the icon viewer; the menu item and the toolbar button are selected only if
        // they are not already, so both show the mode whichever control started the change.
        if( mode == 1 )
        {
            if( _iconsMenuItem.isSelected()== false )
            {
                _iconsMenuItem.setSelected(true);
            }
            if( _iconsButton.isSelected()== false )
            {
                _iconsButton.setSelected(true);
            }
            // setViewer also registers the new viewer as a drag-and-drop target when it is one.
            setViewer( new FlatViewer(this, this) );
        }
        else if( mode == 2 )
        {
            if( _detailsMenuItem.isSelected()== false )
            {
                _detailsMenuItem.setSelected(true);
            }
            if( _detailsButton.isSelected()== false )
            {
                _detailsButton.setSelected(true);
            }
            // Mode 2 builds the table viewer around the active table from the visuals.
            setViewer( new BusinessObjectTableViewer(this, this, getVisuals().getTables().getActive()) );
        }
        //panel modification

        Component[] components = _panel.getComponents();

        // getComponents returned a copy of the children, so removing from _panel inside the loop
        // does not skip entries.
        for (int i=0; i<components.length; i++)
        {
            if (components[i] instanceof Viewer)
            {
                _panel.remove(components[i]);
            }
        }

        // A new popup is built for each viewer. Its items are appended to _uiAnySelections again,
        // so that group also keeps the items of earlier popups.
        if (_popupMenu != null)
        {
            _popupMenu.removeAll();
        }
        _popupMenu = initPopupMenu();
       // The viewer receives the popup before it is placed in the panel and loaded.
       _objectViewer.add(_popupMenu);
        // Placed as a Container, so every viewer type used here must also be a Container.
        _panel.add("Center", (Container)_objectViewer);
        // Fills the new viewer from the working set, then reapplies tips and cues to the displayed
        // objects through background tasks, then validates the layout.
        load();
       tipsChanged();
       cuesChanged();
        validate();
    }

    /**
     * Handles the event that occurs when the user changes
     * the mode of this main application window's viewer using
     * the view mode menu from the view menu or the view buttons in
     * the toolbar.
     * @param event is the item event
     */
    public void itemStateChanged(ItemEvent event)
    {
        // Handles only the SELECTED half of a radio change. In a ButtonGroup, choosing Details
        // also produces a DESELECTED event for Icons, and that event goes to the superclass.
        String eventSource = null;
        if (event.getSource() instanceof Component)
        {
            eventSource =  ((Component)event.getSource()).getName();
        }

        // An event whose source has no name is dropped here, without reaching the superclass.
        if (eventSource != null)
        {
            if (event.getStateChange() == ItemEvent.SELECTED)
            {
                if (eventSource.equals("ViewIcon"))
                {
                    // View-by codes: 1 icon, 2 image, 3 name.
                    setViewBy(_objectViewer, 1);
                    
                }
                else if (eventSource.equals("ViewImage"))
                {
                    setViewBy(_objectViewer, 2);
                }
                else if (eventSource.equals("ViewName"))
                {
                    setViewBy(_objectViewer, 3);
                }
                else if (eventSource.equals("ViewTitle"))
                {
                    // Title-mode codes: 2 shows titles, 1 shows tips.
                    setTitleMode(_objectViewer, 2);
                }
                else if (eventSource.equals("ViewTip"))
                {
                    setTitleMode(_objectViewer, 1);
                }
                else if (eventSource.equals("ViewIcons"))
                {
                    // Viewer-mode codes: 1 icons, 2 details (table).
                    setViewerMode(1);
                }
                else if (eventSource.equals("ViewDetails"))
                {
                    setViewerMode(2);
                }
                else
                {
                    super.itemStateChanged(event);
                }
            }
            else
            {
                super.itemStateChanged(event);
            }
        }
    }

    /**
     * Shows a new main application dialog. No objects in the
     * new main application dialog's working set.
     */
    public void showNewMainApplicationDialog()
    {
        // A null list makes the new window start with no working set.
        showNewMainApplicationDialog(null);
    }

    /**
     * Shows a new main application dialog. The given objects are in the new main application dialog's working set.
     * @param objects are the objects to show, or null for an empty dialog.
     */
    public void showNewMainApplicationDialog(BusinessObjectList objects)
    {
        // The new window gets its own Visuals object, built from this window's.
        MainApplicationDialog dialog = new MainApplicationDialog(getContext(), getDialogClient(), new Visuals(getVisuals()));
        if( objects != null )
        {
            // The objects go into a new BusinessObjectList for the new window's set. load is
            // called explicitly because init leaves the working set null.
            BusinessObjectList copyOfObjects= new BusinessObjectList(objects);
            dialog._workingSet = new Set(copyOfObjects);
            dialog.load();
        }
        // Shown after loading, so the window first appears with its objects and title in place.
        dialog.setVisible(true);
        dialog.requestFocus();
    }

    /**
     * Shows a find objects dialog for this main application dialog. All of the returned objects will display in this main application dialog.
     */
    public void showFindObjectsDialog()
    {
        // Check for default finder
        if (_finders.size() == 0)
        {
            // Seeds the shared finder list with a finder wrapping the _defaultQuery query the
            // first time a find dialog is requested. Any MatrixException is swallowed, and the
            // dialog still opens with whatever the list holds.
            try
            {
                getContext().connect();
                Query query = new Query(_defaultQuery);
                query.open(getContext());
                _finders.addElement(new Finder(query));
                query.close(getContext());
                getContext().disconnect();
            }
            catch (MatrixException e) {/* null statement */}
        }

        // Only one find dialog per window: an existing one is brought to focus instead of opening
        // a second.
        Window dialog = findHelperDialog(FindObjectsDialog.getIdentifier());

        if (dialog == null)
        {
            // The find dialog receives the shared finder list, including finders added by FindLike
            // searches.
            addHelperDialog(new FindObjectsDialog(getContext(), this, _finders));
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a find like dialog for this main application dialog to the
     * user.
     */
    public void showFindLikeDialog()
    {
        // Check for default finder
        if (_finders.size() == 0)
        {
            // Same seeding as showFindObjectsDialog, since both dialogs use the shared finder
            // list.
            try
            {
                getContext().connect();
                Query query = new Query(_defaultQuery);
                query.open(getContext());
                _finders.addElement(new Finder(query));
                query.close(getContext());
                getContext().disconnect();
            }
            catch (MatrixException e) {/* null statement */}
        }

        Window dialog = findHelperDialog(FindLikeDialog.getIdentifier());

        if (dialog == null)
        {
            // Unlike the find objects dialog, the find-like dialog is built without the finder
            // list.
            addHelperDialog(new FindLikeDialog(getContext(), this));
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a dialog that allows the user to open
     * named sets. Objects in these sets appear in the browser.
     */
    public void showOpenSetDialog()
    {
        // Building the open-set dialog can throw; the error window returned by error(e) then takes
        // the focus instead.
        Window dialog = findHelperDialog(OpenSetDialog.getIdentifier());

        if (dialog == null)
        {
            try
            {
                dialog = new OpenSetDialog(getContext(), this);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException e)
            {
                dialog = error(e);
                dialog.requestFocus();
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a dialog that allows a user to save the business objects
     * that currently appear in the browser set to a named set in the
     * current vault.
     */
    public void showSaveSetDialog()
    {
        // The save dialog gets a new Set made from the objects currently in the viewer, named
        // after the working set. The SaveSet item is in _uiSetContainsObjects, which updateUI
        // enables only when _workingSet is non-null.
        Window dialog = findHelperDialog(SaveSetDialog.getIdentifier());

        if (dialog == null)
        {
            try
            {
                BusinessObjectList list = getBusinessObjects(_objectViewer);
                Set set = new Set(list);
                set.setName( _workingSet.getName() );
                dialog = new SaveSetDialog(getContext(), this, set);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException e)
            {
                dialog = error(e);
                dialog.requestFocus();
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a dialog that allows a user to delete named
     * sets from the current vault.
     */
    public void showDeleteSetDialog()
    {
        // Same open-or-focus pattern as the other set dialogs, with errors shown in an error
        // window.
        Window dialog = findHelperDialog(DeleteSetDialog.getIdentifier());

        if (dialog == null)
        {
            try
            {
                dialog = new DeleteSetDialog(getContext(), this);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException e)
            {
                dialog = error(e);
                dialog.requestFocus();
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a dialog using a simple mail client that allows users
     * to view and manage their mail.
     * @param visuals the visuals appearing in the icon mail
     */
   public void showIconMailDialog(Visuals visuals)
    {
        // A wait cursor is shown while the mail dialog is built, and the finally restores it even
        // if construction throws.
        Window dialog = findHelperDialog(IconMailDialog.getIdentifier());

        if (dialog == null)
        {
            Cursor cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try
            {
                dialog = new IconMailDialog(getContext(), this, visuals);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException e)
            {
                dialog = error(e);
                dialog.requestFocus();
            }
            finally
            {
                setCursor(cursor);
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a context dialog. The dialog is created later on the
     * event dispatch thread.
     */
    public void showContextDialog()
    {
        // The context dialog is built later on the event thread: the mode is stored first, then
        // run() picks it up and clears it.
        Window dialog = findHelperDialog(ContextDialog.getIdentifier());

        if (dialog == null)
        {
            setRunnableMode(runnableShowContext);
            SwingUtilities.invokeLater(this);
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows the dialog to set a new MX password.
     * @param expiredFlag determines the mode of the password dialog. Not generally used by clients.
     */
    public void showNewPasswordDialog(int expiredFlag)
    {
        // Both password dialogs share PasswordDialog's identifier, so only one of them can be open
        // at a time. The flag comes from Context.getPasswordStatus in setContext.
        Window dialog = findHelperDialog(PasswordDialog.getIdentifier());

        if (dialog == null)
        {
            PasswordDialog passwordDialog= new PasswordDialog(this, getContext(), this, expiredFlag);
            addHelperDialog(passwordDialog);
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows the dialog to change your MX password.
     */
    public void showPasswordDialog()
    {
        // Opens the ordinary change-password dialog unless a password dialog is already open.
        Window dialog = findHelperDialog(PasswordDialog.getIdentifier());

        if (dialog == null)
        {
            PasswordDialog passwordDialog = new PasswordDialog(this, getContext(), this);
            addHelperDialog(passwordDialog);
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows the user preferences manager dialog.
     * @see SessionPreferencesDialog
     */
    public void showPreferencesManagerDialog()
    {
        // Construction can throw MatrixException; the error window then takes the focus.
        Window dialog = findHelperDialog(SessionPreferencesDialog.getIdentifier());

        if (dialog == null)
        {
            try
            {
                SessionPreferencesDialog dlg = new SessionPreferencesDialog(getContext(), this);
                addHelperDialog(dlg);
                dlg.requestFocus();                
            }
            catch (MatrixException e)
            {
                dialog = error(e);
                dialog.requestFocus();
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Shows a dialog that contains information about MxBrowser. 
     */
    public void showAboutDialog()
    {
        // One About dialog per window; a second request focuses the existing one.
        Window dialog = findHelperDialog(AboutDialog.getIdentifier());

        if (dialog == null)
        {
            addHelperDialog(new AboutDialog(getContext(), this));
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * @exclude
     */
    private JMenuBar initMenu()
    {
        // Builds the menu bar in order: Set, Object, Edit, View, Properties, Files, Relationships,
        // Session, Tools, Help. Each item is named with its action key, gets this window as action
        // listener and, where it has one, joins the enable group for its condition.
        JMenuBar mb = new JMenuBar();

        // Items without their own picture get the empty icon, which keeps the texts of iconless
        // items in line with those that have icons.
        Icon emptyIcon = ImageCache.getImageIcon( new EmptyGIFResource() );
        JMenu menu = new JMenuPlus( MatrixMenuStringResource.getString("SetSubMenu", getContext().getLocale()));
        mb.add(menu);

        JMenuItem menuItem;

        // New Window belongs to no enable group, so updateUI leaves it as it is.
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("NewWindowMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("OpenNewWindow");
        menu.addSeparator();
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("SetOpenMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new OpenGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("OpenSet");
        // Opening a set needs a context, so the item is in the context group.
        _uiContextSet.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("SetSaveAsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("SaveSet");
        // Save As needs a working set shown in the viewer, so it joins _uiSetContainsObjects.
        _uiSetContainsObjects.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("SetDeleteMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("DeleteSet");
        // Deleting a set needs a context only, not a selection.
        _uiContextSet.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("FindMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new FindGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Find");
        // Find and Find Like need a context; the toolbar buttons of the same names join the same
        // group.
        _uiContextSet.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("FindLikeMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new FindLikeGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("FindLike");
        _uiContextSet.addElement(menuItem);

        menu.addSeparator();
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CloseMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Close");
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ExitMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Exit");

        menu = new JMenuPlus( MatrixMenuStringResource.getString("ObjectMenu", getContext().getLocale()) );
        mb.add(menu);
        JMenu subMenu;
        menu.add(subMenu = new JMenuPlus( MatrixMenuStringResource.getString("NewSubMenu", getContext().getLocale()) ));
        subMenu.setIcon(emptyIcon);

        // NewOriginal needs only a context, while NewRevision and NewClone act on selected
        // objects; all three are handled by the superclass.
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("OriginalMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("NewOriginal");
        _uiContextSet.addElement(menuItem);
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("RevisionMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("NewRevision");
        _uiAnySelections.addElement(menuItem);
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CloneMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("NewClone");
        _uiAnySelections.addElement(menuItem);

        menu.add(subMenu = new JMenuPlus( MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale()) ));
        subMenu.setIcon(emptyIcon);
        // The same OpenView action appears here, in the popup and on the toolbar.
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new ViewGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("OpenView");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("MethodsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Methods");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ChangeMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Change");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("DeleteMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Delete");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("MailboxMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new MailboxGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Mailbox");
        // The mailbox needs a context, while Send, Reassign and Route act on selected objects.
        _uiContextSet.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("SendMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new SendGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Send");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ReassignMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Reassign");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("RouteMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Route");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("GrantMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Grant");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("RevokeMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Revoke");
        _uiAnySelections.addElement(menuItem);

        menu = new JMenuPlus( MatrixMenuStringResource.getString("EditMenu", getContext().getLocale()) );
        mb.add(menu);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CutMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("Cut");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CopyMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("Copy");
        _uiAnySelections.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("PasteMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("Paste");
        // Paste is enabled only when the clipboard holds data in BusinessObjectList's flavor.
        _uiClipboard.addElement(menuItem);

        menu.addSeparator();

        // Select All and Select None are in no group, so they stay usable with an empty viewer.
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("SelectAllMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("SelectAll");
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("SelectNoneButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("SelectNone");

        menu = new JMenuPlus( MatrixMenuStringResource.getString("ViewMenu", getContext().getLocale()) );
        mb.add(menu);

        // The three view-by items form one exclusive group.
        ButtonGroup viewGroup = new ButtonGroup();
        menu.add(_iconMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("IconMenuButton", getContext().getLocale())));
        _iconMenuItem.setName("ViewIcon");
        viewGroup.add(_iconMenuItem);
        menu.add(_imageMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("ImageMenuButton", getContext().getLocale())));
        _imageMenuItem.setName("ViewImage");
        viewGroup.add(_imageMenuItem);
        menu.add(_nameMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("NameMenuButton", getContext().getLocale())));
        _nameMenuItem.setName("ViewName");
        viewGroup.add(_nameMenuItem);

        // The current setting is selected before the listeners are registered below, so this first
        // selection sends no event to itemStateChanged.
        switch (getViewBy())
        {
            case 1:
                _iconMenuItem.setSelected(true); break;

            case 2:
                _imageMenuItem.setSelected(true); break;

            case 3:
                _nameMenuItem.setSelected(true); break;
            default:
                break;
        }

        // add item listeners
        registerItemListener(_iconMenuItem);
        // Listeners are added only after the starting selection has been made.
        registerItemListener(_imageMenuItem);
        registerItemListener(_nameMenuItem);

        menu.addSeparator();

        ButtonGroup titleGroup = new ButtonGroup();
        menu.add(_titleMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("ViewTitleMenuButton", getContext().getLocale()) ));
        _titleMenuItem.setName("ViewTitle");
        titleGroup.add(_titleMenuItem);
        menu.add(_tipMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("ViewTipMenuButton", getContext().getLocale()) ));
        _tipMenuItem.setName("ViewTip");
        titleGroup.add(_tipMenuItem);

        // Title mode 1 selects the tip item and 2 the title item; other values leave both
        // unselected.
        switch (getTitleMode())
        {
            case 1:
                _tipMenuItem.setSelected(true); break;

            case 2:
                _titleMenuItem.setSelected(true); break;
            default:
                break;
        }

        // add item listeners
        registerItemListener(_titleMenuItem);
        // Registered after the starting selection, like the view-by items.
        registerItemListener(_tipMenuItem);

        menu.addSeparator();

        // Viewer-mode items: the same action names as the toolbar toggles, in their own group.
        ButtonGroup modeGroup = new ButtonGroup();
        menu.add(_iconsMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("IconsMenuButton", getContext().getLocale()) ));
        _iconsMenuItem.setName("ViewIcons");
        modeGroup.add(_iconsMenuItem);

        menu.add(_detailsMenuItem = new JRadioButtonMenuItem( MatrixMenuStringResource.getString("DetailsMenuButton", getContext().getLocale()) ));
        _detailsMenuItem.setName("ViewDetails");
        modeGroup.add(_detailsMenuItem);
        // Details is also in the active-table group, so it is disabled when the visuals have no
        // active table.
        _uiTableSelected.addElement(_detailsMenuItem);

        // 1 selects Icons and 2 selects Details, before listeners exist.
        switch (getViewerMode())
        {
            case 1:
                _iconsMenuItem.setSelected(true); break;

            case 2:
                _detailsMenuItem.setSelected(true); break;
            default:
                break;
        }

        // add item listeners
        registerItemListener(_iconsMenuItem);
        // From here on, selecting a mode item reaches itemStateChanged and switches the viewer.
        registerItemListener(_detailsMenuItem);

        menu.addSeparator();

        // setup the roles menu
        menu.add(_roleMenu = new JMenuPlus( MatrixMenuStringResource.getString("RoleSubMenu", getContext().getLocale())));
        // initViewMenu fills each visuals submenu from its list; the same call rebuilds them after
        // context, role or view changes.
        initViewMenu(_roleMenu, getVisuals().getRoles());

        // setup the views menu
        menu.add(_viewMenu = new JMenuPlus( MatrixMenuStringResource.getString("ViewSubMenu", getContext().getLocale())));
        initViewMenu(_viewMenu, getVisuals().getViews());

        menu.addSeparator();

        // setup the filters menu
        menu.add(_filterMenu = new JMenuPlus( MatrixMenuStringResource.getString("FilterSubMenu", getContext().getLocale())));
        initViewMenu(_filterMenu, getVisuals().getFilters());
        // setup the cues menu
        menu.add(_cueMenu = new JMenuPlus( MatrixMenuStringResource.getString("CueSubMenu", getContext().getLocale())));
        initViewMenu(_cueMenu, getVisuals().getCues());
        // setup the tips menu
        menu.add(_tipMenu = new JMenuPlus( MatrixMenuStringResource.getString("TipSubMenu", getContext().getLocale())));
        initViewMenu(_tipMenu, getVisuals().getTips());
        // setup the tables menu
        menu.add(_tableMenu = new JMenuPlus( MatrixMenuStringResource.getString("TableSubMenu", getContext().getLocale())));
        initViewMenu(_tableMenu, getVisuals().getTables());
        // setup the tools menu
        menu.add(_toolsMenu = new JMenuPlus( MatrixMenuStringResource.getString("ToolsSubMenu", getContext().getLocale())));
        initViewMenu(_toolsMenu, getVisuals().getToolSets());

        menu.addSeparator();
        // setup visuals menu items
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ViewsMenuButton", getContext().getLocale()) ));
        // The View and Visuals items have no branch in actionPerformed and are handled by the
        // superclass.
        registerActionListener(menuItem);
        menuItem.setName("View");
        _uiContextSet.addElement(menuItem);
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("VisualsMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("Visuals");
        _uiContextSet.addElement(menuItem);

        menu = new JMenuPlus( MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale()) );
        mb.add(menu);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("FormsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new FormGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Forms");
        // Property actions (Forms, Basics, Info, Attributes, States, Revisions, History) all need
        // at least one selected object.
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("BasicsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new BasicGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Basics");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("InfoMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new InfoGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Info");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("AttributesMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new AttributeGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Attributes");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("StatesMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new StatesGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("States");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("RevisionsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new RevisionsGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Revisions");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("HistoryMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new HistoryGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("History");
        _uiAnySelections.addElement(menuItem);

        menu = new JMenuPlus( MatrixMenuStringResource.getString("FilesMenu", getContext().getLocale()) );
        mb.add(menu);

        // File actions also need a selection; Formats, Checkin and Checkout reappear in the popup
        // and on the toolbar.
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("FormatsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new FormatGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Formats");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CheckoutMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new CheckoutGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Checkout");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CheckinMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new CheckinGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Checkin");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("LockMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Lock");
        _uiAnySelections.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("UnlockMenuButton", getContext().getLocale()) ));
        menuItem.setIcon(emptyIcon);
        registerActionListener(menuItem);
        menuItem.setName("Unlock");
        _uiAnySelections.addElement(menuItem);

        menu = new JMenuPlus( MatrixMenuStringResource.getString("RelationshipsMenu", getContext().getLocale()) );
        mb.add(menu);

        // Navigator and Connect act on selected objects.
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("Navigator", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new NavigatorGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Navigator");
        _uiAnySelections.addElement(menuItem);

        menu.addSeparator();

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ConnectMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new ConnectGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Connect");
        _uiAnySelections.addElement(menuItem);

        menu = new JMenuPlus( MatrixMenuStringResource.getString("SessionMenu", getContext().getLocale()) );
        mb.add(menu);

        // Changing the context is blocked while any wizard is active; the _uiActiveWizards group
        // follows WizardDialog.anyActive.
        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ContextMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("SetContext");
        _uiActiveWizards.addElement(menuItem);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("PasswordMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("ChangePassword");
        _uiContextSet.addElement(menuItem);

        // setup the preferences menu item
        menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("PreferencesMenuButton", getContext().getLocale())));
        // Preferences is in no group, so it is usable without a context.
        registerActionListener(menuItem);
        menuItem.setName("Preferences");
        
        //set up the tools menu
        _toolsetMenu = new JMenuPlus( MatrixMenuStringResource.getString("ToolsMenu", getContext().getLocale()) );
        // The Tools menu is filled from the tool sets; its items join _uiOneSelectionTools and
        // need exactly one selection.
        mb.add(_toolsetMenu);
        initToolsMenu(_toolsetMenu, getVisuals().getToolSets(), _uiOneSelectionTools);

        // setup the help menu
        menu = new JMenuPlus( MatrixMenuStringResource.getString("HelpMenu", getContext().getLocale()) );
        // Help holds only About, which is in no group.
        mb.add(menu);

        menu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("AboutMenuButton", getContext().getLocale()) ));
        registerActionListener(menuItem);
        menuItem.setName("About");

        return mb;
    }

    /**
     * @exclude
     */
    private JPopupMenu initPopupMenu()
    {
        // Builds the right-click menu for the current viewer. Its actions use the same names as
        // the main menu, so actionPerformed handles them alike; Execute and Forms start empty.
        JPopupMenu popupMenu = new JPopupMenu();

        JMenu subMenu;
        JMenuItem menuItem;

        popupMenu.add(subMenu = new JMenuPlus( MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale()) ));
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new ViewGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("OpenView");
        _uiAnySelections.addElement(menuItem);

        // Filled with programs for the single selected object when the popup opens.
        popupMenu.add(_executeMenu = new JMenuPlus( MatrixMenuStringResource.getString("ExecuteMenuButton", getContext().getLocale()) ) );
        popupMenu.addSeparator();

        popupMenu.add(subMenu = new JMenuPlus( MatrixMenuStringResource.getString("PropertiesMenu", getContext().getLocale()) ));
        // Filled with that object's forms when the popup opens.
        subMenu.add(_formsMenu = new JMenuPlus( MatrixMenuStringResource.getString("FormsMenuButton", getContext().getLocale()) ));
        _formsMenu.setIcon( ImageCache.getImageIcon( new FormGIFResource() ) );

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("BasicsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new BasicGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Basics");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("InfoMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new InfoGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Info");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("AttributesMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new AttributeGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Attributes");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("StatesMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new StatesGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("States");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("RevisionsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new RevisionGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Revisions");
        _uiAnySelections.addElement(menuItem);

        //file menu
        popupMenu.add(subMenu = new JMenuPlus( MatrixMenuStringResource.getString("FilesMenu", getContext().getLocale()) ));

        // File actions in the popup mirror the Files menu's Formats, Checkout and Checkin.
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("FormatsMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new FormatGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Formats");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CheckoutMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new CheckoutGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Checkout");
        _uiAnySelections.addElement(menuItem);

        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("CheckinMenuButton", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new CheckinGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Checkin");
        _uiAnySelections.addElement(menuItem);

        // the navigator menu item
        popupMenu.add(subMenu = new JMenuPlus( MatrixMenuStringResource.getString("RelationshipsMenu", getContext().getLocale()) ));
        // Navigator in the popup uses the same action name as in the Relationships menu.
        subMenu.add(menuItem = new JMenuItem( MatrixMenuStringResource.getString("Navigator", getContext().getLocale()) ));
        menuItem.setIcon( ImageCache.getImageIcon( new NavigatorGIFResource() ) );
        registerActionListener(menuItem);
        menuItem.setName("Navigator");
        _uiAnySelections.addElement(menuItem);

        // Makes popupMenuWillBecomeVisible run each time this popup opens.
        registerPopUpMenuListener(popupMenu);
        return popupMenu;
    }

    /**
     * @exclude
     */
    private JToolBar initToolbar()
    {
        // A fixed, borderless toolbar whose buttons use zero margins and carry the same action
        // names as the menu items, so clicks go through the same actionPerformed branches.
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.setBorder(null);
        Insets insets = new Insets(0, 0, 0, 0);
        JButton button = new JButton( ImageCache.getImageIcon( new OpenGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Open", getContext().getLocale()));
        button.setName("OpenSet");
        // Toolbar Open, Find and Find Like need a context, like their menu items.
        _uiContextSet.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new FindGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Find", getContext().getLocale()));
        button.setName("Find");
        _uiContextSet.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new FindLikeGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("FindLike", getContext().getLocale()));
        button.setName("FindLike");
        _uiContextSet.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton( ImageCache.getImageIcon( new MailboxGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Mailbox", getContext().getLocale()));
        button.setName("Mailbox");
        _uiContextSet.addElement(button);
        // Kept so updateUI can switch between the mailbox and new-mail icons.
        _mailButton = button;
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new SendGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Send", getContext().getLocale()));
        button.setName("Send");
        // Actions on objects join _uiAnySelections and are disabled with no selection.
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton( ImageCache.getImageIcon( new ViewGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("View", getContext().getLocale()));
        button.setName("OpenView");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton( ImageCache.getImageIcon( new FormatGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Formats", getContext().getLocale()));
        button.setName("Formats");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new CheckinGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Checkin", getContext().getLocale()));
        button.setName("Checkin");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new CheckoutGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Checkout", getContext().getLocale()));
        button.setName("Checkout");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton( ImageCache.getImageIcon( new BasicGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Basics", getContext().getLocale()));
        button.setName("Basics");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new InfoGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Info", getContext().getLocale()));
        button.setName("Info");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new AttributeGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Attributes", getContext().getLocale()));
        button.setName("Attributes");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton( ImageCache.getImageIcon( new NavigatorGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Navigator", getContext().getLocale()));
        button.setName("Navigator");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new ConnectGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Connect", getContext().getLocale()));
        button.setName("Connect");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        button = new JButton( ImageCache.getImageIcon( new StatesGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("States", getContext().getLocale()));
        button.setName("States");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new RevisionsGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("Revisions", getContext().getLocale()));
        button.setName("Revisions");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        button = new JButton( ImageCache.getImageIcon( new HistoryGIFResource() ) );
        button.setMargin(insets);
        registerActionListener(button);
        button.setToolTipText(MatrixTooltipStringResource.getString("History", getContext().getLocale()));
        button.setName("History");
        _uiAnySelections.addElement(button);
        toolbar.add(button);

        toolbar.addSeparator();

        // setup buttongroup for view buttons
        ButtonGroup group = new ButtonGroup();
        // The mode toggles also get this window as action listener, but their names have no branch
        // in actionPerformed, so the mode change comes from their item events.
        _iconsButton = new JToggleButton( ImageCache.getImageIcon( new IconsGIFResource() ) );
        _iconsButton.setMargin(insets);
        registerActionListener(_iconsButton);
        _iconsButton.setToolTipText(MatrixTooltipStringResource.getString("Icons", getContext().getLocale()));
        _iconsButton.setName("ViewIcons");
        _uiContextSet.addElement(_iconsButton);
        toolbar.add(_iconsButton);
        group.add(_iconsButton);

        _detailsButton = new JToggleButton( ImageCache.getImageIcon( new DetailsGIFResource() ) );
        _detailsButton.setMargin(insets);
        registerActionListener(_detailsButton);
        _detailsButton.setToolTipText(MatrixTooltipStringResource.getString("Details", getContext().getLocale()));
        _detailsButton.setName("ViewDetails");
        _uiContextSet.addElement(_detailsButton);
        // The Details toggle is in both the context group and the active-table group; updateUI
        // sets the table group last, so the active table decides its final state.
        _uiTableSelected.addElement(_detailsButton);
        toolbar.add(_detailsButton);
        group.add(_detailsButton);

        // Icons starts selected before the item listeners are added, so this sends no mode change.
        _iconsButton.setSelected(true);

        // add item listeners
        registerItemListener(_iconsButton);
        registerItemListener(_detailsButton);

        // showBar treats a missing property as true, so the toolbar shows unless the property is
        // set to something other than "true".
        if( showBar("matrix.matrix.ToolbarPreferences.ToolBar")== true )
        {
            toolbar.setVisible(true);
        }
        else
        {
            toolbar.setVisible(false);
        }

        return toolbar;
    }

    /**
     * @exclude
     */
    void initProgramBar(ProgramBar bar, ToolSetList toolSets, Vector updateUI)
    {
        // Tool sets load only while a context is set; before login the bar stays empty.
        if (getContext().isContextSet())
        {
            bar.load(getContext(), toolSets, this, updateUI);
        }

        // An empty bar is hidden. A non-empty bar is shown only when the ProgramBar property
        // allows it, and otherwise keeps its current visibility.
        if (bar.getComponentCount() == 0)
        {
            bar.setVisible(false);
        }
        else if( showBar("matrix.matrix.ToolbarPreferences.ProgramBar")== true )
        {
            bar.setVisible(true);
        }
    }

    /**
     * Performs the appropriate action on the data received from the
     * dialog window.
     * @param dialog is the window that has returned data.
     */
    public void dialogDataAvailable(Window dialog)
    {
        // Routes returned data by dialog type; each cast selects the matching private
        // evaluateQuery, setContext or openSet overload.
        if (dialog instanceof FindObjectsDialog)
        {
            evaluateQuery( (FindObjectsDialog)dialog );
        }
        else if (dialog instanceof FindLikeDialog)
        {
            evaluateQuery( ((FindLikeDialog)dialog) );
        }
        else if (dialog instanceof ContextDialog)
        {
            setContext( (ContextDialog)dialog );
        }
        else if (dialog instanceof OpenSetDialog)
        {
            openSet( (OpenSetDialog)dialog );
        }
        else
        {
            super.dialogDataAvailable(dialog);
        }
    }

    /**
     * Handles the event that occurs when the state of the
     * object viewer has changed either when a user selects or deselects
     * an icon.
     * @param viewer is the business object viewer.
     * @param selections an integer value of the number of selected icons
     * in the viewer.
     */
    public void selectionChanged(Viewer viewer, int selections)
    {
        // The count is stored before updateUI so the enable groups see the new selection.
        _selections = selections;
        
        // reload an open info dialog for the new selection
        if(viewer.getSelections() != null && findCommonDialog(InfoDialog.getIdentifier()) != null &&
                        viewer.getSelections().size() != 0)
        {
            // When an Info dialog is open and something is selected, it reloads from the viewer's
            // client and comes to the front; any exception from this is ignored so that selection
            // still updates the UI.
            try
            {
                InfoDialog iDialog = (InfoDialog)findCommonDialog(InfoDialog.getIdentifier());
                iDialog.reload((BusinessObjectViewerClient) viewer.getViewerClient());
                iDialog.requestFocus();
                iDialog.toFront();
            }
            catch(Exception e){}

        }
        updateUI();
    }

    /**
     * Handles and event that occurs in the main dialog window when the
     * user double clicks on an icon.
     * @param viewer is the business object viewer.
     * @param object is a <code>BusinessObjectIcon</code>.
     */
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
        // Double-clicking an object icon opens it with openForView; other gizmos are ignored.
        if( object instanceof BusinessObjectIcon )
        {
            openForView(((BusinessObjectIcon)object).getBusinessObject());
        }
    }

    /**
     * Loads all the objects into the icon display immediately after a create event has been fired,
     * if the event concerns this dialog.
     * @param ev an InstanceCreatedEvent.
     */
    public void instanceCreated(InstanceCreatedEvent ev)
    {
        // Created objects arrive as a Vector that is either a BusinessObjectList or a
        // RelationshipList, and each kind has its own branch below.
        Vector objects = ev.getCreatedInstance();

        // An empty or missing list changes nothing.
        if (objects == null || objects.size() == 0)
            return;

        // New objects are merged into the working set and shown, replacing any entries for the
        // same objects.
        if (objects instanceof BusinessObjectList)
        {
            // Decides whether the event is for this window. The source window's dialog client is
            // taken as its parent, and the event is skipped when that parent is another window and
            // the source is not this window's helper of the same name. A source that is not a
            // Window always applies.
            Window dialog = null;
            DialogClient parent = null;
            if (ev.getSource() instanceof Window)
                dialog = (Window)ev.getSource();

            if (dialog != null && dialog instanceof CommonDialog)
            {
                parent = ((CommonDialog)dialog).getDialogClient();
            }

            if (dialog != null && dialog instanceof SimpleDialog)
            {
                parent = ((SimpleDialog)dialog).getDialogClient();
            }

            // make sure the event is to be applied to this dialog
            if (parent != this && dialog != null && dialog != findHelperDialog(dialog.getName()))
                return;

            // Each incoming object first removes its existing table row and working-set entry, so
            // appending the list afterwards replaces rather than duplicates.
            try
            {
                BusinessObjectList list = new BusinessObjectList((BusinessObjectList)objects);
                BusinessObjectItr itr = new BusinessObjectItr(list);
                
                while(itr.next())
                {
                    BusinessObject bo = itr.obj();
                    
                    if(_objectViewer instanceof BusinessObjectTableViewer)
                    {
                        ((BusinessObjectTableViewer)_objectViewer).remove(bo.getObjectId());                                    
                    }
                    if (_workingSet != null)
                    {                    
                        _workingSet.removeBusinessObject(bo);
                    }
                }
                // apply the active visuals to the new objects
                getContext().applyViewChange(list, null, getVisuals());

                // A window with no working set starts one from the new objects.
                if (_workingSet == null)
                    _workingSet = new Set(list);
                else
                    _workingSet.appendList(list);

                // In the table viewer only the new rows are built, through the background
                // TableTask.
                if (_objectViewer instanceof BusinessObjectTableViewer)
                {
                    displayLoadingMessage();

                    addObjectsToTable(list);
                }
                else
                {
                    // In the icon viewer the types' icons are loaded inside a connect/disconnect
                    // pair before icons are made.
                    Image defaultImage = (Image)ImageCache.getImage( new TypeGIFResource() );
                    getContext().connect();
                    try
                    {
                        BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultImage);
                    }
                    finally
                    {
                        getContext().disconnect();
                    }

                    // As in load, only unfiltered objects get icons from index 0, so the array's
                    // tail stays null when some are filtered. Here the icons are added first and
                    // the viewer sorted afterwards.
                    int i = 0;
                    JComponent[] icons = new JComponent[list.size()];
                    Enumeration e = list.elements();
                    
                    while(e.hasMoreElements())
                    {
                        BusinessObject bo = (BusinessObject)e.nextElement();
                        
                        if (!bo.isFiltered())
                        {
                            icons[i] = constructIcon(_objectViewer, bo);
                            i++;
                        }
                    }

                    _objectViewer.add(icons);
                    _objectViewer.sort();
                    _objectViewer.arrange();
                    _objectViewer.resetScrollbars();   
                }                
            }
            catch (MatrixException e)
            {
                // The finally below still shows the icon count after this early return.
                error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                return;
            }
            finally
            {
                if( _objectViewer!= null )
                {
                    int number= _objectViewer.getIconCount();
                    displayReadyCountMessage(number);
                }
            }
        }
        else if (objects instanceof RelationshipList)
        {
//          refresh the objects that are connected by the new relationships
            Enumeration e = objects.elements();
            // Refreshes the objects at both ends of each new relationship. A relationship from A
            // to B contributes B then A; null relationships and null ends are skipped.
            Relationship relationship = null;
            BusinessObjectList changedObjects = new BusinessObjectList();
            while (e.hasMoreElements())
            {
                relationship = (Relationship)e.nextElement();
//              ignoring null objects
                if( relationship == null )
                    continue;

                if (relationship.getTo() != null)
                {
                    changedObjects.addElement( relationship.getTo() );
                }

                if (relationship.getFrom() != null)
                {
                    changedObjects.addElement (relationship.getFrom() );
                }
            }//end of while to loop through received relationship list
            // The same list is passed as old and new instances, so instanceChanged replaces each
            // matching object in the set with a newly read one.
            if( changedObjects.size()> 0 )
            {
                instanceChanged( new InstanceChangedEvent( this, changedObjects, changedObjects) );
            }
        }//end of else part
    }

    /**
     * Removes objects from this dialog in response to an instance deleted event.
     * @param ev an InstanceDeletedEvent.
     */
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
        // Deleted instances are either business objects, whose icons are removed, or
        // relationships, whose end objects are refreshed.
        Vector objects = ev.getDeletedInstance();

        // Without a working set there is nothing to remove.
        if (_workingSet == null || objects == null || objects.size() <= 0)
            return;

        // The icons are scanned only when removing the deleted objects actually changed the
        // working set.
        if (objects instanceof BusinessObjectList && _workingSet.removeBusinessObject((BusinessObjectList)objects))
        {
            ViewerGizmoList icons = _objectViewer.getViewerGizmos();
            ViewerGizmoList iconsForRemoval = new ViewerGizmoList();

            Enumeration iconEnum = icons.elements();
            while(iconEnum.hasMoreElements())
            {
                // determine all icons whose BusinessObject's represented by these icons
                // contain BusinessObjectIds found in the deleted business object list
                BusinessObjectIcon icon = (BusinessObjectIcon)iconEnum.nextElement();
                // Icons are matched to deleted objects by object id. With 100 icons and 3 deleted
                // objects this takes up to 300 comparisons, ending each icon's inner loop at its
                // first match.
                String iconObjectId = icon.getBusinessObject().getObjectId();
                
                Enumeration objectEnum = objects.elements();
                
                while (objectEnum.hasMoreElements())
                {
                    BusinessObject deletedObject = (BusinessObject)objectEnum.nextElement();
                    
                    if(iconObjectId.equals(deletedObject.getObjectId()))
                    {
                        iconsForRemoval.addElement(icon);
                        break;
                    }    
                }
            }
            
            // only remove icons from table if there are icons to remove
            if(iconsForRemoval.size() > 0)
            {
                // The viewer is changed and laid out again only when at least one icon matched.
                _objectViewer.remove(iconsForRemoval);
                _objectViewer.arrange();
                _objectViewer.resetScrollbars();
            }
        }
        else if( objects instanceof RelationshipList )
        {
//          refresh the objects that were connected by the deleted relationships
            Enumeration e = objects.elements();
            // Same refresh as in instanceCreated: both ends of each removed relationship are
            // passed as old and new instances.
            Relationship relationship = null;
            BusinessObjectList changedObjects = new BusinessObjectList();
            while (e.hasMoreElements())
            {
                relationship = (Relationship)e.nextElement();
//              ignoring null objects
                if( relationship == null )
                    continue;

                if (relationship.getTo() != null)
                {
                    changedObjects.addElement( relationship.getTo() );
                }

                if (relationship.getFrom() != null)
                {
                    changedObjects.addElement (relationship.getFrom() );
                }
            }//end of while to loop through received relationship list
            if( changedObjects.size()> 0 )
            {
                instanceChanged( new InstanceChangedEvent( this, changedObjects, changedObjects) );
            }
        }
    }

    /**
     * Loads new objects to the icon display following an instance changed event.
     * @param ev an InstanceChangedEvent.
     */
    public void instanceChanged(InstanceChangedEvent ev)
    {
        // The inherited flag lets callers suppress these updates while it is set.
        if(_ignoreInstanceChangedEvents == true) return ;
        
        Vector newInstances = ev.getNewInstance();
        Vector oldInstances = ev.getOldInstance();

        // Old and new instances are paired by position, so both lists must be non-empty and of
        // equal length.
        if (_workingSet == null || newInstances == null || oldInstances == null || oldInstances.size() == 0 || newInstances.size() == 0 || oldInstances.size() != newInstances.size())
        {
            return;
        }
        BusinessObjectList newObjects = null;
        BusinessObjectList oldObjects = null;
        if (newInstances instanceof BusinessObjectList && oldInstances instanceof BusinessObjectList)
        {
            // Business objects changed in place: old and new objects are copied into new lists
            // paired by index.
            oldObjects = new BusinessObjectList( (BusinessObjectList)oldInstances );
            newObjects = new BusinessObjectList( (BusinessObjectList)newInstances );
        }
        else if (newInstances instanceof RelationshipList && oldInstances instanceof RelationshipList)
        {
//          refresh the objects at both ends of the changed relationships
            oldObjects = new BusinessObjectList();                    
            // For relationships only the new list is read, and each end goes into both lists, so
            // every end object is replaced by a newly read version of itself.
            newObjects = new BusinessObjectList();
            Enumeration eNew = newInstances.elements();            
            Relationship rel = null;

            while (eNew.hasMoreElements())
            {
                rel = (Relationship)eNew.nextElement();

                if( rel == null )
                    continue;

                if (rel.getTo() != null)
                {
                    oldObjects.addElement(rel.getTo());
                    newObjects.addElement(rel.getTo());
                }
                if (rel.getFrom() != null)
                {
                    oldObjects.addElement(rel.getFrom());
                    newObjects.addElement(rel.getFrom());
                }
            }//end of while to loop through received relationship list
        }
        else
        {
            return;
        }

        // Relationships with no non-null ends give nothing to refresh.
        if (newObjects.size() == 0)
        {
            return;
        }

        // A failure while reading the working set is swallowed, and the method then stops at the
        // empty check.
        BusinessObjectList workingSetObjects = null;
        try
        {
            workingSetObjects = _workingSet.getBusinessObjects(getContext());
        }
        catch( MatrixException ex ){}

        if (workingSetObjects == null || workingSetObjects.size() == 0)
        {
            return;
        }

        BusinessObjectList objectsToAdd = new BusinessObjectList();
        BusinessObjectList objectsToRemove = new BusinessObjectList();
        ViewerGizmoList iconsToRemove = new ViewerGizmoList();
        // Replacements for objects that were filtered before the change; they are checked again
        // after the visuals are applied and get icons if they now pass.
        BusinessObjectList filteredObjects = new BusinessObjectList();

        Enumeration workingSetEnum = workingSetObjects.elements();
        while (workingSetEnum.hasMoreElements())
        {
            BusinessObject object = (BusinessObject)workingSetEnum.nextElement();
            
            if (object == null)
            {
                continue;
            }
            
            String objectId = object.getObjectId();
            
            // Scans the old/new pairs for each working-set object. A match marks the object for
            // removal and queues a new BusinessObject built from the paired new object; there is
            // no break, so an id listed twice queues two replacements.
            for (Enumeration oldEnum = oldObjects.elements(), newEnum = newObjects.elements(); oldEnum.hasMoreElements() && newEnum.hasMoreElements();)
            {
                BusinessObject oldObject = (BusinessObject)oldEnum.nextElement();
                BusinessObject newObject = (BusinessObject)newEnum.nextElement();
                
                if (oldObject.getObjectId().equals(objectId))
                {
                    objectsToRemove.addElement(object);

                    BusinessObject replacement = new BusinessObject(newObject);
                    objectsToAdd.addElement(replacement);

                    // Example: X was filtered out; if X's replacement is no longer filtered after
                    // the visuals are applied, the loop over filteredObjects below makes it an
                    // icon.
                    if (object.isFiltered())
                    {
                        filteredObjects.addElement(replacement);
                    }
                }
            }
        }

        // None of the changed objects is in the working set, so the display stays as it is.
        if (objectsToRemove.size() == 0)
        {
            return;
        }

        // Old entries are removed before replacements are appended, so the set holds each object
        // once. applyViewChange then sets the replacements' filter state, which the following
        // checks read.
        _workingSet.removeBusinessObject(objectsToRemove);
        _workingSet.appendList(objectsToAdd);

        try
        {
            getContext().applyViewChange(objectsToAdd, null, getVisuals());
        }
        catch (MatrixException e)
        {
            error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
        }        

        // Walks the displayed icons, pointing each matching icon at its replacement. The remove
        // and add lists are read in step because they were filled in step.
        ViewerGizmoList iconsForCellUpdate = new ViewerGizmoList();
        ViewerGizmoList viewerGizmos = _objectViewer.getViewerGizmos();
        Enumeration gizmoEnum = viewerGizmos.elements();
        while (gizmoEnum.hasMoreElements())
        {
            BusinessObjectIcon icon = (BusinessObjectIcon)gizmoEnum.nextElement();
            String objectId = icon.getBusinessObject().getObjectId();

            Enumeration removeEnum = objectsToRemove.elements();
            Enumeration addEnum = objectsToAdd.elements();
            while (removeEnum.hasMoreElements() && addEnum.hasMoreElements())
            {
                BusinessObject removeObject = (BusinessObject)removeEnum.nextElement();
                BusinessObject addObject = (BusinessObject)addEnum.nextElement();

                if (objectId.equals(removeObject.getObjectId()))
                {
                    icon.setBusinessObject(addObject);

                    // A replacement still visible is redrawn, and in the table viewer also queued
                    // for a cell update; a newly filtered one loses its icon.
                    if (!addObject.isFiltered())
                    {
                        refreshIcon(icon);

                        if(_objectViewer instanceof BusinessObjectTableViewer)
                        {
                            iconsForCellUpdate.addElement(icon);
                        }    
                    }
                    else
                    {
                        iconsToRemove.addElement(icon);
                    }
                }
            }
        }

        // Icons whose objects became filtered are taken out in one call.
        _objectViewer.remove(iconsToRemove);

        // Objects that were hidden and now pass the filter get icons. The table viewer collects
        // them for addObjectsToTable and does not use the icon built here.
        BusinessObjectList newObjectsForTable = new BusinessObjectList();      
        Enumeration filteredEnum = filteredObjects.elements();
        while (filteredEnum.hasMoreElements())
        {
            BusinessObject filteredObject = (BusinessObject)filteredEnum.nextElement();

            if (!filteredObject.isFiltered())
            {
                try
                {
                    BusinessObjectIcon icon = constructIcon(_objectViewer, filteredObject);
                    if(_objectViewer instanceof BusinessObjectTableViewer)
                    {
                        newObjectsForTable.addElement(filteredObject);
                    }
                    else
                    {
                        _objectViewer.add(icon);        
                    }
                    
                }
                catch (MatrixException e)
                {
                    error(e);
                }
            }
        }

        //refresh table
        if(_objectViewer instanceof BusinessObjectTableViewer)
        {
            // The table adds rows for newly visible objects and refreshes cells of changed ones;
            // the icon viewer is sorted and laid out again instead.
            try
            {
                if(newObjectsForTable.size() > 0)
                {
                    addObjectsToTable(newObjectsForTable);
                }
                
                if(iconsForCellUpdate.size() > 0)
                {
                    updateTableCells(iconsForCellUpdate);
                }
            }
            catch(MatrixException e)
            {
                error(e);    
            }
        }
        else
        {
            _objectViewer.sort();
            _objectViewer.arrange();
            _objectViewer.resetScrollbars();
        }    

        // Requests a repaint with no delay so the replaced icons show at once.
        repaint(0);
    }

    /**
     * @exclude
     * Not used by this dialog.
     */
    public void enter(){  }

    /**
     * @exclude
     * Not used by this dialog.
     */
    public void escape(){  }

    /**
     * @exclude
     * Evaluates the finder as a query and adds the found objects to the working set.
     * <p>
     * @param finder a <code>Finder</code> object.
     */
    public void evaluateQuery(Finder finder)
    {
        // Runs a given finder through the _defaultQuery query and merges the results into the
        // working set, then reloads the viewer.
        message(MatrixMessageStringResource.getString("FindingObjects", getContext().getLocale()));
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            // The connection stays open for the whole query; the nested finally blocks close the
            // query and then disconnect even if closing throws.
            getContext().connect();
            Query query = new Query(_defaultQuery);
            try
            {
            // A failure to open the query is ignored, and the query is still filled in and updated
            // from the finder.
            try {query.open(getContext()); } catch( MatrixException ex ) {}
            query.setVaultPattern(finder.getVaultPattern());
            query.setBusinessObjectType(finder.getBusinessObjectType());
            query.setBusinessObjectName(finder.getBusinessObjectName());
            query.setBusinessObjectRevision(finder.getBusinessObjectRevision());
            query.setOwnerPattern(finder.getOwnerPattern());
            query.setWhereExpression(finder.getWhereExpression());
            query.setExpandType(finder.getExpandType());
            query.setObjectLimit(finder.getObjectLimit());
            query.setSearchText(finder.getSearchText());
            query.setSearchFormat(finder.getSearchFormat());
            // The query trigger is on when either the global setting or the finder itself asks for
            // it.
            query.setQueryTrigger(isQueryTriggerEnabled() || finder.getQueryTrigger());
            query.update(getContext());

            // Results extend an existing working set instead of replacing it.
            if (_workingSet == null)
            {
                _workingSet = new Set(query.evaluate(getContext(), getVisuals()));
            }
            else
            {
                _workingSet.appendList(query.evaluate(getContext(), getVisuals()));
            }

            }
            finally
            {
                try
                {
                    query.close(getContext());
                }
                finally
                {
                    getContext().disconnect();
                }
            }
        }
        catch (MatrixException e)
        {
            // On failure the viewer is not reloaded; the outer finally still resets the status
            // text and cursor.
            error(e, MatrixErrorStringResource.getString("CantFindObjects", getContext().getLocale()));
            return;
        }
        finally
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
        }

        // On success the viewer is cleared and rebuilt from the updated working set.
        _objectViewer.removeAll();
        load();
    }

    /**
     * @exclude
     * Evaluates the finder of the find objects dialog as a query.
     * <p>
     * @param dialog a <code>FindObjectsDialog</code>.
     */
    private void evaluateQuery(FindObjectsDialog dialog)
    {
        // Remembers the dialog's finder and runs it like the public overload, but the trigger
        // follows only the global setting, and the dialog's Replace choice can discard the current
        // working set. Both windows show progress messages and wait cursors.
        _finder = dialog.getFinder();
        dialog.message(MatrixMessageStringResource.getString("FindingObjects", getContext().getLocale()));
        message(MatrixMessageStringResource.getString("FindingObjects", getContext().getLocale()));
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            getContext().connect();
            Query query = new Query(_defaultQuery);
            try {query.open(getContext()); } catch( MatrixException ex ) {}
            query.setVaultPattern(_finder.getVaultPattern());
            query.setBusinessObjectType(_finder.getBusinessObjectType());
            query.setBusinessObjectName(_finder.getBusinessObjectName());
            query.setBusinessObjectRevision(_finder.getBusinessObjectRevision());
            query.setOwnerPattern(_finder.getOwnerPattern());
            query.setWhereExpression(_finder.getWhereExpression());
            query.setExpandType(_finder.getExpandType());
            query.setObjectLimit(_finder.getObjectLimit());
            query.setSearchText(_finder.getSearchText());
            query.setSearchFormat(_finder.getSearchFormat());
            query.setQueryTrigger(isQueryTriggerEnabled());
            query.update(getContext());

            // Replace, or the absence of a working set, starts a new set from the results;
            // otherwise they are appended.
            if (dialog.getReplace() || _workingSet == null)
            {
                _workingSet = new Set(query.evaluate(getContext(), getVisuals()));
            }
            else
            {
                _workingSet.appendList(query.evaluate(getContext(), getVisuals()));
            }

            query.close(getContext());
        }
        catch (MatrixException e)
        {
            error(e, MatrixErrorStringResource.getString("CantFindObjects", getContext().getLocale()));
            return;
        }
        finally
        {
            // The disconnect runs in finally, before the early return of the catch, and its own
            // failure is ignored.
            try { getContext().disconnect(); } catch (MatrixException ex) { }
            dialog.message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
            dialog.setCursor(cursor);
        }

        // The reload happens after the connection is closed, while the dialog shows Loading and a
        // wait cursor.
        _objectViewer.removeAll();
        dialog.message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        load();

        dialog.setCursor(cursor);
        dialog.message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * @exclude
     * Evaluates the finder of the find like dialog as a query and remembers the finder.
     * <p>
     * @param dialog a <code>FindLikeDialog</code>.
     */
    private void evaluateQuery(FindLikeDialog dialog)
    {
        // Adds the finder to the shared list, so later find dialogs in any window receive it, then
        // searches like the find objects path.
        _finder = dialog.getFinder();
        _finders.addElement(_finder);
        dialog.message(MatrixMessageStringResource.getString("FindingObjects", getContext().getLocale()));
        message(MatrixMessageStringResource.getString("FindingObjects", getContext().getLocale()));
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            getContext().connect();
            Query query = new Query(_defaultQuery);
            try {query.open(getContext()); } catch( MatrixException ex ) {}
            query.setVaultPattern(_finder.getVaultPattern());
            query.setBusinessObjectType(_finder.getBusinessObjectType());
            query.setBusinessObjectName(_finder.getBusinessObjectName());
            query.setBusinessObjectRevision(_finder.getBusinessObjectRevision());
            query.setOwnerPattern(_finder.getOwnerPattern());
            query.setWhereExpression(_finder.getWhereExpression());
            query.setExpandType(_finder.getExpandType());
            query.setObjectLimit(_finder.getObjectLimit());
            query.setSearchText(_finder.getSearchText());
            query.setSearchFormat(_finder.getSearchFormat());
            query.setQueryTrigger(isQueryTriggerEnabled());
            query.update(getContext());

            // The same Replace rule as the find objects dialog.
            if (dialog.getReplace() || _workingSet == null)
            {
                _workingSet = new Set(query.evaluate(getContext(), getVisuals()));
            }
            else
            {
                _workingSet.appendList(query.evaluate(getContext(), getVisuals()));
            }

            query.close(getContext());
        }
        catch (MatrixException e)
        {
            error(e, MatrixErrorStringResource.getString("CantFindObjects", getContext().getLocale()));
            return;
        }
        finally
        {
            try { getContext().disconnect(); } catch (MatrixException ex) { }
            dialog.message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
            dialog.setCursor(cursor);
        }

        // The viewer is rebuilt after the query connection has been released.
        _objectViewer.removeAll();
        dialog.message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        load();

        dialog.setCursor(cursor);
        dialog.message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * @exclude
     */
    private void openSet(OpenSetDialog dialog)
    {
        // The dialog is hidden before loading, and its pattern is used as the set name.
        dialog.setVisible(false);
        openSet(dialog.getPattern());
    }

    /**
     * Opens a named set.
     * @param setName is the name of the set.
     */
    public void openSet(String setName)
    {
        // Loads a named set as the new working set, replacing the current one, and redraws the
        // viewer. An empty or null name returns at once; the finally still restores the cursor.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            if (setName == null || setName.length() == 0)
            {
                return;
            }

            // Shows the set name through the "set" placeholder while loading.
            message(StringResource.format(MatrixMessageStringResource.getString("LoadingSet", getContext().getLocale()), "set", setName));

            _workingSet = new Set(setName);
            getContext().connect();

            // The named set is opened, read with this window's visuals and closed inside one
            // connection; load then reads its objects again to build the display.
            _workingSet.open(getContext());
            _workingSet.getBusinessObjects(getContext(), getVisuals());
            _workingSet.close(getContext());

            getContext().disconnect();

            // The old display is cleared before load fills the viewer from the new set.
            _objectViewer.removeAll();

            load();
        }
        catch (MatrixException e)
        {
            error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
        }
        finally
        {
            setCursor(cursor);
        }
    }

    /**
     * @exclude
     */
    private void setContext(ContextDialog dialog)
    {
        // Logs in or switches to the user and vault entered in the context dialog, checks whether
        // the password needs renewing, and refreshes programs, mail state and enabling.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Set user/vault combination
        String user = dialog.getUser();
        // The password is read once and used in both the first-login and the switch paths.
        String password = dialog.getPassword();
        String vault = dialog.getVault();

        try
        {
            // An empty vault or user becomes "..." in the status message only.
            if (vault == null || vault.length() == 0)
            {
                vault = "...";
            }
            if (user == null || user.length() == 0)
            {
                user = "...";
            }
            String message = StringResource.format(MatrixMessageStringResource.getString("SettingContextTo", getContext().getLocale()), "user", user, "vault", vault);
            message(message);
            // The real values are read again, since the placeholders were meant only for the
            // status text.
            user = dialog.getUser();
            vault = dialog.getVault();

            // oldUser stays empty on a first login; on a switch it keeps the previous user and the
            // context is reset in place rather than newly connected.
            String oldUser = "";
            if (!getContext().isContextSet())
            {
                getContext().setUser(user);
                getContext().setPassword(password);
                getContext().setVault(vault);
                getContext().connect();
            }
            else
            {
                oldUser = getContext().getUser();
                getContext().setUser(user);
                getContext().setPassword(password);
                getContext().setVault(vault);
                getContext().resetContext(user, password, vault);
            }

            // The Person checked is the new user on a first login and the previous user on a
            // switch.
            Person check;
            if (oldUser.length() == 0)
                check = new Person(user);
            else
                check = new Person(oldUser);

            // On a switch by a business administrator the password check is skipped. Otherwise a
            // non-zero status, for example after a first login with an expired password, opens the
            // new-password dialog with that status.
            check.open(getContext());
            if (oldUser.length() == 0 || !check.isBusinessAdmin())
            {
                int status = getContext().getPasswordStatus();
                if (status != 0)
                {
                    showNewPasswordDialog(status);
                }
            }

            // Tells the context listener that the context changed, once the password check is
            // done.
            getContext().getContextListener().contextChanged();

            // Reset workspace
            try
            {
                // The shared finders belong to the old context, so they are dropped; mail errors
                // are ignored so login still completes.
                _finders.removeAllElements();
                // Check mail for user
                new IconMail();
                _hasMail = IconMail.getMailboxFlag(getContext());
            }
            catch (MatrixException ex) {  }

            getContext().disconnect();
        }
        catch (MatrixException e)
        {
            // After the error is reported the connection is closed, and any failure to close is
            // ignored.
            error(e, MatrixErrorStringResource.getString("CantSetContext", getContext().getLocale()));
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException ex) {  }
        }
        finally
        {
            // Runs whether the login worked or not: programs are reloaded and the enable groups
            // follow the new context state.
            setCursor(cursor);
            initPrograms();
            updateUI();
        }
        displayReadyMessage();
    }

    /**
     * @exclude
     */
    public void updateUI()
    {
        // turn envelope on or off
        if( _mailButton != null )
        {
            // The mailbox button shows the new-mail icon while _hasMail is set.
            if( _hasMail == true )
            {
                _mailButton.setIcon(ImageCache.getImageIcon(new NewMailGIFResource()));
            }
            else
            {
                _mailButton.setIcon(ImageCache.getImageIcon(new MailboxGIFResource()));
            }
        }

        // clear the right click menus unless exactly one object is selected
        if( _executeMenu != null && _formsMenu != null && _selections != 1 )
        {
            // Empties the Execute and Forms submenus, which popupMenuWillBecomeVisible fills only
            // for a single selection.
            initProgramsMenu( _executeMenu, null );
            initFormsMenu( _formsMenu, null );
        }
        // Each group is set from its condition; calls made later win for components in more than
        // one group.
        updateUI(_uiContextSet, getContext().isContextSet());
        updateUI(_uiAnySelections, (_selections > 0));
        updateUI(_uiOneSelection, (_selections == 1));

        // The set counts as non-empty only when a working set exists and the viewer shows at least
        // one gizmo.
        if(_workingSet != null && _objectViewer != null &&
                        _objectViewer.getViewerGizmos().size() > 0 )
        {
            updateUI( _uiSetContainsObjects, true);
        }
        else
        {
            updateUI( _uiSetContainsObjects, false);
        }

        // Paste is enabled only if the clipboard has contents and they support
        // BusinessObjectList's data flavor; empty contents count as unsupported.
        Clipboard c = getContext().getClipboard();
        Transferable t = c.getContents(this);
        boolean supported = (t != null);
        if (t != null)
        {
            supported = t.isDataFlavorSupported(BusinessObjectList.getDataFlavor());
        }
        updateUI(_uiClipboard, supported);

        // turn tool menu off or on.just like _executeMenu and _formsMenu
        updateUI(_uiOneSelectionTools, (_selections == 1));

        // Program bar buttons, like tool menu items, need exactly one selection.
        updateUI(_uiOneSelectionProgramBar, (_selections == 1));

        // Items in _uiActiveWizards are disabled while any wizard dialog is active.
        updateUI(_uiActiveWizards, !WizardDialog.anyActive());

        // Without tables in the visuals, table-dependent controls are disabled.
        if (getVisuals() != null && getVisuals().getTables() != null)
        {
            updateUI(_uiTableSelected, getVisuals().getTables().getActive() != null);
        }
        else
        {
            updateUI(_uiTableSelected, false);
        }
    }

    /**
     * Handles the cut menu option. This copies
     * the selected objects to the clipboard and removes
     * them from the viewer.
     * @param selections is a list of viewer gizmos
     * selected from the viewer.
     */
    public void cutObjectsToClipboard(ViewerGizmoList selections)
    {
        // A null selection does nothing. The objects are copied to the clipboard before being
        // removed, so the clipboard gets them while they are still in the viewer.
        if (selections!= null)
        {
            copyObjectsToClipboard(selections);
            removeObjects(selections);
            _objectViewer.arrange();
            updateUI();
        }
    }

    /**
     * Handles the paste menu option. Retrieves the
     * business objects from the clipboard and adds them
     * to the viewer.
     * @param selections is a list of viewer gizmos
     * selected from the viewer.
     */
    public void pasteObjectsFromClipboard(ViewerGizmoList selections)
    {
        // remove currently selected icons
        removeObjects(selections);

        // Pasting replaces the selected icons, which were removed above. A database failure is
        // reported; any other failure ends the paste quietly, including an empty clipboard or
        // another flavor. The status line is reset either way.
        Clipboard c = getContext().getClipboard();
        // With an empty clipboard t is null, and the call below fails; that failure is caught by
        // the quiet handler.
        Transferable t = c.getContents(this);

        try
        {
            // Only a BusinessObjectList is accepted; another flavor or type fails and is caught
            // quietly.
            BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
            BusinessObject bo = null;
            BusinessObjectItr itr = new BusinessObjectItr(list);
            // Remove object from set if it is being replaced in the
            // objects table by the call to addObjectsToTable
            while(itr.next())
            {
                // Each pasted object first loses its table row and working-set entry, so appending
                // the list below cannot show it twice.
                bo = itr.obj();
                if(_objectViewer instanceof BusinessObjectTableViewer)
                {
                    ((BusinessObjectTableViewer)_objectViewer).remove(bo.getObjectId());
                }
                
                if (_workingSet != null)
                {
                    _workingSet.removeBusinessObject(bo);
                }    
            }

            if (_workingSet == null)
                _workingSet = new Set(list);
            else
                _workingSet.appendList(list);

            // The table viewer adds only the pasted rows; the icon viewer is cleared and rebuilt
            // from the whole working set.
            if (_objectViewer instanceof BusinessObjectTableViewer)
            {
                displayLoadingMessage();

                addObjectsToTable(list);
            }
            else
            {
                _objectViewer.removeAll();
                load();
            }
        }
        catch (MatrixException e)
        {
            error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
        }
        catch (Exception e)  {  }
        finally
        {
            displayReadyMessage();
        }
    }

    /**
     * @exclude
     * Removes the given objects from the viewer and the working set.
     * @param selections a list of viewer gizmos.
     */
    public void removeObjects(ViewerGizmoList selections)
    {
        // Only gizmos that hold a business object are removed, from the working set and from the
        // viewer. A selected container requires _workingSet to be non-null.
        if (selections!=null)
        {
            BusinessObject obj = null;
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);
            while (itr.next())
            {
                if (itr.obj() instanceof BusinessObjectContainer)
                {
                    obj =((BusinessObjectContainer)itr.obj()).getBusinessObject();
                    _workingSet.removeBusinessObject(obj);
                    _objectViewer.remove(itr.obj());
                }
            }
        }
    }

    /**
     * @exclude
     * Handles the event when a user logs onto a new context.
     */
    public void contextChanged()
    {
        // The superclass handles the context first, then every visuals submenu, the role combo and
        // the tools are rebuilt for it.
        super.contextChanged();
        initViewMenu(_roleMenu, getVisuals().getRoles());
        initRoleCombo(_roleComboBox, getVisuals().getRoles());
        initViewMenu(_viewMenu, getVisuals().getViews());
        initViewMenu(_tableMenu, getVisuals().getTables());
        initViewMenu(_toolsMenu, getVisuals().getToolSets());
        
        initViewMenu(_filterMenu, getVisuals().getFilters());
        initViewMenu(_cueMenu, getVisuals().getCues());
        initViewMenu(_tipMenu, getVisuals().getTips());
        // Tools are rebuilt before the working set is redisplayed under the new visuals.
        toolsChanged();

        try
        {
            getContext().connect();

            // Update browser
            if (_workingSet != null)
            {
                // Objects are read again with the new visuals, and applyViewChange applies those
                // visuals to them before redisplay.
                BusinessObjectList objects = _workingSet.getBusinessObjects(getContext(), getVisuals());
                getContext().applyViewChange(objects, null, getVisuals());

                _objectViewer.removeAll();
                // In details mode an active table rebuilds the table viewer, which also loads;
                // with none the window falls back to icons. Icon mode simply loads again.
                if( getViewerMode() == 2 )
                {
                    Table table= null;
                    if( getVisuals()!= null && getVisuals().getTables() != null )
                    {
                        table= getVisuals().getTables().getActive();
                    }
                    if( table != null )
                    {
                        viewerModeChanged(2);
                    }
                    else
                    {
                        setViewerMode(1);
                    }
                }
                else
                {
                    load();
                }

                updateUI();
            }
            else
            {
                // With no working set, only the details/icons choice is checked against the
                // tables.
                tablesChanged();
            }
        }
        catch( MatrixException ex ){}
        finally
        {
            try
            {
                // Errors during the refresh are ignored; the connection is closed in every case.
                getContext().disconnect();
            }
            catch( MatrixException ex ){}
        }
    }

    /**
     * @exclude
     * handles role changed events
     */
    protected void roleChanged( Role role )
    {
        // Same refresh as contextChanged, after the superclass applies the new role.
        super.roleChanged(role);
        initViewMenu(_roleMenu, getVisuals().getRoles());
        initRoleCombo(_roleComboBox, getVisuals().getRoles());
        initViewMenu(_viewMenu, getVisuals().getViews());
        initViewMenu(_tableMenu, getVisuals().getTables());
        initViewMenu(_toolsMenu, getVisuals().getToolSets());
        initViewMenu(_filterMenu, getVisuals().getFilters());
        initViewMenu(_cueMenu, getVisuals().getCues());
        initViewMenu(_tipMenu, getVisuals().getTips());
        toolsChanged();

        try
        {
            getContext().connect();

            // Update browser
            if (_workingSet != null)
            {
                BusinessObjectList objects = _workingSet.getBusinessObjects(getContext(), getVisuals());
                getContext().applyViewChange(objects, null, getVisuals());

                _objectViewer.removeAll();
                if( getViewerMode() == 2 )
                {
                    Table table= null;
                    if( getVisuals()!= null && getVisuals().getTables() != null )
                    {
                        table= getVisuals().getTables().getActive();
                    }
                    if( table != null )
                    {
                        viewerModeChanged(2);
                    }
                    else
                    {
                        setViewerMode(1);
                    }
                }
                else
                {
                    load();
                }

                updateUI();
            }
            else
            {
                tablesChanged();
            }
        }
        catch (MatrixException e) {}
        finally
        {
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException e) {}
        }
    }

    /**
     * @exclude
     * handles view changed events
     */
    protected void viewChanged( View view )
    {
        // Like roleChanged, but the role menu, role combo and view menu are left as they are.
        super.viewChanged(view);
        initViewMenu(_tableMenu, getVisuals().getTables());
        initViewMenu(_toolsMenu, getVisuals().getToolSets());
        initViewMenu(_filterMenu, getVisuals().getFilters());
        initViewMenu(_cueMenu, getVisuals().getCues());
        initViewMenu(_tipMenu, getVisuals().getTips());
        toolsChanged();

        try
        {
            getContext().connect();

            // Update set
            if (_workingSet != null)
            {
                // The working set is read again with the visuals of the new view.
                BusinessObjectList objects = _workingSet.getBusinessObjects(getContext(), getVisuals());
                getContext().applyViewChange(objects, null, getVisuals());

                _objectViewer.removeAll();
                if( getViewerMode() == 2 )
                {
                    Table table= null;
                    if( getVisuals()!= null && getVisuals().getTables() != null )
                    {
                        table= getVisuals().getTables().getActive();
                    }
                    if( table != null )
                    {
                        viewerModeChanged(2);
                    }
                    else
                    {
                        setViewerMode(1);
                    }
                }
                else
                {
                    load();
                }

                updateUI();
            }
            else
            {
                tablesChanged();
            }
        }
        catch( MatrixException ex ){}
        finally 
        {
            try
            {
                getContext().disconnect();
            }
            catch( MatrixException ex ){}
        }
    }

    /**
     * @exclude
     */
    protected void tableChanged()
    {
        // Uses the inherited _viewerMode: already in details mode the table viewer is rebuilt for
        // the new table; otherwise the window switches to details.
        if( _viewerMode== 2 )
        {
            viewerModeChanged(2);
        }
        else
        {
            setViewerMode(2);
        }
        // An open Info dialog reloads from the new viewer's client; exceptions from this are
        // ignored.
        if (findCommonDialog(InfoDialog.getIdentifier()) != null)
        {
            try
            {
                InfoDialog iDialog = (InfoDialog)findCommonDialog(InfoDialog.getIdentifier());
                iDialog.reload((BusinessObjectViewerClient) _objectViewer.getViewerClient());
                iDialog.requestFocus();
                iDialog.toFront();
            }
            catch(Exception e){}
        }

        updateUI();
   }

    /**
     * @exclude
     * handles tables changed events
     */
    protected void tablesChanged()
    {
        // Only details mode depends on the table: with no active table left, the window falls back
        // to icons.
        if( getViewerMode()== 2 )
        {
            Table table= null;
            if( getVisuals()!= null && getVisuals().getTables() != null )
            {
                table= getVisuals().getTables().getActive();
            }
            if( table != null )
            {
                viewerModeChanged(2);
            }
            else
            {
                setViewerMode(1);
            }
        }
        updateUI();
   }

    /**
     * @exclude
     * Handles toolset changed events.
     */
    protected void toolsChanged()
    {
        // The tools menu and program bar are rebuilt together, and the content pane is validated
        // because the bar may appear, disappear or change size.
        initToolsMenu(_toolsetMenu, getVisuals().getToolSets(), _uiOneSelectionTools);
        initProgramBar(_programBar, getVisuals().getToolSets(), _uiOneSelectionProgramBar);
        getContentPane().validate();
    }

    /**
     * @exclude
     * Handles filters changed events.
     */
    protected void filtersChanged()
    {
        // reapply the filters to the working set
        if( _workingSet== null )
        {
            // Without a working set there is nothing to filter.
            return;
        }
        try
        {
            getContext().connect();
            // Filters apply to the whole working set, so objects already hidden are also tested
            // again.
            BusinessObjectList objects = _workingSet.getBusinessObjects(getContext(), getVisuals());
            getContext().disconnect();

            final ApplyFilterTask task = new ApplyFilterTask(getContext(), getVisuals(), objects, null);
            LongTaskAdapter client= new LongTaskAdapter()
            {
                public void taskStarting( LongTask task, int minimum, int maximum )
                {
                    message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                }

                // A Vector result means the filters were applied, and the viewer is cleared and
                // reloaded because the visible objects may differ; a returned exception is
                // reported.
                public void taskFinished( LongTask task, Object object )
                {
                    try
                    {
                        if( object instanceof Vector )
                        {
                            _objectViewer.removeAll();
                            load();
                        }
                        else if( object instanceof MatrixException )
                        {
                            throw (MatrixException)object;
                        }
                    }
                    catch (MatrixException e)
                    {
                        error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                    }
                }
            };
            // As elsewhere, the monitor is created before the client is added and the task
            // started.
            new LongTaskMonitor(
            task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()) );
            task.addClient(client);
            task.start();
        }
        catch (MatrixException e)   {  }
   }

    /**
     * @exclude
     * Handles cues changed events.
     */
    protected void cuesChanged()
    {
        // reapply the cues to the displayed objects
        BusinessObjectList objects = getBusinessObjects( _objectViewer );
        // Cues apply only to displayed objects; with an empty viewer no task starts.
        if( objects== null || objects.size()<= 0 )
        {
            return;
        }

        final ApplyCueTask task = new ApplyCueTask(getContext(), getVisuals(), objects, null);
        LongTaskAdapter client= new LongTaskAdapter()
        {
            public void taskStarting( LongTask task, int minimum, int maximum )
            {
                message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
            }

            // On success the icons or table are redrawn in place with reCue instead of a full
            // reload, then the status shows the count.
            public void taskFinished( LongTask task, Object object )
            {
                Cursor cursor = getCursor();
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                try
                {
                    if( object instanceof Vector )
                    {
                        reCue(_objectViewer);
                    }
                    else if( object instanceof MatrixException )
                    {
                        throw (MatrixException)object;
                    }
                }
                catch (MatrixException e)
                {
                    error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                }
                finally
                {
                    setCursor(cursor);
                    if( _objectViewer!= null )
                    {
                        displayReadyCountMessage(_objectViewer.getIconCount());
                    }
                }
            }
        };
        new LongTaskMonitor(
        task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()) );
        task.addClient(client);
        task.start();
    }

    /**
     * @exclude
     * Handles tips changed events.
     */
    protected void tipsChanged()
    {
        // reapply the tips to the displayed objects
        BusinessObjectList objects = getBusinessObjects( _objectViewer );
        // Tips also apply only to displayed objects; an empty viewer starts no task.
        if( objects== null || objects.size()<= 0 )
        {
            return;
        }

        final ApplyTipTask task = new ApplyTipTask(getContext(), getVisuals(), objects, null);
        LongTaskAdapter client= new LongTaskAdapter()
        {
            public void taskStarting( LongTask task, int minimum, int maximum )
            {
                message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
            }

            // On success the display is redrawn in place with reTip, keeping the current icons.
            public void taskFinished( LongTask task, Object object )
            {
                Cursor cursor = getCursor();
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                try
                {
                    if( object instanceof Vector )
                    {
                        reTip(_objectViewer);
                    }
                    else if( object instanceof MatrixException )
                    {
                        throw (MatrixException)object;
                    }
                }
                catch (MatrixException e)
                {
                    error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                }
                finally
                {
                    setCursor(cursor);
                    if( _objectViewer!= null )
                    {
                        displayReadyCountMessage(_objectViewer.getIconCount());
                    }
                }
            }
        };
        new LongTaskMonitor(
        task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()) );
        task.addClient(client);
        task.start();
    }

    /**
     * @exclude
     * Returns the viewer gizmos selected
     * from the viewer.
     * @return A list of viewer gizmos.
     */
    protected ViewerGizmoList getSelections()
    {
        // Delegates to the current viewer, so it needs a viewer to be present.
        return _objectViewer.getSelections();
    }

    /**
     * @exclude
     */
    protected void setViewer(Viewer viewer)
    {
        // Replaces the viewer reference; viewers that accept drops are registered so
        // acceptDragAndDrop and finishDragAndDrop receive their drops.
        _objectViewer = viewer;
        if (viewer instanceof DragAndDropTarget)
        {
            registerDragAndDropTarget((DragAndDropTarget)viewer);
        }
    }

    /**
     * @exclude
     */
    private void setRunnableMode(int mode)
    {
        _runnableMode = mode;
    }

    /**
     * @exclude
     */
    private int getRunnableMode()
    {
        return _runnableMode;
    }

    /**
     * @exclude
     */
    private void clearRunnableMode()
    {
        _runnableMode = 0;
    }

    /**
     * @exclude
     */
    public void run()
    {
        // Called on the event thread after showContextDialog's invokeLater. Builds the context
        // dialog with the current user and vault name filled in, then clears the mode whatever it
        // was.
        if (_runnableMode == runnableShowContext)
        {
            ContextDialog contextDialog = new ContextDialog(this, getContext(), this);
            addHelperDialog(contextDialog);

            contextDialog.setUser(getContext().getUser());
            contextDialog.setVault(getContext().getVault().getName());
        }

        clearRunnableMode();
    }

    /**
     * Returns the identifier of the main application dialog class.
     */
    public static String getIdentifier()
    {
        // The same value init gives the window as its name.
        return _identifier;
    }

    /**
     * @exclude
     */
    public boolean acceptDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
    {
        // Drops from this same window are refused. Others are accepted only if their transferable
        // yields a BusinessObjectList; any exception while reading it refuses the drop.
        boolean accept = (source.getFrame() != this);

        if (accept)
        {
            Transferable t = source.getTransferable();
            try
            {
                BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
            }
            catch (Exception e)
            {
                accept = false;
            }
        }

        return accept;
    }

    /**
     * @exclude
     */
    public void finishDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
    {
        // Merges dropped objects like a paste: existing rows and set entries are removed first,
        // then the list is appended. Unlike paste, nothing selected is removed and any exception
        // is ignored without a message.
        Transferable t = source.getTransferable();
        try
        {
            BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
            BusinessObject bo = null;
            BusinessObjectItr itr = new BusinessObjectItr(list);
            while(itr.next())
            {
                bo = itr.obj();
                if(_objectViewer instanceof BusinessObjectTableViewer)
                {
                    ((BusinessObjectTableViewer)_objectViewer).remove(bo.getObjectId());
                }
                
                if (_workingSet != null)
                {
                    _workingSet.removeBusinessObject(bo);
                }    
            }

            if (_workingSet == null)
                _workingSet = new Set(list);
            else
                _workingSet.appendList(list);

            // The table viewer adds only the dropped rows; the icon viewer reloads everything.
            if (_objectViewer instanceof BusinessObjectTableViewer)
            {
                displayLoadingMessage();
                addObjectsToTable(list);
            }
            else
            {
                _objectViewer.removeAll();
                load();
            }
        }
        catch (Exception e)   {  }
        finally
        {
            // The count is updated even when the drop failed.
            if( _objectViewer!= null )
            {
                int number= _objectViewer.getIconCount();
                displayReadyCountMessage(number);
            }
        }
    }

    /**
     * @exclude
     */
    public void popupMenuWillBecomeVisible( PopupMenuEvent e )
    {
        // Fills the popup's Execute and Forms submenus only for a single selection; for other
        // counts updateUI has already emptied them.
        if( _selections == 1 )
        {
            ProgramList programs = null;
            FormList forms = null;
            boolean cacheMethodsOnTypes = true;
            boolean cacheFormsOnTypes = true;
            // Without an applet, programs and forms are looked up per business type; an applet's
            // settings can switch either lookup to the individual object.
            MxApplet applet = (MxApplet)getContext().getApplet();
            if( applet!= null )
            {
                cacheMethodsOnTypes = applet.isCacheMethodsOnTypesEnabled();
                cacheFormsOnTypes = applet.isCacheFormsOnTypesEnabled();
            }
            // Only the first selected object is used, and with one selection it is the only one.
            BusinessObjectList list= getBusinessObjects( _objectViewer.getSelections() );
            BusinessObjectItr itr= new BusinessObjectItr(list);
            if( itr.next() )
            {
                if( cacheMethodsOnTypes )
                {
                    programs = getPrograms( itr.obj().getBusinessType(getContext()) );
                }
                else
                {
                    programs = getPrograms( itr.obj() );
                }
                if( cacheFormsOnTypes )
                {
                    forms = getFormList( itr.obj().getBusinessType(getContext()), false, true, false );
                }
                else
                {
                    forms = getFormList( itr.obj() );
                }
            }
            // If the selection yielded no object, both submenus are filled from null lists.
            initProgramsMenu( _executeMenu, programs );
            initFormsMenu( _formsMenu, forms );
        }
    }

    /**
     * Handles the event that occurs when visuals change on the primary dialog window.
     * @param event is the change event that is fired when visuals change.
     * @see VisualsChangedEvent
     */
    public void visualsChanged( VisualsChangedEvent event )
    {
        // check to see if role is set
        Role role = getVisuals().getRoles().getActive();
        // When a role is active, this method leaves the event's changes unapplied.
        if( role != null )
        {
            // role has been set- nothing to apply here
        }
        else
        {
            // role is not set- reload the view if the active view changed,
            // otherwise apply only the changed tips, cues, filters and tables
            boolean reloadView = false;
            // Example: if the active view is named Default and the event's changed views contain
            // Default, the whole view is applied again through viewChanged.
            View view = getVisuals().getViews().getActive();
            if (view != null)
            {
                if (event.getChangedVisuals().getViews().find(view.getName()) != null)
                {
                    reloadView = true;
                }
            }

            // check to see if the view has changed
            if (reloadView)
            {
                // viewChanged rebuilds the menus and redisplays the working set under the changed
                // view.
                viewChanged(view);
            }
            else
            {
                // Check to see if applied steps can be limited
                boolean needsTipping = hasActiveTipChanged(event, getVisuals());
                // These flags and the active table are computed against the visuals before
                // applyChanges, so they record what the event changes relative to the current
                // state.
                boolean needsCueing = hasActiveCueChanged(event, getVisuals());
                boolean needsFiltering = hasActiveFilterChanged(event, getVisuals());
                Table table = getVisuals().getTables().getActive();

                // apply the changes
                getVisuals().applyChanges(event);

                // the active view was removed by the changes
                if (view != null && getVisuals().getViews().getActive() == null)
                {
                    // The changes removed the active view, so the window is refreshed as having no
                    // view and the view menu is rebuilt.
                    viewChanged(null);
                    initViewMenu(_viewMenu, getVisuals().getViews());
                }
                else
                {
                    // Otherwise every visuals submenu is rebuilt from the changed visuals.
                    initViewMenu(_tableMenu, getVisuals().getTables());
                    initViewMenu(_toolsMenu, getVisuals().getToolSets());
                    initViewMenu(_filterMenu, getVisuals().getFilters());
                    initViewMenu(_cueMenu, getVisuals().getCues());
                    initViewMenu(_tipMenu, getVisuals().getTips());
                    initViewMenu(_viewMenu, getVisuals().getViews());

                    // Each changed tool set that exists and is active here is opened with true and
                    // closed again inside one connection; failures are ignored, and toolsChanged
                    // rebuilds menu and bar in the finally.
                    ToolSetItr itr = new ToolSetItr(event.getChangedVisuals().getToolSets());

                    try
                    {
                        getContext().connect();

                        while (itr.next())
                        {
                            ToolSet toolset = itr.obj();
                            ToolSet findToolSet = getVisuals().getToolSets().find(toolset.getName());
                            if (findToolSet != null && findToolSet.isActive())
                            {
                                findToolSet.open(getContext(), true);
                                findToolSet.close(getContext());
                            }
                        }
                    }
                    catch (MatrixException ex){}
                    finally
                    {
                        try
                        {
                            getContext().disconnect();
                        }
                        catch (MatrixException ex) {  }

                        toolsChanged();
                    }

                    BusinessObjectList objects = null;

                    // Picks the smallest task: tips alone reapply tips, cues alone cues, filters
                    // alone filters, none only checks the table, and any two or more reapply the
                    // whole view. Example: tips and cues both changed means the last branch.
                    if (needsTipping && !needsCueing && !needsFiltering)
                    {
                        // get all business objects in the dialog
                        objects = getBusinessObjects( _objectViewer );
                        // With an empty viewer no task runs, so the table checks in the callback
                        // are skipped as well.
                        if( objects!= null && objects.size()> 0 )
                        {
                            final ApplyTipTask task = new ApplyTipTask(getContext(), getVisuals(), objects, null);
                            LongTaskAdapter client= new LongTaskAdapter()
                            {
                                public void taskStarting( LongTask task, int minimum, int maximum )
                                {
                                    message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                                }

                                // The saved table decides the redraw: if it was changed, the table
                                // viewer is rebuilt; if it is gone and details mode is on, the
                                // window falls back to icons; otherwise only the tips are redrawn.
                                public void taskFinished( LongTask task, Object object )
                                {
                                    Cursor cursor = getCursor();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                                    try
                                    {
                                        if( object instanceof Vector )
                                        {
                                            if (table != null && event.getChangedVisuals().getTables().find(table.getName()) != null)
                                            {
                                                tableChanged();
                                            }
                                            else if (table != null && getVisuals().getTables().getActive() == null && getViewerMode() == 2)
                                            {
                                                tablesChanged();
                                            }
                                            else
                                            {
                                                reTip(_objectViewer);
                                            }
                                        }
                                        else if( object instanceof MatrixException )
                                        {
                                            throw (MatrixException)object;
                                        }
                                    }
                                    catch (MatrixException e)
                                    {
                                        error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                                    }
                                    finally
                                    {
                                        setCursor(cursor);
                                        if( _objectViewer!= null )
                                        {
                                            displayReadyCountMessage(_objectViewer.getIconCount());
                                        }
                                    }
                                }
                            };
                            new LongTaskMonitor(
                            task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                            task.addClient(client);
                            task.start();
                        }
                    }
                    else if (!needsTipping && needsCueing && !needsFiltering)
                    {
                        // get all business objects in the dialog
                        objects = getBusinessObjects( _objectViewer );
                        // Same as the tip branch, but cues are applied and redrawn.
                        if( objects!= null && objects.size()> 0 )
                        {
                            final ApplyCueTask task = new ApplyCueTask(getContext(), getVisuals(), objects, null);
                            LongTaskAdapter client= new LongTaskAdapter()
                            {
                                public void taskStarting( LongTask task, int minimum, int maximum )
                                {
                                    message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                                }

                                // Same table decision as the tip branch, ending with reCue when
                                // the table is untouched.
                                public void taskFinished( LongTask task, Object object )
                                {
                                    Cursor cursor = getCursor();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                                    try
                                    {
                                        if( object instanceof Vector )
                                        {
                                            if (table != null && event.getChangedVisuals().getTables().find(table.getName()) != null)
                                            {
                                                tableChanged();
                                            }
                                            else if (table != null && getVisuals().getTables().getActive() == null && getViewerMode() == 2)
                                            {
                                                tablesChanged();
                                            }
                                            else
                                            {
                                                reCue(_objectViewer);
                                            }
                                        }
                                        else if( object instanceof MatrixException )
                                        {
                                            throw (MatrixException)object;
                                        }
                                    }
                                    catch (MatrixException e)
                                    {
                                        error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                                    }
                                    finally
                                    {
                                        setCursor(cursor);
                                        if( _objectViewer!= null )
                                        {
                                            displayReadyCountMessage(_objectViewer.getIconCount());
                                        }
                                    }
                                }
                            };
                            new LongTaskMonitor(
                            task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                            task.addClient(client);
                            task.start();
                        }
                    }
                    else if (!needsTipping && !needsCueing && needsFiltering)
                    {
                        // filters apply to the whole working set
                        if (_workingSet != null)
                        {
                            // Filters need the whole working set; a read failure leaves objects
                            // null and no task runs.
                            try
                            {
                                objects = _workingSet.getBusinessObjects(getContext(), getVisuals());
                            }
                            catch (MatrixException ex) {  }
                        }

                        if( objects!= null && objects.size()> 0 )
                        {
                            final ApplyFilterTask task = new ApplyFilterTask(getContext(), getVisuals(), objects, null);
                            LongTaskAdapter client= new LongTaskAdapter()
                            {
                                public void taskStarting( LongTask task, int minimum, int maximum )
                                {
                                    message(MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                                }

                                // After filtering, an untouched table leads to a full clear and
                                // reload, since the set of visible objects may change.
                                public void taskFinished( LongTask task, Object object )
                                {
                                    Cursor cursor = getCursor();
                                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                                    try
                                    {
                                        if( object instanceof Vector )
                                        {
                                            if (table != null && event.getChangedVisuals().getTables().find(table.getName()) != null)
                                            {
                                                tableChanged();
                                            }
                                            else if (table != null && getVisuals().getTables().getActive() == null && getViewerMode() == 2)
                                            {
                                                tablesChanged();
                                            }
                                            else
                                            {
                                                _objectViewer.removeAll();
                                                load();
                                            }
                                        }
                                        else if( object instanceof MatrixException )
                                        {
                                            throw (MatrixException)object;
                                        }
                                    }
                                    catch (MatrixException e)
                                    {
                                        error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                                    }
                                    finally
                                    {
                                        setCursor(cursor);
                                        if( _objectViewer!= null )
                                        {
                                            displayReadyCountMessage(_objectViewer.getIconCount());
                                        }
                                    }
                                }
                            };
                            new LongTaskMonitor(
                            task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()) );
                            task.addClient(client);
                            task.start();
                        }
                    }
                    else if (!needsTipping && !needsCueing && !needsFiltering)
                    {
                        Cursor cursor = getCursor();
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        // only the table may need to be refreshed
                        try
                        {
                            // No tips, cues or filters changed, so at most the table viewer is
                            // rebuilt or dropped, using the same rule as the task callbacks.
                            if (table != null && event.getChangedVisuals().getTables().find(table.getName()) != null)
                            {
                                tableChanged();
                            }
                            else if (table != null && getVisuals().getTables().getActive() == null && getViewerMode() == 2)
                            {
                                tablesChanged();
                            }
                        }
                        finally
                        {
                            setCursor(cursor);
                        }
                    }
                    else
                    {
                        // several kinds of visuals changed; reapply the whole view to the working set
                        try
                        {
                            // Several kinds changed, so the whole view is applied again to the
                            // working set, or to an empty list when there is none.
                            objects = (_workingSet != null) ? _workingSet.getBusinessObjects(getContext(), getVisuals()) : new BusinessObjectList();
                        }
                        catch (MatrixException ex) {}

                        // apply the view task
                        final ApplyViewTask task = new ApplyViewTask(getContext(), getVisuals(), objects, null);

                        // This client has no starting message and reloads the viewer fully unless
                        // the table rule applies.
                        LongTaskAdapter client= new LongTaskAdapter()
                        {
                            public void taskFinished( LongTask task, Object object )
                            {
                                Cursor cursor = getCursor();
                                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                                try
                                {
                                    if( object instanceof Vector )
                                    {
                                        if (table != null && event.getChangedVisuals().getTables().find(table.getName()) != null)
                                        {
                                            tableChanged();
                                        }
                                        else if (table != null && getVisuals().getTables().getActive() == null && getViewerMode() == 2)
                                        {
                                            tablesChanged();
                                        }
                                        else
                                        {
                                            _objectViewer.removeAll();
                                            load();
                                        }
                                    }
                                    else if( object instanceof MatrixException )
                                    {
                                        throw (MatrixException)object;
                                    }
                                }
                                catch (MatrixException e)
                                {
                                    error(e, MatrixErrorStringResource.getString("CantLoadObjects", getContext().getLocale()));
                                }
                                finally
                                {
                                    setCursor(cursor);
                                    if( _objectViewer!= null )
                                    {
                                        displayReadyCountMessage(_objectViewer.getIconCount());
                                    }
                                }
                            }
                        };
                        new LongTaskMonitor(
                        task, getContext(), getDialogClient(), MatrixMessageStringResource.getString("ApplyingVisuals", getContext().getLocale()));
                        task.addClient(client);
                        task.start();
                    }
                }
            }
        }
    }//end visualsChanged method

    /**
     * allows the possibility for other objects to read the objectViewer
     * @return <code>Viewer</code> the view associated with the dialog
     */
    public Viewer getViewer(){
    	// Lets other code reach the current viewer; null after cleanup.
    	return _objectViewer;
    }

    /**
     * @param event SessionPreferencesEvent
     * @see PreferenceListener#preferenceChanged
     * 
     */
    public void preferenceChanged(SessionPreferencesEvent event)
    {
        // The event context carries the Preference; only IDs 21, 22 and 24 read its value, as a
        // Boolean.
        Preference preference = (Preference)event.getContext();
        
        switch(event.getID())
        {
            // IDs 0 to 2 re-read the ViewBy properties through initViewPreferences, when visuals
            // exist.
            case 0:
            case 1:
            case 2:
            {
                if (getVisuals() != null)
                {
                    initViewPreferences();
                }
                break;                
            }
            // IDs 3 and 4 re-read the BrowseBy properties, but only with an active table, so
            // details mode cannot be chosen without one.
            case 3:
            case 4:
            {
                if (getVisuals() != null && getVisuals().getTables() != null && getVisuals().getTables().getActive() != null)
                {
                    initBrowsePreferences();
                }
                break;
            }
            // The toolbar follows its preference value directly.
            case 21:
            {                
                Boolean value = (Boolean)preference.getValue();
                _toolBar.setVisible(value.booleanValue());                                              
                break;
            }
            // The program bar and role combo follow their values only while a context is set.
            case 22:
            {
                if(getContext().isContextSet())
                {
                    Boolean value = (Boolean)preference.getValue();
                    _programBar.setVisible(value.booleanValue());    
                }
                break;
            }
            case 24:
            {
                if(getContext().isContextSet())
                {
                    Boolean value = (Boolean)preference.getValue();
                    _roleComboBox.setVisible(value.booleanValue());    
                }
                break;
            }    
            default:
                // nothing needs to be done
                break;            
        }        
    }
    
    /**
     * Utility method that reads the properties to determine 
     * whether a browse bar should be visible.
     * @param propertyName is the name of the property that sets the visibility value.
     * @return true if the bar should be visible.
     */    
    public boolean showBar(String propertyName)
    {
        // A missing property set or missing key counts as true. Otherwise the value parses
        // case-insensitively: "True" shows the bar, while "yes" or "1" hide it.
        Properties properties = getContext().getProperties();

        if (properties != null)
        {
            String value = properties.getProperty(propertyName);

            if (value == null)
            {
                return true;
            }

            Boolean show = new Boolean(value);

            return show.booleanValue();
        }

        return true;
    }
    
    /**
     * @exclude
     */
    protected void initViewPreferences()
    {
        // Each true property selects its item. The items share one group, so the last true one
        // read wins: with Icon and Image both true, Image (read last) stays selected.
        Properties props = getContext().getProperties();
        Boolean value = null;

        if( props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Icon")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Icon"));
            if( value.booleanValue()== true )
            {
                _iconMenuItem.setSelected(true);
            }
        }
        if( props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Name")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Name"));
            if( value.booleanValue()== true )
            {
                _nameMenuItem.setSelected(true);
            }
        }
        if( props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Image")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.ViewBy.Image"));
            if( value.booleanValue()== true )
            {
                _imageMenuItem.setSelected(true);
            }
        }
    }

    /**
     * @exclude
     */
    protected void initBrowsePreferences()
    {
        // Same rule for viewer mode: with Icons and Details both true, Details is read second and
        // ends up selected.
        Properties props = getContext().getProperties();
        Boolean value = null;

        if( props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Icons")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Icons"));
            if( value.booleanValue()== true )
            {
                _iconsMenuItem.setSelected(true);
            }
        }
        if( props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Details")!= null )
        {
            value = new Boolean(props.getProperty("matrix.matrix.ViewPreferences.BrowseBy.Details"));
            if( value.booleanValue()== true )
            {
                _detailsMenuItem.setSelected(true);
            }
        }
    }

    /**
     * @exclude
     */
    protected void reTip(Viewer viewer)
    {
        // redisplay the tips
        if (viewer instanceof BusinessObjectTableViewer)
        {
            ((BusinessObjectTableViewer)viewer).reTip();
        }
        else
        {
            // The icon viewer refreshes each business object icon and lays out again only when it
            // has gizmos; the table viewer has its own reTip.
            ViewerGizmoList list = viewer.getViewerGizmos();
            if (list.size() > 0)
            {
                ViewerGizmoItr itr = new ViewerGizmoItr(list);
                while (itr.next())
                {
                    if(itr.obj() instanceof BusinessObjectIcon)
                    {
                        refreshIcon((BusinessObjectIcon)itr.obj());
                    }    
                }

                viewer.arrange();
                viewer.resetScrollbars();
            }
        }
    }

    /**
     * @exclude
     */
    protected void reCue(Viewer viewer)
    {
        // redisplay the cues
        if (viewer instanceof BusinessObjectTableViewer)
        {
            ((BusinessObjectTableViewer)viewer).reCue();
        }
        else
        {
            // Same redraw as reTip, used after cues change.
            ViewerGizmoList list = viewer.getViewerGizmos();
            if (list.size() > 0)
            {
                ViewerGizmoItr itr = new ViewerGizmoItr(list);
                while (itr.next())
                {
                    if(itr.obj() instanceof BusinessObjectIcon)
                    {
                        refreshIcon((BusinessObjectIcon)itr.obj());
                    }    
                }

                viewer.arrange();
                viewer.resetScrollbars();
            }
        }
    }
    
    /**
     * @exclude
     */
    public void cleanup()
    {
        // Releases the viewer, popup, program bar and menu bar, then drops every component
        // reference and enable group. Afterwards _objectViewer is null, and most handlers here use
        // it without a check.
        if(_objectViewer != null)
        {
            _objectViewer.removeAll();   
            ((Destructable)_objectViewer).destruct();        
        }
        _objectViewer = null;
        if( _popupMenu != null )
        {
            _popupMenu.removeAll();
        }
        _popupMenu = null;
        if( _programBar!= null )
        {
            _programBar.removeAll();
        }
        _programBar = null;
        if( getJMenuBar()!= null )
        {
            getJMenuBar().removeAll();
        }
        setJMenuBar(null);
        _panel = null;
        _toolBar = null;
        _roleComboBox = null;
        _iconMenuItem = null;
        _imageMenuItem = null;
        _nameMenuItem = null;
        _iconsMenuItem = null;
        _detailsMenuItem = null;
        _tipMenuItem = null;
        _titleMenuItem = null;
        _iconsButton = null;
        _detailsButton = null;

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

        _finder = null;
        _workingSet = null;

        // Each group is emptied before being dropped, releasing its component references.
        if( _uiAnySelections!= null )
        {
            _uiAnySelections.removeAllElements();
        }
        _uiAnySelections = null;
        if( _uiOneSelection!= null )
        {
            _uiOneSelection.removeAllElements();
        }
        _uiOneSelection = null;
        if( _uiOneSelectionTools!= null )
        {
            _uiOneSelectionTools.removeAllElements();
        }
        _uiOneSelectionTools = null;
        if( _uiOneSelectionProgramBar!= null )
        {
            _uiOneSelectionProgramBar.removeAllElements();
        }
        _uiOneSelectionProgramBar = null;
        if( _uiContextSet!= null )
        {
            _uiContextSet.removeAllElements();
        }
        _uiContextSet = null;
        if( _uiTableSelected!= null )
        {
            _uiTableSelected.removeAllElements();
        }
        _uiTableSelected = null;
        if( _uiClipboard!= null )
        {
            _uiClipboard.removeAllElements();
        }
        _uiClipboard = null;
        if( _uiActiveWizards!= null )
        {
            _uiActiveWizards.removeAllElements();
        }
        _uiActiveWizards = null;
        if( _uiSetContainsObjects!= null )
        {
            _uiSetContainsObjects.removeAllElements();
        }
        _uiSetContainsObjects = null;
        
        //remove current dialog from the preference listener
        getContext().getPreferenceSupport().removePreferenceListener(this);
        
        // garbage collect
        System.gc();                      
        
        // The superclass cleanup runs last, after this window has released its components and
        // stopped listening to preferences.
        super.cleanup();
    }
}

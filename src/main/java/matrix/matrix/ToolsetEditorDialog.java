package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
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
import matrix.db.BusinessType;
import matrix.db.BusinessTypeItr;
import matrix.db.BusinessTypeList;
import matrix.db.Context;
import matrix.db.Program;
import matrix.db.ProgramItr;
import matrix.db.ProgramList;
import matrix.db.Role;
import matrix.db.ToolSet;
import matrix.resource.MethodGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.WizardGIFResource;
import matrix.util.ImageCache;
import matrix.util.ImageProvider;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IconListCellRenderer;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerClient;
import matrix.vui.IndentedViewerControl;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.IndentedViewerLink;
import matrix.vui.Lister;
import matrix.vui.ListerClient;
import matrix.vui.ListerIcon;
import matrix.vui.ListerIconItr;
import matrix.vui.ListerIconList;
import matrix.vui.ListerIconListModel;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Dialog for viewing, editing or creating a toolset, chosen by the mode passed to the constructor.
 * The left side holds the name and the working list of programs. Outside view mode, the right side
 * offers a Programs tab and a Methods tree to add from. OK writes the working list to the toolset
 * and reports the change to the VisualsManager when one is given.
 */
public class ToolsetEditorDialog extends CommonDialog
        implements IndentedViewerClient, ListerClient, ChangeListener
{
    // Identifier
    final static String _identifier = "matrix.matrix.ToolsetEditorDialog";

    // Mode constants
    public static final int viewToolset    = 1;
    /**
     * In view mode the toolset is shown read-only with a Close button. Edit and new mode add a
     * Create or Edit button and allow Add and Remove.
     */
    public static final int editToolset    = 2;
    public static final int newToolset     = 3;

    // Tab Identifiers
    private static final int              PROGRAMS                  = 0;
    /**
     * These are the indexes of the tabs in _toolPane. They match the order in which load() adds
     * the tabs, with Programs first.
     */
    private static final int              METHODS                   = 1;

    // Private attributes
    private JTabbedPane                   _toolPane;
    private Lister                        _workingList;
    private Lister                        _programList;
    private IndentedViewer                _methodViewer;
    private JButton                       _addButton;
    private JButton                       _removeButton;
    private JTextField                    _nameField;
    private String                        _nameText;
    private VisualsManager                _visualsManager;
    private int                           _mode;
    private ToolSet                       _toolset;
    /**
     * _addSelections follows the source in the shown tab and _removeSelections follows the working
     * list. updateUI passes whether each count is above zero along with its component vector.
     */
    private int                           _addSelections;
    private int                           _removeSelections;
    /**
     * These vectors hold the components switched by the remove and add counts; each holds only its
     * button.
     */
    private Vector                        _uiRemoveSelections       = new Vector();
    private Vector                        _uiAddSelections          = new Vector();

    /**
     * Constructor
     */
    public ToolsetEditorDialog(Context context,
                               DialogClient client,
                               VisualsManager manager,
                               int mode,
                               ToolSet toolset)
            throws MatrixException, IllegalArgumentException
    {
        super(context, client);
        setName(_identifier);

        // store the vizzs manager
        _visualsManager = manager;

        // store the dialog mode
        _mode = mode;

        // validate that when viewing or editing, the toolset is not null
        if (toolset == null && _mode != newToolset)
        {
            // The title switch below reads the toolset's name in view and edit mode, so those
            // modes need a toolset. Only new mode may pass null, and the toolset is then built in
            // enter().
            throw new IllegalArgumentException(getClass().toString() + " null Toolset object in constructor");
        }

        // store the toolset
        _toolset = toolset;

        // set the dialog title
        switch (mode)
        {
            case viewToolset:
                setTitle(StringResource.format(MatrixDialogStringResource.getString("ViewToolsetEditorDialog",
                                                                                    getContext().getLocale()),
                                               "name",
                                               _toolset.getName()));
                break;

            case editToolset:
                setTitle(StringResource.format(MatrixDialogStringResource.getString("EditToolsetEditorDialog",
                                                                                    getContext().getLocale()),
                                               "name",
                                               _toolset.getName()));
                break;

            case newToolset:
                setTitle(MatrixDialogStringResource.getString("NewToolsetEditorDialog", getContext().getLocale()));
                break;
        }

        getContentPane().setLayout(new BorderLayout());

        // get a constraints object and set the default insets
        GridBagLayout      gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);

        // create a message panel
        JLabel     label;
        JPanel     panel = null;

        // build the south panel
        panel = new JPanel();
        panel.setLayout(gb);
        getContentPane().add("South", panel);

        // add glue between left and right groups of buttons
        label = new JLabel();

        // The empty label takes all the spare width, which pushes the OK and Cancel buttons to the
        // right edge of the south panel.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;

        gb.setConstraints(label, gbc);

        // Reset so the buttons that follow keep their preferred size. GridBagLayout.setConstraints
        // has already copied the label's values.
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;

        panel.add(label);

        // create an OK button to perform create or edit
        if (_mode == newToolset || _mode == editToolset)
        {
            if (_mode == newToolset)
            {
                _okButton = new JButton(MatrixDialogStringResource.getString("CreateButton", getContext().getLocale()));
            }
            else
            {
                _okButton = new JButton(MatrixDialogStringResource.getString("EditButton", getContext().getLocale()));
            }

            _okButton.addActionListener(this);
            _okButton.addKeyListener(this);

            gb.setConstraints(_okButton, gbc);
            panel.add(_okButton);
        }

        // create a Cancel button or a Close button
        if (_mode == newToolset || _mode == editToolset)
        {
            _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton",
                                                                             getContext().getLocale()));
        }
        else
        {
            _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
        }

        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);

        gb.setConstraints(_cancelButton, gbc);
        panel.add(_cancelButton);

        // pack and set the size
        pack();
        // setSize overrides the packed size. load() adds the center panel only after this, so pack
        // here measures just the south buttons.
        setSize(500, 400);
        doLayout();

        // in a try block, load the view and make dialog visible
        try
        {
            // load the dialog
            load();
        }
        catch (MatrixException me)
        {
            // The dialog is dismissed before the error leaves the constructor, so setVisible is
            // never reached. Runtime exceptions are printed and rethrown as MatrixException, so
            // callers see load failures in a single form.
            dismiss();
            throw me;
        }
        catch (RuntimeException e)
        {
            dismiss();
            e.printStackTrace();
            throw new MatrixException(e.toString());
        }

        // reveal the dialog in a 'ready for action' state
        setVisible(true);

    }

    /**
     * One place to return an identifier for this client
     */
    public static String getIdentifier()
    {
        return _identifier;
    }

    /**
     * Perform any validation needed before checking in
     * notify the user as appropriate
     * Perform interaction with the database objects
     */
    public void enter()
    {
        // connect to matrix
        try
        {
            // connect to matrix
            getContext().connect();

            // store the toolset's current name
            String oldName = null;

            // check for a state change
            boolean changed = false;

            // get the name from the user
            _nameText = _nameField.getText();

            // validate the provided string
            if (_nameText.length() <= 0)
            {
                // Reads the name and program list from the dialog and writes them to the database
                // when OK is pressed. Only a zero-length name is rejected, so a name made of
                // blanks passes. The early return still runs the finally block, so the context is
                // disconnected and super.enter() is not reached.
                String _errorString = MatrixErrorStringResource.getString("ToolSetNameInvalid", getContext().getLocale());

                // display the warning
                JOptionPane.showMessageDialog(this, _errorString, getTitle(), JOptionPane.WARNING_MESSAGE);

                // set focus to the field
                _nameField.requestFocus();

                // disconnect from matrix and return
                return;
            }

            // get the objects in the working list
            ListerIconList list = _workingList.getItems();

            // declare the iterator upfront
            ListerIconItr itr = new ListerIconItr(list);

            // create a program list
            ProgramList programs = new ProgramList();

            // get the objects from the queue
            while (itr.next())
            {
                // if this item is really a ProgramListerIcon
                if (itr.obj() instanceof ProgramListerIcon)
                {
                    // retrieve the program
                    Program program = ((ProgramListerIcon) itr.obj()).getProgram();

                    // add to the program list
                    programs.addElement(program);
                }
            }

            // if in create mode, create a toolset object
            if (_mode == newToolset)
            {
                // create a toolset object
                _toolset = new ToolSet(new Role(), _nameText);
            }
            else // store the toolset's original name
            {
                // The program list above takes only ProgramListerIcon entries, in the working
                // list's current order. oldName stays null in new mode. In the other modes it
                // keeps the stored name from before any change. After open() it is compared with
                // the field text; only when they differ is the toolset renamed in the database and
                // its local name updated, which marks the event as a rename. setPrograms is
                // applied in both modes before create() or update().
                oldName = _toolset.getName();
            }

            // set the toolset's programs
            _toolset.setPrograms(programs);

            // if in create mode, digest the toolset
            if (_mode == newToolset)
            {
                // create the toolset in the database
                _toolset.create(getContext());
            }
            else
            // if we are updating
            {
                // open the toolset for write
                _toolset.open(getContext());

                // if the name has changed, reflect the change in the name property
                if (!_nameText.equals(oldName))
                {
                    // reflect the change in the name property
                    _toolset.rename(getContext(), _nameText);

                    // update the toolset name
                    _toolset.setName(_nameText);

                    // set this to true
                    changed = true;
                }

                // push the change to the database
                _toolset.update(getContext());

                // close the toolset
                _toolset.close(getContext());
            }

            // if we have a visuals manager
            if (_visualsManager != null)
            {
                // declare the vizzs manager event
                VisualsManagerEvent event = null;

                // declare the type of operation
                int type;

                // if in new mode
                if (_mode == newToolset)
                {
                    // the event type is a visual added
                    type = 1;
                }
                else
                // determine if the vizzs was renamed
                {
                    // Event type 1 is sent for a new toolset. Otherwise the type is 3 when the
                    // name changed and 0 when it did not. The old name travels with the event and
                    // is null for a new toolset.
                    type = changed ? 3 : 0;
                }

                // create the event
                event = new VisualsManagerEvent(this, _toolset, oldName, type);

                // send the event
                _visualsManager.visualEdited(event);
            }

            // if we got this far clean up
            super.enter();
        }

        catch (MatrixException me)
        {
            // On a database error super.enter() is skipped and the error is shown. Because _mode
            // is unchanged, pressing OK again in new mode builds a fresh toolset from the field.
            error(me);

        }
        finally
        {
            // Disconnect runs on every exit, including the early return for an empty name. A
            // failure to disconnect is ignored.
            try
            {
                // disconnect from matrix
                getContext().disconnect();
            }
            catch (MatrixException me)
            {
            }
        }
    }

    /**
     * Load the dialog
     */
    public void load() throws MatrixException
    {
        // set the cursor to the hourglass
        Cursor cursor = getCursor();

        // Reads the toolset name and fills the program lister with every program that is not a
        // method. Outside view mode it also builds the Add and Remove buttons and the Programs and
        // Methods tabs. In view mode only the name field and the working list exist, so _toolPane,
        // _programList, _methodViewer and both buttons stay null. The previous cursor is restored
        // in finally, even when loading fails.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // in try block
        try
        {
            // connect to matrix
            getContext().connect();

            // if making a new toolset
            if (_mode == newToolset)
            {
                // instantiate the name text as empty string
                _nameText = new String();
            }
            // if not making a new toolset
            else
            {
                // open the toolset for read
                _toolset.open(getContext(), true);

                // get the toolset name
                _nameText = _toolset.getName();

                // close the toolset
                _toolset.close(getContext());
            }

            // load the program lister
            // load the default method image
            Image defaultMethodImage = (Image) ImageCache.getImage(new MethodGIFResource());

            // load the default wizard image
            Image defaultWizardImage = (Image) ImageCache.getImage(new WizardGIFResource());

            // load the local programs
            ListerIconListModel programListModel = new ListerIconListModel();

            // get all programs
            ProgramList programs = Program.getPrograms(getContext());

            // run iteration to get icons pre-loaded
            Program.loadIcons(getContext(), programs, defaultMethodImage, defaultWizardImage);

            // declare a program iterator
            ProgramItr itr = new ProgramItr(programs);

            // iterate over the programs
            while (itr.next())
            {
                // get the program object
                Program program = (Program) itr.obj();

                // methods are not listed here
                if (program.isMethod())
                {
                    // do not add this program type to the list
                    continue;
                }

                // declare the icon
                ImageIcon icon;

                // normalize the path and attempt to get a cache hit
                icon = ImageCache.getImageIcon(program.getImageName());

                // if the image is NOT already cached
                if (icon == null)
                {
                    // open the program
                    program.open(getContext());

                    // get the image from matrix
                    icon = ImageCache.getImageIcon((ImageProvider) program);

                    // close the program
                    program.close(getContext());
                }

                // if the method does not have an icon
                if (icon == null)
                {
                    // if it is a wizard program, use the wizard icon
                    if (program.isWizardProgram())
                    {
                        // use the default wizard image
                        icon = new ImageIcon(defaultWizardImage);
                    }
                    else
                    // use the method image
                    {
                        // use the default icon for methods
                        icon = new ImageIcon(defaultMethodImage);
                    }
                }

                // add the program to the lister model
                programListModel.addElement(new ProgramListerIcon(icon, program.getName(), program));
            }

            // sort the program list
            programListModel.sort();

            // build the GridBag stuff
            // create the main panel
            JPanel contentPanel = new JPanel(new GridBagLayout());
            // The content grid has three columns. Column 0 holds the working list and spans both
            // rows, column 1 stacks the Add and Remove buttons, and column 2 holds the tabbed pane
            // and spans both rows. Columns 0 and 2 each get weight .5 and column 1 gets none, so
            // extra width is shared between the two lists.
            GridBagConstraints contentPosition = new GridBagConstraints();
            getContentPane().add("Center", contentPanel);

            // create a panel for containing the label, a text field and the drop
            // target list
            GridBagLayout      gbLeft = new GridBagLayout();
            GridBagConstraints gbcLeft = new GridBagConstraints();

            // set content insets
            gbcLeft.insets = new Insets(2, 2, 2, 2);

            // set the default
            gbcLeft.anchor = GridBagConstraints.NORTHWEST;

            // create a panel
            JPanel panelLeft = new JPanel();

            panelLeft.setLayout(gbLeft);

            // add a label for the name
            JLabel labelLeft = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));

            // set the constraints for this component
            gbLeft.setConstraints(labelLeft, gbcLeft);

            // add this component
            panelLeft.add(labelLeft);

            // create a text field to contain the new toolset name
            _nameField = new JTextField(_nameText);
            _nameField.addKeyListener(this);

            // if we are in view only mode, disable editing
            _nameField.setEditable(_mode != viewToolset);

            // allow the name to grow
            gbcLeft.fill = GridBagConstraints.HORIZONTAL;
            gbcLeft.weightx = 1.0;
            gbcLeft.gridwidth = GridBagConstraints.REMAINDER;

            // set the constraints for this component
            gbLeft.setConstraints(_nameField, gbcLeft);

            // reset the fill
            gbcLeft.fill = GridBagConstraints.NONE;

            // add this component
            panelLeft.add(_nameField);

            // initialize the working list
            ListerIconListModel _listModel = new ListerIconListModel();
            // This dialog is the lister's client, so selection changes in the working list arrive
            // in selectionChanged(Lister, int) and set _removeSelections.
            _workingList = new Lister(this, _listModel);

            // set the cell renderer
            _workingList.getList().setCellRenderer(new IconListCellRenderer());

            // if not being made from scratch, load the list
            if (_mode != newToolset)
            {
                // get the programs list from the toolset
                programs =_toolset.getPrograms();

                // run iteration to get icons pre-loaded
                Program.loadIcons(getContext(), programs, defaultMethodImage, defaultWizardImage);

                // declare a program iterator
                itr = new ProgramItr(programs);

                // iterate over the programs
                while (itr.next())
                {
                    // get the program object
                    Program program = (Program) itr.obj();

                    // declare the icon
                    ImageIcon icon;

                    // normalize the path and attempt to get a cache hit
                    icon = ImageCache.getImageIcon(program.getImageName());

                    // if the image is NOT already cached
                    if (icon == null)
                    {
                        // open the program
                        program.open(getContext());

                        // get the image from matrix
                        icon = ImageCache.getImageIcon((ImageProvider) program);

                        // close the program
                        program.close(getContext());
                    }

                    // if the method does not have an icon
                    if (icon == null)
                    {
                        // if it is a wizard program, use the wizard icon
                        if (program.isWizardProgram())
                        {
                            // use the default wizard image
                            icon = new ImageIcon(defaultWizardImage);
                        }
                        else
                        // use the method image
                        {
                            // use the default icon for methods
                            icon = new ImageIcon(defaultMethodImage);
                        }
                    }

                    // Unlike the program lister, this list is not filtered with isMethod, because
                    // the Methods tab can add methods to a toolset. It is also not sorted here;
                    // the first sort happens after an Add. Icons come from the cache by image
                    // name, then from the opened program, then from the wizard or method default.
                    // Those defaults are not put into the cache.
                    _listModel.addElement(new ProgramListerIcon(icon, program.getName(), program));
                }
            }

            // allow the list to be streched in any direction
            gbcLeft.weightx = 1.0;
            gbcLeft.weighty = 1.0;
            // REMAINDER puts the working list on its own row below the name label and field. It
            // takes all the spare space in the left panel.
            gbcLeft.gridwidth = GridBagConstraints.REMAINDER;
            gbcLeft.fill = GridBagConstraints.BOTH;

            // add the lister
            gbLeft.setConstraints(_workingList, gbcLeft);

            // reset
            gbcLeft.weightx = 0.0;
            gbcLeft.weighty = 0.0;
            gbcLeft.gridwidth = GridBagConstraints.RELATIVE;
            gbcLeft.fill = GridBagConstraints.NONE;

            // add this component
            panelLeft.add(_workingList);

            // set the constraints for this panel
            contentPosition.gridx = 0;
            contentPosition.gridy = 0;
            contentPosition.gridwidth = 1;
            contentPosition.gridheight = 2;
            contentPosition.fill = GridBagConstraints.BOTH;
            contentPosition.anchor = GridBagConstraints.CENTER;
            contentPosition.weightx = .5;
            contentPosition.weighty = 1.0;

            // add this panel
            contentPanel.add(panelLeft, contentPosition);

            // if not in view only mode
            if (_mode != viewToolset)
            {
                // create two associate buttons vertical box
                Box associateButtons = new Box(BoxLayout.Y_AXIS);

                // create an add button
                _addButton = new JButton(MatrixDialogStringResource.getString("AddLeftButton", getContext().getLocale()));
                // actionPerformed routes by this component name. Changing it sends clicks to the
                // superclass instead of add().
                _addButton.setName("Add");
                _addButton.addActionListener(this);
                _addButton.addKeyListener(this);

                // add this component to the add selection vector
                _uiAddSelections.addElement(_addButton);

                // set the constraints for this component
                contentPosition.gridx = 1;
                contentPosition.gridy = 0;
                contentPosition.gridwidth = 1;
                contentPosition.gridheight = 1;
                contentPosition.fill = GridBagConstraints.HORIZONTAL;
                // Add is anchored to the bottom of the top row and Remove, anchored NORTH below,
                // to the top of the bottom row. With weighty .5 each, the two buttons meet at the
                // vertical middle.
                contentPosition.anchor = GridBagConstraints.SOUTH;
                contentPosition.weightx = 0.0;
                contentPosition.weighty = 0.5;
                contentPosition.insets = new Insets(0, 4, 2, 4);

                // add this component
                contentPanel.add(_addButton, contentPosition);

                // create a remove button
                _removeButton = new JButton(MatrixDialogStringResource.getString("RemoveRightButton", getContext().getLocale()));
                // This name routes clicks to remove() in the same way.
                _removeButton.setName("Remove");
                _removeButton.addActionListener(this);
                _removeButton.addKeyListener(this);

                // add this component to the remove selection vector
                _uiRemoveSelections.addElement(_removeButton);

                // set the constraints for this component
                contentPosition.gridx = 1;
                contentPosition.gridy = 1;
                contentPosition.gridwidth = 1;
                contentPosition.gridheight = 1;
                contentPosition.fill = GridBagConstraints.HORIZONTAL;
                contentPosition.anchor = GridBagConstraints.NORTH;
                contentPosition.weightx = 0.0;
                contentPosition.weighty = 0.5;
                contentPosition.insets = new Insets(2, 4, 0, 4);
                // add this component
                contentPanel.add(_removeButton, contentPosition);

                // create a panel to hold the spawn list
                JPanel panelRight = new JPanel(new BorderLayout());

                // add the tabbed pane to the panel
                _toolPane = new JTabbedPane();
                // JTabbedPane fires a change event when the first tab is added and selected. That
                // means _programList must already exist when the Programs tab is added below.
                // Adding the second tab does not change the selection, so _methodViewer may still
                // be unbuilt at that point.
                _toolPane.addChangeListener(this);

                // create a lister for the local programs
                _programList = new Lister(this, programListModel);

                // set the cell renderer for the program list
                _programList.getList().setCellRenderer(new IconListCellRenderer());

                // create an item space for the local programs
                JPanel programPanel = new JPanel(new BorderLayout());

                // set a border for the panel
                programPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

                // add this component
                programPanel.add("Center", _programList);

                // add the panel to the tabbed pane
                _toolPane.addTab(MatrixDialogStringResource.getString("ToolsetProgramsTab", getContext().getLocale()),
                                 programPanel);

                // create a panel for the indented viewer
                _methodViewer = new IndentedViewer(this);
                _methodViewer.highlightStyle(3);
                _methodViewer.horzTextAlignment(3);

                // initially load the tree with the highest level Business Types in the tree
                // derive the type and method image icons
                Image defaultTypeImage = (Image) ImageCache.getImage(new TypeGIFResource());

                // create the root node of the tree
                IndentedViewerIcon iconNode = new IndentedViewerIcon(_methodViewer,
                                                                     MatrixDialogStringResource.getString("ToolsetMethodsTab",
                                                                                                          getContext().getLocale()),
                                                                     0,
                                                                     1);

                // The root row only carries a title. It sits at indent 0 and is unselectable, so
                // it cannot be picked for adding.
                iconNode.title(MatrixDialogStringResource.getString("ToolsetMethodsTab", getContext().getLocale()));
                iconNode.image(defaultMethodImage);
                iconNode.selectable(false);

                // add the node to the viewer
                _methodViewer.add(iconNode);

                // get the top level business types
                BusinessTypeList list = BusinessType.getTopLevelBusinessTypes(getContext());

                // load the type icons
                BusinessType.loadIcons(getContext(), list, defaultTypeImage);

                // sort the list
                list.sort();

                // declare the iterator upfront
                BusinessTypeItr typeItr = new BusinessTypeItr(list);

                // iterate over the business types and add them to the tree
                while (typeItr.next())
                {
                    // declare the business type icon
                    IndentedViewerIcon typeIcon;

                    // get the object
                    BusinessType type = (BusinessType) typeItr.obj();

                    // determine if the type has children or methods
                    if (type.hasChildren() || type.hasMethods())
                    {
                        // The last argument is the starting state. 1 marks a type that can be
                        // expanded and 0 one with nothing below it; expandType later moves it to 2
                        // or 0. Top-level types sit at indent 1, one level below the root at 0.
                        typeIcon = new IndentedViewerIcon(_methodViewer,
                                                          type,
                                                          1,
                                                          1);

                    }
                    else
                    {
                        typeIcon = new IndentedViewerIcon(_methodViewer,
                                                          type,
                                                          1,
                                                          0);
                    }

                    // create the type description format
                    String format = StringResource.format(MatrixDialogStringResource.getString("TypeName",
                                                                                               getContext().getLocale()),
                                                           "name",
                                                           type.getName());

                    // set the format in the icon
                    typeIcon.title(format);

                    // retrieve the icon image
                    Image image = getTypeImage(type, defaultTypeImage);

                    // set the type image
                    if (image != null)
                    {
                        // getTypeImage returns null only if the default passed in is null. When a
                        // type has no image of its own, it stores the default under the type's
                        // image name, so later lookups hit the cache instead of opening the type
                        // again.
                        typeIcon.image(image);
                    }

                    // set the type icon unselectable
                    typeIcon.selectable(false);

                    // create the type control
                    IndentedViewerControl control = new IndentedViewerControl(_methodViewer, typeIcon);

                    // store the link
                    IndentedViewerLink link = new IndentedViewerLink(_methodViewer, typeIcon, true);

                    // set the link to unselectable
                    link.selectable(false);

                    // add the type icon to the viewer
                    _methodViewer.add(typeIcon);

                    // add the link to the viewer
                    _methodViewer.add(link);

                    // add the control to the viewer
                    _methodViewer.add(control);
                }

                // arrange the viewer
                _methodViewer.arrange();

                // update and repaint
                _methodViewer.resetScrollbars();

                // add this component to the tabbed pane
                _toolPane.addTab(MatrixDialogStringResource.getString("ToolsetMethodsTab", getContext().getLocale()),
                                 _methodViewer);

                // add the tabbed pane to the panel
                panelRight.add("Center", _toolPane);

                // reset the constraints for this panel and add the panel
                contentPosition.gridx = 2;
                contentPosition.gridy = 0;
                contentPosition.gridwidth = 1;
                contentPosition.gridheight = 2;
                contentPosition.fill = GridBagConstraints.BOTH;
                contentPosition.anchor = GridBagConstraints.CENTER;
                contentPosition.weightx = .5;
                contentPosition.weighty = 1.0;

                // add this component
                contentPanel.add(panelRight, contentPosition);
            }
        }

        // catch here by MatrixException
        catch (MatrixException e)
        {
            // The exception is rethrown after it is shown, so the constructor dismisses the dialog
            // and never makes it visible.
            error(e);

            // throw to prevent vizzs from being added
            throw e;
        }

        // and finally
        finally
        {
            // restore cursor
            setCursor(cursor);

            // disconnect from matrix
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException me)
            {
            }
        }

        // set focus to the name field
        _nameField.requestFocus();
    }

    /**
     * Adds the selected objects to the list
     */
    void add()
    {
        // if we have selections in the program lister
        int tabIndex = _toolPane.getSelectedIndex();
        // Within this class add() is reached only from the Add button, which exists only outside
        // view mode, so _toolPane and _programList are set here. Entries are matched by program
        // name: a selected program whose name is already in the working list is skipped. The list
        // is sorted after each add.
        ListerIconListModel model = (ListerIconListModel) _workingList.getModel();

        // if in the programs tab
        if (tabIndex == PROGRAMS)
        {
            // verify that we have anything selected
            if (!_programList.getList().isSelectionEmpty())
            {
                // grab the elements selected in the program list
                Object[] selections = _programList.getList().getSelectedValues();

                // get the objects from the selection
                for (int i = 0; i < selections.length; i++)
                {
                    // check if the item is a duplicate
                    ProgramListerIcon icon = (ProgramListerIcon) selections[i];
                    // load() fills the program lister only with ProgramListerIcon entries, so this
                    // cast holds.
                    Program program = icon.getProgram();

                    // if the program is not in the list, add it
                    if (model.find(program.getName()) == null)
                    {
                        // get the item
                        Icon image = icon.getIcon();

                        // add the object to the main list
                        model.addElement(new ProgramListerIcon(image, program.getName(), program));
                    }
                }

                // sort the list
                model.sort();
            }
        }
        else
        // if in the methods tab
        if (tabIndex == METHODS)
        {
            // The root, the type icons and the links are marked unselectable, so selected gizmos
            // are expected to be method icons whose identifier is a Program; the cast relies on
            // that. A null list means nothing is selected.
            ViewerGizmoList list = _methodViewer.getSelections();

            // if we have a list
            if (list != null)
            {
                // create an iterator for traversing
                ViewerGizmoItr itr = new ViewerGizmoItr(list);

                // iterate over the list
                while (itr.next())
                {
                    // retrieve the program from the gizmo
                    Program program = (Program) itr.obj().getIdentifier();

                    // get the icon
                    ImageIcon icon = ImageCache.getImageIcon(program.getImageName());

                    // if the program is not in the list, add it
                    if (model.find(program.getName()) == null)
                    {
                        // add the object to the main list
                        model.addElement(new ProgramListerIcon(icon, program.getName(), program));
                    }
                }

                // sort the list
                model.sort();
            }
        }
    }

    /**
     * Removes the selected object from the list
     */
    void remove()
    {
        // check to see if there is a selection
        if (_workingList != null && _workingList.getSelectionCount() > 0)
        {
            // get the model
            ListerIconListModel model = (ListerIconListModel) _workingList.getModel();

            // grab all selections
            ListerIconList list = _workingList.getSelections();

            // create an iterator for the selections
            ListerIconItr itr = new ListerIconItr(list);

            // iterate over the list
            while (itr.next())
            {
                // if the object is really a lister icon
                if (itr.obj() instanceof ListerIcon)
                {
                    // Only ListerIcon entries are removed; anything else in the selection stays.
                    // Afterwards the remove count is read back from the lister rather than set to
                    // zero.
                    model.removeElement(itr.obj());
                }
            }

            // reset the selection counter
            _removeSelections = _workingList.getSelectionCount();

            // update the UI
            updateUI();
        }
    }

    /**
     * Performed to predetermine the image properties
     * @param type the addressed business type
     * @param defaultImage the image to return on failure
     * @return the type image
     * @throws MatrixException
     */
    private Image getTypeImage(BusinessType type, Image defaultImage) throws MatrixException
    {
        // retrieve a cached image
        Image image = ImageCache.getImage(type.getImageName());

        // if the image is NOT already cached
        if (image == null)
        {
            // open the type
            type.open(getContext());

            // get the image from matrix
            image = (Image) ImageCache.getImage(type);

            // close the type
            type.close(getContext());
        }

        // if there is still no image
        if (image == null)
        {
            // put the default image in the map
            ImageCache.putImage(type.getImageName(), defaultImage);

            // set the image to the default image
            image = defaultImage;
        }

        // return the image
        return image;
    }

    /**
     * Performed to predetermine the image properties
     * @param method the addressed business method
     * @param defaultImage the image to return on failure
     * @return the method image
     * @throws MatrixException
     */
    private Image getMethodImage(Program method, Image defaultImage) throws MatrixException
    {

        // retrieve a cached image
        Image image = ImageCache.getImage(method.getImageName());

        // if the image is NOT already cached
        if (image == null)
        {
            // open the method
            method.open(getContext());

            // get the image from matrix
            image = (Image) ImageCache.getImage(method);

            // close the method
            method.close(getContext());
        }

        // if there is still no image
        if (image == null)
        {
            // put the default image in the map
            ImageCache.putImage(method.getImageName(), defaultImage);

            // set the image to the default image
            image = defaultImage;
        }

        // return the image
        return image;
    }

    /**
     * Inserts the methods and child types of a type below its icon;
     * returns the index of the last inserted gizmo
     */
    private int expandType(IndentedViewer viewer, IndentedViewerIcon typeIcon, boolean walkTree)
    {
        // create an iterator to our place in the array
        int index = _methodViewer.find(typeIcon);

        // index + 1 for the first level level of indentation
        int indentLevel = typeIcon.getIndentLevel() + 1;

        // attempt to retrieve the methods and child types
        try
        {
            // declare the array
            ProgramList methods = null;
            // Inserts the rows for one type directly below its icon. The insertion point starts at
            // the parent's slot in the viewer and moves forward with each gizmo added. The indent
            // level is one deeper than the parent's. The type is opened only while its children
            // and methods are read, and it is closed before any row is built. Methods go in before
            // child types.
            BusinessTypeList children = null;
            boolean hasChildren = false;
            boolean hasMethods = false;

            // get the type behind the icon
            BusinessType type = (BusinessType) typeIcon.getIdentifier();

            // open the type
            type.open(getContext());

            // get the children
            children = type.getChildren(getContext());

            // update the has children switch
            hasChildren = !children.isEmpty();

            // if the type has methods
            if (type.hasMethods())
            {
                // get the methods
                methods = type.getMethods(getContext(), false);

                // set the found variable to true
                hasMethods = !methods.isEmpty();
            }

            // close the type
            type.close(getContext());

            // derive the type and method image icons
            Image defaultTypeImage = (Image) ImageCache.getImage(new TypeGIFResource());
            // The parent's state follows what was actually found, not the flag it was built with.
            // It becomes 0 when the type turned out to have neither children nor methods, and 2
            // when rows now show below it. A type built as expandable (1) can therefore drop to 0
            // here.
            Image defaultMethodImage = (Image) ImageCache.getImage(new MethodGIFResource());

            // if there are no children or methods
            if (!hasChildren && !hasMethods)
            {
                // this is a childless parent
                typeIcon.state(0);
            }
            else
            {
                // this parent now shows its contents
                typeIcon.state(2);
            }

            // if there are methods children
            if (hasMethods)
            {
                // sort the list
                methods.sort();

                // declare the iterator
                ProgramItr itr = new ProgramItr(methods);

                // get the icon
                // when in the list, display the method image
                while (itr.next())
                {
                    // get the object
                    Program method = (Program) itr.obj();

                    // create a new type icon of the method
                    IndentedViewerIcon methodIcon = new IndentedViewerIcon(_methodViewer,
                                                                           method,
                                                                           indentLevel,
                                                                           0);

                    // create the method description format
                    String format = StringResource.format(MatrixDialogStringResource.getString("MethodName",
                                                                                               getContext().getLocale()),
                                                           "method",
                                                           method.getName());

                    // set the format in the icon
                    methodIcon.title(format);

                    // retrieve the icon image
                    Image image = getMethodImage(method, defaultMethodImage);

                    // set the type image
                    if (image != null)
                    {
                        // getMethodImage follows the same rule as getTypeImage. A method with no
                        // image gets the default stored under its image name.
                        methodIcon.image(image);
                    }

                    // create the control
                    IndentedViewerControl control = new IndentedViewerControl(_methodViewer, methodIcon);

                    // store the link
                    IndentedViewerLink link = new IndentedViewerLink(_methodViewer, methodIcon, true);

                    // set the link to unselectable
                    link.selectable(false);

                    // create add the type icon to the viewer
                    _methodViewer.add(methodIcon, ++index);

                    // add the link to the viewer
                    _methodViewer.add(link, ++index);

                    // add the control to the viewer
                    _methodViewer.add(control, ++index);
                }
            }

            // if there are children types
            if (hasChildren)
            {
                // load the type icons
                BusinessType.loadIcons(getContext(), children, defaultTypeImage);

                // sort the list
                children.sort();

                // declare the iterator upfront
                BusinessTypeItr itr = new BusinessTypeItr(children);

                // get the icons
                // when in the list, display the type image
                while (itr.next())
                {

                    // declare the business type icon
                    IndentedViewerIcon childIcon;

                    // get the object
                    BusinessType child = (BusinessType) itr.obj();

                    // determine if the child has children or methods
                    if (child.hasChildren() || child.hasMethods())
                    {
                        // this is a contracted parent
                        childIcon = new IndentedViewerIcon(_methodViewer,
                                                           child,
                                                           indentLevel,
                                                           1);
                    }
                    else
                    {
                        // this child is childless
                        childIcon = new IndentedViewerIcon(_methodViewer,
                                                           child,
                                                           indentLevel,
                                                           0);

                    }

                    // create the type description format
                    String format = StringResource.format(MatrixDialogStringResource.getString("TypeName",
                                                                                               getContext().getLocale()),
                                                           "name",
                                                           child.getName());

                    // set the format in the icon
                    childIcon.title(format);

                    // retrieve the icon image
                    Image image = getTypeImage(child, defaultTypeImage);

                    // set the type image
                    if (image != null)
                    {
                        // Like each method, each child becomes three consecutive rows in the order
                        // icon, link, control. The indexes are pre-incremented so the rows never
                        // overwrite the parent's slot.
                        childIcon.image(image);
                    }

                    // set the icon to non selectable
                    childIcon.selectable(false);

                    // create the control
                    IndentedViewerControl control = new IndentedViewerControl(_methodViewer, childIcon);

                    // store the link
                    IndentedViewerLink link = new IndentedViewerLink(_methodViewer, childIcon, true);

                    // set the link to unselectable
                    link.selectable(false);

                    // create add the type icon to the viewer
                    _methodViewer.add(childIcon, ++index);

                    // add the link to the viewer
                    _methodViewer.add(link, ++index);

                    // add the control to the viewer
                    _methodViewer.add(control, ++index);

                    // if we are doing the entire tree, recurse
                    if (walkTree)
                    {
                        // Recursion happens only for children that report children or methods. The
                        // returned index becomes the new insertion point, so the next sibling
                        // lands after the expanded subtree rather than inside it.
                        if (child.hasChildren() || child.hasMethods())
                        {
                            // recurse and
                            // retrieve the modified index
                            index = expandType(viewer, childIcon, walkTree);
                        }
                    }
                }
            }

            // if we are not a recurse call
            if (!walkTree)
            {
                // arrange the viewer
                _methodViewer.arrange();

                // repaint the viewer
                _methodViewer.repaint();
            }
        }
        catch (MatrixException e)
        {
            error(e);
        }
        // This returns the last slot filled, so a recursive caller can carry on after the whole
        // subtree. Example: a parent at 10 with two methods fills 11 to 16 and returns 16, so its
        // first child type lands at 17, 18 and 19. On a MatrixException it returns the index
        // reached so far, and the rows already inserted stay.
        return (index);
    }

    /**
     * Expands or contracts the parent icon
     */
    public void expand(IndentedViewer viewer, IndentedViewerIcon parent, boolean walkTree)
    {
        // set the cursor to the hourglass
        Cursor cursor = getCursor();

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // in try block
        try
        {

            // connect to matrix
            getContext().connect();

            // When walkTree is false, expandType arranges and repaints the viewer itself. When
            // walkTree is true it skips that at every level, so the viewer is arranged once here
            // after the whole subtree is in.
            expandType(viewer, parent, walkTree);

            // arrange the viewer if walking the tree
            if (walkTree)
            {
                // arrange the viewer
                _methodViewer.arrange();
            }

            // disconnect from matrix
            getContext().disconnect();
        }

        // catch here by MatrixException
        catch (MatrixException e)
        {
            error(e);
        }

        // and finally
        finally
        {
            // restore cursor
            setCursor(cursor);
        }
    }

    /**
     * Responds to selections
     */
    public void selectionChanged(Viewer viewer, int selections)
    {
        // In this dialog the only viewer client is _methodViewer, so its selection count drives
        // the Add button.
        _addSelections = selections;

        // update the UI
        updateUI();
    }

    /**
     * Responds to double clicks
     */
    public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
    {
    }

    /**
     * Responds to selections
     */
    public void selectionChanged(Lister list, int selections)
    {
        // if this is the spawn list
        if (list == _programList)
        {
            _addSelections = selections;
        }
        else if (list == _workingList)
        // if this is the handle list
        {
            // Selections in the program lister enable Add, and selections in the working list
            // enable Remove. The two listers are told apart by identity.
            _removeSelections = selections;
        }

        // update the UI
        updateUI();
    }

    /**
     * Responds to double clicks
     */
    public void doubleClick(Lister list, ListerIcon icon)
    {
    }

    /**
     * Switching tabs recomputes the add count from the tab now shown, because add() acts only on
     * the selected tab. A stale count from the other tab would leave Add enabled with nothing to
     * add.
     */
    public void stateChanged(ChangeEvent event)
    {
        // we need to initialize an Lister or Viewer
        // based on the associate tab
        int currentTab = ((JTabbedPane) event.getSource()).getSelectedIndex();

        // Any other index, such as -1 when no tab is selected, leaves the count unchanged.
        switch (currentTab)
        {
            case PROGRAMS:
                _addSelections = _programList.getSelectionCount();
                break;

            case METHODS:
                ViewerGizmoList list = _methodViewer.getSelections();
                // A null selection list counts as zero.
                _addSelections = list == null ? 0 : list.size();
                break;
        }

        // update the UI
        updateUI();
    }

    /**
     * Use to override Event Handling -
     * this may be ok for simple dialogs, though for more complex ones
     * it may be better to subclass anothre vizzs's source
     */
    public void actionPerformed(ActionEvent event)
    {
        // Only the Add and Remove buttons are given names in this class. Any other source, named
        // or not, falls through to the superclass.
        String eventSource = null;

        // if we have a source component
        if (event.getSource() instanceof Component)
        {
            // get the component name
            eventSource = ((Component) event.getSource()).getName();
        }

        // if the name is not null
        if (eventSource != null)
        {

            if (eventSource.equals("Add"))
            {
                // add
                add();
            }
            else if (eventSource.equals("Remove"))
            {
                // remove
                remove();
            }
            else
            {
                // execute the superclass functionality
                super.actionPerformed(event);
            }
        }
        else
        // we do not have a name
        {
            // execute the superclass functionality
            super.actionPerformed(event);
        }
    }

    /**
     * Updates the UI
     */
    public void updateUI()
    {
        // update the add UI
        updateUI(_uiAddSelections, (_addSelections > 0));

        // update the remove UI
        updateUI(_uiRemoveSelections, (_removeSelections > 0));
    }

    /**
     * If subclassing, this method will be invoked when
     * the annex dialogs send it data
     */
    public void dialogDataAvailable(Window window)
    {
        super.dialogDataAvailable(window);
    }
}

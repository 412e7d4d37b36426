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
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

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
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import matrix.common.CommonDialog;
import matrix.common.CommonErrorStringResource;
import matrix.common.Finder;
import matrix.db.Attribute;
import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.BusinessType;
import matrix.db.BusinessTypeItr;
import matrix.db.BusinessTypeList;
import matrix.db.Context;
import matrix.db.FindLikeInfo;
import matrix.db.Group;
import matrix.db.GroupItr;
import matrix.db.GroupList;
import matrix.db.Person;
import matrix.db.PersonItr;
import matrix.db.PersonList;
import matrix.db.Role;
import matrix.db.RoleItr;
import matrix.db.RoleList;
import matrix.db.Vault;
import matrix.db.VaultItr;
import matrix.db.VaultList;
import matrix.resource.EmptyGIFResource;
import matrix.resource.EraserGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerClient;
import matrix.vui.IndentedViewerControl;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.IndentedViewerLink;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The FindLikeDialog class creates a panel which lists all the types in the database
 * in the left hand pane and a list of attributes
 * for the selected type in the right hand pane.  Enter a data value in the right
 * side to find like business objects.  
 *
 * A DialogClient can then call getFinder() to retrieve 
 * the Finder object representing the find like operation.
 * It can also call getReplace() to determine if the operation
 * clears its results list of items or appends them.
 *
 * @see matrix.common.Finder
 * @see matrix.vui.DialogClient
 */
public class FindLikeDialog extends CommonDialog
    implements IndentedViewerClient
{
  static final String _identifier = "matrix.matrix.FindLikeDialog";

  // Attribute Names
  static final String matrixType = "Type";
  static final String matrixName = "Name";
  static final String matrixRevision = "Revision";
  static final String matrixOwner = "Owner";
  static final String matrixVault = "Vault";
  static final String matrixDescription = "Description";
  static final String matrixCurrent = "Current";
  static final String matrixModified = "Modified";
  static final String matrixOriginated = "Originated";
  static final String matrixGrantor = "Grantor";
  static final String matrixGrantee = "Grantee";
  static final String matrixPolicy = "Policy";

  // Query Logical Operators    
  static final String and = " && ";

  // Where Clause Relational Operators    
  static final String equal = " == ";
  static final String notEqual = " != ";
  static final String greaterThan  = " > ";
  static final String lessThan  = " < ";
  static final String greaterThanEqual  = " >= ";
  static final String lessThanEqual  = " <= ";
  static final String match  = " ~~ ";

  // other strings
  static final String quote = "\"";
  static final String wild = "*";
  static final String openParen = "(";
  static final String closeParen = ")";
  static final String attribute = "attribute";
  static final String openBracket = "[";
  static final String closeBracket = "]";

  //
  // Matrix Operator Strings
  //
  static boolean _opStringsLoaded = false;
  static String matrixIncludes;
  static String matrixIsExactly;
  static String matrixIsNot;
  static String matrixMatches;
  static String matrixBeginsWith;
  static String matrixEndsWith;
  static String matrixEquals;
  static String matrixDoesNotEqual;
  static String matrixIsBetween;
  static String matrixIsAtMost;
  static String matrixIsAtLeast;
  static String matrixIsMoreThan;
  static String matrixIsLessThan;
  static String matrixIsOn;
  static String matrixIsOnOrBefore;
  static String matrixIsOnOrAfter;

  //
  // Find button
  //
  private JButton _findButton;

  //
  // Apply button
  //
  private JButton _applyButton;

  //
  // Replace/Append options
  //
  private static JRadioButton _replaceBox;
  private static JRadioButton _appendBox;

  //
  // The type viewer pane.
  //
  private IndentedViewer _typeViewer;

  //
  // The attributes panel.
  //
  private JPanel _attributesPanel;

  //
  // The split pane (horizontal) in the dialog center.
  //
  private JSplitPane _splitPane;

  //
  // Finder
  //
  private Finder _finder;

  //
  // Current selected _type, for caching.
  //
  BusinessType _type;
  static String _typeName;

  //
  // list of logical query operators
  //
  private static StringList _stringOperators = null;
  private static StringList _numberOperators = null;
  private static StringList _dateOperators = null;
  private static StringList _booleanOperators = null;

  //
  // name lists
  //
  private static StringList _userList = null;
  private static StringList _grantList = null;
  private static StringList _vaultList = null;

  //
  // The cache to hold values in property pane
  //
  private static Hashtable _cache = new Hashtable();

  /**
   * A proportion of the split pane's width, used when no saved pixel location applies.
   */
  private final double defaultSplitterLocation = 0.5;
  
  public FindLikeDialog(Context context, DialogClient client)
      throws IllegalArgumentException
  {
    super(context, client);
    setName(_identifier);
    // The operator strings are static and use the locale of the first dialog's context. Later
    // dialogs reuse them whatever their own locale is.
    if(!_opStringsLoaded)
    {
        // the operator strings are only looked up once
        matrixIncludes = 
            new String(MatrixDialogStringResource.
                getString("Includes", getContext().getLocale()));
        matrixIsExactly = 
            new String(MatrixDialogStringResource.
                getString("IsExactly", getContext().getLocale()));
        matrixIsNot = 
            new String(MatrixDialogStringResource.
                getString("IsNot", getContext().getLocale()));
        matrixMatches = 
            new String(MatrixDialogStringResource.
                getString("Matches", getContext().getLocale()));
        matrixBeginsWith = 
            new String(MatrixDialogStringResource.
                getString("BeginsWith", getContext().getLocale()));
        matrixEndsWith = 
            new String(MatrixDialogStringResource.
                getString("EndsWith", getContext().getLocale()));
        matrixEquals = 
            new String(MatrixDialogStringResource.
                getString("Equals", getContext().getLocale()));
        matrixDoesNotEqual = 
            new String(MatrixDialogStringResource.
                getString("DoesNotEqual", getContext().getLocale()));
        matrixIsBetween = 
            new String(MatrixDialogStringResource.
                getString("IsBetween", getContext().getLocale()));
        matrixIsAtMost = 
            new String(MatrixDialogStringResource.
                getString("IsAtMost", getContext().getLocale()));
        matrixIsAtLeast = 
            new String(MatrixDialogStringResource.
                getString("IsAtLeast", getContext().getLocale()));
        matrixIsMoreThan = 
            new String(MatrixDialogStringResource.
                getString("IsMoreThan", getContext().getLocale()));
        matrixIsLessThan = 
            new String(MatrixDialogStringResource.
                getString("IsLessThan", getContext().getLocale()));
        matrixIsOn = 
            new String(MatrixDialogStringResource.
                getString("IsOn", getContext().getLocale()));
        matrixIsOnOrBefore = 
            new String(MatrixDialogStringResource.
                getString("IsOnOrBefore", getContext().getLocale()));
        matrixIsOnOrAfter = 
            new String(MatrixDialogStringResource.
                getString("IsOnOrAfter", getContext().getLocale()));

        _opStringsLoaded = true;
    }

    // load the _stringOperators list (if necessary) 
    if(_stringOperators == null)
    {
        _stringOperators = new StringList();
        _stringOperators.addElement(matrixIncludes);
        _stringOperators.addElement(matrixIsExactly);
        _stringOperators.addElement(matrixIsNot);
        _stringOperators.addElement(matrixMatches);
        _stringOperators.addElement(matrixBeginsWith);
        _stringOperators.addElement(matrixEndsWith);
        // These lists are sorted by their localized text, so the display order depends on the
        // locale. buildFinder() matches operators by text, not by position, so the order does not
        // affect the query.
        _stringOperators.sort();
    }
        
    // load the _numberOperator list (if necessary) 
    if(_numberOperators == null)
    {
        _numberOperators = new StringList();
        _numberOperators.addElement(matrixEquals);
        _numberOperators.addElement(matrixDoesNotEqual);
        _numberOperators.addElement(matrixIsBetween);
        _numberOperators.addElement(matrixIsAtMost);
        _numberOperators.addElement(matrixIsAtLeast);
        _numberOperators.addElement(matrixIsMoreThan);
        _numberOperators.addElement(matrixIsLessThan);
        _numberOperators.sort();
    }

    // load the _dateOperators list (if necessary) 
    if(_dateOperators == null)
    {
        _dateOperators = new StringList();
        _dateOperators.addElement(matrixIsOn);
        _dateOperators.addElement(matrixIsOnOrBefore);
        _dateOperators.addElement(matrixIsOnOrAfter);
        _dateOperators.sort();
    }

    
    // load the _booleanOperators list (if necessary) 
    if(_booleanOperators == null)
    {
        _booleanOperators = new StringList();
        // Boolean rows reuse the Is Exactly and Is Not strings. They therefore produce the same
        // quoted == and != clauses as string rows.
        _booleanOperators.addElement(matrixIsExactly);
        _booleanOperators.addElement(matrixIsNot);
        _booleanOperators.sort();
    }

       // Set the frame title.
    setTitle(MatrixDialogStringResource.
          getString("FindLikeDialog", getContext().getLocale()));
        //
        // Add the toolbar at the top of the dialog.
        //
    JToolBar toolbar = initToolbar();
        
    setJMenuBar(initMenu());
    getContentPane().setLayout(new java.awt.BorderLayout());
    getContentPane().add("North", toolbar);
    
    //
    // Add the type panel to next to the select panel.
    //
    _typeViewer = new IndentedViewer(this);
    _typeViewer.highlightStyle(3);
    _typeViewer.horzTextAlignment(3);
    _typeViewer.setSingleSelection(true);

    //
    // Set the base image into the image cache (if necessary).
    //
    Image defaultTypeImage =
      (Image)ImageCache.getImage(new TypeGIFResource());

    //
    // Create a menu icon for the business type (root node).
    //
    int state = 1;
    IndentedViewerIcon baseIcon =
    new IndentedViewerIcon(_typeViewer, 
      MatrixDialogStringResource.
          getString("ToolsetMethodsTab", getContext().getLocale()), 
                           0, state);
    baseIcon.title(MatrixDialogStringResource.
                getString("Type", getContext().getLocale()));
    baseIcon.image(defaultTypeImage);
    // The root's identifier is a title string, not a BusinessType. Making it unselectable keeps
    // selectionChanged() from casting it.
    baseIcon.selectable(false);
    _typeViewer.add(baseIcon);

    //
    // Query for all the top level business types.
    //
    BusinessTypeList list = null;
        
    try
    {
      // Every database read below sits between this connect and the disconnect in the finally
      // block. Disconnect errors there are ignored.
      getContext().connect();
      //
      // Load up the lists of users (only do this once).
      //
      if((_userList == null) && (_grantList == null))
      {
        _userList = new StringList();
        _grantList = new StringList();
        PersonList persons = Person.getPersons(getContext());
        for (PersonItr personItr = new PersonItr(persons);
             personItr.next(); )
        {
          Person per = personItr.obj();
          // Get the users.
          _userList.addElement(per.getName());
          // Get the grantors.
          _grantList.addElement(per.getName());
        }
        GroupList groups = Group.getGroups(getContext());
        for (GroupItr groupItr = new GroupItr(groups);
             groupItr.next(); )
        {
          Group group = groupItr.obj();
          // Get the users.
          _userList.addElement(group.getName());
          // Get the grantors.
          _grantList.addElement(group.getName());
        }
        RoleList roles = Role.getRoles(getContext());
        for (RoleItr roleItr = new RoleItr(roles);
             roleItr.next(); )
        {
          Role role = roleItr.obj();
          // Get the users.
          _userList.addElement(role.getName());
        }
        _userList.sort();
        _grantList.sort();
      }

      //
      // Load up the list of all vaults to search (only do this once).
      //
      if(_vaultList == null)
      {
        // Built once and shared by every dialog. It is not reloaded when later dialogs open.
        _vaultList = new StringList();
        VaultList vaults = Vault.getVaults(getContext(), true);
        for (VaultItr vaultItr = new VaultItr(vaults);
             vaultItr.next(); )
        {
          Vault vault = vaultItr.obj();
          // Get the vaults.
          _vaultList.addElement(vault.getName());
        }
        _vaultList.sort();
      }

      //
      // Get the top level types.
      //
      list = BusinessType.getTopLevelBusinessTypes(getContext());
      BusinessType.loadIcons(getContext(), list, defaultTypeImage);

      //
      // Sort the list.
      //
      list.sort();
      IndentedViewerIcon typeIcon;
   
      //
      // Create viewer objects for each type.
      //
      for (BusinessTypeItr itr = new BusinessTypeItr(list);  itr.next(); )
      {
        BusinessType type = itr.obj();

        //
        // Create a viewer icon for the type.
        //
        if (type.hasChildren())
        {
          state = 1;
          typeIcon = new IndentedViewerIcon(_typeViewer, type, 
                                                        1, state);
        }
        else
        {
          state = 0;
          typeIcon = new IndentedViewerIcon(_typeViewer, type, 
                                                        1, state);
        }
    
        // add it to the model.
        String title = StringResource.
                         format(MatrixDialogStringResource.
                                    getString("TypeName", 
                                              getContext().getLocale()), 
                                "name", 
                                type.getName());
        typeIcon.title(title);

        Image image = getTypeImage(type, defaultTypeImage);
        if (image != null)
        {
          typeIcon.image(image);
        }
        //
        // Create the control, line and icon objects.
        //
        IndentedViewerControl control = new IndentedViewerControl(_typeViewer, 
                                                   typeIcon);
        IndentedViewerLink    link =    new IndentedViewerLink(_typeViewer, 
                                                   typeIcon, true);
        //
        // Link connector lines are not selectable.
        //
        link.selectable(false);

        //
        // Add the link, control and icon objects to the display list.
        //
        _typeViewer.add(typeIcon);
        _typeViewer.add(link);
        _typeViewer.add(control);
      }
    }
    catch(MatrixException ex)
    {
      error(ex);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch (MatrixException ex)
      {
        // Disconnect errors, don't throw them.
      }
      //
      // Arrange the display shown in the viewer.
      //
      _typeViewer.arrange();
      _typeViewer.resetScrollbars();
    }
        
    // Add the types pane.
    // Add the attributes panel.
    _attributesPanel = new JPanel(new GridBagLayout());
    JScrollPane scroller = new JScrollPane(_attributesPanel,
                                           JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                           JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scroller.getVerticalScrollBar().setUnitIncrement(30);
    _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                                _typeViewer, scroller);
    _splitPane.setContinuousLayout(false);
    getContentPane().add("Center", _splitPane);

    JPanel panelBottom = new JPanel(); 
    panelBottom.setLayout(new BorderLayout());
    getContentPane().add("South", panelBottom);    
  
    JPanel panelRadio = new JPanel();
    panelBottom.add("North", panelRadio);
    GridBagLayout gbRadio = new GridBagLayout();
    panelRadio.setLayout(gbRadio);
    GridBagConstraints gbcRadio = new GridBagConstraints();
    gbcRadio.insets = new Insets(2,2,2,2);
    gbcRadio.anchor = GridBagConstraints.NORTHWEST;

    // create empty separator
    JLabel label = new JLabel();
    gbcRadio.fill = gbcRadio.HORIZONTAL;
    gbcRadio.weightx = 1;
    gbRadio.setConstraints(label,gbcRadio);
    gbcRadio.fill = gbcRadio.NONE;
    gbcRadio.weightx = 0;
    panelRadio.add(label);

    // Create the button group so that 
    // they are mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    
    // The Replace and Append buttons are static and created only by the first dialog. The choice
    // made in one dialog is what later dialogs start with and what getReplace() reports. Each
    // dialog joins them into its own ButtonGroup so that one excludes the other.
    if(_replaceBox == null)
    {
      _replaceBox = new JRadioButton(
                     MatrixDialogStringResource.
                        getString("ReplaceObjects", 
                        getContext().getLocale()), true);
    }
    _replaceBox.addKeyListener(this);
    group.add(_replaceBox);
    gbRadio.setConstraints(_replaceBox,gbcRadio);
    panelRadio.add(_replaceBox);
    
    if(_appendBox == null)
    {
      _appendBox  = new JRadioButton(
                     MatrixDialogStringResource.
                        getString("AppendObjects", 
                        getContext().getLocale()), false);
    }
    _appendBox.addKeyListener(this);
    group.add(_appendBox);
    gbcRadio.gridwidth = gbcRadio.REMAINDER;
    gbRadio.setConstraints(_appendBox,gbcRadio);
    panelRadio.add(_appendBox);

    JPanel panelButtons = new JPanel();
    panelBottom.add("South", panelButtons);
    GridBagLayout gbButtons = new GridBagLayout();
    panelButtons.setLayout(gbButtons);
    GridBagConstraints gbcButtons = new GridBagConstraints();
    gbcButtons.insets = new Insets(2,2,2,2);
    gbcButtons.anchor = GridBagConstraints.NORTHWEST;

    // create empty separator
    label = new JLabel();
    gbcButtons.fill = gbcButtons.HORIZONTAL;
    gbcButtons.weightx = 1;
    gbButtons.setConstraints(label,gbcButtons);
    gbcButtons.fill = gbcButtons.NONE;
    gbcButtons.weightx = 0;
    panelButtons.add(label);

    //
    // Add the OK button.
    //
    _okButton = new JButton(
                   MatrixDialogStringResource.
                      getString("FindButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbButtons.setConstraints(_okButton,gbcButtons);
    panelButtons.add(_okButton);

    //
    // Add the Apply button.
    //
    JButton button = new JButton(
                        MatrixDialogStringResource.
                          getString("ApplyButton", 
                                    getContext().getLocale()));
    button.addActionListener(this);
    button.addKeyListener(this);
    // actionPerformed() dispatches on this name. The OK (Find) and Cancel buttons are unnamed, so
    // their events go to CommonDialog.
    button.setName("ApplyFind");
    gbButtons.setConstraints(button,gbcButtons);
    panelButtons.add(button);

    //
    // Add the Cancel button.
    //
    _cancelButton = new JButton(
                       MatrixDialogStringResource.
                          getString("CancelButton", 
                                    getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbButtons.setConstraints(_cancelButton,gbcButtons);
    panelButtons.add(_cancelButton);

    //
    // Set initial size, layout, and display.
    //
    setSize(500,350);
    doLayout();
    setVisible(true);
    updateUI();
    // set the splitter position based upon the value in the 
    // effected Properties object, if there is one. if not, 
    // set it to the default
    Properties props = getContext().getProperties();
    // -1 means no saved location. A missing, unparseable or negative value falls back to the 0.5
    // proportion. A saved value is a pixel offset, as written by dismiss().
    int intLox = -1;
    if ((props != null) && (getName() != null))
    {
        // the properties for this dialog include:
        // <this dialog name>.splitLocation
        String propname = getName() + ".splitLocation";
        String propval = props.getProperty(propname);
        // the location is an integer; if it's missing or invalid, jusr
        // ignore it
        if (propval != null)
        {
            try
            {
                intLox = Integer.parseInt(propval);
            }
            catch (NumberFormatException ex)
            {
                // if it goes wrong, then we just use the default
            }
        }
        // set the position to the default if one wasn't loaded
        if (intLox < 0)
        {
            _splitPane.setDividerLocation(defaultSplitterLocation);
        }
        else
        {
            _splitPane.setDividerLocation(intLox);
        }
    }
    else
    {
        _splitPane.setDividerLocation(defaultSplitterLocation);
    }
  }

  /**
   * Gets and caches an icon for a type.
   * 
   * @param type The business type to get an icon for.
   * @param defaultImage The default image to fall back on.
   * @return The image, used to create the icon.
   * @exception matrix.util.MatrixException If a database error occurs
   */
  private Image getTypeImage(BusinessType type, Image defaultImage)
               throws MatrixException
  {
    //
    //  Get the image name for the icon.
    //
    Image image = (Image)ImageCache.getImage(type.getImageName());
    // The cache is first checked by image name alone. The type is opened in the database only on a
    // miss.
    if (image == null)
    {
      type.open(getContext());
      image = (Image)ImageCache.getImage(type);
      type.close(getContext());
    }
    if (image == null)
    {
      // The default image is cached under this type's image name. Later lookups for that name then
      // succeed on the first check and skip the open and close calls.
      ImageCache.putImage(type.getImageName(), defaultImage);
      image = defaultImage;
    }
    return image;
  }

  /**
   * Expands a type subtree by finding this type's children and adding their
   * icon objects to the viewer object.
   * 
   * @param viewer The viewer object to add the children icons to.
   * @param expandIcon The icon whose children should be added.
   * @param expandAll If a full expand is needed or not.
   * @return The index into the viewer of the last child added.
   */
  private int expandType(IndentedViewer viewer,
                                         IndentedViewerIcon expandIcon,
                                         boolean expandAll)
  {
    //
    // Find the index of the item to expand in the display list,
    // and get its level.
    // Set the level of new child items.
    //
    int index = _typeViewer.find(expandIcon);
    // Children go one indent level below the icon being expanded. The root sits at 0 and top-level
    // types at 1.
    int level = expandIcon.getIndentLevel() + 1;

    try
    {
      BusinessTypeList typeList = null;
      boolean haveChildren = false;

      //
      // Get the children types from the selected objects icon.
      //
      BusinessType type = (BusinessType)expandIcon.getIdentifier();
      type.open(getContext());
      try
      {
        typeList = type.getChildren(getContext());
        haveChildren = !typeList.isEmpty();
      }
      finally
      {
        type.close(getContext());
      }

      //
      // Get the default type image and set the expand state.
      //
      Image defaultTypeImage = 
          (Image)ImageCache.getImage(new TypeGIFResource());
      IndentedViewerIcon childTypeIcon;
      if(haveChildren)
      {
        // State 2 is set once the type is known to have children, 0 when it has none. This
        // replaces the 1 or 0 given when the icon was created.
        expandIcon.state(2);
      }
      else
      {
        expandIcon.state(0);
      }
    

      //
      // Add the children type object IndentedViewerIcons into the viewer.
      //
      if (haveChildren)
      {
        //
        // Load the type icons into memory.
        //
        BusinessType.loadIcons(getContext(), typeList, defaultTypeImage);

        //
        // Sort the children type icons list.
        //
        typeList.sort();

        //
        // Create viewer objects for each type.
        //
        for(BusinessTypeItr itr = new BusinessTypeItr(typeList);
                itr.next();)
        {
          BusinessType childType = itr.obj();

          //
          // Create an icon for the type. 
          //
          if (childType.hasChildren())
          {
            childTypeIcon = new IndentedViewerIcon(_typeViewer,
                                               childType, level, 
                                               1);
          }
          else
          {
            childTypeIcon = new IndentedViewerIcon(_typeViewer,
                                               childType, level, 
                                               0);
          }
          String title = StringResource.format(
                     MatrixDialogStringResource.
                        getString("TypeName", getContext().getLocale()), 
                        "name", 
                        childType.getName());
          childTypeIcon.title(title);
          Image image = getTypeImage(childType, defaultTypeImage);
          if (image != null)
          {
            childTypeIcon.image(image);
          }

          //
          // Create the control, line and icon objects.
          //
          IndentedViewerControl control = 
                  new IndentedViewerControl(_typeViewer, childTypeIcon);
          IndentedViewerLink link = 
                 new IndentedViewerLink(_typeViewer, childTypeIcon, true);

          //
          //Link connector lines are not selectable.
          //
          link.selectable(false);

          //
          // Add the link, control and icon objects to the display list.
          //
          _typeViewer.add(childTypeIcon, ++index);
          // Each child puts three entries (icon, link, control) into the display list right after
          // the parent, so index moves on by three per child. When a child is expanded, the
          // recursive call returns the last index it used, so the next sibling lands after that
          // child's whole subtree.
          _typeViewer.add(link, ++index);
          _typeViewer.add(control, ++index);

          //
          // If we are expanding all, we expand any new type icons.
          // if they can be expanded.
          //
          if(expandAll && (childType.hasChildren() || childType.hasMethods()))
          {
            // Recursion uses the same display list. Only the outermost caller, expand(), arranges
            // the viewer, once the whole subtree is in place.
            index = expandType(viewer, childTypeIcon, expandAll);
          }
        }
      }

      //
      // Arrange and repaint the display.  When expanding all, the
      // caller arranges the viewer once at the end.
      //
      if(!expandAll)
      {
        _typeViewer.arrange();
        _typeViewer.repaint();
      }
    }
    catch(MatrixException ex)
    {
      error(ex);
    }

    // The index of the last entry added. If nothing was added, this is the expanded icon's own
    // index. If a database error stopped the loop, it is the point reached.
    return(index);
  }


  /**
   * Expands a type subtree by finding this type's children and adding their
   * icon objects to the viewer object.
   * 
   * @param viewer The viewer object to add the children icons to.
   * @param expandIcon The icon whose children should be added.
   * @param expandAll Should all types below this type be expanded?
   */
  public void expand(IndentedViewer viewer,
                                         IndentedViewerIcon expandIcon,
                                         boolean expandAll)
  {
    //
    // Save the cursor. Set to the wait cursor.
    //
    Cursor cursor = getCursor();
    // The wait cursor covers the database work. The finally block restores the saved cursor even
    // after an error.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      //
      // Connect to the database.
      //
      getContext().connect();

      //
      // Exand the type if we have children.
      //
      expandType(viewer, expandIcon, expandAll);

      //
      // If we are expanding all, now is the time to arrange.
      //
      if(expandAll)
      {
        // Expand-all arranges the viewer once, after the whole recursive expansion.
        _typeViewer.arrange();
      }

      //
      // Disconnect from the database.
      //
      getContext().disconnect();

    }
    catch(MatrixException ex)
    {
      // If errors then just return.
    }
    finally
    {
      //
      // Reset the cursor.
      //
      setCursor(cursor);
    }
  }


  /**
   * Handle changes in selection status of the icons by showing the
   * attributes of the selected type.
   * 
   * @param viewer The viewer object where the selection changed.
   * @param action The number of selections.
   */
  public void selectionChanged(Viewer viewer, int action)
  {

    //
    // Look for changes only on item selection.
    //
    if(action > 0)
    {
      //
      // Update the attributes panel in the dialog.
      //
      ViewerGizmoList list;
      // The viewer is in single-selection mode, so only the first selection is read. Only icons
      // carry a BusinessType, and the instanceof check skips any other gizmo.
      list = _typeViewer.getSelections();
      ViewerGizmoItr itr = new ViewerGizmoItr(list);
      itr.next();
      if(itr.obj() instanceof  IndentedViewerIcon)
      {
         BusinessType type = (BusinessType)itr.obj().getIdentifier();
         like(type);
      }
    }
  }

  /**
   * Handle double clicks in the viewer object.
   * 
   * @param viewer The viewer object where the doubleClick event occurred.
   * @param object The ViewerGizmo object that was double clicked on.
   */
  public void doubleClick(Viewer viewer, ViewerGizmo object)
  {
  }

  /**
   * Handles the button presses and calls the appropriate method
   *
   * @param event the button press event
   */
  public void actionPerformed(ActionEvent event)
  {
    // get the object that was checked or selected
    // Check to determing the source of the event
    String eventSource = null;
    if (event.getSource() instanceof Component)
    {
        eventSource = ((Component)event.getSource()).getName();
    }
    if (eventSource != null)
    {
        // Apply rebuilds the finder from the current fields and notifies the client, which can
        // then call getFinder() and getReplace().
        if (eventSource.equals("ApplyFind"))
        {
            // from the Apply button
            try
            {
                _finder = buildFinder();
                dataAvailable(this);
            }
            catch (MatrixException ex)
            {
                error(ex);
            }
        }
        else if (eventSource.equals("NewQuery"))
        {
            // cleared the attributes fields
            clear();
        }
        else if (eventSource.equals("SaveQuery"))
        {
            showSaveQueryDialog();
        }
        else 
        {
           super.actionPerformed(event);
        }   
    }
    else
    {
        // event source not recognized; pass to the CommonDialog method
        super.actionPerformed(event);
    }
  }
    
  /**
   * Create a menu bar for the find like dialog.
   *
   * @return The Menu Bar to create a menu Bar from. 
   */
  private JMenuBar initMenu()
{
    JMenuBar mb= new JMenuBar();
    // Icons
    Icon emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource());
    
    // Query Menu ....................
    JMenu menu = new JMenuPlus(
                     MatrixMenuStringResource.
                        getString("QueryMenu", getContext().getLocale()));
    mb.add(menu);

    // New Query menu item
    JMenuItem menuItem;
    menu.add(menuItem = new JMenuItem(
                          MatrixMenuStringResource.
                             getString("QueryNewMenuButton", 
                                       getContext().getLocale())));
    menuItem.setIcon(ImageCache.getImageIcon(new EraserGIFResource()));
    menuItem.addActionListener(this);
    menuItem.setName("NewQuery");

    // Save As menu item
    menu.add(menuItem = new JMenuItem(
                          MatrixMenuStringResource.
                             getString("QuerySaveAsMenuButton", 
                                       getContext().getLocale())));
    menuItem.setIcon(emptyIcon);
    menuItem.addActionListener(this);
    menuItem.setName("SaveQuery");

    return(mb);
  }

  /**
   * Create a toolbar for the find like dialog.
   *
   * @return The toolbar to create a button bar from. 
   */
  private JToolBar initToolbar()
  {
    //
    // Create the toolbar object.
    //
    JToolBar toolbar = new JToolBar();
    toolbar.setFloatable(false);
    toolbar.setBorder(new EmptyBorder(3, 3, 3, 3));

    //
    // Set a margin for the button in the toolbar.
    //
    Insets insets = new Insets(0, 0, 0, 0);

    //
    // Create the new query button. 
    //
    JButton button = new JButton(ImageCache.
                         getImageIcon(new EraserGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.
                    getString("ClearQuery", getContext().getLocale()));
    // The same name as the New Query menu item, so both reach clear().
    button.setName("NewQuery");
    toolbar.add(button);

    //
    // Return finished toolbar.
    //
    return toolbar;
  }

  /**
   * The dialog event handler method that gets called when an event occurs
   * in a dialog that has been launched.
   *
   * @param dlg The dialog object whose handler should be run.
   */
  public void dialogDataAvailable(Window dlg)
  {
    //
    // Just call parent data ready, nothing special.
    //
    super.dialogDataAvailable(dlg);
  }

  
  /**
   * Gets the finder object after it has been filled in by the user.
   *
   * @return finder The finder object used to do the find like operation.
   */
  public Finder getFinder()
  {
    // Null until enter() or Apply has built a finder.
    return(_finder);
  }

  /**
   * Get the replace indicator.
   */
  public boolean getReplace()
  {
    return(_replaceBox.isSelected());
  }

  /**
   * The dialog enter method that gets called when any component in the
   * dialog is getting focus, and is going to be the next thing visible.</p>
   * This method should be used for things such as loading components with
   * data, and setting state and status information that the class will not
   * need to recompute.
   */
  public void enter()
  {
    //
    // Build the finder from the current attribute fields.
    //
    try
    {
      _finder = buildFinder();
      super.enter();
    }
    catch (MatrixException ex)
    {
      error(ex);
    }
  }

  /**
   * Generates an attribute I/O panel suitable for getting values for
   * the specified object type from the user.
   *
   * @param type The business type of the object to find like.
   */
  private void like(BusinessType type)
    {
        // initialize the name value
        String name = "";
        boolean typeOpened = false;
        // set up a GridBagConstraints object 
        // to control layout of the attributes Panel
        GridBagConstraints gbc = new GridBagConstraints();
        JComboBox combo;
        gbc.insets = new Insets(2,2,2,2);
        gbc.anchor = GridBagConstraints.WEST;
    
        // store the name, operator and value fields
        // for the current type in the panel
        // before reconstructing it
        memorize(false);
        
        // assign the current type and name protected properties
        _type = type;
        _typeName = _type.getName();
        
        try 
        {
            // connect to the database
            getContext().connect();


            // remove all the components from the attributes panel
            // before reconstructing it
            _attributesPanel.removeAll();
            
            // get the attribute name, operator and value from a cache
            name = matrixDescription;
            // The Description row is built before the type is opened. It always uses the string
            // operators and a free text field.
            CacheInfo prop = (CacheInfo)getProperty(name);
            
            // the attribute label is added to the first cell (default)
            JLabel label = new JLabel(MatrixDialogStringResource.
                       getString(matrixDescription, 
                                 getContext().getLocale()));
            // The label's name is the untranslated key, such as "Description", while its text is
            // localized. memorize() and buildFinder() read the name, so the built-in rows are
            // recognised whatever the locale.
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            
            // the attribute operator choice list is added to the second cell
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            // set the grid width for the rest of the cells
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);
        
            // the attribute value entry field is added to the third cell
            // the string attribute value textField is editable
            JTextField textField = new JTextField(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(textField, gbc);        

            // select the current type from the database 
            // using an open type object

            type.open(getContext());
            typeOpened = true;

            // retrieve the possible attributes and data for the selected type
            FindLikeInfo typeInfo = type.getFindLikeInfo(getContext());
            AttributeList list = typeInfo.getAttributes();
            AttributeItr itr = new AttributeItr(list);    
            
            // build the attribute list panel
            while (itr.next())
            {
                Attribute attrib = itr.obj();
                name = attrib.getName();
                // get the attribute operator and value from a cache
                prop = getProperty(name);                
                
                // add the attribute label in the left cell
                // for the current type in the attributes panel
                label = new JLabel(name);
                label.setName(name);
                // The shared constraints still hold the previous value field's REMAINDER width and
                // 1.0 weight. They are reset before each label, or the label would take a row of
                // its own.
                gbc.gridwidth = 1;
                gbc.weightx = 0.0;
                gbc.fill = GridBagConstraints.NONE;
                _attributesPanel.add(label, gbc);
                
                // add the numerical logical operators
                String type1 = attrib.getValue();
                // getValue() here yields the attribute's data type name, which picks the operator
                // list. Real and Integer share the number operators.
                if (type1.equals("Real")
                        || type1.equals("Integer"))
                {
                    combo = new JComboBox(_numberOperators);
                } 
                // add the date logical operators
                else if (type1.equals("Date"))
                {
                    combo = new JComboBox(_dateOperators);
                } 
                // add the boolean logical operators
                else if (type1.equals("Boolean"))
                {
                    combo = new JComboBox(_booleanOperators);
                } 
                // add the string logical operators
                else if (type1.equals("String"))
                {
                    combo = new JComboBox(_stringOperators);
                } 
                // other data types get an empty operator list
                else
                {
                    combo = new JComboBox();
                }

                combo.setEditable(true);
                combo.setSelectedItem(prop._oper);
                // reset the grid width for the rest of the cells
                gbc.gridwidth = -1; 
                gbc.fill = GridBagConstraints.HORIZONTAL;
                _attributesPanel.add(combo,gbc);                
                // add the attribute value entry field
                // in the right cell of the attributes panel
                // for the current type
                JComponent attributeField;
                // The choices are sorted, and blank or whitespace-only entries are dropped. The
                // combo stays editable so a value outside the list can be typed. setSelectedItem
                // on an editable combo also shows a cached value that is not in the list.
                if(attrib.hasChoices())
                {
                    // create the added choices list from the current range
                    StringList slist = attrib.getChoices();
                    slist.sort();
                    StringList choiceList = new StringList(slist.size());
                    for(StringItr in = new StringItr(slist); in.next(); )
                    {
                        String choice = in.obj();
                        if(!choice.trim().equals(""))
                        {
                            choiceList.addElement(choice);
                        }
                    }
                    JComboBox rangeChoice = new JComboBox(choiceList);
                    rangeChoice.setName(attrib.getName());
                    rangeChoice.setEditable(true);
                    rangeChoice.setMaximumRowCount(8);
                    rangeChoice.setSelectedItem(prop._value);
                    attributeField = rangeChoice;
                } 
                else 
                {
                    JTextField text = new JTextField(prop._value);
                    attributeField = text;
                }

                gbc.gridwidth = gbc.REMAINDER; 
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.weightx = 1.0;    
                _attributesPanel.add(attributeField,gbc);                
                attributeField.addKeyListener(this);
            }
                    
            //
            // Close the open type.
            //
            type.close(getContext());
            typeOpened = false;
            
            // add the current default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixCurrent;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixCurrent, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);
            // A type with no states still gets an empty editable combo. This keeps the row at
            // three components, which memorize() and buildFinder() depend on.
            if (typeInfo.getStates() != null)
            {
                combo = new JComboBox(typeInfo.getStates());
            } 
            else
            {
                combo = new JComboBox();
            }
            combo.setEditable(true);
            combo.setSelectedItem(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(combo,gbc);
                        
            // add the modified default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;

            name = matrixModified;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixModified, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_dateOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the date attribute value entry field
            textField = new JTextField(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(textField,gbc);

            // add the name default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixName;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixName,
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the string attribute value entry field
            textField = new JTextField(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(textField,gbc);

            // add the originated default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;

            name = matrixOriginated;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixOriginated, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_dateOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the date attribute value entry field
            textField = new JTextField(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(textField,gbc);

            // add the owner default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixOwner;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixOwner, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the user value choice list
            combo = new JComboBox(_userList);
            combo.setEditable(true);
            combo.setSelectedItem(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(combo,gbc);
                        
            // add the grantee default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixGrantee;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixGrantee, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the grant value choice list
            combo = new JComboBox(_grantList);
            combo.setEditable(true);
            combo.setSelectedItem(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(combo,gbc);
                        
            // add the grantor default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixGrantor;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixGrantor, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the grant value choice list
            combo = new JComboBox(_grantList);
            combo.setEditable(true);
            combo.setSelectedItem(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(combo,gbc);
                        
            // add the policy default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixPolicy;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixPolicy, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the policy value choice list
            if (typeInfo.getPolicies() != null)
            {
                // Same as the states row: with no policies, an empty editable combo keeps the row
                // at three components.
                combo = new JComboBox(typeInfo.getPolicies());
            } 
            else
            {
                combo = new JComboBox();
            }
            combo.setEditable(true);
            combo.setSelectedItem(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(combo,gbc);

            // add the revision default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixRevision;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixRevision, 
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the string attribute value entry field
            textField = new JTextField(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(textField,gbc);

            // add the vault default attribute label in the left cell
            // for the current type in the attributes panel
            gbc.gridwidth = 1;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            name = matrixVault;
            prop = getProperty(name);
            label = new JLabel(MatrixDialogStringResource.
                       getString(matrixVault,
                                 getContext().getLocale()));
            label.setName(name);
            _attributesPanel.add(label, gbc);        
            combo = new JComboBox(_stringOperators);
            combo.setEditable(true);
            combo.setSelectedItem(prop._oper);
            gbc.gridwidth = -1; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _attributesPanel.add(combo, gbc);

            // add the vault value choice list
            combo = new JComboBox(_vaultList);
            combo.setEditable(true);
            combo.setSelectedItem(prop._value);
            gbc.gridwidth = GridBagConstraints.REMAINDER; 
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;    
            _attributesPanel.add(combo,gbc);

            // add a filler label at the bottom
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            label = new JLabel();
            _attributesPanel.add(label,gbc);
        } 
        catch (MatrixException ex)
        {
            // keep whatever was built before the database error
            if (typeOpened)
            {
                try
                {
                    type.close(getContext());
                }
                catch (MatrixException cex)
                {
                    // just swallow it
                }
            }
        }
        finally
        {
            // refresh the attributes panel
            _attributesPanel.repaint();
            validate();
            // disconnect the database
            try 
            {
                getContext().disconnect();
            } 
            catch (MatrixException mex)
            {
                // just swallow it
            }
        }
    }

  //
  // Cache Set
  //
  private void setProperty(String name, String oper, String value)
  {
    // find a record to replace or create a new record
    CacheInfo prop = (CacheInfo)_cache.get(name);
    if(prop != null)
    {
      prop._oper = oper;
      prop._value = value;
    } 
    else
    {
      // The record holds its own String copies of the name, operator and value.
      _cache.put(name, new CacheInfo(new String(name),
                                             new String(oper),
                                             new String(value)));
    }
  }

  //
  // Cache Get
  //
  CacheInfo getProperty(String name)
  {
    // see if the record is in the cache (returns null if it isn't)
    CacheInfo prop = (CacheInfo)_cache.get(name);
    // A miss returns a fresh empty record and does not store it. Only setProperty() adds entries
    // to the cache.
    if(prop == null)
    {
        prop = new CacheInfo(name,"","");
    }
    return prop;
  }

  /**
   * The operator and value text last entered for one attribute name. Empty operator and empty
   * value together mean no criterion.
   */
  class CacheInfo
  {
      protected String _name = new String();
      protected String _oper = new String();
      protected String _value = new String();

      public CacheInfo(String name, String oper, String value)
      {
          _name = name;
          _oper = oper;
          _value = value;
      }
      
  }

    void memorize()
    {
        memorize(true);
    }
        

    void memorize(boolean bypassValidity)
    {
        // store the name, operator and value fields
        // for the current type in the panel
        // before reconstructing it
        if(_attributesPanel.getComponentCount() > 0)
        {
            String oper;
            String value; 
            // The panel is read in rows of three: a JLabel whose name is the attribute key, then
            // the operator combo, then the value combo or text field. The loop bound is one less
            // than the component count, so the trailing filler label, which starts no row, is
            // never read. If it were read as a row start, the two reads after it would run past
            // the last component.
            int iterations = _attributesPanel.getComponentCount() - 1;
            int index = 0;
            while (index < iterations)
            {
                oper = "";
                value = ""; 
                JComponent p1 = (JComponent)_attributesPanel.getComponent(index);
                if (p1 instanceof JLabel)
                {
                    // the object is a label containing an attribute name
                    JLabel plabel = (JLabel)p1;
                    index++;
                    // retrieve the attribute name
                    String name = plabel.getName();

                    // get the text from the operator comboBox
                    JComboBox pcombo = (JComboBox)_attributesPanel.getComponent(index++);
                    // In an editable combo, the editor field holds text the user typed but has not
                    // committed. The text is therefore read from the editor rather than from the
                    // selected item.
                    JTextField pjt = (JTextField) pcombo.getEditor().getEditorComponent();
                    oper = pjt.getText();

                    // get the text from the value combo or text field
                    p1 = (JComponent)_attributesPanel.getComponent(index++);
                    if(p1 instanceof JComboBox)
                    {
                        pcombo = (JComboBox)p1;
                        pjt = (JTextField) pcombo.getEditor().getEditorComponent();
                        value = pjt.getText();
                    } 
                    else if(p1 instanceof JTextField)
                    {
                        JTextField pjt2 = (JTextField)p1;
                        value = pjt2.getText();
                    }

                    // Operator and value are kept or dropped together. An empty operator blanks
                    // the value, and an empty value blanks the operator, so a half-filled row is
                    // cached as empty.
                    if (oper.equals("") == true)
                    {
                        value = "";     
                    }
                    if (value.equals("") == true)
                    {
                        oper = "";
                    }

                    // cache the attribute, operator and value
                    setProperty(name, oper, value);
                }
            }
        }
    }
        
    private void clear()
    {
        // Clears every operator and value field but keeps the labels. The cache is unchanged until
        // the next memorize().
        int iterations = _attributesPanel.getComponentCount();
        int index = 0;
        while (index < iterations)
        {
            JComponent p1 = (JComponent)_attributesPanel.getComponent(index);
            if(p1 instanceof JComboBox)
            {
                JComboBox pcombo = (JComboBox)p1; 
                pcombo.setSelectedItem("");
            }
            else if(p1 instanceof JTextField)
            {
                    JTextField pjt2 = (JTextField)p1;
                    pjt2.setText("");
            }
            index++;
       }
   }
   
   private Finder buildFinder() throws MatrixException
   {
        // Every pattern starts as the wildcard, so rows left empty do not narrow the search.
        // Matching rows below overwrite these.
        String ownerPattern = wild;
        String vaultPattern = wild;
        Finder finder = new Finder();
        finder.setVaultPattern(vaultPattern);
        // _typeName is static and set by like() for the most recently selected type.
        finder.setBusinessObjectType(_typeName);
        finder.setExpandType(true);
        finder.setBusinessObjectName(wild);
        finder.setBusinessObjectRevision(wild);
        finder.setOwnerPattern(ownerPattern);
        finder.setWhereExpression("");
        // object limit of zero to return all objects
        finder.setObjectLimit((short)0);

        int iterations = _attributesPanel.getComponentCount();
        if(iterations > 0)
        {
            // Same row walk as memorize(): label, operator combo, value field. The last component
            // is the filler label and is left out. A panel with no rows yet (no type selected)
            // gives zero iterations, and the finder keeps its defaults.
            iterations = iterations - 1;
            String oper;
            String value; 
            String attrib;
            int index = 0;
            while (index < iterations)
            {
                oper = "";
                value = ""; 
                JComponent p1 = (JComponent)_attributesPanel.getComponent(index);
                if (p1 instanceof JLabel)
                {
                    // the object is a label containing an attribute name
                    JLabel plabel = (JLabel)p1;
                    index++;
                    // retrieve the attribute name
                    attrib = plabel.getName();

                    // get the text from the operator comboBox
                    JComboBox pcombo = (JComboBox)_attributesPanel.getComponent(index++);
                    JTextField pjt = (JTextField) pcombo.getEditor().getEditorComponent();
                    oper = pjt.getText();

                    // get the text from the value combo or text field
                    p1 = (JComponent)_attributesPanel.getComponent(index++);
                    if(p1 instanceof JComboBox)
                    {
                        pcombo =  (JComboBox)p1;
                        pjt = (JTextField) pcombo.getEditor().getEditorComponent();
                        value = pjt.getText();
                    } 
                    else if(p1 instanceof JTextField)
                    {
                        JTextField pjt2 = (JTextField)p1;
                        value = pjt2.getText();
                    }


                    Pattern attributePattern = new Pattern(attrib);
                    Pattern operatorPattern = new Pattern(oper);
                    // For Name, Owner, Revision and Vault, the four pattern-style operators fill
                    // the finder's own pattern field instead of adding a where clause. With value
                    // "ab", Includes gives "*ab*", Begins With gives "ab*", Ends With gives "*ab"
                    // and Is Exactly gives "ab". Any other operator on these four rows falls
                    // through to the where-clause branch at the end.
                    if(attributePattern.match(matrixName) &&
                            (operatorPattern.match(matrixIncludes) ||
                             operatorPattern.match(matrixIsExactly) ||
                             operatorPattern.match(matrixBeginsWith) ||
                             operatorPattern.match(matrixEndsWith))
                      )
                    {
                        if ((oper.equals("") == false)
                            && (value.equals("") == false))
                        {
                            String name = new String();
                            if(operatorPattern.match(matrixIncludes))
                            {
                                name = wild;
                                name = name + value;
                                name = name + wild;
                            } 
                            else if(operatorPattern.match(matrixIsExactly))
                            {
                                name = value;
                            } 
                            else if(operatorPattern.match(matrixBeginsWith))
                            {
                                name = value;
                                name = name + wild;
                            } 
                            else if(operatorPattern.match(matrixEndsWith))
                            {
                                name = wild;
                                name = name + value;
                            } 

                            finder.setBusinessObjectName(name);
                        }
                    }
                    else if(attributePattern.match(matrixOwner) &&
                            (operatorPattern.match(matrixIncludes) ||
                             operatorPattern.match(matrixIsExactly) ||
                             operatorPattern.match(matrixBeginsWith) ||
                             operatorPattern.match(matrixEndsWith))
                      )
                    {
                        if ((oper.equals("") == false)
                            && (value.equals("") == false))
                        {
                            String owner = new String();
                            if(operatorPattern.match(matrixIncludes))
                            {
                                owner = wild;
                                owner = owner + value;
                                owner = owner + wild;
                            } 
                            else if(operatorPattern.match(matrixIsExactly))
                            {
                                owner = value;
                            } 
                            else if(operatorPattern.match(matrixBeginsWith))
                            {
                                owner = value;
                                owner = owner + wild;
                            } 
                            else if(operatorPattern.match(matrixEndsWith))
                            {
                                owner = wild;
                                owner = owner + value;
                            } 

                            finder.setOwnerPattern(owner);
                        }
                    }
                    else if(attributePattern.match(matrixRevision) &&
                            (operatorPattern.match(matrixIncludes) ||
                             operatorPattern.match(matrixIsExactly) ||
                             operatorPattern.match(matrixBeginsWith) ||
                             operatorPattern.match(matrixEndsWith))
                      )
                    {
                        if ((oper.equals("") == false)
                            && (value.equals("") == false))
                        {
                            String revision = new String();
                            if(operatorPattern.match(matrixIncludes))
                            {
                                revision = wild;
                                revision = revision + value;
                                revision = revision + wild;
                            } 
                            else if(operatorPattern.match(matrixIsExactly))
                            {
                                revision = value;
                            } 
                            else if(operatorPattern.match(matrixBeginsWith))
                            {
                                revision = value;
                                revision = revision + wild;
                            } 
                            else if(operatorPattern.match(matrixEndsWith))
                            {
                                revision = wild;
                                revision = revision + value;
                            } 

                            finder.setBusinessObjectRevision(revision);
                        }
                    }
                    else if(attributePattern.match(matrixVault) &&
                            (operatorPattern.match(matrixIncludes) ||
                             operatorPattern.match(matrixIsExactly) ||
                             operatorPattern.match(matrixBeginsWith) ||
                             operatorPattern.match(matrixEndsWith))
                      )
                    {
                        if ((oper.equals("") == false)
                            && (value.equals("") == false))
                        {
                            String vault = new String();
                            if(operatorPattern.match(matrixIncludes))
                            {
                                vault = wild;
                                vault = vault + value;
                                vault = vault + wild;
                            } 
                            else if(operatorPattern.match(matrixIsExactly))
                            {
                                vault = value;
                            } 
                            else if(operatorPattern.match(matrixBeginsWith))
                            {
                                vault = value;
                                vault = vault + wild;
                            } 
                            else if(operatorPattern.match(matrixEndsWith))
                            {
                                vault = wild;
                                vault = vault + value;
                            } 

                            finder.setVaultPattern(vault);
                        }
                    }

                    else 
                    {
                        // Every other row with both an operator and a value adds one parenthesized
                        // clause, joined to earlier ones by " && ". For example, Weight "Is More
                        // Than" 5 followed by Color "Includes" red gives (attribute[Weight] > 5)
                        // && (attribute[Color] ~~ "*red*").
                        if ((oper.equals("") == false)
                            && (value.equals("") == false))
                        {
                            // build the WHEREexpression for the find operation
                            String whereExpression = new String();

                            // get the current whereExpression
                            whereExpression = finder.getWhereExpression();

                            // " && " is placed only between clauses, never before the first one.
                            if (whereExpression.equals("") == false)
                            {
                                whereExpression = whereExpression + and;
                            }

                            // add the attribute 
                            whereExpression = whereExpression + openParen;
                            // Names outside the built-in list are written as attribute[name].
                            // Built-in names such as Description or Modified are written bare, for
                            // example (Description ~~ "*x*").
                            if ((attributePattern.match(matrixType) == false) &&
                                (attributePattern.match(matrixName) == false) &&
                                (attributePattern.match(matrixRevision) == false) &&
                                (attributePattern.match(matrixOwner) == false) &&
                                (attributePattern.match(matrixVault) == false) &&
                                (attributePattern.match(matrixDescription) == false) &&
                                (attributePattern.match(matrixCurrent) == false) &&
                                (attributePattern.match(matrixModified) == false) &&
                                (attributePattern.match(matrixOriginated) == false) &&
                                (attributePattern.match(matrixGrantor) == false) && 
                                (attributePattern.match(matrixGrantee) == false) && 
                                (attributePattern.match(matrixPolicy) == false))
                            {
                                whereExpression = whereExpression + attribute;
                                whereExpression = whereExpression + openBracket;
                                whereExpression = whereExpression + attrib;
                                whereExpression = whereExpression + closeBracket;
                            } 
                            else
                            {
                                whereExpression = whereExpression + attrib;
                            }

                            // add the operator 
                            if(operatorPattern.match(matrixIncludes))
                            {
                                whereExpression = whereExpression + match;
                                // start of match pattern
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + wild;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + wild;
                                // end of match pattern
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixIsExactly))
                            {
                                whereExpression = whereExpression + equal;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixIsNot))
                            {
                                whereExpression = whereExpression + notEqual;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixMatches))
                            {
                                whereExpression = whereExpression + match;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixBeginsWith))
                            {
                                whereExpression = whereExpression + match;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + wild;
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixEndsWith))
                            {
                                whereExpression = whereExpression + match;
                                // start of match pattern
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + wild;
                                whereExpression = whereExpression + value;
                                // end of match pattern
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixEquals))
                            {
                                // Number comparisons are written without quotes, so Equals 5 gives
                                // "== 5". The string and date operators quote their value.
                                whereExpression = whereExpression + equal;
                                // start of match pattern
                                whereExpression = whereExpression + value;
                            } 
                            else if(operatorPattern.match(matrixDoesNotEqual))
                            {
                                whereExpression = whereExpression + notEqual;
                                // start of match pattern
                                whereExpression = whereExpression + value;
                            } 
                            else if(operatorPattern.match(matrixIsBetween))
                            {
                                // separate out the values
                                StringTokenizer strItr = new StringTokenizer(value);
                                // The value must hold a lower and an upper bound separated by
                                // whitespace, for example "1 10"; with fewer the finder is not
                                // built and the error is shown. Tokens after the second are
                                // ignored. The range becomes two clauses: for Weight,
                                // (attribute[Weight] >= 1) && (attribute[Weight] <= 10). The first
                                // clause is closed here, and the last ")" is added after the
                                // operator chain.
                                if (strItr.countTokens() < 2)
                                    throw new MatrixException(CommonErrorStringResource.getString("RealNumber", getContext().getLocale()));
                                String lowerValue = strItr.nextToken();
                                String upperValue = strItr.nextToken();
                                whereExpression = whereExpression + greaterThanEqual;
                                // start of match pattern
                                whereExpression = whereExpression + lowerValue;
                                whereExpression = whereExpression + closeParen;

                                // connect the middle of the pattern
                                whereExpression = whereExpression + and;
                                whereExpression = whereExpression + openParen;

                                // add the attribute 
                                if ((attributePattern.match(matrixDescription) == false) &&
                                    (attributePattern.match(matrixCurrent) == false) &&
                                    (attributePattern.match(matrixModified) == false) &&
                                    (attributePattern.match(matrixOriginated) == false) &&
                                    (attributePattern.match(matrixGrantor) == false) && 
                                    (attributePattern.match(matrixGrantee) == false) && 
                                    (attributePattern.match(matrixPolicy) == false))
                                {
                                    whereExpression = whereExpression + attribute;
                                    whereExpression = whereExpression + openBracket;
                                    whereExpression = whereExpression + attrib;
                                    whereExpression = whereExpression + closeBracket;
                                } 
                                else
                                {
                                    whereExpression = whereExpression + attrib;
                                }

                                // add the closing deligniators
                                whereExpression = whereExpression + lessThanEqual;
                                whereExpression = whereExpression + upperValue;

                                // end of the match pattern is added outside of if-else-if block
                            } 
                            else if(operatorPattern.match(matrixIsAtMost))
                            {
                                whereExpression = whereExpression + lessThanEqual;
                                // start of match pattern
                                whereExpression = whereExpression + value;
                            } 
                            else if(operatorPattern.match(matrixIsAtLeast))
                            {
                                whereExpression = whereExpression + greaterThanEqual;
                                // start of match pattern
                                whereExpression = whereExpression + value;
                            } 
                            else if(operatorPattern.match(matrixIsMoreThan))
                            {
                                whereExpression = whereExpression + greaterThan;
                                // start of match pattern
                                whereExpression = whereExpression + value;
                            } 
                            else if(operatorPattern.match(matrixIsLessThan))
                            {
                                whereExpression = whereExpression + lessThan;
                                // start of match pattern
                                whereExpression = whereExpression + value;
                            } 
                            else if(operatorPattern.match(matrixIsOn))
                            {
                                whereExpression = whereExpression + equal;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixIsOnOrBefore))
                            {
                                whereExpression = whereExpression + lessThanEqual;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + quote;
                            } 
                            else if(operatorPattern.match(matrixIsOnOrAfter))
                            {
                                whereExpression = whereExpression + greaterThanEqual;
                                whereExpression = whereExpression + quote;
                                whereExpression = whereExpression + value;
                                whereExpression = whereExpression + quote;
                            } 

                            // close the expression
                            whereExpression = whereExpression + closeParen;

                            // update the finder's where expression
                            finder.setWhereExpression(whereExpression);
                        }
                    }
                }
            }
        }
        return(finder);
    }


    /**
     * Opens the saveQuery Dialog.
     */
    public void showSaveQueryDialog()
    {
        // Display the SaveQueryDialog
      Window dlg = findHelperDialog(SaveQueryDialog.getIdentifier());
      // An open save-query dialog is reused. A new one gets a finder built from the fields as they
      // are now.
      if(dlg == null)
      {
          try
          {
              // try to launch the dialog
              dlg = new SaveQueryDialog(getContext(), this, buildFinder());
              // add it to the list of brothers and sisters
              addHelperDialog(dlg);
          }
          catch(MatrixException ex)
          {
              // If construction fails, the error window returned here is brought forward instead.
              dlg = error(ex);
          }
      }
      if(dlg != null)
      {
          // bring the dialog that was found or created to the top
          dlg.requestFocus();        
      }
   }

  /**
   * Returns the identifier for this dialog.
   *
   * @return A String containing the identifier for this dialog.
   */
  public static String getIdentifier()
  {
    return(_identifier);
  }
 
    /**
     * Saves the splitter location for this dialog to the Properties object.
     */
    public synchronized void dismiss() 
    {
            Properties props = getContext().getProperties();
            // remember the current split location
            if ((props != null) && (getName() != null))
            {
                // the properties for this dialog include:
                // <this dialog name>.splitLocation
                props.put(getName() + ".splitLocation", Integer.toString(_splitPane.getDividerLocation()));
            }
            _replaceBox.removeKeyListener(this);
            _appendBox.removeKeyListener(this);
            // call the parent class dismiss
            super.dismiss();
    }

}

package matrix.common;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.BusinessType;
import matrix.db.BusinessTypeItr;
import matrix.db.BusinessTypeList;
import matrix.db.Context;
import matrix.db.Vault;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.vui.DialogClient;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerClient;
import matrix.vui.IndentedViewerControl;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.IndentedViewerLink;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The <b>TypeChooserDialog</b> class is a graphical interface for selecting
 * Business Types in the Matrix database.  The TypeChooserDialog is hierarchical,
 * in its display of types, and supports name pattern filtering.
 */
public class TypeChooserDialog extends CommonDialog implements IndentedViewerClient
{

  // ----- Constants -------------------------------------------------------

  static final String _identifier = "matrix.common.TypeChooserDialog";

  // ----- Instance data ---------------------------------------------------

  /**
   * Checkbox used to indicate whether the selection hierarchy should be
   * limited to the top-level.
   */
  private JCheckBox _topLevelCheckbox;

  /**
   * Combo box used to enter the filter for the type name.
   */
  private NamePatternComboBox _nameField;

  /**
   * Button used to execute the filter on name / top-level.
   */
  private JButton _filterButton;
  
  /**
   * Viewer for displaying and selecting business types.
   */
  private IndentedViewer _typeViewer;

  /**
   * Private temp flag used to filter for only top level Types
   */
  private boolean _topFilter;

  /**
   * Private flag representing the name filter on Types
   */
  private Pattern _namePattern;

  /**
   * Private flag representing the vault filter on Types
   */
  private Vault _vault;


  // ----- Constructors ----------------------------------------------------

  /**
   * Constructor.
   *
   * @param context  user Context
   * @param client  DialogClient instance
   *
   * @exception MatrixException  if the content of the the Dialog can not
   *   be loaded from the Matrix database
   */
  public TypeChooserDialog(Context context,
                           DialogClient client)
         throws MatrixException, IllegalArgumentException
  {
    // By default all names match and only top-level types are listed.
    this(context, client, context.getVault(), new Pattern("*"), true);
  }

  /**
   * Constructor for use with a pre-selected vault
   *
   * @param context  user Context
   * @param client  DialogClient instance
   *
   * @exception MatrixException  if the content of the the Dialog can not
   *   be loaded from the Matrix database
   */
  public TypeChooserDialog(Context context,
                           DialogClient client,
                           Vault vault)
         throws MatrixException, IllegalArgumentException
  {
    this(context, client, vault, new Pattern("*"), true);
  }

  /**
   * Constructor that allows the caller to preseed the name and top level filter
   *
   * @param context  user Context
   * @param client  DialogClient instance
   * @param vault Vault to use; the context's vault if null
   * @param pattern name filter pattern
   * @param topLevel filter for top-level business types (true ) or all business types (false)
   *
   * @exception MatrixException  if the content of the the Dialog
   *   can not be loaded from the Matrix database.
   * @exception IllegalArgumentException if the pattern is null.
   */
  public TypeChooserDialog(Context context,
                           DialogClient client,
                           Vault vault,
                           Pattern pattern,
                           boolean topLevel )
         throws MatrixException, IllegalArgumentException
  {
    super(context, client);
    setName(_identifier);

    // The check runs after the superclass constructor, because super must be the first statement.
    if (pattern == null)
    {
        String msg = this.getClass().toString()+" null Pattern in constructor";
        throw new IllegalArgumentException(msg);
    }

    // Fall back to the context's vault when none is given.
    if (vault == null) {
        // A null vault falls back to the context's vault.
        vault = context.getVault();
    }
   
    _vault      = vault;
    _topFilter  = topLevel;
    _namePattern = pattern;

    setTitle(CommonDialogStringResource.getString(
                                                  "TypeChooserDialog",
                                                  getContext().getLocale()));

    // --------------------------------------------------------------------
    // textfield panel
    // --------------------------------------------------------------------

    GridBagLayout layoutHT = new GridBagLayout();
    GridBagConstraints constraintsHT = new GridBagConstraints();
    constraintsHT.insets = new Insets(2,2,2,2);

    JPanel panelTop = new JPanel();
    panelTop.setLayout(layoutHT);
    getContentPane().add("North", panelTop);

    // Add the name label and textfield, stretch the textfield

    JLabel nameLabel = new JLabel(
                                    CommonDialogStringResource.getString(
                                      "NameLabel",
                                      getContext().getLocale()));
    layoutHT.setConstraints(nameLabel, constraintsHT);
    panelTop.add(nameLabel);
    _nameField = new NamePatternComboBox();
    _nameField.addKeyListener(this);
    _nameField.setSelectedItem(_namePattern.getPattern());
    // Only the combo box stretches horizontally. The shared constraints are reset right after so
    // the checkbox and button keep their natural width.
    constraintsHT.weightx = 1.0;
    constraintsHT.fill = GridBagConstraints.HORIZONTAL;
    layoutHT.setConstraints(_nameField, constraintsHT);
    constraintsHT.weightx = 0.0;
    constraintsHT.fill = GridBagConstraints.NONE;
    panelTop.add(_nameField);

    // Add the top level checkbox
    _topLevelCheckbox = new JCheckBox(
                                    CommonDialogStringResource.getString(
                                      "TopLevelButton",
                                      getContext().getLocale()));
    _topLevelCheckbox.addKeyListener(this);
    _topLevelCheckbox.setSelected(_topFilter);
    layoutHT.setConstraints(_topLevelCheckbox, constraintsHT);
    panelTop.add(_topLevelCheckbox);

    // Filter button
    _filterButton = new JButton(
                                    CommonDialogStringResource.getString(
                                      "FilterButton",
                                      getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);
    // REMAINDER makes the Filter button the last cell in the row.
    constraintsHT.gridwidth = GridBagConstraints.REMAINDER;
    layoutHT.setConstraints(_filterButton, constraintsHT);
    panelTop.add(_filterButton);

    // --------------------------------------------------------------------
    // scrolling list of values
    // --------------------------------------------------------------------

    _typeViewer = new IndentedViewer(this);
    _typeViewer.highlightStyle(3);
    _typeViewer.horzTextAlignment(3);
    getContentPane().add("Center", _typeViewer);

    // --------------------------------------------------------------------
    // button panel
    // --------------------------------------------------------------------

    GridBagLayout layoutHB = new GridBagLayout();
    GridBagConstraints constraintsHB = new GridBagConstraints();
    constraintsHB.insets = new Insets(2,2,2,2);

    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(layoutHB);
    getContentPane().add("South", panelBottom);

    _messageField = new JTextField(CommonMessageStringResource.getString(
                                      "Ready",
                                      getContext().getLocale()));

    _messageField.setEditable(false);
    constraintsHB.fill = GridBagConstraints.HORIZONTAL;
    // The message field takes all spare width. The reset below keeps OK and Cancel at their
    // natural size.
    constraintsHB.weightx = 1.0;
    layoutHB.setConstraints(_messageField, constraintsHB);
    constraintsHB.fill = GridBagConstraints.NONE;
    constraintsHB.weightx = 0.0;
    panelBottom.add(_messageField);

    // add ok and cancel buttons

    _okButton = new JButton(
                      CommonDialogStringResource.getString(
                        "OKButton",
                        getContext().getLocale()));

    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    layoutHB.setConstraints(_okButton, constraintsHB);
    panelBottom.add(_okButton);

    _cancelButton = new JButton(
                      CommonDialogStringResource.getString(
                        "CancelButton",
                        getContext().getLocale()));

    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    layoutHB.setConstraints(_cancelButton, constraintsHB);
    panelBottom.add(_cancelButton);

    // --------------------------------------------------------------------
    // load the initial list of types
    // --------------------------------------------------------------------

    pack();
    // setSize after pack replaces the packed size with a fixed 350 by 550.
    setSize(350, 550);
    doLayout();
    // The dialog is shown before loading, so the wait cursor and loading message are visible while
    // types are fetched.
    setVisible(true);

    try
    {
      load();
    }
    catch (MatrixException e)
    {
      // The dialog is closed before the exception propagates, so no half-loaded dialog stays open.
      dismiss();
      throw e;
    }
  }


  // ----- Instance methods ------------------------------------------------

  /**
   * Loads the icons for the business types in the Matrix database.
   *
   * @exception MatrixException if the information cannot be retrieved
   *    from the server
   */
  public void load() throws MatrixException
  {
    // The current cursor is saved so it can be restored in the finally block.
    Cursor saveCursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(CommonMessageStringResource.getString("LoadingTypes", getContext().getLocale()));

    boolean connected = false;
    try
    {
      getContext().connect();
      connected = true;

      // fetch icons for types

      Image loadImage = (Image)
        ImageCache.getImage(new TypeGIFResource());

      // add the top level category
      IndentedViewerIcon typeCategory =
          new IndentedViewerIcon(_typeViewer,  CommonDialogStringResource.getString(
                                      "Type",
                                      getContext().getLocale()),
                                      0, 1);
      typeCategory.title(CommonDialogStringResource.getString(
                                      "Type",
                                      getContext().getLocale()));
      typeCategory.image(loadImage);
      // The category node cannot be selected, so getPattern only ever sees type nodes.
      typeCategory.selectable(false);
      _typeViewer.add(typeCategory);

      // Check for the top level filter
      BusinessTypeList topLevelTypes = null;
      // The checkbox is read at load time. _topFilter only sets its initial state.
      if (_topLevelCheckbox.isSelected()) {
          topLevelTypes = BusinessType.getTopLevelBusinessTypes(getContext(), _vault, false);
      } else
      {
          topLevelTypes = BusinessType.getBusinessTypes(getContext(), _vault, false);
      }

      // Add the type node icons
      BusinessType.loadIcons(getContext(), topLevelTypes, loadImage);

      // add the entries to the viewer

      topLevelTypes.sort();
      BusinessTypeItr itr = new BusinessTypeItr(topLevelTypes);
      while (itr.next())
      {
        BusinessType businessType = itr.obj();

        // Check the name filter
        if (this.matchesFilter(businessType.getName())) {
            // The last argument is 1 when the type has children and 0 when it has none.
            IndentedViewerIcon typeIcon = new IndentedViewerIcon(
                _typeViewer, businessType, 1,
                (businessType.hasChildren() ? 1 : 0));

            typeIcon.title(businessType.getName());

            Image image = getImage(businessType, loadImage);

            if (image != null)
            {
              typeIcon.image(image);
            }

            IndentedViewerControl typeControl = new IndentedViewerControl(_typeViewer, typeIcon);
            IndentedViewerLink typeLink = new IndentedViewerLink(_typeViewer, typeIcon, true);
            typeLink.selectable(false);

            // Icon, link and control are added in this order. expandType inserts the same three in
            // the same order and counts on three gizmos per type.
            _typeViewer.add(typeIcon);
            _typeViewer.add(typeLink);
            _typeViewer.add(typeControl);
        }
      }

      // arrange the icons

      _typeViewer.arrange();
      _typeViewer.resetScrollbars();
    }
    catch (MatrixException e)
    {
      error(e, CommonErrorStringResource.getString("CantLoadTypes", getContext().getLocale()));
      throw e;
    }
    finally
    {
      // The message and cursor are restored whether or not loading fails.
      message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(saveCursor);
      if (connected)
      {
        getContext().disconnect();
      }
    }
  }

  // Re-applies the name filter and reloads the viewer.
  public void filter()
  {
      // Set the new filter pattern - may be old value if nothing changed
      _namePattern.setPattern((String)_nameField.getSelectedItem());
      // load() appends the category and all types again, so the old contents must be removed first
      // or every entry would appear twice.
      _typeViewer.removeAll();
      try {
          // load() has already reported the error to the user.
          load();
      } catch (MatrixException exc){
          // This is handled in the load() method
      }
  }

  /**
   * Method override that captures the button click events from the
   * Filter button.
   *
   * @param event  VUI event
   */
  public void actionPerformed(ActionEvent event)
  {
    // Only the Filter button is handled here. All other buttons go to the superclass.
    if (event.getSource() == _filterButton)
    {
      this.filter();
    }
    else
    {
      super.actionPerformed(event);
    }
  }

  /**
   * Returns the selected Matrix business types as a pattern
   *
   * @return  comma-separated list of selected type names, or "*"
   */
  public String getPattern()
  {
    // With nothing selected this returns an empty string.
    String pattern = "";
    int i = 0;
    ViewerGizmoList selections = _typeViewer.getSelections();
    if (selections != null)
    {
      ViewerGizmoItr itr = new ViewerGizmoItr(selections);
      while (itr.next())
      {
        // check for the top level
        if ("*".equals(itr.obj().getIdentifier().toString())) {
          // If any selected gizmo's identifier prints as "*", the result is "*" and other
          // selections are discarded.
          pattern = "*";
          break;
        }
        // A comma separates names, so selecting A and B gives "A,B".
        if (i > 0) {
            pattern = pattern + ",";
        }
        pattern = pattern + itr.obj().getIdentifier().toString();
        i++;
      }
    }
    return pattern;
  }

  /**
   * Expands a Business Type node one extra level down the Type hierarchy.
   *
   * @param viewer  IndentedViewer instance
   * @param icon  IndentedViewerIcon node to expand
   * @param all  true to expand all levels below the node
   */
  private int expandType(IndentedViewer viewer,
                                     IndentedViewerIcon icon,
                                     boolean all)
  {
    // i starts at the position of the node being expanded, so new rows are inserted directly below
    // it.
    int i = _typeViewer.find(icon);
    // Children sit one level deeper than their parent. The category node is at level 0 and the
    // types from load() are at level 1.
    int indent = icon.getIndentLevel() + 1;

    try
    {
      BusinessType type = (BusinessType) icon.getIdentifier();
      type.open(getContext());

      BusinessTypeList typeList = type.getChildren(getContext(), _vault.getName());
      type.close(getContext());

      Image loadImage = (Image)ImageCache.getImage(new TypeGIFResource());

      // insert the new icons into the viewer

      if (!typeList.isEmpty())
      {
        // A node with children gets state 2. A node without children gets state 0, the same value
        // load() gives childless types.
        icon.state(2);
      }
      else
      {
        icon.state(0);
      }

      // Fill up the type icon images
      BusinessType.loadIcons(getContext(), typeList, loadImage);

      typeList.sort();

      BusinessTypeItr itr = new BusinessTypeItr(typeList);

      while (itr.next())
      {
        BusinessType subtype = itr.obj();

        if (this.matchesFilter(subtype.getName())) {

            IndentedViewerIcon subTypeIcon = new IndentedViewerIcon(
                _typeViewer, subtype, indent,
                (subtype.hasChildren() ? 1 : 0));

            subTypeIcon.title(subtype.getName());

            Image image = getImage(subtype, loadImage);
            if (image != null)
            {
              subTypeIcon.image(image);
            }

            IndentedViewerControl subTypeControl =
                        new IndentedViewerControl(_typeViewer, subTypeIcon);

            IndentedViewerLink subTypeLink =
                        new IndentedViewerLink(_typeViewer, subTypeIcon, true);

            subTypeLink.selectable(false);

            // Each child adds three gizmos (icon, link, control) right after the previous
            // insertion point, keeping the order used in load(). With the parent at index 10, the
            // first child lands at 11, 12 and 13, and the next child at 14.
            _typeViewer.add(subTypeIcon, ++i);
            _typeViewer.add(subTypeLink, ++i);
            _typeViewer.add(subTypeControl, ++i);

            if (all && subtype.hasChildren())
            {
              // The recursive call returns the last index it filled, so the next sibling goes
              // after the whole expanded subtree. With the parent at 10, a first child at 11–13
              // and two grandchildren at 14–19, the second child starts at 20.
              i = expandType(viewer, subTypeIcon, all);
            }
        }
      }

      // In a full expansion the viewer is arranged once by expand() after all the recursion, not
      // at each level.
      if (!all)
      {
        _typeViewer.arrange();
        _typeViewer.repaint();
      }
    }
    catch (MatrixException e)
    {
      // The error is shown but not rethrown. The index reached so far is returned, so the caller
      // keeps inserting from there.
      error(e, CommonErrorStringResource.getString("CantLoadTypes", getContext().getLocale()));
    }

    return i;
  }

  /**
   * IndentedViewerClient callback method that expands a node in the viewer.
   * If expanded, the child types of the node get added to the viewer below
   * the node.
   *
   * @param viewer  IndentedViewer with the node to expand
   * @param icon   icon to expand
   * @param all  true to expand all levels below the node
   */
  public void expand(IndentedViewer viewer, IndentedViewerIcon icon, boolean all)
  {
    Cursor saveCursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(CommonMessageStringResource.getString("LoadingTypes", getContext().getLocale()));
    // Get the current pattern matching expression
    _namePattern.setPattern((String)_nameField.getSelectedItem());
    try
    {
        getContext().connect();

      // The returned index is only needed inside the recursion.
      this.expandType(viewer, icon, all);

      if (all)
      {
        _typeViewer.arrange();
      }

      getContext().disconnect();
    }
    catch (MatrixException e)
    {
      error(e, CommonErrorStringResource.getString("CantLoadTypes", getContext().getLocale()));
    }
    finally
    {
      message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(saveCursor);
    }
  }

  /**
   * IndentedViewerClient callback method called when the selection changes;
   * nothing is done here.
   */
  public void selectionChanged(Viewer viewer, int selections)
  {
  }

  /**
   * Overrides ViewerClient version to capture the double click on the type
   */
  public void doubleClick(Viewer viewer,
                          ViewerGizmo gizmo)
  {
    // A double click on a node acts like Enter. Clicks on links and controls are ignored.
    if (gizmo instanceof IndentedViewerIcon)
    {
        this.enter();
    }
  }

  /**
   * Checks if the passed in name matches the filter pattern.
   *
   * @param name  name of the business type
   *
   * @return true of the name matches the filter or if the filter is blank
   */
  private boolean matchesFilter(String name) {
      // A null or empty pattern matches every name.
      return (_namePattern == null ||
              _namePattern.getPattern() == null ||
              _namePattern.getPattern().length() == 0 ||
              _namePattern.matchList(name) );
  }

  /**
   * Gets an Image associated with the type.  First checks to see if there is
   * an image already cached with the name of the image file returned by
   * Type.getImageName, then checks for an image associated to the Type.  If
   * no specific image exists for the Type, the default image is used.
   *
   * @param type  raw Matrix Type
   * @param defaultImage  default type image image
   *
   * @return  Image object for the Type
   *
   * @exception MatrixException if the Type object cannot be opened
   */
  private Image getImage(BusinessType type, Image defaultImage)
               throws MatrixException
  {
    Image image;

    // Images are looked up by image name first, so the type is opened only on a cache miss.
    image = (Image) ImageCache.getImage(type.getImageName());

    if (image == null)
    {
      type.open(getContext());

      image = (Image) ImageCache.getImage(type);

      type.close(getContext());
    }

    if (image == null)
    {
      image = defaultImage;

      // The default image is cached under this type's image name. Later calls then find it in the
      // first lookup and never open the type.
      ImageCache.putImage(type.getImageName(), image);
    }

    return image;
  }

  /**
   * Returns the file identifier.
   *
   * @return  File identification string
   */
  public static String getIdentifier()
  {
    return _identifier;
  }
}

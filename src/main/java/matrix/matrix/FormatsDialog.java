/*
 * Shows one business object's formats in an indented tree, with each format's files listed beneath
 * it, and offers name and has-files filtering, viewing, and locking or unlocking. The constructor
 * builds the menu, toolbar, filter row, viewer and status bar, then calls load(), which draws the
 * root object icon and lists its formats through expandFormat. The viewer calls back into
 * expand(), selectionChanged() and doubleClick(), so files are fetched only when a format is
 * opened. filter() and reload() clear the viewer and run load() again; the filter inputs take
 * effect only when filter() runs. The dialog listens for instance events once the first load
 * succeeds, closes when its object is deleted and reloads when it changes; every database step
 * sits between connect/disconnect on the context and open/close on the object.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import matrix.common.BusinessObjectContainer;
import matrix.common.IndentedBusinessObjectIcon;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.common.NamePatternComboBox;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.File;
import matrix.db.FileItr;
import matrix.db.FileList;
import matrix.db.Format;
import matrix.db.FormatItr;
import matrix.db.FormatList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.CheckinGIFResource;
import matrix.resource.CheckoutGIFResource;
import matrix.resource.FileGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.LockedGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;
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
 * specifies a format dialog.
 */
public class FormatsDialog extends BusinessObjectDialog implements IndentedViewerClient
{
  // data

  /**
   * identifies a format dialog.
   */
  static final String _identifier = "matrix.matrix.FormatsDialog";

  /**
   * viewer showing the object's formats and files.
   */
  private IndentedViewer          _formatViewer;

  /**
   * name filter field.
   */
  private NamePatternComboBox     _nameField;
  /**
   * Its state is copied into _checkedInFilter only when filter() runs; while that flag is set,
   * matchesFilter drops every format that has no files.
   */
  private JCheckBox               _checkedInCheckbox;

  /**
   * business object represented by this dialog.
   */
  private BusinessObject     _object;

  /**
   * the number of selections done in this dialog.
   */
  private int                _selections;

  /**
   * UI items which depend on any selection.
   */
  private Vector             _uiAnySelections = new Vector();

  /**
   * the filter name pattern.
   */
  private Pattern            _namePattern = new Pattern("*");

  /**
   * checked in filter specification.
   */
  private boolean            _checkedInFilter;

  /**
   * the image panel showing the info whether the object is locked.
   */
  private ImageCanvas     _lockedIndicator;

  // constructor

  /**
   * creates a format dialog.
   *
   * @param context the context in which the dialog operates.
   * @param dialogClient the dialog client.
   * @param object the business object.
   * @exception MatrixException if loading fails.
   * @exception IllegalArgumentException if a business object is not given.
   */
  public FormatsDialog(Context context, DialogClient dialogClient, BusinessObject object) throws MatrixException, IllegalArgumentException
  {
    // The base dialog must exist first, because getContext() is used by everything below,
    // including the null check's error path.
    super(context, dialogClient);

    // Uses the same string that getIdentifier() returns.
    setName(_identifier);

    // Set before the checkbox is built so the box starts checked; by default, formats without
    // files are hidden.
    _checkedInFilter = true;

    // The base dialog is already constructed when this throws, but no listener has been registered
    // yet.
    if (object == null) {
      throw new IllegalArgumentException(getClass().toString()+" null BusinessObject in constructor");
    }
    _object        = object;


    // initMenu and initToolbar both add their items to _uiAnySelections, and updateUI enables
    // those items only while something is selected.
    setJMenuBar(initMenu());
    JToolBar toolbar = initToolbar();

    // setup title and base panel
    setTitle(StringResource.format(MatrixDialogStringResource.getString("FormatsDialog", getContext().getLocale()), "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));
    getContentPane().setLayout(new BorderLayout());

    // setup toolbar panel
    toolbar.setBackground(Color.lightGray);
    getContentPane().add("North", toolbar);

    // setup top panel
    GridBagLayout gb = new GridBagLayout();
    // A single constraints object is reused for the whole filter row, so any field changed for one
    // component must be reset before the next.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2,2,2,2);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    getContentPane().add("Center", panel);

    JPanel panelTop = new JPanel();
    panelTop.setLayout(gb);
    panel.add("North", panelTop);

      // name
    JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
    gb.setConstraints(label, gbc);
    panelTop.add(label);
    _nameField = new NamePatternComboBox();
    _nameField.addKeyListener(this);
    // The combo starts with the initial pattern string, so the first load and a Filter press with
    // no edits use the same pattern.
    _nameField.setSelectedItem(_namePattern.getPattern());
    // Only the name field gets weight and horizontal fill, so it alone absorbs extra width.
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gb.setConstraints(_nameField, gbc);
    // Restored so the checkbox and button below keep their natural size.
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    panelTop.add(_nameField);

      // checked in box
    _checkedInCheckbox = new JCheckBox(MatrixDialogStringResource.getString("CheckedInLabel", getContext().getLocale()));
    _checkedInCheckbox.addKeyListener(this);
    _checkedInCheckbox.setSelected(_checkedInFilter);
    gb.setConstraints(_checkedInCheckbox, gbc);
    panelTop.add(_checkedInCheckbox);

      // buttons
    JButton button = new JButton(MatrixDialogStringResource.getString("FilterButton", getContext().getLocale()));
    button.addActionListener(this);
    button.addKeyListener(this);
    // actionPerformed dispatches on this component name, not on the button object.
    button.setName("Filter");
    // REMAINDER ends the grid row after the Filter button.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(button, gbc);
    panelTop.add(button);


    // setup viewer
    _formatViewer = new IndentedViewer(this);

    // The viewer was given this dialog as its client, so expansion, selection and double clicks
    // come back to expand, selectionChanged and doubleClick.
    panel.add("Center", _formatViewer);

    // setup bottom panels
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2,2,2,2);

    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    getContentPane().add("South", panelBottom);

      // locked indicator
    _lockedIndicator = new ImageCanvas();
    // Starts empty; load() sets the locked image or clears it on every load.
    gbBottom.setConstraints(_lockedIndicator, gbcBottom);
    panelBottom.add(_lockedIndicator);

      // status panel
    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    // Inherited status field that message() updates during long operations.
    _messageField.setEditable(false);
    // As in the top row, only the status field stretches, and the constraints are reset so the
    // close button keeps its size.
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    panelBottom.add(_messageField);

      // close button
    _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    // This button gets no name, so actionPerformed hands its events to the base class.
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    panelBottom.add(_cancelButton);

    try {
      // If the first load fails, the dialog is dismissed and the exception is rethrown, so the
      // caller never receives a half-built dialog.
      load();
    } catch (MatrixException e) {
      dismiss();
      throw e;
    }

    // Registered only after a successful load; dismiss() removes it again.
    getContext().getInstanceSupport().addInstanceListener(this);

    setSize(500, 300);
    setVisible(true);

    // _selections is still 0, so updateUI passes false and every selection-dependent item starts
    // disabled.
    updateUI();
  }

  /**
   * reloads a dialog.
   */
  public void reload()
  {
    // load() appends a fresh root icon, so the viewer has to be emptied first or the tree would
    // appear twice.
    _formatViewer.removeAll();

    try {
      load();
    } catch (MatrixException e) {
      // Unlike filter(), a failed reload closes the dialog rather than leaving an empty viewer
      // open.
      error(e);
      dismiss();
    }
  }

  /**
   * loads a dialog.
   *
   * @exception MatrixException if operation fails.
   */
  public void load() throws MatrixException
  {
    // Saved so the finally block can restore the user's cursor whether loading succeeds or fails.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
    // Rebuilt from _object each time because instanceChanged may have replaced it with a new
    // instance.
    setTitle(StringResource.format(MatrixDialogStringResource.getString("FormatsDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
    Image image = null;
    // Fallback image for getImage when the object supplies none of its own.
    Image defaultImage = (Image)ImageCache.getImage(new TypeGIFResource());
    
    try {
      // The finally block disconnects and ignores failures there, so a disconnect error cannot
      // hide the original exception.
      getContext().connect();
      // The object is opened only to read its lock state and is closed again; expandFormat opens
      // it anew for each listing.
      _object.open(getContext(), false);
      
      // sets the locked image if the object is locked
      if (_object.isLocked(getContext())) {
        _lockedIndicator.setImage((Image)ImageCache.getImage(new LockedGIFResource()));
      } else {
        _lockedIndicator.setImage(null);
      }
      
      _object.close(getContext());

      // create the icon
      String s = _object.getName();
      // The root icon sits at indent level 0, so its formats land at level 1 and their files at
      // level 2.
      IndentedBusinessObjectIcon icon = new IndentedBusinessObjectIcon(_formatViewer, s, 0, 1, _object);
      // The root is not selectable, so view and lock actions act on formats and files picked by
      // the user, while Lock and Unlock use _object directly.
      icon.selectable(false);
      icon.title(StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
      image = getImage(_object, defaultImage);
      if (image != null) {
        icon.image(image);
      }
      // The control is built from the icon and added right after it, keeping the icon and control
      // adjacent in the viewer's list.
      IndentedViewerControl ctrl = new IndentedViewerControl(_formatViewer, icon);
      // add icon to the viewer
      _formatViewer.add(icon);
      _formatViewer.add(ctrl);
      // The root is laid out before expandFormat looks up its position with find() to insert the
      // format rows after it.
      _formatViewer.arrange();
      
      // expandAll is false, so only formats are listed here; a format's files are fetched when the
      // user expands it, which goes through expand().
      expandFormat(_formatViewer, icon, false);
      
      _formatViewer.resetScrollbars();
    } catch (MatrixException e) {
      // expandFormat reports its own errors, so this catch sees only failures from connect, open,
      // the lock check or close; the message names the object before the exception is rethrown.
      e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLoadFormats", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
      throw e;
    } finally {
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
      try {
        getContext().disconnect();
      } catch (MatrixException e) {
      }
    }
  }

  /**
   * expands the given parent in the given viewer. fills an object icon with
   * its formats and a format icon with its files.
   *
   * @param viewer specifies the viewer to expand the parent inside.
   * @param expandIcon specifies the parent that gets expanded.
   * @param expandAll if true the formats will be expanded recursively.
   */
  private void expandFormat(IndentedViewer viewer, IndentedViewerIcon expandIcon, boolean expandAll)
  {
    // Object icons are filled with formats and format icons with files; any other icon type, such
    // as a file icon, is left unchanged.
    if (expandIcon instanceof IndentedBusinessObjectIcon) {
      IndentedBusinessObjectIcon objectIcon = (IndentedBusinessObjectIcon)expandIcon;
      BusinessObject object = objectIcon.getBusinessObject();
      int level = expandIcon.getIndentLevel() + 1;
      // New rows are inserted with ++index directly after the parent. For example, with the parent
      // at 4, the first format takes 5, its link 6 and its control 7, and the next format starts
      // at 8, so children keep their sorted order beneath the parent.
      int index = _formatViewer.find(expandIcon);

      expandIcon.state(2);

      Image image = null;
      Image defaultImage = (Image)ImageCache.getImage(new FormatGIFResource());
      image = defaultImage;
      
      try {
        object.open(getContext(), false);
        FormatList list = object.getFormats(getContext());
        // Sorting happens before filtering, so the visible formats appear in sorted order.
        list.sort();
        FormatItr itr = new FormatItr(list);
        Vector expandIcons = new Vector();

        while (itr.next()) {
          Format format = itr.obj();
          
          // apply filter here
          if (!matchesFilter(format)) {
            // A filtered-out format gets no icon, link or control, and its position is not
            // advanced.
            continue;
          }
          
          // Each format icon carries the object and the format name, which expand, doubleClick and
          // viewObject read back later.
          IndentedFormatIcon icon = new IndentedFormatIcon(_formatViewer, format.getName(), level, format.hasFiles() ? 1 : 2, object, format.getName());
          icon.title(format.getName());
          icon.image(image);

          // create the control first before adding elements
          IndentedViewerControl ctrl = new IndentedViewerControl(_formatViewer, icon);
          // Links only draw the tree lines and are made unselectable, so they never appear among
          // the selections.
          IndentedViewerLink link = new IndentedViewerLink(_formatViewer, icon, true);
          link.selectable(false);
          
          // add icon to the viewer
          _formatViewer.add(icon, ++index);
          _formatViewer.add(link, ++index);
          _formatViewer.add(ctrl, ++index);

          // add the format's files as the children
          if (expandAll) {
            // Recursing on a format icon lists its files. File icons are never expanded further.
            // The recursion runs after the loop, so each format's files go directly below it.
            expandIcons.addElement(icon);
          }
        }
        // The recursive calls run on the same viewer while this object is still open; each call
        // finds its format icon's current position and inserts that format's files right after it.
        for (int i = 0; i < expandIcons.size(); i++) {
          expandFormat(_formatViewer, (IndentedViewerIcon)expandIcons.elementAt(i), expandAll);
        }
        
        // Layout and repaint run once after all rows are inserted rather than once for each row.
        _formatViewer.arrange();
        _formatViewer.repaint();
        
        // On the success path the object is closed here; on failure the catch below closes it,
        // ignores any close error, and reports instead of throwing, so callers never see an
        // exception from expansion.
        object.close(getContext());
      } catch (MatrixException e) {
        try { object.close(getContext()); } catch (MatrixException ex) { }
        error(e);
      }
    } else if (expandIcon instanceof IndentedFormatIcon) {
      // The files of one format are listed by using the object and format name stored in the
      // format icon.
      IndentedFormatIcon formatIcon = (IndentedFormatIcon)expandIcon;
      BusinessObject object = formatIcon.getBusinessObject();
      int level = expandIcon.getIndentLevel() + 1;
      int index = _formatViewer.find(expandIcon);

      expandIcon.state(2);

      Image image = null;
      Image defaultImage = (Image)ImageCache.getImage(new FileGIFResource());
      image = defaultImage;
      
      try {
        object.open(getContext(), false);
        // Only the files belonging to this icon's format are fetched.
        FileList list = object.getFiles(getContext(), formatIcon.getFormat());
        list.sort();
        FileItr itr = new FileItr(list);

        while (itr.next()) {
          File file = itr.obj();
          
          // File icons get state 0 and the format name as well as the file name, so a double click
          // or view action can rebuild a File for this entry.
          IndentedFileIcon icon = new IndentedFileIcon(_formatViewer, file.getName(), level, 0, object, formatIcon.getFormat(), file.getName());
          icon.title(file.getName());
          icon.image(image);

          // create the control first before adding elements
          IndentedViewerControl ctrl = new IndentedViewerControl(_formatViewer, icon);
          IndentedViewerLink link = new IndentedViewerLink(_formatViewer, icon, true);
          link.selectable(false);
          
          // add icon to the viewer
          _formatViewer.add(icon, ++index);
          // The same icon, link and control order is used as for formats, so each file sits
          // directly under its format.
          _formatViewer.add(link, ++index);
          _formatViewer.add(ctrl, ++index);
        }
        
        _formatViewer.arrange();
        _formatViewer.repaint();
        
        object.close(getContext());
      } catch (MatrixException e) {
        try { object.close(getContext()); } catch (MatrixException ex) { }
        error(e);
      }
    }
  }

  /**
   * indented viewer callback to expand the given icon.
   * 
   * @param viewer specifies the parent's viewer.
   * @param expandIcon specifies the parent that gets expanded.
   * @param expandAll if true the formats will be expanded recursively.
   */
  public void expand(IndentedViewer viewer, IndentedViewerIcon expandIcon, boolean expandAll)
  {
    // Handles the viewer's expand callback by wrapping expandFormat with a wait cursor, a status
    // message and a database connection.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

    try {
      getContext().connect();

      expandFormat(viewer, expandIcon, expandAll);

      // Disconnect is inside the try, so a failure to connect skips it and a failure to disconnect
      // is reported through error().
      getContext().disconnect();
    } catch (MatrixException e) {
      error(e);
    } finally {
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
    }
  }

  /**
   * retrieves the event source and executes the appropriate action.
   *
   * @param event the event details.
   */
  public void actionPerformed(ActionEvent event)
  { 
    // Actions are routed by component name, so a menu item and a toolbar button with the same
    // name, such as OpenView, run the same code.
    String eventSource = null;
    if (event.getSource() instanceof Component) {
      eventSource = ((Component)event.getSource()).getName();
    }

    if (eventSource != null) {
      if (eventSource.equals("Filter")) {
        filter();
      } else if (eventSource.equals("OpenView")) {
        viewObject(); 
      } else if (eventSource.equals("Lock")) {
        // Lock and Unlock always act on the dialog's own object, whatever is selected in the
        // viewer.
        lockFiles(_object); 
      } else if (eventSource.equals("Unlock")) {
        unlockFiles(_object); 
      } else {
        // Unhandled names, including Checkin and Checkout, and unnamed sources such as the close
        // button, are passed to the base dialog.
        super.actionPerformed(event);
      }
    } else {
      super.actionPerformed(event);
    }
  }


  /**
   * Returns the gizmo representing the selections done.
   *
   * @return the selected gizmo.
   */
  protected ViewerGizmoList getSelections()
  {
    ViewerGizmoList selections;

    // Returns the viewer's current selection list; viewObject reads the same list directly.
    selections = _formatViewer.getSelections();

    return(selections);
  }


  /******************************************************************************************
   *                               Public Methods
   ******************************************************************************************/

  /**
   * filter name patterns and show items with matching names.
   *
   */
  public void filter()
  {
    // The combo's current item becomes the pattern, and the checkbox state is captured here only,
    // so edits have no effect until Filter is pressed.
    _namePattern.setPattern((String)_nameField.getSelectedItem());
        
    _checkedInFilter = _checkedInCheckbox.isSelected();
    
    // Clears the old rows because load() rebuilds the tree from the root.
    _formatViewer.removeAll();

    try {
      load();
    } catch (MatrixException e) {
      // A failed filter reload is reported but, unlike reload(), leaves the dialog open.
      error(e);
    }
  }

  /**
   * called by the viewer to signal a selection change.
   *
   * @param viewer specifies the gizmo's viewer.
   * @param selections specifies the new selection.
   */
  public void selectionChanged(Viewer viewer, int selections)
  {
    // Only the count is stored; updateUI enables the selection-dependent items while it is above
    // zero.
    _selections = selections;

    updateUI();
  }

  /**
   * called by the viewer to signal a double click.
   *
   * @param viewer specifies the gizmo's viewer.
   * @param object specifies the new selection.
   */
  public void doubleClick(Viewer viewer, ViewerGizmo object)
  {
    // A format icon opens the whole format; a file icon opens a one-element list holding just that
    // file; other gizmos are ignored.
    if (object instanceof IndentedFormatIcon) {
      IndentedFormatIcon formatIcon = (IndentedFormatIcon)object;
      openForView(formatIcon.getBusinessObject(), formatIcon.getFormat());
    } else if (object instanceof IndentedFileIcon) {
      IndentedFileIcon fileIcon = (IndentedFileIcon)object;
      FileList files = new FileList(1);
      files.addElement(new File(fileIcon.getFile(), fileIcon.getFormat()));
      openForView(fileIcon.getBusinessObject(), fileIcon.getFormat(), files);
    }
  }

  /**
   * propagates any changes to the gui.
   */
  public void updateUI()
  {
    // Every item registered by initMenu and initToolbar is switched together on whether the
    // selection count is positive.
    updateUI(_uiAnySelections, _selections > 0);
  }
  
  /**
   * open the selected formats or files for view.
   */
  private void viewObject()
  {
    // Groups the selection into a table keyed by business object, whose values are tables keyed by
    // format name, whose values are FileLists, so each object and format is opened once.
    ViewerGizmoList list = _formatViewer.getSelections();

    if (list != null) {
      ViewerGizmoItr itr = new ViewerGizmoItr(list);
      Hashtable hashTable = new Hashtable();
      while (itr.next()) {
        // Only containers of a business object can be opened; other selected gizmos are skipped.
        if (!(itr.obj() instanceof BusinessObjectContainer)) {
          continue;
        }
        
        BusinessObjectContainer objectContainer = (BusinessObjectContainer)itr.obj();
        Hashtable formatList = null;
        if (hashTable.containsKey(objectContainer.getBusinessObject())) {
          formatList = (Hashtable)hashTable.get(objectContainer.getBusinessObject());
        } else {
          formatList = new Hashtable();
          hashTable.put(objectContainer.getBusinessObject(), formatList);
        }
        
        // A selected format registers its format with an empty file list if none is present yet,
        // which later means the whole format is opened.
        if (itr.obj() instanceof IndentedFormatIcon) {
          IndentedFormatIcon formatIcon = (IndentedFormatIcon)itr.obj();
          FileList fileList = null;
          if (formatList.containsKey(formatIcon.getFormat())) {
            fileList = (FileList)formatList.get(formatIcon.getFormat());
          } else {
            fileList = new FileList();
            formatList.put(formatIcon.getFormat(), fileList);
          }
        } else if (itr.obj() instanceof IndentedFileIcon) {
          IndentedFileIcon fileIcon = (IndentedFileIcon)itr.obj();
          FileList fileList = null;
          if (formatList.containsKey(fileIcon.getFormat())) {
            fileList = (FileList)formatList.get(fileIcon.getFormat());
          } else {
            fileList = new FileList();
            formatList.put(fileIcon.getFormat(), fileList);
          }
          // A selected file is added to its format's list, so a non-empty list later opens only
          // the listed files.
          fileList.addElement(new File(fileIcon.getFile(), fileIcon.getFormat()));
        }
      }
      
      Enumeration en = hashTable.keys();
      
      while (en.hasMoreElements()) {
        BusinessObject businessObject = (BusinessObject)en.nextElement();
        Hashtable formatList = (Hashtable)hashTable.get(businessObject);
        // An object with no formats recorded, such as a container that is neither a format nor a
        // file icon, is opened as a whole.
        if (formatList == null || formatList.size() == 0) {
          openForView(businessObject);
          continue;
        }
        Enumeration enumFormats = formatList.keys();
        while (enumFormats.hasMoreElements()) {
          String format = (String)enumFormats.nextElement();
          FileList fileList = (FileList)formatList.get(format);
          // For example, selecting format A and one file of format B on the same object calls
          // openForView(obj, A) and openForView(obj, B, [file]); if format A and one of its own
          // files are both selected, A's list is non-empty, so only that file is opened. Hashtable
          // order decides the sequence in which these views open.
          if (fileList == null || fileList.size() == 0) {
            openForView(businessObject, format);
          } else {
            openForView(businessObject, format, fileList);
          }
        }
      }
    }
  }

  /**
   * lock all files for the given object.
   *
   * @param object specifies the object to lock.
   */
  public void lockFiles(BusinessObject object)
  {
    // Saves the cursor and shows a locking message naming the object before contacting the
    // database.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(StringResource.format(MatrixMessageStringResource.getString("Locking", getContext().getLocale()), "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));
    try {
      getContext().connect();
      object.open(getContext(), false);
      object.lock(getContext());
      // On success the object is closed here; on failure the catch closes it, ignoring close
      // errors, adds a message naming the object, and reports the error instead of throwing.
      object.close(getContext());
    } catch (MatrixException e) {
      try { object.close(getContext()); } catch (MatrixException ex) { }
      e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLock", getContext().getLocale()), "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));
      error(e);
    } finally {
      // The cursor, status message and connection are reset whether or not locking succeeded.
      setCursor(cursor);
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      try { getContext().disconnect(); } catch (MatrixException ex) { }
    }
  }

  /**
   * unlock all files for the given object.
   *
   * @param object specifies the object to unlock.
   */
  public void unlockFiles(BusinessObject object)
  {
    // Follows the same steps as lockFiles, calling unlock instead of lock.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(StringResource.format(MatrixMessageStringResource.getString("Unlocking", getContext().getLocale()), "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));
    try {
      getContext().connect();
      object.open(getContext(), false);
      object.unlock(getContext());
      object.close(getContext());
    } catch (MatrixException e) {
      // Closes the object, ignoring close errors, and adds a message naming the object before
      // reporting the error.
      try { object.close(getContext()); } catch (MatrixException ex) { }
      e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantUnlock", getContext().getLocale()), "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));
      error(e);
    } finally {
      setCursor(cursor);
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      try { getContext().disconnect(); } catch (MatrixException ex) { }
    }
  }

  /******************************************************************************************
   *                               User Interface Methods
   ******************************************************************************************/

  /**
   * creates the menu.
   *
   * @return the menu bar.
   */
  private JMenuBar initMenu()
  {
    JMenuBar mb;

    mb = new JMenuBar();
 
    // The constructor sets the returned bar again, so the menu is installed either way.
    setJMenuBar(mb);
    
    // object menu
    JMenu menu   = new JMenuPlus(MatrixMenuStringResource.getString("ObjectMenu", getContext().getLocale()));
    mb.add(menu);

    JMenu subMenu;
    menu.add(subMenu = new JMenuPlus(MatrixMenuStringResource.getString("OpenSubMenu", getContext().getLocale())));
    JMenuItem menuItem;
    subMenu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
    menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
    menuItem.addActionListener(this);
    menuItem.setName("OpenView");
    // Every item here is added to _uiAnySelections and starts disabled until something is
    // selected.
    _uiAnySelections.addElement(menuItem);

    // files menu
    mb.add(menu = new JMenuPlus(MatrixMenuStringResource.getString("FilesMenu", getContext().getLocale())));
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CheckoutMenuButton", getContext().getLocale())));
    menuItem.addActionListener(this);
    menuItem.setIcon(ImageCache.getImageIcon(new CheckoutGIFResource()));
    // Checkout and Checkin have no branch in actionPerformed, so their events go to the base
    // dialog.
    menuItem.setName("Checkout");
    _uiAnySelections.addElement(menuItem);
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CheckinMenuButton", getContext().getLocale())));
    menuItem.addActionListener(this);
    menuItem.setIcon(ImageCache.getImageIcon(new CheckinGIFResource()));
    menuItem.setName("Checkin");
    _uiAnySelections.addElement(menuItem);
    menu.addSeparator();
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("LockMenuButton", getContext().getLocale())));
    menuItem.addActionListener(this);
    // The name Lock routes to lockFiles(_object) in actionPerformed.
    menuItem.setName("Lock");
    _uiAnySelections.addElement(menuItem);
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("UnlockMenuButton", getContext().getLocale())));
    menuItem.addActionListener(this);
    // The name Unlock routes to unlockFiles(_object) in actionPerformed.
    menuItem.setName("Unlock");
    _uiAnySelections.addElement(menuItem);

    return(mb);
  }

  /**
   * creates the toolbar.
   *
   * @return the tool bar.
   */
  private JToolBar initToolbar()
  {
    JButton button;
    JToolBar toolbar;

    toolbar = new JToolBar();
    // A fixed, borderless toolbar whose buttons reuse the menu item names, so they share the same
    // action dispatch.
    toolbar.setFloatable(false);
    toolbar.setBorder(null);

    Insets insets = new Insets(0,0,0,0);

    button = new JButton(ImageCache.getImageIcon(new ViewGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString("View", getContext().getLocale()));
    button.setName("OpenView");
    // Toolbar buttons are registered in the same list as menu items, so both are enabled or
    // disabled together.
    _uiAnySelections.addElement(button);
    toolbar.add(button);

    button = new JButton(ImageCache.getImageIcon(new CheckinGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString("Checkin", getContext().getLocale()));
    button.setName("Checkin");
    _uiAnySelections.addElement(button);
    toolbar.add(button);

    button = new JButton(ImageCache.getImageIcon(new CheckoutGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString("Checkout", getContext().getLocale()));
    button.setName("Checkout");
    _uiAnySelections.addElement(button);
    toolbar.add(button);

    return(toolbar);
  }

  /******************************************************************************************
   *                               Helper Methods
   ******************************************************************************************/

  /**
   * checks whether the format matches the current filter specification.
   *
   * @param format specifies the format.
   */
  private boolean matchesFilter(Format format)
  {
    // Both filters must pass: the file check runs first, and the name check runs only if that
    // passes.
    boolean matches = true;

    // apply filter here
    if (_checkedInFilter) {
      // With the flag set, a format without files is rejected before its name is even checked.
      matches = format.hasFiles();
    }

    if (matches) {
      // A null or empty pattern accepts every name; otherwise the format name must satisfy
      // matchList. For example, with the flag off and pattern "*", every format goes on to
      // matchList.
      matches = (_namePattern == null) || (_namePattern.getPattern() == null) || (_namePattern.getPattern().length() == 0) || _namePattern.matchList(format.getName());
    }

    return(matches);
  }
  
  // *******************************************************************
  // InstanceListener implementation
  // *******************************************************************

  /**
   * called when deleting an instance
   * @param ev vector of business object that have been deleted
   */
  public void instanceDeleted(InstanceDeletedEvent ev)
  {
    Vector     objects;
    Enumeration e;
    Object     object;

    // The event carries a vector of deleted instances; any element that is not a BusinessObject is
    // skipped.
    objects = ev.getDeletedInstance();

    e = objects.elements();

    while (e.hasMoreElements()) {
      object = e.nextElement();
      if (object instanceof BusinessObject) {
        // The first deleted object equal to this dialog's object closes the dialog, which also
        // removes this listener, so the scan stops there.
        if (_object.equals((BusinessObject)object)) {
          dismiss();
          break;
        }
      }
    }
  }

  /**
   * called when a business object has changed
   * @param ev vector of business objects that have changed
   */
  public void instanceChanged(InstanceChangedEvent ev)
  {
    // check to see if the object is from this transaction
    // if it is, return as we are the ones that generated the event
    if (ev.getSource() == this) {
      // Events raised by this dialog itself are ignored to avoid reloading on its own changes.
      return;
    }

    Vector newObjects = ev.getNewInstance();
    if (newObjects == null || newObjects.size() == 0) {
      return;
    }
    // Both the new and old lists must be non-empty BusinessObjectLists, because their elements are
    // paired by position below.
    if (!(newObjects instanceof BusinessObjectList)) {
      return;
    }

    Vector oldObjects = ev.getOldInstance();
    if (oldObjects == null || oldObjects.size() == 0) {
      return;
    }
    if (!(oldObjects instanceof BusinessObjectList)) {
      return;
    }

    Enumeration eNew = newObjects.elements();
    Enumeration eOld = oldObjects.elements();

    // Pairs new and old instances by position and stops at the end of the shorter list.
    while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
      BusinessObject newObject = (BusinessObject) eNew.nextElement();
      BusinessObject oldObject = (BusinessObject) eOld.nextElement();

      if (newObject == null || oldObject == null) {
        continue;
      }

      String oldObjectId = oldObject.getObjectId();
      // Matching is done on the old instance's object id, since name or revision may be the very
      // values that changed.
      if (oldObjectId.equals(_object.getObjectId())) {
        // Later loads, titles and Lock/Unlock actions use the object built from the new instance.
        _object = new BusinessObject(newObject);

        // update the title to reflect the new object changes
        String title = StringResource.format(MatrixDialogStringResource.getString("FormatsDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision());
        setTitle(title);

        // Rebuilds the tree for the updated object; if that load fails, reload() closes the
        // dialog.
        reload();

        // Only the first matching pair is handled.
        break;
      }
    }
  }

  /**
   * dismisses the dialog.
   *
   */
  public void dismiss()
  {
    // The listener is removed before the base dismissal so no instance events reach the closed
    // dialog.
    getContext().getInstanceSupport().removeInstanceListener(this);
    super.dismiss();
  }

  /**
     * Get the identifier string 
     *
     * @return the identifier string
     */
  public static String getIdentifier()
  {
      // The same string the constructor passes to setName.
      return _identifier;
  }

  /**
     * returns the business object on which the command is operating.
     * 
     * @return business object being operated on.
     */
  public BusinessObject getBusinessObject()
  {
    // May differ from the object given to the constructor once instanceChanged has replaced it.
    return _object;
  }
}

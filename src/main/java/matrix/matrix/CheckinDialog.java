package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import matrix.common.ErrorDialog;
import matrix.common.IndentedBusinessObjectIcon;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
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
import matrix.db.Set;
import matrix.resource.FileGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.LockedGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;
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
 * The CheckinDialog shows the files for a BusinessObject and allows file checkin.
 *
 */

public class CheckinDialog extends BusinessObjectDialog implements IndentedViewerClient {

  /**
   * The identifier.
   */

  static final String _identifier = "matrix.matrix.CheckinDialog";

  /**
   * The indented viewer used to display the format/files.
   */

  private IndentedViewer _formatViewer;
  /**
   * The selected files list
   */

  private JList _pathField;
  /**
   * Browse Button
   */
  private JButton _browseButton;
  /**
   * The replace files toggle.
   */

  private JRadioButton _replaceBox;
  /**
   * The append files toggle.
   */

  private JRadioButton _appendBox;
  /**
   * The unlock object toggle.
   */

  private JCheckBox _unlockBox;
  /**
   * The delete files toggle.
   */

  private JCheckBox _deleteBox;

  /**
   * The JFileChooser
   */
  private JFileChooser _chooser = null;
  /**
   * The business object.
   */

  private BusinessObject _object;

  /**
   * The default format.
   */

  private String _defaultFormat;

  /**
   * The selected format.
   */

  private String _selectedFormat;

  /**
   * The locked object indicator.
   */

  private ImageCanvas _lockedIndicator;

  /**
   * The context used to view/modify files.
   */

  private Context _fileContext;

  /**
   * The checkin directory
   */
  private static String _path = "";
  /**
   * The checkin file
   */
  private static String _file = "";

  /**
   * The selected file list
   */
  private Vector _selectedFiles = new Vector();

  /**
   * Constructs a CheckinDialog for a BusinessObject.  The dialog
   * uses the same context for both dialog connections and file checkins.
   *
   * @param context a Context.
   * @param client  the <code>DialogClient</code> who's interested is dismissal of
   *                the dialog.
   * @param object  a <code>BusinessObject</code> to view/modify.
   * @throws MatrixException          an exception occured while building the GUI.
   * @throws IllegalArgumentException passed a null argument.
   */

  public CheckinDialog(Context context, DialogClient client, BusinessObject object) throws MatrixException, IllegalArgumentException {

    super(context, client);
    init(getFileContext(), object, null, null, null);
  }

  /**
   * Constructs a CheckinDialog for a BusinessObject.  The dialog
   * uses the same context for both dialog connections and file checkins.
   *
   * @param context a Context.
   * @param client  the <code>DialogClient</code> who's interested is dismissal of
   *                the dialog.
   * @param object  a <code>BusinessObject</code> to view/modify.
   * @param appendFlag Append files flag; when set, the append/replace choice is hidden
   * @param unlockFlag Unlock object flag; when set, the unlock choice is hidden
   * @param deleteFlag Delete files flag; when set, the delete choice is hidden
   * @throws MatrixException          an exception occured while building the GUI.
   * @throws IllegalArgumentException passed a null argument.
   */

  public CheckinDialog(Context context, DialogClient client, BusinessObject object, Boolean appendFlag, Boolean unlockFlag, Boolean deleteFlag) throws MatrixException, IllegalArgumentException {

    super(context, client);
    init(getFileContext(), object, appendFlag, unlockFlag, deleteFlag);
  }

  /**
   * Constructs a CheckinDialog for a BusinessObject.
   *
   * @param context     a Context.
   * @param fileContext a Context used for file xfers.
   * @param client      the <code>DialogClient</code> who's interested is dismissal of
   *                    the dialog.
   * @param object      a <code>BusinessObject</code> to view/modify.
   * @throws MatrixException          an exception occured while building the GUI.
   * @throws IllegalArgumentException passed a null argument.
   */

  public CheckinDialog(Context context, Context fileContext, DialogClient client, BusinessObject object) throws MatrixException, IllegalArgumentException {

    super(context, client);
    init(fileContext, object, null, null, null);
  }

  /**
   * Builds the GUI.
   */

  private void init(Context fileContext, BusinessObject object, Boolean appendFlag, Boolean unlockFlag, Boolean deleteFlag) throws MatrixException, IllegalArgumentException {

    setName(_identifier);

    // Validation runs before any component is built, so a null argument fails without creating the
    // GUI.
    if (object == null)
      throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

    _object = object;

    if (fileContext == null)
      throw new IllegalArgumentException(getClass().toString() + " null fileContext in constructor");

    _fileContext = fileContext;

    getContentPane().setLayout(new BorderLayout());

    _formatViewer = new IndentedViewer(this);
    // selectionChanged reads only the first selection, so the viewer allows just one.
    _formatViewer.setSingleSelection(true);

    getContentPane().add("Center", _formatViewer);

    JPanel panelSouth = new JPanel();
    panelSouth.setLayout(new BorderLayout());
    getContentPane().add("South", panelSouth);

    JPanel panelOptions;
    GridBagLayout selectionsGb = new GridBagLayout();
    GridBagConstraints selectionsGbc = new GridBagConstraints();

    selectionsGbc.weightx = 1.0;
    selectionsGbc.fill = GridBagConstraints.HORIZONTAL;

    selectionsGbc.gridy = 1;

    JPanel selectionsPanel = new JPanel();
    selectionsPanel.setLayout(selectionsGb);
    // Titled border around the file selection area
    TitledBorder border = BorderFactory.createTitledBorder(
            MatrixDialogStringResource.getString("FilesTab",
                    getContext().getLocale()));
    selectionsPanel.setBorder(border);

    Properties props = getContext().getProperties();
    if (props.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath") != null) {
      // When set, the FilePath preference overrides the shared _path every time a dialog is built.
      _path = props.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath");
    }

    _pathField = new JList();
    _pathField.setVisibleRowCount(4);
    JScrollPane sp = new JScrollPane(_pathField);
    selectionsGb.setConstraints(sp, selectionsGbc);
    selectionsPanel.add(sp);

    selectionsGbc.anchor = GridBagConstraints.NORTHEAST;
    selectionsGbc.gridwidth = GridBagConstraints.REMAINDER;

    _browseButton = new JButton(MatrixDialogStringResource.getString("BrowseButton", getContext().getLocale()));
    _browseButton.addActionListener(this);
    _browseButton.addKeyListener(this);
    selectionsGb.setConstraints(_browseButton, selectionsGbc);
    selectionsPanel.add(_browseButton);

    panelSouth.add("North", selectionsPanel);

    panelOptions = new JPanel();
    panelOptions.setLayout(new FlowLayout(FlowLayout.RIGHT));
    panelSouth.add("Center", panelOptions);
    ButtonGroup group = new ButtonGroup();

    _replaceBox = new JRadioButton(MatrixDialogStringResource.getString("ReplaceFilesButton", getContext().getLocale()), true);
    group.add(_replaceBox);
    panelOptions.add(_replaceBox);
    _appendBox = new JRadioButton(MatrixDialogStringResource.getString("AppendFilesButton", getContext().getLocale()), false);
    group.add(_appendBox);
    panelOptions.add(_appendBox);

    _unlockBox = new JCheckBox(MatrixDialogStringResource.getString("UnlockObjectButton", getContext().getLocale()));
    panelOptions.add(_unlockBox);

    _deleteBox = new JCheckBox(MatrixDialogStringResource.getString("DeleteFilesAfterCheckinButton", getContext().getLocale()));
    panelOptions.add(_deleteBox);

    JPanel bottomPanel = new JPanel();
    // Create a layout manager with a default constructor
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);
    panelSouth.add("South", bottomPanel);

    _lockedIndicator = new ImageCanvas();
    gbBottom.setConstraints(_lockedIndicator, gbcBottom);
    bottomPanel.add(_lockedIndicator);

    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);

    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    // The weightx attribute will distribute horizontal space
    // to each column. The higher this value is, the more space
    // it will receive
    gbcBottom.weightx = 1.0;
    // Attach the message field to its layout manager
    gbBottom.setConstraints(_messageField, gbcBottom);
    // Reset fill to default value for other constraints object
    gbcBottom.fill = GridBagConstraints.NONE;
    // Reset weight to default value for other constraints object
    gbcBottom.weightx = 0.0;
    // Add the message field to the bottom panel
    bottomPanel.add(_messageField);

    _okButton = new JButton(MatrixDialogStringResource.getString("CheckinButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    bottomPanel.add(_okButton);

    _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    bottomPanel.add(_cancelButton);

    // Preferences are applied first so that any explicit flag passed to the constructor overrides
    // them. A non-null flag also hides its control, so the user cannot change the value.
    initPreferences();

    if (appendFlag != null) {
      _appendBox.setSelected(appendFlag.booleanValue());
      _appendBox.setVisible(false);
      _replaceBox.setVisible(false);
    }
    if (unlockFlag != null) {
      _unlockBox.setSelected(unlockFlag.booleanValue());
      _unlockBox.setVisible(false);
    }
    if (deleteFlag != null) {
      _deleteBox.setSelected(deleteFlag.booleanValue());
      _deleteBox.setVisible(false);
    }

    // A load failure dismisses the half-built dialog and rethrows, so the constructor fails. The
    // instance listener is therefore registered only after a successful load.
    try {
      load();
    } catch (MatrixException ex) {
      dismiss();
      throw ex;
    }

    getContext().getInstanceSupport().addInstanceListener(this);
    pack();

    // Keeps the packed width but fixes the height at 300 pixels.
    Dimension dimensions = getSize();
    setSize(dimensions.width, 300);
    doLayout();
    // The dialog is made visible only when there is no higher-revision warning, or when the user
    // answers Yes to it.
    boolean cont = warnOnHigherRevision(_object);
    if (cont) {
      setVisible(true);
    } else {
      dismiss();
    }

  }

  /**
   * Loads the viewer with formats.
   */

  public void load() throws MatrixException {

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingFormats", getContext().getLocale()));

    //
    // load the root business object icon
    //

    Image defaultImage = (Image) ImageCache.getImage(new TypeGIFResource());

    try {

      getContext().connect();
      _object.open(getContext());
      FormatList formats = _object.getFormats(getContext());
      // An object with no formats closes and throws an exception with no message. The catch below
      // adds the CantLoadFormats text to it.
      if (formats.isEmpty()) {
        _object.close(getContext());
        throw new MatrixException();
      }

      if (_object.isLocked(getContext()))
        _lockedIndicator.setImage((Image) ImageCache.getImage(new LockedGIFResource()));
      else
        _lockedIndicator.setImage(null);

      _object.close(getContext());

      String s = _object.getName();
      IndentedBusinessObjectIcon b = new IndentedBusinessObjectIcon(_formatViewer, s, 0, 1, _object);
      b.selectable(false);
      b.title(StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()),
              "type",
              _object.getTypeName(),
              "name",
              _object.getName(),
              "revision",
              _object.getRevision()));
      // Look for the image for this Business Object in this context: use default if not found.
      Image im = getImage(_object, defaultImage);
      if (im != null)
        b.image(im);

      IndentedViewerControl c = new IndentedViewerControl(_formatViewer, b);
      _formatViewer.add(b);
      _formatViewer.add(c);
      _formatViewer.arrange();
      // Expands only the format level, without recursing into files. This also sets _defaultFormat
      // and _selectedFormat, which checkin relies on.
      expandFormat(_formatViewer, b, false);
      _formatViewer.resetScrollbars();
    } catch (MatrixException ex) {
      ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLoadFormats", getContext().getLocale()),
              "type",
              _object.getTypeName(),
              "name",
              _object.getName(),
              "revision",
              _object.getRevision()));
      throw ex;
    } finally {
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
      // Disconnect failures are ignored so that they do not replace an exception already
      // propagating from load.
      try {
        getContext().disconnect();
      } catch (MatrixException ex) {
      }
    }
  }

  /**
   * Expands the format associated with an icon.
   *
   * @param v            an <code>IndentedViewer</code> to expand.
   * @param parent       the <code>IndentedViewerIcon</code> to expand.
   * @param recurseNodes if <code>true</code>, also expand the child nodes.
   */

  private void expandFormat(IndentedViewer v, IndentedViewerIcon parent, boolean recurseNodes) {

    if (parent instanceof IndentedFormatIcon) {

      //
      // load the files for a format
      //

      IndentedFormatIcon f = (IndentedFormatIcon) parent;
      BusinessObject b = f.getBusinessObject();
      int indent = parent.getIndentLevel() + 1;
      // Children are inserted right after the parent, three slots each: icon, link, control. For
      // example, with the parent at index 5, the first file takes 6, 7 and 8, and the next takes
      // 9, 10 and 11.
      int index = _formatViewer.find(parent);
      parent.state(2);

      Image i = (Image) ImageCache.getImage(new FileGIFResource());

      try {
        b.open(getContext(), false);
        FileList files = b.getFiles(getContext(), f.getFormat());
        files.sort();
        FileItr s = new FileItr(files);

        while (s.next()) {

          File file = s.obj();

          IndentedFileIcon icon = new IndentedFileIcon(_formatViewer, file.getName(), indent, 0, b, f.getFormat(), file.getName());

          icon.title(file.getName());
          icon.image(i);
          icon.selectable(false);

          IndentedViewerControl control = new IndentedViewerControl(_formatViewer, icon);
          IndentedViewerLink link = new IndentedViewerLink(_formatViewer, icon, true);
          link.selectable(false);
          _formatViewer.add(icon, ++index);
          _formatViewer.add(link, ++index);
          _formatViewer.add(control, ++index);
        }

        _formatViewer.arrange();
        _formatViewer.repaint();
        b.close(getContext());
      } catch (MatrixException ex) {
        error(ex);
        try {
          b.close(getContext());
        } catch (MatrixException ex2) {
        }
        return;
      }
    } else if (parent instanceof IndentedBusinessObjectIcon) {

      //
      // load the formats for a business object
      //

      IndentedBusinessObjectIcon t = (IndentedBusinessObjectIcon) parent;
      BusinessObject b = t.getBusinessObject();
      int indent = parent.getIndentLevel() + 1;
      int index = _formatViewer.find(parent);
      parent.state(2);
      Image i = (Image) ImageCache.getImage(new FormatGIFResource());


      try {
        b.open(getContext(), false);
        // Expanding an object node resets the selected format to the object's default format.
        _defaultFormat = b.getDefaultFormat(getContext());
        _selectedFormat = _defaultFormat;
        setTitle(StringResource.format(MatrixDialogStringResource.getString("CheckinDialog", getContext().getLocale()), "type", b.getTypeName(), "name", b.getName(), "revision", b.getRevision(), "format", _defaultFormat));
        FormatList formats = b.getFormats(getContext());
        formats.sort();
        FormatItr fItr = new FormatItr(formats);

        while (fItr.next()) {
          Format format = fItr.obj();

          IndentedFormatIcon fIcon = new IndentedFormatIcon(_formatViewer, format.getName(), indent, format.hasFiles() ? 1 : 0, b, format.getName());

          fIcon.title(format.getName());
          fIcon.image(i);
          fIcon.selectable(true);

          IndentedViewerControl control = new IndentedViewerControl(_formatViewer, fIcon);
          IndentedViewerLink link = new IndentedViewerLink(_formatViewer, fIcon, true);
          link.selectable(false);
          _formatViewer.add(fIcon, ++index);
          _formatViewer.add(link, ++index);
          _formatViewer.add(control, ++index);

          // Files are loaded under each format only when recursion is requested.
          if (recurseNodes)
            expandFormat(_formatViewer, fIcon, recurseNodes);
        }

        _formatViewer.arrange();
        _formatViewer.repaint();
        b.close(getContext());
      } catch (MatrixException ex) {
        error(ex);
        try {
          b.close(getContext());
        } catch (MatrixException ex2) {
        }
        return;
      }
    }
  }

  /**
   * Expands a viewer node.
   *
   * @param v            an <code>IndentedViewer</code> to expand.
   * @param parent       the <code>IndentedViewerIcon</code> to expand.
   * @param recurseNodes if <code>true</code>, also expand the child nodes.
   */

  public void expand(IndentedViewer v, IndentedViewerIcon parent, boolean recurseNodes) {

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

    try {
      getContext().connect();
      expandFormat(v, parent, recurseNodes);
      // The disconnect is reached only when expandFormat returns normally.
      getContext().disconnect();
    } catch (MatrixException ex) {
      error(ex);
      return;
    } finally {
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
    }
  }

  /**
   * Called when the selected icon(s) change.  Record which
   * format has been selected.
   */

  public void selectionChanged(Viewer v, int selections) {

    // Falls back to the default format when nothing is selected or the selection is not a format
    // icon. With single selection on, only the first selection is read.
    String format = _defaultFormat;

    if (selections > 0) {

      ViewerGizmoList list = _formatViewer.getSelections();
      ViewerGizmoItr s = new ViewerGizmoItr(list);
      s.next();

      if (s.obj() instanceof IndentedFormatIcon) {
        format = ((IndentedFormatIcon) s.obj()).getFormat();
      }
    }

    _selectedFormat = format;
    setTitle(StringResource.format(MatrixDialogStringResource.getString("CheckinDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "format", format));
  }

  /**
   * Called when an icon is double-clicked.
   */

  public void doubleClick(Viewer v, ViewerGizmo g) {
  }

  /**
   * Called when a button is pressed.
   */

  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == _browseButton) {

      MxApplet applet = (MxApplet) _fileContext.getApplet();

      if (applet != null && applet.isMultiFileCheckinEnabled()) {
        try {
          if (launchJFileChooser() == JFileChooser.APPROVE_OPTION) {
            // Take the chooser's selected files if the runtime supports it,
            // otherwise read them from the chooser's internal list
            try {
              // This probe throws ClassNotFoundException on a runtime without this class. That
              // sends control to the fallback, which reads the selection from the chooser's
              // component tree instead of calling getSelectedFiles().
              Class.forName("java.awt.FocusTraversalPolicy");
              _selectedFiles = new Vector();
              java.io.File[] arr = _chooser.getSelectedFiles();
              for (int i = 0; i < arr.length; i++) {
                _selectedFiles.addElement(arr[i]);
              }
            } catch (Exception t) {
              // Replaces the whole selection with the scanned list. Any exception thrown by the
              // scan reaches the Throwable handler below, which opens the AWT dialog instead.
              _selectedFiles = getSelectedFiles(_chooser);
            }
            _pathField.setListData(_selectedFiles);
          }
        }
        // Fall back to the AWT file dialog if the Swing chooser fails
        catch (Throwable t) {
          // Catches everything thrown while showing or reading the Swing chooser, including its
          // declared Exception. The choice then falls back to the AWT dialog.
          System.out.println(t.getMessage());
          launchAwtFileChooser();
        }
      } else {
        launchAwtFileChooser();
      }

    } else {
      super.actionPerformed(e);
    }
  }

  /**
   * Called when the ok button is pressed.
   */

  public void enter() {
    java.io.File file = null;
    boolean encounteredAnErrorConditionOnTheServer = false;

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // A missing or unreadable local file is reported and skipped. The loop goes on to the next
    // file. A MatrixException from checkinFile, including a failed local delete, or any
    // SecurityException stops all remaining files.
    for (int i = 0; i < _selectedFiles.size() && !encounteredAnErrorConditionOnTheServer; i++) {
      try {
        file = new java.io.File(_selectedFiles.elementAt(i).toString());
        message(file.getPath());

        if (!fileExists(file.getPath())) {
          MatrixException ex = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("FileDoesNotExist", getContext().getLocale()), "file", file.getPath()));
          ErrorDialog e = error(ex);
          e.requestFocus();
        } else if (!fileReadable(file.getPath())) {
          MatrixException ex = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("NoReadPermissionToFile", getContext().getLocale()), "file", file.getPath()));
          ErrorDialog e = error(ex);
          e.requestFocus();
        } else {
          // _file and _path are static, so they are shared by every CheckinDialog. checkinFile
          // reads them, so they must be set before that call. The last directory used is also the
          // starting point for the next dialog.
          _file = file.getName();
          _path = file.getParent();
          try {
            checkinFile();
          }
          // Something at the server failed, flag it so we don't process any more files
          catch (MatrixException ex) {
            error(ex);
            encounteredAnErrorConditionOnTheServer = true;
          }
        }
      }
      // SecurityManager rejected the file access
      catch (SecurityException ex) {
        error(new MatrixException(ex.toString()));
        encounteredAnErrorConditionOnTheServer = true;
      }
    }

    // The base class's OK handling runs only when no file hit a checkin, delete or security error.
    // A missing or unreadable file alone does not block it.
    if (!encounteredAnErrorConditionOnTheServer) {
      super.enter();
    }
    setCursor(cursor);
  }

  /**
   * Checks in a file.
   */

  public void checkinFile() throws MatrixException {

    java.io.File file = new java.io.File(_path, _file);

    try {

      try {
        _fileContext.connect();
        // Open the object as non-ForCheckin
        _object.open(_fileContext, false);

        FileList fileList = _object.getFiles(_fileContext, _selectedFormat);

        // Append mode asks for confirmation only when a file with the same name is already in the
        // selected format. Replace mode asks whenever the format holds any file at all.
        if (_appendBox.isSelected()) {

          // Find out if the file is already checked in
          boolean fileExists = false;
          FileItr fileItr = new FileItr(fileList);
          while (fileItr.next()) {
            File lFile = fileItr.obj();
            if (lFile.getName().equals(file.getName())) {
              fileExists = true;
              break;
            }
          }

          if (fileExists) {
            // Declining the prompt returns without checking in and without an error. The finally
            // block still closes the object and disconnects, and enter() moves on to the next
            // file.
            if (!confirmFileReplace(_object))
              return;
          }
        } else if (_replaceBox.isSelected()) {

          if (fileList.size() > 0) {
            if (!confirmFileReplace(_object))
              return;
          }

        }

        boolean append = _appendBox.isSelected();

        // Multiple files selected: every file after the first is appended
        if (_selectedFiles.size() > 1 && append == false) {
          // List elements are java.io.File objects from the Swing chooser or path strings from the
          // AWT dialog. Both are compared by their string form against the file rebuilt from _path
          // and _file.
          if (_selectedFiles.elementAt(0).toString().equals(file.toString())) {
            append = false;
          } else
            append = true;
        }

        _object.checkinFile(_fileContext, _unlockBox.isSelected(), append, "", _selectedFormat, _file, _path);

      } catch (MatrixException ex) {
        ex.addMessage(
                StringResource.format(
                        MatrixErrorStringResource.getString("CantCheckin", getContext().getLocale()),
                        "type",
                        _object.getTypeName(),
                        "name",
                        _object.getName(),
                        "revision",
                        _object.getRevision(),
                        "format",
                        _selectedFormat
                )
        );
        throw ex;

      }
      // SecurityManager rejected the checkin
      catch (SecurityException ex) {
        MatrixException ex2 = new MatrixException(ex.toString());
        ex2.addMessage(
                StringResource.format(
                        MatrixErrorStringResource.getString("CantCheckin", getContext().getLocale()),
                        "type",
                        _object.getTypeName(),
                        "name",
                        _object.getName(),
                        "revision",
                        _object.getRevision(),
                        "format",
                        _selectedFormat
                )
        );
        throw ex2;
      }

      try {
        // The local file is deleted only after checkinFile returned without throwing. A false
        // result from delete() becomes a MatrixException, which enter() treats like a server
        // failure.
        if (_deleteBox.isSelected()) {
          if (!file.delete())
            throw new MatrixException(StringResource.format(MatrixErrorStringResource.getString("CantDeleteFile", getContext().getLocale()), "file", file.getPath()));
        }
      }
      // SecurityManager rejected the delete
      catch (SecurityException ex) {
        MatrixException ex2 = new MatrixException(ex.toString());
        ex2.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteFile", getContext().getLocale()), "file", file.getPath()));
        throw ex2;
      }
    }
    // Done with the business object: close it all away
    finally {
      try {
        _object.close(_fileContext);
      } catch (MatrixException ex) {
      }
      try {
        _fileContext.disconnect();
      } catch (MatrixException ex) {
      }
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }
  }

  /**
   * Returns true if a path exists and is a file.
   */

  private boolean fileExists(String path) throws SecurityException {

    java.io.File file = new java.io.File(path);
    return file.exists() && file.isFile();
  }

  /**
   * Returns true if a path is readable.
   */

  private boolean fileReadable(String path) throws SecurityException {

    java.io.File file = new java.io.File(path);
    return file.canRead();
  }

  /**
   * Returns the name of this dialog.
   */

  public static String getIdentifier() {

    return _identifier;
  }

  /**
   * Initialize dialog preferences.
   */

  protected void initPreferences() {
    Properties props = getContext().getProperties();

    Boolean prefVal = null;
    // Boolean(String) is true only for "true" in any letter case. A missing or other value reads
    // as false. This key can only turn replace on. AppendFiles is checked after it, so if both are
    // true, append wins within the button group.
    if (
            props.getProperty("matrix.matrix.FilePreferences.Checkin.ReplaceObjects") != null
            ) {
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkin.ReplaceObjects"));
      if (prefVal.booleanValue() == true) {
        _replaceBox.setSelected(true);
      }
    }
    if (
            props.getProperty("matrix.matrix.FilePreferences.Checkin.AppendFiles") != null
            ) {
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkin.AppendFiles"));
      if (prefVal.booleanValue() == true) {
        _appendBox.setSelected(true);
      }
      // ForceFileModes is read only when AppendFiles is present. When it is true, both mode
      // buttons are disabled; when it is absent, they stay enabled.
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.ForceFileModes"));
      _appendBox.setEnabled(prefVal.booleanValue() == true ? false : true);
      _replaceBox.setEnabled(prefVal.booleanValue() == true ? false : true);
    }
    if (
            props.getProperty("matrix.matrix.FilePreferences.Checkin.UnlockObject") != null
            ) {
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkin.UnlockObject"));
      if (prefVal.booleanValue() == true) {
        _unlockBox.setSelected(true);
      } else {
        _unlockBox.setSelected(false);
      }
      // ForceFileModes is read here only when UnlockObject is present. When true, it locks the
      // unlock checkbox at the preference value.
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.ForceFileModes"));
      _unlockBox.setEnabled(prefVal.booleanValue() == true ? false : true);
    }
    if (
            props.getProperty("matrix.matrix.FilePreferences.Checkin.DeleteFiles") != null
            ) {
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkin.DeleteFiles"));
      if (prefVal.booleanValue() == true) {
        _deleteBox.setSelected(true);
      } else {
        _deleteBox.setSelected(false);
      }
    }

    if (
            props.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite") != null
            ) {
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite"));
    }

  }

  /**
   * Determines if a file should be replaced based on user preferences
   */
  private boolean confirmFileReplace(BusinessObject bo) {
    boolean result = false;
    Boolean prefVal = null;
    Properties props = getContext().getProperties();

    // With no ConfirmFileReplace preference, or with it false, the replace goes ahead without
    // asking. When asked, only Yes allows it. No, Cancel or closing the prompt refuses. Cancel is
    // the default button.
    if (
            props.getProperty("matrix.matrix.FilePreferences.Checkin.ConfirmFileReplace") != null
            ) {
      prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkin.ConfirmFileReplace"));
      if (prefVal.booleanValue() == true) {
        Object[] options = {MatrixDialogStringResource.getString("Yes", getContext().getLocale()),
                MatrixDialogStringResource.getString("No", getContext().getLocale()),
                MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())};
        String title = StringResource.format(MatrixDialogStringResource.getString("ReplaceObjects", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision());
        String msg = StringResource.format(MatrixDialogStringResource.getString("ReallyWantToReplace", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision());
        int n = JOptionPane.showOptionDialog(this, msg, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[2]);

        if (n == JOptionPane.YES_OPTION) {
          result = true;
        } else {
          result = false;
        }
      } else {
        result = true;
      }
    } else {
      result = true;
    }

    return result;
  }


  /**
   * Determines if we should continue with the check in
   * based on whether there is a higher revision and the user's preference
   *
   * @return true if no warning was needed or the user pressed Yes, false if the user pressed No/Cancel
   */
  private boolean warnOnHigherRevision(BusinessObject bo) throws MatrixException {

    boolean result = false;

    try {
      getContext().connect();
      bo.open(getContext());

      Boolean prefVal = null;
      Properties props = getContext().getProperties();
      if (
              props.getProperty("matrix.matrix.FilePreferences.WarnOn.HigherRevision") != null
              ) {
        prefVal = new Boolean(props.getProperty("matrix.matrix.FilePreferences.WarnOn.HigherRevision"));
        if (prefVal.booleanValue() == true) {
          boolean higherRevExists = false;
          BusinessObject highestRevBo = null;
          // The last object in the revision set is taken as the highest revision.
          Set elements = new Set(_object.getRevisions(getContext()));
          BusinessObjectItr itr = new BusinessObjectItr(elements.getBusinessObjects(getContext()));

          while (itr.next()) {
            // Set the highest rev to the last BusinessObject in the set
            // (which has the highest rev)
            highestRevBo = itr.obj();
          }


          // Digit-only revisions are compared as numbers, others as strings, so "B" sorts after "A"
          // and counts as higher.
          if (compareRevisions(highestRevBo.getRevision(), bo.getRevision()) > 0) {
            higherRevExists = true;
          }
          if (higherRevExists) {
            Object[] options = {MatrixDialogStringResource.getString("Yes", getContext().getLocale()),
                    MatrixDialogStringResource.getString("No", getContext().getLocale()),
                    MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())};

            String title = MatrixDialogStringResource.getString("HigherRevision", getContext().getLocale());
            String msg = StringResource.format(MatrixDialogStringResource.getString("WarnOnHigherRevision", getContext().getLocale()),
                    "type", highestRevBo.getTypeName(),
                    "name", highestRevBo.getName(),
                    "revision", highestRevBo.getRevision());
            // Only Yes continues. No, Cancel or closing the prompt keeps the dialog hidden.
            int n = JOptionPane.showOptionDialog(this, msg, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[2]);

            if (n == JOptionPane.YES_OPTION) {
              result = true;
            } else {
              result = false;
            }
          } else {
            result = true;
          }

        } else {
          result = true;
        }
      } else {
        result = true;
      }

    } catch (MatrixException e) {
      e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLoadRevisions", getContext().getLocale()),
              "type",
              bo.getTypeName(),
              "name",
              bo.getName(),
              "revision",
              bo.getRevision()));
      throw e;
    } finally {
      // Close and disconnect errors are ignored so that a revision-load failure, with its
      // CantLoadRevisions message, is what propagates.
      try {
        try {
          bo.close(getContext());
        } finally {
          getContext().disconnect();
        }
      } catch (MatrixException ex) {
      }
    }

    return result;
  }

  /**
   * Compares two revisions, numerically when both are digit strings.
   */
  private static int compareRevisions(String a, String b) {
    boolean numeric = a.length() > 0 && b.length() > 0;
    for (int i = 0; numeric && i < a.length(); i++)
      numeric = Character.isDigit(a.charAt(i));
    for (int i = 0; numeric && i < b.length(); i++)
      numeric = Character.isDigit(b.charAt(i));
    if (numeric)
      return new java.math.BigInteger(a).compareTo(new java.math.BigInteger(b));
    return a.compareTo(b);
  }

  /**
   * Determine the selected files
   */
  protected Vector getSelectedFiles(JFileChooser chooser) {

    // Walks down the first-child chain, starting from the chooser's fourth child, until a JList is
    // found. This depends on how JFileChooser lays out its components. Only selected entries that
    // are java.io.File and not directories are kept.
    Container c1 = (Container) chooser.getComponent(3);
    JList list = null;
    Container c;

    while (c1 != null) {
      c = (Container) c1.getComponent(0);

      if (c instanceof JList) {
        list = (JList) c;
        break;
      }
      c1 = c;

    }
    Object[] entries = list.getSelectedValues();
    Vector filesVector = new Vector();
    for (int k = 0; k < entries.length; k++) {
      if (entries[k] instanceof java.io.File &&
              !((java.io.File) entries[k]).isDirectory()) {
        filesVector.addElement((java.io.File) entries[k]);
      }
    }

    return filesVector;
  }

  public void launchAwtFileChooser() {
    FileDialog dialog = new FileDialog(this, getTitle(), FileDialog.LOAD);
    dialog.setFile(_file);
    dialog.setDirectory(_path);


    java.io.File file = new java.io.File(_file);
    dialog.show();

    // A cancelled AWT dialog returns null for the directory and file. The previous _path and _file
    // are then kept and listed again as the selection.
    if (dialog.getDirectory() != null)
      _path = dialog.getDirectory();
    if (dialog.getFile() != null)
      _file = dialog.getFile();
    Vector selectedFile = new Vector();
    selectedFile.addElement(new java.io.File(_path, _file).getPath());
    _pathField.setListData(selectedFile);

    // This replaces any earlier multi-file selection with this single path.
    _selectedFiles = selectedFile;
  }

  // Shows a multi-select Swing file chooser and returns its result code
  public int launchJFileChooser() throws Exception {
    _chooser = new JFileChooser();
    _chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The Swing chooser starts in the shared checkin directory and allows only files, several at
    // once.
    _chooser.setCurrentDirectory(new java.io.File(_path));
    _chooser.setMultiSelectionEnabled(true);
    // Chooser text is localized with the file context's locale.
    _chooser.setDialogTitle(MatrixDialogStringResource.getString("CheckinButton", _fileContext.getLocale()));
    return (_chooser.showDialog(this, MatrixDialogStringResource.getString("CheckinButton", _fileContext.getLocale())));
  }

  /**
   * Returns the Business Object.
   *
   * @return a <code>BusinessObject</code>.
   */

  public BusinessObject getBusinessObject() {
    return _object;
  }

  /**
   * InstanceListener method.  Dismiss the dialog
   * when this business object is deleted.
   */
  public void instanceDeleted(InstanceDeletedEvent ev) {

    Vector deletedObjects = ev.getDeletedInstance();
    BusinessObject object = getBusinessObject();

    if (object == null)
      return;

    String objectId = object.getObjectId();
    Enumeration e = deletedObjects.elements();

    while (e.hasMoreElements()) {
      Object o = e.nextElement();
      // Deleted objects are matched by object id, not by reference.
      if ((o != null) &&
              (o instanceof BusinessObject) &&
              objectId.equals(((BusinessObject) o).getObjectId())) {
        // If the object being acted on is in the list that was
        // deleted, the dialog must be dismissed
        dismiss();
        break;
      }
    }
    return;
  }

  /**
   * InstanceListener method. Re-initialize the dialog when the
   * business object is replaced
   */
  public void instanceChanged(InstanceChangedEvent ev) {
    // Event from this dialog is ignored
    if (ev.getSource() == this) {
      return;
    }

    Vector newObjects = ev.getNewInstance();
    // A null vector also returns here, because instanceof is false for null.
    if (!(newObjects instanceof BusinessObjectList)) {
      return;    // The event wasn't for BusinessObjects, so nothing to do
    }
    if ((newObjects == null) || (newObjects.size() == 0)) {
      return;    // The event contains no new data
    }

    Vector oldObjects = ev.getOldInstance();
    if ((oldObjects == null) || (oldObjects.size() == 0)) {
      return;    // The event contains no old data
    }
    if (!(oldObjects instanceof BusinessObjectList)) {
      return;
    }

    BusinessObject object = getBusinessObject();
    BusinessObject b = getBusinessObject();
    if (object == null)
      return;

    String objectId = object.getObjectId();
    BusinessObject replacement = null;
    Enumeration eNew = newObjects.elements();
    Enumeration eOld = oldObjects.elements();
    BusinessObject newObject = null, oldObject = null;

    // New and old lists are paired by position. The match is made on the old object's id, and
    // pairing stops at the end of the shorter list.
    while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
      newObject = (BusinessObject) eNew.nextElement();
      oldObject = (BusinessObject) eOld.nextElement();
      if ((newObject != null) &&
              (oldObject != null) &&
              objectId.equals(oldObject.getObjectId())
              ) {
        // Replace the existing BusinessObject with the New Object data
        replacement = new BusinessObject(newObject);
        break;
      }
    }
    if (replacement != null) {
      // Re-initialize the dialog.
      _object = replacement;
      // The viewer is emptied first because load() adds the object icon and its formats again.
      _formatViewer.removeAll();
      try {
        load();
      } catch (MatrixException ex) {
        // If reloading the replacement fails, the error is shown and the dialog is closed.
        error(ex);
        dismiss();
      }
    }
    return;
  }

}

/*
 * Shows the database's formats as icons in a flat viewer, filtered by a name pattern, and turns
 * the user's selection into a pattern string. The constructor builds three rows: a name combo box
 * with a Filter button, the viewer, and a status field with OK and Cancel. It then calls load
 * before showing the dialog. load connects the context, adds an optional "*" icon and one icon per
 * format whose name passes the pattern, then arranges the viewer and disconnects. filter puts the
 * combo box text into the shared pattern, clears the viewer and calls load again. getPattern reads
 * the current selections.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.Context;
import matrix.db.Format;
import matrix.db.FormatItr;
import matrix.db.FormatList;
import matrix.resource.FormatGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

public class FormatChooserDialog
extends CommonDialog
implements ViewerClient {

  /**
   * Set as the component name and returned by getIdentifier, so other code can recognise an open
   * instance of this dialog by name.
   */
  static final String _identifier = "matrix.common.FormatChooserDialog";
  private NamePatternComboBox _nameField;
  private JButton _filterButton;
  private FlatViewer _formatViewer;
  /**
   * Holds the same Pattern object the caller passed in, so filter's setPattern changes the
   * caller's object too; load reads it on every reload.
   */
  private Pattern _namePattern;
  /**
   * When true, load puts a "*" icon ahead of the format icons, and getPattern returns "*" whenever
   * that icon is selected.
   */
  private boolean _wild;

  public FormatChooserDialog(Context context, DialogClient client)
    throws MatrixException, IllegalArgumentException {
    // Defaults to a "*" pattern with the all-formats icon shown.
    this(context, client, new Pattern("*"), true);
  }

  public FormatChooserDialog(Context context, DialogClient client, Pattern pattern, boolean wild)
    throws MatrixException, IllegalArgumentException {

    super(context, client);

    setName(_identifier);

    // check input arguments
    if(pattern == null)
      throw new IllegalArgumentException(getClass().toString() + " null Pattern in constructor");

    // initialize instance
    _wild = wild;
    _namePattern = pattern;

    setTitle(CommonDialogStringResource.getString("FormatChooserDialog", getContext().getLocale()));

    GridBagLayout gb = new GridBagLayout();

    getContentPane().setLayout(new BorderLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    // One constraints object is reused for the whole top row; the code resets any field it changes
    // once the component that needs it is placed.
    gbc.insets = new Insets(2, 2, 2, 2);

    // Top Panel

    JPanel panel1 = new JPanel();
    panel1.setLayout(gb);
    getContentPane().add("North", panel1);    

    JLabel nameLabel = new JLabel(CommonDialogStringResource.getString("NameLabel", getContext().getLocale()));

    gb.setConstraints(nameLabel, gbc);
    panel1.add(nameLabel);

    _nameField = new NamePatternComboBox();
    _nameField.addKeyListener(this);

    // set the name
    String name = _namePattern.getPattern();
    _nameField.setSelectedItem(name);

    // Only the name field gets horizontal weight and fill, so it takes the extra width; the reset
    // right after keeps the Filter button at its preferred size.
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gb.setConstraints(_nameField, gbc);
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;

    panel1.add(_nameField);

    _filterButton = new JButton(CommonDialogStringResource.getString("FilterButton", getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);

    // REMAINDER makes the Filter button the last cell of its row; gridwidth is then set back to
    // RELATIVE.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_filterButton, gbc);
    gbc.gridwidth = GridBagConstraints.RELATIVE;

    panel1.add(_filterButton);

    // Center Panel

    _formatViewer = new FlatViewer(this);
    getContentPane().add("Center", _formatViewer);    

    // South Panel

    JPanel panel3 = new JPanel();
    GridBagLayout gb3 = new GridBagLayout();
    GridBagConstraints g3 = new GridBagConstraints();
    g3.insets = new Insets(2, 2, 2, 2);
    panel3.setLayout(gb3);
    getContentPane().add("South", panel3);    

    // The status field, OK button and Cancel button are assigned to inherited fields, so the base
    // dialog's message and button handling act on them.
    _messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);

    g3.fill = GridBagConstraints.HORIZONTAL;
    g3.weightx = 1.0;
    gb3.setConstraints(_messageField, g3);
    g3.fill = GridBagConstraints.NONE;
    g3.weightx = 0.0;

    panel3.add(_messageField);

    _okButton = new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);

    gb3.setConstraints(_okButton, g3);
    panel3.add(_okButton);

    _cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);

    g3.gridwidth = GridBagConstraints.REMAINDER;
    gb3.setConstraints(_cancelButton, g3);
    panel3.add(_cancelButton);

    pack();

    // The fixed 500 by 300 size replaces the size that pack just computed.
    setSize(500, 300);

    doLayout();

    try {
      // The list is filled before the dialog is shown; if loading fails, the dialog is dismissed
      // and the exception goes back to the code that called the constructor.
      load();
    }
    catch (MatrixException exception) {
      dismiss();
      throw exception;
    }

    setVisible(true);

    _nameField.requestFocus();
  }

  public void load()
    throws MatrixException {

    // The current cursor is kept so the finally block can put it back after the wait cursor.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(CommonMessageStringResource.getString("LoadingFormats", getContext().getLocale()));

    // This flag lets finally disconnect only when connect actually succeeded.
    boolean connected = false;
    try {
      getContext().connect();
      connected = true;

      String info;
      Image image;

      // One image is fetched once and shared by every icon in the list.
      image = (Image) ImageCache.getImage(new FormatGIFResource());

      // put together the objects to include in the list

      FormatList formatList = Format.getFormats(getContext());

      // The all-formats icon has "*" as its identifier, which is the value getPattern checks for;
      // its title is a localised label, not a format name.
      if(_wild) {

        info = "*";

        FlatViewerIcon icon = new FlatViewerIcon(_formatViewer, info);
        icon.title(CommonDialogStringResource.getString("FormatAll", getContext().getLocale()));
        icon.image(image);

        _formatViewer.add(icon);
      }

      FormatItr formatItr = new FormatItr(formatList);

      while(formatItr.next()) {

        Format format = formatItr.obj();

        // check for a name match
        if(_namePattern != null && _namePattern.getPattern() != null && _namePattern.getPattern().length() != 0)
          if(!_namePattern.matchList(format.getName()))
            continue;

        info = formatItr.obj().getName();

        FlatViewerIcon icon = new FlatViewerIcon(_formatViewer, info);
        // The title is the localised "Format" label, a line break, then the name; the identifier
        // is the bare name that getPattern puts in its output.
        icon.title(CommonDialogStringResource.getString("Format", getContext().getLocale()) + "\n" + info);
        icon.image(image);

        _formatViewer.add(icon);
      }

      // Sorting, arranging and the scrollbar reset run once, after all icons are added.
      _formatViewer.sort();
      _formatViewer.arrange();
      _formatViewer.resetScrollbars();
    }
    catch(MatrixException exception) {

      // The failure is shown in the dialog, then rethrown so the constructor or filter can react
      // as well.
      error(exception, CommonErrorStringResource.getString("CantLoadFormats", getContext().getLocale()));

      throw exception;
    }
    finally {

      // Runs on success and on failure: the status goes back to Ready, the cursor is restored and
      // the context is disconnected.
      message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
      if(connected)
        getContext().disconnect();
    }
  }

  public void filter() {

    _namePattern.setPattern((String) _nameField.getSelectedItem());

    // load only adds icons, so without this clear each filter would append a second copy of the
    // list.
    _formatViewer.removeAll();

    try {
      load();
    }
    catch (MatrixException exception) {
      // Unlike the constructor, filter does not rethrow, so the dialog stays open after a failed
      // reload.
      error(exception, CommonErrorStringResource.getString("CantLoadFormats", getContext().getLocale()));
    }
  }

  // ActionListener methods

  public void actionPerformed(ActionEvent value) {
    if(value.getSource() == _filterButton)
      filter();
    else
      super.actionPerformed(value);
  }

  /**
   * Joins the identifiers of the selected icons with commas. For example, selecting A and B gives
   * "A,B". No selection, or a null selection list, gives "". If the "*" icon is reached, the
   * method returns "*" at once and drops any names gathered before it.
   */
  public String getPattern() {
    String pattern = "";

    int idx = 0;

    // add items in list
    ViewerGizmoList list = _formatViewer.getSelections();
    if(list != null) {
      ViewerGizmoItr itr = new ViewerGizmoItr(list);
      while(itr.next()) {

        // check for wildcard in string
        if(itr.obj().getIdentifier() == "*") {
          pattern = "*";

          return pattern;
        }

        if(idx > 0)
          pattern += ",";

        pattern += itr.obj().getIdentifier();

        idx ++;
      }
    }

    return pattern;
  }

  // ViewerClient methods

  public void selectionChanged(Viewer viewer, int selections) {
  }

  /**
   * A double-click on an icon is handled the same way as enter().
   */
  public void doubleClick(Viewer viewer, ViewerGizmo gizmo) {
    enter();
  }

  // Identifer methods

  public static String getIdentifier() {
    return _identifier;
  }
}

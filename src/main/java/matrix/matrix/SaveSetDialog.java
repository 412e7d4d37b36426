package matrix.matrix;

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

import matrix.common.CommonDialog;
import matrix.common.NamePatternComboBox;
import matrix.db.Context;
import matrix.db.Set;
import matrix.db.SetItr;
import matrix.db.SetList;
import matrix.resource.SetGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Set save dialog. Saves the objects of a set under a chosen set name. The
 * SaveSetDialog has a Viewer of set names that supports single selection, a
 * name pattern combo box that determines what sets to display in the Viewer, a
 * Filter Button that applies the selected pattern to reload the set names in
 * the Viewer, a message TextField that displays status information, an OK
 * Button for saving the set, and a Cancel Button for dismissing the dialog.
 */
public class SaveSetDialog extends CommonDialog implements ViewerClient {

  static final String _identifier = "matrix.matrix.SaveSetDialog";

  /** Combo box for entering a set name or a pattern to filter the set names. */
  private NamePatternComboBox _nameField;

  /** Button for applying the selected pattern. */
  private JButton _filterButton;

  /** Viewer for displaying the set names. */
  private FlatViewer _setViewer;

  /** Set from which to get the objects. */
  private Set _set;

  /** Pattern initialization value. */
  private Pattern _namePattern;

  /**
   * Construct and initialize the dialog.
   * 
   * @param context
   *            User context.
   * @param client
   *            Dialog client.
   * @param set
   *            Set from which to get the objects.
   * @exception MatrixException
   *                Cannot display the dialog.
   * @exception IllegalArgumentException
   *                Invalid argument.
   */
  public SaveSetDialog(Context context, DialogClient client, Set set)
      throws MatrixException, IllegalArgumentException {
    // Defaults the filter to "*"; the name field shows this only when the set has no name.
    this(context, client, set, new Pattern("*"));
  }

  /**
   * Construct and initialize the dialog.
   * 
   * @param context
   *            User context.
   * @param client
   *            Dialog client.
   * @param set
   *            Set from which to get the objects.
   * @param namePattern
   *            Initial Pattern to use for filtering set names.
   * @exception MatrixException
   *                Cannot display the dialog.
   * @exception IllegalArgumentException
   *                Invalid argument.
   */
  public SaveSetDialog(Context context, DialogClient client, Set set,
      Pattern namePattern) throws MatrixException, IllegalArgumentException {
    super(context, client);

    // The set is required, because load, saveSet and the name field all read from it.
    if (set == null) {
      throw new IllegalArgumentException(getClass().toString()
          + " null Finder in constructor");
    }

    if (namePattern == null) {
      throw new IllegalArgumentException(getClass().toString()
          + " null Pattern in constructor");
    }

    _set = set;
    _namePattern = namePattern;

    // Put up the window title.
    setTitle(MatrixDialogStringResource.getString("SaveSetDialog",
      getContext().getLocale()));

    GridBagLayout gb = new GridBagLayout();

    // Build the dialog box.
    getContentPane().setLayout(new BorderLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);

    // Create the panel for the text field on the top.
    JPanel topPanel = new JPanel();
    topPanel.setLayout(gb);
    getContentPane().add("North", topPanel);

    // Create and add the text field and button.
    JLabel label1 = new JLabel(MatrixDialogStringResource.getString(
      "NameLabel", getContext().getLocale()));
    gb.setConstraints(label1, gbc);
    topPanel.add(label1);
    _nameField = new NamePatternComboBox();
    _nameField.addKeyListener(this);

    // Use either the initialization name pattern or the current name.
    if (_set.getName() != null && _set.getName().length() > 0) {
      _nameField.setSelectedItem(_set.getName());
    } else {
      _nameField.setSelectedItem(_namePattern.getPattern());
    }

    // GridBagLayout.setConstraints stores a copy, so the shared constraints can be reset right
    // after each call. Only the name field stretches across the top row.
    gbc.weightx = 1.0;
    gbc.fill = gbc.HORIZONTAL;
    gb.setConstraints(_nameField, gbc);
    gbc.weightx = 0.0;
    gbc.fill = gbc.NONE;
    topPanel.add(_nameField);

    // Create and add the filter button.
    _filterButton = new JButton(MatrixDialogStringResource.getString(
      "FilterButton", getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);
    // REMAINDER ends the top row at the filter button. Later components return to RELATIVE
    // placement.
    gbc.gridwidth = gbc.REMAINDER;
    gb.setConstraints(_filterButton, gbc);
    gbc.gridwidth = gbc.RELATIVE;
    topPanel.add(_filterButton);

    // Create the set viewer in the middle.
    _setViewer = new FlatViewer(this);
    _setViewer.setSingleSelection(true);
    getContentPane().add("Center", _setViewer);

    // Create the panel for the buttons and text field on the bottom.
    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);
    getContentPane().add("South", bottomPanel);

    // Add the message text field.
    _messageField = new JTextField(MatrixMessageStringResource.getString(
      "Ready", getContext().getLocale()));
    _messageField.setEditable(false);
    gbcBottom.fill = gbcBottom.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField, gbcBottom);
    gbcBottom.fill = gbcBottom.NONE;
    gbcBottom.weightx = 0.0;
    bottomPanel.add(_messageField);

    // Add the OK button.
    _okButton = new JButton(MatrixDialogStringResource.getString("OKButton",
      getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    bottomPanel.add(_okButton);

    // Add the cancel button.
    _cancelButton = new JButton(MatrixDialogStringResource.getString(
      "CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbcBottom.gridwidth = gbcBottom.REMAINDER;
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    bottomPanel.add(_cancelButton);

    // Load the names.
    try {
      // If the initial load fails, the dialog is dismissed before the exception reaches the
      // caller, so no empty dialog is left behind.
      load();
    } catch (MatrixException ex) {
      dismiss();
      throw ex;
    }

    // Pack and realize the dialog.
    pack();
    // Replaces the packed size with a fixed 500 by 300. The set list needs room that its preferred
    // size does not give it.
    setSize(500, 300);
    doLayout();
    setVisible(true);

    // Focus is requested after the dialog is visible so typing goes straight to the name field.
    _nameField.requestFocus();
  }

  /**
   * Load the set names.
   * 
   * @exception MatrixException
   *                Cannot load the list of set names.
   */
  public void load() throws MatrixException {
    // Save the current cursor and change the cursor to a wait cursor.
    Cursor waitCursor = getCursor();
    // The saved cursor is restored in the finally block, whether the load succeeds or fails.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Put up a message.
    message(MatrixMessageStringResource.getString("LoadingSets", getContext()
        .getLocale()));

    // Connect to the DBMS.
    getContext().connect();

    // The connect above is paired with the disconnect in the finally block.
    try {
      // Load the set names.
      Image setImage = (Image) ImageCache.getImage(new SetGIFResource());
      SetList sets = Set.getSets(getContext());
      SetItr si = new SetItr(sets);

      // A null or empty pattern shows every set. Otherwise only names accepted by matchList are
      // kept.
      while (si.next()) {
        // Filter it based on the pattern.
        if (_namePattern != null && _namePattern.getPattern() != null
            && _namePattern.getPattern().length() != 0
            && !_namePattern.matchList(si.obj().getName())) {
          continue;
        }

        // Disregard the set names that begin with period.
        if (si.obj().getName().startsWith(".")) {
          continue;
        }

        String name = si.obj().getName();
        FlatViewerIcon icon = new FlatViewerIcon(_setViewer, name);
        icon.title(name);
        icon.image(setImage);
        _setViewer.add(icon);
      }

      // Sort the names.
      _setViewer.sort();

      // Redraw the set viewer.
      _setViewer.arrange();
    } catch (MatrixException ex) {
      // Adds the load context to the exception and rethrows it. The finally block still restores
      // the message, the cursor and the connection.
      ex.addMessage(MatrixErrorStringResource.getString("CantLoadSets",
        getContext().getLocale()));
      throw ex;
    } finally {
      // remove the message.
      message(MatrixMessageStringResource.getString("Ready", getContext()
          .getLocale()));

      // Restore the previous cursor.
      setCursor(waitCursor);

      // Disconnect from the DBMS.
      getContext().disconnect();
    }
  }

  /**
   * Filter the entries based on the current pattern. This redisplays the
   * entries that match the given pattern.
   */
  public void filter() {
    // Set the current value of the filter text field to be the new pattern
    // value.
    _namePattern.setPattern((String) _nameField.getSelectedItem());

    // Remove all the current entries in the viewer.
    _setViewer.removeAll();

    // Reload the names with the new pattern.
    try {
      // The viewer is cleared before the reload because load only adds icons. On failure the error
      // is shown and the viewer keeps only what was loaded before the failure.
      load();
    } catch (MatrixException ex) {
      error(ex);
    }
  }

  /**
   * Perform the action.
   * 
   * @param e
   *            Action event.
   */
  public void actionPerformed(ActionEvent e) {
    // Check to see what type of action selected.
    if (e.getSource() == _filterButton) {
      filter();
    } else {
      super.actionPerformed(e);
    }
  }

  /**
   * Get the Set name pattern.
   * 
   * @return Set name Pattern.
   */
  public String getPattern() {
    // Get the name
    return (String) _nameField.getSelectedItem();
  }

  /**
   * Determine there is a selection.
   * 
   * @param viewer
   *            Viewer associated with the viewer listener.
   * @param count
   *            Number of selections.
   */
  public void selectionChanged(Viewer viewer, int count) {
    // With no selection, the name field keeps whatever the user typed.
    if (count == 0) {
      return;
    }

    ViewerGizmoList selections = viewer.getSelections();
    ViewerGizmoItr vgi = new ViewerGizmoItr(selections);

    // Use the first selected icon.
    do {
      // Skips selected gizmos that are not FlatViewerIcons. If none is found, the name field is
      // left unchanged.
      if (!vgi.next()) {
        return;
      }
    } while (!(vgi.obj() instanceof FlatViewerIcon));

    // The first icon's identifier becomes the save name, which OK then saves under.
    _nameField.setSelectedItem((String) vgi.obj().getIdentifier());
  }

  /**
   * Activate a viewer.
   * 
   * @param viewer
   *            Viewer associated with the viewer listener.
   * @param gizmo
   *            Activated gizmo.
   */
  public void doubleClick(Viewer viewer, ViewerGizmo gizmo) {
    // Perform the default OK button action.
    enter();
  }

  /**
   * Save the set.
   */
  public void enter() {
    // The dialog closes only after the save succeeds. On failure it stays open with the error, so
    // the user can pick another name.
    try {
      // Save the set.
      saveSet((String) _nameField.getSelectedItem());

      // Dismiss the dialog.
      super.enter();
    } catch (MatrixException ex) {
      // Put up an error.
      error(ex);
    }
  }

  /**
   * Save a set from the given set.
   * 
   * @param name
   *            Name of set.
   * @exception MatrixException
   *                Cannot save the set.
   */
  public void saveSet(String name) throws MatrixException {
    // Be sure the names are valid.
    if (name.length() <= 0 || name.indexOf('*') >= 0) {
      throw new MatrixException(MatrixErrorStringResource.getString(
        "SetNameInvalid", getContext().getLocale()));
    }

    // Save the current cursor and change the cursor to a wait cursor.
    Cursor waitCursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Put up a message.
    message(StringResource.format(MatrixMessageStringResource.getString(
      "SavingSet", getContext().getLocale()), "name", name));

    // Unlike load, the connect is inside the try, so the finally block disconnects even when the
    // connect fails.
    try {
      // Connect to the DBMS.
      getContext().connect();

      // Set the name of the set.
      _set.setName(name);

      // Open the set; a failure to open is ignored.
      try {
        _set.open(getContext());
      } catch (MatrixException ex) {
      }

      // Save the set.
      _set.setBusinessObjects(getContext());

      // Close the set.
      _set.close(getContext());
    } catch (MatrixException ex) {
      // The failing name is added to the message before the exception is rethrown to enter.
      ex.addMessage(StringResource.format(MatrixErrorStringResource.getString(
        "CantSaveSet", getContext().getLocale()), "name", name));
      throw ex;
    } finally {
      // remove the message.
      message(MatrixMessageStringResource.getString("Ready", getContext()
          .getLocale()));

      // Restore the previous cursor.
      setCursor(waitCursor);

      // Disconnect from the DBMS.
      try {
        // A disconnect failure is swallowed so it cannot replace the save exception or turn a
        // successful save into an error.
        getContext().disconnect();
      } catch (MatrixException ex1) {
      }
    }
  }

  /* ****** Static methods ****** */

  /**
   * Get the identifier of the class.
   * 
   * @return Gizmo identifier.
   */
  static public String getIdentifier() {
    return _identifier;
  }
}

package matrix.matrix;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.State;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Dialog for scheduling a state of a business object.
 */
public class ScheduleDialog extends CommonDialog {

  /**
   * Identifier of ScheduleDialog.
   * 
   * @hidden
   */
  static final String _identifier = "matrix.matrix.ScheduleDialog";

  /**
   * Business Object being changed.
   * 
   * @hidden
   */
  private BusinessObject _object;

  /**
   * State being changed.
   * 
   * @hidden
   */
  private State _state;

  /**
   * Scheduled Date text field.
   * 
   * @hidden
   */
  private JTextField _scheduledField;

  /**
   * Actual Date text field.
   * 
   * @hidden
   */
  private JTextField _actualField;

  /**
   * Construct and initialize the dialog.
   * 
   * @param context
   *            User context.
   * @param client
   *            Dialog client.
   * @param object
   *            Business object to schedule.
   * @param state
   *            State to schedule.
   * @exception MatrixException
   *                Cannot display the dialog.
   * @exception IllegalArgumentException
   *                Missing object or state.
   */
  public ScheduleDialog(Context context, DialogClient client,
      BusinessObject object, State state) throws MatrixException,
      IllegalArgumentException {
    super(context, client);

    // The component name is the class identifier returned by getIdentifier.
    setName(_identifier);

    // Both checks come before the title is built, because the title reads the object's type, name
    // and revision and the state's name.
    if (object == null) {
      throw new IllegalArgumentException(getClass().toString()
          + " null BusinessObject in constructor");
    }

    if (state == null) {
      throw new IllegalArgumentException(getClass().toString()
          + " null State in constructor");
    }

    _object = object;
    _state = state;

    // Get the description from the given format.
    String title = StringResource.format(MatrixDialogStringResource.getString(
      "ScheduleDialog", getContext().getLocale()), "type",
      _object.getTypeName(), "name", _object.getName(), "revision",
      _object.getRevision(), "state", _state.getName());
    setTitle(title);

    GridBagLayout gb = new GridBagLayout();
    // Build the dialog box.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);

    // Create the panel for the text fields in the middle.
    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(gb);
    getContentPane().add("Center", centerPanel);

    // Add the schedule date text row.
    gbc.gridwidth = gbc.RELATIVE;
    JLabel label = new JLabel(MatrixDialogStringResource.getString(
      "ScheduledLabel", getContext().getLocale()), JLabel.CENTER);
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gb.setConstraints(label, gbc);
    centerPanel.add(label);
    // Starts from the state's current scheduled date. Only this field's text is passed to
    // schedule.
    _scheduledField = new JTextField(50);
    _scheduledField.addKeyListener(this);
    _scheduledField.setText(_state.getScheduledDate());
    gbc.weightx = 1.0;
    // The label uses RELATIVE and the field uses REMAINDER, so each label and field pair forms one
    // row. The constraints are reset for the next row.
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    gb.setConstraints(_scheduledField, gbc);
    gbc.weightx = 0.0;
    gbc.gridwidth = gbc.RELATIVE;
    gbc.fill = gbc.NONE;
    centerPanel.add(_scheduledField);

    // Add the Actual Field text field row.
    label = new JLabel(MatrixDialogStringResource.getString("ActualLabel",
      getContext().getLocale()), JLabel.CENTER);
    gbc.anchor = gbc.NORTHWEST;
    gbc.fill = gbc.NONE;
    gb.setConstraints(label, gbc);
    centerPanel.add(label);
    _actualField = new JTextField(50);
    _actualField.addKeyListener(this);
    _actualField.setText(_state.getActualDate());
    // The actual date is shown read-only and is never sent back.
    _actualField.setEditable(false);
    gbc.weightx = 1.0;
    gbc.gridwidth = gbc.REMAINDER;
    gbc.fill = gbc.HORIZONTAL;
    gb.setConstraints(_actualField, gbc);
    gbc.weightx = 0.0;
    gbc.gridwidth = gbc.RELATIVE;
    gbc.fill = gbc.HORIZONTAL;
    centerPanel.add(_actualField);

    // Create the panel for the buttons and text field on the bottom.
    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);
    getContentPane().add("South", bottomPanel);

    // Add an empty label in place of a message text field.
    label = new JLabel();
    gbcBottom.fill = gbcBottom.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(label, gbcBottom);
    gbcBottom.fill = gbcBottom.NONE;
    gbcBottom.weightx = 0.0;
    bottomPanel.add(label);

    // Add the Schedule button.
    _okButton = new JButton(MatrixDialogStringResource.getString(
      "ScheduleButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    bottomPanel.add(_okButton);

    // Add the close button.
    _cancelButton = new JButton(MatrixDialogStringResource.getString(
      "CloseButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbcBottom.gridwidth = gbcBottom.REMAINDER;
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    bottomPanel.add(_cancelButton);

    // Listen for changes in the context.
    getContext().getInstanceSupport().addInstanceListener(this);

    // Pack and realize the dialog.
    pack();
    doLayout();
    setVisible(true);
  }

  /**
   * Schedule an object.
   */
  public void enter() {
    // Get the scheduled date.
    String date = _scheduledField.getText();

    // Display a message for starting the operation.
    message(StringResource.format(MatrixMessageStringResource.getString(
      "SchedulingFor", getContext().getLocale()), "type", _object.getTypeName(),
      "name", _object.getName(), "revision", _object.getRevision(), "state",
      _state.getName()));

    // Save the current cursor and change the cursor to a wait cursor.
    Cursor waitCursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // The change event below is fired only when scheduling completed without an exception.
    boolean doLiveUpdate = true;
    boolean connected = false;
    boolean opened = false;

    try {
      // Connect to the DBMS.
      getContext().connect();
      connected = true;

      // Schedule the object.
      _object.open(getContext(), false);
      opened = true;
      _object.schedule(getContext(), _state, date);
      _object.close(getContext());
      opened = false;

      // Disconnects before super.enter dismisses the dialog. This line is reached only on success.
      getContext().disconnect();
      connected = false;

      // Dismiss the dialog.
      super.enter();
    } catch (MatrixException ex) {
      doLiveUpdate = false;

      ex.addMessage(StringResource.format(MatrixErrorStringResource.getString(
        "CantScheduleFor", getContext().getLocale()), "type",
        _object.getTypeName(), "name", _object.getName(), "revision",
        _object.getRevision(), "state", _state.getName()));
      error(ex);
    } finally {
      // remove the message.
      message(MatrixMessageStringResource.getString("Ready", getContext()
          .getLocale()));

      // Restore the previous cursor.
      setCursor(waitCursor);

      // Release the object and the connection if scheduling did not complete.
      if (opened) {
        try {
          _object.close(getContext());
        } catch (Exception cleanupEx) {
        }
      }
      if (connected) {
        try {
          getContext().disconnect();
        } catch (Exception cleanupEx) {
        }
      }
    }

    // Runs after the finally block, so the event goes out after the dialog has been dismissed.
    if (doLiveUpdate) {
      // Prepare a collection of instances that have changed.
      BusinessObjectList changedBusinessObjects = new BusinessObjectList(1);
      changedBusinessObjects.addElement(_object);

      // Notify other context listeners of the changes.
      getContext().getInstanceSupport().fireInstanceChanged(
        new InstanceChangedEvent(this, changedBusinessObjects,
            changedBusinessObjects));
    }
  }

  /**
   * Respond to indications that an instance has been deleted.
   * 
   * @param ev
   *            Instance deleted event.
   */
  public void instanceDeleted(InstanceDeletedEvent ev) {
    Vector deletedObjects = ev.getDeletedInstance();

    Enumeration e = deletedObjects.elements();
    while (e.hasMoreElements()) {
      Object object = e.nextElement();

      // Deleting the scheduled object makes the dialog meaningless, so it is dismissed on the
      // first match.
      if (object instanceof BusinessObject
          && _object.equals((BusinessObject) object)) {
        dismiss();
        break;
      }
    }
  }

  /**
   * Respond to indications that an instance has changed.
   * 
   * @param ev
   *            Instance changed event.
   */
  public void instanceChanged(InstanceChangedEvent ev) {
    // Disregard the event if this dialog is the source.
    if (ev.getSource() == this) {
      return;
    }

    // Only process new business objects.
    Vector newInstance = ev.getNewInstance();

    if (newInstance == null || newInstance.size() == 0) {
      return;
    }

    // Both lists must be non-empty BusinessObjectLists. Any other event is ignored.
    if (!(newInstance instanceof BusinessObjectList)) {
      return;
    }

    // Get the old objects.
    Vector oldInstance = ev.getOldInstance();

    if (oldInstance == null || oldInstance.size() == 0) {
      return;
    }

    if (!(oldInstance instanceof BusinessObjectList)) {
      return;
    }

    // Find business objects that have the same identifiers. If found replace
    // the object with the new one.

    Enumeration e1 = newInstance.elements();
    Enumeration e2 = oldInstance.elements();

    // Old and new objects are paired by position. Iteration stops at the end of the shorter list,
    // and null pairs are skipped.
    while (e1.hasMoreElements() && e2.hasMoreElements()) {
      BusinessObject newObject = (BusinessObject) e1.nextElement();

      BusinessObject object = (BusinessObject) e2.nextElement();

      if (newObject == null || object == null) {
        continue;
      }

      String id2 = object.getObjectId();

      // The match uses the old object's id. The new object is copied in, and its type, name and
      // revision refresh the title. The state is kept as it was.
      if (id2.equals(_object.getObjectId())) {
        _object = new BusinessObject(newObject);

        // Change the window title.
        String title = StringResource.format(
          MatrixDialogStringResource.getString("ScheduleDialog", getContext()
              .getLocale()), "type", _object.getTypeName(), "name",
          _object.getName(), "revision", _object.getRevision(), "state",
          _state.getName());
        setTitle(title);

        // Only the first matching pair is applied.
        break;
      }
    }
  }

  /**
   * Get the identifier of the class.
   * 
   * @return Gizmo identifier.
   */
  public static String getIdentifier() {
    return _identifier;
  }
}

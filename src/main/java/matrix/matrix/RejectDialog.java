/*
 * Shows a window where the user edits a comment and rejects one signature on one state of a
 * business object, then announces the change to other instance listeners. The constructor checks
 * its three targets, lays out a comment area above a status field with Reject and Close buttons,
 * and registers the dialog as an instance listener on the context. enter sends the rejection
 * inside a connect, open, close, disconnect bracket and fires an instance-changed event only when
 * no MatrixException occurred. instanceDeleted and instanceChanged react to other components'
 * events, and dismiss removes the listener that the constructor added.
 */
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import matrix.common.CommonDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Signature;
import matrix.db.State;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
  RejectDialog is a reject dialog which allows a comment to be added to
  a rejected signature.
*/

public class RejectDialog
  extends CommonDialog
{
  /**
   * Used as the Swing component name and returned by getIdentifier.
   */
  static final String _identifier = "matrix.matrix.RejectDialog";
  /**
   * Replaced by a copy when another component reports a change to the same object id, so the title
   * and later rejections use the newer data.
   */
  private BusinessObject _object = null;
  private State _state = null;
  private Signature _signature = null;
  private JTextArea _commentField = null;

  /**
    Creates a new reject dialog which allows a comment to be added to a
    rejected signature.
    @param context The context this dialog is being used in.
    @param dialogClient The panel's dialog client.
    @param object The business object who's signature is being rejected.
    @param state The state which uses this signature.
    @param signature The signature to reject.
  */

  public RejectDialog(Context context, DialogClient dialogClient, BusinessObject object, State state, Signature signature)
    throws MatrixException, IllegalArgumentException
  {
    super(context, dialogClient);
    setName(_identifier);

    // All three targets are required because the title, enter and the listener methods dereference
    // them with no further checks.
    if (object == null)
      {
	throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");
      }

    if (state == null)
      {
	throw new IllegalArgumentException(getClass().toString() + " null State in constructor");
      }

    if (signature == null)
      {
	throw new IllegalArgumentException(getClass().toString() + " null Signature in constructor");
      }

    _object = object;
    _state = state;
    _signature = signature;

    setTitle(StringResource.format(MatrixDialogStringResource.getString("RejectDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "state", _state.getName(), "signature", _signature.getName()));

    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.insets = new Insets(2, 2, 2, 2);

    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(gb);

    getContentPane().add("Center", centerPanel);

    // RELATIVE puts the label in the cells before the last one, so the comment pane, given
    // REMAINDER below, ends the same row beside it.
    gbc.gridwidth = GridBagConstraints.RELATIVE;

    JLabel label = new JLabel(MatrixDialogStringResource.getString("CommentLabel", getContext().getLocale()), SwingConstants.CENTER);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;

    gb.setConstraints(label, gbc);

    centerPanel.add(label);

    // Zero columns leaves the width to the layout; the weights of 1.0 and fill BOTH set below let
    // the pane take all spare space.
    _commentField = new JTextArea(5, 0);
    _commentField.addKeyListener(this);
    // Starts with the signature's existing comment, so the user edits it rather than typing from
    // scratch.
    _commentField.setText(_signature.getComment());
    _commentField.setLineWrap(true);

    // Together with line wrapping, long text wraps and scrolls vertically instead of needing a
    // horizontal bar.
    JScrollPane commentPane = new JScrollPane(_commentField, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;

    gb.setConstraints(commentPane, gbc);

    centerPanel.add(commentPane);

    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();

    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);

    getContentPane().add("South", bottomPanel);

    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);

    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;

    gbBottom.setConstraints(_messageField, gbcBottom);

    // The shared constraints are reset before the buttons reuse them, so only the message field
    // stretches across the bar.
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;

    bottomPanel.add(_messageField);

    _okButton = new JButton(MatrixDialogStringResource.getString("RejectButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);

    gbBottom.setConstraints(_okButton, gbcBottom);

    bottomPanel.add(_okButton);

    _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);

    // REMAINDER on the last button ends the bar's single row.
    gbcBottom.gridwidth = GridBagConstraints.REMAINDER;

    gbBottom.setConstraints(_cancelButton, gbcBottom);

    bottomPanel.add(_cancelButton);

    // Must be matched by the removeInstanceListener call in dismiss so the context stops notifying
    // a closed dialog.
    getContext().getInstanceSupport().addInstanceListener(this);

    pack();
    // The fixed 540 by 240 size replaces whatever size pack computed.
    setSize(540, 240);
    doLayout();
    setVisible(true);

    _commentField.requestFocus();
  }

  /**
    The <code>enter</code> method rejects the signature based on the
    data in the dialog.
  */

  public void enter()
  {
    // The text is sent as typed, including an empty string.
    String comment = _commentField.getText();

    message(StringResource.format(MatrixMessageStringResource.getString("RejectingFor", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "state", _state.getName(), "signature", _signature.getName()));

    // Saved so the finally block can restore it whether or not the rejection fails.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Stays true only when the whole try block completes, so a failed rejection never notifies
    // other listeners.
    boolean doLiveUpdate = true;

    try
      {
	getContext().connect();

	// The nested finally blocks close the object even if rejectSignature throws, and disconnect
	// even if open or close throws.
	try
	  {
	    _object.open(getContext(), false);
	    try
	      {
		_object.rejectSignature(getContext(), _signature, comment);
	      }
	    finally
	      {
		_object.close(getContext());
	      }
	  }
	finally
	  {
	    getContext().disconnect();
	  }

	// Runs only after a successful rejection; a MatrixException skips it and leaves the dialog
	// open with the error shown.
	super.enter();
      }
    catch (MatrixException e)
      {
	doLiveUpdate = false;
	// Adds a message naming the object, state and signature before the exception is shown to the
	// user.
	e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantReject", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "state", _state.getName(), "signature", _signature.getName()));

	error(e);
      }
    finally
      {
	message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

	setCursor(cursor);
      }

    // Fired after the cursor and status are restored; old and new lists are the same one-element
    // list, and instanceChanged here ignores it because the source is this dialog.
    if (doLiveUpdate)
      {
	BusinessObjectList objectList = new BusinessObjectList(1);
	objectList.addElement(_object);
	getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, objectList, objectList));
      }
  }

  /**
    The <code>instanceDeleted</code> method will dismiss the dialog
    if the business object is deleted.
    @param ev The instance deleted event.
  */

  public void instanceDeleted(InstanceDeletedEvent ev)
  {
    Vector objects = ev.getDeletedInstance();
    Enumeration e = objects.elements();
    Object object= null;

    // Entries that are not BusinessObject are skipped; the first match dismisses, and break stops
    // dismiss from running again for a duplicate.
    while (e.hasMoreElements())
      {
	object = (Object) e.nextElement();

	if ((object instanceof BusinessObject) && _object.equals((BusinessObject) object))
	  {
	    dismiss();
	    break;
	  }
      }
  }

  /**
    The <code>instanceChanged</code> method will update the object when changed.
    @param ev The instance changed event.
  */

  public void instanceChanged(InstanceChangedEvent ev)
  {
    // Skips the event that enter fires itself.
    if (ev.getSource() == this)
      {
	return;
      }

    // Both lists must be non-empty BusinessObjectLists; any other event shape is ignored.
    Vector newObjects = ev.getNewInstance();

    if ((newObjects== null) || (newObjects.size() == 0))
      {
	return;
      }

    if (!(newObjects instanceof BusinessObjectList))
      {
	return;
      }

    Vector oldObjects = ev.getOldInstance();

    if ((oldObjects== null) || (oldObjects.size() == 0))
      {
	return;
      }

    if (!(oldObjects instanceof BusinessObjectList))
      {
	return;
      }

    Enumeration eNew = newObjects.elements();
    Enumeration eOld = oldObjects.elements();
    BusinessObject newObject = null;
    BusinessObject oldObject = null;

    // Walks the two lists pairwise by position and stops at the end of the shorter. For old [A, B]
    // and new [A2, B2], if B has this dialog's object id, _object becomes a copy of B2.
    while (eNew.hasMoreElements() && eOld.hasMoreElements())
      {
	newObject = (BusinessObject) eNew.nextElement();
	oldObject = (BusinessObject) eOld.nextElement();

	if ((newObject == null) || (oldObject == null))
	  {
	    continue;
	  }

	String oldObjectId = oldObject.getObjectId();

	// Matches by object id rather than by equals, so a changed name or revision still matches.
	if (oldObjectId.equals(_object.getObjectId()))
	  {
	    _object = new BusinessObject(newObject);

	    // Only the object's type, name and revision can change in the title; _state and _signature
	    // are kept.
	    setTitle(StringResource.format(MatrixDialogStringResource.getString("RejectDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "state", _state.getName(), "signature", _signature.getName()));
	    break;
	  }
      }
  }

  /**
    The <code>dismiss</code> method dismisses this dialog.
  */

  public void dismiss()
  {
    // Removed before the dialog closes so no further instance events reach it.
    getContext().getInstanceSupport().removeInstanceListener(this);

    super.dismiss();
  }

  /**
    Returns the identifier of this dialog.
    @return The identifier.
  */
  public static String getIdentifier()
  {
    return _identifier;
  }
}

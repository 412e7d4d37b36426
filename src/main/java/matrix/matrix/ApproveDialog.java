/*
 * Lets the user type a comment and approve one signature of a business object in a given state.
 * The constructor rejects null arguments and prefills the comment area with the signature's
 * current comment. It also builds the approve and close buttons, registers for instance events and
 * focuses the comment area. enter performs the approval against the database and, only on success,
 * fires a change event so that other open views can refresh. The two instance handlers follow
 * external changes to the object, either closing the dialog on deletion or updating the title on
 * change.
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
 * ApproveDialog allows you to approve a single
 * <code>BusinessObject</code>'s signature for a given
 * State.
 *
 * @see matrix.db.BusinessObject#approveSignature
 */
public class ApproveDialog extends CommonDialog
{
    /**
     * Returned by getIdentifier; it is the same text the constructor passes to setName.
     */
    static final String _identifier = "matrix.matrix.ApproveDialog";

    private BusinessObject _object;
    private State _state;
    /**
     * The signature being approved; its current comment prefills the text area, and its name
     * appears in titles and messages.
     */
    private Signature _signature;
    /**
     * Its text is sent as the approval comment when enter runs.
     */
    private JTextArea _commentField;

    /**
     * A null object, state or signature throws IllegalArgumentException before any field is set.
     */
    public ApproveDialog(Context context, DialogClient dc, BusinessObject object, State state, Signature signature) throws MatrixException,
                                                                                                                         IllegalArgumentException
    {
        super(context, dc);
        setName("matrix.matrix.ApproveDialog");

        if (object == null)
        {
            throw new IllegalArgumentException(getClass().toString() +
                                               " null BusinessObject in constructor");
        }

        if (state == null)
        {
            throw new IllegalArgumentException(getClass().toString() +
                                               " null State in constructor");
        }

        if (signature == null)
        {
            throw new IllegalArgumentException(getClass().toString() +
                                               " null Signature in constructor");
        }

        _object = object;
        _state = state;
        _signature = signature;

        setTitle(StringResource.format(MatrixDialogStringResource.getString("ApproveDialog", getContext().getLocale()),
                                       "type", _object.getTypeName(),
                                       "name", _object.getName(),
                                       "revision", _object.getRevision(),
                                       "state", _state.getName(),
                                       "signature", _signature.getName()));

        // Center panel.

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,2,2,2);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(gb);
        getContentPane().add("Center", centerPanel);

        // 1st Row - "Comment" Label
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        // RELATIVE width makes the label the next-to-last cell of its row, so the scroll pane
        // added after it with REMAINDER fills the rest. NORTHWEST keeps the label at the top left
        // beside the multi-line area.
        JLabel label = new JLabel(MatrixDialogStringResource.getString("CommentLabel", getContext().getLocale()), JLabel.CENTER);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gb.setConstraints(label, gbc);
        centerPanel.add(label);

        // 1st Row - Comment Text Area
        // Within a scroll pane.
        _commentField = new JTextArea(5, 0);
        // The area is five rows tall and zero columns wide, so its width comes from the layout.
        // Line wrap is on and the horizontal scroll bar is off, so long lines wrap instead of
        // scrolling.
        _commentField.addKeyListener(this);
        _commentField.setText(_signature.getComment());
        _commentField.setLineWrap(true);
        JScrollPane commentPane = new JScrollPane(_commentField, 
                                                  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
                                                  JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Weights of 1 in both directions give the scroll pane all the extra space when the dialog
        // grows.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(commentPane, gbc);
        centerPanel.add(commentPane);


        // The bottom row has its own layout and constraints: the message field stretches, both
        // buttons keep their preferred size, and the close button ends the row with REMAINDER.
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        // 1st Row - Message Label
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        bottomPanel.add(_messageField);

        // 1st Row - "Approve" Button
        _okButton = new JButton(MatrixDialogStringResource.getString("ApproveButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        bottomPanel.add(_okButton);

        // 1st Row - "Close" Button
        _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);

        // Listen to events coming from this context
        getContext().getInstanceSupport().addInstanceListener(this);

        // The size is fixed at 540 by 240 after packing, and the comment area gets focus only once
        // the dialog is visible.
        pack();
        setSize(540, 240);
        doLayout();
        setVisible(true);

        _commentField.requestFocus();
    }

    /**
     * Approves inside a connect, open, close and disconnect sequence whose finally blocks release
     * the object and the connection even when approveSignature throws. super.enter runs only after
     * the approval succeeds. On failure, the exception gains a CantApprove message naming the
     * object, state and signature, is reported, and doLiveUpdate stops the event. The message and
     * cursor are restored before any event is fired.
     */
    public void enter()
    {
        String comment = _commentField.getText();
        boolean doLiveUpdate = true;

        message(StringResource.format(MatrixMessageStringResource.getString("ApprovingFor", getContext().getLocale()),
                                      "type", _object.getTypeName(),
                                      "name", _object.getName(),
                                      "revision", _object.getRevision(),
                                      "state", _state.getName(),
                                      "signature", _signature.getName()));

        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            getContext().connect();
            try
            {
                _object.open(getContext(), false);
                try
                {
                    _object.approveSignature(getContext(), _signature, comment);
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
            super.enter();
        }
        catch (MatrixException e)
        {
            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantApprove", getContext().getLocale()),
                                               "type", _object.getTypeName(),
                                               "name", _object.getName(),
                                               "revision", _object.getRevision(),
                                               "state", _state.getName(),
                                               "signature", _signature.getName()));
            error(e);
            doLiveUpdate = false;
        }
        finally
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
        }

        // The event uses one list, holding only _object, as both its old and new list, with this
        // dialog as source. This dialog's own instanceChanged ignores it, while AccessDialog,
        // which matches on the old entry's id, finds its own object there and reloads.
        if (doLiveUpdate)
        {
            BusinessObjectList bol = new BusinessObjectList(1);
            bol.addElement(_object);

            getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, bol, bol));
        }
    }

    /**
     * Closes the dialog when any deleted instance equals the shown object. Entries that are not
     * BusinessObjects are skipped, and the loop stops at the first match.
     */
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
        Enumeration e;

        Vector objects = ev.getDeletedInstance();

        e = objects.elements();
        while (e.hasMoreElements())
        {
            Object obj = e.nextElement();
            if (obj instanceof BusinessObject)
            {
                if (_object.equals((BusinessObject) obj))
                {
                    dismiss();
                    break;
                }
            }
        }
    }

    /**
     * Ignores events this dialog fired, and requires both lists to be non-empty
     * BusinessObjectLists. The lists are then walked in step, pairing entries by position up to
     * the end of the shorter list, and any pair containing a null is skipped.
     */
    public void instanceChanged(InstanceChangedEvent ev)
    {
        BusinessObject current, old;
        Enumeration cur_e, old_e;
        String current_id;

        if (ev.getSource() == this)
        {
            // Return if this dialog was the source of the event
            return;
        }

        Vector current_objects = ev.getNewInstance();

        // A null list fails instanceof and returns here, so the test below adds only the
        // empty-list case.
        if (!(current_objects instanceof BusinessObjectList))
        {
            return;
        }

        if (current_objects == null || current_objects.size() == 0)
        {
            return;
        }

        Vector old_objects = ev.getOldInstance();

        if (old_objects == null || old_objects.size() == 0)
        {
            return;
        }

        if (!(old_objects instanceof BusinessObjectList))
        {
            return;
        }

        cur_e = current_objects.elements();
        old_e = old_objects.elements();

        while (cur_e.hasMoreElements() && old_e.hasMoreElements())
        {
            current = (BusinessObject) cur_e.nextElement();
            old = (BusinessObject) old_e.nextElement();

            if (current == null || old == null)
            {
                continue;
            }

            // The old entry's id is compared. On a match the object is replaced by a copy of the
            // new entry and the title is rebuilt; nothing is reloaded, and the state and signature
            // stay unchanged.
            current_id = old.getObjectId();

            if (current_id.equals(_object.getObjectId()))
            {
                // Track the changed object
                _object = new BusinessObject(current);

                setTitle(StringResource.format(MatrixDialogStringResource.getString("ApproveDialog", getContext().getLocale()),
                                               "type", _object.getTypeName(),
                                               "name", _object.getName(),
                                               "revision", _object.getRevision(),
                                               "state", _state.getName(),
                                               "signature", _signature.getName()));

                // found a match, so just leave
                break;
            }
        }
    }

    /**
     * Unregisters from instance events before the base class closes the dialog, so a closed dialog
     * gets no more change or delete callbacks.
     */
    public void dismiss()
    {
        getContext().getInstanceSupport().removeInstanceListener(this);

        super.dismiss();
    }

    /**
     * Gives the fixed identifier without needing an instance.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}

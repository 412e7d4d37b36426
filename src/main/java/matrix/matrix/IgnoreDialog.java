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
 * The IgnoreDialog class provides the dialog for performing the ignore
 * signature operation.
 *
 * @exclude for internal use only
 */
public class IgnoreDialog extends CommonDialog
{

    // The string name for this dialog.
    //
    static final String _identifier = "matrix.matrix.IgnoreDialog";

    // The BusinessObject to ignore the Signature on, a State of
    // the BusinessObject, and the Signature to ignore.
    //
    private BusinessObject _object;
    private State _state;
    private Signature _signature;

    private JTextArea _commentField;

    /**
     * Creates a dialog object.
     *
     * @param context the Context for the session.
     * @param dialogClient a DialogClient to notify when the dialog is dismissed.
     * @param object a BusinessObject to ignore the Signature on.
     * @param state a State of the BusinessObject to ignore the Signature on.
     * @param signature the Signature to ignore.
     * @exception MatrixException if the operation fails.
     * @exception IllegalArgumentException if the BusinessObject, State,
     * or Signature argument is null.
     */
    public IgnoreDialog(Context context, DialogClient dialogClient,
            BusinessObject object, State state, Signature signature)
            throws MatrixException, IllegalArgumentException
    {
        // The Java language requires the superclass constructor to run first, so the null checks
        // can only come after it.
        super(context, dialogClient);
        setName(_identifier);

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

        // All three fields are non-null from here on. The title, enter and the event handlers use
        // them without checks.
        _object = object;
        _state = state;
        _signature = signature;

        setTitle(StringResource.format(MatrixDialogStringResource.getString(
                "IgnoreDialog", getContext().getLocale()),
                "type", _object.getTypeName(),
                "name", _object.getName(),
                "revision", _object.getRevision(),
                "state", _state.getName(),
                "signature", _signature.getName()));

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,2,2,2);

        //
        // Create the center panel
        //
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(gb);
        getContentPane().add("Center", centerPanel);

        // Comment
        //
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        JLabel label = new JLabel(MatrixDialogStringResource.getString(
                "CommentLabel", getContext().getLocale()),
                SwingConstants.CENTER);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gb.setConstraints(label, gbc);
        centerPanel.add(label);

        // The text area has five rows and no preferred width. It gets its width from the layout,
        // and line wrap replaces the horizontal scroll bar.
        _commentField = new JTextArea(5, 0);
        _commentField.addKeyListener(this);
        _commentField.setText(_signature.getComment());
        _commentField.setLineWrap(true);

        JScrollPane commentPane = new JScrollPane(_commentField,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(commentPane, gbc);
        centerPanel.add(commentPane);

        //
        // Create the bottom panel
        //
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        // _messageField
        //
        _messageField = new JTextField(MatrixMessageStringResource.getString(
                "Ready", getContext().getLocale()));
        _messageField.setEditable(false);

        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        // GridBagLayout keeps its own copy of the constraints. Resetting fill and weight after
        // setConstraints therefore affects only the buttons, which stay at their preferred size
        // while the message field takes the extra width.
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        bottomPanel.add(_messageField);

        // _okButton
        //
        _okButton = new JButton(MatrixDialogStringResource.getString(
                "IgnoreButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        bottomPanel.add(_okButton);

        // _cancelButton
        //
        _cancelButton = new JButton(MatrixDialogStringResource.getString(
                "CloseButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        // REMAINDER ends the bottom row at the close button.
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);

        // Register to receive BusinessObject-related broadcasts.
        //
        getContext().getInstanceSupport().addInstanceListener(this);

        pack();
        // The fixed size replaces the size that pack computed.
        setSize(540, 240);
        doLayout();
        setVisible(true);

        // Set the focus.
        _commentField.requestFocus();
    }

    /**
     * "OK" button handler.
     */
    public void enter()
    {
        String comment = _commentField.getText();
        // The flag is cleared only in the catch block, so the broadcast below happens only when
        // the whole sequence succeeds.
        boolean doLiveUpdate = true; // Operation may not succeed.

        message(StringResource.format(MatrixMessageStringResource.getString(
                "ApprovingFor", getContext().getLocale()),
                "type", _object.getTypeName(),
                "name", _object.getName(),
                "revision", _object.getRevision(),
                "state", _state.getName(),
                "signature", _signature.getName()));

        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR));
        
        boolean connected = false;
        boolean opened = false;
        try
        {
            getContext().connect();
            connected = true;
            _object.open(getContext(), false);
            opened = true;

            _object.ignoreSignature(getContext(), _signature, comment);

            opened = false;
            _object.close(getContext());
            connected = false;
            getContext().disconnect();

            // This is reached only after the ignore, close and disconnect steps succeed. On
            // failure, the dialog stays up showing the error.
            super.enter();
        }
        catch (MatrixException e)
        {
            e.addMessage(
                    StringResource.format(MatrixErrorStringResource.getString(
                    "CantIgnore", getContext().getLocale()),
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
            if (opened)
            {
                try { _object.close(getContext()); } catch (Exception ignored) { }
            }
            if (connected)
            {
                try { getContext().disconnect(); } catch (Exception ignored) { }
            }
            message(MatrixMessageStringResource.getString(
                    "Ready", getContext().getLocale()));
            setCursor(cursor);
        }

        // The broadcast comes after the finally block, so the cursor and message are already
        // restored. The same list serves as both old and new instances.
        if (doLiveUpdate)
        {
            // Broadcast the change.
            //
            BusinessObjectList objectList = new BusinessObjectList(1);
            objectList.addElement(_object);
            getContext().getInstanceSupport().fireInstanceChanged(
                    new InstanceChangedEvent(this, objectList, objectList));
        }
    }

    /**
     * Called when a BusinessObject has been deleted.
     *
     * @param ev An Event object describing the deletion.
     * @see matrix.db.InstanceListener
     */
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
        // Check if the deleted BusinessObjects includes our object.
        //
        Vector objects = ev.getDeletedInstance();
        Enumeration e = objects.elements();

        while (e.hasMoreElements())
        {
            Object object = e.nextElement();

            // Elements that are not BusinessObjects are skipped. The first match closes the dialog
            // and ends the scan.
            if ((object instanceof BusinessObject) &&
                _object.equals((BusinessObject) object))
            {
                dismiss(); // Un-register and close dialog.
                break;
            }
        }
    }

    /**
     * Called whenever a BusinessObject is changed.
     *
     * @param ev An Event object describing the Change.
     * @see matrix.db.InstanceListener
     */
    public void instanceChanged(InstanceChangedEvent ev)
    {
        // Ignore if this dialog created the change event.
        if (ev.getSource() == this)
        {
            return;
        }

        // Vector lists of old and new objects.
        //
        Vector newObjects = ev.getNewInstance();

        // A null vector already fails this instanceof test, so the null check below only adds the
        // empty case.
        if (!(newObjects instanceof BusinessObjectList))
        {
            return;
        }

        if (newObjects == null || newObjects.size() == 0)
        {
            return;
        }

        // Nothing to compare without old objects.
        //
        Vector oldObjects = ev.getOldInstance();

        if (oldObjects == null || oldObjects.size() == 0)
        {
            return;
        }

        if (!(oldObjects instanceof BusinessObjectList))
        {
            return;
        }

        // Iterate over the vectors. Find out whether anything we're
        // interested in changed.
        //
        Enumeration eNew = newObjects.elements();
        Enumeration eOld = oldObjects.elements();

        // Enter loop when we know neither is null.
        //
        while (eNew.hasMoreElements() && eOld.hasMoreElements())
        {
            // Only check non-null objects.
            //
            BusinessObject newObject = (BusinessObject) eNew.nextElement();
            BusinessObject oldObject = (BusinessObject) eOld.nextElement();

            if (newObject == null || oldObject == null)
            {
                continue;
            }

            // Make sure their OIDs are the same.
            //
            String oldObjectId = oldObject.getObjectId();

            // Only the old object's id is compared with the dialog's object. The new object may
            // carry a different revision or name.
            if (oldObjectId.equals(_object.getObjectId()))
            {
                // We've found a match. Keep a copy of the new object.
                //
                _object = new BusinessObject(newObject);

                // Update the title.
                //
                setTitle(StringResource.format(MatrixDialogStringResource.getString(
                "IgnoreDialog", getContext().getLocale()),
                "type", _object.getTypeName(),
                "name", _object.getName(),
                "revision", _object.getRevision(),
                "state", _state.getName(),
                "signature", _signature.getName()));
                break;
            }
        }
    }

    /**
     * Dismisses the dialog and un-registers for events.
     */
    public void dismiss()
    {
        // The listener is removed before the superclass closes the dialog. Either way the dialog
        // leaves, whether by button or by the deletion event, later broadcasts no longer reach it.
        getContext().getInstanceSupport().removeInstanceListener(this);

        super.dismiss();
    }

    /**
     * Returns the name of this dialog.
     *
     * @return The name of this dialog.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}

package matrix.matrix;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Visuals;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Dialog for cloning Business Objects.
 *
 * As it operates on an existing BO, the Type and Policy are read-only.
 */

public class CloneDialog extends NewBusinessObjectDialog
{
    /** Identifies this class. */
    static final String _identifier = "matrix.matrix.CloneDialog";
    /** Copy Files checkbox. Only appears on this subclass. */
    protected JCheckBox _copyFilesCheckbox;

    /**
     * Constructor.
     *
     * The cloning process uses the BusinessObject.clone method on the object
     * being cloned, so that object is supplied as a constructor parameter.
     *
     * @param context       the session in which this will occur
     * @param dialogClient  the DialogClient instance listening to for closing.
     * @param bo            the BusinessObject we're cloning
     * @param visuals       the Visuals for this new BusinessObject
     * @exception MatrixException   if the operation fails
     * @exception IllegalArgumentException   if businessObject is null
     */
    public CloneDialog(Context context, DialogClient dialogClient, BusinessObject bo,
                       Visuals visuals)
        throws MatrixException, IllegalArgumentException
    {
        // make sure to call the super constructor
        super(context, dialogClient, bo, visuals, true);
        // The name is set after the superclass constructor, so it replaces whatever name that
        // constructor assigned.
        setName(_identifier);
        // initialize this class
        if (bo == null)
            throw new IllegalArgumentException(
                getClass().toString() + " null BusinessObject in constructor");
        else
        {
            // set the dialog title
            String title = StringResource.format(
                MatrixDialogStringResource.getString("CloneDialog", getContext().getLocale()),
                "type", bo.getTypeName(),
                "name", bo.getName(),
                "revision", bo.getRevision());
            setTitle(title);
            // set fields non-editable and hide type and policy buttons
            _typeField.setEditable(false);
            _policyField.setEditable(false);
            _typeButton.setVisible(false);
            _policyButton.setVisible(false);
            // add the copy files button
            _copyFilesCheckbox = new JCheckBox(
                MatrixDialogStringResource.getString("CopyFilesButton", getContext().getLocale()));
            // There's no separate panel to add the JCheckBox
            // So add this to part of existing one
            _typeField.getParent().add(_copyFilesCheckbox);
            // Copying files is on by default.
            _copyFilesCheckbox.setSelected(true);
            // select the name field
            _nameField.requestFocus();
            // listen for events
            getContext().getInstanceSupport().addInstanceListener(this);
        }
    }

    /**
     * Called by InstanceSupport when an instance is deleted.
     * This triggers if the instance we're cloning is deleted. If so, we
     * close this window.
     *
     * @param ev  an InstanceDeletedEvent object describing the event
     */
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
        // Check if the instance we're cloning was deleted
        Vector objects = ev.getDeletedInstance();
        Enumeration e = objects.elements();
        while (e.hasMoreElements())
        {
            Object object = e.nextElement();
            if (object instanceof BusinessObject)
            {
                // Close the window if we're cloning this one
                if (_oldObject.equals((BusinessObject)object))
                {
                    dismiss();
                    // dismiss() has already removed this listener, so there is no need to scan
                    // further.
                    break;
                }
            }
        }
    }

    /**
     * Called by InstanceSupport when an instance is changed or revised.
     * Check if this object's being changed; if so, reload the displayed
     * BO with the new one.
     *
     * @param ev  an InstanceChangedEvent object describing the event
     */
    public void instanceChanged(InstanceChangedEvent ev)
    {
        // don't handle an InstanceChangedEvent caused by us
        if (ev.getSource() == this)
            return;
        // check if the instance we're cloning was revised
        Vector newObjects = ev.getNewInstance();
        Vector oldObjects = ev.getOldInstance();
        // make sure both are BusinessObjectLists
        if (!(newObjects instanceof BusinessObjectList))
            return;
        if (!(oldObjects instanceof BusinessObjectList))
            return;
        // find the new one
        Enumeration eNew = newObjects.elements();
        Enumeration eOld = oldObjects.elements();
        // Old and new lists are paired by position, and the walk stops at the end of the shorter
        // one.
        while (eNew.hasMoreElements() && eOld.hasMoreElements())
        {
            Object eNewObject = eNew.nextElement();
            Object eOldObject = eOld.nextElement();
            if (eNewObject == null || eOldObject == null)
                continue;
            // see if it's the one we're cloning
            String oldObjectId = ((BusinessObject)eOldObject).getObjectId();
            // Matching uses the object id, so a revised object is recognised by its previous id.
            if (!oldObjectId.equals(_oldObject.getObjectId()))
                continue;
            // replace our old BO with the new one
            _oldObject = new BusinessObject((BusinessObject)eNewObject);
            String title = StringResource.format(
                MatrixDialogStringResource.getString("CloneDialog", getContext().getLocale()),
                "type", _oldObject.getTypeName(),
                "name", _oldObject.getName(),
                "revision", _oldObject.getRevision());
            setTitle(title);
            reload();
            break;
        }
    }

    /**
     * Dismiss this dialog and stop listening to events.
     */
    public void dismiss()
    {
        getContext().getInstanceSupport().removeInstanceListener(this);
        super.dismiss();
    }

    /**
     * Apply the changes by cloning the BO using BusinessObject::clone.
     */
    public void enter()
    {
        // 'grey out' the pointer
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
           super.preEnter();
           _businessObject = _oldObject.clone(getContext(), getVisuals(),
                                              _nameText, _revisionText, _vaultText,
                                              _copyFilesCheckbox.isSelected());
           // Runs only if clone() returned without throwing.
           _oldObject.close(getContext());
        }
        catch (MatrixException e)
        {
            // display the error
            e.addMessage(StringResource.format(MatrixErrorStringResource.getString(
                "CantCreate", getContext().getLocale()),
                "type", _typeText,
                "name", _nameText,
                "revision", _revisionText));
            error(e);
            // restore the previous cursor
            setCursor(cursor);
            // On failure the dialog stays open, and super.enter() is not called.
            return;
        }
        // Prompt for attributes unless the returned object is empty
        if (!_businessObject.getObjectId().equals(""))
        {
             // Fetch attributes
            editAttributes();
            // announce creation
            BusinessObjectList objectList = new BusinessObjectList(1);
            objectList.addElement(_businessObject);
            getContext().getInstanceSupport().fireInstanceCreated(
                new InstanceCreatedEvent(this, objectList));
        }
        // call super.enter to handle generic clean-up
        super.enter();
        // restore the previous cursor
        setCursor(cursor);
    }

    /**
     * Returns the new business object if one was cloned, otherwise the
     * BusinessObject being cloned.
     *
     * @return the new BusinessObject, or the one being cloned
     */
    public BusinessObject getBusinessObject()
    {
        // Before a successful clone, and when clone() threw, this returns the source object.
        return (_businessObject != null) ? _businessObject : _oldObject;
    }
}

package matrix.matrix;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Visuals;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * This dialog changes a Business Object.
 *
 * An Enter, when data validation succeeds, calls a business object
 * change.  The new object is set into dialog accordingly.
 *
 */

public    class ChangeDialog extends NewBusinessObjectDialog
{
    static final String		_identifier = "matrix.matrix.ChangeDialog";

    /**
     * ChangeDialog
     * 
     * @param context the database context.
     * @param client the user interface client for this dialog.
     * @param newDefaults the Visuals object that has preference
     * defaults for this new Business Object.
     * @param oldObject the Business Object that we want to modify.
     * @exception matrix.util.MatrixException If there's an
     * underlying problem of a specific kind.
     * @exception IllegalArgumentException If the caller passes
     * invalid parameters.
     */

    public 
    ChangeDialog(Context context, DialogClient client, BusinessObject oldObject, Visuals newDefaults)
	throws MatrixException, IllegalArgumentException
    {
	// The superclass receives oldObject before the null check below runs.
	super(context, client, oldObject, newDefaults, true);

	setName(_identifier);

	if ( oldObject == null )
	    throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

	// Set the title of the dialog from the old object.
	
	String title = StringResource.format(MatrixDialogStringResource.getString("ChangeDialog", getContext().getLocale()), "type", oldObject.getTypeName(), "name", oldObject.getName(), "revision", oldObject.getRevision());
	
	setTitle(title);
	
	// Modify the "OK" button so it says "Change".
	
	_okButton.setText(MatrixDialogStringResource.getString("ChangeButton", getContext().getLocale()));
	
	// Register this dialog as a listener.
	
	getContext().getInstanceSupport().addInstanceListener(this);
    }

    /**
     * enter
     *
     * This changes the existing object.
     */

    public void
    enter()
    {
	// Restored both on the early failure return and at the normal end.
	Cursor cursor = getCursor();
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	try
	{
	    // Do some data validation first.

	    super.preEnter();

	    // Now change the business object itself.

	    _businessObject = _oldObject.change(getContext(), getVisuals(), _typeText, _nameText, _revisionText, _vaultText, _policyText);

	    // The old object is closed only after change succeeded.
	    _oldObject.close(getContext());
	}
	catch ( MatrixException ex )
	{
	    // On failure, no attributes are edited and no event is fired.
	    ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantCreate", getContext().getLocale()), "type", _typeText, "name", _nameText, "revision", _revisionText));

	    error(ex);
	    setCursor(cursor);
	    return;
	}

	// The attributes must be checked out and back in after the
	// object has been changed.

	editAttributes();

	// Fire the notification event.

	BusinessObjectList oldObjectList = new BusinessObjectList();
	// One entry in each list at the same position, which is the pairing instanceChanged listeners
	// expect.
	oldObjectList.addElement(_oldObject);

	BusinessObjectList newObjectList = new BusinessObjectList();
	newObjectList.addElement(_businessObject);

	// Because the source is this dialog, its own instanceChanged ignores the event.
	getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, oldObjectList, newObjectList));

	// Do the rest of the enter processing in the superclass.

	super.enter();
	message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

	setCursor(cursor);
    }

    /**
     * policyChanged
     * 
     * Policy changes are ignored by this dialog.
     */

    public void
    policyChanged()
    {
    }

    /**
     * instanceDeleted
     * 
     * This is a callback that's called when another object has
     * deleted some Business Object(s).  If any of the objects that
     * have been deleted are objects that we're interested in, we
     * need to dismiss ourselves.
     *
     * @param ev the InstanceDeletedEvent object.
     */

    public void
    instanceDeleted(InstanceDeletedEvent ev)
    {
	Vector objects = ev.getDeletedInstance();
	Enumeration e = objects.elements();

	while ( e.hasMoreElements() )
	{
	    Object object = e.nextElement();

	    if ( object instanceof BusinessObject &&
		 _oldObject.equals((BusinessObject)object) )
	    {
		dismiss();
		break;
	    }
	}
    }

    /**
     * instanceChanged
     *
     * This is a callback that's called when another object has
     * modified the status of some object(s).  If any of the objects
     * that have been modified are objects that we're interested in,
     * we need to update them.
     *
     * @param ev the InstanceChangedEvent object.
     */

    public void
    instanceChanged(InstanceChangedEvent ev)
    {
	// Ignores its own change events, and skips events whose lists are null, empty or not
	// BusinessObjectLists.
	if ( ev.getSource() == this )
	    return;

	Vector newObjects = ev.getNewInstance();

	if ( newObjects == null || newObjects.size() == 0 )
	    return;

	if ( newObjects instanceof BusinessObjectList == false )
	    return;

	Vector oldObjects = ev.getOldInstance();

	if ( oldObjects == null || oldObjects.size() == 0 )
	    return;

	if ( oldObjects instanceof BusinessObjectList == false )
	    return;

	Enumeration eNew = newObjects.elements();
	Enumeration eOld = oldObjects.elements();

	while ( eNew.hasMoreElements() && eOld.hasMoreElements() )
	{
	    BusinessObject newObject = (BusinessObject)eNew.nextElement();
	    BusinessObject oldObject = (BusinessObject)eOld.nextElement();

	    if ( newObject == null || oldObject == null )
		continue;

	    String oldObjectId = oldObject.getObjectId();

	    // Matched by object id. Later changes start from the replacement object.
	    if ( oldObjectId.equals(_oldObject.getObjectId()) )
	    {
		_oldObject = new BusinessObject(newObject);

		// Set the title of the dialog.

		String title = StringResource.format(MatrixDialogStringResource.getString("ChangeDialog", getContext().getLocale()), "type", _oldObject.getTypeName(), "name", _oldObject.getName(), "revision", _oldObject.getRevision());

		setTitle(title);

		reload();
		break;
	    }
	}
    }

    /**
     * dismiss
     */

    public void
    dismiss()
    {
	getContext().getInstanceSupport().removeInstanceListener(this);

	super.dismiss();
    }

    /**
     * getIdentifier
     */

    public static String
    getIdentifier()
    {
	return _identifier;
    }
}

/*
 * Creates a new business object from the type, name, revision, vault and policy fields held by the
 * NewBusinessObjectDialog superclass, and refuses to create it when that object already exists.
 * After a successful create, the attributes are edited and the context's instance support is told
 * about the new object. Only then does the superclass's enter run.
 */
package matrix.matrix;

import java.awt.Cursor;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceCreatedEvent;
import matrix.db.Visuals;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

public class OriginalDialog extends NewBusinessObjectDialog
{
    static final String _identifier    	= "matrix.matrix.OriginalDialog";

/**
	Construct an OriginalDialog.
*/
public OriginalDialog(Context context, 
					  DialogClient client,
					  Visuals visuals)
    throws MatrixException,
		   IllegalArgumentException
{
	super(context, client, null, visuals, true);
	setName(_identifier);
	String title = MatrixDialogStringResource.getString("OriginalDialog", getContext().getLocale());
	setTitle(title);
}

/**
	Create a new businesObject in the database.
*/
@Override
public void enter()
{
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try 
    {	
		// preEnter runs first. A MatrixException from it is caught below like any other, so
		// nothing is created and super.enter is not reached.
		super.preEnter();

        //  Create the business object that corresponds to a Item   
        message(StringResource.format(MatrixMessageStringResource.getString("CreatingInGovernedBy", getContext().getLocale()),
                                     "type", _typeText,
                                     "name", _nameText, 
                                     "revision", _revisionText,
                                     "vault", _vaultText,
                                     "policy", _policyText)); 
        BusinessObject businessObject = new BusinessObject(_typeText, _nameText, _revisionText, _vaultText);
        // An existing object is reported with both the AlreadyExists and CantCreate texts. The
        // cursor is restored and the method returns before super.enter.
        if ( businessObject.exists(getContext()) )
        {
            MatrixException e = new MatrixException(
				StringResource.format(MatrixErrorStringResource.getString("AlreadyExists", getContext().getLocale()),
									  "type", _typeText,
                                      "name", _nameText, 
                                      "revision", _revisionText));
            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantCreate", getContext().getLocale()),
                                               "type", _typeText,
                                               "name", _nameText,
                                               "revision", _revisionText));
            error(e);
            setCursor(cursor);
            return;
        }
        _businessObject = businessObject;
        _businessObject.create(getContext(), _policyText, getVisuals());
        _businessObject.close(getContext());
    } 
    catch ( MatrixException e )
    {
        // Any failure from preEnter, the existence check, create or close gets the CantCreate text
        // naming type, name and revision. The cursor is restored and the method returns without
        // calling super.enter.
        e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantCreate", getContext().getLocale()),
                                           "type", _typeText,
                                           "name", _nameText,
                                           "revision", _revisionText));
        error(e);
        setCursor(cursor);
		return;
    }

    //  Edit the attributes 
    if ( !_businessObject.getObjectId().equals("") )
    {
        // Attribute editing and the created event happen only when create left a non-empty object
        // id. The event carries a one-element list holding this object.
        editAttributes();
        BusinessObjectList objectList = new BusinessObjectList(1);
        objectList.addElement(_businessObject);
        getContext().getInstanceSupport().fireInstanceCreated( new InstanceCreatedEvent(this, objectList));
    }
	// super.enter runs after every successful create, whether or not attributes were edited.
	super.enter();

    //  Clean up the dialog
    setCursor(cursor);
}

/**
    Static method to get the unique name identifying this class.
    Used by the log to give names to dialogs.

*/
public static String getIdentifier()
{
    return _identifier;
}
}

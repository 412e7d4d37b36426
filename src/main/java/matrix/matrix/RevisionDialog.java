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
 * The <b>RevisionDialog</b> displays a set of attributes for the 
 * construction of a new object.  These attributes are set by the
 * <b>BusinessObject.revise()</b> method.
 * <p>
 * Instances of this class are constructed using suitable information.
 * <p>
 * This class implements the <b>enter()</b> method to create the new
 * object.
 *
 * @see matrix.db.BusinessObject
 * @see matrix.db.Context
 * @see matrix.db.Visuals
 * @see matrix.vui.DialogClient
 */
public class RevisionDialog extends NewBusinessObjectDialog
{
    static final String _identifier = "matrix.matrix.RevisionDialog";
    /**
     * Set if files from previous latest should be inherited in
     * this revision.
     */
    protected JCheckBox _inheritFilesCheckbox;

/**
 * Construct a RevisionDialog.  DialogClient is the parent window for
 * this dialog.  The Visual for viewing the new object is initialized
 * with the <b>Visuals</b> object.
 *
 * @param context    Matrix database context.
 * @param client     dialog client
 * @param oldObject  BusinessObject to be revised
 * @param visuals    <b>Visuals</b> to be used for new object
 * @exception MatrixException Thrown if an error occurs constructing
 *                            this object.
 * @exception IllegalArgumentException Thrown if <b>oldObject</b> is null.
 */
public
RevisionDialog(Context context, DialogClient client,
        BusinessObject oldObject, Visuals visuals)
  throws MatrixException, IllegalArgumentException
{
  // Java requires super() to come first, so the superclass constructor already receives oldObject
  // before the null check below runs.
  super(context, client, oldObject, visuals, true);
  setName(_identifier);
  if (oldObject == null)
    throw new IllegalArgumentException(getClass().toString() + 
        " null BusinessObject in constructor");

  // The title names the object being revised, with its current type, name and revision.
  String title = StringResource.format(
     MatrixDialogStringResource.getString("RevisionDialog", getContext().getLocale()),
     "type", oldObject.getTypeName(),
     "name", oldObject.getName(),
     "revision", oldObject.getRevision());
  setTitle(title);

  // Type, name and policy come from the old object and stay fixed. The revision field is filled
  // with the next sequence and gets the focus.
  _typeField.setEditable(false);
  _nameField.setEditable(false);
  _revisionField.setText(oldObject.getNextSequence(context));
  _policyField.setEditable(false);
  _typeButton.setVisible(false);
  _policyButton.setVisible(false);
  _revisionField.requestFocus();

  // Add the checkbox for inheriting files	
  _inheritFilesCheckbox = new JCheckBox(
      MatrixDialogStringResource.getString("InheritFilesButton", getContext().getLocale()));
  // The checkbox goes into the same container as the type field.
  _typeField.getParent().add(_inheritFilesCheckbox);
  // Files are inherited unless the user clears the box.
  _inheritFilesCheckbox.setSelected(true);

  // This listener is removed again in dismiss().
  getContext().getInstanceSupport().addInstanceListener(this);
}

/**
 * Create a new revision of the BusinessObject from the information specified.
 */
public void 
enter()
{
   // Both the error return and the normal end restore this cursor.
   Cursor oldCursor = getCursor();
   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   try 
   {
      super.preEnter();

      // The checkbox state decides whether files from the old object carry into the new revision.
      _businessObject = _oldObject.revise(getContext(), getVisuals(),
         _revisionText, _vaultText, _inheritFilesCheckbox.isSelected());

        // The old object is closed only after revise() succeeds.
        _oldObject.close(getContext());
    } 
    catch (MatrixException exc) 
    {
        // The message adds the type, name and revision that were entered. The dialog stays open
        // because super.enter() is skipped.
        exc.addMessage(StringResource.format(
          MatrixErrorStringResource.getString("CantCreate", getContext().getLocale()),
               "type", _typeText,
               "name", _nameText,
               "revision", _revisionText));
        error(exc);
        setCursor(oldCursor);
        return;
    }

    // An empty object id means no new object came back. Attribute editing and the created event
    // are skipped, but the dialog still completes.
    if (!_businessObject.getObjectId().equals("")) 
    {
        editAttributes();

        //
        // Notify listeners that this object has been created.
        //
        BusinessObjectList boList = new BusinessObjectList(1);
        boList.addElement(_businessObject);
        getContext().getInstanceSupport().fireInstanceCreated(
                new InstanceCreatedEvent(this, boList));
    }

    super.enter();

    setCursor(oldCursor);
}

/**
 * Called when one or more instances are deleted.
 *
 * @param event instance deleted event
 */
public void
instanceDeleted(InstanceDeletedEvent event)
{
    // Only BusinessObject entries are compared. The first match with the old object closes the
    // dialog.
    Vector cs = event.getDeletedInstance();
    Enumeration deleted = cs.elements();
    while (deleted.hasMoreElements()) {
        Object co = deleted.nextElement();
        if (!(co instanceof BusinessObject))
            continue;
        BusinessObject bo = (BusinessObject)co;
        if (_oldObject.equals(bo)) {
            dismiss();
            break;
        }
    }
}

/**
 * Called when one or more instances are changed.
 *
 * @param event instance changed event
 */
public void
instanceChanged(InstanceChangedEvent event)
{
  // Events this dialog fired itself are ignored.
  if (event.getSource() == this)
      return;

  // Both the new and old lists must be non-empty BusinessObjectLists. Otherwise the event is
  // ignored.
  Vector instances = event.getNewInstance();
  if (instances == null || instances.size() == 0)
     return;
  if (!(instances instanceof BusinessObjectList))
     return;

  Vector oldInstances = event.getOldInstance();
  if (oldInstances == null || oldInstances.size() == 0)
     return;
  if (!(oldInstances instanceof BusinessObjectList))
     return;

  Enumeration e1 = instances.elements();
  Enumeration e2 = oldInstances.elements();

  // The two lists are paired by position, and the walk stops at the end of the shorter one.
  while (e1.hasMoreElements() && e2.hasMoreElements()) 
  {
     BusinessObject instance = (BusinessObject)e1.nextElement();
     BusinessObject oldInstance = (BusinessObject)e2.nextElement();

     if (instance == null || oldInstance == null) 
        continue;

     String oldObjectId = oldInstance.getObjectId();
     if (!oldObjectId.equals(_oldObject.getObjectId())) 
        continue;

     // The changed instance becomes the object to revise, so the title and contents are rebuilt
     // from it.
     _oldObject = new BusinessObject(instance);
     String title = StringResource.format(
        MatrixDialogStringResource.getString("RevisionDialog", getContext().getLocale()),
        "type", _oldObject.getTypeName(),
        "name", _oldObject.getName(),
        "revision", _oldObject.getRevision());
     setTitle(title);
     reload();
     break;
  }
}

/**
 * Dismiss this dialog and stop listening for instance events.
 */
public void
dismiss()
{
    // Stop listening before closing, so later events no longer reach a dismissed dialog.
    getContext().getInstanceSupport().removeInstanceListener(this);
    super.dismiss();
}

}

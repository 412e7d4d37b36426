package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.BusinessObjectIcon;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropTarget;
import matrix.vui.FlatViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;

/**
 * The <b>RevokeDialog</b> class provides a simple UI for viewing and committing
 * access revocation of one or more objects.
 * <p>
 * Instances of this class are constructed with a list of objects to
 * revoke access.  The client of this class is notified that the action was committed.
 * <p>
 * This class implements the <b>enter()</b> method to change the access of the
 * passed object(s) when the user presses <b>OK</b>.
 *
 * @see matrix.db.BusinessObject
 * @see matrix.db.BusinessObjectList
 * @see matrix.db.Context
 * @see matrix.vui.DialogClient
 */
public class RevokeDialog extends BusinessObjectDialog 
                          implements ViewerClient
{
/**
 * The name of this class.
 */
static final String _identifier = "matrix.matrix.RevokeDialog";

/**
 * GUI that displays the objects whose access is revoked.
 */
private FlatViewer _objectViewer;

/**
 * The objects whose access is revoked.
 */
private BusinessObjectList _objects;

/**
 * Construct a RevokeDialog.  DialogClient is the parent frame for
 * this dialog and is notified when the dialog is dismissed.
 *
 * @param context  Matrix database context.
 * @param client   Dialog client.
 * @param objects  Objects for which to change access.
 * @exception MatrixException Thrown if an error occurs constructing
 *                            this object.
 * @exception IllegalArgumentException Thrown if <b>objects</b> is null.
 */
public
RevokeDialog(Context context, DialogClient client, BusinessObjectList objects)
  throws MatrixException, IllegalArgumentException
{
  super(context, client);
  setName(_identifier);

  if (objects == null)
    throw new IllegalArgumentException(getClass().toString() + 
        " null BusinessObjectList in constructor");

  _objects = objects;

  setTitle(MatrixDialogStringResource.getString("RevokeDialog", getContext().getLocale()));

  getContentPane().setLayout(new BorderLayout());

  // Objects.

  _objectViewer = new FlatViewer(this, this);
  // Drag and drop is registered only when the viewer supports it.
  if (_objectViewer instanceof DragAndDropTarget)
    registerDragAndDropTarget((DragAndDropTarget)_objectViewer);
  getContentPane().add("Center", _objectViewer);

  // Console, OK, and Cancel.

  GridBagLayout gb = new GridBagLayout();
  GridBagConstraints gc = new GridBagConstraints();
  gc.insets = new Insets(2,2,2,2);

  JPanel bottomPanel = new JPanel();
  bottomPanel.setLayout(gb);
  getContentPane().add("South", bottomPanel);

  _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
  _messageField.setEditable(false);
  // The message field stretches across the row. The constraints are then reset so each button
  // keeps its preferred size. GridBagLayout stores a copy of the constraints, so reusing gc is
  // allowed.
  gc.fill = GridBagConstraints.HORIZONTAL;
  gc.weightx = 1.0;
  gb.setConstraints(_messageField, gc);
  gc.fill = GridBagConstraints.NONE;
  gc.weightx = 0.0;
  bottomPanel.add(_messageField);

  _okButton = new JButton(MatrixDialogStringResource.getString("RevokeButton", getContext().getLocale()));
  _okButton.addActionListener(this);
  _okButton.addKeyListener(this);
  gb.setConstraints(_okButton, gc);
  bottomPanel.add(_okButton);

  _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
  _cancelButton.addActionListener(this);
  _cancelButton.addKeyListener(this);
  gb.setConstraints(_cancelButton, gc);
  bottomPanel.add(_cancelButton);

  // The listener is registered before load(). If load() fails, dismiss() removes it again and the
  // exception leaves the constructor.
  getContext().getInstanceSupport().addInstanceListener(this);

  pack();
  // The fixed 500 x 400 size replaces the size chosen by pack().
  setSize(500, 400);
  doLayout();

  // Now refresh the data.
  //
  try 
  {
      load();
  }
  catch (MatrixException exc)
  {
      dismiss();
      throw exc;
  }

  // Finally,  make things visible.

  setVisible(true);
}

/**
 * Force this dialog to refresh its data from the database.  If the 
 * database cannot be referenced, this dialog is dismissed.
 */
public void
reload()
{
  // The viewer is emptied first, because load() only adds icons.
  _objectViewer.removeAll();

  try 
  {
     load();
  } 
  catch (MatrixException exc) {
     error(exc);
     dismiss();
  }
}

/**
 * Load the data.
 *
 * @exception Throws MatrixException if an error occurs.
 */
public void
load()
  throws MatrixException
{
   Cursor oldCursor = getCursor();
   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
   boolean multipleGrants = false;

   try 
   {
      for (
         BusinessObjectItr objects = new BusinessObjectItr(_objects);
         objects.next();
         ) 
      {
         // Every entry gets an icon, but only BusinessObject entries are checked for grants.
         BusinessObjectIcon view = constructIcon(_objectViewer, objects.obj());
         // check the object for multiple grants.
         if( (objects.obj()) instanceof  BusinessObject)
         {
            BusinessObject boObj = (BusinessObject)objects.obj();

            // The object is opened only to query its grants, then closed again.
            boObj.open(getContext(), false);
            try {
           //check if the object has multiple grants.
            if (boObj.hasMultipleGrants(getContext()))
            multipleGrants  =  true;
               
            } finally {
            boObj.close(getContext());
            }
         }
         // Icons are shown selected and cannot be toggled, so the viewer only displays what will
         // be revoked.
         view.selected(true);
         view.selectable(false);
         _objectViewer.add(view);
      }
      _objectViewer.sort();
      _objectViewer.arrange();
      _objectViewer.resetScrollbars();
      //put error message and disable revoke button if there are multiple grants.
         if (multipleGrants == true) 
         {
             message(MatrixDialogStringResource.getString("MultipleGrantsLabel", getContext().getLocale()));
             _okButton.setEnabled(false);
         }
    } finally {
       // The warning is not overwritten with "Ready" when there are multiple grants.
       if(!multipleGrants)                
       message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
       setCursor(oldCursor);
    }
}

/**
 * Selection is fixed, so viewer callbacks have nothing to do.
 */
public void
selectionChanged(Viewer viewer, int count)
{
}

public void
doubleClick(Viewer viewer, ViewerGizmo gizmo) 
{
}

/**
 * Revoke access for the objects and dismiss the dialog.
 */
public void
enter()
{
  message(MatrixMessageStringResource.getString("Revoking", getContext().getLocale()));
  Cursor oldCursor = getCursor();
  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  try 
  {
      // The context is connected just for the revoke. The finally block always disconnects, and a
      // failure to disconnect is ignored.
      getContext().connect();

     BusinessObject.revokeAccessRights(getContext(),_objects);

     // The dialog completes only when the revoke succeeds. On an error it stays open.
     super.enter();
  } 
  catch (MatrixException exc) 
  {
     error(exc);
  } 
  finally
  {
     try 
     {
        getContext().disconnect();
     } 
     catch (MatrixException exc) 
     {
     }

     message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
     setCursor(oldCursor);
  }
}

/**
 * Called when one or more instances are deleted.
 *
 * @param event instance deleted event
 */
public void
instanceDeleted(InstanceDeletedEvent event)
{
  // A new list is built that keeps every object whose id matches no deleted BusinessObject.
  BusinessObjectList newObjects = new BusinessObjectList();
  Vector deletedObjects = event.getDeletedInstance();
  boolean objectDeleted = false;
  for (Enumeration current = _objects.elements(); current.hasMoreElements();) 
  {
     BusinessObject bo = (BusinessObject)current.nextElement();
     if (bo == null) 
        continue;

     String objId = bo.getObjectId();
     boolean delete = false;
     Object dobj;

     for (Enumeration e = deletedObjects.elements(); e.hasMoreElements();) 
     { 
        dobj = e.nextElement();
        if (dobj == null) 
           continue;
        if (!(dobj instanceof BusinessObject)) 
           continue;
        if (objId.equals(((BusinessObject)dobj).getObjectId())) 
        {
           delete = true;
           break;
        }
     }

     if (delete) {
        objectDeleted = true;
        continue;
     }

     newObjects.addElement(bo);
  }

  if (objectDeleted) {
     // If nothing is left, the dialog is dismissed.
     if (newObjects.size() == 0) 
        {
        dismiss();
        return;
        }
     
     _objects = newObjects;
     reload();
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
  if (event.getSource() == this)
      return;
 
  BusinessObjectList newObjects = new BusinessObjectList();

  Vector rawInstances = event.getNewInstance();
  // instanceof is false for null, so a null list also returns here.
  if ( ! (rawInstances instanceof BusinessObjectList) ) 
      return;
  BusinessObjectList instances = (BusinessObjectList) rawInstances;

  if (instances == null || instances.size() == 0)
     return;

  // The old list must be a non-empty BusinessObjectList as well.
  Vector rawOldInstances = event.getOldInstance();
  if (rawOldInstances == null || rawOldInstances.size() == 0)
     return;
  if ( ! (rawOldInstances instanceof BusinessObjectList) ) 
      return;
  BusinessObjectList oldInstances = (BusinessObjectList) rawOldInstances;

  boolean objectChanged = false;

  // Each revoke object (i.e. old object).
  for (Enumeration enumOld = _objects.elements(); enumOld.hasMoreElements();) {

     BusinessObject oldObject = (BusinessObject)enumOld.nextElement();
     if (oldObject == null) {
        continue;
     }

     String objId = oldObject.getObjectId();
     BusinessObject newObject = null;

     // Look for a matching instance in the changed instances
     for (Enumeration e1 = instances.elements(), e2 = oldInstances.elements();
        e1.hasMoreElements() && e2.hasMoreElements();) {

        BusinessObject instance = (BusinessObject)e1.nextElement();
        BusinessObject oldInstance = (BusinessObject)e2.nextElement();

        if (instance == null || oldInstance == null) {
           continue;
        }

        String oldObjectId = oldInstance.getObjectId();
        if (objId.equals(oldObjectId)) {
           // The object is matched by its old id and replaced with a copy of the changed instance.
           newObject = new BusinessObject(instance);
           break;
        }
     }

     // The rebuilt list keeps the order of _objects.
     if (newObject == null) {
        // No new object.  Keep the old object.
        newObjects.addElement(oldObject);
     } else {
        // New object.  Use the new object.
        newObjects.addElement(newObject);
        objectChanged = true;
     }
  }

  // The dialog is reloaded only if at least one object matched.
  if (objectChanged) {
     _objects = newObjects;
     reload();
  }
}

/**
 * Called when the window is closed.
 */
public void
dismiss()
{
    // Stop listening before closing, so later events no longer reach a dismissed dialog.
    getContext().getInstanceSupport().removeInstanceListener(this);
    super.dismiss();
}

/**
 * Return the identifier for this class.
 *
 * @return identifier name
 */
public static String
getIdentifier()
{
   return _identifier;
}

}

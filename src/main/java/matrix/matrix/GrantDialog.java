/*
 * Shows a fixed list of business objects and grants access on all of them to one named user, with
 * an access mask and an optional signature right. The constructor builds the viewer and three
 * control rows, registers for instance events, then calls load, which reads each object's existing
 * grants to set the initial field values and decide which controls stay enabled. On Grant, enter
 * copies the To field and signature box into the shared _access, calls
 * BusinessObject.grantAccessRights for the whole list, and fires an instance-changed event. Change
 * and delete events from elsewhere rebuild _objects and call reload, which clears the viewer and
 * runs load again.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.BusinessObjectIcon;
import matrix.common.EditAccessDialog;
import matrix.common.UserChooserDialog;
import matrix.db.Access;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.AccessGIFResource;
import matrix.resource.PersonGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringList;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropTarget;
import matrix.vui.FlatViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;

/**
 * Acts as its own ViewerClient for the object viewer, and as the action and key listener for its
 * field and buttons.
 */
public class GrantDialog extends BusinessObjectDialog implements ViewerClient {
   
   /**
    * Set as the window name in the constructor and returned by getIdentifier.
    */
   static final String _identifier = "matrix.matrix.GrantDialog";
    
   private JTextField _toField;
   private FlatViewer _objectViewer;
   private JCheckBox _signatureBox;
   private JButton _userButton;
   private JButton _accessButton;

   /**
    * The objects the grant applies to; instance events replace it with a new list rather than
    * editing it in place.
    */
   private BusinessObjectList _objects;
   /**
    * Starts as a new Access; load may replace it with the first access entry of an object that has
    * exactly one grantee, and enter overwrites its user and signature flag just before granting.
    * The same instance is passed to EditAccessDialog.
    */
   private Access _access;
   
   public GrantDialog(Context context, DialogClient dialogClient, BusinessObjectList objects) throws MatrixException, IllegalArgumentException {
      super(context, dialogClient);
      
      setName(_identifier);
     
      _access = new Access();
      
      // Checked before any component is built, so a null list fails with IllegalArgumentException
      // and no window is laid out.
      if (objects == null) {
         throw new IllegalArgumentException(getClass().toString() + " null BusinessObjectList in constructor");
      }
    
      _objects = objects;

      setTitle(MatrixDialogStringResource.getString("GrantDialog", getContext().getLocale()));
  
      getContentPane().setLayout(new BorderLayout());

      _objectViewer = new FlatViewer(this, this);

      // The viewer is registered for drag and drop only when FlatViewer implements that interface.
      if (_objectViewer instanceof DragAndDropTarget) {
          registerDragAndDropTarget(_objectViewer);
      }

      getContentPane().add("Center", _objectViewer);

      JPanel panelSouth = new JPanel();
      GridBagLayout gbTop = null;
      GridBagConstraints gbcTop = null;
      GridBagLayout gbMiddle = null;
      GridBagConstraints gbcMiddle = null;
      GridBagLayout gbBottom = null;
      GridBagConstraints gbcBottom = null;
      JPanel panelTop = null;
      JPanel panelMiddle = null;
      JPanel panelBottom = null;
      JLabel label = null;

      // Three stacked rows: recipient with user chooser, access button with signature box, and
      // status line with Grant and Cancel.
      panelSouth.setLayout(new GridLayout(3, 1));
      getContentPane().add("South", panelSouth);
      
      // top panel
      gbTop = new GridBagLayout();
      gbcTop = new GridBagConstraints();
      gbcTop.insets = new Insets(2, 2, 2, 2);

      panelTop = new JPanel();
      panelTop.setLayout(gbTop);

      panelSouth.add(panelTop);
      
      label = new JLabel(MatrixDialogStringResource.getString("ToLabel", getContext().getLocale()));
      gbTop.setConstraints(label, gbcTop);
      panelTop.add(label);

      _toField = new JTextField();
      _toField.addKeyListener(this);
      // GridBagLayout.setConstraints copies the constraints, so fill and weight are reset right
      // after for the user button, which keeps its natural width while the field takes the spare
      // space.
      gbcTop.fill = GridBagConstraints.HORIZONTAL;
      gbcTop.weightx = 1.0;
      gbTop.setConstraints(_toField, gbcTop);
      gbcTop.fill = GridBagConstraints.NONE;
      gbcTop.weightx = 0.0;
      panelTop.add(_toField);

      _userButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
      _userButton.addActionListener(this);
      _userButton.addKeyListener(this);
      _userButton.setName("ChooseUser");
      // REMAINDER ends the row after the user button; the constraints are then set back to
      // RELATIVE.
      gbcTop.gridwidth = GridBagConstraints.REMAINDER;
      gbTop.setConstraints(_userButton, gbcTop);
      gbcTop.gridwidth = GridBagConstraints.RELATIVE;
      panelTop.add(_userButton);

      // middle panel
      gbMiddle = new GridBagLayout();
      gbcMiddle = new GridBagConstraints();
      gbcMiddle.insets = new Insets(2, 2, 2, 2);

      panelMiddle = new JPanel();
      panelMiddle.setLayout(gbMiddle);

      panelSouth.add(panelMiddle);
      
      label = new JLabel(MatrixDialogStringResource.getString("AccessLabel", getContext().getLocale()));
      gbMiddle.setConstraints(label, gbcMiddle);
      panelMiddle.add(label);

      _accessButton = new JButton(ImageCache.getImageIcon(new AccessGIFResource()));
      _accessButton.addActionListener(this);
      _accessButton.addKeyListener(this);
      _accessButton.setName("EditAccess");
      gbMiddle.setConstraints(_accessButton, gbcMiddle);
      panelMiddle.add(_accessButton);

      // Empty label takes the spare width, pushing the signature box to the right edge of the row.
      label = new JLabel();
      gbcMiddle.fill = GridBagConstraints.HORIZONTAL;
      gbcMiddle.weightx = 1.0;
      gbMiddle.setConstraints(label, gbcMiddle);
      gbcMiddle.fill = GridBagConstraints.NONE;
      gbcMiddle.weightx = 0.0;
      panelMiddle.add(label);

      _signatureBox = new JCheckBox(MatrixDialogStringResource.getString("SignatureLabel", getContext().getLocale()));
      gbMiddle.setConstraints(_signatureBox, gbcMiddle);
      panelMiddle.add(_signatureBox);
      
      // bottom panel
      gbBottom = new GridBagLayout();
      gbcBottom = new GridBagConstraints();
      gbcBottom.insets = new Insets(2, 2, 2, 2);

      panelBottom = new JPanel();
      panelBottom.setLayout(gbBottom);

      panelSouth.add(panelBottom);

      // Inherited status field that message() writes to; read-only so the user cannot edit it.
      _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      _messageField.setEditable(false);
      gbcBottom.fill = GridBagConstraints.HORIZONTAL;
      gbcBottom.weightx = 1.0;
      gbBottom.setConstraints(_messageField, gbcBottom);
      gbcBottom.fill = GridBagConstraints.NONE;
      gbcBottom.weightx = 0.0;
      panelBottom.add(_messageField);
      
      // The Grant and Cancel buttons have no name set, so actionPerformed passes their clicks to
      // the superclass.
      _okButton = new JButton(MatrixDialogStringResource.getString("GrantButton", getContext().getLocale()));
      _okButton.addActionListener(this);
      _okButton.addKeyListener(this);
      gbBottom.setConstraints(_okButton, gbcBottom);
      panelBottom.add(_okButton);
      
      _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener(this);
      gbBottom.setConstraints(_cancelButton, gbcBottom);
      panelBottom.add(_cancelButton);

      // Registered before load so that dismiss, which removes the listener, pairs with it even
      // when load fails here.
      getContext().getInstanceSupport().addInstanceListener(this);

      // pack computes preferred sizes, then setSize overrides the window to a fixed 500 by 400.
      pack();
      setSize(500, 400);
      doLayout();

      // On a load failure the dialog is dismissed and the exception rethrown, so setVisible is
      // never reached.
      try {
          load();
      } catch (MatrixException ex) {
          dismiss();
          //
          // Rethrow exception so the caller can attempt to display it.
          //
          throw ex;
      }
      
      setVisible(true);
   }
   
   /**
    * Unlike the constructor, a load failure here is shown through error and closes the dialog
    * instead of propagating.
    */
   public void reload() {
      _objectViewer.removeAll();

      try {
         load();
      }
      catch (MatrixException exception) {
         error(exception);
         dismiss();
      }
   }
      
   /**
    * Adds one selected, non-selectable icon per entry of _objects and sets field values and
    * enablement from their grants. The wait cursor is restored and the connection closed in
    * finally, even when a query throws.
    */
   public void load() throws MatrixException {
   
      Cursor cursor = getCursor();

      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
     
      boolean multipleGrantees;
      boolean canGrant;
      boolean anyGranted;
      
      // multipleGrantees turns true once any object has several grants; anyGranted once an object
      // with exactly one grantee is seen; canGrant only ever goes from true to false, when that
      // grantee's first grantor is not the current user.
      multipleGrantees = false;
      canGrant = true;
      anyGranted = false;
      
      try {
         getContext().connect();

         BusinessObjectItr itr = new BusinessObjectItr(_objects);
         while (itr.next()) {
            BusinessObjectIcon icon = constructIcon(_objectViewer, itr.obj());

            // Icons are built for every entry, but only BusinessObject entries are opened and
            // queried for grants.
            if (itr.obj() instanceof BusinessObject) {

               BusinessObject bus = (BusinessObject) itr.obj();

               bus.open(getContext(), false);
               // The object is closed in finally so a failed grant query does not leave it open.
               try {

               if (bus.hasMultipleGrants(getContext())) {
                  multipleGrantees = true;
               }
               else if (!multipleGrantees) {
                  StringList grantees = bus.getGrantees(getContext());

                  if (grantees != null && grantees.size() == 1) {

                     anyGranted = true;

                     StringList grantors = bus.getGrantors(getContext());

                     // The first access entry is taken as the existing grant used to prefill the
                     // signature box and To field.
                     _access = (Access) bus.getAccessAll(getContext()).elementAt(0);

                     if (!grantors.elementAt(0).equals(getContext().getUser())) {
                        canGrant = false;
                     }
                  }
               }

               }
               finally {
                  bus.close(getContext());
               }
            }

            // Every icon is selected and cannot be toggled, since the grant always applies to the
            // whole list.
            icon.selected(true);
            icon.selectable(false);

            _objectViewer.add(icon);
         }

         _objectViewer.sort();
         _objectViewer.arrange();
         _objectViewer.resetScrollbars();

         // Several grants on any object disable every input and Grant, leaving only Cancel; this
         // message survives because finally skips the Ready message in this case.
         if (multipleGrantees) {
            _signatureBox.setEnabled(false);
            _toField.setEnabled(false);
            _userButton.setEnabled(false);
            _accessButton.setEnabled(false);
            _okButton.setEnabled(false);

            message(MatrixDialogStringResource.getString("MultipleGrantsLabel", getContext().getLocale()));
         }
         else {
            if (anyGranted) {
               _signatureBox.setSelected(_access.hasSignatureAccess());
               _toField.setText(_access.getUser());

               // If the current user made the existing grant, the recipient is fixed but access
               // and signature stay editable; otherwise all inputs and Grant are disabled and an
               // error is shown.
               if (canGrant) {
                  _toField.setEnabled(false);
                  _userButton.setEnabled(false);
               }
               else {
                  _signatureBox.setEnabled(false);
                  _toField.setEnabled(false);
                  _userButton.setEnabled(false);
                  _accessButton.setEnabled(false);
                  _okButton.setEnabled(false);

                  error(new MatrixException(MatrixErrorStringResource.getString("CantCreateGrant", getContext().getLocale())));
               }
            }
         }
      }
      finally {
         // A disconnect failure is ignored so it cannot replace an exception already thrown by the
         // loading steps.
         try {
            getContext().disconnect();
         }
         catch (MatrixException ex) { }

         if (!multipleGrantees) {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
         }
         
         setCursor(cursor);
      }
   }
  
   /**
    * Routes clicks by component name: ChooseUser and EditAccess open helper dialogs; every other
    * source, including unnamed ones, goes to the superclass.
    */
   public void actionPerformed(ActionEvent event) {

      String eventSource = null;

      if (event.getSource() instanceof Component) {
         eventSource = ((Component) event.getSource()).getName();
      }
      
      if (eventSource != null) {
         if (eventSource.equals("ChooseUser")) {
            showUserChooserDialog();
         }
         else if (eventSource.equals("EditAccess")) {
            showEditAccessDialog();
         }
         else {
            super.actionPerformed(event);
         }
      }
      else {
         super.actionPerformed(event);
      } 
   }

   /**
    * Both viewer callbacks do nothing, since the icons are not selectable.
    */
   public void selectionChanged(Viewer viewer, int selections) { }

   public void doubleClick(Viewer viewer, ViewerGizmo object) { }

   /**
    * Only a UserChooserDialog result is used; its pattern becomes the recipient text.
    */
   public void dialogDataAvailable(Window dialog) {
      if (dialog instanceof UserChooserDialog) {
         _toField.setText(((UserChooserDialog) dialog).getPattern());
      }
   }

   /**
    * Grants _access to the To field's user on every object in one call, then runs the superclass
    * enter. A MatrixException from either is shown and suppresses the change event; disconnect
    * runs in all cases.
    */
   public void enter() {

      boolean doLiveUpdate;

      doLiveUpdate = true;
      
      try {
         getContext().connect();
         _access.setUser(_toField.getText());
         _access.setSignatureAccess(_signatureBox.isSelected()); 

         BusinessObject.grantAccessRights(getContext(), _objects, _access);
         
         super.enter();
      }
      catch (MatrixException exception) {
         error(exception);
         doLiveUpdate = false;
      } 
      finally {
         try { getContext().disconnect(); } catch (MatrixException ex) { }
      }

      if (doLiveUpdate) {
         // Fired with this dialog as the source, so its own instanceChanged ignores it; old and
         // new lists are the same _objects list.
         getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, _objects, _objects)); 
      }
   } 

   /**
    * Reuses an open chooser found by identifier, else creates and registers one; on failure the
    * window returned by error, if any, gets the focus instead.
    */
   public void showUserChooserDialog() {
      Window dialog = findHelperDialog(UserChooserDialog.getIdentifier());
      
      if (dialog == null) {
         try {
            dialog = new UserChooserDialog(getContext(), this);
            addHelperDialog(dialog);
         }
         catch (MatrixException exception) {
            dialog = error(exception);
         }
      }

      if (dialog != null) {
         dialog.requestFocus();
      }
   }
   
   /**
    * Same lookup as the user chooser, but the new EditAccessDialog is given the current _access.
    */
   public void showEditAccessDialog() {
      Window dialog = findHelperDialog(EditAccessDialog.getIdentifier());
      
      if (dialog == null) {
         try {
            dialog = new EditAccessDialog(getContext(), this, _access);
            addHelperDialog(dialog);
         }
         catch (MatrixException exception) {
            dialog = error(exception);
         }
      }

      if (dialog != null) {
         dialog.requestFocus();
      }
   }

   /**
    * Rebuilds _objects without any object whose id matches a deleted BusinessObject; e.g. [A, B]
    * with B deleted becomes [A] and reloads. If every object was deleted the dialog closes
    * instead; if none matched, _objects is left untouched.
    */
   public void instanceDeleted(InstanceDeletedEvent ev) {

      BusinessObjectList newList = new BusinessObjectList();
      Vector deletedObjects = ev.getDeletedInstance();
      boolean objectDeleted = false;

      Enumeration list = _objects.elements();
      while (list.hasMoreElements()) {
         BusinessObject object = (BusinessObject) list.nextElement();

         // Null entries are skipped and so are dropped from the rebuilt list.
         if (object == null) {
            continue;
         }

         String objectId = object.getObjectId();
         boolean deleteObject = false;

         //
         // Search through the deleted objects list.
         //
         Enumeration deletedList = deletedObjects.elements();
         while (deletedList.hasMoreElements()) {
            Object deletedObject = deletedList.nextElement();

            // Deleted entries that are not BusinessObjects, such as relationships, never match.
            if (deletedObject != null && deletedObject instanceof BusinessObject 
                  && objectId.equals(((BusinessObject) deletedObject).getObjectId())) {
               deleteObject = true;
               break;
            }
         }

         if (deleteObject) {
            objectDeleted = true;
         }
         else {
            newList.addElement(object);
         }
      }

      if (objectDeleted) {
         if (newList.size() == 0) {
            dismiss();
            return;
         }

         _objects = newList;

         reload();
      }
   }

   /**
    * Events this dialog fired itself are ignored, so a grant does not reload its own view.
    */
   public void instanceChanged(InstanceChangedEvent ev) {
      
      if (ev.getSource() == this) {
         return;
      }
      
      BusinessObjectList newList = new BusinessObjectList();
      Vector newObjects = ev.getNewInstance();

      // Only handled when both lists are non-empty BusinessObjectLists; anything else leaves the
      // dialog unchanged.
      if (!(newObjects instanceof BusinessObjectList)) {
         return;
      }

      if (newObjects == null || newObjects.size() == 0) {
         return;
      }
      
      Vector oldObjects = ev.getOldInstance();

      if (oldObjects == null || oldObjects.size() == 0) {
         return;
      }
      
      if (!(oldObjects instanceof BusinessObjectList)) {
         return;
      }
      
      boolean objectChanged = false;

      Enumeration list = _objects.elements();
      while (list.hasMoreElements()) {
         BusinessObject object = (BusinessObject) list.nextElement();

         if (object == null) {
            continue;
         }

         String objectId = object.getObjectId();
         BusinessObject replacement = null;

         //
         // Look up the object in the old list and take the new object at the same position.
         //
         Enumeration eNew = newObjects.elements();
         Enumeration eOld = oldObjects.elements();
         // Walks old and new lists in step, so the object whose id matches the i-th old entry is
         // replaced by a copy of the i-th new entry; e.g. old [A, B], new [A2, B2] turns _objects
         // [B] into [copy of B2]. Pairs with a null side are skipped.
         while (eNew.hasMoreElements() && eOld.hasMoreElements()) {

            BusinessObject newObject = (BusinessObject) eNew.nextElement();
            BusinessObject oldObject = (BusinessObject) eOld.nextElement();

            if (newObject == null || oldObject == null) {
               continue;
            }

            if (objectId.equals(oldObject.getObjectId())) {
               replacement = new BusinessObject(newObject);
               break;
            }
         }
         
         if (replacement == null) {
            newList.addElement(object);
         }
         else {
            newList.addElement(replacement);
            objectChanged = true;
         }
      }

      // Reloads only when at least one object was replaced.
      if (objectChanged) {
         _objects = newList;

         reload();
      }
   }
   
   /**
    * Removes the instance listener first so no event reaches the dialog while the superclass
    * closes it.
    */
   public void dismiss() {
      getContext().getInstanceSupport().removeInstanceListener(this);
      super.dismiss();
   }

   public static String getIdentifier() {
      return _identifier;
   }
}

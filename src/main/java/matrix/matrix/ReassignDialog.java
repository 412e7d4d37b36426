/*
 * Shows a fixed set of business objects and changes the owner of every one of them to a user name
 * typed or picked in the dialog. The constructor loads the objects as icons into a flat viewer,
 * shows each one selected and unselectable, and registers for instance events; dismiss
 * unregisters. enter() opens, sets the owner on, updates and closes each object in turn under one
 * connection, then announces the change to other listeners. Deletion and change events from
 * elsewhere rebuild the object list and reload the viewer, and deleting every object closes the
 * dialog.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.BusinessObjectIcon;
import matrix.common.UserChooserDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.PersonGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropTarget;
import matrix.vui.FlatViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;

public class ReassignDialog extends BusinessObjectDialog implements ViewerClient
{
    static final String _identifier = ReassignDialog.class.getName();
    private FlatViewer _reassignViewer;
    private JTextField _toField;
    private JButton _toButton;
    /**
     * The objects to reassign. The instance event handlers replace this list with a new one rather
     * than editing it in place.
     */
    private BusinessObjectList _objects;
    /**
     * Static, so the last name entered is shared by every instance and pre-fills the To field of
     * the next dialog opened.
     */
    private static String _assignTo = new String();

    public ReassignDialog(Context context, DialogClient dialogClient, BusinessObjectList list, int viewBy)
        throws MatrixException, IllegalArgumentException
    {
        super(context, dialogClient);
        setName(_identifier);

        // A null list is rejected before any component is built.
        if(list == null)
        {
            throw new IllegalArgumentException(getClass().toString() + " null BusinessObjectList in constructor");
        }

        // set businesses objects root objects
        _objects = list;

        setViewBy(viewBy);

	// set the dialog title bar
        setTitle(MatrixDialogStringResource.getString("ReassignObjects", getContext().getLocale()));

	// construct dialog
        getContentPane().setLayout(new BorderLayout());

	// create a flat viewer for reassigning objects
        _reassignViewer = new FlatViewer(this, this);

        // The viewer is registered for drag and drop only when it implements DragAndDropTarget.
        if(_reassignViewer instanceof DragAndDropTarget)
        {
            registerDragAndDropTarget(_reassignViewer);
        }

        getContentPane().add("Center", _reassignViewer);

	// create a panel for control buttons
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        getContentPane().add("South", panel);

	// construct gb for top of dialog
        GridBagLayout gbTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        gbcTop.insets = new Insets(2, 2, 2, 2);

	// create a panel for the text fields
        JPanel panelTop = new JPanel();
        panelTop.setLayout(gbTop);
        panel.add("North", panelTop);

        JLabel label = new JLabel(MatrixDialogStringResource.getString("ToLabel", getContext().getLocale()));
        gbTop.setConstraints(label, gbcTop);
        panelTop.add(label);
        // The field starts with the last name entered in any instance.
        _toField = new JTextField(_assignTo);
        _toField.addKeyListener(this);
        gbcTop.fill = GridBagConstraints.HORIZONTAL;
        gbcTop.weightx = 1.0;
        gbTop.setConstraints(_toField, gbcTop);
        gbcTop.fill = GridBagConstraints.NONE;
        gbcTop.weightx = 0.0;
        panelTop.add(_toField);
        _toButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
        _toButton.addActionListener(this);
        _toButton.addKeyListener(this);
        // The chooser button ends the row, and the weighted field between the label and the button
        // takes the extra width.
        gbcTop.gridwidth = GridBagConstraints.REMAINDER;
        gbTop.setConstraints(_toButton, gbcTop);
        panelTop.add(_toButton);

	// construct a grid for the bottom of the window
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

// create a bottom with the message field and Reassign/Cancel buttons
        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        panel.add("South", panelBottom);

        // The message field is read-only and holds status text, starting at Ready.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        panelBottom.add(_messageField);


        _okButton = new JButton(MatrixDialogStringResource.getString("ReassignButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);
        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

	// load the object icons
        try
        {
            // If loading fails, the dialog is dismissed and the exception is passed to the caller.
            // The instance listener is added only after a successful load.
            load();
        }
        catch(MatrixException ex)
        {
            dismiss();
            throw ex;
        }

	// register as an instance change listener
        getContext().getInstanceSupport().addInstanceListener(this);

	// make dialog visible
        pack();
        // The fixed size replaces the size that pack computed.
        setSize(500, 300);
        doLayout();
        setVisible(true);
    }

    /**
     * The old icons are removed before load runs, so the objects are not added twice.
     */
    public void reload()
    {
	// remove the old objects
        _reassignViewer.removeAll();
	// load new objects
        try
        {
            load();
        }
        catch(MatrixException ex)
        {
            // A failed reload reports the error and closes the dialog, since the viewer was
            // already cleared.
            error(ex);
            dismiss();
        }
    }

    public void load()
        throws MatrixException
    {
// inform user the something is happening
        Cursor previous = getCursor();
        // The wait cursor and the loading message are reset to Ready in the finally block, even
        // when an object fails to load. After the loop, the icons are sorted, then arranged, then
        // the scrollbars are fitted to the new content.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
// get a default image for the icon during loading
        Image defaultImage = (Image)ImageCache.getImage(new TypeGIFResource());

// load and display the object icons
        try
        {
            BusinessObjectItr i = new BusinessObjectItr(_objects);
            while(i.next())
            {
                // Every icon shows as selected and cannot be toggled, because enter() always
                // reassigns the whole list regardless of selection.
                BusinessObjectIcon icon = constructIcon(_reassignViewer, i.obj());
		// set object to selected, not selectable
                icon.selected(true);
                icon.selectable(false);
                _reassignViewer.add(icon);
            }
// arrange and sort the flat icons for viewing
            _reassignViewer.sort();
            _reassignViewer.arrange();
            _reassignViewer.resetScrollbars();
        }
        finally
        {
// reset the message and cursor
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(previous);
        }
    }

    public void actionPerformed(ActionEvent ev)
    {
// dispatch component actions

// from toButton
        if(ev.getSource() == _toButton)
        {
            // An open chooser is found by its identifier and reused; otherwise a new one is
            // created and registered as a helper. If creating it fails, the window returned by
            // error(ex) gets the focus instead.
            Window helper = findHelperDialog(UserChooserDialog.getIdentifier());
            if(helper == null)
            {
                try
                {
                    helper = new UserChooserDialog(getContext(), this);
                    addHelperDialog(helper);
                }
                catch(MatrixException ex)
                {
                    helper = error(ex);
                }
            }
            if(helper != null)
            {
                helper.requestFocus();
            }
        }
	// pass it to the superclass
        else
        {
            // OK, Cancel and any other source go to the superclass.
            super.actionPerformed(ev);
        }
    }

// ViewerClient method
    public void selectionChanged(Viewer viewer, int selections)
    {
    }

// ViewerClient method
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
    }

// ListeningDialogClient method
    public void dialogDataAvailable(Window dialog)
    {
// UserChooserDialog
        if(dialog instanceof UserChooserDialog)
        {
            // The chooser's pattern replaces whatever was typed in the To field.
            _toField.setText(((UserChooserDialog)dialog).getPattern());
        }
	// pass it to the superclass
        else
        {
            super.dialogDataAvailable(dialog);
        }
    }

// AbstractDialog method
    public void enter()
    {
// inform user the something is happening
        Cursor previous = getCursor();
        // The To text is copied into the shared static before any check, so even an empty entry is
        // remembered for the next dialog.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	// save the user
        _assignTo = _toField.getText();
        // bo holds the object being processed so the catch block can name it. It stays null if
        // connect fails before the first object.
        BusinessObject bo = null;
        boolean doLiveUpdate = true;
        try
        {
            // An empty name is reported and focus goes back to the field. The return skips the
            // live update, but the finally block still resets the message and cursor.
            if(_assignTo.length() <= 0)
            {
                _toField.requestFocus();
                error(new MatrixException(MatrixErrorStringResource.getString("UserNameInvalid", getContext().getLocale())));
                return;
            }


            // One connection covers the whole loop. It is closed right after the loop on success,
            // or in the catch block on failure.
            getContext().connect();
            BusinessObjectItr i = new BusinessObjectItr(_objects);
            while(i.next())
            {
                bo = i.obj();


                message(StringResource.format(MatrixMessageStringResource.getString("ReassigningTo", getContext().getLocale()),
                        "type", bo.getTypeName(),
                        "name", bo.getName(),
                        "revision", bo.getRevision(),
                        "user", _assignTo));

                // Each object is opened, given the new owner, updated and closed on its own, so
                // objects handled before a failing one have already been updated.
                bo.open(getContext());
                bo.setOwner(_assignTo);
                bo.update(getContext());
                bo.close(getContext());
            }
            getContext().disconnect();

            // super.enter() is reached only when every object was reassigned.
            super.enter();
        }
        catch(MatrixException ex)
        {
            // No change event is fired after a failure.
            doLiveUpdate = false;
            try
            {
                // Disconnect errors are ignored so the original error is still shown.
                getContext().disconnect();
            }
            catch(MatrixException ignore)
            {
            }

            if(bo != null)
            {
                ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantReassign", getContext().getLocale()),
                        "type", bo.getTypeName(),
                        "name", bo.getName(),
                        "revision", bo.getRevision(),
                        "user", _assignTo));
            }
            error(ex);
        }
        finally
        {
// reset the message and cursor
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(previous);
        }
	// live object update
        if(doLiveUpdate)
        {
            // The same list is sent as both the old and the new instances, with this dialog as the
            // source. Other listeners can refresh from it, and this dialog's instanceChanged drops
            // it through the source check.
            getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, _objects, _objects));
        }
    }

// InstanceListener methods
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
// filter all the deleted objects
        BusinessObjectList newList = new BusinessObjectList();
        // Builds a list without the deleted objects, matching them by object id. For example, with
        // objects A, B and C and a deletion of B, the new list is A, C and the viewer reloads. If
        // A, B and C are all deleted, the dialog is dismissed. Null entries in the current list
        // are dropped from the new list.
        Vector deletedObjects = ev.getDeletedInstance();
        boolean objectDeleted = false; // flag for no add
        for(Enumeration list = _objects.elements(); list.hasMoreElements(); )
        {
            BusinessObject object = (BusinessObject)list.nextElement();
            if(object == null)
            {
                continue;
            }
            String objectId = object.getObjectId();
            boolean deleteObject = false; // flag for skipping
            for(Enumeration deletedList = deletedObjects.elements(); deletedList.hasMoreElements(); )
            {
                Object deletedObject = (Object)deletedList.nextElement();
                // Deleted entries that are null or are not BusinessObjects never match.
                if(deletedObject != null &&
                        deletedObject instanceof BusinessObject &&
                        objectId.equals(((BusinessObject)deletedObject).getObjectId()))
                {
                    deleteObject = true;
                    break;
                }
            }
            if(deleteObject)
            {
                objectDeleted = true;
            }
            else
            {
                newList.addElement(object);
            }
        }
	// find if any of the objects were deleted
        if(objectDeleted)
        {
	// dismiss the dialog when root objects are deleted
            if(newList.size() == 0)
            {
                // With nothing left to reassign, the dialog closes instead of reloading an empty
                // view.
                dismiss();
                return;
            }
            _objects = newList;
            reload();
        }
    }

    // InstanceListener method (called if object modified elsewhere)
    public void instanceChanged(InstanceChangedEvent ev)
    {
        // Events fired by this dialog's own enter() are ignored.
        if(ev.getSource() == this)
        {
// ignore my own event
            return;
        }
        BusinessObjectList newList = new BusinessObjectList();
        Vector newObjects = ev.getNewInstance();
        // instanceof is false for null, so a null new list also returns here.
        if(newObjects instanceof BusinessObjectList == false)
        {
            return;
        }
	// only interested in reflecting business objects that have became available
        if(newObjects == null || newObjects.size() == 0)
        {
            return;
        }

        Vector oldObjects = ev.getOldInstance();
        if(oldObjects == null || oldObjects.size() == 0)
        {
            return;
        }
        if(oldObjects instanceof BusinessObjectList == false)
        {
            return;
        }

// iterate through existing objects and new objects replacing objects
        boolean objectChanged = false; // flag for replaced objects
        for(Enumeration list = _objects.elements(); list.hasMoreElements(); )
        {
            BusinessObject object = (BusinessObject)list.nextElement();
            if(object == null)
            {
                continue;
            }
            String objectId = object.getObjectId();
            BusinessObject replacement = null;
            // The old and new lists are walked in step, pairing entries by position and stopping
            // at the end of the shorter list. An object whose id matches an old entry is replaced
            // by a copy of the new entry at the same position. For example, with old [X, Y] and
            // new [X2, Y2], a held Y becomes a copy of Y2.
            for(Enumeration eNew = newObjects.elements(), eOld = oldObjects.elements(); eNew.hasMoreElements() && eOld.hasMoreElements(); )
            {
                BusinessObject newObject = (BusinessObject)eNew.nextElement();
                BusinessObject oldObject = (BusinessObject)eOld.nextElement();
                if(newObject != null && oldObject != null)
                {
                    if(objectId.equals(oldObject.getObjectId()))
                    {
                        replacement = new BusinessObject(newObject);
                        break;
                    }
                }
            }
            // Unmatched objects are kept as they are, and null entries are dropped.
            if(replacement == null)
            {
                newList.addElement(object);
            }
            else
            {
                newList.addElement(replacement);
                objectChanged = true;
            }
        }
	// find if any of the objects were changed
        if(objectChanged)
        {
            // The list is swapped and the viewer reloaded only if at least one object was
            // replaced.
            _objects = newList;
            reload();
        }
    }

    public void dismiss()
    {
        // The listener is removed before the superclass dismiss, so no later instance events reach
        // this dialog through this support.
        getContext().getInstanceSupport().removeInstanceListener(this);

        super.dismiss();
    }

    /**
     * Returns the class name, which is also set as this window's component name.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}

/*
 * Shows the access rights that a business object has in one state, as a list of icons that cannot
 * be selected. The constructor checks its arguments and builds the viewer, a message field and a
 * close button. It then runs the first load and only afterwards registers for instance events.
 * load connects, opens the object, reads its rights for the state, releases both and adds one icon
 * per right. instanceChanged swaps in the updated object and reloads when an event's old entry has
 * the shown object's id, and instanceDeleted closes the dialog when the shown object is deleted.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.State;
import matrix.resource.AccessGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;

/**
 * AccessDialog displays the access rights of a
 * <code>BusinessObject</code> in a given State.
 */

public class AccessDialog extends CommonDialog implements ViewerClient
{
    /**
     * Returned by getIdentifier; it is the same text the constructor passes to setName.
     */
    static final String _identifier = "matrix.matrix.AccessDialog";

    /**
     * Holds one icon per access right; reload empties it and load refills it.
     */
    private FlatViewer _accessViewer;

    /**
     * The object whose rights are listed; instanceChanged replaces it with a copy of the updated
     * object.
     */
    private BusinessObject _object;
    /**
     * Set once in the constructor; every title and loading message names it.
     */
    private State _state;

    /**
     * A null object or state throws IllegalArgumentException before any field is set. A
     * MatrixException from the first load dismisses the dialog and is rethrown to the caller.
     */
    public AccessDialog(Context context, DialogClient dc, BusinessObject object, State state) throws MatrixException,
                                                                                               IllegalArgumentException
    {
        super(context, dc);
        setName("matrix.matrix.AccessDialog");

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

        _object = object;
        _state = state;

        setTitle(StringResource.format(MatrixDialogStringResource.getString("AccessDialog", getContext().getLocale()),
                                       "type", object.getTypeName(),
                                       "name", object.getName(),
                                       "revision", object.getRevision(),
                                       "state", state.getName()));

        getContentPane().setLayout(new BorderLayout());

        // Create and add the viewer
        _accessViewer = new FlatViewer(this);
        getContentPane().add("Center", _accessViewer);

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // One constraints object serves the whole bottom row, so values set for one component are
        // reset before the next; GridBagLayout.setConstraints keeps its own copy.
        gbc.insets = new Insets(2,2,2,2);

        JPanel panel = new JPanel();
        panel.setLayout(gb);
        getContentPane().add("South", panel);

        // 1st Row - Message Label
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        // The message field fills its cell and takes all extra width in the row.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gb.setConstraints(_messageField, gbc);
        // Reset so the close button keeps its preferred size.
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(_messageField);

        // 1st Row - "Close" Button
        _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gb.setConstraints(_cancelButton, gbc);
        panel.add(_cancelButton);

        // The load runs before the instance listener is added, so a failed first load closes a
        // dialog that was never registered.
        try
        {
            load();
        }
        catch (MatrixException e)
        {
            dismiss();
            throw e;
        }

        // Listen to events coming from this context
        getContext().getInstanceSupport().addInstanceListener(this);

        // pack lays out the components, then setSize replaces the packed size with a fixed 500 by
        // 300.
        pack();
        setSize(500, 300);
        doLayout();
        setVisible(true);
    }

    /**
     * Clears the viewer before load adds icons again, so icons from the earlier load do not remain
     * beside the new ones. A failure is reported and closes the dialog instead of propagating to
     * instanceChanged.
     */
    protected void reload()
    {
        _accessViewer.removeAll();
        try
        {
            load();
        }
        catch(MatrixException e)
        {
            error(e);
            dismiss();
        }
    }

    /**
     * Shows a wait cursor and a loading message while it runs, and the outer finally restores both
     * on success or failure. A MatrixException is passed to error and then rethrown.
     */
    protected void load() throws MatrixException
    {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        message(StringResource.format(MatrixMessageStringResource.getString("LoadingAccessOf", getContext().getLocale()),
                                      "type", _object.getTypeName(),
                                      "name", _object.getName(),
                                      "revision", _object.getRevision(),
                                      "state", _state.getName()));

        Image defaultImage = (Image) ImageCache.getImage(new AccessGIFResource());

        try
        {
            getContext().connect();
            StringList access;
            // The nested finally blocks close the object and then disconnect, in reverse order of
            // opening, even if getAccessRights throws; icons are built only after the connection
            // is released.
            try
            {
                _object.open(getContext(), false);
                try
                {
                    access = _object.getAccessRights(getContext(), _state);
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

            // Each right becomes an icon keyed by its own text, with the shared access image and a
            // localized title, and is made non-selectable.
            StringItr itr = new StringItr(access);
            while (itr.next())
            {
                String accessRight = itr.obj();
                String title = StringResource.format(MatrixDialogStringResource.getString("AccessName", getContext().getLocale()),
                                                     "access", accessRight);
                FlatViewerIcon icon = new FlatViewerIcon(_accessViewer, accessRight);
                icon.image(defaultImage);
                icon.title(title);
                icon.selectable(false);
                _accessViewer.add(icon);
            }

            // Sorting and arranging run once, after every icon has been added.
            _accessViewer.sort();
            _accessViewer.arrange();
        }
        catch (MatrixException e)
        {
            error(e);
            throw e;
        }
        finally
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
        }
    }

    /**
     * ViewerClient callbacks left empty, so selections and double-clicks in the viewer do nothing.
     */
    public void selectionChanged(Viewer viewer, int count)
    {
    }

    public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
    {
    }

    public static String getIdentifier()
    {
        return _identifier;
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
     * Both the new and old lists must be non-empty BusinessObjectLists, or the event is ignored.
     * The lists are walked in step, pairing entries by position and stopping at the end of the
     * shorter list, and any pair containing a null is skipped. For example, with old ids [A, B]
     * and shown object B, the second pair matches and its new entry replaces the object.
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

        if (current_objects == null || current_objects.size() == 0)
        {
            return;
        }

        if (!(current_objects instanceof BusinessObjectList))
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

            // The id taken here is the old entry's, compared with the shown object's id.
            current_id = old.getObjectId();

            if (current_id.equals(_object.getObjectId()))
            {
                // Track the changed object
                _object = new BusinessObject(current);

                // The copy is made before reload so that load reads the updated object; the title
                // is then rebuilt from the same copy, while the state stays unchanged.
                reload();

                setTitle(StringResource.format(MatrixDialogStringResource.getString("AccessDialog", getContext().getLocale()),
                                               "type", _object.getTypeName(),
                                               "name", _object.getName(),
                                               "revision", _object.getRevision(),
                                               "state", _state.getName()));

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
}

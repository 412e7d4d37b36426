/*
 * Shows a dialog listing the sets in the Matrix database, narrowed by a name pattern, and deletes
 * the set whose name is in the name field. The constructor builds the layout and calls load, which
 * reads every set and adds an icon for each one that passes the pattern. The Filter button copies
 * the field text into the shared pattern, clears the viewer and reloads it. Selecting an icon
 * fills the name field, and Enter or a double-click passes that field text to deleteSet. Both load
 * and deleteSet connect the context at the start and disconnect it when done.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.common.NamePatternDialog;
import matrix.db.Context;
import matrix.db.Set;
import matrix.db.SetItr;
import matrix.db.SetList;
import matrix.resource.SetGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The <b>DeleteSetDialog</b> class is used for deleting sets.
 *
 */
public class DeleteSetDialog extends CommonDialog
                             implements ViewerClient
{
    /** A cached value for the DeleteSetDialog identifier. */
    static final String _identifier =
                            "matrix.matrix.DeleteSetDialog";
    /** The Name field of the DeleteSetDialog. */
    private JTextField _nameField;
    /** The Name button of the DeleteSetDialog. */
    private JButton _nameButton;
    /** The Filter button of the DeleteSetDialog. */
    private JButton _filterButton;
    /** The SetViewer of the DeleteSetDialog. */
    private FlatViewer _setViewer;
    /** The Pattern of the DeleteSetDialog. */
    private Pattern _namePattern;

    /**
     * Creates a new <b>DeleteSetDialog</b> with a
     * Pattern.
     * @exception MatrixException if unable to create dialog.
     * @exception IllegalArgumentException If the Pattern
     *            is null.
     */
    public DeleteSetDialog(Context context,
                           DialogClient client)
                               throws MatrixException,
                                      IllegalArgumentException
    {
        // The field starts out showing "*" and the first load filters with that pattern.
        this(context, client, new Pattern("*"));
    }

    /**
     * Creates a new <b>DeleteSetDialog</b> with the
     * specified Pattern.
     * @exception MatrixException if unable to create dialog.
     * @exception IllegalArgumentException If the Pattern
     *            is null.
     */
    public DeleteSetDialog(Context context,
                           DialogClient client,
                           Pattern pattern)
                               throws MatrixException,
                                      IllegalArgumentException
    {
        // Do inherited functionality:

        super(context, client);

        setName(_identifier);

        // The check runs only after the base dialog is built and named, so a null pattern still
        // throws after the superclass constructor has run.
        if (pattern == null)
        {
            throw new IllegalArgumentException(
                          getClass().toString() +
                              " null Pattern in constructor");
        }

        // The caller's Pattern is held by reference, and filter later calls setPattern on this
        // same object.
        _namePattern = pattern;

        setTitle(MatrixDialogStringResource.getString("DeleteSetDialog",
                                                      getContext().getLocale()));

        GridBagLayout bag = new GridBagLayout();
        getContentPane().setLayout(new BorderLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);

        JPanel panel = new JPanel();
        panel.setLayout(bag);
        getContentPane().add("North", panel);

        JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel",
                                                                       getContext().getLocale()));
        bag.setConstraints(label, constraints);
        panel.add(label);

        _nameField = new JTextField();
        _nameField.addKeyListener(this);
        _nameField.setText(_namePattern.getPattern());
        // GridBagLayout keeps its own copy of the constraints when setConstraints is called. That
        // is why stretch and fill can be reset right after, so only the text field widens.
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        bag.setConstraints(_nameField, constraints);
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        panel.add(_nameField);

        _nameButton = new JButton(MatrixDialogStringResource.getString("DotDotDotButton",
                                                                       getContext().getLocale()));
        _nameButton.addActionListener(this);
        _nameButton.addKeyListener(this);
        bag.setConstraints(_nameButton, constraints);
        panel.add(_nameButton);

        _filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton",
                                                                         getContext().getLocale()));
        _filterButton.addActionListener(this);
        _filterButton.addKeyListener(this);
        // REMAINDER makes the Filter button the last cell of the row, and RELATIVE is restored
        // afterwards.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        bag.setConstraints(_filterButton, constraints);
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        panel.add(_filterButton);

        _setViewer = new FlatViewer(this);
        // With single selection on, selectionChanged normally has just one icon to copy into the
        // name field.
        _setViewer.setSingleSelection(true);
        getContentPane().add("Center", _setViewer);

        panel = new JPanel();
        bag = new GridBagLayout();
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);
        panel.setLayout(bag);
        getContentPane().add("South", panel);

        // _messageField is inherited and is the target of the message calls in load and deleteSet.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready",
                                                                             getContext().getLocale()));
        _messageField.setEditable(false);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        bag.setConstraints(_messageField, constraints);
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        panel.add(_messageField);

        _okButton = new JButton(MatrixDialogStringResource.getString("OKButton",
                                                                     getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        bag.setConstraints(_okButton, constraints);
        panel.add(_okButton);

        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton",
                                                                         getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        bag.setConstraints(_cancelButton, constraints);
        panel.add(_cancelButton);

        try
        {
            // If the first load fails, the dialog is dismissed before the exception is rethrown,
            // so the caller gets a MatrixException instead of a half-filled window.
            load();
        }
        catch (MatrixException ex)
        {
            dismiss();
            throw ex;
        }

        pack();
        // The fixed 500 by 300 size replaces the size pack computed.
        setSize(500, 300);
        doLayout();
        setVisible(true);

        // Focus goes to the name field so the user can type a name or pattern right away.
        _nameField.requestFocus();
    }

    /**
     * Loads the current Matrix Sets into the SetViewer.
     */
    public void load()
        throws MatrixException
    {
        // Change the cursor and display message:

        Cursor cursor = getCursor();
        // The current cursor is saved first so the finally block can restore it whatever happens.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        message(MatrixMessageStringResource.getString("LoadingSets",
                                                      getContext().getLocale()));

        // This connect is paired with the disconnect in the finally block below.
        getContext().connect();

        try
        {
            // Load the image:

            Image basicimage = (Image) ImageCache.getImage(new SetGIFResource());

            // Query the Matrix database for all Sets:

            SetList sets = Set.getSets(getContext());

            // Check each obtained Set:

            SetItr setItr = new SetItr(sets);
            while (setItr.next())
            {
                // A null or empty pattern turns name filtering off, and every set is listed apart
                // from dot-named ones.
                if ((_namePattern != null) &&
                    (_namePattern.getPattern() != null) &&
                    (_namePattern.getPattern().length() != 0))
                {
                     // Sets whose names do not match the pattern get no icon.
                     if (!_namePattern.matchList(setItr.obj().getName()))
                    {
                        continue;
                    }
                }
                // Skip Sets whose names start with a dot:

                if (setItr.obj().getName().startsWith("."))
                {
                    // Dot-named sets stay hidden even when they match the pattern.
                    continue;
                }

                // The set name is both the icon's sort key and its visible title, so the list
                // sorts by name.
                String sortKey = setItr.obj().getName();

                // Create and add the FlatViewerIcon for the Set:

                FlatViewerIcon icon = new FlatViewerIcon(
                                          _setViewer, sortKey);

                icon.title(sortKey);
                icon.image(basicimage);
                _setViewer.add(icon);
            }

            // Sort and arrange the FlatViewerIcons:

            _setViewer.sort();
            // The icons are arranged only after sort, so they are laid out in sorted order.
            _setViewer.arrange();
        }
        catch (MatrixException ex)
        {
            // The localized "CantLoadSets" text is added to the original exception before it is
            // rethrown. The message line, cursor and connection are still restored by the finally
            // block.
            ex.addMessage(MatrixErrorStringResource.getString("CantLoadSets",
                                                              getContext().getLocale()));
            throw ex;
        }
        finally
        {
            message(MatrixMessageStringResource.getString("Ready",
                                                          getContext().getLocale()));

            setCursor(cursor);

            getContext().disconnect();
        }
    }

    /**
     * Filters the SetViewer for the current Pattern.
     */
    public void filter()
    {
        // The field text becomes the pattern before reloading, so load filters with what the user
        // just typed.
        _namePattern.setPattern(_nameField.getText());
        // The old icons are removed first. Without this, load would add a second icon for every
        // set already shown.
        _setViewer.removeAll();

        try
        {
            load();
        }
        catch (MatrixException ex)
        {
            // An event handler cannot throw MatrixException, so the failure is shown through error
            // and the dialog stays open.
            error(ex);
        }
    }

    /**
     * Handles the action event.
     * @param event the Event to handle
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == _filterButton)
        {
            filter();
        }
        else if (event.getSource() == _nameButton)
        {
            // At most one NamePatternDialog helper is opened. A second click brings the existing
            // one to the front instead of creating another.
            Window dialog = findHelperDialog(NamePatternDialog.getIdentifier());

            if (dialog == null)
            {
                // The new helper is given this dialog as its client, and its result comes back
                // through dialogDataAvailable.
                addHelperDialog(new NamePatternDialog(getContext(), this));
            }
            else
            {
                dialog.requestFocus();
            }
        }
        else
        {
            // Do inherited functionality:

            super.actionPerformed(event);
        }
    }

    /**
     * @param   dialog the Dialog whose data is available
     *
     * Called when the Dialog data is available.
     */
    public void dialogDataAvailable(Window dialog)
    {
        if (dialog instanceof NamePatternDialog)
        {
            // Only the field text changes here. The viewer keeps its old contents until Filter is
            // pressed.
            _nameField.setText(((NamePatternDialog)dialog).getPattern());
        }
        else
        {
            super.dialogDataAvailable(dialog);
        }
    }

    /**
     * Called when the total selection changes.
     */
    public void selectionChanged(Viewer viewer,
                                 int button)
    {
        // A selection change with button 0 is ignored, so the name field is not overwritten.
        if (button == 0)
        {
            return;
        }

        ViewerGizmoList selections = viewer.getSelections();
        ViewerGizmoItr itr = new ViewerGizmoItr(selections);
        while (itr.next())
        {
            // The identifier of the first FlatViewerIcon in the selection is copied into the name
            // field, and any later selections are skipped.
            if (itr.obj() instanceof FlatViewerIcon)
            {
                _nameField.setText((String)itr.obj().getIdentifier());
                return;
            }
        }
    }

    /**
     * Called when a mouse double click occurs.
     */
    public void doubleClick(Viewer viewer,
                            ViewerGizmo gizmo)
    {
        // A double-click deletes whatever name the field holds, which is usually the icon just
        // copied in by selectionChanged.
        enter();
    }

    /**
     * Called when the Enter button is pressed.
     */
    public void enter()
    {
        try
        {
            // super.enter is reached only if deleteSet returns normally. After a failure the error
            // is shown and the dialog stays open.
            deleteSet(_nameField.getText());
            super.enter();
        }
        catch (MatrixException ex)
        {
            error(ex);
        }
    }

    /**
     * Deletes a Matrix Set with the specified name.
     * @param name the name of the Set to delete
     * @exception MatrixException thrown if a database access error occurs
     */
    public void deleteSet(String name)
        throws MatrixException
    {
        // An empty name is rejected before the cursor changes or the database is touched.
        if (name.length() <= 0)
        {
            throw new MatrixException(MatrixErrorStringResource.getString("NameInvalid",
                                                                          getContext().getLocale()));
        }

        // Change the cursor and display message:

        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        String content = MatrixMessageStringResource.getString("DeletingSet",
                                                               getContext().getLocale());

        // The localized "DeletingSet" text has its "name" placeholder filled with the set name,
        // for example showing which set is being deleted for the name "Parts".
        message(StringResource.format(content, "name", name));

        try
        {
            // Unlike load, the connect here is inside the try, so a failed connect also gets the
            // "CantDeleteSet" message and the finally cleanup.
            getContext().connect();

            Set set = new Set(name);
            // The set is opened on the context before remove is called, and closed afterwards.
            set.open(getContext());

            set.remove(getContext());

            set.close(getContext());

            // disconnect context

            getContext().disconnect();
        }
        catch (MatrixException ex)
        {
            // The localized failure text, filled in with the set name, is added to the original
            // exception so both causes reach the user through error in enter.
            content = MatrixErrorStringResource.getString("CantDeleteSet",
                                                          getContext().getLocale());

            ex.addMessage(StringResource.format(content, "name", name));

            throw ex;
        }
        finally
        {
            message(MatrixMessageStringResource.getString("Ready",
                                                          getContext().getLocale()));

            setCursor(cursor);
            // The finally block disconnects again so that failed paths also release the
            // connection. Its exception is ignored so it cannot replace the exception being
            // thrown.
            try{
                getContext().disconnect();
              }
            catch (MatrixException e)
              {
               // ignored: the context may already be disconnected
              }
        }
    }

    /**
     * Gets the name of this class, which is used as an
     * identifier for general class instances.
     */
    public static String getIdentifier()
    {
        // The same string is given to setName in the constructor.
        return _identifier;
    }
}

/*
 * Lists the stored queries in a single-selection viewer, filtered by a name pattern, and deletes
 * the query named in the name field when OK is pressed or an icon is double-clicked. load connects
 * the context, reads all queries, skips those that fail the pattern or whose names start with a
 * dot, adds one icon per remaining query, then sorts and arranges the viewer and disconnects. The
 * Filter button copies the field text into the pattern and reloads, and the "..." button opens a
 * name-pattern helper whose result fills the field. Selecting an icon copies its name into the
 * same field, and deletion always acts on that field text.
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
import matrix.db.Query;
import matrix.db.QueryItr;
import matrix.db.QueryList;
import matrix.resource.FindGIFResource;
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
 * Delete a Query from the ENO.
 *
 */
public class DeleteQueryDialog extends CommonDialog implements ViewerClient
{
    static final String _identifier    = "matrix.matrix.DeleteQueryDialog";

    private JTextField       _nameField;
    private JButton          _nameButton;
    private JButton          _filterButton;
    private FlatViewer       _queryViewer;
    /**
     * filter updates this object in place with setPattern, so a Pattern passed to the constructor
     * is changed by later filtering.
     */
    private Pattern          _namePattern;

    public DeleteQueryDialog(Context context, DialogClient dialogClient) throws MatrixException, IllegalArgumentException
    {
        // "*" is not empty, so load still tests every name against it with matchList.
        this(context, dialogClient, new Pattern("*"));
    }

    public DeleteQueryDialog(Context context, DialogClient dialogClient, Pattern namePattern) throws MatrixException, IllegalArgumentException
    {
        super(context, dialogClient);
        setName(_identifier);

        // A null pattern is rejected here, after the super call, because filter calls setPattern
        // on it without checking.
        if(namePattern == null)
        {
            throw new IllegalArgumentException(this.getClass().toString() + " null Pattern in constructor");
        }
        
        _namePattern = namePattern;
       
        setTitle(MatrixDialogStringResource.getString("DeleteQueryDialog", getContext().getLocale()));

        GridBagLayout gb = new GridBagLayout();        
        getContentPane().setLayout(new BorderLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,2,2,2);

        // top panel with name filter

        JPanel topPanel = new JPanel();
        topPanel.setLayout(gb);
        getContentPane().add("North", topPanel);

        JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
        
        gb.setConstraints(label, gbc);
        topPanel.add(label);

        _nameField = new JTextField();
        _nameField.addKeyListener(this);
        _nameField.setText(_namePattern.getPattern());
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // setConstraints has already copied weightx and fill, so resetting them straight
        // afterwards affects only the components added later.
        gb.setConstraints(_nameField, gbc);
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_nameField);

        _nameButton = new JButton(MatrixDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
        _nameButton.addActionListener(this);
        _nameButton.addKeyListener(this);
        
        gb.setConstraints(_nameButton, gbc);
        topPanel.add(_nameButton);

        _filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton", getContext().getLocale()));
        _filterButton.addActionListener(this);
        _filterButton.addKeyListener(this);
        
        // REMAINDER makes the Filter button the last cell in the row. The value is then set back
        // to RELATIVE.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(_filterButton, gbc);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        topPanel.add(_filterButton);

        // viewer for queries

        _queryViewer = new FlatViewer(this);
        // With single selection, selectionChanged has at most one icon to copy into the name
        // field.
        _queryViewer.setSingleSelection(true);
        getContentPane().add("Center", _queryViewer);

        // bottom panel with message field and buttons

        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        // A read-only status line that stretches across the free width to the left of the buttons.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0;
        bottomPanel.add(_messageField);
                
        _okButton = new JButton(MatrixDialogStringResource.getString("OKButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        bottomPanel.add(_okButton);

        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);

        // finally, load the queries.

        try
        {
            // If the initial load fails, the dialog is dismissed before the MatrixException is
            // rethrown, so the constructor fails with that exception.
            load();
        }
        catch (MatrixException ex) 
        {
            dismiss(); // close the dialog
            throw ex;
        }

        pack();
        setSize(500, 300);
        doLayout();
        setVisible(true);

        _nameField.requestFocus();
    }

    public void load() throws MatrixException
    {
        // The current cursor is saved here so that the finally block can restore it once loading
        // ends, whether it succeeds or fails.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        message(MatrixMessageStringResource.getString("LoadingQueries", getContext().getLocale()));
        getContext().connect();
        Query query = null;

        try 
        {
            // A single image is fetched once and shared by every query icon in this load.
            Image image = (Image) ImageCache.getImage(new FindGIFResource());

            QueryList queryList = Query.getQueries(getContext());

            QueryItr itr = new QueryItr(queryList);
            while(itr.next())
            {
                query = itr.obj();
        
                // Filtering applies only when the pattern has non-empty text. In that case, any
                // name that matchList rejects is skipped.
                if ((_namePattern != null) &&
                    (_namePattern.getPattern() != null) &&
                    (_namePattern.getPattern().length() != 0) &&
                    (!_namePattern.matchList(query.getName()))) 
                {
                    continue;
                }

                // hidden queries, skip them
                if(query.getName().startsWith(".")) continue;
                
                String queryName = query.getName();
                // The icon title is set to the query name, and selectionChanged reads the name
                // back as a String from the icon's identifier.
                FlatViewerIcon queryIcon = new FlatViewerIcon(_queryViewer, queryName);
                queryIcon.title(queryName);
                queryIcon.image(image);
                _queryViewer.add(queryIcon);
            }

            // Sorting and arranging happen once, after all the icons have been added.
            _queryViewer.sort();
            _queryViewer.arrange();
        } 
        catch (MatrixException ex) 
        {
            // The load failure is added to the exception's messages before rethrowing. The finally
            // block still resets the status, the cursor and the connection.
            ex.addMessage(MatrixErrorStringResource.getString("CantLoadQueries", getContext().getLocale()));
            throw ex;
        }
        finally 
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
            getContext().disconnect();        
        }
    }

    public void filter()
    {
        // The field's current text becomes the filter, even if that text was filled in by
        // selecting a single query.
        _namePattern.setPattern(_nameField.getText());
       
        // load only adds icons, so the viewer must be cleared first or every query would appear
        // twice.
        _queryViewer.removeAll();

        try 
        {
            load();
        } 
        catch (MatrixException ex) 
        {
            // Here a load failure is only reported, and the dialog stays open.
            error (ex);
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        if(event.getSource() == _filterButton)
        {
            filter();            
        }
        else if(event.getSource() == _nameButton)
        {
            // An existing NamePatternDialog is focused instead of opening a second one. A new one
            // reports its result back through dialogDataAvailable.
            Window dialog =  findHelperDialog(NamePatternDialog.getIdentifier());
            if (dialog == null) 
            {
              addHelperDialog(new NamePatternDialog(getContext(), this));
            }
            else 
            {
              dialog.requestFocus();
            }
        }
        else
        {
            super.actionPerformed(event);
        }
    }
    
    /*
     * Dialog client.
     */
    public void dialogDataAvailable(Window dialog)
    {
        if(dialog instanceof NamePatternDialog)
        {
            NamePatternDialog npDialog = (NamePatternDialog)dialog;
            // This only fills the field; the list is not reloaded until Filter is pressed.
            _nameField.setText(npDialog.getPattern());
        }
        else
        {
            super.dialogDataAvailable(dialog);
        }
    }

// ViewerClient methods

    /*
     * Viewer client.
     */
    public void selectionChanged(Viewer viewer, int selectionCount)
    {
        // A selection count of zero leaves the name field unchanged.
        if(selectionCount != 0)
        {
            ViewerGizmo gizmo = null;

            // use an iterator
            ViewerGizmoList list = viewer.getSelections();
            ViewerGizmoItr itr = new ViewerGizmoItr(list);
            while(itr.next())
            {
                gizmo = itr.obj();
            
                if (gizmo instanceof FlatViewerIcon) 
                {
                    FlatViewerIcon icon = (FlatViewerIcon)(gizmo);

                    String name = (String)icon.getIdentifier();
                    _nameField.setText(name);
                    // The loop stops at the first FlatViewerIcon it finds among the selections.
                    break;
                }
            }
        }
    }

    /*
     * Viewer client.
     */
    public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
    {
        // Acts exactly like OK: it deletes whatever the name field holds, and the clicked gizmo
        // itself is not read.
        enter();
    }

// CommonDialog methods

    /*
     * CommonDialog method.
     */
    public void enter() 
    {
        try
        {
            // The superclass's enter runs only if the delete succeeds. On failure the error is
            // shown and the dialog stays open.
            deleteQuery(_nameField.getText());
            super.enter();
        }
        catch(MatrixException ex)
        {
            error(ex);
        }
    }

// public methods

    public void deleteQuery(String queryName) throws MatrixException
    {
        // Only an empty name is rejected, before any connection is made. Whitespace is not
        // trimmed, so a blank but non-empty name reaches the database.
        if(queryName.length() <= 0)
        {
            throw new MatrixException(MatrixErrorStringResource.getString("NameInvalid", getContext().getLocale()));
        }
        
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        message(StringResource.format(MatrixMessageStringResource.getString("DeletingQuery", getContext().getLocale()), "name", queryName));

        try 
        { 
            getContext().connect();
            Query query = new Query(queryName);
            query.open(getContext());
            // The query is opened before it is removed and closed afterwards, all on the same
            // context.
            query.remove(getContext());
            query.close(getContext());
            getContext().disconnect();
        }
        catch (MatrixException ex) 
        {
            // The added message names the query that could not be deleted. The finally block then
            // disconnects and ignores any failure to do so.
            ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDeleteQuery", getContext().getLocale()), "name", queryName));
            throw ex;
        }
        finally 
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
            try 
            { 
                getContext().disconnect();
            } 
            catch (MatrixException e) 
            {
                /* just eat the error if we can't disconnect */
            }
        }
    }

//static methods

    public static String getIdentifier()
    {
        return _identifier;
    }
}

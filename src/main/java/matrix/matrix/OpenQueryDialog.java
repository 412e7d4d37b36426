/*
 * Shows the names of queries read from the database, lets the user narrow that list with a name
 * pattern, and turns the chosen name into a Finder built from the opened query. The constructor
 * builds the layout and calls load, which connects, adds one icon for each name that passes the
 * filter, and disconnects. filter writes the Name field into the shared pattern and reloads.
 * Selecting an icon copies its identifier into the Name field. enter, apply or a double-click pass
 * that text to openQuery, and the result is kept for getFinder.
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
import matrix.common.Finder;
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
	<b>OpenQueryDialog</b> prompts the user for query name, and checks out
	an existing query from the database.
*/
public class OpenQueryDialog extends CommonDialog 
    implements ViewerClient
{
    static final String _identifier     = "matrix.matrix.OpenQueryDialog";

    /**
     * Holds the query name that openQuery uses and the text that filter turns into the pattern. It
     * is typed by the user, set from a selection, or filled in by a NamePatternDialog.
     */
    private JTextField   	_nameField;     
    private JButton     	_nameButton;
    private JButton     	_filterButton;
    private FlatViewer  	_queryViewer; 
    private JButton     	_applyButton;
    /**
     * Result of the last successful openQuery called from enter or apply. It is null until then
     * and stays unchanged when an open fails.
     */
    private Finder      	_finder;        
    /**
     * This is the same Pattern object the caller passed in, not a copy, so setPattern in filter
     * also changes the caller's object.
     */
    private Pattern         _namePattern;

/**
	Construct an OpenQueryDialog.
    
*/
public OpenQueryDialog(Context context, DialogClient client)
    throws MatrixException, 
           IllegalArgumentException
{
    this(context, client, new Pattern("*"));
}

/**
	Construct an OpenQueryDialog.
	@param namePattern	limits the names displayed that match the pattern
*/
public OpenQueryDialog(Context context, 
                       DialogClient client, 
                       Pattern namePattern)
    throws MatrixException, 
           IllegalArgumentException
{
    super(context, client);

    //  Keep a log that identifies this object
    setName(_identifier);
    
    //  Set the namePatter
    if ( namePattern == null )
        throw new IllegalArgumentException(getClass().toString()+
                                           " null Pattern in constructor" );
    _namePattern = namePattern;


    //  Set the title and create the components
    setTitle(MatrixDialogStringResource.getString("OpenQueryDialog", getContext().getLocale()));
    // The top row holds the label, the stretching name field, the pattern button and the Filter
    // button. weightx and fill are set only for the field and reset afterwards, so the other cells
    // keep their natural width.
    GridBagLayout gb = new GridBagLayout();
    getContentPane().setLayout(new BorderLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2,2,2,2);
    JPanel topPanel = new JPanel();
    topPanel.setLayout(gb);
    getContentPane().add("North", topPanel);
    JLabel nameLabel = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
    gb.setConstraints(nameLabel,gbc);
    topPanel.add(nameLabel);
    _nameField = new JTextField();
    _nameField.addKeyListener(this);
    _nameField.setText(_namePattern.getPattern());
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gb.setConstraints(_nameField,gbc);
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    topPanel.add(_nameField);
    _nameButton = new JButton(MatrixDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
    _nameButton.addActionListener(this);
    _nameButton.addKeyListener(this);
    gb.setConstraints(_nameButton,gbc);
    topPanel.add(_nameButton);
    _filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton", getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);
    // REMAINDER ends the top row after the Filter button. gridwidth is then set back so that later
    // reuse of gbc does not also end rows.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_filterButton,gbc);
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    topPanel.add(_filterButton);
    _queryViewer = new FlatViewer(this);
    _queryViewer.setSingleSelection(true);
    getContentPane().add("Center", _queryViewer);
    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2,2,2,2);
    bottomPanel.setLayout(gbBottom);
    getContentPane().add("South", bottomPanel);
    // _messageField, _okButton and _cancelButton are inherited from CommonDialog, which is why
    // they are assigned here but not declared.
    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField,gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    bottomPanel.add(_messageField);
    _okButton = new JButton(MatrixDialogStringResource.getString("OKButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton,gbcBottom);
    bottomPanel.add(_okButton);
    _applyButton = new JButton(MatrixDialogStringResource.getString("ApplyButton", getContext().getLocale()));
    _applyButton.addActionListener(this);
    _applyButton.addKeyListener(this);
    gbBottom.setConstraints(_applyButton,gbcBottom);
    bottomPanel.add(_applyButton);
    _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    // The bottom row holds the stretching status field, then OK, Apply and Cancel, and Cancel ends
    // the row.
    gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
    gbBottom.setConstraints(_cancelButton,gbcBottom);
    bottomPanel.add(_cancelButton);
    
    //  Load the data
    try 
    {
        load();
    } 
    catch ( MatrixException e )
    {
    // If the first load fails, the dialog is dismissed before it is ever shown and the exception
    // reaches whoever constructed it.
    dismiss();          
    throw e;
    }
    
    //  Finish constructing and show the dialog 
    pack();    
    // The fixed 500 by 300 size replaces the size that pack computed.
    setSize(500,300);
    doLayout();
    setVisible(true);
    _nameField.requestFocus();  
}

/**
    Load the query names into the QueryViewer.
*/
public void load()
    throws MatrixException
{
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingQueries", getContext().getLocale()));
    try {
        // A connect failure restores the status text and cursor here and rethrows. It never
        // reaches the later finally, so no disconnect is attempted for a connection that was never
        // made.
        getContext().connect();
    } catch ( MatrixException e )
       {
        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        setCursor(cursor);
        throw e;
       }
    try {
        QueryList queries;
        QueryItr itr;
        Image defaultImage = (Image)ImageCache.getImage(new FindGIFResource());
        
        //  Get a list of queries to display
        queries = Query.getQueries(getContext());
        itr = new QueryItr(queries);
        
        //  Add the queries to the queryViewer
        while ( itr.next() )
        {
            // With a non-empty pattern, names that matchList rejects are skipped. With a null or
            // empty pattern the expression is false and nothing is skipped here, so, for example,
            // an empty Name field followed by Filter lists every query.
            if ( _namePattern!=null && _namePattern.getPattern()!=null &&
                _namePattern.getPattern().length()!=0 ?
                !_namePattern.matchList(itr.obj().getName()) : false )
                    continue;
            // Names starting with a dot are never listed, whatever the pattern.
            if ( itr.obj().getName().startsWith(".") ) continue;
            String name = itr.obj().getName();
            FlatViewerIcon icon = new FlatViewerIcon(_queryViewer, name);
            String title = name;
            icon.title(title);
            icon.image(defaultImage);
            _queryViewer.add(icon);
        }
        
        //  Sort and arrange
        _queryViewer.sort();
        _queryViewer.arrange();
    } catch ( MatrixException e )
       {
        // The load failure text is added to the database message, and the exception is rethrown
        // after the finally block restores the status line and cursor and disconnects.
        e.addMessage(MatrixErrorStringResource.getString("CantLoadQueries", getContext().getLocale()));
        throw e;
       } finally
          {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
            getContext().disconnect();
          }
}
/**
    Apply the filter to the queries in the queryViewer.
*/
public void filter()
{
    _namePattern.setPattern(_nameField.getText());
    // The viewer is emptied first because load only adds icons, so reloading without clearing
    // would list every name twice.
    _queryViewer.removeAll();
    try {
        load();
    } catch ( MatrixException e )
        {
            // Errors are shown in the dialog instead of thrown, since this runs from a button
            // press.
            error(e);
        }
}
/**
	Send and action to the dialog.
	@param event	the event
*/
public void actionPerformed(ActionEvent event)
{
    if ( event.getSource()==_filterButton )
    {
        filter();
    } 
    else if ( event.getSource()==_nameButton )
    {
        // Only one NamePatternDialog helper is kept; pressing the button again focuses the
        // existing one. Its result arrives later through dialogDataAvailable.
        Window dialog = findHelperDialog(NamePatternDialog.getIdentifier());
        if ( dialog==null )
            addHelperDialog( new NamePatternDialog(getContext(), this) );
        else 
            dialog.requestFocus();
    } 
    else if ( event.getSource()==_applyButton )
    {
        apply();
    } 
    else 
        super.actionPerformed(event);
}
/**
	Return the finder.
	@return	the finder
*/
public Finder getFinder()
{
    return _finder;
}
/**
	Receive the data from the helper dialog.
	@param dialog       The dialog that has completed
*/
public void dialogDataAvailable(Window dialog)
{
    if ( dialog instanceof NamePatternDialog ) {
        // Only the Name field text changes here; the list is not refiltered until Filter is
        // pressed.
        _nameField.setText( ((NamePatternDialog)dialog).getPattern() );
    } else 
        super.dialogDataAvailable(dialog);
}

public void selectionChanged(Viewer viewer, int state)
{
    // A state of zero is ignored. Any other state copies the identifier of the first selected
    // FlatViewerIcon into the Name field and stops there.
    if ( state==0 ) return;
    ViewerGizmoList list = viewer.getSelections();
    ViewerGizmoItr itr = new ViewerGizmoItr(list);
    
    //  Find the FlatViewerIcon
    while ( itr.next() )
        if ( itr.obj() instanceof FlatViewerIcon )
        {
            _nameField.setText((String)itr.obj().getIdentifier());
            return;
        }
}

public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
{
    enter();
}

public void enter()
{
    try {
        // On success the finder is stored before super.enter runs. If openQuery throws,
        // super.enter is skipped and the error is shown instead.
        _finder = openQuery(_nameField.getText());
        super.enter();
    } catch ( MatrixException e )
        { error(e); }
}       

public void apply()
{
    try {
        _finder = openQuery(_nameField.getText());
        // Unlike enter, this notifies the client through dataAvailable and never calls
        // super.enter.
        dataAvailable(this);
    } catch ( MatrixException e )
        { error(e); }
}

//  Open the query from the database
public Finder openQuery(String name)
    throws MatrixException
{
    Query query;
    Finder finder = null;
    
    // An empty name fails before any cursor change, status message or connection.
    if ( name.length()<=0 )
        throw new MatrixException(MatrixErrorStringResource.getString("NameInvalid", getContext().getLocale()));
    
    Cursor cursor = getCursor();    
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(StringResource.format(MatrixMessageStringResource.getString("LoadingQuery", getContext().getLocale()), 
                                 "name", name));
    try {
        getContext().connect();
        query = new Query(name);
        query.open(getContext());
        // The Finder is built while the query is open, and the query is closed afterwards. A
        // failure at any step skips the rest, adds a message naming the query and rethrows.
        finder = new Finder(query);
        query.close(getContext());
    } catch ( MatrixException e )
        { 
            e.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLoadQuery", getContext().getLocale()),
                                               "name", name));
            throw e; 
        } 
    finally 
    {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        setCursor(cursor);      
        // A disconnect failure is ignored so that it cannot replace the exception from the try
        // block or lose a finder already built.
        try { getContext().disconnect(); } catch ( MatrixException e ) { }  
    }
    // finder is non-null here, since every failing path above throws.
    return finder;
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

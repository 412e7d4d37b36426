package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.common.NamePatternComboBox;
import matrix.db.Context;
import matrix.db.Set;
import matrix.db.SetItr;
import matrix.db.SetList;
import matrix.resource.SetGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Lists the non-hidden sets whose names match a pattern and builds a comma-separated name pattern
 * from the selected sets.
 */
public class OpenSetDialog extends CommonDialog 
    implements ViewerClient
{
    static final String _identifier     = "matrix.matrix.OpenSetDialog";

	/**
	 * The pattern is edited in a combo box, so its value is read with getSelectedItem rather than
	 * getText.
	 */
	private NamePatternComboBox	_nameField;
    private JButton     	_filterButton;
    private FlatViewer  	_setViewer; 
    private Pattern         _namePattern;

/**
	Construct an OpenSetDialog.
    
@param context the context
@param client the dialog client
*/
public OpenSetDialog(Context context, 
					 DialogClient client)
    throws MatrixException, 
           IllegalArgumentException
{
    this(context, client, new Pattern("*"));
}

/**
	Construct an OpenSetDialog.
	@param context the context
	@param client the dialog client
	@param namePattern	limits the names displayed that match the pattern
*/
public OpenSetDialog(Context context, 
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
    // The reference is kept, not copied. filter() calls setPattern on it, so the caller's Pattern
    // changes in place.
    _namePattern = namePattern;

    //  Set the title and create the components
    setTitle(MatrixDialogStringResource.getString("OpenSetDialog", getContext().getLocale()));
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
	_nameField = new NamePatternComboBox();
	_nameField.addKeyListener(this);
	_nameField.setSelectedItem(_namePattern.getPattern());
    // Only the combo box stretches horizontally. Weight and fill are reset for the Filter button.
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gb.setConstraints(_nameField,gbc);
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    topPanel.add(_nameField);
    _filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton", getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);
    // REMAINDER ends the top row after the Filter button. RELATIVE is restored afterwards.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_filterButton,gbc);
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    topPanel.add(_filterButton);
    // This dialog is the viewer's client. selectionChanged here ignores selection changes.
    _setViewer = new FlatViewer(this);
    _setViewer.setSingleSelection(true);
    getContentPane().add("Center", _setViewer);
    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2,2,2,2);
    bottomPanel.setLayout(gbBottom);
    getContentPane().add("South", bottomPanel);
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
    _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
    gbBottom.setConstraints(_cancelButton,gbcBottom);
    bottomPanel.add(_cancelButton);
    
    //  Load the data
    try 
    {
        // If loading fails, the dialog is dismissed and the exception propagates, so it is never
        // shown.
        load();
    } 
    catch ( MatrixException e )
    {
    dismiss();       
    throw e;
    }
    
    //  Finish constructing and show the dialog 
    pack();    
    // Fixed 500x300 replaces the packed size.
    setSize(500,300);
    doLayout();
    setVisible(true);
    _nameField.requestFocus();  
}

/**
    Load the set names into the set viewer.
*/
public void load()
    throws MatrixException
{
	
    // Cursor and message are restored and the context disconnected in finally.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingSets", getContext().getLocale()));
    getContext().connect();
    try {
        SetList queries;
        SetItr itr;
        Image defaultImage = (Image)ImageCache.getImage(new SetGIFResource());
        
        //  Get a list of sets to display
        queries = Set.getSets(getContext());
        itr = new SetItr(queries);
        
        //  Add the sets to the set viewer
        while ( itr.next() )
        {
            // A null or empty pattern lists every set. Otherwise, names matchList rejects are
            // skipped.
            if ( _namePattern!=null && _namePattern.getPattern()!=null &&
                _namePattern.getPattern().length()!=0 ?
                !_namePattern.matchList(itr.obj().getName()) : false )
                    continue;
			// Names beginning with "." are never listed.
			if (itr.obj().getName().startsWith(".")) continue;
            String name = itr.obj().getName();
            // The icon's identifier is the set name, which getPattern joins into its result.
            FlatViewerIcon icon = new FlatViewerIcon(_setViewer, name);
            String title = name;
            icon.title(title);
            icon.image(defaultImage);
            _setViewer.add(icon);
        }
        
        //  Sort and arrange
        _setViewer.sort();
        _setViewer.arrange();
    } catch ( MatrixException e )
       {
        e.addMessage(MatrixErrorStringResource.getString("CantLoadSets", getContext().getLocale()));
        throw e;
       } finally
          {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
            getContext().disconnect();
          }
}
/**
    Apply the filter to the sets in the set viewer.
*/
public void filter()
{
    // The viewer is cleared before reloading so icons are not duplicated. A load failure is shown,
    // not thrown.
    _namePattern.setPattern((String)_nameField.getSelectedItem());
    _setViewer.removeAll();
    try {
        load();
    } catch ( MatrixException e )
        {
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
    else 
		super.actionPerformed(event);
}

/**
	Generate and return the selected name pattern.
	@return	a pattern from the selections
*/
public String getPattern()
{
	// Returned unchanged, as "", when nothing is selected.
	String pattern = "";
	int	count = 0;
	ViewerGizmoItr	gizmoItr;
	ViewerGizmoList gizmoList;
	
	//  Get a list of selected names
	gizmoList = _setViewer.getSelections();
	if (gizmoList==null) return pattern;
	
	//	Iterate through the selections generating the pattern in the process
	gizmoItr = new ViewerGizmoItr(gizmoList);
	while ( gizmoItr.next() )
	{
		if (gizmoItr.obj().getIdentifier()=="*")
		{
			pattern = "*";
			break;
		}
		// Comma goes before every name after the first. For example, selections A and B give
		// "A,B".
		if (count > 0)
			pattern = pattern + ",";
		pattern += gizmoItr.obj().getIdentifier();
		count++;
	}
	
	//  Return the pattern
	return pattern;
}
/**
	Respond to a change in selections.
	@param viewer	the viewer whose selections changed
	@param state	the selection state
*/
public void selectionChanged(Viewer viewer, int state)
{
	//  Do nothing on selections change
}

/**
 * Double-click goes straight to the inherited enter.
 */
public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
{
    enter();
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

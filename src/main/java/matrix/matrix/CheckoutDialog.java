package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.BusinessObjectContainer;
import matrix.common.ErrorDialog;
import matrix.common.IndentedBusinessObjectIcon;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.File;
import matrix.db.FileItr;
import matrix.db.FileList;
import matrix.db.Format;
import matrix.db.FormatItr;
import matrix.db.FormatList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.FileGIFResource;
import matrix.resource.FormatGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerClient;
import matrix.vui.IndentedViewerControl;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.IndentedViewerLink;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
* CheckoutDialog class.
* Displays the files associated with a set of business objects.  When the 
* user presses the Checkout button, a copy of the selected file is checked out
* and written to a user-specified directory.
*/

      
public class CheckoutDialog extends BusinessObjectDialog implements IndentedViewerClient {

    static final String _identifier = "matrix.matrix.CheckoutDialog";
    /**
     * This path is static, so the last directory used is shared by every CheckoutDialog. The
     * FilePath property, when set, replaces it each time a dialog is built.
     */
    static String _path = "";

    private IndentedViewer _objectViewer;
    private JCheckBox _lockCheckbox;
    private JCheckBox _overwriteCheckbox;
    private JTextField _pathField;
    private JButton _browseButton;
    private BusinessObjectList _objects;
    private Context _fileContext;
    private int _selections;	    // Number of selections
    private Vector _uiAnySelections = new Vector();
    
    /**
    *
    * @param context returns context of dialog.
    * @param client returns dialog client assoicated with dialog.
    * @param objects list of business object.
    * @exception matrix.util.MatrixException throws if operation fails.
    * @exception IllegalArgumentException if object is null.
    */
    public CheckoutDialog(Context context, 
									 		DialogClient client, 
									 		BusinessObjectList objects) 
									 		throws MatrixException, IllegalArgumentException {
    
    super(context, client);
    // This constructor uses getFileContext() as the file context. The other constructor takes it
    // as an argument.
    init(getFileContext(), objects);
    }	
    
   /**
    * Constructor.
    *
    * @param context Context object.
    * @param ctx For file Context object.
    * 
    * @param client DialogClient object.
    * @param objects BusinessObjectList object.
    * @exception matrix.util.MatrixException throws if operation fails.
    * @exception IllegalArgumentException - if object is null.
    */
    public CheckoutDialog(Context context, 
    									Context ctx,
									 		DialogClient client, 
									 		BusinessObjectList objects) 
									 		throws MatrixException, IllegalArgumentException {
    
    super(context, client);
    init(ctx, objects);
    }

    /**
     * Both arguments must be non-null, otherwise IllegalArgumentException is thrown. The
     * checkboxes must exist before initPreferences sets them.
     */
    private void init(Context ctx, BusinessObjectList objects) throws MatrixException, IllegalArgumentException {

    // Save off our name as our identifier. This is used to locate our
    // saved location from the cache.

    setName(_identifier);

    if (objects == null) {
        throw new IllegalArgumentException(this.getClass().toString() + " null BusinessObjectList in constructor");
    }
    _objects = objects;
	
    // Save off the file Context. We arent required to do anything
    // with it here, but on enter we will need to connect and disconnect
    // for the Checkout.

    if (ctx == null) {
        throw new IllegalArgumentException(this.getClass().toString() + " null fileContext in constructor");
    }
    _fileContext = ctx;

    // Create the layout of our dialog

    setTitle(MatrixDialogStringResource.getString("CheckoutDialog", getContext().getLocale()));
    getContentPane().setLayout(new BorderLayout(5, 5));

    // Display our Business Objects in the viewer.

    _objectViewer = new IndentedViewer(this);
    getContentPane().add("Center", _objectViewer);

    JPanel panelSouth = new JPanel();
    panelSouth.setLayout(new BorderLayout());
    getContentPane().add("South", panelSouth);

    // Checkout Path Field

    GridBagLayout gbPath = new GridBagLayout();
    GridBagConstraints gbcPath = new GridBagConstraints();
    gbcPath.insets = new Insets(2,2,2,2);

    JPanel panelPath = new JPanel();
    panelPath.setLayout(gbPath);
    panelSouth.add("North", panelPath);

    JLabel label = new JLabel(MatrixDialogStringResource.getString("PathLabel", getContext().getLocale()));
    gbcPath.fill = GridBagConstraints.NONE;
    gbcPath.weightx = 0.0;
    gbPath.setConstraints(label, gbcPath);
    panelPath.add(label);

    Properties contextProperties = getContext().getProperties();
    if (contextProperties.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath") != null) {
	_path = contextProperties.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath");
    }   
    
    _pathField = new JTextField();
    _pathField.setText(_path);
    gbcPath.fill = GridBagConstraints.HORIZONTAL;
    gbcPath.weightx = 1.0;
    gbPath.setConstraints(_pathField, gbcPath);
    gbcPath.fill = GridBagConstraints.NONE;
    gbcPath.weightx = 0.0;
    panelPath.add(_pathField);

    _browseButton = new JButton(MatrixDialogStringResource.getString("BrowseButton", getContext().getLocale()));
    _browseButton.addActionListener(this);
    _browseButton.addKeyListener(this);
    gbPath.setConstraints(_browseButton, gbcPath);
    panelPath.add(_browseButton);

    // Lock and overwrite checkboxes.

    JPanel panelCheckbox = new JPanel();
    panelCheckbox.setLayout(new FlowLayout(FlowLayout.RIGHT));
    panelSouth.add("Center", panelCheckbox);

    _lockCheckbox = new JCheckBox(MatrixDialogStringResource.getString("LockObjectButton", getContext().getLocale()));
    panelCheckbox.add(_lockCheckbox);

    _overwriteCheckbox = new JCheckBox(MatrixDialogStringResource.getString("OverwriteExistingFilesButton", getContext().getLocale()));
    panelCheckbox.add(_overwriteCheckbox);

    // Bottom row buttons.

    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2,2,2,2);

    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    panelSouth.add("South", panelBottom);

    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    panelBottom.add(_messageField);

    _okButton = new JButton(MatrixDialogStringResource.getString("CheckoutButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    // Controls in _uiAnySelections are enabled only while something is selected. See updateUI.
    _uiAnySelections.addElement(_okButton);
    panelBottom.add(_okButton);

    _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    panelBottom.add(_cancelButton);

    // Initialize the gizmos using our saved preferences.

    initPreferences();

    // Load the initial set of objects.

    try {
        // If the first load fails, the dialog is dismissed and the exception goes to the
        // constructor's caller.
        load();
    }
    catch (MatrixException ex) {
        dismiss();
        throw ex;
    }

    // Setup the context instance listener.

    getContext().getInstanceSupport().addInstanceListener(this);

    // Setup default window size of 500x300 and lay out the dialog for
    // showing.

    pack();
    // The fixed 500x300 size replaces the size computed by pack.
    setSize(500, 300);
    doLayout();
    setVisible(true);
    }

    /**
     * The viewer is cleared first so the reload does not duplicate icons. Errors are reported and
     * close the dialog.
     */
    public void reload() {

    // Remove all objects from our viewer

    _objectViewer.removeAll();

    // Trigger a reload of the object list. On any error report it and
    // dismiss our dialog.

    try {
        load();
    }
    catch (MatrixException ex) {
        error(ex);
        dismiss();
    }
    }

    /**
     * Each object is added at indent level 0 and expanded with the selection indicator on. The
     * context is always disconnected, and the cursor and message are restored, even on error.
     */
    public void load() throws MatrixException {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

    // Load the business object type icon.  This will be used as the
    // default for all business objects.

    Image typeIcon = (Image)ImageCache.getImage(new TypeGIFResource());

    try {

        // Connect to the database.

        getContext().connect();

        // Iterate through the random set of Business Objects.

        BusinessObjectItr objectItr = new BusinessObjectItr(_objects);
        while (objectItr.next()) {

        // Get the specific object.
        BusinessObject object = objectItr.obj();

        // Create a Business Object component.

        String name = object.getName();
        IndentedBusinessObjectIcon objectIcon = new IndentedBusinessObjectIcon(_objectViewer, name, 0, 1, object);
        objectIcon.selected(false);
        objectIcon.selectable(true);

        // Set the object's description and type icon.

        objectIcon.title(StringResource.format(MatrixDialogStringResource.getString("ObjectName", 
                            getContext().getLocale()), 
                            "type", 
                            object.getTypeName(), 
                            "name",
                            object.getName(), 
                            "revision", 
                            object.getRevision()));

        Image objectIconImage = getImage(object, typeIcon);
        if (objectIconImage != null) {
            objectIcon.image(objectIconImage);
        }

        // Create an associated controller.

        IndentedViewerControl control = new IndentedViewerControl(_objectViewer, objectIcon);

        // Add both to our viewer.

        _objectViewer.add(objectIcon);
        _objectViewer.add(control);

        // Expand the Business Object.

        expandObject(_objectViewer, objectIcon, false, true);
        }

        // Lay out the viewer properly.

        _objectViewer.arrange();
        _objectViewer.resetScrollbars();
    }
    catch (MatrixException ex) {
        throw ex;
    }
    finally {

        // Always disconnect.

        getContext().disconnect();

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        setCursor(cursor);
    }
    }

    private void expandObject(IndentedViewer viewer, 
    					IndentedViewerIcon parentIcon, 
    					boolean expandAll, 
    					boolean selectIndicator) {

    // If we are a Format Icon then expand our children as 
    // File Icons.

    if (parentIcon instanceof IndentedFormatIcon) 
    {
    
    	IndentedFormatIcon formatIcon = (IndentedFormatIcon)parentIcon;
    	BusinessObject object = formatIcon.getBusinessObject();
    	int parentLevel = parentIcon.getIndentLevel();
    	int childLevel = parentLevel + 1;
    	int i = _objectViewer.find(parentIcon);
    	parentIcon.state(2);
    	Image fileIconImage = (Image)ImageCache.getImage(new FileGIFResource());
    
    	// Any MatrixException while listing is dropped, and the parent simply shows fewer or no
    	// children.
    	try {
    	
	        object.open(getContext(), false);
	        FileList files = object.getFiles(getContext(), formatIcon.getFormat());
	        files.sort();
	
	        // Show the files for a single file, or for several files when no
	        // selection indicator is wanted; otherwise select the format.

	        if (files.size() == 1 || (files.size() > 1 && !selectIndicator)) {
	            FileItr fileItr = new FileItr(files);
	            while (fileItr.next()) {
	                File file = fileItr.obj();
	    
	                // Create a File Icon.

	                IndentedFileIcon fileIcon = new IndentedFileIcon(_objectViewer, file.getName(), childLevel, 0, object, formatIcon.getFormat(), file.getName());
	                fileIcon.title(file.getName());
	                fileIcon.image(fileIconImage);
	                fileIcon.selectable(true);

	                // If only one file then select it automatically.
	
	                if (files.size() == 1) {
	                    fileIcon.selected(true);
	                    // The count is set to 1 rather than added to, which is only enough to
	                    // enable the Checkout button through updateUI.
	                    _selections = 1;
	                    updateUI();
	                }

	                // Create an associated controller.

	                IndentedViewerControl control = new IndentedViewerControl(_objectViewer, fileIcon);

	                // Create an associated link.

	                IndentedViewerLink link = new IndentedViewerLink(_objectViewer, fileIcon, true);
	                link.selectable(false);

	                // Add all three.

	                _objectViewer.add(fileIcon, ++i);
	                _objectViewer.add(link, ++i);
	                _objectViewer.add(control, ++i);
	        }
		} else {
	                parentIcon.state(1);
	
	                // Select the object.

	                parentIcon.selected(true);
	                _selections = 1;
	                updateUI();
				}	    
			
	        _objectViewer.arrange();
	        _objectViewer.repaint();

	        object.close(getContext());
    	}
	    catch (MatrixException ex) {
	        error(ex);
	        try { object.close(getContext()); } catch (MatrixException closeEx) { }
	    }
    }

    // If we are a Business Object Icon then expand our children as 
    // Format Icons.

    else if (parentIcon instanceof IndentedBusinessObjectIcon) {
    	  	
    	IndentedBusinessObjectIcon objectIcon = (IndentedBusinessObjectIcon)parentIcon;
	    BusinessObject object = objectIcon.getBusinessObject();
	    int parentLevel = parentIcon.getIndentLevel();
	    int childLevel = parentLevel + 1;
	    int i = _objectViewer.find(parentIcon);
	    parentIcon.state(2);
	    Image formatIconImage = (Image)ImageCache.getImage(new FormatGIFResource());
	
	    try {
	    
	        object.open(getContext(), false);
	        FormatList formats = object.getFormats(getContext());
	        formats.sort();
		
	        FormatItr formatItr = new FormatItr(formats);
	        FormatItr formatChecker = new FormatItr(formats);
	     
	        // hasOneFormat ends true only when exactly one format has files, and the loop stops at
	        // the second one. Example: formats A (no files), B (files), C (files) gives false;
	        // only B having files gives true.
	        boolean hasOneFormat = false;
	        
	        while (formatChecker.next()) {
	        	Format format = formatChecker.obj();
	        	if (format.hasFiles()) {
	        		if (hasOneFormat == true) {
	        			hasOneFormat = false;
	        			break;
	        		} else
	        			hasOneFormat = true;	        			
	        	}
	        }
	        
	        while (formatItr.next()) {
		
	            Format format = formatItr.obj();
	            
	            // Do not show formats that do not have files associated.
	            
	            if (!format.hasFiles()) continue;
	    
	            // Create a Format Icon.
	
	            IndentedFormatIcon formatIcon = new IndentedFormatIcon(_objectViewer, format.getName(), childLevel, 1, object, format.getName());
	            formatIcon.title(format.getName());
	            formatIcon.image(formatIconImage);
	            formatIcon.selectable(true);

	            // Create an associated controller.

	            IndentedViewerControl control = new IndentedViewerControl(_objectViewer, formatIcon);

	            // Create an associated link.

	            IndentedViewerLink link = new IndentedViewerLink(_objectViewer, formatIcon, true);
	            link.selectable(false);

	            // Add all three.

	            _objectViewer.add(formatIcon, ++i);
	            _objectViewer.add(link, ++i);
	            _objectViewer.add(control, ++i);
	            
	            // A lone format with files is expanded at once. Passing false for expandAll does
	            // not stop this, since file icons are never expanded further.
	            if (hasOneFormat || expandAll) {
	            	expandObject(_objectViewer, formatIcon, false, selectIndicator);
	            }
	            
	        }
	
	        _objectViewer.arrange();
	        _objectViewer.repaint();

	        object.close(getContext());
	
	    }
	    catch (MatrixException ex) {
	        error(ex);
	        try { object.close(getContext()); } catch (MatrixException closeEx) { }
	    }
    }
    }

    /**
     * Called when the user expands an icon. With no selection indicator, a format shows all of its
     * files instead of being selected itself.
     */
    public void expand(IndentedViewer viewer, IndentedViewerIcon parentIcon, boolean expandAll) {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

    try {
        // Connect to the database.

        getContext().connect();

        expandObject(viewer, parentIcon, expandAll, false);

        // Disconnect from the database.

        getContext().disconnect();
    }
    catch (MatrixException ex) {
        error(ex);
    }
    finally {
        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        setCursor(cursor);
    }
    }

    public void actionPerformed(ActionEvent ev) {

    if (ev.getSource() == _browseButton) {

        FileDialog fileDialog = new FileDialog(this, getTitle(), FileDialog.SAVE);
        // A SAVE dialog needs a file name to show. Only the chosen directory is used, and the file
        // name is ignored.
        fileDialog.setFile("Ignored.By.Matrix");
        fileDialog.setDirectory(_path);
        fileDialog.setVisible(true);

        if (fileDialog.getDirectory() != null) {
            _path = fileDialog.getDirectory();
            // Strip trailing / or \ if not root.
            if (_path.endsWith(java.io.File.separator) && (_path.length() > 1)) {
                _path = _path.substring(0, _path.length() - 1);
            }
            _pathField.setText(_path);
        }
    }
    else {
        super.actionPerformed(ev);
    }
    }

    public void enter() {
    Point location = null;
    boolean errors = false;

    // The text field wins over the last browsed directory, so manual edits are honoured.
    _path = _pathField.getText();
    // Strip trailing / or \ if not root.
    if (_path.endsWith(java.io.File.separator) && (_path.length() > 1)) {
        _path = _path.substring(0, _path.length() - 1);
    }

    // Check the existence of the entered pathname.

    try {
        // The target must be an existing directory and writable. Either failure, or a
        // SecurityException, shows an error and keeps the dialog open.
        if (!pathExists(_path)) {
        MatrixException ex = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("PathDoesNotExist", getContext().getLocale()), "path", _path));
        ErrorDialog errorDialog = error(ex);
        errorDialog.requestFocus();
        return;
        }
        else if (!pathWritable(_path)) {
        MatrixException ex = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("NoWritePermissionToPath", getContext().getLocale()), "path", _path));
        ErrorDialog errorDialog = error(ex);
        errorDialog.requestFocus();
        return;
        }
    }
    catch (SecurityException ex) {
        ErrorDialog errorDialog = error(new MatrixException(ex.toString()));
        errorDialog.requestFocus();
        return;
    }

    ViewerGizmoList selections = _objectViewer.getSelections();
    if (selections != null) {
        ViewerGizmoItr viewerItr = new ViewerGizmoItr(selections);

        // To support the business object case, we have to collect our
        // folder contents by iterating through our selection list. A
        // hashtable is used with a key of the Business Object and an
        // associated file list. To organize the files by their formats,
        // we associate another hashtable with the value of the first 
        // hashtable.  The key of this hashtable is the format and the
        // value is a file list.

        Hashtable objectTable = new Hashtable();
        while (viewerItr.next()) {
        // Selected gizmo is a specific object.

        if (viewerItr.obj() instanceof BusinessObjectContainer) {

            // Get access to the Business Object.

            BusinessObjectContainer busObjectContainer = (BusinessObjectContainer)viewerItr.obj();

            // Do we have a format table already for this object?  If not,
            // create a new one.  If so, just use the existing
            // one.

            Hashtable formatTable;
            if (objectTable.containsKey(busObjectContainer.getBusinessObject())) {
            // Add more files to the list.

            formatTable = (Hashtable)objectTable.get(busObjectContainer.getBusinessObject());
            }
            else {

            // Create a brand new format hashtable.

            formatTable = new Hashtable();

            // Associate it with the business object.

            objectTable.put(busObjectContainer.getBusinessObject(), formatTable);
            }

            // Handle the business object case.
            if (viewerItr.obj() instanceof IndentedBusinessObjectIcon) {

            // Cast to a business object icon.

            IndentedBusinessObjectIcon objectIcon = (IndentedBusinessObjectIcon)viewerItr.obj();
            BusinessObject object = objectIcon.getBusinessObject();

            try {
                object.open(getContext(), false);
        
                FormatList formats = object.getFormats(getContext());
                formats.sort();
        
                FormatItr formatItr = new FormatItr(formats);
                
                while (formatItr.next()) {
                    Format format = formatItr.obj();
                    
                    // Only return files for formats that have files.
                    
                    if (!format.hasFiles()) continue;
                    
                    // If we already have a file list for this format,
                    // use it. If not create a new one.
                    
                    FileList fileList;
                    if (formatTable.containsKey(format.getName())) {
                        fileList = (FileList)formatTable.get(format.getName());
                    }
                    else {
                        fileList = new FileList();
                        formatTable.put(format.getName(), fileList);
                    }
                }
        
                object.close(getContext());
            }
            catch (MatrixException ex) {
                // An error while reading the object's formats is shown and ends the whole
                // checkout. Nothing is checked out and the dialog stays open.
                ErrorDialog errorDialog = error(ex);
                errorDialog.requestFocus();
                try { object.close(getContext()); } catch (MatrixException closeEx) { }
                return;
            }
            }

    // Handle the format case.
    else if (viewerItr.obj() instanceof IndentedFormatIcon) {


            // Cast to a format icon.

            IndentedFormatIcon formatIcon = (IndentedFormatIcon)viewerItr.obj();

            // If we already have a file list for this format,
            // use it. If not create a new one.

            FileList fileList;
            // A selected format also gets an empty list, meaning all of its files. Keys here and
            // at the object case are both format names, so selections of the same format merge
            // into one entry.
            if (formatTable.containsKey(formatIcon.getFormat())) {
            fileList = (FileList)formatTable.get(formatIcon.getFormat());
            }
            else {
            fileList = new FileList();
            formatTable.put(formatIcon.getFormat(), fileList);
            }
        }

        // Handle the file case.

        else if (viewerItr.obj() instanceof IndentedFileIcon) {

            // Cast to a file icon.

            IndentedFileIcon fileIcon = (IndentedFileIcon)viewerItr.obj();

            // If we already have a file list for this format,
            // use it. If not create a new one.

            FileList fileList;
            // A file selection appends that file to its format's list. If the same format was also
            // selected through its object or format icon, the list is no longer empty, so only the
            // listed files are checked out instead of every file of that format. The order of the
            // selections does not matter.
            if (formatTable.containsKey(fileIcon.getFormat())) {
            fileList = (FileList)formatTable.get(fileIcon.getFormat());
            }
            else {
            fileList = new FileList();
            formatTable.put(fileIcon.getFormat(), fileList);
            }

            // Create a File object and append to the FileList that is
            // being constructed as we iterate through the selections.

            File file = new File(fileIcon.getFile(), fileIcon.getFormat());
            fileList.addElement(file);
        }
        }
    }

        // Now scan our table of business objects and perform an
        // independent checkout for each.

        Enumeration objects = objectTable.keys();  
        // Each object is checked out on its own. An error is shown and the loop goes on, so one
        // object's failure does not block the others.
        while (objects.hasMoreElements()) {
        
        BusinessObject object = (BusinessObject)objects.nextElement();
        Hashtable formatTable = (Hashtable)objectTable.get(object);
        
        // If object has files, unwrap list and perform a checkout,
        // otherwise request a checkout of a business object.

        if (formatTable != null && formatTable.size() != 0) {  
            
            // Unwrap our hashtable to grab the list of files.
            
            Enumeration formats = formatTable.keys();
            while (formats.hasMoreElements()) {
                String format = (String)formats.nextElement();
                FileList fileList = (FileList)formatTable.get(format);
                try {
                checkoutFiles(object, format, fileList);
                }
                catch (MatrixException ex) {
                ErrorDialog errorDialog = error(ex);
                // Each error dialog is cascaded from the previous one's location. It starts at
                // null, so the first dialog uses the default position.
                location = errorDialog.cascade(location);
                errorDialog.requestFocus();
                errors = true;
                }
            }
        } else {
            try {
            checkoutFiles(object, null, null);
            }
            catch (MatrixException ex) {
            ErrorDialog errorDialog = error(ex);
            location = errorDialog.cascade(location);
            errorDialog.requestFocus();
            errors = true;
            }
        }
        }
    }
    else {
        MatrixException ex = new MatrixException(MatrixErrorStringResource.getString("NoSelection", getContext().getLocale()));
        ErrorDialog errorDialog = error(ex);
        errorDialog.requestFocus();
        errors = true;
    }

    // The dialog closes only when every checkout succeeded. Otherwise it stays open so the user
    // can adjust and retry.
    if (!errors) {
        super.enter();
    }
    }

    /**
     * Checkout uses the file context, not the dialog context. The target directory, the lock flag
     * and the overwrite rule come from the dialog's current state.
     */
    public void checkoutFiles(BusinessObject objectToCheckout, String format, FileList filesToCheckout) throws MatrixException {
    	Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String objFormat = format;
    FileList objFiles = filesToCheckout;
    boolean opened = false;
    
    try {
        // Connect to the file context.

        _fileContext.connect();

        // Open the Business Object in the File context.
		objectToCheckout.open(_fileContext, false);      

        opened = true;

    	// A null or empty format indicates the default format, and an
        // empty file list means all files of that format.
        
        if (objFormat == null || objFormat.length() == 0) {
             // A null or empty format means the object's default format.
             objFormat = objectToCheckout.getDefaultFormat(_fileContext);
        }
        
        if (objFiles == null || objFiles.size() == 0) {
             objFiles = objectToCheckout.getFiles(_fileContext, objFormat);
        }       
    	
        // If there are still no files after the fallback, the checkout fails with NoFiles naming
        // the object and format.
        if (objFiles == null || objFiles.size() == 0) {
        MatrixException ex = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("NoFiles", getContext().getLocale()), 
        "type", objectToCheckout.getTypeName(), 
        "name", objectToCheckout.getName(), 
        "revision", objectToCheckout.getRevision(), 
        "format", objFormat));
        throw ex;
        }

        // Sort our files in ascending order.
        objFiles.sort();
        
        // Pre-process to check for existing files?  First scan each
        // file within the object to determine if it will be overwritten.
        // If no errors, the begin the real processing.

        FileItr itrFiles = new FileItr(objFiles);
        // When overwriting is off, every target is checked before anything is written. One
        // existing file rejects the whole format, so no partial checkout happens in that case.
        if (!_overwriteCheckbox.isSelected()) {
        while (itrFiles.next()) {
            String file = new java.io.File(_path, itrFiles.obj().getName()).getPath();
            if (fileExists(file)) {
            MatrixException ex = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("FileAlreadyExists", getContext().getLocale()), "file", file));
            ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantCheckout", getContext().getLocale()), 
                        "type", objectToCheckout.getTypeName(), 
                        "name", objectToCheckout.getName(), 
                        "revision", objectToCheckout.getRevision(), 
                        "format", objFormat, 
                        "file", itrFiles.obj().getName()));

            throw ex;
            }
        }
        }

        // Iterate through file list. Any errors encountered will be
        // propagated to the caller.
        itrFiles.reset();
        while (itrFiles.next()) {
        try {
					// A false answer skips only this file and moves on to the next one. Files
					// written before a later failure stay on disk.
					if (confirmFileOverwrite(new java.io.File(_path, itrFiles.obj().getName()))) {
						// Signal the user that we are performing a checkout operation.

            			message(new java.io.File(_path, itrFiles.obj().getName()).getPath());
            			objectToCheckout.checkoutFile(_fileContext, _lockCheckbox.isSelected(), objFormat, itrFiles.obj().getName(), _path);
					}
        }
        catch (MatrixException ex) {
            ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantCheckout", getContext().getLocale()), 
                        "type", objectToCheckout.getTypeName(), 
                        "name", objectToCheckout.getName(), 
                        "revision", objectToCheckout.getRevision(), 
                        "format", objFormat, 
                        "file", itrFiles.obj().getName()));
            // The first failing file stops the rest of this format, and the exception carries one
            // more message naming the object, format and file.
            throw ex;
        }
        }

        // Close the parent Business Object.

        objectToCheckout.close(_fileContext);
        opened = false;
    }

    // Any security error.

    catch (SecurityException ex) {
        throw new MatrixException(ex.toString());
    }
    finally {

        // Close the object if an error left it open, then disconnect from the file context.
        if (opened) {
            try { objectToCheckout.close(_fileContext); } catch (MatrixException closeEx) { }
        }
        _fileContext.disconnect();

        // Always reset our message display.
        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        // Always restore the cursor.

        setCursor(cursor);
    }
    }

    /**
     * The viewer reports the new selection count, which drives the Checkout button.
     */
    public void selectionChanged(Viewer viewer, int selections) {
    _selections = selections;
    updateUI();
    }

    public void doubleClick(Viewer viewer, ViewerGizmo gizmo) {
    }

    /**
     * Only a regular file counts. A directory with the target name is not treated as an existing
     * file.
     */
    private boolean fileExists(String pathName) throws SecurityException {
    
    // Create a file object to hit the FS.
    java.io.File file = new java.io.File(pathName);

    // Let the existence be known.
    return (file.exists() && file.isFile());
    }

    private boolean pathExists(String pathName) throws SecurityException {
    
    // Create a file object to hit the FS.
    java.io.File file = new java.io.File(pathName);

    // Let the existence be known.
    return (file.exists() && file.isDirectory());
    }

    private boolean pathWritable(String pathName) throws SecurityException {
    
    // Create a file object to hit the FS.
    java.io.File file = new java.io.File(pathName);

    // Let the writability be known.
    return (file.canWrite()); 
    }

    /**
     * Objects are matched to deleted instances by object id, and deleted entries that are not
     * BusinessObjects are ignored. If nothing matched, nothing is reloaded.
     */
    public void instanceDeleted(InstanceDeletedEvent deletedEvent) {

    BusinessObjectList newList = new BusinessObjectList();
    Vector deletedInstance = deletedEvent.getDeletedInstance();

    // Scan all of the objects in our list.  If any of them are affected
    // by the delete event, remove them from the list.

    boolean removed = false;
    Enumeration objectEnum = _objects.elements();
    while (objectEnum.hasMoreElements()) {
        BusinessObject object = (BusinessObject)objectEnum.nextElement();
        if (object == null) continue;

        // Do any of the deleted objects match this one?
                
        String id1 = object.getObjectId();
        boolean remove = false;

        Enumeration deletedEnum = deletedInstance.elements();
        while (deletedEnum.hasMoreElements()) {
        Object deletedObject = deletedEnum.nextElement();
        if (deletedObject == null) continue;
        if (deletedObject instanceof BusinessObject == false) continue;
        
        String id2 = ((BusinessObject)deletedObject).getObjectId();

        // If they match, remove from the list.

        if (id1.equals(id2)) {
            remove = true;
            break;
        }
        }

        if (remove) {
        removed = true;
        }
        else {
        newList.addElement(object);
        }
    }

    // If we removed anything, reload.

    if (removed) {

        // If our new list is empty, dismiss ourself.

        if (newList.size() == 0) {
        dismiss();
        return;
        }

        // Save off our new list and reload.

        _objects = newList;
        reload();
    }
    }

    /**
     * Events raised by this dialog are ignored. Both lists must be non-empty BusinessObjectLists,
     * and the instanceof check also rejects null.
     */
    public void instanceChanged(InstanceChangedEvent changeEvent) {

    // If we are the source, dont do anything.

    if (changeEvent.getSource() == this) return;

    // If our old and new lists are NULL, return.

    Vector newInstance = changeEvent.getNewInstance();
    if (newInstance instanceof BusinessObjectList == false) return;

    if (newInstance == null || newInstance.size() == 0) return;
    Vector oldInstance = changeEvent.getOldInstance();
    if (oldInstance == null || oldInstance.size() == 0) return;
    if (oldInstance instanceof BusinessObjectList == false) return;

    // Scan all of the objects in our list.  If any of them are affected
    // by the change event, replace them in the list.

    BusinessObjectList newList = new BusinessObjectList();
    boolean changed = false;
    Enumeration objectEnum = _objects.elements();
    while (objectEnum.hasMoreElements()) {
        BusinessObject object = (BusinessObject)objectEnum.nextElement();
        if (object == null) continue;

        // Do any of the changed objects match this one?
                
        String id1 = object.getObjectId();
        BusinessObject changedObject = null;

        // In order to keep the lists synchronized, enumerate through
        // the old and new list simultaneously. If the old matches,
        // replace the object and break from the loop.

        Enumeration newEnum = newInstance.elements();
        Enumeration oldEnum = oldInstance.elements();
        while (newEnum.hasMoreElements() && oldEnum.hasMoreElements()) {

        // Get the objects in question.

        BusinessObject newObject = (BusinessObject)newEnum.nextElement();
        BusinessObject oldObject = (BusinessObject)oldEnum.nextElement();
        // Pairs with a null on either side are skipped.
        if (newObject == null || oldObject == null) continue;

        // If our object matches the old, keep the new.

        String id3 = oldObject.getObjectId();
        if (id1.equals(id3)) {
            changedObject = new BusinessObject(newObject);
            break;
        }
        }

        // If we changed the object, add the new and indicate that a
        // change has in fact occurred. If we havent changed, copy the
        // existing object.

        if (changedObject == null) {
            newList.addElement(object);
        }
        else {
        newList.addElement(changedObject);
            changed = true;
        }
    }

    // If we changed anything, reload objects.

    if (changed) {

        // Save off our new list and reload.

        _objects = newList;
        reload();
    }
    }

    /**
     * The instance listener is removed before the parent closes the dialog, so no further events
     * reach it.
     */
    public void dismiss() {
    
    // Remove our instance listener.

    getContext().getInstanceSupport().removeInstanceListener(this);

    // Always call parent.

    super.dismiss();
    }

    public static String getIdentifier() {
    return _identifier;
    }

    /**
     * Boolean parses "true" in any letter case as true and anything else, null included, as false.
     * ForceFileModes is read only when LockObject is set, and a true value disables the lock
     * checkbox while keeping its preset value.
     */
    protected void initPreferences() {
    // Read the checkout preferences from the context properties.
	Boolean refresh = null;
    Properties contextProperties = getContext().getProperties();
    if (contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.LockObject") != null) {
        refresh = new Boolean(contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.LockObject"));
        if (refresh.booleanValue()) {
        _lockCheckbox.setSelected(true);
        }
        else {
        _lockCheckbox.setSelected(false);
        }
		
		refresh = new Boolean(contextProperties.getProperty("matrix.matrix.FilePreferences.ForceFileModes"));
		if (refresh.booleanValue()) {
		    _lockCheckbox.setEnabled(false);
		} else
		    _lockCheckbox.setEnabled(true);
    }

    // A missing OverWriteExistingFile property leaves the checkbox at its default.
    if (contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.OverWriteExistingFile") != null) {
        refresh = new Boolean(contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.OverWriteExistingFile"));
        if (refresh.booleanValue()) {
        _overwriteCheckbox.setSelected(true);
        }
        else {
        _overwriteCheckbox.setSelected(false);
        }
    }

	if (contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite") != null) {
		refresh = new Boolean(contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite"));
	}
    }

    /**
     * Returns true unless the ConfirmFileOverWrite property parses as true, the file exists, and
     * the user picks something other than Yes.
     */
    private boolean confirmFileOverwrite(java.io.File file) {
		boolean retValue = false;

		// Check the confirm-overwrite preference.
		Boolean refresh = null;
		Properties contextProperties = getContext().getProperties();
		if (contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite") != null) {
        	refresh = new Boolean(contextProperties.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite"));
			if (refresh.booleanValue()) {
				// The preference is set, so ask before replacing an existing file.
				if (file.exists()) {
					Object[] options = {MatrixDialogStringResource.getString("Yes", getContext().getLocale()),
									   	MatrixDialogStringResource.getString("No", getContext().getLocale()),
									   	MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())};
					String title = MatrixDialogStringResource.getString("ReplaceObjects", getContext().getLocale());
					// Only the file path is filled in, passed as the "name" field. Type and
					// revision are blank because a plain file has neither.
					String msg = StringResource.format(MatrixDialogStringResource.getString("ReallyWantToReplace", getContext().getLocale()), 
																						   "type", 
																						   "",
																						   "name",
																						   file.getPath(), 
																						   "revision", 
																						   "");
 
					// Cancel is the default button. No, Cancel and closing the window (which gives
					// -1) all return false, so they skip this one file and do not cancel the
					// remaining files.
					int n = JOptionPane.showOptionDialog(this,
														 msg,
														 title,
														 JOptionPane.YES_NO_CANCEL_OPTION,
														 JOptionPane.WARNING_MESSAGE,
														 null,
														 options,
														 options[2]);
					if (n == 0) {
						//Yes
						retValue = true;
					} else retValue = false;						

				} else retValue = true;
			} else retValue = true;
		} else retValue = true;				

		return retValue;

    }
    
    /**
     * Enables or disables the controls in _uiAnySelections depending on whether at least one gizmo
     * is selected.
     */
    public void updateUI() {
    updateUI(_uiAnySelections, _selections > 0);
}
}

package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.BusinessObjectContainer;
import matrix.common.ErrorDialog;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.FileItr;
import matrix.db.FileList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Dialog for checking out the files of business objects to a path.
 */

public class CheckoutPathDialog extends BusinessObjectDialog
{
    // Identifies this class.
    static final String _identifier = "matrix.matrix.CheckoutPathDialog";

    /** Current path for checking out. */
    static String _path = "";

    /** Checkout box labeled Lock object */
    private JCheckBox _lockCheckbox;

    /** Checkout box labeled Overwrite existing files */
    private JCheckBox _overwriteCheckbox;

    /** The target path */
    private JTextField _pathField;
    /** Browse for path button */
    private JButton _browseButton;

    private Context _fileContext;

    private ViewerGizmoList _viewerGizmoList;

    /**
     * The CheckoutPathDialog constructor.
     *
     * @param   context  The session in which this will operate,
     *                   and where errors will be reported.
     * @param   dialogClient  The DialogClient instance listening to for closing.
     * @param   viewerGizmoList  The gizmos whose files are checked out
     * @exception MatrixException   if the operation fails
     * @exception IllegalArgumentException   if the file context is null
     */
    public CheckoutPathDialog(Context context, DialogClient dialogClient, ViewerGizmoList viewerGizmoList)
        throws MatrixException, IllegalArgumentException
    {
        // make sure to call the super constructor
        super(context, dialogClient);
        // construct the GUI
        init(getFileContext(), viewerGizmoList);
    }

    /**
     * Used by the constructor to initialize this class.
     */
    private void init(Context fileContext, ViewerGizmoList viewerGizmoList)
        throws MatrixException, IllegalArgumentException
    {
        setName(_identifier);
        // The file context comes from getFileContext() after the superclass constructor has run. A
        // null context aborts construction before any component is built.
        if (fileContext == null)
            throw new IllegalArgumentException(
                getClass().toString() + " null fileContext in constructor");
        else
        {
            // save the file context and the gizmo list
            _fileContext = fileContext;
            _viewerGizmoList = viewerGizmoList;
            // set the dialog title
            setTitle(MatrixDialogStringResource.getString(
                "CheckoutDialog", getContext().getLocale()));
            getContentPane().setLayout(new BorderLayout(5, 5));
            JPanel panelSouth = new JPanel();
            panelSouth.setLayout(new BorderLayout());
            getContentPane().add("South", panelSouth);
            // the first panel...
            GridBagLayout gbPath = new GridBagLayout();
            GridBagConstraints gbcPath = new GridBagConstraints();
            gbcPath.insets = new Insets(2, 2, 2, 2);
            JPanel panelPath = new JPanel();
            panelPath.setLayout(gbPath);
            panelSouth.add("North", panelPath);
            // path label
            JLabel label = new JLabel(MatrixDialogStringResource.getString(
                "PathLabel", getContext().getLocale()));
            gbcPath.fill = GridBagConstraints.NONE;
            gbcPath.weightx = 0;
            gbPath.setConstraints(label, gbcPath);
            panelPath.add(label);
            // path text field
            Properties props = getContext().getProperties();
            // When the FilePath preference is set, it overrides any path remembered from an
            // earlier checkout each time the dialog is built.
            if (props.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath") != null)
                _path = props.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath");

            _pathField = new JTextField();
            _pathField.setText(_path);
            gbcPath.fill = GridBagConstraints.HORIZONTAL;
            gbcPath.weightx = 1;
            gbPath.setConstraints(_pathField, gbcPath);
            gbcPath.fill = GridBagConstraints.NONE;
            gbcPath.weightx = 0;
            panelPath.add(_pathField);
            // browse button
            _browseButton = new JButton(MatrixDialogStringResource.getString(
                "BrowseButton", getContext().getLocale()));
            _browseButton.addActionListener(this);
            _browseButton.addKeyListener(this);
            gbPath.setConstraints(_browseButton, gbcPath);
            panelPath.add(_browseButton);
            // the second panel...
            JPanel panelCheckbox = new JPanel();
            panelCheckbox.setLayout(new FlowLayout(FlowLayout.RIGHT));
            panelSouth.add("Center", panelCheckbox);
            // lock the object
            _lockCheckbox = new JCheckBox(MatrixDialogStringResource.getString(
                "LockObjectButton", getContext().getLocale()));
            panelCheckbox.add(_lockCheckbox);
            // overwrite existing files
            _overwriteCheckbox = new JCheckBox(MatrixDialogStringResource.getString(
                "OverwriteExistingFilesButton", getContext().getLocale()));
            panelCheckbox.add(_overwriteCheckbox);
            // the third panel...
            GridBagLayout gbBottom = new GridBagLayout();
            GridBagConstraints gbcBottom = new GridBagConstraints();
            gbcBottom.insets = new Insets(2, 2, 2, 2);
            JPanel panelBottom = new JPanel();
            panelBottom.setLayout(gbBottom);
            panelSouth.add("South", panelBottom);
            // message field
            _messageField = new JTextField(MatrixMessageStringResource.getString(
                "Ready", getContext().getLocale()));
            _messageField.setEditable(false);
            gbcBottom.fill = GridBagConstraints.HORIZONTAL;
            gbcBottom.weightx = 1;
            gbBottom.setConstraints(_messageField, gbcBottom);
            gbcBottom.fill = GridBagConstraints.NONE;
            gbcBottom.weightx = 0;
            panelBottom.add(_messageField);
            // OK button
            _okButton = new JButton(MatrixDialogStringResource.getString(
                "CheckoutButton", getContext().getLocale()));
            _okButton.addActionListener(this);
            _okButton.addKeyListener(this);
            gbBottom.setConstraints(_okButton, gbcBottom);
            panelBottom.add(_okButton);
            // the cancel button
            _cancelButton = new JButton(MatrixDialogStringResource.getString(
                "CloseButton", getContext().getLocale()));
            _cancelButton.addActionListener(this);
            _cancelButton.addKeyListener(this);
            gbBottom.setConstraints(_cancelButton, gbcBottom);
            panelBottom.add(_cancelButton);
            // init the preferences
            initPreferences();
            // listen for events
            getContext().getInstanceSupport().addInstanceListener(this);
            // pack and show
            pack();
            // The fixed size replaces the size chosen by pack().
            setSize(500, 140);
            doLayout();
            setVisible(true);
        }
    }

    /**
     * Respond to Browse, Checkout, Close, and other buttons.
     *
     * @param event an ActionEvent object describing the event
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == _browseButton)
        {
            FileDialog dialog = new FileDialog(this, getTitle(), FileDialog.SAVE);
            // Only the directory the user picks is kept. This file name just fills the SAVE
            // dialog's name field and is never read back.
            dialog.setFile("Ignored.By.Matrix");
            dialog.setDirectory(_path);
            dialog.setVisible(true);
            if (dialog.getDirectory() != null)
            {
                _path = dialog.getDirectory();
                // make sure there's no file separator at the end
                if (_path.endsWith(File.separator) && _path.length() > 1)
                    _path = _path.substring(0, _path.length() - 1);
                // display the selected path
                _pathField.setText(_path);
            }
        }
        else
            // else process closing this window
            super.actionPerformed(event);
    }

    /**
     * Checkout the BusinessObject files
     */
    public void enter()
    {
        Point location = null;
        boolean errorOccurred = false;
        // _path is static, so the last path entered is shared with every later instance of this
        // dialog, unless the FilePath property replaces it when the dialog opens.
        _path = _pathField.getText();
        // make sure there's no file separator at the end
        if (_path.endsWith(File.separator) && _path.length() > 1)
            _path = _path.substring(0, _path.length() - 1);
        try
        {
            // Make sure the target path exists
            if (!pathExists(_path))
            {
                MatrixException pathException = new MatrixException(
                    StringResource.format(MatrixErrorStringResource.getString(
                        "PathDoesNotExist", getContext().getLocale()),
                        "path", _path));
                // Validation failures return before anything is checked out and leave the dialog
                // open for the path to be corrected.
                ErrorDialog dialog = error(pathException);
                dialog.requestFocus();
                return;
            }
            // Make sure the target path is writable
            if (!pathWritable(_path))
            {
                MatrixException pathException = new MatrixException(
                    StringResource.format(MatrixErrorStringResource.getString(
                        "NoWritePermissionToPath", getContext().getLocale()),
                        "path", _path));
                ErrorDialog dialog = error(pathException);
                dialog.requestFocus();
                return;
            }
        }
        catch (SecurityException securityEx)
        {
            // File checks may throw SecurityException. It is shown as a MatrixException so it
            // reaches the same error dialog.
            ErrorDialog dialog = error(new MatrixException(securityEx.toString()));
            dialog.requestFocus();
            return;
        }

        // Checkout each BusinessObject in the block
        ViewerGizmoList list = _viewerGizmoList;
        if (list != null)
        {
            ViewerGizmoItr itr = new ViewerGizmoItr(list);
            // hashtable of businessObjects, containing hashtables of formats,
            // containing FileLists
            Hashtable hashTable = new Hashtable();

            // loop through the viewerGizmoList to build the hashtable
            while (itr.next())
            {
                if (itr.obj() instanceof BusinessObjectContainer)
                {
                    BusinessObjectContainer objectContainer = (BusinessObjectContainer)itr.obj();

                    // find or create the hashtable of formats and FileLists
                    Hashtable formatList;
                    if (hashTable.containsKey(objectContainer.getBusinessObject()))
                        formatList = (Hashtable) hashTable.get(objectContainer.getBusinessObject());
                    else
                    {
                        formatList = new Hashtable();
                        // An object selected with no format or file icons keeps an empty table
                        // here. Later that makes checkoutFiles use the default format and all of
                        // its files.
                        hashTable.put(objectContainer.getBusinessObject(), formatList);
                    }

                    // A format icon registers its format with an empty FileList, and checkoutFiles
                    // treats an empty list as all files of that format. File icons for the same
                    // format then narrow the list to just those files.
                    if (itr.obj() instanceof IndentedFormatIcon)
                    {
                        IndentedFormatIcon formatIcon = (IndentedFormatIcon) itr.obj();
                        // make sure it's in the list also
                        if (formatList.containsKey(formatIcon.getFormat()))
                        {
                            FileList fileList =
                                (FileList) formatList.get(formatIcon.getFormat());
                        }
                        else
                        {
                            FileList fileList = new FileList();
                            formatList.put(formatIcon.getFormat(), fileList);
                        }
                    }
                    if (itr.obj() instanceof IndentedFileIcon)
                    {
                        IndentedFileIcon fileIcon = (IndentedFileIcon) itr.obj();
                        FileList fileList;
                        // find the appropriate FileList
                        if (formatList.containsKey(fileIcon.getFormat()))
                            fileList = (FileList) formatList.get(fileIcon.getFormat());
                        else
                        {
                            fileList = new FileList();
                            formatList.put(fileIcon.getFormat(), fileList);
                        }
                        // Each file icon adds one entry. Duplicate file icons are not merged here.
                        fileList.addElement(
                            new matrix.db.File(fileIcon.getFile(), fileIcon.getFormat()));
                    }
                }
            }

            // now check out the tables of businessObjects we've accumulated
            Enumeration en = hashTable.keys();
            while (en.hasMoreElements())
            {
                BusinessObject object = (BusinessObject) en.nextElement();
                Hashtable formatList = (Hashtable) hashTable.get(object);
                // Every entry was stored as a new table, so in practice this branch is taken when
                // the table is empty.
                if (formatList == null || formatList.size() == 0)
                {
                    try
                    {
                        checkoutFiles(object, null, null);
                    }
                    catch (MatrixException e)
                    {
                        // display the error
                        ErrorDialog dialog = error(e);
                        // A failure for one object or format does not stop the loop. Each error
                        // gets its own cascaded dialog and the remaining pairs are still checked
                        // out.
                        location = dialog.cascade(location);
                        dialog.requestFocus();
                        errorOccurred = true;
                    }
                }
                else
                {
                    Enumeration enumFormats = formatList.keys();
                    while (enumFormats.hasMoreElements())
                    {
                        String format = (String) enumFormats.nextElement();
                        FileList fileList = (FileList) formatList.get(format);
                        try
                        {
                            checkoutFiles(object, format, fileList);
                        }
                        catch (MatrixException e)
                        {
                            // display the error
                            ErrorDialog dialog = error(e);
                            location = dialog.cascade(location);
                            dialog.requestFocus();
                            errorOccurred = true;
                        }
                    }
                }
            }
        }
        // The dialog stays open if any checkout failed, so the user can see the errors and retry.
        if (errorOccurred == false)
            // call super.enter to handle generic clean-up
            super.enter();
    }

    /**
     * Checkout the files contained in a business object.
     *
     * @param  object The BusinessObject to checkout
     * @param  format The format to checkout; the default format if null or empty
     * @param  files  The files to checkout; all files of the format if null or empty
     */
    public void checkoutFiles(BusinessObject object, String format, FileList files)
        throws MatrixException
    {
        // The caller's cursor is saved so the finally block can restore it on every exit,
        // including thrown errors.
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String checkoutFormat = format;
        FileList list = files;
        boolean connected = false;
        boolean opened = false;
        try
        {
            // connect to the session
            _fileContext.connect();
            connected = true;

            // open the BusinessObject
            object.open(_fileContext, false);
            opened = true;

            // we don't assume the format will be provided by the calling method
            if (checkoutFormat == null || checkoutFormat.length() == 0)
            {
                // if no format was provided, get the default format of the BO
                checkoutFormat = object.getDefaultFormat(_fileContext);
            }

            // same with the FileList
            if (list == null || list.size() == 0)
            {
                // if no fileList was provided, call getFiles
                list = object.getFiles(_fileContext, checkoutFormat);
            }

            // if there are still no files, display an error
            if (list == null || list.size() == 0)
            {
                MatrixException e = new MatrixException(
                    StringResource.format(MatrixErrorStringResource.getString(
                        "NoFiles", getContext().getLocale()),
                        "type", object.getTypeName(),
                        "name", object.getName(),
                        "revision", object.getRevision(),
                        "format", checkoutFormat));
                throw e;
            }
            // sort the files
            list.sort();
            FileItr itr = new FileItr(list);

            // If the 'Overwrite existing files' option is not selected,
            // look for existing files with the same names as their files.
            if (_overwriteCheckbox.isSelected() == false)
            {
                while (itr.next())
                {
                    // Check if the file exists
                    String fileName = new File(_path, itr.obj().getName()).getPath();
                    // Only a regular file blocks the checkout. A directory with the same name does
                    // not count as existing here.
                    if (fileExists(fileName))
                    {
                        // display an error
                        MatrixException e = new MatrixException(
                            StringResource.format(MatrixErrorStringResource.getString(
                                "FileAlreadyExists", getContext().getLocale()),
                                "file", fileName));
                        e.addMessage(
                            StringResource.format(MatrixErrorStringResource.getString(
                                "CantCheckout", getContext().getLocale()),
                                "type", object.getTypeName(),
                                "name", object.getName(),
                                "revision", object.getRevision(),
                                "format", checkoutFormat,
                                "file", itr.obj().getName()));
                        throw e;
                    }
                }
            }
            
            // start again at the first file
            itr.reset();

            // Now we checkout each file
            while (itr.next())
            {
                try
                {
                    // based on user preferences
                    if (confirmFileOverwrite(new File(_path, itr.obj().getName())) == true)
                    {
                        // checkout the file to the path
                        message(new File(_path, itr.obj().getName()).getPath());
                        object.checkoutFile(_fileContext,
                            _lockCheckbox.isSelected(),
                            checkoutFormat,
                            itr.obj().getName(),
                            _path);
                    }
                }
                catch (MatrixException e)
                {
                    // The first failing file stops the remaining files of this format. The object,
                    // format and file are added to the message before it is rethrown.
                    e.addMessage(
                        StringResource.format(MatrixErrorStringResource.getString(
                            "CantCheckout", getContext().getLocale()),
                            "type", object.getTypeName(),
                            "name", object.getName(),
                            "revision", object.getRevision(),
                            "format", checkoutFormat,
                            "file", itr.obj().getName()));
                    throw e;
                }
            }
            // close the BusinessObject
            opened = false;
            object.close(_fileContext);

            // disconnect from the session
            connected = false;
            _fileContext.disconnect();
        }
        catch (SecurityException e)
        {
            // SecurityException is unchecked, so it is converted to let enter() report it like any
            // other checkout error.
            throw new MatrixException(e.toString());
        }
        finally
        {
            // Runs on both success and failure, so the status line and cursor never stay in the
            // busy state.
            if (opened)
            {
                try
                {
                    object.close(_fileContext);
                }
                catch (Exception closeEx)
                {
                }
            }
            if (connected)
            {
                try
                {
                    _fileContext.disconnect();
                }
                catch (Exception disconnectEx)
                {
                }
            }
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            setCursor(cursor);
        }
    }

    /**
     * Check if a file exists.
     *
     * @param fileName Name of file to look for; may include paths
     * @return true if the file exists (and is a file)
     * @exception SecurityException if security is breached
     */
    private boolean fileExists(String fileName)
        throws SecurityException
    {
        File file = new File(fileName);
        return (file.exists() && file.isFile());
    }

    /**
     * Check if a path exists.
     * @param pathName Path to check; should be only a path name
     * @return true if the path exists and is a path
     * @exception SecurityException if security is breached
     */
    private boolean pathExists(String pathName)
        throws SecurityException
    {
        File file = new File(pathName);
        return (file.exists() && file.isDirectory());
    }

    /**
     * Check if a path is writable
     * @param pathName Path to check; should be only a path name
     * @return true if the path is writable
     * @exception SecurityException if security is breached
     */
    private boolean pathWritable(String pathName)
        throws SecurityException
    {
        File file = new File(pathName);
        return (file.canWrite());
    }

    // InstanceChanged events.
    /** Required method from InstanceListener. */
    public void instanceDeleted(InstanceDeletedEvent ev)
    {
    }

    /** Required method from InstanceListener. */
    public void instanceChanged(InstanceChangedEvent ev)
    {
    }

    /**
     * Dismiss this dialog and stop listening to events.
     */
    public void dismiss()
    {
        // Stop receiving instance events before the superclass tears the dialog down.
        getContext().getInstanceSupport().removeInstanceListener(this);
        super.dismiss();
    }

    /**
     * Identifies this class.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }

    // define the initial checkbox states from the preferences file
    protected void initPreferences()
    {
        Properties props = getContext().getProperties();
        Boolean value = null;

        // LockObject checkbox
        if (props.getProperty("matrix.matrix.FilePreferences.Checkout.LockObject") != null)
        {
            // Boolean(String) is true only for "true" in any case; any other text counts as false.
            value = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkout.LockObject"));
            if (value.booleanValue() == true)
                _lockCheckbox.setSelected(true);
            else
                _lockCheckbox.setSelected(false);
            // disable the checkbox only if force file modes is true.
            value = new Boolean(props.getProperty("matrix.matrix.FilePreferences.ForceFileModes"));
            _lockCheckbox.setEnabled(!value.booleanValue());
        }

        // OverwriteExistingFiles checkbox
        if (props.getProperty("matrix.matrix.FilePreferences.Checkout.OverWriteExistingFile") != null)
        {
            value = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkout.OverWriteExistingFile"));
            if (value.booleanValue() == true)
                _overwriteCheckbox.setSelected(true);
            else
                _overwriteCheckbox.setSelected(false);
        }
        if (props.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite") != null)
            value = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite"));
    }

    /**
     * Confirm file overwrite.
     *
     * Confirm that the user wants to overwrite a file if the user has selected this
     * preference. If the file doesn't exist or if the confirm preference wasn't
     * selected, the file will be checked out.
     * If the file exists and the confirm preference was selected, this function will
     * return false unless the user confirms.
     *
     * @param   targetFile  The file to checkout
     * @return  <code>true</code> if OK to overwrite the file, <code>false</code> otherwise.
     */
    private boolean confirmFileOverwrite(File targetFile)
    {
        boolean result = false;
        Boolean value = null;
        Properties props = getContext().getProperties();
        if (props.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite") != null)
        {
            value = new Boolean(props.getProperty("matrix.matrix.FilePreferences.Checkout.ConfirmFileOverWrite"));
            if (value.booleanValue() == true)
            {
                if (targetFile.exists())
                {
                    Object[] options = {
                        MatrixDialogStringResource.getString("Yes", getContext().getLocale()),
                        MatrixDialogStringResource.getString("No", getContext().getLocale()),
                        MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())};
                    String title = MatrixDialogStringResource.getString(
                        "ReplaceObjects", getContext().getLocale());
                    // The object-replace message is reused, with the file path in "name" and empty
                    // "type" and "revision".
                    String msg = StringResource.format(MatrixDialogStringResource.getString(
                            "ReallyWantToReplace", getContext().getLocale()),
                            "type", "", "name", targetFile.getPath(), "revision", "");
                    // The third option (Cancel) is the default button. No, Cancel and closing the
                    // window all return something other than YES_OPTION, so the file is skipped.
                    int n = JOptionPane.showOptionDialog(this, msg, title,
                            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
                            null, options, options[2]);
                    if (n == JOptionPane.YES_OPTION)
                        result = true;
                    else
                        result = false;
                }
                else
                    result = true;
            }
            else
                result = true;
        }
        else
            result = true;
        return result;
    }

    /**
     * Selection changed.
     *
     * @param viewer  the viewer in which the selection changed
     * @param selections  selection indication flags for new selection
     */
    public void selectionChanged(Viewer viewer, int selections)
    {
    }

    /**
     * Double click.
     *
     * @param viewer  the viewer in which the double click occurred
     * @param object  the clicked gizmo
     */
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
    }

}

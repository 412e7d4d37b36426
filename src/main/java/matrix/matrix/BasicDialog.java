package matrix.matrix;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import matrix.common.CommonDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectBasics;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.resource.LockedGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IconCanvas;
import matrix.vui.ImageCanvas;

/**
 * This dialog shows the following basic information for a Business Object:
 *
 * o Vault
 * o Policy
 * o Owner
 * o Originated
 * o Modified
 * o Grantee
 * o Locked By
 * o Description
 *
 */

public    class BasicDialog extends CommonDialog
{
    /**
     * Fully qualified name, used both as this dialog's component name and as the value
     * getIdentifier returns.
     */
    static final String		_identifier = "matrix.matrix.BasicDialog";

    /**
     * Never null: the constructor rejects null, and instanceChanged only replaces it with an
     * object built from a non-null event entry.
     */
    private BusinessObject	_object;
    /**
     * Sits in the bottom panel for the dialog's whole life; load clears its image to null when the
     * object is unlocked.
     */
    private ImageCanvas		_lockedIndicator;
    /**
     * Top and center panels are rebuilt by every load; reload uses null to tell whether a previous
     * load created them.
     */
    private JPanel		_topPanel;
    private JPanel		_centerPanel;

    /**
     *
     * @param context the database context.
     * @param client the user interface client for this dialog.
     * @param object the BusinessObject whose basic information is displayed.
     * @exception matrix.util.MatrixException If there's an underlying problem of a specific kind.
     * @exception IllegalArgumentException If the caller passes invalid parameters.
     */

    public 
    BasicDialog(Context context, DialogClient client, BusinessObject object)
	throws MatrixException, IllegalArgumentException
    {
	// The superclass is built before the null check, so a null object still goes through
	// CommonDialog setup before the exception.
	super(context, client);

	setName(_identifier);

	if ( object == null )
	    throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

	_object = object;

	setTitle(StringResource.format(MatrixDialogStringResource.getString("BasicDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

	// Bottom panel has the locked indicator, status message and
	// Close button.  It stays the same for the course of this dialog.

	JPanel bottomPanel = new JPanel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	// This one constraints object is reused for every bottom component.
	// GridBagLayout.setConstraints stores a copy, so later changes do not alter components already
	// set.
	gbc.insets = new Insets(2, 2, 2, 2);

	bottomPanel.setLayout(gb);
	getContentPane().add("South", bottomPanel);

	// Locked indicator.

	_lockedIndicator = new ImageCanvas((Image)ImageCache.getImage(new LockedGIFResource()));

	gb.setConstraints(_lockedIndicator, gbc);
	bottomPanel.add(_lockedIndicator);

	// Status message area.

	_messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
	_messageField.setEditable(false);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gb.setConstraints(_messageField, gbc);
	// Reset after the copy was stored, so only the message field stretches and the Close button
	// keeps its natural width.
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0.0;
	bottomPanel.add(_messageField);

	// Close button.

	_cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
	_cancelButton.addActionListener(this);
	_cancelButton.addKeyListener(this);
	// REMAINDER makes the Close button the last cell of its row.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gb.setConstraints(_cancelButton, gbc);
	bottomPanel.add(_cancelButton);

	// Register this dialog as an instance listener.

	getContext().getInstanceSupport().addInstanceListener(this);

	// Make the dialog size large enough to display the basic
	// information.  Tell the layout manager of the content pane
	// and the bottom panel to do the work.

	pack();
	// The fixed 400 by 400 size replaces the size pack computed. The top and center panels are
	// only added by load after this point.
	setSize(400, 400);
	doLayout();

	// Load the basic information into the dialog.

	try
	{
	    load();
	}
	catch ( MatrixException ex )
	{
	    // Unregisters and closes the half-built dialog before the exception leaves the
	    // constructor.
	    dismiss();
	    throw ex;
	}
	catch ( RuntimeException ex )
	{
	    // Runtime failures are wrapped so callers only see MatrixException besides
	    // IllegalArgumentException.
	    dismiss();
	    ex.printStackTrace();
	    throw new MatrixException(ex.toString());
	}

	// Show the dialog.

	setVisible(true);
    }

    /**
     * reload
     *
     */

    public void
    reload()
    {
	// Only remove the panels that were created by the last load.

	if ( _topPanel != null )
	{
	    // Guarded because a load that failed early may never have created this panel.
	    _topPanel.removeAll();
	    getContentPane().remove(_topPanel);
	}

	if ( _centerPanel != null )
	{
	    _centerPanel.removeAll();
	    getContentPane().remove(_centerPanel);
	}

	// Cleared so that a failing load leaves no stale panel for the next reload to remove.
	_topPanel = null;
	_centerPanel = null;

	// Load the information into the basics panels again.

	try
	{
	    load();
	}
	catch ( MatrixException ex )
	{
	    // Reload is reached from event callbacks, so failures are reported in the dialog instead
	    // of thrown.
	    error(ex);
	}

	// pack resizes the window to its preferred size, so after a reload the window no longer keeps
	// the 400 by 400 set in the constructor.
	pack();
    }

    /**
     * load
     *
     * @exception matrix.util.MatrixException If there's an
     * underlying problem of a specific kind.
     */

    public void
    load()
	throws MatrixException
    {
	// Saved here and restored in finally on success and on failure.
	Cursor cursor = getCursor();
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	try
	{
	    // Paired with close and disconnect in finally, which run even when connect or open throws.
	    getContext().connect();

	    _object.open(getContext(), false);

	    BusinessObjectBasics basics = _object.getBasics(getContext());

	    // Set the locked indicator.

	    if ( basics.isLocked() )
		_lockedIndicator.setImage((Image)ImageCache.getImage(new LockedGIFResource()));
	    else
		_lockedIndicator.setImage(null);

	    // Get the icon and image that represents the object
	    // returned from the server.

	    Image image = (Image)ImageCache.getImage(_object);

	    // The type is opened only for the icon lookup and closed straight after.
	    BusinessType type = _object.getBusinessType(getContext());

	    type.open(getContext());

	    Image iconImage = (Image)ImageCache.getImage(type);

	    type.close(getContext());

	    // Falls back to the generic type icon when the type has none of its own.
	    if ( iconImage == null )
		iconImage = (Image)ImageCache.getImage(new TypeGIFResource());

	    // Display the icon and image of the object in the top panel.

	    _topPanel = new JPanel();
	    _topPanel.setLayout(new FlowLayout());
	    getContentPane().add("North", _topPanel);

	    IconCanvas icon = new IconCanvas(iconImage, StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
	    _topPanel.add(icon);

	    // The object's own image is optional, and the top panel then holds only the icon.
	    if ( image != null )
		_topPanel.add(new ImageCanvas(image));

	    // Use a grid bag layout for the center panel so that
	    // the description label can be displayed above the
	    // textarea.  Use anchor = GridBagConstraints.NORTHWEST
	    // at a minimum for the description text.

	    GridBagLayout gb = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();

	    gbc.insets = new Insets(2, 2, 2, 2);

	    _centerPanel = new JPanel();
	    _centerPanel.setLayout(gb);
	    getContentPane().add("Center", _centerPanel);

	    // Display Vault.

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    JLabel label = new JLabel(MatrixDialogStringResource.getString("Vault", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField vaultField = new JTextField();
	    vaultField.addKeyListener(this);
	    vaultField.setText(_object.getVault());
	    vaultField.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(vaultField, gbc);
	    // Reset so the next label gets no extra width.
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.NONE;
	    _centerPanel.add(vaultField);

	    // Display Policy.

	    label = new JLabel(MatrixDialogStringResource.getString("Policy", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField policyField = new JTextField();
	    policyField.addKeyListener(this);
	    policyField.setText(basics.getPolicy());
	    policyField.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(policyField, gbc);
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    _centerPanel.add(policyField);

	    // Display Owner.

	    label = new JLabel(MatrixDialogStringResource.getString("Owner", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField ownerField = new JTextField();
	    ownerField.addKeyListener(this);
	    ownerField.setText(basics.getOwner());
	    ownerField.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(ownerField, gbc);
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.NONE;
	    _centerPanel.add(ownerField);

	    // Display Originated.

	    label = new JLabel(MatrixDialogStringResource.getString("Originated", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField createdField = new JTextField();
	    createdField.addKeyListener(this);
	    createdField.setText(basics.getCreated());
	    createdField.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(createdField, gbc);
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.NONE;
	    _centerPanel.add(createdField);

	    // Display Modified.

	    label = new JLabel(MatrixDialogStringResource.getString("Modified", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField modifiedField = new JTextField();
	    modifiedField.addKeyListener(this);
	    modifiedField.setText(basics.getModified());
	    modifiedField.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(modifiedField, gbc);
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.NONE;
	    _centerPanel.add(modifiedField);

	    // Display Grantee.

	    label = new JLabel(MatrixDialogStringResource.getString("Grantee", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField granteeField = new JTextField();
	    granteeField.addKeyListener(this);

	    // When there are several grants, a localized placeholder is shown instead of a single
	    // grantee name.
	    if ( basics.hasMultipleGrants() )
		granteeField.setText(MatrixDialogStringResource.getString("MultipleGrants", getContext().getLocale()));
	    else
		granteeField.setText(basics.getGrantee());

	    granteeField.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(granteeField, gbc);
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.NONE;
	    _centerPanel.add(granteeField);

	    // Display Locked By.

	    label = new JLabel(MatrixDialogStringResource.getString("LockedBy", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    JTextField lockedBy = new JTextField();
	    lockedBy.addKeyListener(this);
	    lockedBy.setText(basics.getLocker());
	    lockedBy.setEditable(false);
	    gbc.weightx = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(lockedBy, gbc);
	    gbc.weightx = 0.0;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.fill = GridBagConstraints.NONE;
	    _centerPanel.add(lockedBy);

	    // Display Description.

	    label = new JLabel(MatrixDialogStringResource.getString("Description", getContext().getLocale()), SwingConstants.CENTER);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gb.setConstraints(label, gbc);
	    _centerPanel.add(label);

	    // Five rows tall. The width comes from the layout, because horizontal scrolling is off and
	    // words wrap.
	    JTextArea descField = new JTextArea(basics.getDescription(), 5, 0);
	    descField.addKeyListener(this);
	    descField.setEditable(false);
	    descField.setLineWrap(true);
	    descField.setWrapStyleWord(true);
	    JScrollPane descPane = new JScrollPane(descField, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    gbc.weightx = 1.0;
	    // Only the description takes weighty, so it absorbs all extra vertical space. It is the
	    // last component in a constraints object made fresh by each load, so nothing is reset.
	    gbc.weighty = 1.0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.BOTH;
	    gb.setConstraints(descPane, gbc);
	    _centerPanel.add(descPane);
	}
	catch ( MatrixException ex )
	{
	    // Adds context and rethrows. finally still restores the cursor and closes the object.
	    ex.addMessage(MatrixErrorStringResource.getString("CantLoadBasics", getContext().getLocale()));
	    throw ex;
	}
	finally
	{
	    setCursor(cursor);

	    try
	    {
		// A failing close is ignored so it cannot hide an exception from the try block.
		try
		{
		    _object.close(getContext());
		}
		finally
		{
		    getContext().disconnect();
		}
	    }
	    catch ( MatrixException ex )
	    {   // Close failed.
	    }
	}
    }

    /**
     * instanceDeleted
     *
     * This is a callback that's called when another object has
     * deleted some object(s).  If the object shown by this dialog
     * has been deleted, the dialog dismisses itself.
     *
     * @param ev the InstanceDeletedEvent object.
     */

    public void
    instanceDeleted(InstanceDeletedEvent ev)
    {
	Vector objects = ev.getDeletedInstance();
	Enumeration e = objects.elements();

	while ( e.hasMoreElements() )
	{
	    Object object = e.nextElement();

	    // Compared with equals. The first match dismisses the dialog and stops the scan.
	    if ( object instanceof BusinessObject &&
		 _object.equals((BusinessObject)object) )
	    {
		dismiss();
		break;
	    }
	}
    }

    /**
     * instanceChanged
     *
     * This is a callback that's called when another object has
     * modified the status of some object(s).  If any of the objects
     * that have been modified are objects that we're interested in,
     * we need to update them.
     *
     * @param ev the InstanceChangedEvent object.
     */

    public void
    instanceChanged(InstanceChangedEvent ev)
    {
	// Events this dialog fired itself are ignored.
	if ( ev.getSource() == this )
	    return;

	Vector newObjects = ev.getNewInstance();

	// instanceof is false for null, so a null list returns here before the size check.
	if ( newObjects instanceof BusinessObjectList == false )
	    return;

	if ( newObjects != null && newObjects.size() != 0 )
	{
	    Vector oldObjects = ev.getOldInstance();

	    if ( oldObjects != null && oldObjects.size() != 0 )
	    {
		if ( oldObjects instanceof BusinessObjectList == false )
		    return;

		Enumeration eNew = newObjects.elements();
		Enumeration eOld = oldObjects.elements();

		// Old and new lists are paired by position, and the scan stops at the end of the shorter
		// one.
		while ( eNew.hasMoreElements() && eOld.hasMoreElements() )
		{
		    BusinessObject newObject = (BusinessObject)eNew.nextElement();
		    BusinessObject oldObject = (BusinessObject)eOld.nextElement();

		    if ( newObject == null || oldObject == null )
			continue;

		    String oldObjectId = oldObject.getObjectId();

		    // Matched by object id rather than equals.
		    if ( oldObjectId.equals(_object.getObjectId()) )
		    {
			// We now point to the new object.

			_object = new BusinessObject(newObject);

			setTitle(StringResource.format(MatrixDialogStringResource.getString("BasicDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

			// Load the information into the dialog.

			reload();

			// Only the first matching pair is applied.
			break;
		    }
		}
	    }
	}
    }

    /**
     * dismiss
     */

    public void
    dismiss()
    {
	// Unregistered first, so no event reaches the dialog while the superclass dismisses it.
	getContext().getInstanceSupport().removeInstanceListener(this);

	super.dismiss();
    }

    /**
     * getIdentifier
     */

    public static String
    getIdentifier()
    {
	return _identifier;
    }

    /**
     * getBusinessObject
     */

    public BusinessObject
    getBusinessObject()
    {
	return _object;
    }
}

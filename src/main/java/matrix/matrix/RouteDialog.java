/*
 * Shows a dialog that routes a fixed list of business objects as mail to users typed or chosen in
 * a "To" field, with a subject and message. The constructor registers the dialog as an instance
 * listener and calls init, which builds the layout, loads one icon per object through load, and
 * shows the dialog. enter splits the To text on commas, connects the context, creates and routes
 * an IconMail, and then fires an instance-changed event for the routed objects. Delete and change
 * events from other sources rebuild the shared _objects list and call reload; dismiss unregisters
 * the listener.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import matrix.common.BusinessObjectIcon;
import matrix.common.UserChooserDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.IconMail;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Visuals;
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

public class RouteDialog extends BusinessObjectDialog
  implements ViewerClient
{
  //---------------------------------------------------------------------------
  // Static Variables
  //---------------------------------------------------------------------------

  static final String _identifier = "matrix.matrix.RouteDialog";

  //---------------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------------

  private FlatViewer        _objectViewer;
  private JTextField        _toField;
  private JButton           _toButton;
  private JTextField        _subjectField;
  private JTextArea         _contentField;
  /**
   * The objects being routed; the constructor rejects null, and instanceDeleted and
   * instanceChanged replace this reference with a rebuilt list before reloading the viewer.
   */
  private BusinessObjectList _objects;

  /**
   * Last text read from the To, Subject and Message fields; they start empty, seed the fields in
   * init, and are refreshed from the fields at the start of enter.
   */
  private String _toText;
  private String _subjectText;
  private String _msgText;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------

  public RouteDialog ( Context context,
		       DialogClient dialogClient,
                       Visuals visuals,
		       BusinessObjectList objects )
    throws MatrixException, IllegalArgumentException
  {
    // The superclass must be constructed first, so the null check on objects can only follow it.
    super(context, dialogClient, visuals);

    _toText = new String();
    _subjectText = new String();
    _msgText = new String();

    setName(_identifier);

    if (objects == null)
    {
      throw new IllegalArgumentException(
	getClass().toString() + " null " +
	"BusinessObjectList in constructor");
    }

    _objects = objects;

    // Registered before init so that init's failure path, which calls dismiss, removes the same
    // listener that was added here.
    getContext().getInstanceSupport().addInstanceListener(this);

    init();
  }

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------

  public void init ()
    throws MatrixException
  {
    setViewBy(1);

    setTitle(
      MatrixDialogStringResource.getString(
	"RouteObjects",
	getContext().getLocale()));

    // Setup dialog

    getContentPane().setLayout(new BorderLayout());

    // Create components

    _objectViewer = new FlatViewer(this, this);

    // The viewer is registered as a drop target only when it implements DragAndDropTarget.
    if (_objectViewer instanceof DragAndDropTarget)
    {
      registerDragAndDropTarget((DragAndDropTarget)_objectViewer);
    }

    // The same 100x100 size is set as actual, minimum and preferred size, so the BorderLayout
    // north slot gives the viewer a fixed height.
    Dimension d = new Dimension(100,100);

    _objectViewer.setSize(d);
    _objectViewer.setMinimumSize(d);
    _objectViewer.setPreferredSize(d);

    // Add components

    getContentPane().add("North", _objectViewer);


    // One GridBagConstraints object is reused for every component. Fields changed for one
    // component are set back to their defaults right after setConstraints, so the next component
    // starts from width 1, no fill and no weight.
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = 1;

    JPanel panel = new JPanel();
    panel.setLayout(gb);

    getContentPane().add("Center", panel);

    JLabel label;

    label = new JLabel(
      MatrixDialogStringResource.getString(
	"ToLabel",
	getContext().getLocale()));

    gb.setConstraints(label, gbc);

    panel.add(label);

    _toField = new JTextField(_toText);
    _toField.addKeyListener(this);

    // The To field alone stretches horizontally on its row; its label and the chooser button keep
    // their natural widths.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(_toField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;

    panel.add(_toField);

    _toButton = new JButton(
      ImageCache.getImageIcon(new PersonGIFResource()));
    _toButton.addActionListener(this);
    _toButton.addKeyListener(this);
    _toButton.setToolTipText(
      MatrixTooltipStringResource.getString(
	"ChooseUser",
	getContext().getLocale()));
    _toButton.setName("ChooseUser");

    // REMAINDER makes the chooser button the last cell of the To row, so the Subject label starts
    // a new row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_toButton, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;

    panel.add(_toButton);

    label = new JLabel(
      MatrixDialogStringResource.getString(
	"SubjectLabel",
	getContext().getLocale()));

    gb.setConstraints(label, gbc);

    panel.add(label);

    _subjectField = new JTextField(_subjectText);
    _subjectField.addKeyListener(this);

    // The subject field both stretches and ends its row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(_subjectField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;

    panel.add(_subjectField);

    // An empty label given a full row acts as a blank spacer between the Subject row and the
    // Message row.
    label = new JLabel();
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(label, gbc);
    gbc.gridwidth = 1;

    panel.add(label);

    label = new JLabel(
      MatrixDialogStringResource.getString(
	"MessageLabel",
	getContext().getLocale()));

    gb.setConstraints(label, gbc);

    panel.add(label);

    // Five rows tall with zero columns, so the width comes from the layout; word wrapping keeps
    // long lines inside the vertical-only scroll pane.
    _contentField = new JTextArea(_msgText, 5, 0);
    _contentField.setLineWrap(true);
    _contentField.setWrapStyleWord(true);

    JScrollPane contentPane = new JScrollPane(
      _contentField,
      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    // Giving both weights and fill BOTH to the scroll pane makes the message area take all extra
    // space when the dialog is resized.
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gb.setConstraints(contentPane, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;

    panel.add(contentPane);


    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);

    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);

    getContentPane().add("South", panelBottom);

    _messageField = new JTextField(
      MatrixMessageStringResource.getString(
	"Ready",
	getContext().getLocale()));
    _messageField.setEditable(false);

    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;

    panelBottom.add(_messageField);

    _okButton = new JButton(
      MatrixDialogStringResource.getString(
	"RouteButton",
	getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);

    gbBottom.setConstraints(_okButton, gbcBottom);

    panelBottom.add(_okButton);

    _cancelButton = new JButton(
      MatrixDialogStringResource.getString(
	"CancelButton",
	getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);

    gbBottom.setConstraints(_cancelButton, gbcBottom);

    panelBottom.add(_cancelButton);

    // pack lays out the components, then setSize replaces the packed size with a fixed 500x400.
    pack();
    setSize(500, 400);
    doLayout();

    try
    {
      // Objects are loaded before the dialog is shown. On failure the dialog is dismissed and the
      // exception is passed to the caller, so the constructor fails as well.
      load();
    }
    catch (MatrixException e)
    {
      dismiss();
      throw e;
    }

    setVisible(true);
  }

  // reload -------------------------------------------------------------------
  
  public void reload ()
  {
    // Existing icons are removed first, because load only adds icons and would otherwise duplicate
    // them.
    _objectViewer.removeAll();

    try
    {
      load();
    }
    catch (MatrixException e)
    {
      // Unlike init, a failed reload is reported here and not rethrown, and the dialog closes.
      error(e);
      dismiss();
    }
  }

  // load --------------------------------------------------------------------
  
  public void load ()
    throws MatrixException
  {
    // The current cursor is saved so the finally block can restore it whether loading succeeds or
    // fails.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(
      MatrixMessageStringResource.getString(
        "LoadingObjects",
        getContext().getLocale()));

    try
    {
      BusinessObjectIcon icon;

      // No connect call is made here; icons are built from the objects already held in _objects.
      BusinessObjectItr itr = new BusinessObjectItr(_objects);

      while (itr.next())
      {
	icon = constructIcon(_objectViewer, itr.obj());
        // Each icon is shown as selected and cannot be deselected, so every object in the list is
        // always part of the route.
        icon.selected(true);
        icon.selectable(false);
	_objectViewer.add(icon);
      }

      _objectViewer.sort();
      _objectViewer.arrange();
      _objectViewer.resetScrollbars();
    }
    finally
    {
      message(
        MatrixMessageStringResource.getString(
          "Ready",
          getContext().getLocale()));
      setCursor(cursor);
    }
  }

  //---------------------------------------------------------------------------
  // ActionListener Methods
  //---------------------------------------------------------------------------

  public void actionPerformed (ActionEvent event)
  {
    if (event.getSource() == _toButton)
    {
      // At most one user chooser is kept per dialog: an existing helper is reused, and a new one
      // is created only when none is found.
      Window dialog = findHelperDialog(
	UserChooserDialog.getIdentifier());

      if (dialog == null)
      {
	try
        {
          dialog = new UserChooserDialog(getContext(), this);
          addHelperDialog(dialog);
        }
        catch (MatrixException e)
        {
          // When the chooser cannot be built, the window returned by error takes its place and
          // receives the focus below.
          dialog = error(e);
        }
      }

      if (dialog != null)
      {
	dialog.requestFocus();
      }
    }
    else
    {
      super.actionPerformed(event);
    }
  }

  //---------------------------------------------------------------------------
  // ViewerClient Methods
  //---------------------------------------------------------------------------

  public void selectionChanged ( Viewer viewer,
				 int eventType)
  {
  }

  public void doubleClick ( Viewer viewer,
			    ViewerGizmo object )
  {
  }

  //---------------------------------------------------------------------------
  // DialogClient Methods
  //---------------------------------------------------------------------------

  public void dialogDataAvailable ( Window dialog )
  {
    if (dialog instanceof UserChooserDialog)
    {
      // The chooser's pattern replaces the whole To text instead of being appended to it.
      _toField.setText(((UserChooserDialog)dialog).getPattern());
    }
    else
    {
      super.dialogDataAvailable(dialog);
    }
  }

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------

  public void enter ()
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Requires update of live data.
    // Assume it's ok if enter is successful.

    boolean doLiveUpdate = true;

    // All three field values are captured before anything else, so the stored texts reflect this
    // attempt even when routing fails.
    _toText = _toField.getText();
    _subjectText = _subjectField.getText();
    _msgText = _contentField.getText();

    try
    {
      // An empty To field cancels the send: focus goes back to the field and the method returns.
      // The finally block still restores the cursor, and no event is fired.
      if (_toText.length() > 0)
      {
        StringList toList = new StringList();
	// Recipients are split only on commas, and tokens keep any surrounding spaces; for example
	// "a,b" yields two entries, "a" and "b".
	StringTokenizer st = new StringTokenizer(_toText, ",");

	while (st.hasMoreTokens())
	{
	  toList.addElement(st.nextToken());
	}

	// The context is connected only for the mail steps and disconnected right after close. The
	// catch block tries again so that a failure in the middle does not leave the connection open.
	getContext().connect();

        IconMail mail = new IconMail();
        mail.create(getContext());

        mail.setToList(toList);
        mail.setMessage(_msgText);
        mail.setObjects(_objects);
	mail.route(getContext(), _subjectText);

        mail.close(getContext());

        getContext().disconnect();

	// The superclass enter runs only after the mail has been routed and closed without an
	// exception.
	super.enter();
      }
      else
      {
	_toField.requestFocus();
	return;
      }
    }
    catch (MatrixException e)
    {
      doLiveUpdate = false;
      // A failure while disconnecting is ignored here so that the original routing error is the
      // one reported.
      try { getContext().disconnect(); } catch (MatrixException e1) { }
      error(e);
    }
    finally
    {
      setCursor(cursor);
    }

    // The event is fired only after a successful route, and only when there are objects, with the
    // same list as both old and new instance. instanceChanged ignores it because this dialog is
    // the source.
    if (doLiveUpdate)
    {
      if (_objects.size() > 0)
      {
	getContext().getInstanceSupport().fireInstanceChanged(
	  new InstanceChangedEvent(
	    this, _objects, _objects));
      }
    }
  }

  //---------------------------------------------------------------------------
  // InstanceListener Methods
  //---------------------------------------------------------------------------

  public void instanceDeleted (InstanceDeletedEvent ev)
  {
    // Keeps each held object whose id does not appear among the deleted instances. Null entries
    // and deleted items that are not BusinessObjects are skipped. For example, holding [A,B,C]
    // with B deleted gives [A,C], and the viewer is reloaded.
    BusinessObjectList newList = new BusinessObjectList();
    Vector deletedObjects = ev.getDeletedInstance();

    BusinessObject object;
    String objectId;
    Object deletedObject;

    boolean objectDeleted = false;

    Enumeration list = _objects.elements();
    while (list.hasMoreElements())
    {
      object = (BusinessObject)list.nextElement();
      if (object == null)
      {
	continue;
      }

      objectId = object.getObjectId();

      boolean deleteObject = false;

      Enumeration deletedList = deletedObjects.elements();
      while (deletedList.hasMoreElements())
      {
	deletedObject = deletedList.nextElement();

	if ((deletedObject != null) &&
	    (deletedObject instanceof BusinessObject))
	{
	  if (objectId.equals(
	    ((BusinessObject)deletedObject).getObjectId()))
	  {
	    deleteObject = true;
	    break;
	  }
	}
      }

      if (deleteObject)
      {
	objectDeleted = true;
      }
      else
      {
	newList.addElement(object);
      }
    }

    if (objectDeleted)
    {
      // When every routed object has been deleted, nothing is left to send, so the dialog closes.
      if (newList.size() == 0)
      {
	dismiss();
	return;
      }

      _objects = newList;

      reload();
    }
  }

  public void instanceChanged (InstanceChangedEvent ev)
  {
    // Ignore events fired by this dialog.
    if (ev.getSource() == this)
    {
      return;
    }

    BusinessObjectList newList = new BusinessObjectList();
    Vector newObjects = ev.getNewInstance();

    BusinessObject newObject;
    BusinessObject oldObject;
    BusinessObject object;
    BusinessObject replacement;
    String objectId;

    // Both the new and old instances must be non-empty BusinessObjectLists; any other event is
    // ignored.
    if ((newObjects == null) || (newObjects.size() == 0))
    {
      return;
    }

    // Only events from BusinessObjectList are supported.
    if (! (newObjects instanceof BusinessObjectList))
    {
      return;
    }

    Vector oldObjects = ev.getOldInstance();

    if ((oldObjects == null) || (oldObjects.size() == 0))
    {
      return;
    }

    // Only events from BusinessObjectList are supported.
    if (! (oldObjects instanceof BusinessObjectList))
    {
      return;
    }

    boolean objectChanged = false;

    // Re-create list with business objects.
    Enumeration list = _objects.elements();
    while (list.hasMoreElements())
    {
      object = (BusinessObject)list.nextElement();
      if (object == null)
      {
	continue;
      }

      objectId = object.getObjectId();

      replacement = null;

      // The new and old lists are walked in step, so the new object at position i replaces any
      // held object whose id matches the old object at position i. The walk stops at the end of
      // the shorter list. For example, with old [X,Y], new [X2,Y2] and held [Y,Z], the result is
      // [a copy built from Y2, Z].
      Enumeration eNew = newObjects.elements();
      Enumeration eOld = oldObjects.elements();
      while (eNew.hasMoreElements() && eOld.hasMoreElements())
      {
	newObject = (BusinessObject)eNew.nextElement();
	oldObject = (BusinessObject)eOld.nextElement();

	if ((newObject != null) && (oldObject != null))
	{
	  if (objectId.equals(oldObject.getObjectId()))
	  {
	    replacement = new BusinessObject(newObject);
	    break;
	  }
	}
      }


      if (replacement == null)
      {
	newList.addElement(object);
      }
      else
      {
	newList.addElement(replacement);
	objectChanged = true;
      }
    }

    // _objects is replaced and the viewer reloaded only if at least one entry was actually
    // swapped.
    if (objectChanged)
    {
      _objects = newList;

      reload();
    }
  }

  //---------------------------------------------------------------------------
  // Common Methods
  //---------------------------------------------------------------------------

  public void dismiss ()
  {
    // Unregistering first stops later instance events from reaching a dismissed dialog.
    getContext().getInstanceSupport().removeInstanceListener(this);

    super.dismiss();
  }

  //---------------------------------------------------------------------------
  // Identifier Methods
  //---------------------------------------------------------------------------

  public static String getIdentifier ()
  {
    return _identifier;
  }
}

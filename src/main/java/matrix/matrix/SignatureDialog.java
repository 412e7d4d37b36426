package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import matrix.common.CommonDialog;
import matrix.common.ErrorDialog;
import matrix.common.SignatureIcon;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Signature;
import matrix.db.SignatureItr;
import matrix.db.SignatureList;
import matrix.db.State;
import matrix.resource.ApproveGIFResource;
import matrix.resource.IgnoreGIFResource;
import matrix.resource.RejectGIFResource;
import matrix.resource.ReviewGIFResource;
import matrix.resource.SignatureGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The SignatureDialog class allows the user to Approve, Reject, Ignore or
 * Review Signatures for a Business Object.  A list displays the
 * Signatures with icons that indicate the actual Signature status.
 */
public class SignatureDialog
    extends CommonDialog
    implements ViewerClient
{
  /**
   * String identifier of this dialog class.
   */
  static final String _identifier =
      "matrix.matrix.SignatureDialog";

  private FlatViewer _signatureViewer;
  private JMenuItem _approveMenuItem;
  private JMenuItem _rejectMenuItem;
  private JMenuItem _ignoreMenuItem;
  private JMenuItem _reviewMenuItem;
  private BusinessObject _object;
  private State _fromState;
  private State _toState;
  private int _selections;
  private Vector _uiAnySelections = new Vector();

  /**
   * Constructor used to view/approve/reject/ignore Signatures for given Business Object,
   SignatureS are associated with the given "To State"
   and comes from the given "From State"

   * @param context the user's <code>Context</code>.
   * @param dialogClient the parent <code>JFrame</code>.
   * @param object Business Object
   * @param fromState state to move from
   * @param toState state to move to
   * @throws MatrixException if an error occurs.
   * @throws IllegalArgumentException if null is passed to constructor
   * @exclude
   */
  public SignatureDialog(Context context,
                            DialogClient dialogClient,
                            BusinessObject object,
                            State fromState,
                            State toState)
      throws MatrixException, IllegalArgumentException
  {
    // The superclass constructor runs first, so setName and the dialog shell exist even when the
    // argument checks below throw.
    super(context, dialogClient);

    setName(_identifier);

    // The checks come after super and setName, so a rejected call has already built the dialog
    // shell but never shows or registers it.
    if (object == null)
    {
      throw new IllegalArgumentException(getClass().toString() +
                                         " null BusinessObject in constructor");
    }

    if (fromState == null || toState == null)
    {
      throw new IllegalArgumentException(getClass().toString() +
                                         " null State in constructor");
    }

    _object = object;
    _fromState = fromState;
    _toState = toState;

    // set the title of the dialog, using the name, type, revision
    // and to State of the BusinessObject.
    setTitle(StringResource.format(
        MatrixDialogStringResource.getString("SignatureDialog", getContext().getLocale()),
        "type", object.getTypeName(),
        "name", object.getName(),
        "revision", object.getRevision(),
        "state", toState.getName()));

    // Both builders add their controls to _uiAnySelections, so each action exists twice, as a menu
    // item and as a toolbar button, and updateUI toggles the pair together.
    JToolBar toolbar = initToolbar();
    JMenuBar mb = initMenu();

    setJMenuBar(mb);
    getContentPane().setLayout(new BorderLayout());
    toolbar.setBackground(Color.lightGray);
    getContentPane().add("North", toolbar);

    // Passing this makes the dialog the viewer's client, so selection changes come back through
    // selectionChanged.
    _signatureViewer = new FlatViewer(this);

    getContentPane().add("Center", _signatureViewer);

    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);

    JPanel panel = new JPanel();
    panel.setLayout(gb);

    getContentPane().add("South", panel);

    _messageField = new JTextField(
        MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);
    // GridBagLayout.setConstraints stores a copy, so resetting fill and weightx afterwards only
    // affects the close button: the message field stretches and the button keeps its preferred
    // size.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(_messageField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0;
    panel.add(_messageField);

    _cancelButton = new JButton(
        MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gb.setConstraints(_cancelButton, gbc);
    panel.add(_cancelButton);

    // Registered before loading; every path that closes the dialog goes through dismiss, which
    // removes this listener again.
    getContext().getInstanceSupport().addInstanceListener(this);

    pack();
    // Overrides the packed size with a fixed 500 by 300 window.
    setSize(500, 300);
    doLayout();
    // Shown before load so the wait cursor and loading message are visible while signatures are
    // fetched.
    setVisible(true);

    try
    {
      // On a load failure the dialog removes its listener, closes, and the caller still receives
      // the exception.
      load();
    }
    catch (MatrixException e)
    {
      dismiss();
      throw e;
    }
    // _selections is still 0 here, so all approve, reject, ignore and review controls start
    // disabled.
    updateUI();
  }

  /**
   * Loads the signature list for the object and states passed in
   * the constructor.
   * @exclude
   */
  public void load()
      throws MatrixException
  {
    // The previous cursor is restored in the finally block whether or not loading succeeds.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    message(StringResource.format(
        MatrixMessageStringResource.getString("LoadingSignaturesOfFor",
                                              getContext().getLocale()),
        "type", _object.getTypeName(),
        "name", _object.getName(),
        "revision", _object.getRevision(),
        "state", _toState.getName()));

    Image defaultImage = (Image)
        ImageCache.getImage(new SignatureGIFResource());
    boolean connected = false;
    boolean opened = false;

    try
    {
      getContext().connect();
      connected = true;
      _object.open(getContext(), false);
      opened = true;

      SignatureList list = _object.getSignatures(getContext(), _fromState,
                                                 _toState);

      // The object is closed right after the signature list is read; the loop below only uses the
      // list.
      opened = false;
      _object.close(getContext());

      for (SignatureItr itr = new SignatureItr(list); itr.next(); )
      {
        // Stays empty for a signed signature that is neither approved, rejected nor ignored, so
        // such an icon gets no title.
        String title = "";
        String status;
        String signer;
        String sortBy;

        Signature signature = itr.obj();

        if (signature.isSigned())
        {
          if (signature.isApproved())
          {
            status = MatrixDialogStringResource.getString("Approved",
                getContext().getLocale());

            signer = signature.getSigner();
            title = StringResource.format(
               MatrixDialogStringResource.getString("SignatureApproved",
                                                    getContext().getLocale()),
               "signature", signature.getName(), "signer", signer);
          }
          else if (signature.isRejected())
          {
            status = MatrixDialogStringResource.getString("Rejected",
                getContext().getLocale());
            signer = signature.getSigner();
            title = StringResource.format(
               MatrixDialogStringResource.getString("SignatureRejected",
                                                    getContext().getLocale()),
               "signature", signature.getName(), "signer", signer);
          }
          else if (signature.isIgnored())
          {
            status = MatrixDialogStringResource.getString("Ignored",
                getContext().getLocale());
            signer = signature.getSigner();
            title = StringResource.format(
               MatrixDialogStringResource.getString("SignatureIgnored",
                                                    getContext().getLocale()),
               "signature", signature.getName(), "signer", signer);
          }
          else
          {
            status = "";
            signer = "";
          }
          // The sort key joins name, status and signer; a signature named "Check", approved by
          // "userA", gets "CheckApproveduserA".
          sortBy = signature.getName() + status + signer;
        }
        else
        {
          title = StringResource.format(
              MatrixDialogStringResource.getString("SignatureName",
                                                   getContext().getLocale()),
              "signature", signature.getName());
          // An unsigned signature is keyed by its name alone, a prefix of the key of a signed
          // signature with the same name.
          sortBy = signature.getName();
        }

        SignatureIcon icon = new SignatureIcon(_signatureViewer, sortBy, signature);
        // Every icon receives the same default image; the status is carried by the title and sort
        // key.
        icon.image(defaultImage);

        icon.title(title);
        _signatureViewer.add(icon);
      }
      // Sorting comes before arrange so the layout follows the sorted order.
      _signatureViewer.sort();
      _signatureViewer.arrange();
      connected = false;
      getContext().disconnect();
    }
    catch (MatrixException e)
    {
      if (opened)
      {
        try
        {
          _object.close(getContext());
        }
        catch (Exception ce)
        {
        }
      }
      if (connected)
      {
        try
        {
          getContext().disconnect();
        }
        catch (Exception de)
        {
        }
      }
      // The error is shown here and also rethrown, so callers see it as well.
      error(e);
      throw e;
    }
    finally
    {
      message(MatrixMessageStringResource.getString("Ready",
                                                    getContext().getLocale()));
      setCursor(cursor);
    }
  }

  /**
   * Performs an action depending on which button was depressed.
   *
   * @param event an action that occurred in the UI.
   */
  public void actionPerformed(ActionEvent event)
  {
    // Sources are told apart by component name; the menu item and toolbar button for one action
    // share a name and reach the same branch.
    String eventSource = null;
    if (event.getSource() instanceof Component)
    {
      eventSource = ((Component) event.getSource()).getName();
    }
    if (eventSource != null)
    {
      if (eventSource.equals("ApproveSignature"))
      {
        showApproveDialog(_signatureViewer.getSelections());
      }
      else if (eventSource.equals("RejectSignature"))
      {
        showRejectDialog(_signatureViewer.getSelections());
      }
      else if (eventSource.equals("IgnoreSignature"))
      {
        showIgnoreDialog(_signatureViewer.getSelections());
      }
      else if (eventSource.equals("ReviewSignature"))
      {
        showReviewDialog(_signatureViewer.getSelections());
      }
      else
      {
        // Unnamed or unrecognised sources, such as the close button, fall through to the
        // superclass.
        super.actionPerformed(event);
      }
    }
    else
    {
      super.actionPerformed(event);
    }
  }


  /**
   * Displays a ReviewDialog associated with the ViewerGizmos passed
   * in <code>gizmos</code>.
   *
   * @param gizmos list of selected gizmos.
   * @return the last location opened at.
   */
  public Point showReviewDialog(ViewerGizmoList gizmos)
  {
    // Null until the first dialog opens; each later dialog is cascaded from the previous one,
    // error dialogs included.
    Point lastPoint = null;
    message(MatrixMessageStringResource.getString("LoadingAttributes",
                                                  getContext().getLocale()));
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // display ReviewDialogs for all selected Viewer gizmos of correct type.
    if (gizmos != null)
    {
      for (ViewerGizmoItr giz = new ViewerGizmoItr(gizmos);
           giz.next(); )
      {
        // Gizmos that are not SignatureIcons are skipped silently; a null list opens nothing and
        // returns null.
        if (giz.obj() instanceof SignatureIcon)
        {
          Signature signature = ((SignatureIcon) giz.obj()).getSignature();
          try
          {
            // The review is tied to the target state only; _fromState is not passed on.
            ReviewDialog dialog = new ReviewDialog(
                getContext(), this, _object, _toState, signature);
            // A failure for one signature opens an error dialog in the same cascade and does not
            // stop the others.
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
          catch (MatrixException e)
          {
            ErrorDialog dialog = error(e);
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
        }
      }
    }
    setCursor(cursor);
    message(MatrixMessageStringResource.getString("Ready",
                                                  getContext().getLocale()));
    return lastPoint;
  }

  /**
   * Displays an ApproveDialog associated with the ViewerGizmos passed
   * in <code>gizmos</code>.
   *
   * @param gizmos list of selected gizmos.
   * @return the last location opened at.
   */
  public Point showApproveDialog(ViewerGizmoList gizmos)
  {
    Point lastPoint = null;
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // display ApproveDialogs for all selected Viewer gizmos of correct type.
    if (gizmos != null)
    {
      for (ViewerGizmoItr giz = new ViewerGizmoItr(gizmos);
           giz.next(); )
      {
        if (giz.obj() instanceof SignatureIcon)
        {
          Signature signature = ((SignatureIcon) giz.obj()).getSignature();
          try
          {
            // Approval is opened against the target state; the dialog reports back through
            // dialogDataAvailable.
            ApproveDialog dialog = new ApproveDialog(
                getContext(), this, _object, _toState, signature);
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
          catch (MatrixException e)
          {
            ErrorDialog dialog = error(e);
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
        }
      }
    }
    setCursor(cursor);
    return lastPoint;
  }

  /**
   * Displays a RejectDialog associated with the ViewerGizmos passed in
   * <code>gizmos</code>.
   *
   * @param gizmos list of selected gizmos.
   * @return the last location opened at.
   */
  public Point showRejectDialog(ViewerGizmoList gizmos)
  {
    Point lastPoint = null;
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // display RejectDialogs for all selected Viewer gizmos of correct type.
    if (gizmos != null)
    {
      for (ViewerGizmoItr giz = new ViewerGizmoItr(gizmos);
           giz.next(); )
      {
        if (giz.obj() instanceof SignatureIcon)
        {
          Signature signature = ((SignatureIcon) giz.obj()).getSignature();
          try
          {
            RejectDialog dialog = new RejectDialog(
                getContext(), this, _object, _toState, signature);

            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
          catch (MatrixException e)
          {
            ErrorDialog dialog = error(e);
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
        }
      }
    }
    setCursor(cursor);
    return lastPoint;
  }

  /**
   * Displays a IgnoreDialog associated with the ViewerGizmos passed in
   * <code>gizmos</code>.
   *
   * @param gizmos list of selected gizmos.
   * @return the last location opened at.
   */
  public Point showIgnoreDialog(ViewerGizmoList gizmos)
  {
    Point lastPoint = null;
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // display IgnoreDialogs for all selected Viewer gizmos of correct type.
    if (gizmos != null)
    {
      for (ViewerGizmoItr giz = new ViewerGizmoItr(gizmos);
           giz.next(); )
      {
        if (giz.obj() instanceof SignatureIcon)
        {
          Signature signature = ((SignatureIcon) giz.obj()).getSignature();

          try
          {
            IgnoreDialog dialog = new IgnoreDialog(
                getContext(), this, _object, _toState, signature);
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
          catch (MatrixException e)
          {
            ErrorDialog dialog = error(e);
            lastPoint = dialog.cascade(lastPoint);
            dialog.requestFocus();
          }
        }
      }
    }
    setCursor(cursor);
    return lastPoint;
  }

  /**
   * Clears the viewer and reloads the signatures.
   *
   * @exclude
   */
  public void reload()
  {
    // load appends icons, so the viewer must be emptied first or every signature would appear
    // twice.
    _signatureViewer.removeAll();
    try
    {
      load();
    }
    catch (MatrixException e)
    {
      // Reload failures are reported here and not propagated.
      error(e);
    }
  }

  /**
   * Calls super.dialogDismissed.
   */
  public void dialogDismissed(Window dialog)
  {
    super.dialogDismissed(dialog);
  }

  /**
   * Handles data available from IgnoreDialog,RejectDialog, and ApproveDialog.
   *
   * @param dialog a subclass of <code>CommonDialog</code> that called
   * in this method.
   */
  public void dialogDataAvailable(Window dialog)
  {
    // Only approve, ignore and reject change signatures, so only they trigger a reload; review
    // results go to the superclass.
    if (dialog instanceof ApproveDialog || dialog instanceof IgnoreDialog ||
        dialog instanceof RejectDialog)
    {
      reload();
      // The parent is notified with this dialog as source, after the list already shows the new
      // state.
      getDialogClient().dialogDataAvailable(this);
    }
    else
    {
      super.dialogDataAvailable(dialog);
    }
  }

  /**
   * Called by Viewer when a selection occurs.
   * @param viewer the viewer whose selection changed.
   * @param selectCount number of selections.
   */
  public void selectionChanged(Viewer viewer, int selectCount)
  {
    // Only the count is kept; the selected gizmos are read from the viewer when an action fires.
    _selections = selectCount;
    updateUI();
  }

  /**
   * Called by viewer when a double-click occurs.
   * @exclude
   */
  public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
  {
  }

  /**
   * Initializes the menu dialog.
   *
   * @return a MenuBar object.
   */
  private JMenuBar initMenu()
  {
    JMenuBar mb = new JMenuBar();

    // Signature MENU
    JMenu menu = new JMenuPlus(MatrixMenuStringResource.getString(
        "SignatureMenu", getContext().getLocale()));
    mb.add(menu);

    // Approve
    JMenuItem menuItem;
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString(
        "ApproveMenuButton", getContext().getLocale())));
    menuItem.setIcon(ImageCache.getImageIcon(new ApproveGIFResource()));
    menuItem.addActionListener(this);
    menuItem.setName("ApproveSignature");
    _uiAnySelections.addElement(menuItem);

    // Reject
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString(
        "RejectMenuButton", getContext().getLocale())));
    menuItem.setIcon(ImageCache.getImageIcon(new RejectGIFResource()));
    menuItem.addActionListener(this);
    menuItem.setName("RejectSignature");
    _uiAnySelections.addElement(menuItem);

    // Ignore
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString(
        "IgnoreMenuButton", getContext().getLocale())));
    menuItem.setIcon(ImageCache.getImageIcon(new IgnoreGIFResource()));
    menuItem.addActionListener(this);
    menuItem.setName("IgnoreSignature");
    _uiAnySelections.addElement(menuItem);

    // Review
    menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString(
        "ReviewMenuButton", getContext().getLocale())));
    menuItem.setIcon(ImageCache.getImageIcon(new ReviewGIFResource()));
    menuItem.addActionListener(this);
    menuItem.setName("ReviewSignature");
    _uiAnySelections.addElement(menuItem);

    return mb;
  }

  /**
   * Initializes the toolbar.
   *
   * @return a JToolbar object.
   */
  private JToolBar initToolbar()
  {
    JToolBar toolbar = new JToolBar();
    toolbar.setFloatable(false);
    toolbar.setBorder(null);

    Insets insets = new Insets(0, 0, 0, 0);
    JButton button;

    // Approve Button
    button = new JButton(ImageCache.getImageIcon(new ApproveGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString(
        "Approve", getContext().getLocale()));
    button.setName("ApproveSignature");
    _uiAnySelections.addElement(button);
    toolbar.add(button);


    // Reject Button
    button = new JButton(ImageCache.getImageIcon(new RejectGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString(
        "Reject", getContext().getLocale()));
    button.setName("RejectSignature");
    _uiAnySelections.addElement(button);
    toolbar.add(button);

    // Ignore Button
    button = new JButton(ImageCache.getImageIcon(new IgnoreGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString(
        "Ignore", getContext().getLocale()));
    button.setName("IgnoreSignature");
    _uiAnySelections.addElement(button);
    toolbar.add(button);

    // Review Button
    button = new JButton(ImageCache.getImageIcon(new ReviewGIFResource()));
    button.setMargin(insets);
    button.addActionListener(this);
    button.setToolTipText(MatrixTooltipStringResource.getString(
        "Review", getContext().getLocale()));
    button.setName("ReviewSignature");
    _uiAnySelections.addElement(button);
    toolbar.add(button);

    return toolbar;
  }

  /**
   * Adjusts the enabled/disabled status of menu items and buttons.
   */
  public void updateUI()
  {
    // Selection-dependent controls are enabled only when at least one signature is selected.
    updateUI(_uiAnySelections, _selections > 0);
  }

  /**
   * Receives notification of instance deletions.
   * @param ev <code>InstanceDeletedEvent</code> of this dialog.
   */
  public void instanceDeleted(InstanceDeletedEvent ev)
  {
    Vector objects = ev.getDeletedInstance();

    // The deleted instances are matched against the shown object with equals.
    for (Enumeration e = objects.elements(); e.hasMoreElements(); )
    {
      Object object = e.nextElement();
      if (object instanceof BusinessObject &&
          _object.equals((BusinessObject) object))
      {
          // Leave after the first match so dismiss runs only once.
          dismiss();
          break;
      }
    }
  }

  /**
   * Receives notification of instance changes.
   * @param ev <code>InstanceChangedEvent</code> of this dialog.
   */
  public void instanceChanged(InstanceChangedEvent ev)
  {
    // ignore 'instanceChanged' events from myself
    //
    if ( ev.getSource() == this
       ) return;

    // verify that the 'old' and 'new' Instances are non-empty business object lists
    //
    Vector    newObjects  = ev.getNewInstance();
    // Only a non-empty business object list of new instances is handled; anything else leaves the
    // dialog unchanged.
    if      ( newObjects == null ||
        !(newObjects instanceof BusinessObjectList) ||
              newObjects.size() == 0
            ) return;

    Vector    oldObjects   = ev.getOldInstance();
    if      ( oldObjects == null ||
              oldObjects.size() == 0
            ) return;
    // The old instances must also be a business object list, so they pair up with the new ones.
    if      ( !(oldObjects instanceof BusinessObjectList)
            ) return;

    String    oldObjectId;
    BusinessObject  newObject;
    BusinessObject  oldObject;

    Enumeration eNew = newObjects.elements();
    Enumeration eOld = oldObjects.elements();
    // Old and new lists are paired by position; pairing stops at the end of the shorter list.
    for ( ; eNew.hasMoreElements() && eOld.hasMoreElements(); )
    {
      newObject = (BusinessObject) eNew.nextElement();
      oldObject = (BusinessObject) eOld.nextElement();
      // A pair with a null entry on either side is skipped, not matched.
      if      ( newObject == null ) continue;
      if      ( oldObject == null ) continue;

      oldObjectId = oldObject.getObjectId();
      // Matching uses the old object's id, since the new object may carry changed type, name or
      // revision.
      if      ( oldObjectId.equals( _object.getObjectId() ) )
      {
        // replace old 'this' object
        //
        _object = new BusinessObject ( newObject );

        // set the title of the dialog to reflect the new information.
        setTitle(StringResource.format(
            MatrixDialogStringResource.getString("SignatureDialog", getContext().getLocale()),
            "type", _object.getTypeName(),
            "name", _object.getName(),
            "revision", _object.getRevision(),
            "state", _toState.getName()));
        // Only the first matching pair is applied.
        break;
      }
    }
  }

  /**
   * Stops listening for instance events and dismisses the dialog.
   * @exclude
   */
  public void dismiss()
  {
    // The listener is removed before closing so no instance events reach a dismissed dialog.
    getContext().getInstanceSupport().removeInstanceListener(this);
    super.dismiss();
  }

  /**
   *@exclude
   * The identifier of this dialog class.
   * @return java.lang.String
   */
  public static String getIdentifier()
  {
    // Same value the constructor passes to setName.
    return _identifier;
  }
}

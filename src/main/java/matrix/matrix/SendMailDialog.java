/*
 * A mail-composing dialog that sends business objects as attachments to named users. It is built
 * either from a list of objects or from an existing IconMail, which it reads to pre-fill the
 * recipients, subject and a quoted body for a reply, reply-all or forward. Both constructors
 * register the dialog as an instance listener and then call init, which lays out the form, fills
 * the object viewer through load and shows the window. Delete and change events, and objects
 * dropped onto the viewer, rewrite the attachment list and rebuild the viewer. enter gathers the
 * form fields into a new IconMail and sends it, and dismiss unregisters the listener.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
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
import javax.swing.ScrollPaneConstants;

import matrix.common.BusinessObjectIcon;
import matrix.common.UserChooserDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.IconMail;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Visuals;
import matrix.resource.PersonGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropTarget;
import matrix.vui.FlatViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;

public class SendMailDialog extends BusinessObjectDialog implements ViewerClient
{
  /**
   * Same string as the dialog name set in both constructors; getIdentifier returns it.
   */
  static final String _identifier = "matrix.matrix.SendMailDialog";
  
  /**
   * Mail modes for the IconMail constructor. sendNew has no case in its header switch, so it gets
   * no header, but it still copies To and Cc, adds the sender and prefixes the subject with "re:
   * ".
   */
  public static final int  sendNew       = 1;
  public static final int  sendReply     = 2;
  public static final int  sendReplyAll  = 3;
  public static final int  sendForward   = 4;

  private FlatViewer _objectViewer;
  private JTextField _toField;
  private JButton    _toButton;
  private JTextField _ccField;
  private JButton    _ccButton;
  private JTextField _subjectField;
  private JTextArea _contentField;
  /**
   * Attachments shown in the viewer and sent with the mail; the instance and drag-and-drop
   * handlers may replace it or add to it.
   */
  private BusinessObjectList _objects;
  /**
   * These four strings feed the initial field values in init, and enter overwrites them with
   * whatever the user typed.
   */
  private String     _toText = new String();
  private String     _ccText = new String();
  private String     _subjectText = new String("");
  private String     _msgText = new String("");
    
  public SendMailDialog(Context context, 
                        DialogClient client, 
                        Visuals visuals,
                        BusinessObjectList objects)
  throws MatrixException, IllegalArgumentException
  {
    super(context, client, visuals);
    setName("matrix.matrix.SendMailDialog");
    if (objects == null) {
      throw new IllegalArgumentException(new StringBuffer().
		append(getClass().toString()).
		append(" null BusinessObjectList in constructor").toString());
    }
    _objects = objects;
    // Registering happens only after the null check, so a rejected list never leaves a listener
    // behind.
    getContext().getInstanceSupport().addInstanceListener(this);
    init();
  }

  public SendMailDialog(Context context, DialogClient client, Visuals visuals, IconMail mail, int mailType) 
  throws MatrixException, IllegalArgumentException
  {
    super(context, client, visuals);
    setName("matrix.matrix.SendMailDialog");
    if (mail == null) {
      throw new IllegalArgumentException(new StringBuffer().
		append(getClass().toString()).
		append(" null IconMail object in constructor").toString());
    }
    // The context stays connected only while the source mail is read, and is disconnected again on
    // both the normal and the failing path.
    try {
      context.connect();
      mail.open(context, getVisuals());
      _objects = mail.getObjects();
      StringList toList = mail.getToList();
      StringList ccList = mail.getCcList();
      String date    = mail.getDate();
      String from    = mail.getFrom();
      String subject = mail.getSubject();
      String msg     = mail.getMessage();
        
      StringItr toItr;
      StringItr ccItr;
      String delimeter = new String("");
      // A plain reply leaves out the original To and Cc lists and answers only the sender. Other
      // modes join each list with commas, for example [a, b] becomes "a,b".
      if (mailType != SendMailDialog.sendReply) {
        toItr = new StringItr(toList);
        while (toItr.next()) {
          _toText += delimeter;
          _toText += toItr.obj();
          delimeter = ",";
        }
        ccItr = new StringItr(ccList);
        delimeter = "";
        while (ccItr.next()) {
          _ccText += delimeter;
          _ccText += ccItr.obj();
          delimeter = ",";
        }
      }

      // Every mode except forward adds the sender to To (To ["a"] from "s" gives "a,s") and starts
      // the subject with "re: ". A forward keeps the subject as it was.
      if (mailType != SendMailDialog.sendForward) {
        if (_toText.length() != 0) {
          _toText += new String(",");
        }
          _toText += from;
          _subjectText = new String("re: ");
      }
      _subjectText += subject;
        
      String header = new String("");
      String tmp = new String("");
      switch(mailType) {
        case SendMailDialog.sendReply:
          header = new StringBuffer().append("At ").append(date).append(", you wrote:\n").toString();
          break;
        case SendMailDialog.sendReplyAll:
          header = new StringBuffer().append("At ").append(date).append(", ").append(from).append(" wrote:\n").toString();
          break;
        // The forward header quotes Date, To, Cc, From and Subject using the original recipient
        // strings. These are cleared only afterwards, so the user has to fill in new recipients.
        case SendMailDialog.sendForward:
          header = "";
          tmp = new StringBuffer().append(">Date: ").append(date).append("\n").toString();
          header += tmp;
          tmp = new StringBuffer().append(">To: ").append(_toText).append("\n").toString();
          header += tmp;
          tmp = new StringBuffer().append(">Cc: ").append(_ccText).append("\n").toString();
          header += tmp;
          tmp = new StringBuffer().append(">From: ").append(from).append("\n").toString();
          header += tmp;
          tmp = new StringBuffer().append(">Subject: ").append(subject).append("\n").toString();
          header += tmp;
          header += "\n";
          _toText = "";
          _ccText = "";
          break;
      } 
      // Each line of the old message is quoted with ">". Because the tokenizer also returns the
      // newline delimiters, "a\n\nb" gives the tokens a, \n, \n, b and becomes ">a\n>\n>b", while
      // a trailing newline adds no bare ">".
      tmp = "";
      String prefix = new String(">");
      boolean needPrefix = true;
      StringTokenizer st = new StringTokenizer(msg, "\n", true);
      String token = new String("");
      while (st.hasMoreTokens()) {
        token  = st.nextToken();
        if (needPrefix) {
          tmp += prefix;
        }
        if (token.compareTo("\n") != 0) {
          needPrefix = false;
        } else {
          needPrefix = true;
        }
        tmp += token;
      }
      header += tmp;
        _msgText = header;
        mail.close(context);
        context.disconnect();
      } catch (MatrixException e) {
        try {
          mail.close(context);
        } catch (MatrixException e1) {
        }
        try {
          context.disconnect();
        } catch (MatrixException e1) {
        }
        error(e);
        throw e;
    }
    getContext().getInstanceSupport().addInstanceListener(this);
    init();
  }
  /**
   * Builds the form on a GridBagLayout panel. One constraints object is reused, and fill, weight
   * and width are reset after each setConstraints call because each component takes the values in
   * force when it is set. A width of REMAINDER ends a row: each chooser button ends its row, and
   * an empty label adds a spacer row. The message area alone has a vertical weight, so it takes
   * any extra height. If loading the objects fails, the dialog is dismissed and the exception
   * rethrown, so the window is shown only after a successful load.
   */
  public void init()
    throws MatrixException
  {
    
    // View mode 1 is the one in which load loads per-type icon images before it builds the icons.
    setViewBy(1);
    setTitle(MatrixDialogStringResource.getString("SendObjects", getContext().getLocale()));
    
    getContentPane().setLayout(new BorderLayout());
    
    _objectViewer = new FlatViewer(this, this);
    
    if (_objectViewer instanceof DragAndDropTarget) {
      registerDragAndDropTarget((DragAndDropTarget)_objectViewer);
    }
    
    Dimension d = new Dimension(100, 100);
    _objectViewer.setSize(d);
    _objectViewer.setMinimumSize(d);
    _objectViewer.setPreferredSize(d);
    
    getContentPane().add("North", _objectViewer);
    
    GridBagLayout       gb  = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();
    gbc.insets   = new Insets(2, 2, 2, 2);
    gbc.anchor   = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = 1;

    JPanel panel = new JPanel();
    panel.setLayout(gb);
    getContentPane().add("Center", panel);
    
    JLabel label = new JLabel(MatrixDialogStringResource.getString("ToLabel", getContext().getLocale()));
    gb.setConstraints(label, gbc);
    panel.add(label);
    
    _toField = new JTextField(_toText);
    _toField.addKeyListener(this);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(_toField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    panel.add(_toField);

    _toButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
    _toButton.addActionListener(this);
    _toButton.addKeyListener(this);
    _toButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseUser", getContext().getLocale()));
    _toButton.setName("ChooseUser");
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_toButton, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    panel.add(_toButton);
    
    label = new JLabel(MatrixDialogStringResource.getString("CCLabel", getContext().getLocale()));
    gb.setConstraints(label, gbc);
    panel.add(label);

    _ccField = new JTextField(_ccText);
    _ccField.addKeyListener(this);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(_ccField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    panel.add(_ccField);

    _ccButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
    _ccButton.addActionListener(this);
    _ccButton.addKeyListener(this);
    _ccButton.setToolTipText(MatrixTooltipStringResource.getString("ChooseUser", getContext().getLocale()));
    _ccButton.setName("ChooseUser");
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_ccButton, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    panel.add(_ccButton);
    
    label = new JLabel(MatrixDialogStringResource.getString("SubjectLabel", getContext().getLocale()));
    gb.setConstraints(label, gbc);
    panel.add(label);
    
    _subjectField = new JTextField(_subjectText);
    _subjectField.addKeyListener(this);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(_subjectField, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    panel.add(_subjectField);

    
    label = new JLabel();
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(label, gbc);
    gbc.gridwidth = 1;
    panel.add(label);

    label = new JLabel(MatrixDialogStringResource.getString("MessageLabel", getContext().getLocale()));
    gb.setConstraints(label, gbc);
    panel.add(label);
    
    _contentField = new JTextArea(_msgText, 5, 0);
    _contentField.setLineWrap(true);
    _contentField.setWrapStyleWord(true);
    JScrollPane  contentPane = new JScrollPane(_contentField,
					       ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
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
    GridBagConstraints  gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    getContentPane().add("South", panelBottom);
    
    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    panelBottom.add(_messageField);
    
    _okButton = new JButton(MatrixDialogStringResource.getString("SendButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    panelBottom.add(_okButton);
    
    _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    panelBottom.add(_cancelButton);
    
    pack();
    setSize(500, 400);
    doLayout();

    try { 
      load();
    } catch (MatrixException e) {
      dismiss();
      throw e;
    }

    setVisible(true);
  }
  
  /**
   * load only appends icons, so the viewer is emptied first. Failures are reported rather than
   * thrown because the callers are event handlers.
   */
  public void reload()
  {
    _objectViewer.removeAll();

    try { 
      load();
    } catch (MatrixException e) {
      error(e);
    }
  }

  /**
   * Adds one icon per attachment, then sorts and arranges the viewer. The previous cursor and the
   * "Ready" message are restored in the finally block even if loading fails.
   */
  public void load()
    throws MatrixException
  {
    Image defaultImage = (Image)ImageCache.getImage(new TypeGIFResource());
    
    Cursor cursor = getCursor();

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

    try {      
      // load icon images

      if (getViewBy() == 1) {
        // The default image passed here serves types that have no icon of their own.
        BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), _objects), defaultImage);
      }
      
      // create icons
      
      BusinessObjectItr itr = new BusinessObjectItr(_objects);
      while (itr.next())
      {
	BusinessObjectIcon icon = constructIcon(_objectViewer, itr.obj());
        // Each attachment is shown selected and cannot be deselected, so the whole list is always
        // what gets sent.
        icon.selected(true);
        icon.selectable(false);
	_objectViewer.add(icon);
      }
      
      _objectViewer.sort();
      _objectViewer.arrange();
      _objectViewer.resetScrollbars();
    } finally {
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
    }
  }

  // ---------------------------------------------------------------------------
  // Button actions

  public void actionPerformed(ActionEvent event)
  {
    // Each chooser button reuses an open helper dialog with the same identifier, so pressing it
    // again only brings that dialog forward. If creating one fails, the window returned by error
    // is what gets focused.
    if (event.getSource() == _toButton) {
      Window dialog = findHelperDialog(UserChooserDialog.getIdentifier());
      if (dialog == null) {
        try {
          dialog = new UserChooserDialog(getContext(), this);
          addHelperDialog(dialog);
        } catch (MatrixException e) {
          dialog = error(e);
        }
      }
      if (dialog != null) {
        dialog.requestFocus();
      }
    } else if (event.getSource() == _ccButton) {
      Window dialog = findHelperDialog(CCUserChooserDialog.getIdentifier());
      if (dialog == null) {
        try {
          dialog = new CCUserChooserDialog(getContext(), this);
          addHelperDialog(dialog);
        } catch (MatrixException e) {
          dialog = error(e);
        }
      }
      if (dialog != null) {
        dialog.requestFocus();
      }
    } else { 
      super.actionPerformed(event);
    }
  }

  // ---------------------------------------------------------------------------
  // ViewerClient implementation
  
  public void selectionChanged(Viewer viewer, int count)
  {
    
  }
  
  public void doubleClick(Viewer viewer, ViewerGizmo gizmo)
  {
    
  }

  // ---------------------------------------------------------------------------
  // DialogClient interface implementation

  public void dialogDataAvailable(Window dialog)
  {
    // The CC test has to come first: a CC chooser is read through the UserChooserDialog cast, so
    // it would also pass the second test and fill the To field. The chosen pattern replaces the
    // field text rather than being appended.
    if (dialog instanceof CCUserChooserDialog) {
      _ccField.setText(((UserChooserDialog)dialog).getPattern());
    } else if (dialog instanceof UserChooserDialog) {
      _toField.setText(((UserChooserDialog)dialog).getPattern());
    } else {
      super.dialogDataAvailable(dialog);
    }
  }

  /**
   * Reads the form and sends the mail, calling super.enter only after a successful send. On
   * failure the error is shown and the fields keep what the user typed. The return for an empty To
   * still runs the finally block, which restores the cursor.
   */
  public void enter()
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    _toText = _toField.getText();
    _ccText = _ccField.getText();
    _subjectText = _subjectField.getText();
    _msgText = _contentField.getText();
      
    try {
      if (_toText.length() <= 0) {
        /* required USERNAME is not specified */
        _toField.requestFocus() ;
        error(new MatrixException(MatrixErrorStringResource.getString("UserNameInvalid", getContext().getLocale())));
        return ;
      }
      StringList toList = new StringList();
      // Recipients are split on commas, and the tokenizer drops empty pieces without trimming
      // spaces, so "a,,b" gives [a, b] and "a, b" gives ["a", " b"]. An empty Cc gives an empty
      // list.
      StringTokenizer st = new StringTokenizer(_toText, ",");
      
      while(st.hasMoreTokens()) {
        toList.addElement(st.nextToken());
      }
      
      StringList ccList = new StringList();
      st = new StringTokenizer(_ccText, ",");
      while(st.hasMoreTokens()) {
        ccList.addElement(st.nextToken());
      }
      // The context is connected only for the send and disconnected afterwards. If a step fails,
      // the catch disconnects while ignoring any further error.
      getContext().connect();
      IconMail newMail = new IconMail();
      newMail.create(getContext());
      newMail.setToList(toList);
      newMail.setCcList(ccList);
      newMail.setMessage(_msgText);
      newMail.setObjects(_objects);
      newMail.send(getContext(), _subjectText);
      newMail.close(getContext());
      getContext().disconnect();
      super.enter();
    } catch (MatrixException e) {
      try {
        getContext().disconnect();
      } catch (MatrixException e1) {
      }
      error(e);
    } finally {
      setCursor(cursor);
    }
  }
  
  // ---------------------------------------------------------------------------
  // InstanceListener interface implementation 
  
  public void instanceDeleted(InstanceDeletedEvent ev)
  {
    // if all objects in the BusinessObjectList for this matrix dialog got 
    // deleted, dismiss this dialog 

      BusinessObjectList newList = new BusinessObjectList();
    
      // Keeps each attachment whose object id matches no deleted BusinessObject. Null entries are
      // skipped, so they drop out of the rebuilt list.
      Vector deletedObjects = ev.getDeletedInstance();
      boolean objectDeleted = false;
    
      Object object;
      Object deletedObject;
      String objectId;
      for (Enumeration list = _objects.elements(); list.hasMoreElements();) {
        object = list.nextElement();
        if (object == null) {
          continue;
        }
        objectId = ((BusinessObject)object).getObjectId();
        boolean deleteObject = false;
        for (Enumeration deletedList = deletedObjects.elements(); deletedList.hasMoreElements();) {
          deletedObject = deletedList.nextElement();
          if (deletedObject instanceof BusinessObject  &&  objectId.equals(((BusinessObject)deletedObject).getObjectId())) {
            deleteObject = true;
            break;
          }
        }
        if (deleteObject) {
          objectDeleted = true;
        } else {
          newList.addElement(object);
        }
      }

    // The list is replaced only if something was actually removed. If nothing remains, the dialog
    // closes rather than offering an empty mail.
    if (objectDeleted) {

        if (newList.size() == 0) {
	  dismiss();
	  return;
        }
	
	_objects = newList;
        reload();
    }
  }

  /**
   * Replaces attachments with copies of their updated versions and then reloads the viewer.
   */
  public void instanceChanged(InstanceChangedEvent ev)
  {
    // if any objects in the BusinessObjectList for this matrix dialog got 
    // changed, update this dialogs list 

    if (ev.getSource() == this) {
      return;
    }
    
    BusinessObjectList newList = new BusinessObjectList();
    
    Vector newObjects = ev.getNewInstance();
    // Both the old and the new instances must be non-empty BusinessObjectLists; otherwise the
    // event is ignored.
    if (!(newObjects instanceof BusinessObjectList)) {
      return;
    }
    
    if (newObjects == null  ||  newObjects.size() == 0) {
      return;
    }
    
    Vector oldObjects = ev.getOldInstance();
    if (oldObjects == null  ||  oldObjects.size() == 0) {
      return;
    }
    if (!(oldObjects instanceof BusinessObjectList)) {
      return;
    }
    
    boolean objectChanged = false;
    
    Object object;
    BusinessObject newObject, oldObject, updatedObject;
    String objectId;
    for (Enumeration list = _objects.elements(); list.hasMoreElements();) {
      object = list.nextElement();
      if (object == null) {
        continue;
      }
      objectId = ((BusinessObject)object).getObjectId();
      updatedObject = null;
      Enumeration eNew = newObjects.elements();
      Enumeration eOld = oldObjects.elements();
      // Old and new entries are paired by position: the i-th old object is taken to have become
      // the i-th new one. The walk stops at the end of the shorter list and skips pairs that
      // contain a null.
      while (eNew.hasMoreElements()  &&  eOld.hasMoreElements()) {
        newObject = (BusinessObject)eNew.nextElement();
        oldObject = (BusinessObject)eOld.nextElement();
        if (newObject == null  ||  oldObject == null) {
          continue;
        }
        if (objectId.equals(oldObject.getObjectId())) {
          // A copy of the new object is stored rather than the event's own instance.
          updatedObject = new BusinessObject(newObject);
          break;
        }
      }
      if (updatedObject == null) {
        newList.addElement(object);
      } else {
        newList.addElement(updatedObject);
        objectChanged = true;
      }
    }
    
    if (objectChanged) {
      _objects = newList;
      reload();
    }
  }

  /**
   * Both constructors register the listener, so closing removes it and the dialog stops reacting
   * to instance events.
   */
  public void dismiss()
  {
    getContext().getInstanceSupport().removeInstanceListener(this);
    super.dismiss();
  }
  
  // ---------------------------------------------------------------------------
  // DragAndDropTarget interface implementation
  
  public boolean acceptDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
  {
    // Drops that start from this same dialog are refused. Others are accepted only if their data
    // can be read as a BusinessObjectList, and any exception while reading rejects the drop.
    boolean accept = (source.getFrame() != this);
    
    if (accept) {
      Transferable t = source.getTransferable();
      try {
        BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
      } catch (Exception e) {
        accept = false;
      } 
    }
    return accept;
  }
  
  /**
   * Appends each dropped object to the attachments without checking for duplicates, then rebuilds
   * the viewer. Any exception ends the drop quietly, and objects already appended before it stay
   * in the list.
   */
  public void finishDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
  {
    
    Transferable t = source.getTransferable();
    try {
      BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor());
      
      BusinessObjectItr itr = new BusinessObjectItr(list);
      while (itr.next()) {
        _objects.addElement(itr.obj());
      }
      
      _objectViewer.removeAll();
      load();
      
    } catch (Exception e) {
      
    }
  }
    /**
     * Used by other dialogs to find this one by its name.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}

package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.BusinessObjectContainer;
import matrix.common.ErrorDialog;
import matrix.common.IndentedBusinessObjectIcon;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.db.BusinessObject;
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
import matrix.resource.LockedGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerClient;
import matrix.vui.IndentedViewerControl;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.IndentedViewerLink;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

public class OpenForViewDialog extends BusinessObjectDialog
                       implements IndentedViewerClient
{
  /**
  * The identifier for this dialog.
  */
  static final String _identifier =
      "matrix.matrix.OpenForViewDialog";

  private IndentedViewer _formatViewer;
  private BusinessObject _object;
  private int _selections;
  private Vector _uiAnySelections = new Vector();
  private ImageCanvas _lockedIndicator;

 /**
  * Constructor.
  *
  * @param context the Context object
  * @param parent the parent DialogClient instance
  * @param object a BusinessObject whose contents are to be viewed
  * @exception MatrixException if object is cannot be opened for view.
  * @exception IllegalArgumentException if object is null
  */
  public OpenForViewDialog(Context context, DialogClient parent,
                              BusinessObject object)
     throws MatrixException, IllegalArgumentException
  {
      // Call the super constructor
      //
      super(context, parent);

      // A null object is rejected before any title or load work uses it.
      if (object == null)
      {
          throw new IllegalArgumentException(getClass().toString() +
              " null BusinessObject in constructor");
      }

      _object = object;

      // Set the name and the title.
      //
      setName(_identifier);
      setTitle();

      // Lay out the dialog.
      //

      // Set up the layout.
      //
      getContentPane().setLayout(new BorderLayout());

      // Create a temporary layout, constraint, and panel.
      //
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(2, 2, 2, 2);

      // The center consists of a panel with a viewer in it.
      //
      JPanel center = new JPanel();
      center.setLayout(new BorderLayout());
      getContentPane().add("Center", center);

      // Format Viewer
      //
      _formatViewer = new IndentedViewer(this);

      // Add the Viewer to the panel.
      //
      center.add("Center", _formatViewer);


      // The south consists of a panel with a locked indicator, a message
      // field, a "View" button, and a "Close" button.
      //
      GridBagLayout gbmsg = new GridBagLayout();
      GridBagConstraints gbcmsg = new GridBagConstraints();
      gbcmsg.insets = new Insets(2, 2, 2, 2);

      JPanel bottom = new JPanel();
      bottom.setLayout(gbmsg);
      getContentPane().add("South", bottom);

      _lockedIndicator = new ImageCanvas();
      gbmsg.setConstraints(_lockedIndicator, gbcmsg);
      bottom.add(_lockedIndicator);

      _messageField = new JTextField(
           MatrixMessageStringResource.getString(
              "Ready", getContext().getLocale()));
      _messageField.setEditable(false);
      // GridBagLayout copies the constraints on setConstraints, so only the message field
      // stretches horizontally; resetting fill and weightx keeps the buttons at their preferred
      // size.
      gbcmsg.fill = GridBagConstraints.HORIZONTAL;
      gbcmsg.weightx = 1;
      gbmsg.setConstraints(_messageField, gbcmsg);
      gbcmsg.fill = GridBagConstraints.NONE;
      gbcmsg.weightx = 0;
      bottom.add(_messageField);

      _okButton = new JButton(
            MatrixDialogStringResource.getString(
              "View", getContext().getLocale()));
      _okButton.addActionListener(this);
      _okButton.addKeyListener(this);
      gbmsg.setConstraints(_okButton, gbcmsg);
      // Controls in this vector are enabled only while at least one item is selected.
      _uiAnySelections.addElement(_okButton);
      bottom.add(_okButton);

      _cancelButton = new JButton(
               MatrixDialogStringResource.getString(
                  "CloseButton", getContext().getLocale()));
      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener(this);
      gbmsg.setConstraints(_cancelButton, gbcmsg);
      bottom.add(_cancelButton);

      // Load the object and its formats.
      //
      try
      {
          // If loading fails, the partly built dialog is dismissed before the exception reaches
          // the caller. The listener is registered only after a successful load.
          load();
      }
      catch(MatrixException e)
      {
          // Dismiss the dialog.
          //
          dismiss();

          // Re-throw the exception.
          //
          throw e;
      }

      // Register as an InstanceChangedEvent listener.
      //
      getContext().getInstanceSupport().addInstanceListener(this);


      // Set the size and make the dialog visible.
      //
      setSize(500, 300);
      setVisible(true);

      // _selections is still 0 at this point, so the View button starts disabled.
      updateUI();

  } // OpenForViewDialog

 /**
  * Reload the list in the viewer.
  */
  public void reload()
  {
      // The viewer is cleared first, because load() adds a fresh top icon and would otherwise
      // duplicate the entries.
      _formatViewer.removeAll();

      try
      {
          load();
      }
      catch(MatrixException e)
      {
          // A failed reload shows the error and closes the dialog instead of leaving a stale list.
          error(e);
          dismiss();
      }
  } // reload

 /**
  * Load the list in the viewers.
  *
  * @exception MatrixException if the list cannot be loaded
  */
  public void load() throws MatrixException
  {
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(
                     Cursor.WAIT_CURSOR));

      // Change the message.
      //
      message(MatrixMessageStringResource.getString(
               "LoadingObjects", getContext().getLocale()));

      // The title is refreshed here as well, since _object may have been replaced since the last
      // load.
      setTitle();

      Image topImage = (Image) ImageCache.getImage(new TypeGIFResource());

      try
      {
          // Connect and load the BusinessObjects.
          //
          getContext().connect();

          _object.open(getContext(), false);
          try
          {
          // The lock state is read while the object is open; it is closed again before the icons
          // are built.
          if(_object.isLocked(getContext()))
          {
            _lockedIndicator.setImage((Image)
                    ImageCache.getImage(new LockedGIFResource()));

          }
          else
          {
            // Clearing the image removes any lock shown by a previous load.
            _lockedIndicator.setImage(null);
          }

          }
          finally
          {
              _object.close(getContext());
          }

          String name = _object.getName();

          // The top icon sits at indent level 0; formats are added at level 1 and files at level 2
          // in expandFormat.
          IndentedBusinessObjectIcon objectIcon =
               new IndentedBusinessObjectIcon(
                  _formatViewer, name, 0, 1,
                  _object);
          // Only format and file icons can be selected, so enter() works only on those.
          objectIcon.selectable(false);
          objectIcon.title(
             StringResource.format(
                MatrixDialogStringResource.getString("ObjectName",
                                   getContext().getLocale()),
                          "type", _object.getTypeName(), "name", _object.getName(),
                          "revision", _object.getRevision()));


          Image image = getImage(_object, topImage);
          if (image != null)
          {
             objectIcon.image(image);
          }

          IndentedViewerControl toggle =
                new IndentedViewerControl(_formatViewer, objectIcon);

          // Add the icon as an object in the viewer.
          //
          _formatViewer.add(objectIcon);
          _formatViewer.add(toggle);
          _formatViewer.arrange();


          // Expand the formats.
          //
          expandFormat(_formatViewer, objectIcon, false);

          _formatViewer.resetScrollbars();
      }
      catch (MatrixException e)
      {
          // The object's type, name and revision are added to the exception before it is rethrown
          // to the caller.
          e.addMessage(StringResource.format(
                MatrixErrorStringResource.getString(
                "CantLoadFormats", getContext().getLocale()),
                "type", _object.getTypeName(), "name", _object.getName(),
                 "revision", _object.getRevision()));

          throw e;
      }
      finally
      {
          // Change the message.
          //
          message(MatrixMessageStringResource.getString(
               "Ready", getContext().getLocale()));

          // The cursor saved on entry is restored on every path, including failures.
          setCursor(cursor);

          // A failure to disconnect is ignored so that it cannot replace an exception thrown by
          // the load itself.
          try
          {
              getContext().disconnect();
          }
          catch(MatrixException e) { }
      }

  } // load

 /**
  * Expands the object's formats.
  *
  */
  private void expandFormat(IndentedViewer viewer,
                               IndentedViewerIcon icon, boolean all)
  {
      if (icon instanceof IndentedBusinessObjectIcon)
      {
          IndentedBusinessObjectIcon _objectIcon = (IndentedBusinessObjectIcon) icon;
          BusinessObject object = _objectIcon.getBusinessObject();
          int indentLevel = icon.getIndentLevel() + 1;
          // The position of the expanded icon in the viewer; children are inserted from here on.
          int idx = _formatViewer.find(icon);

          icon.state(2);

          Image topImage = (Image) ImageCache.getImage(new FormatGIFResource());
          try
          {
              object.open(getContext(), false);
              try
              {

              // Get the Formats.
              //
              FormatList formatList = object.getFormats(getContext());

              // Sort the list
              //
              formatList.sort();

              FormatItr formatItr = new FormatItr(formatList);
              Vector expandIcons = new Vector();

              while (formatItr.next())
              {
                  Format format = formatItr.obj();

                  // If there are no files in this format, don't show it
                  //
                  if (!format.hasFiles())
                  {
                      continue;
                  }

                  String name = format.getName() ;

                  IndentedFormatIcon formatIcon =
                      new IndentedFormatIcon(
                       _formatViewer, name, indentLevel,
                       format.hasFiles() ? 1 : 2,
                                object, format.getName());

                  formatIcon.title(format.getName());
                  formatIcon.image(topImage);

                  IndentedViewerControl toggle =
                    new IndentedViewerControl(_formatViewer, formatIcon);

                  IndentedViewerLink link =
                    new IndentedViewerLink(_formatViewer, formatIcon, true);
                  link.selectable(false);

                  // add objects behind existing objects
                  //
                  _formatViewer.add(formatIcon,  ++idx);
                  _formatViewer.add(link, ++idx);
                  _formatViewer.add(toggle, ++idx);

                  // When a full expansion is requested, each format's files are added once all
                  // formats are in place.
                  if (all)
                  {
                     expandIcons.addElement(formatIcon);
                  }
              }

              for (int i = 0; i < expandIcons.size(); i++)
              {
                  expandFormat(_formatViewer,
                      (IndentedViewerIcon) expandIcons.elementAt(i), all);
              }

              _formatViewer.arrange();
              _formatViewer.repaint();
              }
              finally
              {
                  object.close(getContext());
              }
          }
          catch(MatrixException e)
          {
              error(e);
          }
      }
      else if (icon instanceof IndentedFormatIcon)
      {
          IndentedFormatIcon formatIcon = (IndentedFormatIcon) icon;
          BusinessObject object = formatIcon.getBusinessObject();
          int indentLevel = icon.getIndentLevel() + 1;
          int idx = _formatViewer.find(icon);

          icon.state(2);

          Image topImage = (Image) ImageCache.getImage(new FileGIFResource());
          try
          {
              object.open(getContext(), false);
              try
              {

              // Get the files of the format.
              //
              FileList fileList = object.getFiles(getContext(),
                                       formatIcon.getFormat());

              // Sort the list
              //
              fileList.sort();

              FileItr fileItr = new FileItr(fileList);

              while (fileItr.next())
              {
                  File file = fileItr.obj();

                  String name = file.getName() ;

                  IndentedFileIcon fileIcon =
                        new IndentedFileIcon(
                              _formatViewer, name, indentLevel,
                              0,
                              object, formatIcon.getFormat(),
                              file.getName());

                  fileIcon.title(file.getName());
                  fileIcon.image(topImage);

                  IndentedViewerControl toggle =
                    new IndentedViewerControl(_formatViewer, fileIcon);

                  IndentedViewerLink link =
                    new IndentedViewerLink(_formatViewer, fileIcon, true);
                  link.selectable(false);

                  // add objects behind existing objects
                  //
                  _formatViewer.add(fileIcon,  ++idx);
                  _formatViewer.add(link, ++idx);
                  _formatViewer.add(toggle, ++idx);
              }

              _formatViewer.arrange();
              _formatViewer.repaint();
              }
              finally
              {
                  object.close(getContext());
              }
          }
          catch(MatrixException e)
          {
              error(e);
          }
      }
  } // expandFormat

 /**
  * Expands the object's files.
  *
  * @param viewer the viewer
  * @param icon the icon to expand
  * @param all flag to expand completely
  */
  public void expand(IndentedViewer viewer,
                               IndentedViewerIcon icon, boolean all)
  {
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(
                  Cursor.WAIT_CURSOR));

      message(MatrixMessageStringResource.getString(
          "LoadingObjects", getContext().getLocale()));

      try
      {
          getContext().connect();
          // expandFormat needs an open connection and closes it only after the expansion has been
          // built.
          expandFormat(viewer, icon, all);
          getContext().disconnect();
      }
      catch (MatrixException e)
      {
          error(e);
      }
      finally
      {
          message(MatrixMessageStringResource.getString(
                      "Ready", getContext().getLocale()));

          setCursor(cursor);
      }

  } // expand

 /**
  * Handle the action events.
  *
  * @param ev the event to process
  */
  public void actionPerformed(ActionEvent ev)
  {
      String objectID = null;

      if (ev.getSource() instanceof Component)
      {
          objectID = ((Component) ev.getSource()).getName();
      }

      if (objectID != null)
      {
          // A component named "OpenView" opens the selected items; every other source is handled
          // by the superclass.
          if (objectID.equals("OpenView"))
          {
              enter();
          }
          else
          {
              super.actionPerformed(ev);
          }
      }
      else
      {
          super.actionPerformed(ev);
      }

  } // actionPerformed

 /**
  * Get a list of the currently selected items, represented by
  * ViewerGizmo instances.
  *
  * @return a ViewerGizmoList of the selected objects
  */
  protected ViewerGizmoList getSelections()
  {
      return _formatViewer.getSelections();

  } // getSelections

 /**
  * One or more objects has been selected in a viewer.
  *
  * @param viewer the viewer
  * @param selections the number of selections (0 equals none, 1 equals single,
  *        2 equals multiple)
  */
  public void selectionChanged(Viewer viewer, int selections)
  {
      _selections = selections;

      updateUI();

  } // selectionsChanged

 /**
  * An object in the viewer was double clicked.
  *
  * @param viewer the viewer
  * @param g the selected ViewerGizmo instance
  */
  public void doubleClick(Viewer viewer, ViewerGizmo g)
  {
      if (g instanceof IndentedFormatIcon)
      {
         IndentedFormatIcon icon =
             (IndentedFormatIcon) g;

         openForView(icon.getBusinessObject(), icon.getFormat());
      }
      else if (g instanceof IndentedFileIcon)
      {
         IndentedFileIcon iconFile =
            (IndentedFileIcon) g;

         // A one-element list, so only the double-clicked file is opened rather than the whole
         // format.
         FileList list = new FileList(1);

         list.addElement(new File(iconFile.getFile(), iconFile.getFormat()));

         openForView(iconFile.getBusinessObject(),
                  iconFile.getFormat(),
                  list);
      }
  } // doubleClick

 /**
  * Update the UI.
  */
  public void updateUI()
  {
      // Any selection count above 0, single or multiple, enables the selection-dependent controls.
      updateUI(_uiAnySelections, _selections > 0);

  } // updateUI

 /**
  * Enter the currently selected objects.
  */
  public void enter()
  {
      ViewerGizmoList _list = _formatViewer.getSelections();

      // A null selection list shows an error. An empty but non-null list opens nothing.
      if(_list != null)
      {
         ViewerGizmoItr itr = new ViewerGizmoItr(_list);

         Hashtable hashTable = new Hashtable();

         // For each selection, add it to a groupslist
         // for a business object.
         //
         while (itr.next())
         {
            // Get the BusinessObjectContainer.
            //
            if (itr.obj() instanceof BusinessObjectContainer)
            {
               BusinessObjectContainer bc =
                  (BusinessObjectContainer) itr.obj();

               // Add the object to the table of object to
               // group files
               //
               Hashtable formats;

               // Selections are grouped by BusinessObject, which relies on its equals and
               // hashCode, so several icons of one object lead to a single open per format.
               if (hashTable.containsKey(bc.getBusinessObject()))
               {
                  formats =
                      (Hashtable) hashTable.get(bc.getBusinessObject());
               }
               else
               {
                  formats = new Hashtable();
                  hashTable.put(bc.getBusinessObject(), formats);
               }

               // A selected format adds an empty file list. That empty list later opens the whole
               // format, unless a file of the same format was also selected.
               if (itr.obj() instanceof IndentedFormatIcon)
               {
                  IndentedFormatIcon icon = (IndentedFormatIcon) itr.obj();

                  FileList files;
                  if (formats.containsKey(icon.getFormat()))
                  {
                     files = (FileList) formats.get(icon.getFormat());
                  }
                  else
                  {
                     files = new FileList();
                     formats.put(icon.getFormat(), files);
                  }
               }
               else if (itr.obj() instanceof IndentedFileIcon)
               {
                  IndentedFileIcon icon = (IndentedFileIcon) itr.obj();

                  FileList files;
                  if (formats.containsKey(icon.getFormat()))
                  {
                     files = (FileList) formats.get(icon.getFormat());
                  }
                  else
                  {
                     files = new FileList();
                     formats.put(icon.getFormat(), files);
                  }

                  // The file list of a format grows only when individual file icons are selected.
                  files.addElement(new File(
                           icon.getFile(), icon.getFormat()));
               }
            }
         }

         Enumeration enumObjects = hashTable.keys();

         while (enumObjects.hasMoreElements())
         {
            BusinessObject object = (BusinessObject) enumObjects.nextElement();

            Hashtable formats = (Hashtable) hashTable.get(object);

            // An object with no format entries is opened as a whole.
            if ((formats == null) || (formats.size() == 0))
            {
               openForView(object);
            }
            else
            {
               Enumeration enumFormats = formats.keys();

               while (enumFormats.hasMoreElements())
               {
                  String format = (String) enumFormats.nextElement();

                  FileList files = (FileList) formats.get(format);

                  // An empty list means the format itself was selected; a non-empty one opens only
                  // the listed files.
                  if ((files == null) || (files.size() == 0))
                  {
                     openForView(object, format);
                  }
                  else
                  {
                     openForView(object, format, files);
                  }
               }
            }
         }
      }
      else
      {
         MatrixException e = new MatrixException(
               MatrixErrorStringResource.getString(
                 "NoSelection", getContext().getLocale()));
         ErrorDialog dialog = error(e);
         dialog.requestFocus();
      }

  } // enter


 /**
  * Notification that an instance has been deleted from the repository.
  *
  * @param ev the InstanceDeletedEvent instance
  */
  public void instanceDeleted(InstanceDeletedEvent ev)
  {
      Vector objects = ev.getDeletedInstance();
      Enumeration e = objects.elements();

      while (e.hasMoreElements())
      {
         Object obj = e.nextElement();
         if (obj instanceof BusinessObject)
         {
            // Once the shown object is deleted the dialog closes, and the remaining entries are
            // not examined.
            if (_object.equals((BusinessObject) obj))
            {
               dismiss();
               break;
            }
         }
      }
  } // instanceDeleted

 /**
  * Notification that an instance has been created or updated in the repository.
  *
  * @param ev the InstanceChangedEvent instance
  */
  public void instanceChanged(InstanceChangedEvent ev)
  {
      // See if we are the source.
      //
      if (ev.getSource() == this)
      {
          // Events raised by this dialog itself are ignored.
          return;
      }

      Vector v = ev.getNewInstance();

      if ((v == null) || (v.size() == 0))
      {
          return;
      }

      // Both the new and the old instances must be BusinessObjectLists before the pairwise walk
      // below.
      if (!(v instanceof BusinessObjectList))
      {
          return;
      }

      v = ev.getOldInstance();

      if ((v == null) || (v.size() == 0))
      {
          return;
      }

      if (!(v instanceof BusinessObjectList))
      {
          return;
      }

      // We have new and old instances, so walk both lists in parallel
      // and look for the object shown here.
      //
      Vector newInstance = ev.getNewInstance();
      Enumeration enumNew = newInstance.elements();
      Vector oldInstance = ev.getOldInstance();
      Enumeration enumOld = oldInstance.elements();

      // The new and old lists are paired by position. When one list is longer, its extra entries
      // are ignored.
      while (enumNew.hasMoreElements() && enumOld.hasMoreElements())
      {
          // Get the objects.
          //
          BusinessObject newObject = (BusinessObject) enumNew.nextElement();
          BusinessObject oldObject = (BusinessObject) enumOld.nextElement();

          // Check for nulls.
          //
          if ((newObject == null) || (oldObject == null))
          {
              continue;
          }

          // Is this the object that we have?
          //
          String id = oldObject.getObjectId();
          // The object is matched on the old instance's id, because the new instance may carry
          // different identifying values.
          if (id.equals(_object.getObjectId()))
          {
              // Replace this BusinessObject with that one.
              //
              _object = new BusinessObject(newObject);

              // Set the title.
              //
              setTitle();

              // Reload the data.
              //
              reload();

              // Only the first match is handled, since the dialog shows a single object.
              break;
          }
      }

  } // instanceChanged

 /**
  * Dismiss the dialog.
  */
  public void dismiss()
  {
      // Deregister as a listener.
      //
      getContext().getInstanceSupport().removeInstanceListener(this);

      // The instance listener is removed first, so repository events no longer reach this dialog
      // as it closes.
      super.dismiss();

  } // dismiss

 /**
  * Get the resource identifier of this class.
  */
  public static String getIdentifier()
  {
      return _identifier;

  } // getIdentifier

 /**
  * Set the title.
  */
  private void setTitle()
  {
      setTitle(
        StringResource.format(
            MatrixDialogStringResource.getString("OpenForViewDialog",
                                   getContext().getLocale()),
                          "type", _object.getTypeName(), "name", _object.getName(),
                          "revision", _object.getRevision()));

  } // setTitle

} // OpenForViewDialog

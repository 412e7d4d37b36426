/*
 * Shows the history lines of one business object as icons in a list, optionally filtered by a name
 * pattern. load opens the object, reads its history, keeps the lines that match the pattern, adds
 * one icon per line, and sets the title and status from the object's type, name and revision. The
 * Filter button copies the combo box text into the pattern and reloads. Instance events that
 * change the object or create or delete a relationship touching it swap in a fresh copy and
 * reload, and deleting the object itself closes the dialog.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import matrix.common.CommonDialog;
import matrix.common.NamePatternComboBox;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Relationship;
import matrix.resource.HistoryGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

public class HistoryDialog extends CommonDialog {
   
   static final String _identifier = "matrix.matrix.HistoryDialog";
    
   private NamePatternComboBox _nameField;
   private JButton _filterButton;   
   private FlatViewer _historyViewer;

   /**
    * Starts as "*" and seeds the combo box; filter overwrites it from the combo's selected item.
    */
   private Pattern _namePattern = new Pattern("*");
   /**
    * The object whose history is shown; instance events replace it with a new BusinessObject built
    * from the reported one.
    */
   private BusinessObject _object;
   
   public HistoryDialog(Context context, DialogClient dialogClient, BusinessObject object) throws MatrixException, IllegalArgumentException {
      super(context, dialogClient);

      setName(_identifier);

      if (object == null) {
         throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");
      }

      _object = object;

      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = null;
      JPanel topPanel = null;
      JPanel bottomPanel = null;
      JLabel label1 = null;
      
      getContentPane().setLayout(new BorderLayout());

      gbc = new GridBagConstraints();
      gbc.insets = new Insets(2, 2, 2, 2);

      topPanel = new JPanel();
      topPanel.setLayout(gb);
      getContentPane().add("North", topPanel);

      label1 = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
      gb.setConstraints(label1, gbc);
      topPanel.add(label1);      

      _nameField = new NamePatternComboBox();
      _nameField.addKeyListener(this);
      _nameField.setSelectedItem(_namePattern.getPattern());
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gb.setConstraints(_nameField, gbc);
      gbc.weightx = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      topPanel.add(_nameField);
      
      _filterButton = new JButton(MatrixDialogStringResource.getString("FilterButton", getContext().getLocale()));
      _filterButton.addActionListener(this);
      _filterButton.addKeyListener(this);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gb.setConstraints(_filterButton, gbc);
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      topPanel.add(_filterButton);

      _historyViewer = new FlatViewer();
      _historyViewer.textLocation(1);
      _historyViewer.columnLimit(1);
      _historyViewer.horzTextAlignment(0);
      getContentPane().add("Center", _historyViewer);

      bottomPanel = new JPanel();
      GridBagLayout gbBottom = new GridBagLayout();
      GridBagConstraints gbcBottom = new GridBagConstraints();
      gbcBottom.insets = new Insets(2, 2, 2, 2);
      bottomPanel.setLayout(gbBottom);

      getContentPane().add("South", bottomPanel);

      // Empty label takes the spare width so the Close button sits at the right edge.
      JLabel label = new JLabel();
      gbcBottom.fill = GridBagConstraints.HORIZONTAL;
      gbcBottom.weightx = 1.0;
      gbBottom.setConstraints(label, gbcBottom);
      gbcBottom.fill = GridBagConstraints.NONE;
      gbcBottom.weightx = 0.0;
      bottomPanel.add(label);
      
      // The inherited cancel button, labelled Close, is the only way to close the dialog from the
      // bottom row.
      _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener(this);
      gbBottom.setConstraints(_cancelButton, gbcBottom);
      bottomPanel.add(_cancelButton);
      
      // Loaded before the listener is added; on failure the dialog is dismissed and the exception
      // rethrown, so it never becomes visible.
      try {
         load();
      }
      catch (MatrixException exception) {
         dismiss();
         //
         // Rethrow exception so the caller can attempt to display it.
         //
         throw exception;
      }

      // The listener is added only after a successful load and removed again in dismiss.
      getContext().getInstanceSupport().addInstanceListener(this);

      pack();
      setSize(500, 300);
      doLayout();

      setVisible(true);
   }

   /**
    * A load failure is shown and closes the dialog, unlike filter, which keeps it open.
    */
   public void reload() {
      _historyViewer.removeAll();

      try {
         load();
      }
      catch (MatrixException exception) {
         error(exception);
         dismiss();
      }
   }
 
   public void load() throws MatrixException {

      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     
      // Title and status text are rebuilt on every load, so a replaced object shows its current
      // type, name and revision.
      setTitle(StringResource.format(MatrixDialogStringResource.getString("HistoryDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

      message(StringResource.format(MatrixMessageStringResource.getString("LoadingHistoryOf", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

      // A single image is fetched once and shared by every history icon.
      Image defaultImage = (Image) ImageCache.getImage(new HistoryGIFResource());
      
      try {
         getContext().connect();
         _object.open(getContext(), false);

         StringList list = _object.getHistory(getContext());

         StringItr itr = new StringItr(list);
         while (itr.next()) {

            // A null or empty pattern keeps every line; otherwise lines that matchList rejects are
            // skipped.
            if (_namePattern != null && _namePattern.getPattern() != null && _namePattern.getPattern().length() != 0) {
               if (!_namePattern.matchList((String) itr.value())) {
                  continue;
               }
            }
            
            String name = (String) itr.value(); 

            FlatViewerIcon icon = new FlatViewerIcon(_historyViewer, name);
            icon.image(defaultImage);
            icon.title(name);
            _historyViewer.add(icon);
         }
         
         _historyViewer.arrange();
      }
      catch (MatrixException exception) {
         // Adds a message naming the object to the exception, then rethrows it to the caller.
         exception.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLoadHistory", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
         throw exception;
      }
      finally {
         // Status, cursor, close and disconnect all run in finally; close and disconnect each have
         // their own try so a failing close cannot skip the disconnect, and both failures are
         // ignored.
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
         setCursor(cursor);
         try { 
            _object.close(getContext());
         }
         catch (MatrixException ex) { }
         try {
            getContext().disconnect();
         }
         catch (MatrixException ex) { }
      }
   }

   /**
    * Takes the combo's selected item as the new pattern, clears the viewer and reloads; a failure
    * is shown but the dialog stays open.
    */
   public void filter() {

      _namePattern.setPattern((String) _nameField.getSelectedItem());

      _historyViewer.removeAll();

      try {
         load();
      }
      catch (MatrixException exception) {
         error(exception);
      }
   }
   
   /**
    * Only the Filter button is handled here, compared by reference; every other source goes to the
    * superclass.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == _filterButton) {
         filter();
      }
      else {
         super.actionPerformed(event);
      }
   }

   /**
    * Closes if the object itself is among the deleted entries. For a deleted relationship whose to
    * or from end equals the object, the object is replaced by a copy of that end and the history
    * reloaded. Scanning stops at the first match.
    */
   public void instanceDeleted(InstanceDeletedEvent ev) {

      Vector objects = ev.getDeletedInstance();
      Enumeration e = objects.elements();
      while (e.hasMoreElements()) {
         Object object = e.nextElement();
         if (object instanceof BusinessObject && _object.equals((BusinessObject) object)) {
            dismiss();
            break;
         }
         if (object instanceof Relationship) {
            Relationship relationship = (Relationship) object;
            if (relationship.getTo().equals(_object)) {
               _object = new BusinessObject(relationship.getTo());
               reload();
               break;
            }
            else if (relationship.getFrom().equals(_object)) {
               _object = new BusinessObject(relationship.getFrom());
               reload();
               break;
            }
         }
      }
   }
   
   /**
    * Only created relationships matter; the first one with either end equal to the object replaces
    * the object with a copy of that end and reloads.
    */
   public void instanceCreated(InstanceCreatedEvent ev) {

      Vector objects = ev.getCreatedInstance();
      
      Enumeration e = objects.elements();
      while (e.hasMoreElements()) {
         Object object = e.nextElement();
         
         if (!(object instanceof Relationship)) {
            continue;
         }
         
         Relationship relationship = (Relationship) object;
         
         if (relationship.getTo().equals(_object)) {
            _object = new BusinessObject(relationship.getTo());
            reload();
            break;
         }
         else if (relationship.getFrom().equals(_object)) {
            _object = new BusinessObject(relationship.getFrom());
            reload();
            break;
         }
      }
   }
   
   /**
    * Pairs old and new lists by position and, at the first old entry whose id equals the object's,
    * replaces the object with a copy of the new entry and reloads; null pairs are skipped and
    * non-BusinessObjectList payloads are ignored.
    */
   public void instanceChanged(InstanceChangedEvent ev) {
      
      Vector newObjects = ev.getNewInstance();
      Vector oldObjects = ev.getOldInstance();
      
      if (!(newObjects instanceof BusinessObjectList)) {
         return;
      }
      
      if (!(oldObjects instanceof BusinessObjectList)) {
         return;
      }
      
      Enumeration eNew = newObjects.elements();
      Enumeration eOld = oldObjects.elements();
      while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
         
         Object newObject = eNew.nextElement();
         Object oldObject = eOld.nextElement();
         
         if (newObject == null || oldObject == null) {
            continue;
         }

         String oldObjectId = ((BusinessObject) oldObject).getObjectId();
         
         if (oldObjectId.equals(_object.getObjectId())) {
            _object = new BusinessObject((BusinessObject) newObject);
            reload();
            break;
         }
      }
   }
   
   /**
    * Removes the instance listener before the superclass closes the dialog.
    */
   public void dismiss() {
      getContext().getInstanceSupport().removeInstanceListener(this);
      super.dismiss();
   }

   public static String getIdentifier() {
      return _identifier;
   }

   /**
    * Returns the current object, which may be a copy installed by an instance event rather than
    * the one passed to the constructor.
    */
   public BusinessObject getBusinessObject() {
      return _object;
   }
}

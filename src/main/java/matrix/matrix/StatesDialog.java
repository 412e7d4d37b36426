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
import matrix.common.StateIcon;
import matrix.common.StateLink;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.State;
import matrix.db.StateBranch;
import matrix.db.StateBranchItr;
import matrix.db.StateBranchList;
import matrix.db.StateItr;
import matrix.db.StateList;
import matrix.resource.AccessGIFResource;
import matrix.resource.CloseGIFResource;
import matrix.resource.CurrentGIFResource;
import matrix.resource.DemoteGIFResource;
import matrix.resource.DisableGIFResource;
import matrix.resource.DisabledGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.EnableGIFResource;
import matrix.resource.LateGIFResource;
import matrix.resource.OverriddenGIFResource;
import matrix.resource.OverrideGIFResource;
import matrix.resource.PromoteGIFResource;
import matrix.resource.ScheduleGIFResource;
import matrix.resource.SignatureGIFResource;
import matrix.resource.StateGIFResource;
import matrix.resource.VersionableGIFResource;
import matrix.util.ImageCache;
import matrix.util.LineStyle;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlowViewer;
import matrix.vui.FlowViewerLine;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * StatesDialog shows the States for a BusinessObject.
 * The states are shown as a sequence of state icons with an attached
 * name label representing the states and business logic associated with the
 * states.  It provides a graphical representation of a Business Object's
 * life cycle.
 */
public class StatesDialog extends CommonDialog
   implements ViewerClient
{
   // static data

   static final String         _identifier = "matrix.matrix.StatesDialog";


   // instance data

   private FlowViewer          _stateViewer;
   /**
    * Replaced when an instance-changed event carries this object's id.
    */
   private BusinessObject      _object;
   /**
    * Selection count last reported through selectionChanged.
    */
   private int                 _selections;
   /**
    * State flagged current during the last load. Read by override().
    */
   private State               _currentState;
   
   /**
    * Components that updateUI enables only while at least one state icon is selected.
    */
   private Vector              _uiAnyStatesSelected   = new Vector();
   /**
    * Components that updateUI enables only while at least one state link is selected.
    */
   private Vector              _uiAnyLinksSelected    = new Vector();


   /**
    * Constructor.
    *
    * @throws IllegalArgumentException - if object is null
    */
   public StatesDialog(Context context, DialogClient owner, BusinessObject object) throws
          MatrixException,
          IllegalArgumentException
   {
      super(context, owner);
      setName(_identifier);

      // The object is checked before any use, so the rest of the dialog can rely on _object being
      // set.
      if (object == null) {
         throw new IllegalArgumentException(
            getClass().toString()+" null BusinessObject in constructor");
      }
      _object = object;

      setTitle(StringResource.format(
         MatrixDialogStringResource.getString("StatesDialog", getContext().getLocale()), 
         "type", object.getTypeName(), "name", object.getName(), "revision", object.getRevision()));

      // create and initialize the toolbar

      JToolBar toolbar = initToolbar();

      // create and initialize the menu
      
      setJMenuBar(initMenu());

      // create the layout

      getContentPane().setLayout(new BorderLayout());


      toolbar.setBackground(Color.lightGray);
      getContentPane().add("North", toolbar);

      _stateViewer = new FlowViewer(this, 20, 10);
      getContentPane().add("Center", _stateViewer);

      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(2, 2, 2, 2);

      JPanel p = new JPanel();
      p.setLayout(gb);
      getContentPane().add("South", p);

      _messageField = new JTextField(
         MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      _messageField.setEditable(false);
      // The message field stretches to fill the row. Fill and weight are reset before the close
      // button is added, so the button keeps its preferred size. setConstraints stores a copy, so
      // later changes to c do not affect the field.
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;
      gb.setConstraints(_messageField, c);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 0.0;
      p.add(_messageField);

      _cancelButton = new JButton(
         MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener(this);
      gb.setConstraints(_cancelButton, c);
      p.add(_cancelButton);

      // A failed load dismisses the dialog before rethrowing, so the caller never gets a
      // half-built dialog. The instance listener is added only after a successful load.
      try {
         load();
      }
      catch (MatrixException e) {
         dismiss();
         throw e;
      }

      // Added here and removed in dismiss(), so the dialog reacts to changes and deletions only
      // while it is open.
      getContext().getInstanceSupport().addInstanceListener(this);

      // pack and show the dialog

      pack();
      // The fixed size replaces the packed size. doLayout then lays the children out again at 500
      // by 350.
      setSize(500, 350);
      doLayout();
      setVisible(true);

      // Runs once after showing. No selection exists yet, so every selection-dependent item starts
      // disabled.
      updateUI();
   }


   /**
    * Reload the State viewer.
    *
    */
   private void reload()
   {
      // All gizmos are removed first, so a reload does not add icons and links on top of the old
      // ones.
      _stateViewer.removeAll();
      try {
         // Load failures are shown in an error dialog here and never reach the caller. The
         // callers' catch blocks therefore see only failures of their own operation.
         load();
      }
      catch (MatrixException e) {
         // show error dialog

         error(e);
      }
   }


   /**
    * Load the States viewer.
    *
    */
   public void load() throws MatrixException
   {
      // save the current cursor and set cursor to waitCursor

      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      message(StringResource.format(
         MatrixMessageStringResource.getString("LoadingStatesOf", getContext().getLocale()), 
         "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

      boolean connected = false;
      try {
         // connect to the MATRIX database

         getContext().connect();
         connected = true;

         // declarations

         State currentState;
         StateLink link;
         FlowViewerLine line;

         // load state icon image

         Image stateImage = (Image)ImageCache.getImage(new StateGIFResource());

         // create a state list and iterator

         _object.open(getContext(), false);
         // The state list is fetched while the object is open. The object is closed right after,
         // and both passes work on the fetched list.
         StateList stateList;
         try {
            stateList = _object.getStates(getContext());
         }
         finally {
            _object.close(getContext());
         }
         StateItr stateItr = new StateItr(stateList);

         // create the state icons

         Image currentIcon, overrideIcon, versionIcon, dateIcon;
         StateIcon icon;
         // One slot per state, filled in iteration order. The second pass relies on that order
         // when it indexes the array.
         StateIcon[] stateIcons = new StateIcon[stateList.size()];
         int count = 0;
         while (stateItr.next()) {
            currentState = stateItr.obj();

            // current state image

            currentIcon = null;
            // _currentState ends as the last state flagged current in this load. If no state is
            // flagged, it keeps its earlier value. override() reads its name for its messages.
            if (currentState.isCurrent()) {
               currentIcon = (Image)ImageCache.getImage(new CurrentGIFResource());
               _currentState = currentState;
            }

            // enable/disable/override image

            overrideIcon = null;
            // These checks run in sequence, so the later flag wins: overridden beats disabled. An
            // enabled state with neither of the other flags gets no override image.
            if (currentState.isEnabled()) {
               overrideIcon = null;
            }
            if (currentState.isDisabled()) {
               overrideIcon = (Image)ImageCache.getImage(new DisabledGIFResource());
            }
            if (currentState.isOverridden()) {
               overrideIcon = (Image)ImageCache.getImage(new OverriddenGIFResource());
            }

            // version image

            versionIcon = null;
            if (currentState.isVersionable()) {
               versionIcon = (Image)ImageCache.getImage(new VersionableGIFResource());
            }

            // late/near icon

            dateIcon = null;
            // A late state shows only the late image. The near image is used only when the state
            // is not late.
            if (currentState.isLate()) {
               dateIcon = (Image)ImageCache.getImage(new LateGIFResource());
            }
            else if (currentState.isNear()) {
               dateIcon = (Image)ImageCache.getImage(new CloseGIFResource());
            }

            // create state icon

            icon = new StateIcon(_stateViewer, dateIcon, currentIcon, overrideIcon,
                                 versionIcon, _object, currentState);
            icon.image(stateImage);
            icon.title(currentState.getName());
            _stateViewer.add(icon);
            stateIcons[count++] = icon;
         }

         // create the state links line
        
         StateIcon fromStateIcon, toStateIcon;
         StateBranchList branchList;
         StateBranchItr branchItr;
         StateBranch branch = null;
         LineStyle lineStyle;
         Color color;
         boolean upperLine = true;
         // The second pass must visit the states in the same order as the first. Resetting both
         // the iterator and count keeps stateIcons[count] as the icon built for the current state.
         stateItr.reset();
         count = 0;
         while (stateItr.next()) {
            currentState = stateItr.obj();

            fromStateIcon = stateIcons[count];

            // states branches

            branchList = currentState.getBranches();
            branchItr = new StateBranchItr(branchList);

            // for each branch of the current state

            lineStyle = LineStyle.Solid;
            color = null;
            while (branchItr.next()) {
               branch = (StateBranch)branchItr.obj();

               // determine the drawing style for the state link

               if (branch.isNext()) {
                  lineStyle = LineStyle.Bold;
                  color = Color.green.darker();
               }
               else if (branch.wasTaken()) {
                  lineStyle = LineStyle.Bold;
                  color = Color.red;
               }
               else {
                  lineStyle = LineStyle.Solid;
                  color = null;
               }
               
               // get next state from branch

               int j = 0;
               // Finds the target icon by comparing each state's name with the branch name. The
               // first icon with an equal name wins, so names identify states here. The index j
               // also tells whether the target directly follows the source state.
               for (; j < stateList.size(); j++) {
                  toStateIcon = stateIcons[j];
                  if (toStateIcon.getState().getName().equals(branch.getName())) break;
               }
               toStateIcon = stateIcons[j];

               // link to the directly following state

               if (j == count + 1) {
                  link = new StateLink(_stateViewer, _object, fromStateIcon, toStateIcon,
                                       (short)1, 0);
                  link.setLineStyle(lineStyle);
                  link.setForeground(color);
                  _stateViewer.add(link);
               }

               // non-next states, alternating above and below the icons

               else {
                  // upperLine is flipped before use and is declared outside the state loop, so
                  // routed links alternate sides across the whole diagram. Starting from true, the
                  // first routed link goes below (type 2), the second above (type 3), and the
                  // third below again.
                  upperLine = !upperLine;
                  short linkType = upperLine ? (short)3 : (short)2;
                  // The link's end position is taken from the target icon and the line position
                  // from the source icon, both on the side chosen above.
                  int linkPosition = upperLine ?
                     toStateIcon.getNextPositionUpperLink() : toStateIcon.getNextPositionLowerLink();
                  int linePosition = upperLine ?
                     fromStateIcon.getNextPositionUpperLine() : fromStateIcon.getNextPositionLowerLine();

                  link = new StateLink(_stateViewer, _object, fromStateIcon, toStateIcon,
                                        linkType, linkPosition);
                  link.setLineStyle(lineStyle);
                  link.setForeground(color);
                  _stateViewer.add(link);

                  // A routed link gets two FlowViewerLine pieces, types 1 and 2, at the same line
                  // position. Both use the link's style and colour.
                  line = new FlowViewerLine(_stateViewer, link, (short)1, linePosition);
                  line.setLineStyle(lineStyle);
                  line.setForeground(color);
                  _stateViewer.add(line);
                  line = new FlowViewerLine(_stateViewer, link, (short)2, linePosition);
                  line.setLineStyle(lineStyle);
                  line.setForeground(color);
                  _stateViewer.add(line);
               }
            }
            // count advances once per state, not once per branch.
            count++;
         }

         // must arrange the viewer and show it

         _stateViewer.arrange();

         // disconnect

         connected = false;
         getContext().disconnect();
      }

      // handle any MATRIX exceptions

      catch (MatrixException e) {
         // A message naming the object is added and the exception is rethrown. The constructor and
         // reload decide how to report it.
         e.addMessage(StringResource.format(
            MatrixErrorStringResource.getString("CantLoadStates", getContext().getLocale()), 
            "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
         throw e;
      }

      // reset the message and the cursor

      finally {
         // Runs on success and failure alike, restoring the message and the cursor saved at entry.
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
         setCursor(cursor);
         if (connected) {
            getContext().disconnect();
         }
      }
   }


   /**
    * Handle toolbar, menu and button actions.
    *
    * @param    event 
    */
   public void actionPerformed(ActionEvent event)
   {
      // determine the source component's name

      String eventSource = null;
      // Actions are routed by the component name set in initMenu and initToolbar. A menu item and
      // a toolbar button for the same action share one name, so renaming an action means changing
      // it in both places and here. Any other name goes to the superclass, and so does a missing
      // one.
      if (event.getSource() instanceof Component) {
         eventSource = ((Component)event.getSource()).getName();
      }

      if (eventSource != null) {
         if (eventSource.equals("SignStateRequirements")) {
            showSignatureDialog(_stateViewer.getSelections());
         }
         else if (eventSource.equals("StateAccessRights")) {
            showAccessDialog(_stateViewer.getSelections());
         }
         else if (eventSource.equals("EnableState")) {
            enableState(_stateViewer.getSelections());
         }
         else if (eventSource.equals("DisableState")) {
            disableState(_stateViewer.getSelections());
         }
         else if (eventSource.equals("Promote")) {
            // Promote, demote and override act on the object as a whole and ignore the selection.
            promote();
         }
         else if (eventSource.equals("Demote")) {
            demote();
         }
         else if (eventSource.equals("OverrideState")) {
            override();
         }
         else if (eventSource.equals("ScheduleState")) {
            showScheduleDialog(_stateViewer.getSelections());
         }
         else {
            super.actionPerformed(event);
         }
      }
      else {
         super.actionPerformed(event);
      }
   }

   /**
    * Show a SignatureDialog for each StateLink selected in the
    * States viewer.
    *
    * @param    selections - list of State Links selected in the viewer
    */
   public Point showSignatureDialog(ViewerGizmoList selections)
   {
      // save the current cursor and set the cursor to waitCursor

      Point dialogLocation = null;
      message(MatrixMessageStringResource.getString("LoadingAttributes", getContext().getLocale()));
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      if (selections != null) {
         // declarations

         SignatureDialog dialog;
         ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
         State fromState, toState;

         // iterate thru the selections

         while (vgItr.next()) {
            // Only StateLink entries open a signature dialog. Other gizmos in the selection are
            // skipped.
            if (vgItr.obj() instanceof StateLink) {
               fromState = ((StateLink)vgItr.obj()).getFromState();
               toState = ((StateLink)vgItr.obj()).getToState();

               // show signature dialog

               try {
                  dialog = new SignatureDialog(getContext(), this, _object, fromState, toState);
                  // Each dialog cascades from the previous one, starting from null. A failure
                  // shows an error dialog in the same cascade and the loop goes on with the next
                  // selection. The last location is returned, or null when nothing was shown.
                  dialogLocation = dialog.cascade(dialogLocation);
                  dialog.requestFocus();
               }
               catch (MatrixException e) {
                  ErrorDialog errorDialog = error(e);
                  dialogLocation = errorDialog.cascade(dialogLocation);
                  errorDialog.requestFocus();
               }
            }
         }
      }

      // reset the cursor

      setCursor(cursor);
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

      return dialogLocation;
   }


   /**
    * Show a ScheduleDialog for each StateIcon selected in the
    * viewer.
    *
    * @param    selections - list of State Icons selected in the viewer
    */
   public Point showScheduleDialog(ViewerGizmoList selections)
   {
      // save the current cursor and set the cursor to waitCursor

      Point dialogLocation = null;
      message(MatrixMessageStringResource.getString("LoadingAttributes", getContext().getLocale()));
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      if (selections != null) {
         // declarations

         ScheduleDialog dialog;
         ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
         State state;

         // iterate thru the selections

         while (vgItr.next()) {
            // Only StateIcon entries open a schedule dialog. Links are skipped.
            if (vgItr.obj() instanceof StateIcon) {
               state = ((StateIcon)vgItr.obj()).getState();

               // show schedule dialog

               try {
                  dialog = new ScheduleDialog(getContext(), this, _object, state);
                  dialogLocation = dialog.cascade(dialogLocation);
                  dialog.requestFocus();
               }
               catch (MatrixException e) {
                  ErrorDialog errorDialog = error(e);
                  dialogLocation = errorDialog.cascade(dialogLocation); 
                  errorDialog.requestFocus();
               }
            }
         }
      }

      // reset the cursor

      setCursor(cursor);
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

      return dialogLocation;
   }


   /**
    * Show a AccessDialog for each StateIcon selected in the
    * viewer.
    *
    * @param    selections - list of State Icons selected in the viewer
    */
   public Point showAccessDialog(ViewerGizmoList selections)
   {
      // save the current cursor and set the cursor to waitCursor

      Point dialogLocation = null;

      message(MatrixMessageStringResource.getString("LoadingAttributes", getContext().getLocale()));
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      if (selections != null) {
         // declarations

         AccessDialog dialog;
         ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
         State state;

         // iterate thru the selections

         while (vgItr.next()) {
            // Only StateIcon entries open an access dialog. Links are skipped.
            if (vgItr.obj() instanceof StateIcon) {
               state = ((StateIcon)vgItr.obj()).getState();

               // show access dialog

               try {
                  // Unlike the schedule and signature dialogs, this one is given getDialogClient()
                  // as owner instead of this dialog.
                  dialog = new AccessDialog(getContext(), getDialogClient(), _object, state);
                  dialogLocation = dialog.cascade(dialogLocation);
                  dialog.requestFocus();
               }
               catch (MatrixException e) {
                  ErrorDialog errorDialog = error(e);
                  dialogLocation = errorDialog.cascade(dialogLocation);
                  errorDialog.requestFocus();
               }
            }
         }
      }

      // reset the cursor

      setCursor(cursor);
      message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

      return dialogLocation;
   }


   /**
    * Enable promotion for first state found in selections.
    *
    * @param    selections - list of states to enable promotion
    */
   public void enableState(ViewerGizmoList selections)
   {
      // save the current cursor and set the cursor to waitCursor

      String stateName = "";
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         if (selections != null) {
            // create a iterator for the selections

            ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
            State state = null;

            // iterate thru the selections, looking for first state icon

            while (vgItr.next()) {
               // Only the first StateIcon in the selection is used. Links and any further icons
               // are ignored.
               if (vgItr.obj() instanceof StateIcon) {
                  state = ((StateIcon)vgItr.obj()).getState();
                  break;
               }
            }

            // nothing to do without a selected state

            if (state != null) {
               stateName = state.getName();

               // enable promotion

               message(StringResource.format(
                  MatrixMessageStringResource.getString("Enabling", getContext().getLocale()), 
                  "type", _object.getTypeName(), "name", _object.getName(), 
                  "revision", _object.getRevision(), "state", stateName));

               // A MatrixException from any step here skips the reload. The catch below then
               // reports it with the state name.
               getContext().connect();
               try {
                  _object.open(getContext(), false);
                  try {
                     _object.enablePromotionToState(getContext(), state);
                  }
                  finally {
                     _object.close(getContext());
                  }
               }
               finally {
                  getContext().disconnect();
               }

               // reload the business object

               reload();
            }
         }
      }

      // catch any MATRIX exceptions and show in error dialog

      catch (MatrixException e) {
         e.addMessage(StringResource.format(
            MatrixErrorStringResource.getString("CantEnable", getContext().getLocale()), 
            "type", _object.getTypeName(), "name", _object.getName(),
            "revision", _object.getRevision(), "state", stateName));
         error(e);
      }

      // reset the cursor

      finally {
         setCursor(cursor);
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      }

      // fire an instance changed event

      BusinessObjectList boList = new BusinessObjectList(1);
      // The event is fired even when no state was selected or the call failed. Old and new lists
      // are the same one-element list. This dialog is the source, so its own instanceChanged
      // ignores the event.
      boList.addElement(_object);
      getContext().getInstanceSupport().fireInstanceChanged(
         new InstanceChangedEvent(this, boList, boList));
   }


   /**
    * Disable promotion for first state found in selections.
    *
    * @param selections - list of states to disable promotion
    */
   public void disableState(ViewerGizmoList selections)
   {
      // save the current cursor and set the cursor to waitCursor

      String stateName = "";
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         if (selections != null) {
            // create a iterator for the selections

            ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
            State state = null;

            // iterate thru the selections, looking for first state icon

            while (vgItr.next()) {
               // Only the first StateIcon in the selection is used. Links and any further icons
               // are ignored.
               if (vgItr.obj() instanceof StateIcon) {
                  state = ((StateIcon)vgItr.obj()).getState();
                  break;
               }
            }

            // nothing to do without a selected state

            if (state != null) {
               stateName = state.getName();

               // disable promotion

               message(StringResource.format(
                  MatrixMessageStringResource.getString("Disabling", getContext().getLocale()), 
                  "type", _object.getTypeName(), "name", _object.getName(), 
                  "revision", _object.getRevision(), "state", state.getName()));

               getContext().connect();
               try {
                  _object.open(getContext(), false);
                  try {
                     _object.disablePromotionToState(getContext(), state);
                  }
                  finally {
                     _object.close(getContext());
                  }
               }
               finally {
                  getContext().disconnect();
               }

               // reload the business object

               reload();
            }
         }
      }

      // catch any MATRIX exceptions and show in error dialog

      catch (MatrixException e) {
         e.addMessage(StringResource.format(
            MatrixErrorStringResource.getString("CantDisable", getContext().getLocale()), 
            "type", _object.getTypeName(), "name", _object.getName(), 
            "revision", _object.getRevision(), "state", stateName));
         error(e);
      }

      // reset the cursor

      finally {
         setCursor(cursor);
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      }

      // fire an instance changed event

      BusinessObjectList boList = new BusinessObjectList(1);
      boList.addElement(_object);
      getContext().getInstanceSupport().fireInstanceChanged(
         new InstanceChangedEvent(this, boList, boList));
   }


   /**
    * Promote the object to the next state.
    *
    */
   public void promote()
   {
      message(StringResource.format(
         MatrixMessageStringResource.getString("Promoting", getContext().getLocale()), 
         "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         // connect to MATRIX database

         getContext().connect();
         try {
            // perform promotion

            _object.open(getContext(), false);
            try {
               _object.promote(getContext());
            }
            finally {
               _object.close(getContext());
            }
         }
         finally {
            // disconnect from MATRIX database

            getContext().disconnect();
         }

         // reload the state viewer

         reload();
      }

      // handle any MATRIX exceptions

      catch (MatrixException e) {
         e.addMessage(StringResource.format(
            MatrixErrorStringResource.getString("CantPromote", getContext().getLocale()), 
            "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
         error(e);
      }

      finally {
         setCursor(cursor);
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      }

      // fire an instance changed event

      BusinessObjectList boList = new BusinessObjectList(1);
      // Fired whether or not the promotion succeeded, with the same list as old and new instance.
      boList.addElement(_object);
      getContext().getInstanceSupport().fireInstanceChanged(
         new InstanceChangedEvent(this, boList, boList));
   }


   /**
    * Demote the object to the prev state.
    *
    */
   public void demote()
   {
      message(StringResource.format(
         MatrixMessageStringResource.getString("Demoting", getContext().getLocale()), 
         "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         // connect to MATRIX database

         getContext().connect();
         try {
            // perform demotion

            _object.open(getContext(), false);
            try {
               _object.demote(getContext());
            }
            finally {
               _object.close(getContext());
            }
         }
         finally {
            // disconnect from MATRIX database

            getContext().disconnect();
         }

         // reload the state viewer

         reload();
      }

      // handle any MATRIX exceptions

      catch (MatrixException e) {
         e.addMessage(StringResource.format(
            MatrixErrorStringResource.getString("CantDemote", getContext().getLocale()), 
            "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
         error(e);
      }

      finally {
         setCursor(cursor);
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      }

      // fire an instance changed event

      BusinessObjectList boList = new BusinessObjectList(1);
      boList.addElement(_object);
      getContext().getInstanceSupport().fireInstanceChanged(
         new InstanceChangedEvent(this, boList, boList));
   }


   /**
    * Override the promotion rights to the current state.
    *
    */
   public void override()
   {
      // The message uses _currentState from the last load. The override call itself takes no state
      // argument.
      message(StringResource.format(
         MatrixMessageStringResource.getString("OverridingFor", getContext().getLocale()), 
         "type", _object.getTypeName(), "name", _object.getName(), 
         "revision", _object.getRevision(), "state", _currentState.getName()));

      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         // connect to MATRIX database

         getContext().connect();
         try {
            // override promotion rights

            _object.open(getContext(), false);
            try {
               _object.overridePromotionRights(getContext());
            }
            finally {
               _object.close(getContext());
            }
         }
         finally {
            // disconnect from MATRIX database

            getContext().disconnect();
         }

         // reload the state viewer

         reload();
      }

      // handle any MATRIX exceptions

      catch (MatrixException e) {
         e.addMessage(StringResource.format(
            MatrixErrorStringResource.getString("CantOverride", getContext().getLocale()), 
            "type", _object.getTypeName(), "name", _object.getName(), 
            "revision", _object.getRevision(), "state", _currentState.getName()));
         error(e);
      }

      finally {
         setCursor(cursor);
         message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
      }

      // fire an instance changed event

      BusinessObjectList boList = new BusinessObjectList(1);
      boList.addElement(_object);
      getContext().getInstanceSupport().fireInstanceChanged(
         new InstanceChangedEvent(this, boList, boList));
   }


   /**
    * Reload the states when a schedule or signature dialog has
    * new data available.
    *
    */
   public void dialogDataAvailable(Window dialog)
   {
      // reload the states viewer

      if ((dialog instanceof ScheduleDialog) || (dialog instanceof SignatureDialog)) {
         // Only schedule and signature dialogs trigger a reload here. Every dialog is still passed
         // on to the superclass.
         reload();
      }
      super.dialogDataAvailable(dialog);
   }


   /**
    * Something in the viewer has been selected.
    *
    * @param    viewer - viewer that has had a selection
    * @param    count - number of items selected in the viewer
    */
   public void selectionChanged(Viewer viewer, int count)
   {
      // The count is stored so that updateUI can skip asking the viewer when nothing is selected.
      _selections = count;
      updateUI();
   }


   /**
    * An item in the viewer has been double clicked.
    *
    * @param    viewer - viewer that has had a selection
    * @param    viewerObject - double clicked item
    */
   public void doubleClick(Viewer viewer, ViewerGizmo viewerObject)
   {
      // create a list of selections

      ViewerGizmoList selections = new ViewerGizmoList();
      // A one-element list lets a double click reuse the selection-based dialogs. A link opens the
      // signature dialog, an icon opens the schedule dialog, and other gizmos do nothing.
      selections.addElement(viewerObject);

      // show the appropriate dialoge

      if (viewerObject instanceof StateLink) {
         showSignatureDialog(selections);
      }
      else if (viewerObject instanceof StateIcon) {
         showScheduleDialog(selections);
      }
   }


   /**
    * Initialize the menubar.
    *
    */
   private JMenuBar initMenu()
   {
      JMenuBar mb = new JMenuBar();
      JMenu menu;
      JMenuItem menuItem;

      // Empty ImageIcon for menu item alignment

      ImageCache.getImageIcon(new EmptyGIFResource());

      // State...

      menu = new JMenuPlus(
         MatrixMenuStringResource.getString("StateMenu", getContext().getLocale()));
      mb.add(menu);

      // Schedule...

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("ScheduleMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new ScheduleGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("ScheduleState");
      // Items in _uiAnyStatesSelected are enabled only while at least one state icon is selected.
      // Promote and Demote are in neither vector, so they stay enabled.
      _uiAnyStatesSelected.addElement(menuItem);

      // Access...

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("AccessesMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new AccessGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("StateAccessRights");
      _uiAnyStatesSelected.addElement(menuItem);

      menu.addSeparator();

      // Enable...

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("EnableMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new EnableGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("EnableState");
      _uiAnyStatesSelected.addElement(menuItem);

      // Disable...

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("DisableMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new DisableGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("DisableState");
      _uiAnyStatesSelected.addElement(menuItem);

      // Override...

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("OverrideMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new OverrideGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("OverrideState");
      _uiAnyStatesSelected.addElement(menuItem);

      menu.addSeparator();

      // Promote

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("PromoteMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new PromoteGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("Promote");

      // Demote

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("DemoteMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new DemoteGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("Demote");

      // State links

      menu = new JMenuPlus(
         MatrixMenuStringResource.getString("PathMenu", getContext().getLocale()));
      mb.add(menu);

      // Signature...

      menu.add(menuItem = new JMenuItem(
         MatrixMenuStringResource.getString("SignatureMenuButton", getContext().getLocale())));
      menuItem.setIcon(ImageCache.getImageIcon(new SignatureGIFResource()));
      menuItem.addActionListener(this);
      menuItem.setName("SignStateRequirements");
      // Enabled only while at least one state link is selected.
      _uiAnyLinksSelected.addElement(menuItem);

      return mb;
   }


   /**
    * Initialize the toolbar.
    *
    */
   private JToolBar initToolbar()
   {
      JToolBar toolbar = new JToolBar();
      // A fixed, borderless toolbar. Zero insets keep the icon buttons tight.
      toolbar.setFloatable(false);
      toolbar.setBorder(null);
      Insets insets = new Insets(0,0,0,0);
      JButton button;

      // Signature...

      button = new JButton(ImageCache.getImageIcon(new SignatureGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Signature", getContext().getLocale()));
      button.setName("SignStateRequirements");
      toolbar.add(button);
      _uiAnyLinksSelected.addElement(button);

      // Schedule...

      button = new JButton(ImageCache.getImageIcon(new ScheduleGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Schedule", getContext().getLocale()));
      button.setName("ScheduleState");
      toolbar.add(button);
      _uiAnyStatesSelected.addElement(button);

      // Access...

      button = new JButton(ImageCache.getImageIcon(new AccessGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Access", getContext().getLocale()));
      button.setName("StateAccessRights");
      toolbar.add(button);
      _uiAnyStatesSelected.addElement(button);

      toolbar.addSeparator();

      // Enable...

      button = new JButton(ImageCache.getImageIcon(new EnableGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Enable", getContext().getLocale()));
      button.setName("EnableState");
      toolbar.add(button);
      _uiAnyStatesSelected.addElement(button);

      // Disable...

      button = new JButton(ImageCache.getImageIcon(new DisableGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Disable", getContext().getLocale()));
      button.setName("DisableState");
      toolbar.add(button);
      _uiAnyStatesSelected.addElement(button);

      // Override...

      button = new JButton(ImageCache.getImageIcon(new OverrideGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Override", getContext().getLocale()));
      button.setName("OverrideState");
      toolbar.add(button);
      _uiAnyStatesSelected.addElement(button);

      // Promote...

      button = new JButton(ImageCache.getImageIcon(new PromoteGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Promote", getContext().getLocale()));
      button.setName("Promote");
      toolbar.add(button);

      // Demote...

      button = new JButton(ImageCache.getImageIcon(new DemoteGIFResource()));
      button.setMargin(insets);
      button.addActionListener(this);
      button.setToolTipText(
         MatrixTooltipStringResource.getString("Demote", getContext().getLocale()));
      button.setName("Demote");
      toolbar.add(button);

      return toolbar;
   }


   /**
    * Update the state of things on the UI.
    *
    */
   public void updateUI()
   {
      // update state selection sensitive components

      int statesSelected = 0;
      int linksSelected = 0;
      // The viewer is queried only when selectionChanged reported a selection. Icons and links are
      // counted separately, so a mixed selection enables both groups.
      if (_selections > 0) {
         ViewerGizmoList selections = _stateViewer.getSelections();
         if ((selections != null) && (selections.size() > 0)) {
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);
            while (itr.next()) {
               if (itr.obj() instanceof StateIcon) {
                  statesSelected++;
               }
               if (itr.obj() instanceof StateLink) {
                  linksSelected++;
               }
            }
         }
      }
      updateUI(_uiAnyStatesSelected, (statesSelected > 0));
      updateUI(_uiAnyLinksSelected, (linksSelected > 0));
   }


   /**
    * The object to which this dialog is open has been deleted.
    * If one of the deleted objects matches this dialog's object,
    * this dialog dismisses itself.
    *
    * @param    ev - objects being deleted from the database
    */
   public void instanceDeleted(InstanceDeletedEvent ev)
   {
      // declarations

      Vector objects = ev.getDeletedInstance();
      Enumeration e = objects.elements();
      Object object;

      // look for a match for our object
      
      while (e.hasMoreElements()) {
         object = e.nextElement();
         // Stops at the first matching business object. dismiss() also removes the instance
         // listener.
         if (object instanceof BusinessObject) {
            if (_object.equals((BusinessObject)object)) {
               dismiss();
               break;
            }
         }
      }
   }


   /**
    * The object to which this dialog is open has changed.
    *
    * @param    ev - objects being changed in the database
    */
   public void instanceChanged(InstanceChangedEvent ev)
   {
      // Events fired by this dialog are skipped. Enable, disable, promote, demote and override
      // reload before firing, so handling their events here would reload a second time.
      if (ev.getSource() == this) return;

      // get and validate objects

      Vector newObjects = ev.getNewInstance();
      // Only non-empty BusinessObjectList vectors are handled. The casts in the loop below expect
      // business objects in both lists.
      if ((newObjects == null) || (newObjects.size() == 0)) return;
      if (!(newObjects instanceof BusinessObjectList)) return;

      Vector oldObjects = ev.getOldInstance();
      if ((oldObjects == null) || (oldObjects.size() == 0)) return;
      if (!(oldObjects instanceof BusinessObjectList)) return;

      // declarations

      Enumeration eNew = newObjects.elements();
      Enumeration eOld = oldObjects.elements();
      BusinessObject newObject;
      BusinessObject oldObject;
      String oldObjectId;

      // look for a match for our object

      while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
         newObject = (BusinessObject)eNew.nextElement();
         oldObject = (BusinessObject)eOld.nextElement();
         if ((newObject != null) && (oldObject != null)) {
            oldObjectId = oldObject.getObjectId();

            if (oldObjectId.equals(_object.getObjectId())) {
               // _object is replaced by a BusinessObject constructed from newObject. Later open,
               // close and lifecycle calls therefore use it.
               _object = new BusinessObject(newObject);

               setTitle(StringResource.format(
                  MatrixDialogStringResource.getString("StatesDialog", getContext().getLocale()), 
                  "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));

               reload();
               break;
            }
         }
      }
   }


   /**
    * Dismiss the StatesDialog, cleaning up first.
    *
    */
   public void dismiss()
   {
      // The listener is removed before the superclass dismisses the window. This path also runs
      // after a failed load in the constructor and when the object is deleted.
      getContext().getInstanceSupport().removeInstanceListener(this);

      super.dismiss();
   }


   // accessor methods

   /**
    * Get the identifier for this dialog.
    *
    * @return   StatesDialog identifier
    */
   public static String getIdentifier()
   {
      return _identifier;
   }


   /**
    * Get the business object for this dialog.
    *
    * @return   BusinessObject handled by this dialog
    * @see      #_object
    */
   public BusinessObject getBusinessObject() { return _object; }
}

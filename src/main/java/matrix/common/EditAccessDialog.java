/*
 * Builds a window of 32 permission check boxes for one Access, plus All and None buttons and OK
 * and Cancel. Each box starts from the Access's matching has...Access flag. Clicks on All and None
 * go through actionPerformed to setSelected, which changes only the boxes; clicks on any other
 * button go to CommonDialog's handling. enter writes every box back into the Access and then calls
 * the base enter. The box fields and the Access are shared by these methods, so setSelected and
 * enter rely on the constructor having created every box.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import matrix.db.Access;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Edits one Access with a checkbox per permission. Box states are copied into the Access only in
 * enter().
 */
public
class EditAccessDialog
   extends CommonDialog
{
   /**
    * Shared by the constructor's setName call and getIdentifier, so the window name and the
    * identifier always match.
    */
   static final String _identifier =
      "matrix.matrix.EditAccessDialog";

   /**
    * One box per permission of the Access. Each is created and seeded in the constructor, flipped
    * together by setSelected and read back in enter, so a new permission needs a field plus an
    * entry in all three places.
    */
   private JCheckBox _readBox;
   private JCheckBox _modifyBox;
   private JCheckBox _deleteBox;
   private JCheckBox _checkoutBox;
   private JCheckBox _checkinBox;
   private JCheckBox _lockBox;
   private JCheckBox _unlockBox;
   private JCheckBox _freezeBox;
   private JCheckBox _thawBox;
   private JCheckBox _changeownerBox;
   private JCheckBox _createBox;
   private JCheckBox _promoteBox;
   private JCheckBox _demoteBox;
   private JCheckBox _enableBox;
   private JCheckBox _disableBox;
   private JCheckBox _overrideBox;
   private JCheckBox _scheduleBox;
   private JCheckBox _reviseBox;
   private JCheckBox _changenameBox;
   private JCheckBox _changetypeBox;
   private JCheckBox _changepolicyBox;
   private JCheckBox _changevaultBox;
   private JCheckBox _fromconnectBox;
   private JCheckBox _toconnectBox;
   private JCheckBox _fromdisconnectBox;
   private JCheckBox _todisconnectBox;
   private JCheckBox _viewformBox;
   private JCheckBox _modifyformBox;
   private JCheckBox _executeBox;
   private JCheckBox _grantBox;
   private JCheckBox _revokeBox;
   private JCheckBox _showBox;
   /**
    * All and None switch every box on or off through setSelected; they never call the Access
    * setters themselves.
    */
   private JButton   _allButton;
   private JButton   _noneButton;

   /**
    * The Access being edited, kept by reference; enter calls its setters directly rather than
    * building a new Access.
    */
   private Access _access;

   /**
    * A null access fails with a NullPointerException at the getUser call for the title, before any
    * box is built; the constructor returns only after setVisible has been called.
    */
   public EditAccessDialog(Context context,
                           DialogClient client,
                           Access access)
      throws MatrixException, IllegalArgumentException
   {
      super(context, client);
      setName(_identifier);
      // Stored before the title and the boxes are built, since both read from it.
      _access = access;

      // Create the window.

      setTitle(StringResource.format(
                  CommonDialogStringResource.getString("EditAccessForGrantee",
                                                       getContext().getLocale()),
                  "user",
                  _access.getUser()));

      // The content pane gets a BorderLayout: the permission area goes North, an empty label fills
      // Center, and the OK and Cancel row goes South.
      Container container =
      getContentPane();

      BorderLayout layout =
      new BorderLayout();

      container.setLayout(layout);

      GridBagLayout nGridBag =
      new GridBagLayout();

      GridBagConstraints nGridBagConstraints =
      new GridBagConstraints();

      nGridBagConstraints.insets =
         new Insets(2, 2, 2, 2);

      nGridBagConstraints.anchor =
      GridBagConstraints.NORTHWEST;

      // nPanel holds the All and None column at West and the box grid at East, with an empty label
      // in Center taking the space between them.
      JPanel nPanel =
      new JPanel();

      BorderLayout nLayout =
      new BorderLayout();

      nPanel.setLayout(nLayout);

      container.add("North", nPanel);

      JLabel cLabel =
      new JLabel();

      // The empty Center label absorbs any height beyond what North and South need, so the boxes
      // and buttons stay at the top of a taller window.
      container.add("Center", cLabel);

      GridBagLayout pushGridBag =
      new GridBagLayout();

      GridBagConstraints pushGridBagConstraints =
      new GridBagConstraints();

      pushGridBagConstraints.insets =
         new Insets(2, 2, 2, 2);

      // REMAINDER ends the row after each component, so All and None stack one above the other,
      // and HORIZONTAL fill gives both the width of the wider one.
      pushGridBagConstraints.gridwidth =
      GridBagConstraints.REMAINDER;

      pushGridBagConstraints.fill =
      GridBagConstraints.HORIZONTAL;

      JPanel pushPanel =
      new JPanel();

      pushPanel.setLayout(pushGridBag);

      nGridBag.setConstraints(pushPanel, nGridBagConstraints);

      nPanel.add("West", pushPanel);

      // Registering the dialog itself as listener sends clicks to actionPerformed, which tells All
      // from None by comparing the event source with these fields.
      _allButton =
      new JButton(CommonDialogStringResource.getString("All", getContext().getLocale()));

      _allButton.addActionListener(this);
      _allButton.addKeyListener   (this);

      pushGridBag.setConstraints(_allButton, pushGridBagConstraints);

      pushPanel.add(_allButton);

      _noneButton =
      new JButton(CommonDialogStringResource.getString("None", getContext().getLocale()));

      _noneButton.addActionListener(this);
      _noneButton.addKeyListener   (this);

      pushGridBag.setConstraints(_noneButton, pushGridBagConstraints);

      pushPanel.add(_noneButton);

      JLabel dLabel =
      new JLabel();

      nPanel.add("Center", dLabel);

      JPanel accessPanel =
      new JPanel();

      // A GridLayout with 0 rows and 4 columns adds rows as needed and fills each row left to
      // right, so the add order below fixes each box's position. The 32 boxes make 8 rows: the
      // first row is Read, Unlock, Enable, ChangeVault, and the first column is Read, Modify,
      // Delete, CheckOut, CheckIn, Schedule, Lock, Execute.
      accessPanel.setLayout(new GridLayout(0, 4));

      nPanel.add("East", accessPanel);

      // Each label comes from CommonDialogStringResource for the context locale and each initial
      // state from the Access, so the window opens showing the current permissions.
      accessPanel.add(_readBox = new JCheckBox(CommonDialogStringResource.getString("Read", getContext().getLocale()),
                                               _access.hasReadAccess()));

      accessPanel.add(_unlockBox = new JCheckBox(CommonDialogStringResource.getString("Unlock", getContext().getLocale()),
                                                 _access.hasUnlockAccess()));

      accessPanel.add(_enableBox = new JCheckBox(CommonDialogStringResource.getString("Enable", getContext().getLocale()),
                                                 _access.hasEnableAccess()));

      accessPanel.add(_changevaultBox = new JCheckBox(CommonDialogStringResource.getString("ChangeVault", getContext().getLocale()),
                                                      _access.hasChangeVaultAccess()));

      accessPanel.add(_modifyBox = new JCheckBox(CommonDialogStringResource.getString("Modify", getContext().getLocale()),
                                                 _access.hasModifyAccess()));

      accessPanel.add(_freezeBox = new JCheckBox(CommonDialogStringResource.getString("Freeze", getContext().getLocale()),
                                                 _access.hasFreezeAccess()));

      accessPanel.add(_disableBox = new JCheckBox(CommonDialogStringResource.getString("Disable", getContext().getLocale()),
                                                  _access.hasDisableAccess()));

      accessPanel.add(_fromconnectBox = new JCheckBox(CommonDialogStringResource.getString("FromConnect", getContext().getLocale()),
                                                      _access.hasFromConnectAccess()));

      accessPanel.add(_deleteBox = new JCheckBox(CommonDialogStringResource.getString("Delete", getContext().getLocale()),
                                                 _access.hasDeleteAccess()));

      accessPanel.add(_thawBox = new JCheckBox(CommonDialogStringResource.getString("Thaw", getContext().getLocale()),
                                               _access.hasThawAccess()));

      accessPanel.add(_overrideBox = new JCheckBox(CommonDialogStringResource.getString("Override", getContext().getLocale()),
                                                   _access.hasOverrideAccess()));

      accessPanel.add(_toconnectBox = new JCheckBox(CommonDialogStringResource.getString("ToConnect", getContext().getLocale()),
                                                    _access.hasToConnectAccess()));

      accessPanel.add(_checkoutBox = new JCheckBox(CommonDialogStringResource.getString("CheckOut", getContext().getLocale()),
                                                   _access.hasCheckoutAccess()));

      accessPanel.add(_createBox = new JCheckBox(CommonDialogStringResource.getString("Create", getContext().getLocale()),
                                                 _access.hasCreateAccess()));

      accessPanel.add(_changenameBox = new JCheckBox(CommonDialogStringResource.getString("ChangeName", getContext().getLocale()),
                                                     _access.hasChangeNameAccess()));

      accessPanel.add(_fromdisconnectBox = new JCheckBox(CommonDialogStringResource.getString("FromDisconnect", getContext().getLocale()),
                                                         _access.hasFromDisconnectAccess()));

      accessPanel.add(_checkinBox = new JCheckBox(CommonDialogStringResource.getString("CheckIn", getContext().getLocale()),
                                                  _access.hasCheckinAccess()));

      accessPanel.add(_reviseBox = new JCheckBox(CommonDialogStringResource.getString("Revise", getContext().getLocale()),
                                                 _access.hasReviseAccess()));

      accessPanel.add(_changetypeBox = new JCheckBox(CommonDialogStringResource.getString("ChangeType", getContext().getLocale()),
                                                     _access.hasChangeTypeAccess()));

      accessPanel.add(_todisconnectBox = new JCheckBox(CommonDialogStringResource.getString("ToDisconnect", getContext().getLocale()),
                                                       _access.hasToDisconnectAccess()));

      accessPanel.add(_scheduleBox = new JCheckBox(CommonDialogStringResource.getString("Schedule", getContext().getLocale()),
                                                   _access.hasScheduleAccess()));

      accessPanel.add(_promoteBox = new JCheckBox(CommonDialogStringResource.getString("Promote", getContext().getLocale()),
                                                  _access.hasPromoteAccess()));

      accessPanel.add(_changeownerBox = new JCheckBox(CommonDialogStringResource.getString("ChangeOwner", getContext().getLocale()),
                                                      _access.hasChangeOwnerAccess()));

      accessPanel.add(_viewformBox = new JCheckBox(CommonDialogStringResource.getString("ViewForm", getContext().getLocale()),
                                                   _access.hasViewFormAccess()));

      accessPanel.add(_lockBox = new JCheckBox(CommonDialogStringResource.getString("Lock", getContext().getLocale()),
                                               _access.hasLockAccess()));

      accessPanel.add(_demoteBox = new JCheckBox(CommonDialogStringResource.getString("Demote", getContext().getLocale()),
                                                 _access.hasDemoteAccess()));

      accessPanel.add(_changepolicyBox = new JCheckBox(CommonDialogStringResource.getString("ChangePolicy", getContext().getLocale()),
                                                       _access.hasChangePolicyAccess()));

      accessPanel.add(_modifyformBox = new JCheckBox(CommonDialogStringResource.getString("ModifyForm", getContext().getLocale()),
                                                     _access.hasModifyFormAccess()));

      accessPanel.add(_executeBox = new JCheckBox(CommonDialogStringResource.getString("Execute", getContext().getLocale()),
                                                  _access.hasExecuteAccess()));

      accessPanel.add(_grantBox = new JCheckBox(CommonDialogStringResource.getString("Grant", getContext().getLocale()),
                                                _access.hasGrantAccess()));

      accessPanel.add(_revokeBox = new JCheckBox(CommonDialogStringResource.getString("Revoke", getContext().getLocale()),
                                                 _access.hasRevokeAccess()));

      accessPanel.add(_showBox = new JCheckBox(CommonDialogStringResource.getString("Show", getContext().getLocale()),
                                               _access.hasShowAccess()));

      // sPanel is a single GridBagLayout row of three cells: an empty spacer, then OK, then
      // Cancel.
      JPanel sPanel =
      new JPanel();

      container.add("South", sPanel);

      GridBagLayout sGridBag =
      new GridBagLayout();

      sPanel.setLayout(sGridBag);

      GridBagConstraints sGridBagConstraints =
      new GridBagConstraints();

      sGridBagConstraints.insets =
         new Insets(2, 2, 2, 2);

      sGridBagConstraints.anchor =
      GridBagConstraints.NORTHWEST;

      // The variable is reused for a new empty label; the label already added to the Center keeps
      // its place.
      cLabel =
      new JLabel();

      // With horizontal fill and weightx 1.0 the spacer takes all spare width in the row, which
      // pushes OK and Cancel to the right edge.
      sGridBagConstraints.fill =
      GridBagConstraints.HORIZONTAL;

      sGridBagConstraints.weightx =
      1.0;

      sGridBag.setConstraints(cLabel, sGridBagConstraints);

      // Reset before the buttons are constrained; GridBagLayout.setConstraints stores a copy, so
      // the spacer keeps its own settings while OK and Cancel get no fill and no weight.
      sGridBagConstraints.fill =
      GridBagConstraints.NONE;

      sGridBagConstraints.weightx =
      0.0;

      sPanel.add(cLabel);

      // _okButton and _cancelButton are inherited fields, and their clicks reach CommonDialog
      // through the fall-through branch of actionPerformed.
      _okButton =
      new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));

      _okButton.addActionListener(this);
      _okButton.addKeyListener   (this);

      sGridBag.setConstraints(_okButton, sGridBagConstraints);

      sPanel.add(_okButton);

      _cancelButton =
      new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));

      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener   (this);

      sGridBag.setConstraints(_cancelButton, sGridBagConstraints);

      sPanel.add(_cancelButton);

      // pack works out the preferred sizes, then setSize replaces the packed size with a fixed 500
      // by 300 window, and doLayout lays the components out at that size before the window is
      // shown.
      pack();

      setSize(500, 300);

      doLayout();

      // The dialog is shown here, at the end of construction, so all setup has to come before this
      // line.
      setVisible(true);

   } // end of EditAccessDialog constructor

   /**
    * Only All and None are handled here; any other source, including OK and Cancel, is passed to
    * CommonDialog.actionPerformed unchanged.
    */
   public 
   void actionPerformed(ActionEvent e)
   {
      // The identity comparison works because each button is a distinct object held in its own
      // field.
      if(e.getSource() == _allButton)
      {
         // For example, opening with only Read and Modify set and pressing All checks all 32
         // boxes, while the Access still reports only those two flags until enter runs.
         setSelected(true);
      }
      else
      if(e.getSource() == _noneButton)
      {
         setSelected(false);
      }
      else
      {
         super.actionPerformed(e);
      }
   }

   /**
    * Sets all 32 boxes to the same state. The Access itself is changed only in enter().
    */
   public
   void setSelected(boolean b)
   {
      // Every box field must appear here; a box left out would not follow All or None. The calls
      // are independent, so their order does not matter.
      _readBox    .setSelected(b);
      _modifyBox  .setSelected(b);
      _deleteBox  .setSelected(b);
      _checkoutBox.setSelected(b);
      _checkinBox .setSelected(b);
      _lockBox    .setSelected(b);
      _unlockBox  .setSelected(b);
      _freezeBox  .setSelected(b);
      _thawBox    .setSelected(b);
      _changeownerBox.setSelected(b);
      _createBox    .setSelected(b);
      _promoteBox   .setSelected(b);
      _demoteBox    .setSelected(b);
      _enableBox    .setSelected(b);
      _disableBox   .setSelected(b);
      _overrideBox  .setSelected(b);
      _scheduleBox  .setSelected(b);
      _reviseBox    .setSelected(b);
      _changenameBox.setSelected(b);
      _changetypeBox.setSelected(b);
      _changepolicyBox.setSelected(b);
      _changevaultBox.setSelected(b);
      _fromconnectBox  .setSelected(b);
      _toconnectBox    .setSelected(b);
      _fromdisconnectBox.setSelected(b);
      _todisconnectBox .setSelected(b);
      _viewformBox    .setSelected(b);
      _modifyformBox  .setSelected(b);
      _executeBox  .setSelected(b);
      _grantBox    .setSelected(b);
      _revokeBox   .setSelected(b);
      _showBox     .setSelected(b);
   }

   /**
    * Overwrites all 32 flags of the Access with the current box states, including boxes the user
    * never touched, which still hold the values read in the constructor unless All or None changed
    * them.
    */
   public 
   void enter()
   {
      _access.setReadAccess(_readBox.isSelected());
      _access.setModifyAccess(_modifyBox.isSelected());
      _access.setDeleteAccess(_deleteBox.isSelected());
      _access.setCheckoutAccess(_checkoutBox.isSelected());
      _access.setCheckinAccess(_checkinBox.isSelected());
      _access.setLockAccess(_lockBox.isSelected());
      _access.setUnlockAccess(_unlockBox.isSelected());
      _access.setFreezeAccess(_freezeBox.isSelected());
      _access.setThawAccess(_thawBox.isSelected());
      _access.setChangeOwnerAccess(_changeownerBox.isSelected());
      _access.setCreateAccess(_createBox.isSelected());
      _access.setPromoteAccess(_promoteBox.isSelected());
      _access.setDemoteAccess(_demoteBox.isSelected());
      _access.setEnableAccess(_enableBox.isSelected());
      _access.setDisableAccess(_disableBox.isSelected());
      _access.setOverrideAccess(_overrideBox.isSelected());
      _access.setScheduleAccess(_scheduleBox.isSelected());
      _access.setReviseAccess(_reviseBox.isSelected());
      _access.setChangeNameAccess
         (_changenameBox.isSelected());
      _access.setChangeTypeAccess
         (_changetypeBox.isSelected());
      _access.setChangePolicyAccess
         (_changepolicyBox.isSelected());
      _access.setChangeVaultAccess
         (_changevaultBox.isSelected());
      _access.setFromConnectAccess
         (_fromconnectBox.isSelected());
      _access.setToConnectAccess
         (_toconnectBox.isSelected());
      _access.setFromDisconnectAccess
         (_fromdisconnectBox.isSelected());
      _access.setToDisconnectAccess
         (_todisconnectBox.isSelected());
      _access.setViewFormAccess(_viewformBox.isSelected());
      _access.setModifyFormAccess(_modifyformBox.isSelected());
      _access.setExecuteAccess(_executeBox.isSelected());
      _access.setGrantAccess(_grantBox.isSelected());
      _access.setRevokeAccess(_revokeBox.isSelected());
      _access.setShowAccess(_showBox.isSelected());

      // Runs only after all 32 setters, so the base enter sees the edited Access.
      super.enter();

   } // end of enter method

   /**
    * Static, so the window name is available without building the dialog.
    */
   public static
   String getIdentifier()
   {
      return(_identifier);
   }

} // end of EditAccessDialog

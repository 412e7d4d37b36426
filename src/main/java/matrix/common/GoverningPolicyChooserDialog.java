/*
 * Lists the policies returned for a business type by getPoliciesForPerson, filtered by a name
 * pattern, and reports the user's selection as a pattern string. The constructor builds three
 * rows: a name text field with a "..." button and a Filter button, a viewer whose selection mode
 * comes from the single flag, and a status field with OK and Cancel. It then calls load before the
 * dialog is shown. load opens the type, reads its policies, and gives each matching policy an icon
 * with its own image or a generic one. The "..." button opens a NamePatternDialog helper, and
 * dialogDataAvailable copies that helper's result into the text field.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.Policy;
import matrix.db.PolicyItr;
import matrix.db.PolicyList;
import matrix.resource.PolicyGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

public class GoverningPolicyChooserDialog
extends CommonDialog
implements ViewerClient {

  /**
   * Set as the component name and returned by getIdentifier, so the dialog can be identified by
   * name.
   */
  static final String _identifier = "matrix.common.GoverningPolicyChooserDialog";
  private JTextField _nameField;
  private JButton _nameButton;
  private JButton _filterButton;
  private FlatViewer _policyViewer;
  /**
   * Holds the caller's Pattern object itself; filter writes the text field into it with
   * setPattern, and load reads it each time it runs.
   */
  private Pattern _namePattern;
  /**
   * The type whose policies are listed; load opens it only around the getPoliciesForPerson call.
   */
  private BusinessType _businessType;

  public GoverningPolicyChooserDialog(Context context, DialogClient client, BusinessType baseType, boolean single)
    throws MatrixException, IllegalArgumentException {
    // Defaults to a "*" pattern.
    this(context, client, baseType, single, new Pattern("*"));
  }

  public GoverningPolicyChooserDialog(Context context, DialogClient client, BusinessType baseType, boolean single, Pattern pattern)
    throws MatrixException, IllegalArgumentException {

    super(context, client);

    setName(_identifier);

    // check input arguments
    if(baseType == null)
      throw new IllegalArgumentException(getClass().toString() + " null BusinessType in constructor");
    // Both checks run before the fields are set, because the constructor and load use both values
    // straight away.
    if(pattern == null)
      throw new IllegalArgumentException(getClass().toString() + " null Pattern in constructor");

    // initialize instance
    _businessType = baseType;
    _namePattern = pattern;

    setTitle(CommonDialogStringResource.getString("GoverningPolicyDialog", getContext().getLocale()));

    GridBagLayout gb = new GridBagLayout();

    getContentPane().setLayout(new BorderLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);

    // Top Panel

    JPanel panel1 = new JPanel();
    panel1.setLayout(gb);
    getContentPane().add("North", panel1);    

    JLabel nameLabel = new JLabel(CommonDialogStringResource.getString("NameLabel", getContext().getLocale()));

    gb.setConstraints(nameLabel, gbc);
    panel1.add(nameLabel);

    _nameField = new JTextField();
    _nameField.addKeyListener(this);

    // set the name
    String name = _namePattern.getPattern();
    // The text field starts with the pattern's current text, which is "*" when the short
    // constructor is used.
    _nameField.setText(name);

    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gb.setConstraints(_nameField, gbc);
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;

    panel1.add(_nameField);

    // Opens a NamePatternDialog helper; its result fills the name field through
    // dialogDataAvailable.
    _nameButton = new JButton(CommonDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
    _nameButton.addActionListener(this);
    _nameButton.addKeyListener(this);

    gb.setConstraints(_nameButton, gbc);
    panel1.add(_nameButton);

    _filterButton = new JButton(CommonDialogStringResource.getString("FilterButton", getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);

    // REMAINDER ends the top row after the Filter button; gridwidth is then set back to RELATIVE.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_filterButton, gbc);
    gbc.gridwidth = GridBagConstraints.RELATIVE;

    panel1.add(_filterButton);

    // Center Panel

    _policyViewer = new FlatViewer(this);
    // The caller's single flag is passed to the viewer unchanged.
    _policyViewer.setSingleSelection(single);
    getContentPane().add("Center", _policyViewer);    

    // South Panel

    JPanel panel3 = new JPanel();
    GridBagLayout gb3 = new GridBagLayout();
    GridBagConstraints g3 = new GridBagConstraints();
    g3.insets = new Insets(2, 2, 2, 2);
    panel3.setLayout(gb3);
    getContentPane().add("South", panel3);    

    _messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);

    g3.fill = GridBagConstraints.HORIZONTAL;
    g3.weightx = 1.0;
    gb3.setConstraints(_messageField, g3);
    g3.fill = GridBagConstraints.NONE;
    g3.weightx = 0.0;

    panel3.add(_messageField);

    _okButton = new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);

    gb3.setConstraints(_okButton, g3);
    panel3.add(_okButton);

    _cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);

    g3.gridwidth = GridBagConstraints.REMAINDER;
    gb3.setConstraints(_cancelButton, g3);
    panel3.add(_cancelButton);

    pack();

    // The fixed 500 by 300 size replaces the size that pack computed.
    setSize(500, 300);

    doLayout();

    try {
      // If loading fails, the dialog is dismissed before it is shown and the exception goes back
      // to the caller.
      load();
    }
    catch (MatrixException exception) {
      dismiss();
      throw exception;
    }

    setVisible(true);

    _nameField.requestFocus();
  }

  public void load()
    throws MatrixException {

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // The message text has its "type" placeholder filled with the business type's name.
    message(StringResource.format(CommonMessageStringResource.getString("LoadingPoliciesGoverning",  getContext().getLocale()), "type", _businessType.getName()));

    // This flag lets finally disconnect only when connect actually succeeded.
    boolean connected = false;
    try {
      getContext().connect();
      connected = true;

      String info;
      Image image;

      image = (Image) ImageCache.getImage(new PolicyGIFResource());

      // The type is opened just for reading its policies and is closed before the icons are built.
      _businessType.open(getContext());
      PolicyList policyList = _businessType.getPoliciesForPerson(getContext(), false);
      _businessType.close(getContext());

      PolicyItr policyItr = new PolicyItr(policyList);
      while(policyItr.next()) {

        Policy policy = policyItr.obj();

        // check for a name match
        if(_namePattern != null && _namePattern.getPattern() != null && _namePattern.getPattern().length() != 0)
          if(!_namePattern.matchList(policy.getName()))
            continue;

        info = policy.getName();

        FlatViewerIcon icon = new FlatViewerIcon(_policyViewer, info);
        // The title comes from the PolicyName resource with the policy name put in its "name"
        // placeholder; the identifier is the bare name.
        icon.title(StringResource.format(CommonDialogStringResource.getString("PolicyName", getContext().getLocale()), "name", policy.getName()));

        // get image
        String imageName = policy.getImageName();
        // First the image is looked up in the cache by the policy's image name. If that lookup
        // returns null, the policy is opened just long enough to ask the cache using the policy
        // itself. If that is also null, the generic policy image fetched above is used.
        Image classImage = ImageCache.getImage(imageName);
        if(classImage == null) {
          policy.open(getContext());

          classImage = (Image) ImageCache.getImage(policy);

          policy.close(getContext());
        }

        if(classImage == null)
          icon.image(image);
        else
          icon.image(classImage);

        _policyViewer.add(icon);
      }

      // Sorting, arranging and the scrollbar reset run once, after all icons are added.
      _policyViewer.sort();
      _policyViewer.arrange();
      _policyViewer.resetScrollbars();
    }
    catch(MatrixException exception) {

      // The failure is shown in the dialog, then rethrown for the constructor or filter.
      error(exception, StringResource.format(CommonErrorStringResource.getString("CantLoadPoliciesGoverningType", getContext().getLocale()), "type", _businessType.getName()));

      throw exception;
    }
    finally {

      // Runs on success and on failure: the status goes back to Ready, the cursor is restored and
      // the context is disconnected.
      message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
      setCursor(cursor);
      if(connected)
        getContext().disconnect();
    }
  }

  public void filter() {

    _namePattern.setPattern(_nameField.getText());

    // load only adds icons, so the viewer is cleared first to avoid duplicate entries.
    _policyViewer.removeAll();

    try {
      load();
    }
    catch (MatrixException exception) {
      // filter does not rethrow, so the dialog stays open after a failed reload.
      error(exception, StringResource.format(CommonErrorStringResource.getString("CantLoadPoliciesGoverningType", getContext().getLocale()), "type", _businessType.getName()));
    }
  }

  // ActionListener methods

  public void actionPerformed(ActionEvent value) {
    if(value.getSource() == _filterButton)
      filter();
    else if(value.getSource() == _nameButton) {
      // Only one name pattern helper is kept at a time: if one is already open it gets focus,
      // otherwise a new one is created and registered.
      Window helper = findHelperDialog(NamePatternDialog.getIdentifier());

      if(helper == null)
        addHelperDialog(new NamePatternDialog(getContext(), this));
      else
        helper.requestFocus();
    }
    else
      super.actionPerformed(value);
  }

  /**
   * Joins the selected identifiers with commas. For example, selecting P1 and P2 gives "P1,P2". No
   * selection gives "". An icon whose identifier is "*" makes the method return "*" at once.
   */
  public String getPattern() {
    String pattern = "";

    int idx = 0;

    // add items in list
    ViewerGizmoList list = _policyViewer.getSelections();
    if(list != null) {
      ViewerGizmoItr itr = new ViewerGizmoItr(list);
      while(itr.next()) {

        // check for wildcard in string
        if(itr.obj().getIdentifier() == "*") {
          pattern = "*";

          return pattern;
        }

        if(idx > 0)
          pattern += ",";

        pattern += itr.obj().getIdentifier();

        idx ++;
      }
    }

    return pattern;
  }

  // DialogClient methods

  public void dialogDataAvailable(Window dialog) {
    // Only the text field is updated; the list is not reloaded until Filter is pressed.
    if(dialog instanceof NamePatternDialog)
      _nameField.setText(((NamePatternDialog) dialog).getPattern());
    else
      super.dialogDataAvailable(dialog);
  }

  // ViewerClient methods

  public void selectionChanged(Viewer viewer, int selections) {
  }

  /**
   * A double-click on an icon is handled the same way as enter().
   */
  public void doubleClick(Viewer viewer, ViewerGizmo gizmo) {
    enter();
  }

  // Identifer methods

  public static String getIdentifier() {
    return _identifier;
  }
}

/*
 * Dialog that asks for a name and clones a workspace object under it. The constructor lays out a
 * name field above Create and Cancel buttons, calls load() to focus the field, and then shows
 * itself. If load() fails, the dialog is dismissed and the failure reaches the caller as a
 * MatrixException. enter() connects the context and rejects an empty name or one already used by a
 * View. It then clones the object between open and close, tells the optional ViewManager through a
 * ViewManagerEvent, and disconnects however it ends.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.Context;
import matrix.db.Role;
import matrix.db.View;
import matrix.db.WorkspaceObject;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

public class ViewManagerCloneDialog extends CommonDialog
{
  static final String _identifier = "matrix.matrix.ViewManagerCloneDialog";

  private JTextField _nameField;
  private String _nameText;
  /**
   * This may be null, in which case enter() skips the notification.
   */
  private ViewManager _viewManager;
  private WorkspaceObject _object;

  //
  // Public methods
  //

  public ViewManagerCloneDialog(Context context,
                                DialogClient dialogClient,
                                ViewManager viewManager,
                                WorkspaceObject object)
    throws MatrixException, IllegalArgumentException
  {
    super(context, dialogClient);

    setName(ViewManagerCloneDialog.getIdentifier());

    _viewManager = viewManager;

    // The check comes after the superclass is built but before the object's name is used for the
    // title. A null object therefore fails with IllegalArgumentException rather than a
    // NullPointerException.
    if(object == null)
    {
      throw new IllegalArgumentException(this.getClass().toString() +
                                         " null Workspace object in constructor");
    }
    _object = object;

    // The title comes from the localized "CloneViewDialog" string, with the object's name passed
    // under the key "name".
    setTitle(StringResource.format(
             MatrixDialogStringResource.getString("CloneViewDialog", getContext().getLocale()),
             "name",
             _object.getName()));

    // The first row of the dialog contains the Name label and field
    getContentPane().setLayout( new BorderLayout() );
    GridBagLayout gbTop = new GridBagLayout();
    GridBagConstraints gbcTop= new GridBagConstraints();
    gbcTop.insets = new Insets(2, 2, 2, 2);
    gbcTop.anchor = GridBagConstraints.NORTHWEST;
    JPanel panelTop = new JPanel();
    panelTop.setLayout(gbTop);
    getContentPane().add("Center", panelTop);

    // The Name label
    JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
    // RELATIVE makes the label the next-to-last cell of its row, and the text field's REMAINDER
    // ends that row, so both sit on one line.
    gbcTop.gridwidth = GridBagConstraints.RELATIVE;
    gbTop.setConstraints(label, gbcTop);
    panelTop.add(label);

    // The name editable text field
    _nameField = new JTextField();
    _nameField.addKeyListener(this);
    gbcTop.fill = GridBagConstraints.HORIZONTAL;
    gbcTop.weightx = 1.0;
    gbcTop.gridwidth = GridBagConstraints.REMAINDER;
    gbTop.setConstraints(_nameField, gbcTop);
    // setConstraints stores a copy of the constraints, so resetting fill here affects only
    // components added later and not the text field.
    gbcTop.fill = GridBagConstraints.NONE;
    panelTop.add(_nameField);

    // Filler
    label = new JLabel();
    gbcTop.fill = GridBagConstraints.BOTH;
    gbcTop.weightx = 1.0;
    gbcTop.weighty = 1.0;
    gbTop.setConstraints(label, gbcTop);
    gbcTop.fill = GridBagConstraints.NONE;
    gbcTop.weightx = 0.0;
    gbcTop.weighty = 0.0;
    panelTop.add(label);

    // The jpanel and grid bag layout for the bottom row
    // of the dialog (buttons)
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    getContentPane().add("South", panelBottom);

    // Grid bag layout filler
    JLabel spacer = new JLabel();
    // The spacer takes all the extra width (weight 1 against 0 for the buttons), which pushes
    // Create and Cancel to the right edge.
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(spacer, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    panelBottom.add(spacer);

    // Ok and Cancel Buttons
    _okButton = new JButton(MatrixDialogStringResource.getString("CreateButton", getContext().getLocale()));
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
    // Calling setSize after pack replaces the packed size with a fixed 300 by 100.
    setSize(300, 100);
    doLayout();

    try
    {
      load();
    }
    catch(MatrixException e)
    {
      dismiss();
      throw e;
    }
    catch(RuntimeException e)
    {
      // A runtime failure is printed and then wrapped, so callers only ever see MatrixException.
      dismiss();
      e.printStackTrace();
      throw new MatrixException(e.toString());
    }

    // Showing the dialog is the last step of construction, so creating it is enough to display it.
    setVisible(true);
  }


  public void load()
    throws MatrixException
  {
    _nameField.requestFocus();
  }


  public void enter()
  {
    try
    {
      getContext().connect();

      _nameText = _nameField.getText();

      // Only an empty string is rejected here, so a name made of spaces passes. Every early return
      // still runs the finally block and disconnects.
      if(_nameText.length() <= 0)
      {
        String message = MatrixErrorStringResource.getString("NameInvalid", getContext().getLocale());

        JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);

        _nameField.requestFocus();

        return;
      }

      // If a view with this name exists show a warning
      // dialog and prompt the user for a new name

      View view = new View(new Role(), _nameText);

      // The existence check uses a View built from a new Role and the typed name, and a hit stops
      // the clone before the object is opened.
      if(view.exists(getContext()) == true)
      {
        // Type and revision are passed as empty strings, so the message names only the typed name.
        String message = StringResource.format(
                         MatrixErrorStringResource.getString("AlreadyExists", getContext().getLocale()),
                         "type", "",
                         "name", _nameText,
                         "revision", "");

        JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);

        _nameField.requestFocus();

        return;
      }

      // The finally below closes the object even if clone throws, and that exception then goes on
      // to the catch that reports it.
      _object.open(getContext());
      WorkspaceObject newObject;
      try
      {
        newObject = _object.clone(getContext(), _nameText);
      }
      finally
      {
        _object.close(getContext());
      }

      // The notification goes out only after the clone has succeeded and the object has been
      // closed.
      if(_viewManager != null)
      {
        // Create and fire the ViewManagerEvent
        ViewManagerEvent e = new ViewManagerEvent(this,
                               newObject,
                               null,
                               1);

        _viewManager.viewEdited(e);
      }

      // This is reached only after a successful clone. The early returns skip it and move focus
      // back to the name field so the user can try again.
      super.enter();
    }
    catch(MatrixException e)
    {
      error(e);
    }
    finally
    {
      try
      {
        // Errors from disconnect are dropped, so they never replace a warning or error that has
        // already been shown.
        getContext().disconnect();
      }
      catch(MatrixException e)
      {
        // trash any error
      }
    }
  }


  public static String getIdentifier()
  {
    return _identifier;
  }

  public void actionPerformed(ActionEvent event)
  {
    super.actionPerformed(event);
  }


  public void dialogDataAvailable(Window dialog)
  {
    super.dialogDataAvailable(dialog);
  }

}

package matrix.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import matrix.db.Context;
import matrix.util.StringItr;
import matrix.vui.ComboBox;
import matrix.vui.DialogClient;

/**
 * Implements a dialog that displays a list of strings for choosing
 * a value for an attribute or other item.
 */
public class StringChooserDialog extends SimpleDialog {

  /**
   * Prefixed to the combo box name to form the dialog name, which keys saved geometry. For
   * example, a combo "Color" stores "matrix.common.StringChooserDialog.Color.width".
   */
  static final String _identifier = "matrix.common.StringChooserDialog";
  
  private ComboBox _comboBox;
  private List     _listbox;

  public StringChooserDialog(JFrame parent, Context context,
    DialogClient dialogClient, ComboBox comboBox)
    throws IllegalArgumentException {
    super(parent, context, dialogClient);

    // comboBox must be non-null. The name is set before setSize and setVisible so the saved
    // geometry is found.
    setName(_identifier + "." + comboBox.getName());

    _comboBox = comboBox;
    setTitle(_comboBox.getName());

    setLayout(new BorderLayout());

    _listbox = new List();
    // An AWT List fires an action on double-click or Enter, which accepts the choice.
    _listbox.addActionListener(this);
    getContentPane().add("Center", _listbox);

    // Create a panel for the dialog buttons

    Panel p = new Panel();
    getContentPane().add("South", p);
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);
    p.setLayout(gb);

    // Label is used for centering
    Label label = new Label();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gb.setConstraints(label, gbc);
    // Reset after the label so the buttons keep their preferred widths.
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    p.add(label);

    // Set up OK button

    _okButton = new JButton(CommonDialogStringResource.getString("OKButton",getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gb.setConstraints(_okButton, gbc);
    p.add(_okButton);

    // Set up Cancel button

    _cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton",getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    // REMAINDER ends the row after Cancel.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_cancelButton, gbc);
    p.add(_cancelButton);

    // Create a list of strings and select the current value of the combo box

    int i = 0;
    // i tracks the list index. The list is single-select, so if a value repeats, the last match
    // stays selected.
    for( StringItr itr = new StringItr(_comboBox.getStrings()); itr.next();i++) {
      _listbox.addItem(itr.obj());
      if(itr.obj().equals(_comboBox.getSelection())) _listbox.select(i);
    }

    // Set the dialog to a reasonable size

    pack();
    // A saved size replaces 400x200. The size is set before setVisible so centering uses the final
    // size.
    setSize(400, 200);

    doLayout();
    setVisible(true);
  }

  public void actionPerformed(ActionEvent ev) {
    if(ev.getSource() == _listbox) enter();
    else super.actionPerformed(ev);
  }

  public String getSelection() {
    // Returns "" when nothing is selected; several items are joined as "A,B".
    String selection = "";
    String[] list = _listbox.getSelectedItems();
    if(list != null) {
      for(int i = 0; i < list.length; i++) {
        if(i > 0) selection += ",";         // Add a comma between items
        selection += list[i];
      }
    }
    return selection;
  }

  public ComboBox getComboBox() {
    return _comboBox;
  }

  public static String getIdentifier() {
    return _identifier;
  }
}

/*
 * Renders each ListerRadio list item as a radio button that shows its pushed state, beside a label
 * with the item's icon and text. One panel is reused for every cell, so each call sets the colors,
 * button state, font, enabled state and border anew.
 */
package matrix.vui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class RadioButtonListCellRenderer extends JPanel implements ListCellRenderer {

protected JRadioButton _radiobutton;
protected JLabel _label;

/**
 * Unfocused cells get 3 pixels of empty padding. Focused cells get the look-and-feel focus
 * highlight around 2 pixels of padding.
 */
protected static javax.swing.border.Border noFocusBorder = new EmptyBorder(3,3,3,3);
// use default focusCellHighlightBorder color
protected static javax.swing.border.Border focusBorder = new CompoundBorder( 
        UIManager.getBorder("List.focusCellHighlightBorder"),
	new EmptyBorder(2,2,2,2));

public RadioButtonListCellRenderer () {
    super();
    setLayout(new BorderLayout());
    add("West", _radiobutton = new JRadioButton());
    add("Center", _label = new JLabel());
    setOpaque(true);
    setBorder(noFocusBorder);

}

public Component getListCellRendererComponent (
	JList list, 
	Object value,
	int index, 
	boolean isSelected, 
	boolean cellHasFocus) {

    if (isSelected) {
	_radiobutton.setBackground(list.getSelectionBackground());
	setBackground(list.getSelectionBackground());
	_label.setForeground(list.getSelectionForeground());
    } else {
	_radiobutton.setBackground(list.getBackground());
	setBackground(list.getBackground());
	_label.setForeground(list.getForeground());
    }

    // Values that are not ListerRadio are drawn with the button unpushed.
    boolean pushed = false;
    if (value instanceof ListerRadio) {
	ListerRadio item = (ListerRadio)value;
	String name = item.toString();

	// An empty name is shown as a single space so the label still takes up the height of one text
	// line.
	if (name.equals("")) {
	    _label.setText(" ");
	} else {
	    _label.setText(item.getText());
	}
	_label.setIcon(item.getIcon());
	pushed = item.isPushed();
    }

    _radiobutton.setSelected(pushed);
    _label.setFont(list.getFont());
    setEnabled(list.isEnabled());
    setBorder(cellHasFocus ? focusBorder : noFocusBorder);
    return this;
}

}

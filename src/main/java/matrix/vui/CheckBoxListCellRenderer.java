/*
 * Renders each list entry as a check box beside a label, and reuses one panel for every cell. For
 * ListerToggle values, the label shows the item's text and icon, and the box shows its checked
 * state. For any other value, only the check box is reset, to unchecked. Colors follow the list's
 * selection state, and the border switches to a focus highlight on the focused cell.
 */
package matrix.vui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class CheckBoxListCellRenderer extends JPanel implements ListCellRenderer
{
    protected JCheckBox		_checkbox;
    protected JLabel		_label;

    /**
     * Unfocused cells get a 3-pixel empty border. The focused cell gets the look-and-feel
     * highlight border around a 2-pixel gap.
     */
    protected static javax.swing.border.Border	noFocusBorder = new EmptyBorder(3, 3, 3, 3);
    protected static javax.swing.border.Border	focusBorder = new CompoundBorder(
        UIManager.getBorder("List.focusCellHighlightBorder"),
        new EmptyBorder(2, 2, 2, 2));

    public CheckBoxListCellRenderer()
        {
            setLayout(new BorderLayout());
            // The check box stays at the west edge and the label stretches across the rest of the
            // row.
            add("West", _checkbox = new JCheckBox());
            add("Center", _label = new JLabel());
            setOpaque(true);
            setBorder(noFocusBorder);
        }

    public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus)
        {
            // The check box, the panel and the label are all recolored on every call, because this
            // one instance paints each row.
            if(isSelected)
            {
                _checkbox.setBackground(list.getSelectionBackground());
                setBackground(list.getSelectionBackground());
                _label.setForeground(list.getSelectionForeground());
            }
            else
            {
                _checkbox.setBackground(list.getBackground());
                setBackground(list.getBackground());
                _label.setForeground(list.getForeground());
            }

            boolean active = false;
            if(value instanceof ListerToggle)
            {
                ListerToggle item = (ListerToggle)value;

                String s = item.toString();
                // Emptiness is tested with toString, but the text is set with getText. An empty
                // string becomes a single space, which keeps the label one text line tall.
                if(s.equals(""))
                    _label.setText(" ");
                else
                    _label.setText(item.getText());

                _label.setIcon(item.getIcon());
                active = item.isChecked();
            }

            _checkbox.setSelected(active);

            _label.setFont(list.getFont());
            setEnabled(list.isEnabled());

            setBorder((cellHasFocus) ? focusBorder : noFocusBorder);

            // Returns itself, set up for this cell only; the next call sets it up again for
            // another row.
            return this;
        }
}

/*
 * Renders table cells whose value is a JTextArea by returning that area itself. When the area has
 * no font it takes the table's font. The renderer also adds a gray line border, applies the
 * selection or normal colors, and raises the table's row height until the text fits.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

public class MultiLineTextRenderer implements TableCellRenderer {
public Component getTableCellRendererComponent(JTable table,
						   Object value,
						   boolean isSelected,
						   boolean hasFocus,
						   int row, int column) {
        JTextArea text;
	if (value!=null && value instanceof JTextArea) {
	    text = (JTextArea) value;
            if (text.getFont() == null) {
  		text.setFont(table.getFont());
	    }
	} else {
	    // Any other value, including null, is drawn as an empty new text area and never changes
	    // the row height.
	    text = new JTextArea();
	}

	text.setBorder(new LineBorder(Color.gray));

	if (isSelected) {
	    text.setForeground(table.getSelectionForeground());
	    text.setBackground(table.getSelectionBackground());
	} else {
            text.setForeground(table.getForeground());
            text.setBackground(table.getBackground());
	}

	if (value!=null && value instanceof JTextArea) {
	    // grow the table rows so the whole text fits
	    Dimension textSize = text.getPreferredSize();
	    // setRowHeight applies to every row and this check only ever raises it, so one tall cell
	    // makes all rows at least that tall.
	    if (table.getRowHeight() < textSize.height) {
		table.setRowHeight(textSize.height);
	    }
        }
	return text;
    }
}

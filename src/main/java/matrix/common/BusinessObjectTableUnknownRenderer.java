package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a table cell as its text on one line, in the cell's font and colours or the table's;
 * an unknown cell shows as empty.  The integer, real and date-time renderers extend it.
 */
public class BusinessObjectTableUnknownRenderer extends JLabel implements TableCellRenderer
{
  /**
   * @param showBorder whether a gray border is drawn around the cells
   */
  public BusinessObjectTableUnknownRenderer(boolean showBorder)
  {
    // Opaque, so that the selection background is painted.
    setOpaque(true);
    if (showBorder){
      setBorder(new LineBorder(Color.gray));
    }
  }

  public Component getTableCellRendererComponent(
    JTable table,
    Object cellObject,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column)
  {
    // One label paints every cell, so text, colours and font are set on each call.
    Color foreground = null;
    Font font = null;
    String text = "";
    if (cellObject instanceof BusinessObjectTableCell){
      BusinessObjectTableCell cell = (BusinessObjectTableCell)cellObject;
      foreground = isSelected ? cell.getHighlight() : cell.getForeground();
      font = cell.getFont();
      text = cell.toString();
    }
    if (foreground == null){
      foreground = isSelected ? table.getSelectionForeground() : table.getForeground();
    }
    setForeground(foreground);
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setFont((font == null) ? table.getFont() : font);
    setText(text);
    return this;
  }
}

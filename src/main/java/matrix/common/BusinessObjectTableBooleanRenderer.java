/*
 * Paints table cells that hold a BusinessObjectTableBooleanCell with a Boolean value as this
 * single check box, which is reconfigured on every call. Any other cell gets a fresh empty label.
 * Colours and font come from the cell when it sets them and from the table otherwise, and the
 * table's row height is raised to fit the box.
 */
package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 *  Displays the attribute value, which must be a boolean object, as a tick box.
 * If the cell is not a boolean cell then an empty label is used.
 */

public class BusinessObjectTableBooleanRenderer
  extends JCheckBox
  implements TableCellRenderer
{
  /**
   * Boolean class, looked up through class$ on first use and cached.
   */
  static Class booleanClass;
  
  public BusinessObjectTableBooleanRenderer(boolean showBorder)
  {
    if (showBorder){
        setBorder(new LineBorder(Color.gray));
    }
    // Opaque so that the selection or table background set for each cell is actually filled.
    setOpaque(true);
    setHorizontalTextPosition(SwingConstants.LEFT);
  }
  
  public Component getTableCellRendererComponent(
    JTable table,
    Object cellObject,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column)
  {
    boolean isNull = true;
    Boolean value = null;
    BusinessObjectTableBooleanCell bCell = null;
    if (cellObject != null && cellObject instanceof BusinessObjectTableBooleanCell){
        bCell = (BusinessObjectTableBooleanCell)cellObject;
        Class cellClass = bCell.getCellValueClass();
        // Only cells whose value class is Boolean get the check box; a boolean cell reporting any
        // other class falls back to the label.
        if (cellClass == (booleanClass == null ?
		    booleanClass = class$("java.lang.Boolean") :
	        booleanClass)){
            value = (Boolean)bCell.getCellValue();
            isNull = false;
        }
    }
    if (isNull){
        JLabel label = new JLabel();
        Border border = getBorder();
        // The label reuses this box's border, so empty cells keep the optional grey outline.
        label.setBorder(border);
        return label;
    }
    else{
        this.setSelected(value.booleanValue());
        Color foreground;
        // The cell's highlight colour overrides the table's selection foreground, while the
        // background always follows the table.
        if (isSelected){
            foreground = bCell.getHighlight();
            if (foreground == null){
                foreground = table.getSelectionForeground();
            }
            setForeground(foreground);
            setBackground(table.getSelectionBackground());
        }
        else{
            foreground = bCell.getForeground();
            if (foreground == null){
                foreground = table.getForeground();
            }
            setForeground(foreground);
            setBackground(table.getBackground());
        }

        Font font = bCell.getFont();
        if (font == null){
            font = table.getFont();
        }
        setFont(font);
        /*Change row height if needed*/
        Dimension size = getPreferredSize();
        // The row height only grows, and the new height applies to every row.
        if (table.getRowHeight() < size.height){
          table.setRowHeight(size.height);
        }
        // Check boxes do not paint their border by default; this makes the grey border from the
        // constructor visible.
        setBorderPainted(true);
        return this;
    }
  }

  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

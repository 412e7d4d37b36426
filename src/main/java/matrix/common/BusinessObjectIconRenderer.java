package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

import matrix.vui.MultiLineLabelUI;

/**
 * Renders a BusinessObjectIcon in a JTable cell, showing its
 * title, image, tool tip, colors and font.
 */

public class BusinessObjectIconRenderer extends JLabel implements TableCellRenderer
{

      /**
       * <P>Constructor for a BusinessObjectIconRenderer.</P>
       *
       * @param showBorder whether to draw a gray border around the cell
       */

      public BusinessObjectIconRenderer(boolean showBorder)
      {
        super();

        setUI(new MultiLineLabelUI());

        // JLabel is non-opaque by default, and the background colors set below would not be
        // painted without this.
        setOpaque(true);

        if(showBorder)
          setBorder(new LineBorder(Color.gray));
      }

    /**
     * <P>This is the method that returns this Component to the parent JTable.</P>
     *
     * @param table the JTable that called this method
     *
     * @param value the cell value to render
     *
     * @return this label, or null if the value is not a BusinessObjectIcon
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(value instanceof BusinessObjectIcon){
            
            BusinessObjectIcon icon = (BusinessObjectIcon)value;

            String name = null;
            ImageIcon picture = null;

            // A null title or image clears the text or icon left from the previous cell, because
            // this single label is reused for every cell.
            if(icon.getTitle() != null){
                name = icon.getTitle();
            }

            if(icon.getImage() != null){
                picture = new ImageIcon(icon.getImage());
            }

            setText(name);
            setIcon(picture);
            setToolTipText(icon.getToolTipText());

            if(isSelected) {
                // The selected foreground falls back from the icon's highlight color to the table
                // foreground, then to the selection foreground.
                Color foreground = icon.getHighlightForeground();
                if(foreground == null) {
                    foreground = table.getForeground();
                }
                if(foreground == null) {
                    foreground = table.getSelectionForeground();
                }
                setForeground(foreground);
                setBackground(table.getSelectionBackground());
            }
            else  {
                Color foreground = icon.getForeground();
                if(foreground == null) {
                    foreground = table.getForeground();
                }
                setForeground(foreground);
                setBackground(table.getBackground());
            }

            // Falls back to the table font so a font from an earlier cell does not carry over.
            if(icon.getFont() != null) {
                setFont(icon.getFont());
            }
            else  {
                setFont(table.getFont());
            }

            Dimension size = getPreferredSize();

            // Row height only ever grows, and it applies to the whole table. Rows of 16 pixels
            // become 40 if one label needs 40.
            if(table.getRowHeight() < size.height)
                table.setRowHeight(size.height);

            return(this);
        }
        else
            return(null);
    }



}

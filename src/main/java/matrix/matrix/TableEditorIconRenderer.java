package matrix.matrix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.vui.MultiLineLabelUI;

/**
 * Draws the object column of the table editor: the default type image beside the multi-line
 * object text that the editor's model gives for that column.
 */
public class TableEditorIconRenderer extends JLabel implements TableCellRenderer
{

    /**
     * @param showBorder whether to draw a gray border around the cell
     */
    public TableEditorIconRenderer(boolean showBorder)
    {
        super();

        setUI(new MultiLineLabelUI());

        // Opaque so the background colors set below are painted.
        setOpaque(true);

        if(showBorder)
            setBorder(new LineBorder(Color.gray));
    }

    /**
     * The same label is returned for every cell, so text, icon, colors and font are set on each
     * call. The table's row height grows to fit the label and never shrinks.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        setText(value == null ? null : value.toString());
        setIcon(ImageCache.getImageIcon(new TypeGIFResource()));

        if(isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        setFont(table.getFont());

        Dimension size = getPreferredSize();
        if(table.getRowHeight() < size.height)
            table.setRowHeight(size.height);

        return this;
    }

}

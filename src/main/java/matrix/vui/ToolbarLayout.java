package matrix.vui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.SwingConstants;

/**
 * Lays out a tool bar: its visible components in one row at their preferred sizes, a gap apart,
 * the row aligned in the container and each component aligned in the row.
 */
public class ToolbarLayout implements LayoutManager
{
    private int _horizontalAlignment;
    private int _verticalAlignment;
    private int _gap;

    /**
     * horizontalAlignment places the row: SwingConstants.LEFT, CENTER or RIGHT.
     * verticalAlignment places each component in the row: SwingConstants.TOP, CENTER or BOTTOM.
     * gap is the space in pixels between two components.
     */
    public ToolbarLayout(int horizontalAlignment, int verticalAlignment, int gap)
    {
        _horizontalAlignment = horizontalAlignment;
        _verticalAlignment = verticalAlignment;
        _gap = gap;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * The row's size plus the container's insets.
     */
    public Dimension preferredLayoutSize(Container target)
    {
        Insets insets = target.getInsets();
        Dimension row = rowSize(target);
        return new Dimension(insets.left + row.width + insets.right,
                             insets.top + row.height + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        return preferredLayoutSize(target);
    }

    public void layoutContainer(Container target)
    {
        Insets insets = target.getInsets();
        Dimension size = target.getSize();
        Dimension row = rowSize(target);
        int free = size.width - insets.left - insets.right - row.width;
        int x = insets.left;
        if (_horizontalAlignment == SwingConstants.CENTER) {
            x += free / 2;
        } else if (_horizontalAlignment == SwingConstants.RIGHT) {
            x += free;
        }
        int height = size.height - insets.top - insets.bottom;
        for (int i = 0; i < target.getComponentCount(); i++) {
            Component c = target.getComponent(i);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                int y = insets.top;
                if (_verticalAlignment == SwingConstants.CENTER) {
                    y += (height - d.height) / 2;
                } else if (_verticalAlignment == SwingConstants.BOTTOM) {
                    y += height - d.height;
                }
                c.setBounds(x, y, d.width, d.height);
                x += d.width + _gap;
            }
        }
    }

    /**
     * Width of the visible components and the gaps between them, and height of the tallest.
     */
    private Dimension rowSize(Container target)
    {
        Dimension row = new Dimension(0, 0);
        int shown = 0;
        for (int i = 0; i < target.getComponentCount(); i++) {
            Component c = target.getComponent(i);
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                row.width += (shown++ > 0 ? _gap : 0) + d.width;
                row.height = Math.max(row.height, d.height);
            }
        }
        return row;
    }
}

package matrix.vui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that is a small rectangle filled with one color and outlined in black.
 */
public class ColorSwatch implements Icon
{
    private Color _color;

    public ColorSwatch(Color color)
    {
        _color = color;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color old = g.getColor();
        g.setColor(_color);
        g.fillRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        g.setColor(Color.black);
        g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        g.setColor(old);
    }

    public int getIconWidth()
    {
        return 24;
    }

    public int getIconHeight()
    {
        return 12;
    }
}

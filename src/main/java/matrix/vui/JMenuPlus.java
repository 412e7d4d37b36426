package matrix.vui;

import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JMenu;

/**
 * A menu whose pop-up is moved back onto the screen when it would open past an edge.
 */
public class JMenuPlus extends JMenu
{
    public JMenuPlus(String text)
    {
        super(text);
    }

    /**
     * The place Swing picks, shifted left and up as far as needed to keep the pop-up on the
     * screen this menu is on.
     */
    protected Point getPopupMenuOrigin()
    {
        Point origin = super.getPopupMenuOrigin();
        GraphicsConfiguration gc = getGraphicsConfiguration();
        if (gc == null || !isShowing()) {
            return origin;
        }
        Rectangle screen = gc.getBounds();
        Point onScreen = getLocationOnScreen();
        int x = onScreen.x + origin.x;
        int y = onScreen.y + origin.y;
        int width = getPopupMenu().getPreferredSize().width;
        int height = getPopupMenu().getPreferredSize().height;
        x = Math.max(screen.x, Math.min(x, screen.x + screen.width - width));
        y = Math.max(screen.y, Math.min(y, screen.y + screen.height - height));
        return new Point(x - onScreen.x, y - onScreen.y);
    }
}

package matrix.vui;

import javax.swing.JMenu;

/**
 * The menus of the menu bars.
 */
public class JMenuPlus extends JMenu
{
    public JMenuPlus(String text)
    {
        super(text);
    }
}

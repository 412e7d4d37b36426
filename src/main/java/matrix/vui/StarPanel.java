/*
 * JPanel whose preferred size can be pinned with setPreferredSize; passing null restores the size
 * computed by the superclass.
 */
package matrix.vui;

import java.awt.Dimension;

import javax.swing.JPanel;

class StarPanel extends JPanel
{

    Dimension _preferredSize = null;

    public StarPanel()
    {
        super();
    }

    public void setPreferredSize(Dimension size)
    {
        _preferredSize = size;
    }

    public Dimension getPreferredSize()
    {
        return _preferredSize == null?super.getPreferredSize():_preferredSize;
    }
}

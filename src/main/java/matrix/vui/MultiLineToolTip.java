package matrix.vui;

import javax.swing.JToolTip;

/**
 * A tool tip drawn by MultiLineToolTipUI, so long tip text is shown on two lines.
 */
public class MultiLineToolTip extends JToolTip
{
    public void updateUI()
    {
        setUI(MultiLineToolTipUI.createUI(this));
    }
}

package matrix.vui;

import javax.swing.JLabel;

/**
 * A label that shows each line of its text, as split at newlines, one under the other.
 */
public class MultiLineLabel extends JLabel
{
    public MultiLineLabel(String text)
    {
        super(text);
    }

    public void updateUI()
    {
        setUI(new MultiLineLabelUI());
    }
}

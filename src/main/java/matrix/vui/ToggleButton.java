/*
 * JCheckBox labeled at construction; it is the button type that ToggleButtonGroup collects and
 * searches by label.
 */
package matrix.vui;

import javax.swing.JCheckBox;

public class ToggleButton extends JCheckBox
{
    // ====================================================+
    //  CONSTRUCTOR                                        |
    // ====================================================+
    public ToggleButton(String label)
    {
        super(label);
    }
}

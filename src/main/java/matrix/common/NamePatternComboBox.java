package matrix.common;

import javax.swing.JComboBox;

/**
 * The NamePatternComboBox is a JComboBox which provides a default
 * collection of name patterns.
 */
public class NamePatternComboBox extends JComboBox 
{
    /**
     * The default constructor.
     *
     */
    public NamePatternComboBox()
    {
        // the combo box is editable
        setEditable(true);

        // The box is editable, so any pattern can be typed. "*" is added first and so starts
        // selected.
        addItem("*");
        addItem("*123");
        addItem("*123*");
        addItem("123*");
    }
}

/*
 * Lists the toolkit's font names in a combo box the user can edit.
 */
package matrix.common;

import java.awt.Toolkit;

import javax.swing.JComboBox;

public class FontChooserComboBox extends JComboBox
{
    public FontChooserComboBox()
    {
	super(Toolkit.getDefaultToolkit().getFontList());
	// Editable, so a font name missing from the list can also be typed.
	setEditable(true);
    }
}

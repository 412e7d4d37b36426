package matrix.common;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the items of a wizard's list box in the font set on the renderer, the field's font,
 * rather than in the list's.
 */
public class WizardListCellRenderer extends DefaultListCellRenderer
{
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        Font font = getFont();
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setFont(font);
        return this;
    }
}

package matrix.common;

import java.awt.Color;

/**
 * Pairs a color name with its color.
 */
class ColorItem 
{
    protected Color _color;
    protected String _description;
		
    /**
     * Neither argument is checked for null. ColorChooserComboBox.buildList reads both fields
     * directly.
     */
    protected ColorItem(String description, Color color) 
    {
        _color = color;
        _description = description;
    }
}

package matrix.common;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import matrix.resource.BoldLineGIFResource;
import matrix.resource.DashedLineGIFResource;
import matrix.resource.DottedLineGIFResource;
import matrix.resource.SolidLineGIFResource;
import matrix.util.ImageCache;
import matrix.vui.IconListCellRenderer;
import matrix.vui.ListerIcon;

/**
 * The LineStyleComboBox class is a class which user's can use
 * to choose line styles.
 */
public class LineStyleComboBox extends JComboBox 
{
    /**
     * The collection of style combo box items.
     */ 
    private static Object[] items = {
        new ListerIcon(ImageCache.getImageIcon(new SolidLineGIFResource()), "solid"),
        new ListerIcon(ImageCache.getImageIcon(new BoldLineGIFResource()), "bold"),
        new ListerIcon(ImageCache.getImageIcon(new DashedLineGIFResource()), "dashed"),
        new ListerIcon(ImageCache.getImageIcon(new DottedLineGIFResource()), "dotted")
        };

    /**
     * The default constructor.
     *
     */
    public LineStyleComboBox()
    {
        // The items array is static, so every box shares the same ListerIcon objects. A box built
        // from an array starts with its first item, "solid", selected.
        super(items);
        setRenderer(new IconListCellRenderer());
    }

    /**
     * The method is called to set the style pattern.
     *
     * @param pattern the style pattern
     */
    public void setPattern(String pattern)
    {
        int size = 0;

        ComboBoxModel model = getModel();

        if (model != null) {
            size = model.getSize();
        }

        // pattern must not be null. A name that is not among the item texts leaves the selection
        // unchanged; the texts are unique, so at most one item matches.
        for (int i = 0; i < size; i++) {
            ListerIcon listerIcon = (ListerIcon)model.getElementAt(i);
            if ( pattern.equals(listerIcon.getText())) {
                setSelectedItem(listerIcon);
            }
        }
    }

    /**
     * The method is called to get the style pattern.
     *
     * @return the style pattern
     */
    public String getPattern() 
    {
        // Assumes an item is selected. The box starts with one, and setPattern never clears it.
        ListerIcon listerIcon = (ListerIcon)getSelectedItem();
        return listerIcon.getText();
    }
}

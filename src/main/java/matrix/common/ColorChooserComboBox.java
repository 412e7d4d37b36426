/*
 * The combo box offers a fixed static table of named colors, each shown as a color swatch beside
 * its name. At construction, buildList turns every ColorItem into a ListerIcon that wraps a
 * ColorSwatch, keeping table order, and that list becomes the box's contents, drawn by an
 * IconListCellRenderer. Selection is read and written by name: setPattern selects the entry whose
 * text matches, and getPattern returns the selected entry's text. The static getColor looks a name
 * up in the same table without needing an instance. Some colors appear under two names, for
 * example "gray" and "grey" both map to (192, 192, 192), so going from a color back to a name
 * would not give a single answer.
 */
package matrix.common;

import java.awt.Color;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import matrix.vui.ColorSwatch;
import matrix.vui.IconListCellRenderer;
import matrix.vui.ListerIcon;
import matrix.vui.ListerIconList;

/**
 * A combobox with a color swatch dropdown + name field for each named color.
 */

public class ColorChooserComboBox extends JComboBox
{
    //	The color to display
    private static ColorItem[] items =
		{
			new ColorItem("snow", new Color(255, 250, 250)),
			new ColorItem("ghost white", new Color(248, 248, 255)),
			new ColorItem("white smoke",new Color(245, 245, 245)),
			new ColorItem("gainsboro",new Color(220, 220, 220)),
			new ColorItem("floral white",new Color(255, 250, 240)),
			new ColorItem("old lace",new Color(253, 245, 230)),
			new ColorItem("linen",new Color(250, 240, 230)),
			new ColorItem("antique white",new Color(250, 235, 215)),
			new ColorItem("papaya whip",new Color(255, 239, 213)),
			new ColorItem("blanched almond",new Color(255, 235, 205)),
			new ColorItem("bisque",new Color(255, 228, 196)),
			new ColorItem("peach puff",new Color(255, 218, 185)),
			new ColorItem("navajo white",new Color(255, 222, 173)),
			new ColorItem("moccasin",new Color(255, 228, 181)),
			new ColorItem("cornsilk",new Color(255, 248, 220)),
			new ColorItem("ivory",new Color(255, 255, 240)),
			new ColorItem("lemon chiffon",new Color(255, 250, 205)),
			new ColorItem("seashell",new Color(255, 245, 238)),
			new ColorItem("honeydew",new Color(240, 255, 240)),
			new ColorItem("mint cream",new Color(245, 255, 250)),
			new ColorItem("azure",new Color(240, 255, 255)),
			new ColorItem("alice blue",new Color(240, 248, 255)),
			new ColorItem("lavender",new Color(230, 230, 250)),
			new ColorItem("lavender blush",new Color(255, 240, 245)),
			new ColorItem("misty rose",new Color(255, 228, 225)),
			new ColorItem("white",new Color(255, 255, 255)),
			new ColorItem("black",new Color(0, 0, 0)),
			new ColorItem("dark slate gray",new Color(47, 79, 79)),
			new ColorItem("dark slate grey",new Color(47, 79, 79)),
			new ColorItem("dim gray",new Color(105, 105, 105)),
			new ColorItem("dim grey",new Color(105, 105, 105)),
			new ColorItem("slate gray",new Color(112, 128, 144)),
			new ColorItem("slate grey",new Color(112, 128, 144)),
			new ColorItem("light slate gray",new Color(119, 136, 153)),
			new ColorItem("light slate grey",new Color(119, 136, 153)),
			new ColorItem("gray",new Color(192, 192, 192)),
			new ColorItem("grey",new Color(192, 192, 192)),
			new ColorItem("light grey",new Color(211, 211, 211)),
			new ColorItem("light gray",new Color(211, 211, 211)),
			new ColorItem("midnight blue",new Color(25, 25, 112)),
			new ColorItem("navy",new Color(0, 0, 128)),
			new ColorItem("navy blue",new Color(0, 0, 128)),
			new ColorItem("cornflower blue",new Color(100, 149, 237)),
			new ColorItem("dark slate blue",new Color(72, 61, 139)),
			new ColorItem("slate blue",new Color(106, 90, 205)),
			new ColorItem("medium slate blue",new Color(123, 104, 238)),
			new ColorItem("light slate blue",new Color(132, 112, 255)),
			new ColorItem("medium blue",new Color(0, 0, 205)),
			new ColorItem("royal blue",new Color(65, 105, 225)),
			new ColorItem("blue",new Color(0, 0, 255)),
			new ColorItem("dodger blue",new Color(30, 144, 255)),
			new ColorItem("deep sky blue",new Color(0, 191, 255)),
			new ColorItem("sky blue",new Color(135, 206, 235)),
			new ColorItem("light sky blue",new Color(135, 206, 250)),
			new ColorItem("steel blue",new Color(70, 130, 180)),
			new ColorItem("light steel blue",new Color(176, 196, 222)),
			new ColorItem("light blue",new Color(173, 216, 230)),
			new ColorItem("powder blue",new Color(176, 224, 230)),
			new ColorItem("pale turquoise",new Color(175, 238, 238)),
			new ColorItem("dark turquoise",new Color(0, 206, 209)),
			new ColorItem("medium turquoise",new Color(72, 209, 204)),
			new ColorItem("turquoise",new Color(64, 224, 208)),
			new ColorItem("cyan",new Color(0, 255, 255)),
			new ColorItem("light cyan",new Color(224, 255, 255)),
			new ColorItem("cadet blue",new Color(95, 158, 160)),
			new ColorItem("medium aquamarine",new Color(102, 205, 170)),
			new ColorItem("aquamarine",new Color(127, 255, 212)),
			new ColorItem("dark green",new Color(0, 100, 0)),
			new ColorItem("dark olive green",new Color(85, 107, 47)),
			new ColorItem("dark sea green",new Color(143, 188, 143)),
			new ColorItem("sea green",new Color(46, 139, 87)),
			new ColorItem("medium sea green",new Color(60, 179, 113)),
			new ColorItem("light sea green",new Color(32, 178, 170)),
			new ColorItem("pale green",new Color(152, 251, 152)),
			new ColorItem("spring green",new Color(0, 255, 127)),
			new ColorItem("lawn green",new Color(124, 252, 0)),
			new ColorItem("green",new Color(0, 255, 0)),
			new ColorItem("chartreuse",new Color(127, 255, 0)),
			new ColorItem("medium spring green",new Color(0, 250, 154)),
			new ColorItem("green yellow",new Color(173, 255, 47)),
			new ColorItem("lime green",new Color(50, 205, 50)),
			new ColorItem("yellow green",new Color(154, 205, 50)),
			new ColorItem("forest green",new Color(34, 139, 34)),
			new ColorItem("olive drab",new Color(107, 142, 35)),
			new ColorItem("dark khaki",new Color(189, 183, 107)),
			new ColorItem("khaki",new Color(240, 230, 140)),
			new ColorItem("pale goldenrod",new Color(238, 232, 170)),
			new ColorItem("light goldenrod yellow",new Color(250, 250, 210)),
			new ColorItem("light yellow",new Color(255, 255, 224)),
			new ColorItem("yellow",new Color(255, 255, 0)),
			new ColorItem("gold",new Color(255, 215, 0)),
			new ColorItem("light goldenrod",new Color(238, 221, 130)),
			new ColorItem("goldenrod",new Color(218, 165, 32)),
			new ColorItem("dark goldenrod",new Color(184, 134, 11)),
			new ColorItem("rosy brown",new Color(188, 143, 143)),
			new ColorItem("indian red",new Color(205, 92, 92)),
			new ColorItem("saddle brown",new Color(139, 69, 19)),
			new ColorItem("sienna",new Color(160, 82, 45)),
			new ColorItem("peru",new Color(205, 133, 63)),
			new ColorItem("burlywood",new Color(222, 184, 135)),
			new ColorItem("beige",new Color(245, 245, 220)),
			new ColorItem("wheat",new Color(245, 222, 179)),
			new ColorItem("sandy brown",new Color(244, 164, 96)),
			new ColorItem("tan",new Color(210, 180, 140)),
			new ColorItem("chocolate",new Color(210, 105, 30)),
			new ColorItem("firebrick",new Color(178, 34, 34)),
			new ColorItem("brown",new Color(165, 42, 42)),
			new ColorItem("dark salmon",new Color(233, 150, 122)),
			new ColorItem("salmon",new Color(250, 128, 114)),
			new ColorItem("light salmon",new Color(255, 160, 122)),
			new ColorItem("orange",new Color(255, 165, 0)),
			new ColorItem("dark orange",new Color(255, 140, 0)),
			new ColorItem("coral",new Color(255, 127, 80)),
			new ColorItem("light coral",new Color(240, 128, 128)),
			new ColorItem("tomato",new Color(255, 99, 71)),
			new ColorItem("orange red",new Color(255, 69, 0)),
			new ColorItem("red",new Color(255, 0, 0)),
			new ColorItem("hot pink",new Color(255, 105, 180)),
			new ColorItem("deep pink",new Color(255, 20, 147)),
			new ColorItem("pink",new Color(255, 192, 203)),
			new ColorItem("light pink",new Color(255, 182, 193)),
			new ColorItem("pale violet red",new Color(219, 112, 147)),
			new ColorItem("maroon",new Color(176, 48, 96)),
			new ColorItem("medium violet red",new Color(199, 21, 133)),
			new ColorItem("violet red",new Color(208, 32, 144)),
			new ColorItem("magenta",new Color(255, 0, 255)),
			new ColorItem("violet",new Color(238, 130, 238)),
			new ColorItem("plum",new Color(221, 160, 221)),
			new ColorItem("orchid",new Color(218, 112, 214)),
			new ColorItem("medium orchid",new Color(186, 85, 211)),
			new ColorItem("dark orchid",new Color(153, 50, 204)),
			new ColorItem("dark violet",new Color(148, 0, 211)),
			new ColorItem("blue violet",new Color(138, 43, 226)),
			new ColorItem("purple",new Color(160, 32, 240)),
			new ColorItem("medium purple",new Color(147, 112, 219)),
			new ColorItem("thistle",new Color(216, 191, 216))
		};

    /**
     * Constructor
     **/
    public ColorChooserComboBox() 
    {
        // The list is built by a static helper because the argument to super is evaluated before
        // any instance state exists; the entries come out in the same order as the items table.
        super(buildList());
		// Each element is a ListerIcon, so this renderer is what shows the swatch and the name
		// together; the default renderer would show only each element's toString text.
		setRenderer(new IconListCellRenderer());
    }
    
    /**
     * The color of that name, or null when none has it.
     */
    public static Color getColor(String name)
    {
        // Linear scan of the whole table in order, so the first entry whose name matches wins; no
        // instance or model is consulted.
        for (int i = 0; i < items.length; i++)
        {
            // The comparison is exact and case-sensitive, so "Red" or "red " give null while "red"
            // gives (255, 0, 0); because equals is called on the stored name, a null argument
            // simply matches nothing and returns null.
            if (items[i]._description.equals(name))
                return items[i]._color;
        }
        return null;
    }

    /**
     * 	Selects the icon whose text equals the given pattern.
     */
    public void setPattern(String pattern)
    {
    	ListerIcon icon;
		
		// Size stays 0 when there is no model, so the loop below is skipped and the current
		// selection is left unchanged.
		int size = 0;
    	ComboBoxModel theModel = getModel();
    	
    	if (theModel != null)
    	{
    		size = theModel.getSize();
    	}
		// The loop does not stop at the first match, so every matching entry is passed to
		// setSelectedItem and the last one in model order ends up selected.
		for (int i=0; i < size; i++) 
		{
			// The cast relies on every model element being a ListerIcon, which buildList provides;
			// a model holding other element types would throw ClassCastException here.
			icon = (ListerIcon)theModel.getElementAt(i);
		  	// The pattern must be non-null whenever the model has entries, since equals is called
		  	// on it; when nothing matches, for example "Blue" against "blue", the previous
		  	// selection is kept.
		  	if (pattern.equals(icon.getText()))
			{
		    	setSelectedItem(icon);
			}
		}
    }
    
    /**
     * 	Returns the text of the selected icon.
     */
	public String getPattern()
	{
    	// An item must be selected before this is called: with no selection getSelectedItem
    	// returns null and getText then throws NullPointerException.
    	ListerIcon icon = (ListerIcon)getSelectedItem();
    	return icon.getText();
	}
	
    /**
     * Produces exactly one entry per ColorItem, so position i in the resulting list corresponds to
     * items[i].
     */
    private static ListerIconList buildList() 
    {
		ListerIconList list = new ListerIconList();
		for (int i=0; i < items.length; i++)
		{
			// The swatch paints the item's Color, so the visible sample always matches what
			// getColor returns for the same name.
			ColorSwatch icon = new ColorSwatch(items[i]._color);
		    // The entry's text is the color's name, which is the string that setPattern compares
		    // against and getPattern hands back.
		    list.addElement(new ListerIcon(icon, items[i]._description));
		}
		return list;
    }
}

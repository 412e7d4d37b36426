package com.calnera.jdl;

/**
 * A field of a frame: its name, kind, place and size, colours ("#rrggbb", or null), font (as
 * java.awt.Font.decode reads it, or null), the items to choose from, the values, the image (GIF
 * data, or null) and its flags. kind: 0 label, 1 text, 2 image, 3 combo box, 4 list box, 5 radio
 * buttons, 6 toggle buttons, 7 button, 8 file chooser, 9 directory chooser.
 */
public class bosFrameFieldSt {
	public String name;
	public short kind;
	public double x;
	public double y;
	public double width;
	public double height;
	public String foreground;
	public String background;
	public String font;
	public bosStringSt[] items;
	public bosStringSt[] values;
	public byte[] image;
	public boolean autoWidth;
	public boolean autoHeight;
	public boolean border;
	public boolean multiLine;
	public boolean scrollable;
	public boolean password;
	public boolean protect;
	/** A change of the field's value is reported to the program at once. */
	public boolean observer;
	/** The field's value is a local file that the client uploads. */
	public boolean upload;
}

/*
 * Wraps one component in a panel and draws a light gray rectangle around it, with an optional
 * centred title label above. With a title, a GridBagLayout stacks the label over the component,
 * and the component takes all the extra space. Without a title, the component fills the centre of
 * a BorderLayout. paint draws the rectangle after the children, and moves its top edge down by
 * half the label height plus the thickness.
 */
package matrix.vui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Border extends JPanel
{
    //-------------------------------------------------------------------------
    // Member data
    //-------------------------------------------------------------------------

    private JLabel	_titleLabel;
    /**
     * The thickness sets the insets reported by insets() and the size reduction in paint. paint
     * draws _thickness/2 nested rectangles, so the default of 2 gives one.
     */
    private int		_thickness = 2;

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    public Border(Component surrounded)
    {
	// The cast selects the JLabel constructor, because a bare null would match both the String and
	// the JLabel overloads.
	this(surrounded, (JLabel)null);
    }

    public Border(Component surrounded, String title)
    {
	this(surrounded, new JLabel(title));
    }

    public Border(Component surrounded, JLabel label)
    {
// If label is null -- this can happen for component requiring no border

	_titleLabel = label;

	if(_titleLabel != null)
	{
	    _titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

	    GridBagLayout gb = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();
	    setLayout(gb);

	    // The bottom inset of 5 separates the title from the component, and REMAINDER puts each on
	    // its own row.
	    gbc.insets = new Insets(0, 5, 5, 5);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gb.setConstraints(_titleLabel, gbc);
	    add(_titleLabel);
	
	    gbc.anchor = GridBagConstraints.CENTER;
	    gbc.weighty = 1;
	    gbc.weightx = 1;
	    gbc.fill = GridBagConstraints.BOTH;
	    gb.setConstraints(surrounded, gbc);
	    add(surrounded);
	}
	else
	{
	    setLayout(new BorderLayout());
	    add("Center", surrounded);
	}
    }

    //-------------------------------------------------------------------------
    // Overrided methods
    //-------------------------------------------------------------------------

    public void paint(Graphics g)
    { 
	super.paint(g);

      	Color lc = Color.darkGray;
	// Four brighter() steps lighten dark gray into the line color.
	lc = lc.brighter().brighter().brighter().brighter();

	int x = 0;
	int y = 0;
	// Subtracting the thickness keeps the outer rectangle inside the panel, since drawRect covers
	// w+1 by h+1 pixels.
	int w = (getSize().width-_thickness);
	int h = (getSize().height-_thickness);

	if(_titleLabel != null)
	{
	    // Example: with a label 20 high and a thickness of 2, the rectangle starts at y=12 and
	    // loses 12 from its height.
	    y += _titleLabel.getSize().height / 2 + _thickness;
	    h -= _titleLabel.getSize().height / 2 + _thickness;
	}

	g.setColor(lc);
	// Each pass moves the rectangle one pixel in, though width and height stay the same.
	for(int i = 0; i < _thickness/2; i++)
	    g.drawRect(x+i, y+i, w, h);
    }

    public void setBounds(int x, int y, int w, int h)
    {
	super.setBounds(x, y, w, h);
    }

    /**
     * Returns the thickness on all four sides through the older AWT insets() method.
     */
    public Insets insets()
    {
	return new Insets(_thickness, _thickness, _thickness, _thickness);
    }
}

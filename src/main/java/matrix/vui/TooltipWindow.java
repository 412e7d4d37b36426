/*
 * Shows a text label in an undecorated window owned by a frame. The window is filled pale yellow,
 * sized to its content by pack, and outlined after normal painting.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class TooltipWindow extends JWindow {

    static final String RCSID = "$Id: TooltipWindow.java.rca 1.3.14.1 Mon Aug  6 22:48:31 2007 jdoe Experimental jdoe rroe jdoe $";

    private static Font _font = new Font("Courier", Font.PLAIN, 11);

    private JLabel _label;

    public TooltipWindow(JFrame frame, String text) 
	throws IllegalArgumentException {
	super(frame);

	if (text == null) {
	    throw new IllegalArgumentException();
	}

	_label = new JLabel(text);
	add("Center", _label);

	setBackground(new Color(255, 255, 196));
	setFont(_font);

	pack();
    }

    public Insets insets() {
	return new Insets(1,1,1,1);
    }

    public void paint(Graphics g) {
	super.paint(g);
	Dimension s = getSize();
	
	// Subtracting one keeps the outline inside the window. For example, a 100x20 window gets a
	// rectangle from (0,0) to (99,19).
	g.drawRect(0, 0, s.width - 1, s.height - 1);
    }
}

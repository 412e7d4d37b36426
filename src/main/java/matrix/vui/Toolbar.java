package matrix.vui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Toolbar class.
 */
public class Toolbar extends JPanel
{
    // ====================================================+
    //  FIELDS                                             |
    // ====================================================+
    /** Toolbar identification information. */
    static final String RCSID = "$Id: Toolbar.java.rca 1.3.14.1 Mon Aug  6 22:48:34 2007 jdoe Experimental jdoe rroe jdoe $";

    /** Left inset for this toolbar. */
    private int _leftInset;


    //===============================================================+
    // CONSTRUCTOR                                                   |
    //===============================================================+
    /**
     * Constructs a toolbar with a given left inset and gap.
     */
    public Toolbar(int leftInset, int gap) throws IllegalArgumentException
    {
        // Out-of-range values throw before any field or layout is set.
        if ((leftInset < 0) || (leftInset > 10)) {
            throw new IllegalArgumentException(
                getClass().getName() + " left inset must be between 0 and 10."
            );
        }

        if ((gap < 0) || (gap > 5)) {
            throw new IllegalArgumentException(
                getClass().getName() + " gap must be between 0 and 5."
            );
        }

        _leftInset = leftInset;
        setLayout(new ToolbarLayout(2, 1, gap));
    }


    //===============================================================+
    // OVERRIDDEN METHODS                                            |
    //===============================================================+
    /**
     * Paints a line at the top and bottom, then the children.
     */
    public void paint(Graphics g)
    {
        // The lines are drawn before the children, so a child at the edge paints over them.
        Dimension s = getSize();
        g.drawLine(0, 0, (s.width - 1), 0);
        g.drawLine(0, (s.height - 1), (s.width - 1), (s.height - 1));

        super.paint(g);
    }

    /**
     * Overriden insets setting.
     */
    public Insets insets()
    {
        // Left inset is set by constructor, other insets are the
        // same for all toolbars.
        return new Insets(5, _leftInset, 5, 5);
    }


    //===============================================================+
    // ADDITIONAL INSTANCE METHODS                                   |
    //===============================================================+
    /**
     * Adds a spacer to toolbar of a given space size.
     */
    public void addSpacer(int space) throws IllegalArgumentException
    {
        // The spacer is a square of this size, and only 0 to 20 is allowed.
        if ((space < 0) || (space > 20)) {
            throw new IllegalArgumentException(
                getClass().getName() + " space must be between 0 and 20."
            );
        }

        Canvas spacer = new Canvas();
        spacer.setSize(space, space);
        add(spacer);
    }

    /**
     * Double-buffered update: does not fill background; invokes
     * <a href="#Component.paint(Graphics)">paint()</a>.
     */
    public void update(Graphics g)
    {
        // This skips the background clear, so paint must cover the whole area.
        paint(g);
    }
}

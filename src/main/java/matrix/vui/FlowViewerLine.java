package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A horizontal or vertical line on a flow chart that represents a connecting relationship.
 */
public class FlowViewerLine extends ViewerGizmo
{
// --------------------------------------------------------------------
// CONSTANTS
// --------------------------------------------------------------------

    /**
     * Indicates a vertical line.
     */
    public final static short styleVertical = 1;

    /**
     * Indicates a horizontal line.
     */
    public final static short styleHorizontal = 2;

// --------------------------------------------------------------------
// VARIABLES
// --------------------------------------------------------------------

    /**
     * The link this line belongs to.
     */
	private FlowViewerLink _link;

    /**
     * The style of the line.
     */
    private short _style = styleVertical;

    /**
     * Is the relative position in the link.
     */
    private int _position;

// --------------------------------------------------------------------
// CONSTRUCTORS
// --------------------------------------------------------------------

    /**
     * Contructs a FlowViewerLine class.
     *
     * @param viewer a FlowViewer.
     */
    public FlowViewerLine
	(
		FlowViewer viewer,
		FlowViewerLink link,
		short style,
		int position
	)
    {
        super(viewer);

        // The link must be non-null, because the constructor registers this line with it.
        _link = link;
        // Any style other than styleVertical is laid out and painted as a horizontal line.
        _style = style;
        _position = position;

		// Register this line with its link
		_link.associate(this);
    }

// --------------------------------------------------------------------
// PUBLIC METHODS
// --------------------------------------------------------------------

    public FlowViewerLink getLink()
    {
        return _link;
    }


	public boolean isVertical()
	{
        return (_style == styleVertical);
	}


	public boolean isHorizontal()
	{
        return (_style == styleHorizontal);
	}


    public int getPosition()
    {
        return _position;
    }


    /**
     * Selecting a line selects its link, so a click on any part of the link acts on the whole
     * link.
     */
    public boolean selectCallback(boolean replace)
    {
        return _link.selectCallback(replace);
    }

    public void doubleClickCallback ()
    {
		// A double click on the line is passed to its link.
		_link.doubleClickCallback();
    }

    public void paint(Graphics g)
	{
        Color fore;
        Color back;

        if (!isSelected())
        {
        	fore = getForeground();
            back = getBackground();
        }
        else
        {
        	fore = getHighlightForeground();
            back = getHighlightBackground();
        }

        Dimension bounds = getSize();

        // The whole bounds are filled first, so the selection colour shows around the line.
        g.setColor(back);
        g.fillRect(0, 0, bounds.width, bounds.height);

        g.setColor(fore);

		Line line;
		if (isVertical())
		{
			// The line runs through the centre along the long axis of the bounds.
			line = new Line(new Point(bounds.width / 2, bounds.height), new Point(bounds.width / 2, 0));
		}
		else
		{
			line = new Line(new Point(bounds.width, bounds.height / 2), new Point(0, bounds.height / 2));
		}
        line.draw(g, fore, getLineStyle());
	}
}

package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * Represents an icon.
 */
public class FlowViewerIcon extends ViewerIcon
{
// --------------------------------------------------------------------
// VARIABLES
// --------------------------------------------------------------------

    /**
     * First marker image, drawn below the title.
     */
    protected Image _marker1;

    /**
     * Second marker image, drawn below the title.
     */
    protected Image _marker2;

    /**
     * Third marker image, drawn below the title.
     */
    protected Image _marker3;

    /**
     * Fourth marker image, drawn below the title.
     */
    protected Image _marker4;

	/**
	 * Counts the links placed in upper positions.
	 */
	private int _countUpperLinks = 0;

	/**
	 * Counts the lines placed in upper positions.
	 */
	private int _countUpperLines = 0;

	/**
	 * Counts the links placed in lower positions.
	 */
	private int _countLowerLinks = 0;

	/**
	 * Counts the lines placed in lower positions.
	 */
	private int _countLowerLines = 0;

// --------------------------------------------------------------------
// CONSTRUCTORS
// --------------------------------------------------------------------

    /**
     * Contructs a FlowViewerIcon class.
     *
     * @param viewer a FlowViewer.
     * @param mark1 is the first marker image.
     * @param mark2 is the second marker image.
     * @param mark3 is the third marker image.
     * @param mark4 is the fourth marker image.
     */
    public FlowViewerIcon
	(
		FlowViewer viewer, 
		Image mark1, 
		Image mark2, 
		Image mark3,
		Image mark4
	)
    {
		super(viewer);

		_marker1 = mark1;
		_marker2 = mark2;
		_marker3 = mark3;
		_marker4 = mark4;
    }

// --------------------------------------------------------------------
// PUBLIC METHODS
// --------------------------------------------------------------------

	public int getNextPositionUpperLink ()
	{		
		// Each call reserves the next slot, returning 0, 1, 2 in turn; the counters are never
		// reset here.
		int position = _countUpperLinks;

		++_countUpperLinks;

		return position;
	}


	public int getNextPositionUpperLine ()
	{		
		int position = _countUpperLines;

		++_countUpperLines;

		return position;
	}


	public int getNextPositionLowerLink ()
	{		
		int position = _countLowerLinks;

		++_countLowerLinks;

		return position;
	}


	public int getNextPositionLowerLine ()
	{
		int position = _countLowerLines;

		++_countLowerLines;

		return position;
	}


	/**
	 * The count getters read the counters without reserving a slot.
	 */
	public int getCountUpperLinks ()
	{		
		return _countUpperLinks;
	}


	public int getCountUpperLines ()
	{		
		return _countUpperLines;
	}


	public int getCountLowerLinks ()
	{
		return _countLowerLinks;
	}


	public int getCountLowerLines ()
	{
		return _countLowerLines;
	}


    /**
     * Assists drawing by the AWT classes.
     *
     * @param g a graphics object.
     */
    public void paint(Graphics g)
    {
		// Nothing is drawn while the icon has no viewer, because all band sizes come from the
		// viewer.
		if (getViewer() == null)
			return;

        // Set the font for the item.
        Font font = g.getFont();
        g.setFont(getFont());

        Dimension bounds = getSize();
        Rectangle textrect = new Rectangle();

        int w = 0;
        int h = 0;
        int x = 0;
        int y = 0;
        int markerHeight = 0;
        int markerWidth = 0;
        Color fore;
        Color back;

        if (isSelected())
        {
	        fore = getHighlightForeground();
            back = getHighlightBackground();
        }
        else
        {
	        fore = getForeground();
            back = getBackground();
        }

        // The marker slot size comes from the viewer so every icon uses the same slots. Under any
        // other viewer it stays 0, and all four markers are drawn at one point.
        if (getViewer() instanceof FlowViewer)
        {
        	FlowViewer viewer = (FlowViewer) getViewer();
			markerHeight = viewer.getMarkerHeight();
			markerWidth = viewer.getMarkerWidth();
		}

		g.setColor(getBackground());
        // The fill stops one pixel short, and the border drawn last covers the final row and
        // column.
        g.fillRect(0, 0, bounds.width - 1, bounds.height - 1);

        // Do we have an image to draw?
        if (_image != null)
        {
            w = _image.getWidth(this);
            // Image reports -1 while its size is still unknown; passing this as observer repaints
            // the icon once the image has loaded.
            h = _image.getHeight(this);
        }

        switch (getViewer().getTextLocation())
        {
        	case 0: // text below the image
            	x = (bounds.width - w) / 2;
            	y = (getViewer().getImageHeight()) - h;
				textrect.setBounds
            	(
					0,
					getViewer().getImageHeight(), 
					getViewer().getTextWidth(), 
					getViewer().getTextHeight()
			  	);
				break;
           	case 1: // text to the right of the image
            	x = (getViewer().getImageWidth() - w) / 2;
            	y = (bounds.height - h) / 2;
				textrect.setBounds
            	(
					getViewer().getImageWidth(),
					0,
					getViewer().getTextWidth(), 
					getViewer().getTextHeight()
			  	);
				break;
        }

        // Draw the image.
        if (_image != null)
			g.drawImage(_image, x, y, this);

		// The four marker slots are centred as a row; for example, a width of 100 with 10-wide
		// markers starts at x = 30. A null marker leaves its slot empty, so the others keep their
		// places.
		x = (bounds.width - (markerWidth * 4)) / 2;
		// The markers sit below the image and title bands, plus one text margin.
		y = getViewer().getImageHeight() + getViewer().getTextHeight() + getViewer().getTextMargin();

        // Draw the markers.
        if (_marker1 != null)
        {
			g.drawImage(_marker1, x, y, this);
        }

        if (_marker2 != null)
        {
			g.drawImage(_marker2, x + markerWidth, y, this);
        }


        if (_marker3 != null)
        {
			g.drawImage(_marker3, x + (markerWidth * 2), y, this);
        }

        if (_marker4 != null)
        {
			g.drawImage(_marker4, x + (markerWidth * 3), y, this);
        }

        // Draw the title.
        if (_title != null)
        {
			_title.display
			(
				g,
				textrect,
				fore,
				back,
		 		getViewer().getHighlightStyle(),
				getViewer().getHorzTextAlignment(),
				getViewer().getVertTextAlignment(),
				getViewer().getTextMargin(),
				getViewer().getTextMargin()
			);
        }

		// Draw the rectangle.
        g.setColor(Color.black);
        // The border is drawn after the image, markers and title, so it stays on top.
        g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);

        // Set the font back to the original.
        g.setFont(font);
    }


    public Dimension getMarker1Size()
	{
		return markerSize (_marker1);
	}


    public Dimension getMarker2Size()
	{
		return markerSize (_marker2);
	}


    public Dimension getMarker3Size()
	{
		return markerSize (_marker3);
	}

	public Dimension getMarker4Size()
	{
		return markerSize (_marker4);
	}

	/**
	 * A missing marker counts as 0 by 0, so it never enlarges the marker slots.
	 */
	private Dimension markerSize (Image image)
	{
	    int width;
	    int height;

		if (image != null)
		{
			width = image.getWidth (this);
			height = image.getHeight (this);
		}
		else
		{
	    	width = 0;
	    	height = 0;
		}

		return new Dimension (width, height);
	}
}

package matrix.vui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Represents an icon.
 */
public class FlatViewerIcon extends ViewerIcon
{
    private static final long serialVersionUID = 1L;

// --------------------------------------------------------------------
// CONSTRUCTORS
// --------------------------------------------------------------------

    /**
     * Contructs a FlatViewerIcon class.
     *
     * @param viewer a FlatViewer.
     */
    public FlatViewerIcon(Viewer viewer)
    {
		super(viewer);
    }


    /**
     * Contructs a FlatViewerIcon class.
     *
     * @param viewer a FlatViewer.
	 * @param identifier is the unique identifier of the item being shown.
     */
    public FlatViewerIcon(Viewer viewer, String identifier)
    {
		super(viewer, identifier);
    }

// --------------------------------------------------------------------
// PUBLIC METHODS
// --------------------------------------------------------------------

    /**
     * Assists drawing by the AWT classes.
     *
     * @param g a graphics object.
     */
    public void paint(Graphics g)
    {
		// Nothing is drawn while the icon has no viewer, because all band sizes come from the
		// viewer.
		if (getViewer() != null)
		{
	        // Set the font for the item.
	        Font font = g.getFont();
	        g.setFont(getFont());
	
	        Dimension bounds = getSize();
	        Rectangle textrect = new Rectangle();
    
	        int w = 0;
	        int h = 0;
	        int x = 0;
	        int y = 0;

	        g.setColor(getBackground());
	        g.fillRect(0, 0, bounds.width, bounds.height);
    
	        // Do we have an image to draw?
	        if (_image != null)
	        {
	            // Image reports -1 while its size is still unknown; passing this as observer
	            // repaints the icon once the image has loaded.
	            w = _image.getWidth(this);
	            h = _image.getHeight(this);
	        }
    
	        switch (getViewer().getTextLocation())
	        {
            	case 0: // text below the image
                	// The image is centred across the cell and rests on the bottom of the image
                	// band, with the title band directly beneath it.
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
                	// The image is centred in the image band and vertically in the cell, with the
                	// title band to its right.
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

            // Draw the title.
            if (_title != null)
            {
				// A selected icon draws its title in highlight colours, while the cell fill stays
				// in the normal background.
				if (isSelected())
				{
					_title.display
					(
						g,
						textrect,
						getHighlightForeground(),
						getHighlightBackground(),
 						getViewer().getHighlightStyle(),
						getViewer().getHorzTextAlignment(),
						getViewer().getVertTextAlignment(),
						getViewer().getTextMargin(),
						getViewer().getTextMargin()
					);
				}
                else
				{
					_title.display
					(
						g,
						textrect,
						getForeground(),
						getBackground(),
 						getViewer().getHighlightStyle(),
						getViewer().getHorzTextAlignment(),
						getViewer().getVertTextAlignment(),
						getViewer().getTextMargin(),
						getViewer().getTextMargin()
					);
				}
            }
    
            // Set the font back to the original.
            g.setFont(font);
		}
    }
}

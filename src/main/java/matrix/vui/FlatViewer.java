package matrix.vui;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Lays out and displays icons in a flat format.
 */
public class FlatViewer extends IconViewer
{
    private static final long serialVersionUID = 1L;

// --------------------------------------------------------------------
// VARIABLES
// --------------------------------------------------------------------

    /**
     * Is the number of rows.
     */
    private int _rows = 0;

    /**
     * Is the number of columns.
     */
    private int _columns = 0;

    /**
     * Is the number of items.
     */
    private int _count = 0;

    /**
     * Limits the number of columns.
     */
    private int _columnLimit = 0;

// --------------------------------------------------------------------
// CONSTRUCTORS
// --------------------------------------------------------------------

    /**
     * Contrusts a FlatViewer class.
     */
    public FlatViewer()
    {
        // Create the panel.
        JPanel p = new JPanel();
        // A null layout lets arrange() place every icon itself with setBounds; a layout manager
        // would move them again.
        p.setLayout(null);
        setPanel(p);
    }


    /**
     * Contrusts a FlatViewer class.
     *
     * @param viewerClient a viewer client.
     */
    public FlatViewer (ViewerClient viewerClient)
    {
        super (viewerClient);
        
        // Create the panel.
        JPanel p = new JPanel();
        p.setLayout(null);
        setPanel(p);
    }

    /**
     * Contrusts a FlatViewer class.
     *
     * @param viewerClient a viewer client.
     * @param dragAndDropViewerClient a drag-n-drop client.
     */
    public FlatViewer
    (ViewerClient viewerClient, DragAndDropViewerClient dragAndDropViewerClient)
    {
        super (viewerClient, dragAndDropViewerClient);
        
        // Create the panel.
        JPanel p = new JPanel();
        p.setLayout(null);
        setPanel(p);
    }


// --------------------------------------------------------------------
// PUBLIC METHODS
// --------------------------------------------------------------------

	/**
	 * Limits the number of columns.
	 *
	 * @param columnLimit is the number of colums.
	 */
	public void columnLimit (int columnLimit)
	{
		// Zero or a negative value means there is no limit, since arrange() applies it only when
		// it is above zero.
		_columnLimit = columnLimit;
	}


    /**
     * Resize the viewer.
     */
    public void resized()
    {
        // A size change can change how many columns fit, so the whole grid is rebuilt.
        arrange();  // reorders the gizmos if they've changed sizes
    }

        
    /**
     * Re-layout the gizmos.  Order them in rows and cols based and size
     * based on how they'd fit in a good flow layout.  Should be called
     * whenever the panel size changes, or gizmos get
     * removed/added/resized.
     */
    public void arrange()
    {
        int s, x, y, w, h;
        Dimension d;
        int seq;
        int r, c;


        // All sizes are cleared so they are rebuilt as maxima over the current icons; otherwise
        // icons that were removed or shrunk would keep the cells large.
        _maxH = 0;
        _maxW = 0;
        _textWidth = 0;
        _textHeight = 0;
        _imageWidth = 0;
        _imageHeight = 0;
	 	_count = 0;

        if (_panel != null)
        {
            s = _panel.getComponentCount();
			for (int j = 0; j < s; j++)
			{
				if (_panel.getComponent(j) instanceof FlatViewerIcon)
				{					
					++_count;
					FlatViewerIcon icon = (FlatViewerIcon) _panel.getComponent(j);
		 			Dimension imageSize = icon.getImageSize();
					Dimension textSize = icon.getTitleSize();

                	// The image band includes _iconMargin, so it is never narrower than the margin
                	// even with no image.
                	if ((imageSize.width + _iconMargin) > _imageWidth)
						_imageWidth = imageSize.width + _iconMargin;

                	if ((imageSize.height + _iconMargin) > _imageHeight)
						_imageHeight = imageSize.height + _iconMargin;

                	if (textSize.width > _textWidth)
						_textWidth = textSize.width;

                	if (textSize.height > _textHeight)
						_textHeight = textSize.height;

                    // Text to the right of the image.
                    if (_textLocation == 1)
					{
	                    // This uses the widest image seen so far rather than this icon's own
	                    // image, so the cell holds the widest title next to the widest image.
	                    w = textSize.width + _imageWidth;

                        if (textSize.height < _imageHeight)
	                        h = _imageHeight;
                        else
	                        h = textSize.height;
					}
					else
					{
                        if (textSize.width > _imageWidth)
						{
	                        w = textSize.width;
						}
						else
						{
	            			w = _imageWidth;
						}

                        // In text-below mode the title band is widened to the full cell, so the
                        // title can be centred across the cell.
                        if (w > _textWidth)
						{
							_textWidth = w;
						}

	                    h = textSize.height + _imageHeight;
					}
	
                    if (w > _maxW)
                        _maxW = w;
    
                    if (h > _maxH)
                        _maxH = h;
				}
			}

            // How many y's for the width?
            if (s == 0)
				resizePanel (0,0);
            else
            {
				d = getViewport().getSize();

				// Use a big enough number to avoid inaccuracies
			    int maxRows = 32768;    

				// Total columns needed (guarantee that number of rows < max)
	            int columnsNeeded = ((_count-1) / maxRows) + 1;

				// Number of columns that fit on the screen
	            _columns = d.width / (_maxW + _iconMargin);

				// Take the larger of the two
				if (columnsNeeded > _columns)
		            _columns = columnsNeeded;

				// Apply a user defined max
				else if (_columnLimit > 0 && _columns > _columnLimit)
		            _columns = _columnLimit;

				// ensure there's at least one column
				else if (_columns <= 0)
					_columns = 1;

				// Ceiling division; for example, 10 icons in 3 columns give (9 / 3) + 1 = 4 rows.
				_rows = ((_count-1) / _columns) + 1;

				// Use the same size for each icon
	            _iconWidth = _maxW;
	            // Every icon gets the same cell, so the grid positions below can be computed from
	            // seq alone.
	            _iconHeight = _maxH;

                // Set the new panel size.
                resizePanel
				(
					_iconMargin + (_columns * (_maxW + _iconMargin)),
					_iconMargin + (_rows * (_maxH + _iconMargin))
				);
            }
    
            // Position the icons.
            seq = 0;
            for (int j = 0; j < s; j++)
            {
				if (_panel.getComponent(j) instanceof FlatViewerIcon)
				{					
              		FlatViewerIcon icon = (FlatViewerIcon) _panel.getComponent(j);

                    // Get the grid cell.
					r = (seq / _columns);
					// seq counts only FlatViewerIcon components, so other children of the panel
					// leave no gaps in the grid.
					c = (seq % _columns);

					// Set the new position.
              		x = _iconMargin + (c * (_iconWidth + _iconMargin));
                    y = (r * (_iconHeight + _iconMargin));

                    // Only icons whose cell has changed are moved or resized.
                    if 
					( 
						icon.getLocation().x != x || 
						icon.getLocation().y != y ||
                        icon.getSize().width != _iconWidth || 
						icon.getSize().height != _iconHeight
					)
           	        {
		                icon.setBounds (x, y, _iconWidth, _iconHeight);
    	           	}
					seq++;
				}
			}

            // One scroll step moves by exactly one cell plus its margin.
            getVerticalScrollBar().setUnitIncrement(_maxH + _iconMargin);
            getHorizontalScrollBar().setUnitIncrement(_maxW + _iconMargin);
        }
    }

    /**
     * Determines if a drag and drop copy may be done.
     *
     * @param position is the mouse up location.
     * @param source is the object being dragged.
     */
    public boolean acceptDragAndDrop(Point position, DragAndDropSource source)
    {
		boolean accept = false;

		// Without a drag-and-drop client every drop is refused.
		if (_dragAndDropClient != null)
			accept =
				_dragAndDropClient.acceptDragAndDrop
			 	(
			 		 this, 
			 		 getGizmoAt(position), 
			 		 source
			    );

		return accept;
    }

    /**
     * Called when a drop action is to take place.
     *
     * @param position is the location of the icon.
     * @param source provides the item being dropped.
     */
	public void dropDragAndDrop(Point position, DragAndDropSource source)
	{
		// Without a drag-and-drop client a drop does nothing.
		if (_dragAndDropClient != null)
			_dragAndDropClient.finishDragAndDrop
				(this, getGizmoAt(position), source);
	}
}

package matrix.vui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class FlowViewer extends IconViewer
{
    protected int _iconBorder;
	protected int _linkWidth = 100;
	protected int _linkHeight = 12;
    protected int _markerWidth;
    protected int _markerHeight;
    protected int _lineWidth = 6;
    protected int _linkMargin = 2;
    protected int _lineMargin = 5;

    /**
     * Contructs a FlowViewer class.
     *
	 * @param linkWidth is the width of a vertical link and height of a horizontal link.
	 * @param linkHeight is the height of a vertical link and width of a horizontal link.
     */
    public FlowViewer
	(
		int linkWidth, 
		int linkHeight
	)
    {
		// The link sizes are set before init(), which does not change them.
		_linkWidth = linkWidth;
		_linkHeight = linkHeight;
        
        // Do common setup.
        init();
    }

    /**
     * Contructs a FlowViewer class.
     *
     * @param viewerClient a viewer client.
	 * @param linkWidth is the width of a vertical link and height of a horizontal link.
	 * @param linkHeight is the height of a vertical link and width of a horizontal link.
     */
    public FlowViewer
	(
		ViewerClient viewerClient, 
		int linkWidth, 
		int linkHeight
	)
    {
        super(viewerClient);

		_linkWidth = linkWidth;
		_linkHeight = linkHeight;
        
        // Do common setup.
        init();
    }

	/**
	 * Used for the constructors. Does any common setup.
	 */
    private void init()
	{
        // Create the panel.
        JPanel p = new FlowPanel();
        p.setLayout(null);
        setPanel(p);

		// The marker sizes are placeholders until the first arrange(), which resets them and
		// rebuilds them from the icons.
		_iconBorder = 4;
		_markerWidth = 10;
		_markerHeight = 10;
		_iconMargin = 6;

        // On FlowViewer, use these styles.
        highlightStyle(3);
        horzTextAlignment(3);
        vertTextAlignment(3);
        
        // Only one flow item can be selected at a time.
        setSingleSelection(true);
	}


	/**
	 * Resize the viewer.
	 */
	public void resized()
	{
		arrange();  // reorders the gizmos if they've changed sizes
	}
    
	/**
	 * Re-layout the gizmos.  Order them in rows and cols based, and size 
	 * based on how they'd fit in a good flow layout.  Should be called
	 * whenever the panel size changes, or gizmos get 
	 * removed/added/resized.
	 */
	public void arrange ()
	{
		int s, x, y, w, h;
		FlowViewerIcon icon;

	    _maxH = 0;
	    _maxW = 0;
	    _textWidth = 0;
	    _textHeight = 0;
	    _imageWidth = 0;
	    _imageHeight = 0;
	    // Marker sizes are cleared so they become the largest marker over the current icons.
	    _markerHeight = 0;
	    _markerWidth = 0;
		
		if (_panel != null)
		{
		    s = _panel.getComponentCount();
			int markersWidth = 0;
			int textWidth = 0;
			int textHeight = 0;
			int iconWidth = 0;
			int iconHeight = 0;
			int rightMargin = 0;
			for (int j = 0; j < s; j++)
			{
				if (_panel.getComponent(j) instanceof FlowViewerIcon)
				{					
					icon = (FlowViewerIcon) _panel.getComponent(j);
		 			Dimension imageSize = icon.getImageSize();
					Dimension textSize = icon.getTitleSize();
					Dimension marker1Size = icon.getMarker1Size();
					Dimension marker2Size = icon.getMarker2Size();
					Dimension marker3Size = icon.getMarker3Size();
					Dimension marker4Size = icon.getMarker4Size();
		
                    if ((imageSize.width + _iconMargin) > _imageWidth)
						_imageWidth = imageSize.width + _iconMargin;
		
					if ((imageSize.height + _iconMargin) > _imageHeight)
						_imageHeight = imageSize.height + _iconMargin;
		
					if (textSize.width > _textWidth)
						_textWidth = textSize.width;
		
					if (textSize.height > _textHeight)
						_textHeight = textSize.height;

					if (textSize.height > textHeight)
						textHeight = textSize.height;
		
					if (marker1Size.width > _markerWidth)
						_markerWidth = marker1Size.width;

					if (marker2Size.width > _markerWidth)
						_markerWidth = marker2Size.width;

					if (marker3Size.width > _markerWidth)
						_markerWidth = marker3Size.width;

					if (marker4Size.width > _markerWidth)
						_markerWidth = marker4Size.width;

					if (marker1Size.height > _markerHeight)
						_markerHeight = marker1Size.height;

					if (marker2Size.height > _markerHeight)
						_markerHeight = marker2Size.height;

					if (marker3Size.height > _markerHeight)
						_markerHeight = marker3Size.height;

					if (marker4Size.height > _markerHeight)
						_markerHeight = marker4Size.height;

					// The four markers sit side by side in equal slots; for example, a widest
					// marker of 10 gives a row 40 wide.
					markersWidth = _markerWidth * 4;
		
                    // Text to the right of the image.
                    if (_textLocation == 1)
					{
                    	w = _textWidth + _imageWidth;

	                    if (_textHeight < _imageHeight)
                        	h = _imageHeight;
                    	else
                        	h = _textHeight;
					}
					else
					{
                    	if (_textWidth > _imageWidth)
						{
                        	w = _textWidth;
						}
						else
						{
                    		w = _imageWidth;
						}
				
						if (w > _textWidth)
						{
	                		_textWidth = w;
						}
		
						// The title band is padded by _textMargin above and below, and the padded
						// height is stored back into _textHeight.
						h = textHeight + (_textMargin * 2);
                    	if (h > _textHeight)
						{
	                    	_textHeight = h;
						}
		
                    	h += _imageHeight;
					}

					// The cell must be at least as wide as the marker row.
					if (markersWidth > w)
					{
						w = markersWidth;
					}

		            // The marker row is added below the image and title.
		            h += _markerHeight;
                		
					if (w > _maxW)
					{
	                	// All icons share the largest cell, and unless the text is to the right of
	                	// the image, the title band is widened to the full cell width.
	                	_maxW = w;
		                _iconWidth = w;
						if (_textLocation != 1)
							_textWidth = w;
					}
        
                    if (h > _maxH)
					{
                        _maxH = h;
		                _iconHeight = h;
					}
				}
			}
		
			// Position the icons in a single row.
			int nextX = 0;
	        for (int j = 0; j < s; j++)
	        {
				if (_panel.getComponent(j) instanceof FlowViewerIcon)
				{					
	               	icon = (FlowViewerIcon) _panel.getComponent(j);
	       
					x = nextX + (2 * _iconMargin);
					y = _maxH;
		            w = _iconWidth;
		            h = (_iconHeight + _imageHeight - _markerHeight) - _iconMargin;
		
		        	icon.setBounds(x, y, w, h);
	           
		        	nextX = x + w + _linkWidth;
				}
			}

			// Position the links
			int upperLevel = 0;
			int lowerLevel = 0;
			// Links must be placed after the icons, because they read the bounds of their target
			// icon.
			for (int j = 0; j < s; j++)
			{
				if (_panel.getComponent(j) instanceof FlowViewerLink)
				{					
					FlowViewerLink link = (FlowViewerLink) _panel.getComponent(j);

					Rectangle bounds = link.getToIcon().getBounds();

					if (link.isDirect())
					{
						h = _linkHeight;
		            	// A direct link fills the whole gap before its target icon, which is
		            	// _linkWidth plus two icon margins, at half the icon height.
		            	w = _linkWidth + (2 * _iconMargin);
						x = bounds.x - w;
						y = bounds.y + (bounds.height / 2);
					}
					else if (link.isUpper())
					{
						// This is an upper link.
						h = _linkWidth + (_linkWidth * upperLevel);
		            	w = _linkHeight;
						// Links step right by their position; for example, with margin 2, width
						// 100 and position 1, x = bounds.x + 104.
						x = bounds.x + _linkMargin + ((_linkMargin + _linkWidth) * link.getPosition());
						y = bounds.y - h;
		
						++upperLevel;
					}
					else
					{
						// This is a lower link.
						h = _linkWidth + (_linkWidth * lowerLevel);
		            	w = _linkHeight;
						x = bounds.x + _linkMargin + ((_linkMargin + _linkWidth) * link.getPosition());
						y = bounds.y + bounds.height;
		
						++lowerLevel;
					}
			
		        	link.setBounds(x, y, w, h);
				}
			}

			// Position the lines
	        for (int j = 0; j < s; j++)
	        {
				if (_panel.getComponent(j) instanceof FlowViewerLine)
				{					
	               	FlowViewerLine line = (FlowViewerLine) _panel.getComponent(j);
	       
					FlowViewerLink link = line.getLink();
					Rectangle linkBounds = link.getBounds();
					Rectangle iconBounds = link.getFromIcon().getBounds();
		
					if (line.isVertical())
					{
						h = linkBounds.height;
		            	w = _lineWidth;
						// Vertical lines are stacked leftward from the right edge of the source
						// icon; with the defaults, x = right - 5 - 11 * position.
						x = iconBounds.x + iconBounds.width - _lineMargin - ((_lineMargin + _lineWidth) * line.getPosition());
						y = linkBounds.y;
					}
					else
					{
						// A horizontal line joins the centre of the link to the centre of its
						// vertical line, starting from whichever is further left.
						int middleLink = linkBounds.x + (linkBounds.width / 2);
						int middleLine = iconBounds.x + iconBounds.width - _lineMargin - ((_lineMargin + _lineWidth) * line.getPosition()) + (_lineWidth / 2);
						h = _lineWidth;
		            	w = Math.abs(middleLink - middleLine);
						x = (middleLine < middleLink) ? middleLine : middleLink;

						// The line straddles the top edge of an upper link, or the bottom edge of
						// a lower link.
						if (link.isUpper())
							y = linkBounds.y - (h / 2) - 1;
						else
							y = linkBounds.y + linkBounds.height - (h / 2);

					}
		
		        	line.setBounds(x, y, w, h);
				}
			}


			// Make room for links on top an bottom.
			resizePanel(nextX,  _maxH * 3);
			if (_panel instanceof FlowPanel)
			{
				((FlowPanel) _panel).setPreferredSize
				(
					new Dimension(nextX,  _maxH * 3)
				);
			}

        	getVerticalScrollBar().setUnitIncrement(_maxH);
        	// One horizontal scroll step moves by one icon plus the gap to the next.
        	getHorizontalScrollBar().setUnitIncrement(_maxW + _linkWidth + (2 * _iconMargin));
		}
	}

	public int getMarkerWidth()
	{
		return _markerWidth;
	}

	public int getMarkerHeight()
	{
		return _markerHeight;
	}
}

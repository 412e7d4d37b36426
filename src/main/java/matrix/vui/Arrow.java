/*
 * Draws a line with a filled triangular head at its end point and caches two polygons: the head
 * and a strip around the shaft whose bounds serve as the hit and bounding area. Setters change the
 * points or head size and set _needsRecalc only when a value actually differs. Each public query
 * and draw first applies the requested head size and recomputes only when the cache is dirty. draw
 * draws the shaft through Line, clears the head's bounding rectangle for bold lines, and then
 * fills the head.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import matrix.util.LineStyle;

public class Arrow extends Line
{

	private Polygon _boundingPolygon;
	private Polygon _arrowHeadPolygon;
	/**
	 * The head "height" is its base measured across the shaft, and the "width" is its length along
	 * the shaft back from the tip.
	 */
	private double _arrowHeadHeight = 16.0;
	private double _arrowHeadWidth = 12.0;
	/**
	 * Starts true so the first query builds both polygons.
	 */
	private boolean _needsRecalc = true;
       
    
	public Arrow( Point start, Point end )
	{
		super(start, end);
	}


    public Rectangle getBoundingBox(int width, int height){
		// Repeated calls with the same size leave the flag unchanged, so the cached polygons are
		// reused.
		setWidth(width);
		setHeight(height);

		if (_needsRecalc) {
			calculateDrawing();
		}
    return _boundingPolygon.getBounds();
	}

	public Polygon getBoundingPolygon(int width, int height){
		setWidth(width);
		setHeight(height);

		if (_needsRecalc) {
			calculateDrawing();
		}
		return _boundingPolygon;
	}

    public void draw(Graphics graph, int width, int height, Color lineColor, Color bg, LineStyle lineStyle){
		setWidth(width);
		setHeight(height);

		if (_needsRecalc) {
			calculateDrawing();
		}
		super.draw(graph, lineColor, lineStyle);
		
		// The caller's color is saved and restored after the head is filled.
		Color cur=graph.getColor();
		// For bold lines, the head's bounding rectangle is painted with the background color
		// before the head is filled over it.
		if(lineStyle==LineStyle.Bold){
			graph.setColor(bg);
			Rectangle r=	_arrowHeadPolygon.getBounds();
			graph.fillRect(r.x,r.y,r.width,r.height);			
		}


		graph.setColor(lineColor);
		graph.fillPolygon(_arrowHeadPolygon);
		graph.setColor(cur);
	}

	public void calculateDrawing() 
	{
        double y1 = _end.y;
        double y0 = _start.y;
        double x1 = _end.x;
        double x0 = _start.x;

        double halfHeadHeight = _arrowHeadHeight / 2.0;

        // Gives the shaft's direction from start to end in radians, in screen coordinates.
        double arrowAngle = Math.atan2(y1 - y0,  x1 - x0);
        double arrowHeadAngle = Math.atan( halfHeadHeight / _arrowHeadWidth );
        double arrowSide = Math.sqrt( _arrowHeadWidth * _arrowHeadWidth + 
                                      halfHeadHeight * halfHeadHeight  );

        // Rotating by PI plus or minus the head angle points back along the shaft. For (0,0) to
        // (100,0) with the defaults, the head corners land at (88,8) and (88,-8) and the tip is at
        // (100,0).
        double arrowX0 = x1 + arrowSide * 
            Math.cos( Math.PI - arrowHeadAngle + arrowAngle );
        double arrowY0 = y1 + arrowSide * 
            Math.sin( Math.PI - arrowHeadAngle + arrowAngle );
        double arrowX1 = x1 + arrowSide * 
            Math.cos( Math.PI + arrowHeadAngle + arrowAngle );
        double arrowY1 = y1 + arrowSide * 
            Math.sin( Math.PI + arrowHeadAngle + arrowAngle );

        // These are perpendicular offsets of half the head height; for a horizontal shaft deltaX
        // is 0 and deltaY is 8, giving the strip (100,-8), (100,8), (0,8), (0,-8).
        double deltaX = halfHeadHeight * Math.sin( arrowAngle );
        double deltaY = halfHeadHeight * Math.cos( arrowAngle );

		_boundingPolygon = new Polygon();
			// The int casts truncate toward zero, so corners can be off by up to one pixel.
			_boundingPolygon.addPoint((int)(x1 + deltaX), (int)(y1 - deltaY));
		_boundingPolygon.addPoint((int)(x1 - deltaX), (int)(y1 + deltaY));
		_boundingPolygon.addPoint((int)(x0 - deltaX), (int)(y0 + deltaY));
		_boundingPolygon.addPoint((int)(x0 + deltaX), (int)(y0 - deltaY));

		_arrowHeadPolygon = new Polygon();
		_arrowHeadPolygon.addPoint((int)arrowX0,(int)arrowY0);
		_arrowHeadPolygon.addPoint((int)arrowX1,(int)arrowY1);
		_arrowHeadPolygon.addPoint(_end.x, _end.y);


		_needsRecalc = false;
    }

	  /**
     * Set the start point. 
     */
    public void setStart(Point start) 
    {
		if (_start.x != start.x  ||
			_start.y != start.y)  {
			// The new coordinates are copied into the existing _start, so the caller's Point is
			// not kept.
			_start.setLocation(start);
			_needsRecalc = true;
		}
    }


    /**
     *   Set the end point.
     */
    public void setEnd(Point end) 
    {

		if (_end.x != end.x || 
			_end.y != end.y) {
			_end.setLocation(end);
			_needsRecalc = true;
		}
    }

    /**
     *   Set the arrow head width.
     *  The default is 12.
     */
    public void setWidth(int width) 
    {
		// The int argument is compared with the stored double, so only a real size change marks
		// the polygons as stale.
		if (_arrowHeadWidth != width) {
			_arrowHeadWidth = width;
			_needsRecalc = true;
		}
    }

    /**
     *  Set the arrow height.
     * The default is 16. 
     */
    public void setHeight(int height) 
    {
		if (_arrowHeadHeight != height) {
			_arrowHeadHeight = height;
			_needsRecalc = true;
		}
  
    }
}

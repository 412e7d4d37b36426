/*
 * Draws a rubber-band rectangle on a component in XOR mode, so drawing the same rectangle twice
 * erases it. The call order is anchor, then stretch for each drag point, then end. Each stretch
 * erases the box drawn before and draws the new one. end draws the anchor-to-end box, which erases
 * the last box when the end point matches the last stretch point.
 */
package matrix.vui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Rubberband {

static final String RCSID = "$Id: Rubberband.java.rca 1.3.14.1 Mon Aug  6 22:48:30 2007 jdoe Experimental jdoe asmith jdoe $";

private Point _anchor;     /* starting point */
private Point _stretched;  /* stretched point */
private Point _last;  /* last point */
private Point _end;  /* point at end of rubber banding. */
private Component _component;
/**
 * Stays true from anchor until the first stretch, because at that point there is no earlier box to
 * erase.
 */
private boolean _firstStretch;

public Rubberband (Component component) {

    super();
    _anchor = new Point (0, 0);
    _stretched = new Point (0, 0);
    _last = new Point(0, 0);
    _end = new Point(0, 0);
    _component = component;
    _firstStretch = true;

}

public Point getAnchor () {

    return _anchor;

}

public Point getStretched () {

    return _stretched;

}

public Point getLast () {

    return _last;

}

public Point getEnd () {

    return _end;

}

public void anchor (Point anchorCoords) {

    _firstStretch = true;
    _anchor.x = anchorCoords.x;  
    _anchor.y = anchorCoords.y;
    _stretched.x = _last.x = _anchor.x;
    _stretched.y = _last.y = _anchor.y;
    
}

public void stretch (Point stretchCoords) {

    // _last takes the previous stretched point before it is overwritten, so drawLast can erase the
    // box at its old place.
    if (_last != stretchCoords) {
    	_last.x = _stretched.x;
	_last.y = _stretched.y;
	_stretched.x = stretchCoords.x;   
	_stretched.y = stretchCoords.y;

	Graphics g = _component.getGraphics ();

	// XOR drawing: redrawing the last box erases it
	if (g != null) {
	    g.setXORMode (_component.getBackground());
	}

	if (_firstStretch) {
	    _firstStretch = false;
	} else {
	    drawLast (g);
	}

	drawNext (g);
	g.dispose ();
    }
}

public void end (Point endPoint) {

    _last.x = _end.x = endPoint.x;
    _last.y = _end.y = endPoint.y;

    Graphics g = _component.getGraphics ();

    if (g != null) {
	g.setXORMode (_component.getBackground());
	drawLast (g);
	g.dispose ();
    }

}

/**
 * Example: anchor (10, 40) and stretched (30, 20) give x 10, y 20, width 20 and height 20.
 */
public java.awt.Rectangle bounds () {
    
    return new java.awt.Rectangle (
	_stretched.x < _anchor.x ? _stretched.x : _anchor.x, 
	_stretched.y < _anchor.y ? _stretched.y : _anchor.y,
	Math.abs (_stretched.x - _anchor.x), 
	Math.abs (_stretched.y - _anchor.y));
}


public java.awt.Rectangle lastBounds () {
    
    return new java.awt.Rectangle (
	_last.x< _anchor.x ? _last.x : _anchor.x, 
	_last.y < _anchor.y ? _last.y : _anchor.y,
	Math.abs (_last.x - _anchor.x), Math.abs (_last.y - _anchor.y));
}

private void drawLast (Graphics g) {

    java.awt.Rectangle r = lastBounds ();
    g.drawRect (r.x, r.y, r.width, r.height);
}

private void drawNext (Graphics g) {

    java.awt.Rectangle r = bounds ();
    g.drawRect (r.x, r.y, r.width, r.height);
}

}

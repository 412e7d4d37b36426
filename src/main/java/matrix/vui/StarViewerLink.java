package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public class StarViewerLink extends ViewerLink
{
    // Variables set internally for bounds calculation and painting
    protected Point _start = new Point(0, 0);
    protected Point _end = new Point(0, 0);

    // ====================================================+
    //  CONSTRUCTOR AND INITIALIZATION                     |
    // ====================================================+
    public StarViewerLink(StarViewer star, ViewerIcon icon, boolean pointAtIcon)
    {
        super(star, icon, pointAtIcon);
        // star must be non-null, and each link adds one to its link count.
        star._links++;
    }


    // ====================================================+
    //  ADDITIONAL INSTANCE METHODS                        |
    // ====================================================+
    public void setStart(Point start)
    {
        // Coordinates are copied into this link's own points, so the caller's Point is not kept.
        _start.x = start.x;
        _start.y = start.y;
    }

    public void setEnd(Point end)
    {
        _end.x = end.x;
        _end.y = end.y;
    }


    // ====================================================+
    //  OVERRIDDEN EVENT LISTENER METHODS                  |
    // ====================================================+
    public Rectangle getBoundingBox()
    {
        Arrow arrow = new Arrow(_start, _end);
        // These arrow sizes must match the ones paint uses, or the bounds will not cover the drawn
        // arrow.
        return arrow.getBoundingBox(12, 16);
    }

    public void paint(Graphics g)
    {
        if (getViewer() == null) {
            return;
        }

        Color back = getBackground();
        Color fore  = getForeground();
        Dimension bounds = getSize();
        g.setColor(back);
        g.fillRect(0, 0, bounds.width, bounds.height);

        Arrow arrow = new Arrow(_start, _end);
        // The highlight polygon is filled under the arrow, which is then drawn in the highlight
        // foreground.
        if (isSelected()) {
            fore = getViewer().getHighlightForeground();
            Polygon polyHighlight = arrow.getBoundingPolygon(12, 16);
            g.setColor(getViewer().getHighlightBackground());
            g.fillPolygon(polyHighlight);
        }

        arrow.draw(g, 12, 16, fore, back, getLineStyle());
    }

    public synchronized void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);

        // At call time, point (_start, _end) is still absolute (to the viewer),
        // which it is supposed to be until setBounds() is first called and
        // set the link relative to its enclosing viewer's panel. To normalize
        // the _start and _end, subtract bounds point from each point.
        Point location = getLocation();
        // Each call subtracts the location again, so start and end must be set afresh before every
        // setBounds.
        _start.x -= location.x;
        _start.y -= location.y;
        _end.x -= location.x;
        _end.y -= location.y;
    }
}

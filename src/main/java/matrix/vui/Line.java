package matrix.vui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

import matrix.util.LineStyle;

/**
 * A straight line from a start point to an end point, drawn in a color and a line style.
 */
public class Line
{
    protected Point _start;
    protected Point _end;

    /**
     * The points are copied; the caller's points are not kept.
     */
    public Line(Point start, Point end)
    {
        _start = new Point(start);
        _end = new Point(end);
    }

    /**
     * Draws the line: one pixel wide when solid, three pixels wide when bold. The graphics' color
     * and stroke are left as they were.
     */
    public void draw(Graphics g, Color color, LineStyle lineStyle)
    {
        Color oldColor = g.getColor();
        g.setColor(color);
        if (lineStyle == LineStyle.Bold && g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D)g;
            Stroke oldStroke = g2.getStroke();
            g2.setStroke(new BasicStroke(3.0f));
            g2.drawLine(_start.x, _start.y, _end.x, _end.y);
            g2.setStroke(oldStroke);
        } else {
            g.drawLine(_start.x, _start.y, _end.x, _end.y);
        }
        g.setColor(oldColor);
    }
}

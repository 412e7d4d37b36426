package matrix.vui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Lays icons out on a ring around a center icon, with links between them. The icon and link
 * constructors update the counters.
 */
public class StarViewer extends IconViewer
{
    // ====================================================+
    //  FIELDS                                             |
    // ====================================================+
    // Additional tracking

    /** Number of icons created for this viewer. */
    protected int _icons;

    /** Number of links created for this viewer. */
    protected int _links;

    /** Link width, derived from the icon width. */
    protected int _linkWidth;

    /** Link height. */
    protected int _linkHeight;

    /** Keeps track of which icon should be centered. */
    protected StarViewerIcon _center;


    // ====================================================+
    //  CONSTRUCTOR                                        |
    // ====================================================+
    public StarViewer()
    {
        super();
        init();
    }

    public StarViewer(ViewerClient viewerClient)
    {
        super(viewerClient);
        init();
    }

    public StarViewer(ViewerClient viewerClient, DragAndDropViewerClient dragAndDropViewerClient)
    {
        super(viewerClient, dragAndDropViewerClient);
        init();
    }

    /**
     * A null layout is required because arrange places every child with setBounds, and a layout
     * manager would override those positions.
     */
    private void init()
    {
        JPanel p;
        p = new StarPanel();
        p.setLayout(null);
        setPanel(p);

        _icons = 0;
        _links = 0;
        _center = null;

        highlightStyle(0);
    }


    // ====================================================+
    //  OVERRIDDEN LISTENER METHODS                        |
    // ====================================================+
    public void resized()
    {
        // arrange comes first because center reads the panel size that arrange sets.
        arrange();
        center();
    }


    // ====================================================+
    //  LAYOUT METHODS                                     |
    // ====================================================+
    /** To arrange icons, this viewer first determines maximum text and
    image rectangles. On the horizontal axis (X), each icon's width is
    derived from its maximum rectangle width. The icon manager's margin
    property specifies the additional spacing around the image. On the
    vertical axis (Y), icon heights are derived from their maximum text
    height and image height plus margin.

    Icons are then placed on a circle around the center of the panel,
    with links drawn between them. The derived width and height values
    set maximum horizontal and vertical values that are used as the
    "unit" scrolling values.*/
    public void arrange()
    {
        // Metrics are recomputed from zero each time, so removing a large icon lets the layout
        // shrink.
        _maxH = 0;
        _maxW = 0;
        _textWidth = 0;
        _textHeight = 0;
        _imageWidth = 0;
        _imageHeight = 0;

        if (_panel != null) {
            int count = _panel.getComponentCount();
            int iconCount = 0;
            int linkCount = 0;
            int i;

            // First find the maximum build metrics...
            for (i = 0; i < count; i++) {
                if (_panel.getComponent(i) instanceof StarViewerIcon) {
                    StarViewerIcon icon = (StarViewerIcon)(_panel.getComponent(i));
                    Dimension imageSize = icon.getImageSize();
                    Dimension textSize = icon.getTitleSize();
                    int w;
                    int h;

                    if ((imageSize.width + _iconMargin) > _imageWidth) {
                        _imageWidth = imageSize.width + _iconMargin;
                    }
                    if ((imageSize.height + _iconMargin) > _imageHeight) {
                        _imageHeight = imageSize.height + _iconMargin;
                    }
                    if (textSize.width > _textWidth) {
                            _textWidth = textSize.width;
                    }
                    if (textSize.height > _textHeight) {
                        _textHeight = textSize.height;
                    }

                    // Text location 1: text to the east of the image
                    if (_textLocation == 1) {
                        w = textSize.width + _imageWidth;
                        if (textSize.height < _imageHeight) {
                            h = _imageHeight;
                        } else {
                            h = textSize.height;
                        }
                    } else {
                        if (textSize.width > _imageWidth) {
                            w = textSize.width;
                        } else {
                            w = _imageWidth;
                        }
                        if (w > _textWidth) {
                            _textWidth = w;
                        }
                        h = textSize.height + _imageHeight;
                    }

                    if (w > _maxW) {
                        _maxW = w;
                        _iconWidth = w;
                        _textWidth = w;
                    }

                    if (h > _maxH) {
                        _maxH = h;
                        _iconHeight = h;
                    }
                }
            }

            // Now resize the panel. The panel should be big enough to fit
            // three icons and two links across, plus the margin on each
            // side, and at least as big as the viewport.
            _linkWidth = _iconWidth;
            // Example: margin 4, icon 40x50 and link width 40 give 4+120+80+4 = 208 wide and
            // 4+150+80+4 = 238 high. Height also uses the link width.
            int panelWidth = _iconMargin + 3 * _iconWidth + 2 * _linkWidth + _iconMargin;
            int panelHeight = _iconMargin + 3 * _iconHeight + 2 * _linkWidth + _iconMargin;

            // The panel is never smaller than the visible viewport extent, so it keeps filling the
            // viewport.
            Dimension viewSize = getViewport().getExtentSize();
            if (panelWidth < viewSize.width) {
                panelWidth = viewSize.width;
            }
            if (panelHeight < viewSize.height) {
                panelHeight = viewSize.height;
            }

            resizePanel(panelWidth, panelHeight);
            // Only a StarPanel keeps this fixed preferred size, which the scroll pane then uses as
            // the content size.
            if (_panel instanceof StarPanel) {
                ((StarPanel)_panel).setPreferredSize(new Dimension(panelWidth, panelHeight));
            }


            // Next, spread out the icons around a circle whose radius is
            // the link size plus the icon size, centered in the panel.
            for (i = 0; i < count; i++) {
                // Icon placement
                if (_panel.getComponent(i) instanceof StarViewerIcon) {
                    StarViewerIcon icon = (StarViewerIcon)(_panel.getComponent(i));

                    double x, y;

                    // The center icon sits at the origin whatever its index.
                    if (isCenterIcon(icon)) {
                        // Special case for center icon
                        x = 0.0;
                        y = 0.0;
                    } else {
                        // Use angle to determine position around circle
                        double theta;
                        // The angle comes from the index among all panel components, links
                        // included. Example: count 9 and i 2 give 2π·2/8 = π/2, straight up. A
                        // single component gets angle 0.
                        if (count > 1) {
                            theta = (2.0 * Math.PI) * ((double)i / (double)(count - 1));
                        } else {
                            theta = 0.0;
                        }

                        // Use angle to compute (x,y) icon center, then translate that
                        // into an icon rectangle
                        x = ((double)_linkWidth + (double)_iconWidth) * Math.cos(theta);
                        // The vertical radius uses icon height, so the ring is an ellipse when
                        // icons are taller than they are wide.
                        y = ((double)_linkWidth + (double)_iconHeight) * Math.sin(theta);
                    }

                    Dimension imageSize = icon.getImageSize();
                    Dimension textSize = icon.getTitleSize();
                    int w = textSize.width > imageSize.width ? textSize.width : imageSize.width;
                    int h = imageSize.height + textSize.height;

                    // (x,y) is the icon center with y pointing up. Subtracting half the width and
                    // adding half the height gives the top-left corner. Then y is flipped and
                    // everything is shifted into panel coordinates. Example: a 40x50 center icon
                    // in a 208x238 panel gets x = -20+104 = 84 and y = -25+119 = 94.
                    x -= w / 2;
                    y += h / 2;
                    x += (panelWidth / 2);
                    y = -y;
                    y += (panelHeight / 2);

                    icon.setBounds((int)x, (int)y, w, h);
                }

                // Link placement
                if (_panel.getComponent(i) instanceof StarViewerLink) {
                    StarViewerLink link = (StarViewerLink)(_panel.getComponent(i));

                    double theta;
                    if (count > 1) {
                        // The index minus one makes a link placed right after its icon share that
                        // icon's angle, so it lies along the same spoke.
                        theta = (2.0 * Math.PI) * ((double)(i - 1) / (double)(count - 1));
                    } else {
                        theta = 0.0;
                    }

                    // The link spans from 3/8 to 5/8 of the radius along
                    // the angle, between the center and the outer icon.
                    double radius = (double)_linkWidth + (double)_iconWidth;
                    // Example: radius 80 puts the ends 30 and 50 from the center.
                    double x1 = 3.0 * radius / 8.0 * Math.cos(theta);
                    double y1 = 3.0 * radius / 8.0 * Math.sin(theta);
                    double x2 = 5.0 * radius / 8.0 * Math.cos(theta);
                    double y2 = 5.0 * radius / 8.0 * Math.sin(theta);

                    Point start, end;
                    // Which end is the start decides the arrow direction: true runs outward, from
                    // the 3/8 point to the 5/8 point.
                    if (link.getPointAtIcon()) {
                        start = new Point((int)x1, (int)y1);
                        end = new Point((int)x2, (int)y2);
                    } else {
                        start = new Point((int)x2, (int)y2);
                        end = new Point((int)x1, (int)y1);
                    }

                    // This is the same y flip and center shift as for the icons, giving absolute
                    // panel coordinates.
                    start.x = start.x + (panelWidth / 2);
                    start.y = -(start.y);
                    start.y = start.y + (panelHeight / 2);
                    end.x = end.x + (panelWidth / 2);
                    end.y = -(end.y);
                    end.y = end.y + (panelHeight / 2);

                    // Start and end must be set before setBounds, which turns them into
                    // coordinates relative to the link's own bounds.
                    link.setStart(start);
                    link.setEnd(end);

                    Rectangle boundingRect = link.getBoundingBox();
                    link.setBounds(boundingRect.x, boundingRect.y, boundingRect.width, boundingRect.height);
                }
            }

            // One scrollbar step moves by the largest icon height or width.
            getVerticalScrollBar().setUnitIncrement(_maxH);
            getHorizontalScrollBar().setUnitIncrement(_maxW);
        }
    }

    /**
     * To "center" the viewing region within the panel, this method
     * measures the panel size and the current visible viewport extent.
     */
    public void center()
    {
        Dimension sizePanel = _panel.getSize();
        Dimension sizeViewport = getViewport().getExtentSize();
        // Example: a panel 600 wide and a view 400 wide give 100. A negative result is clamped to
        // the scrollbar minimum.
        int xPos = (sizePanel.width - sizeViewport.width) / 2;
        int yPos = (sizePanel.height - sizeViewport.height) / 2;

        scrollTo(xPos, yPos);
    }


    // ====================================================+
    //  EXTENDED EVENT LISTENER METHODS                    |
    // ====================================================+
    public void setCenterIcon(StarViewerIcon center)
    {
        _center = center;
    }

    public boolean isCenterIcon(StarViewerIcon candidate)
    {
        return candidate == _center;
    }


    // ====================================================+
    //  DRAG AND DROP                                      |
    // ====================================================+
    public boolean acceptDragAndDrop(Point position, DragAndDropSource source)
    {
        boolean accept = false;

        // Without a drag-and-drop client, drops are refused.
        if (_dragAndDropClient != null) {
            accept = (_dragAndDropClient.acceptDragAndDrop(this, getGizmoAt(position), source));
        }

        return (accept);
    }

    public void dropDragAndDrop(Point position, DragAndDropSource source)
    {
        // Without a client, a drop does nothing.
        if (_dragAndDropClient != null) {
            _dragAndDropClient.finishDragAndDrop(this, getGizmoAt(position), source);
        }
    }
}

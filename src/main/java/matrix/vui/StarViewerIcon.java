package matrix.vui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A Star icon is drawn with its text either below the image or to the
 * right of it, depending on the viewer's text location.
 */
public class StarViewerIcon extends ViewerIcon
{
    // ====================================================+
    //  CONSTRUCTORS                                       |
    // ====================================================+
    /** Creates an icon with a null identifier. */
    public StarViewerIcon(StarViewer viewer)
    {
        // The viewer must be non-null, and each icon adds one to its icon count.
        super(viewer);
        viewer._icons++;
    }

    /** Creates a labeled icon. */
    public StarViewerIcon(StarViewer viewer, String identifier)
    {
        super(viewer, identifier);
        viewer._icons++;
    }


    // ====================================================+
    //  PAINTING                                           |
    // ====================================================+
    public void paint(Graphics g)
    {
        if (getViewer() != null) {
            // The caller's font is saved and restored at the end, so painting leaves the Graphics
            // unchanged.
            Font font = g.getFont();
            g.setFont(getFont());

            Dimension bounds = getSize();
            Rectangle textrect = new Rectangle();

            // Image dimensions, used to center the image
            int w = 0;
            int h = 0;
            int x = 0;
            int y = 0;

            // The background is filled first because the image and text may not cover the whole
            // bounds.
            g.setColor(getBackground());
            g.fillRect(0, 0, bounds.width, bounds.height);

            if (_image != null) {
                // Both values are -1 while the image size is not yet known.
                w = _image.getWidth(this);
                h = _image.getHeight(this);
            }

            // ---------------------------------------------------------
            //  Text is displayed either to the south (0) or to the
            // east (1) of the image. Calculate the text rectangle and
            // image (x, y) based on the display location
            // ---------------------------------------------------------
            switch (getViewer().getTextLocation()) {
                // The image is centered horizontally and bottom-aligned within the image area.
                // Example: area height 40 and image height 32 give y = 8. Text fills the full
                // width below. Any other location leaves the image at 0,0 and the text rectangle
                // empty.
                case 0:
                    Dimension imageSize = getImageSize();
                    Dimension textSize = getTitleSize();
                    x = (bounds.width - w) / 2;
                    y = (imageSize.height - h);
                    textrect.setBounds(0, imageSize.height, bounds.width, textSize.height);
                    break;

                case 1:
                    // The image is centered in the viewer's widest image column so all icons line
                    // up, and the text starts right after it.
                    x = (getViewer().getImageWidth() - w) / 2;
                    y = (bounds.height - h) / 2;
                    textrect.setBounds(getViewer().getImageWidth(), 0, getViewer().getTextWidth(), getViewer().getTextHeight());
                    break;
            }

            // ---------------------------------------------------------
            // Draw the image at the calculated x and y, then the title
            // inside the calculated text rectangle
            // ---------------------------------------------------------

            if (_image != null) {
                g.drawImage(_image, x, y, this);
            }

            if (_title != null) {
                // Selected icons draw the title in highlight colors; all other arguments match.
                if (isSelected()) {
                    _title.display(g, textrect, getHighlightForeground(), getHighlightBackground(),
                                    getViewer().getHighlightStyle(),
                                    getViewer().getHorzTextAlignment(), getViewer().getVertTextAlignment(),
                                    getViewer().getTextMargin(), getViewer().getTextMargin());
                } else {
                    _title.display(g, textrect, getForeground(), getBackground(),
                                    getViewer().getHighlightStyle(),
                                    getViewer().getHorzTextAlignment(), getViewer().getVertTextAlignment(),
                                    getViewer().getTextMargin(), getViewer().getTextMargin());
                }
            }

            g.setFont(font);
        }
    }
}

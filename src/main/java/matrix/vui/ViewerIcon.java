package matrix.vui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * ViewerIcon is the Viewer base class, it defines a single icon item.
 */

public class ViewerIcon extends ViewerGizmo {

    /**
     * The icon that is associated with this icon object.
     */
    protected Image _image;
    /**
     * Cached size, cleared whenever the image changes and filled on demand by getImageSize.
     */
    protected Dimension _imageSize;

    /**
     * Shared zero-size result returned when there is no image or title; callers must not modify
     * it.
     */
    protected final static Dimension _noSize = new Dimension();

    protected DisplayText _title;

    /**
     * Link type information
     */
    protected ViewerLink _link;

    /**
     * Basic constructor to make an icon with no image and no title.
     */
    protected ViewerIcon(Viewer viewer) {
        super(viewer);
        // Each class has its own private init, so this runs after ViewerGizmo's and does not
        // replace it.
        init();
    }

    protected ViewerIcon(Viewer viewer, Object identifier) {
        super(viewer, identifier);
        init();
    }

    private void init() {
        _link = null;
    }

    /**
     * Set the title of this object.
     *
     * @param str  title for this icon
     */
    public void title(String str) {
        if (_title == null) {
            _title = new DisplayText();
        }
        _title.setText(str);
    }

    /**
     * Get the title of this object.
     *
     * @return title for this icon
     */
    public String getTitle() {
        String str;
        // With no title an icon reports DisplayText.emptyString, so no title object is created
        // just to read one.
        if (_title == null)
            str = DisplayText.emptyString;
        else 
            str = _title.getText();
        return str;
    }

    /**
     * This method is a convenience method so we can output a 
     * common object description when we need a string representation
     * of this object.
     */
    public String toString() {
        return getTitle();
    }
    
    /**
     * Set the image of this icon and wait for it to be loaded.
     *
     * @param image  Image to display
     */
    public void image(Image image) {
        _image = image;
        // Cleared before loading so getImageSize measures the new image and not the old one.
        _imageSize = null;
        if (image != null)
            waitForImage(image);
    }

    /**
     * Get the image of this icon.
     *
     * @return icon Image
     */
    public Image getImage() {
        return _image;
    }

    /**
     * Get the original size of our image.
     *
     * @return iconSize
     */
    public Dimension getImageSize() {
        Dimension size;
        if (_imageSize != null)
            size = _imageSize;
        else {
            if (_image != null) {
                // If a dimension is still unknown, Image returns -1 for it, and that value stays
                // cached until image() is called again.
                _imageSize = new Dimension(_image.getWidth(this),
                                           _image.getHeight(this));
                size = _imageSize;
            }
            else {
                size = _noSize;
            }
        }
        return size;
    }

    /**
     * Get the size of our title.
     *
     * @return titleSize
     */
    public Dimension getTitleSize() {
        Dimension size;
        if (_title != null) {
            // Uses the component font, which may be inherited from the parent after clearCues; the
            // text margin comes from the viewer.
            FontMetrics metrics = getFontMetrics(getFont());
            size = new Dimension(_title.getWidth(metrics, getViewer().getTextMargin()),
                                 _title.getHeight(metrics, getViewer().getTextMargin()));
        }
        else
            size = _noSize;
        return size;
    }

    /**
     * Add ourselves as an image observer so we can wait for the
     * image to completely load.
     *
     * @param image  Wait for this image to be completely loaded
     */
    public void waitForImage(Image image) {
        // Blocks the calling thread until the image has loaded or failed; an interrupt just ends
        // the wait, and the image may then be incomplete.
        MediaTracker tracker = new MediaTracker(this);
        try {
            tracker.addImage(image, 0);
            tracker.waitForID(0);
        } catch (InterruptedException e) {
        }
    }

    public void setLink(ViewerLink link) {
        _link = link;
    }

    public ViewerLink getLink() {
        return _link;
    }

    /**
     * Set the behavior of whether or not multiple lines should
     * be allowed in a string or if it should be compressed in some
     * way.
     *
     * @param mode    new single-line or multiple-line mode?.
     */
    public void lineMode(int mode) {
        // Creates the title if needed, so a mode set before title() is kept when the text is set
        // later.
        if (_title == null) {
            _title = new DisplayText();
        }
        _title.lineMode(mode);
    }

    /**
     * What is the single line/multi-line mode?
     *
     * @return single-line mode
     */
    public int getLineMode() {
        // With no title an icon reports the line mode a new title starts with, as getTitle
        // reports an empty title.
        if (_title == null)
            return DisplayText.MultiLine;
        return _title.getLineMode();
    }
}

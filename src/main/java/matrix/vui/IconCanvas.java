package matrix.vui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * The <code>IconCanvas</code> component is for displaying an icon.
 * Optionally, a short description may accompany the icon.
 */
public class IconCanvas extends JComponent {

  /**
   * Never null after construction, because setImage rejects null.
   */
  private Image _image;
  /**
   * Created in the constructor before setTitle, which dereferences it without a check.
   */
  protected DisplayText _title;

  /**
   * Construct an <code>IconCanvas</code> with the specified image and
   * title text.
   * @param image the icon image to be displayed.
   * @param title the title of the icon image to be displayed, or
   * <code>null</code>.
   * @throws IllegalArgumentException if image is <code>null</code>.
   */
  public IconCanvas(Image image, String title)
  throws IllegalArgumentException {
    // Runs first, so a null image throws before any title is built; blocks until the image is
    // loaded.
    setImage(image);
    // setTitle below needs a non-null title object.
    if (_title == null) {
      _title = new DisplayText();
    }
    setTitle(title);
  }

  /**
   * Set the image.
   * @param image the image to be displayed.
   */
  public void setImage(Image image)
  throws IllegalArgumentException {
    if (image == null) {
      throw new IllegalArgumentException(getClass().getName() + " null Image");
    }
    _image = image;
    waitForImage(_image);
  }


  /**
   * Set the title for this <code>IconCanvas</code>.
   * @param title the title text, or <code>null</code>.
   */
  public void setTitle(String title) {
    // A null title is stored as empty text, so size and paint code see the same object either way.
    if (title == null) {
      _title.setText("");
    } else {
      _title.setText(title);
    }
  }

  /**
   * Compute the dimensions of the image.
   * @returns the dimensions of the image.
   */
  public Dimension getImageSize() {
    int width;
    int height;
    // The zero branch is only reachable if the image was never set.
    if (_image != null) {
      width = _image.getWidth(this);
      height = _image.getHeight(this);
    } else {
      width = 0;
      height = 0;
    }
    return new Dimension(width, height);
  }

  /**
   * Compute the dimensions of the title.
   * @returns the dimensions of the title.
   */
  public Dimension getTitleSize() {
    int width;
    int height;
    FontMetrics metrics;
    if (_title != null) {
      metrics = getFontMetrics(getFont());
      width = _title.getWidth(metrics, SwingConstants.HORIZONTAL);
      height = _title.getHeight(metrics, SwingConstants.HORIZONTAL);
    } else {
      width = 0;
      height = 0;
    }
    return new Dimension(width, height);
  }

  /**
   * Compute the minimum size of this <code>IconCanvas</code>.
   * It contains icon image, and title.
   * @returns the minimum size of this <code>IconCanvas</code>.
   */
  public Dimension getMinimumSize() {
    // Minimum equals preferred, so layouts never shrink the canvas below image plus title.
    return getPreferredSize();
  }

  /**
   * Compute the preferred size of this <code>IconCanvas</code>.
   * This contains icon image, and title.
   * @returns the size of this <code>IconCanvas</code>.
   */
  public Dimension getPreferredSize() {
    Dimension image = getImageSize();
    Dimension text = getTitleSize();
    // Image stacked above the title, e.g. a 32x32 image and a 50x14 title give 50x46.
    return new Dimension(Math.max(image.width, text.width), image.height + text.height);
  }

  /**
   * Paint this <code>IconCanvas</code>.
   */
  public void paint(Graphics g) {
    // The caller's font is restored at the end.
    Font oldFont = g.getFont();
    g.setFont(getFont());

    Rectangle textrect;
    Dimension bounds;
    int w = 0;
    int h = 0;
    int x, y;

    bounds = getSize();
    textrect = new Rectangle();

    g.setColor (getBackground());
    g.fillRect (0, 0, bounds.width-1, bounds.height-1);

    if (_image != null) {
      w = _image.getWidth(this);
      h = _image.getHeight(this);
    }
    // Image is centred horizontally at the top, e.g. width 50 and image 32 give x = 9.
    x = (bounds.width - w) / 2;
    y = 0;

    if (_image != null) {
      g.drawImage (_image, x, y, this);
    }


    // Title area starts directly below the image and takes the remaining height.
    textrect.setBounds(0, h, bounds.width-1, bounds.height-h);
    if (_title != null) {
      _title.display (g, textrect, getForeground(), getBackground(),
                      SwingConstants.HORIZONTAL, 3,
                      3, 0, 0);
    }

    g.setFont(oldFont);
  }

  /**
   * Make sure image is completely loaded before returning.
   */
  public void waitForImage(Image image) {
    // Blocks the calling thread until the image is loaded or fails; an interrupt ends the wait
    // early and is not rethrown.
    MediaTracker tracker = new MediaTracker(this);
    try {
      tracker.addImage(image, 0);
      tracker.waitForID(0);
    } catch (InterruptedException e) {
    }
  }
}

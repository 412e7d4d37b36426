package matrix.vui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JComponent;

/**
 * The <code>ImageCanvas</code> component is for displaying an image,
 * scaled to the size of the component.
 */
public class ImageCanvas extends JComponent {

  private Image _image;

  /**
   * Default Constructor.
   */
  public ImageCanvas() {
  }

  /**
   * Construct an <code>ImageCanvas</code> with the specified image
   * @param image the icon image to be displayed.
   */
  public ImageCanvas(Image image) {
    setImage(image);
  }

  /**
   * Set the icon image for this icon.
   * @param image the image to be displayed.
   */
  public void setImage(Image image) {
    // Null clears the image without waiting.
    _image = image;
    if (image != null) {
      _image = image;
      waitForImage(image);
    }
  }


  /**
   * Compute the minimum size of this <code>ImageCanvas</code>.
   * @returns the minimum size of this <code>ImageCanvas</code>.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * Compute the preferred size of this <code>ImageCanvas</code>,
   * which is the size of the image.
   * @returns the size of this <code>ImageCanvas</code>.
   */
  public Dimension getPreferredSize() {
    // With no image the preferred and minimum sizes are 0x0.
    if (_image == null) {
      return new Dimension(0, 0);
    }
    return new Dimension(_image.getWidth(this), _image.getHeight(this));
  }

  /**
   * Paint this <code>ImageCanvas</code>.
   */
  public void paint(Graphics g) {

    // With no image nothing is painted, not even the background.
    if (_image != null) {
      // Rescaled to the component size on every paint, ignoring the aspect ratio, and loaded fully
      // before drawing.
      Image image =_image.getScaledInstance(getSize().width, getSize().height, Image.SCALE_DEFAULT);
      waitForImage(image);
      g.drawImage(image, 0, 0, this);
    }
  }

  /**
   * Make sure image is completely loaded before returning.
   */
  public void waitForImage(Image image) {
    // Null is accepted here.
    if (image != null) {
      MediaTracker tracker = new MediaTracker(this);
      try {
         tracker.addImage(image, 0);
         tracker.waitForID(0);
   
      } catch (InterruptedException e) {
      }
    }
  }
}

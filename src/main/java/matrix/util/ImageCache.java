package matrix.util;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import matrix.vui.GIFResource;

/**
 * Images by name, made once from an image resource or from an object's image data and kept.
 */
public class ImageCache
{
    private static Hashtable _images = new Hashtable();

    /**
     * The image kept under the name, or null.
     */
    public static Image getImage(String name)
    {
        return name == null ? null : (Image) _images.get(name);
    }

    public static void putImage(String name, Image image)
    {
        if (name != null && image != null)
            _images.put(name, image);
    }

    public static Image getImage(GIFResource resource)
    {
        Image image = getImage(resource.getName());
        if (image == null)
        {
            image = resource.getImage();
            putImage(resource.getName(), image);
        }
        return image;
    }

    /**
     * The object's image, or null when it has none.
     */
    public static Image getImage(ImageProvider provider)
    {
        Image image = getImage(provider.getImageName());
        if (image == null && provider.getImageData() != null)
        {
            try
            {
                image = ImageIO.read(new ByteArrayInputStream(provider.getImageData()));
            }
            catch (IOException e)
            {
                image = null;
            }
            putImage(provider.getImageName(), image);
        }
        return image;
    }

    /**
     * An icon of the image kept under the name, or null.
     */
    public static ImageIcon getImageIcon(String name)
    {
        Image image = getImage(name);
        return image == null ? null : new ImageIcon(image);
    }

    public static ImageIcon getImageIcon(GIFResource resource)
    {
        Image image = getImage(resource);
        return image == null ? null : new ImageIcon(image);
    }

    public static ImageIcon getImageIcon(ImageProvider provider)
    {
        Image image = getImage(provider);
        return image == null ? null : new ImageIcon(image);
    }
}

package matrix.vui;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Base of the image resources: a name and the GIF data as hex digits, two per byte, which
 * getImage turns into an image.
 */
public class GIFResource
{
    private String _name;
    private String _image;

    public GIFResource(String name, String image)
    {
        _name = name;
        _image = image;
    }

    /**
     * The name by which the image is cached.
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Decodes the hex data; returns null when the data is no image.
     */
    public Image getImage()
    {
        byte[] data = new byte[_image.length() / 2];
        for (int i = 0; i < data.length; i++)
        {
            data[i] = (byte) Integer.parseInt(_image.substring(2 * i, 2 * i + 2), 16);
        }
        try
        {
            return ImageIO.read(new ByteArrayInputStream(data));
        }
        catch (IOException e)
        {
            return null;
        }
    }
}

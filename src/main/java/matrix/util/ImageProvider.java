package matrix.util;

/**
 * An object with an image of its own: the image's name and its GIF data, if any.
 */
public interface ImageProvider
{
    public String getImageName();

    public byte[] getImageData();
}

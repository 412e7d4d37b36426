package matrix.util;

/**
 * An object that can be made ready for reuse; recycle tells whether it could.
 */
public interface Recyclable
{
    public boolean recycle();
}

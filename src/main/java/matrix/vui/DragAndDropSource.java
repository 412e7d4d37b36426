/*
 * Holds what is being dragged: the originating frame, the Transferable data and two images. One
 * image is drawn while no target is under the pointer, the other while a target is. All four are
 * set once in the constructor and returned by getters with no setters. DragAndDrop draws nothing
 * when the chosen image is null.
 */
package matrix.vui;

import java.awt.Frame;
import java.awt.Image;
import java.awt.datatransfer.Transferable;

public class DragAndDropSource
{
    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    public DragAndDropSource(
        Frame frame,
        Transferable transferable,
        Image image,
        Image acceptImage)
    {
        _frame = frame;
        _transferable = transferable;
        _image = image;
        _acceptImage = acceptImage;
    }

    //-------------------------------------------------------------------------
    // Member data
    //-------------------------------------------------------------------------

    private Frame		_frame;
    private Transferable	_transferable;
    private Image		_image;
    private Image		_acceptImage;

    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------

    public Frame getFrame()
    {
        return _frame;
    }

    public Transferable getTransferable()
    {
        return _transferable;
    }

    public Image getImage()
    {
        return _image;
    }

    public Image getAcceptImage()
    {
        return _acceptImage;
    }
}

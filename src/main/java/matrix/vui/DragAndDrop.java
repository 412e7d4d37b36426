/*
 * Static coordinator for a single drag across registered frames. Frames sit in a Vector that is
 * searched front to back, so setTopFrame decides which of two overlapping frames wins. Calls must
 * run start, then any number of updates, then finish or cancel. Each step first erases the image
 * drawn in XOR mode by drawing it again at the same point. finish or cancel then hands the drop or
 * the cancellation to the target and clears the shared state.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class DragAndDrop
{
    //-------------------------------------------------------------------------
    // Member data
    //-------------------------------------------------------------------------

    private static Vector		_frames = new Vector();
    /**
     * State of the drag in progress, null between drags. _position is where the image was last
     * drawn, so it can be XORed away there.
     */
    private static DragAndDropFrame	_frame;
    private static DragAndDropTarget	_target;
    private static Point		_position;

    //-------------------------------------------------------------------------
    // Features
    //-------------------------------------------------------------------------

    public static void registerFrame(DragAndDropFrame frame)
    {
        // Duplicate registrations are ignored.
        if (!_frames.contains(frame))
        {
            _frames.addElement(frame);
        }
    }

    public static void unregisterFrame(DragAndDropFrame frame)
    {
        if (_frames.contains(frame))
        {
            _frames.removeElement(frame);
        }
    }

    public static void setTopFrame(DragAndDropFrame frame)
    {
        if (_frames.contains(frame))
        {
            _frames.removeElement(frame);
            // Moving the frame to index 0 makes findFrame check it first.
            _frames.insertElementAt(frame, 0);
        }
    }

    //-------------------------------------------------------------------------
    // Event handling
    //-------------------------------------------------------------------------

    public static void start(Point position, DragAndDropSource source)
    {
        _frame = findFrame(position);
	_target = _frame.findTarget(position,source);
        _position = position;

        // The accept image is shown while a target is under the pointer, and the plain image
        // otherwise.
        Image image = _target == null ? source.getImage() : source.getAcceptImage();
        drawImage(_frame, _position, image);
    }

    public static void update(Point position, DragAndDropSource source)
    {
        // The image is chosen with the old target so that it matches what was drawn; drawing it
        // again with XOR erases it.
        Image image = _target == null ? source.getImage() : source.getAcceptImage();
        drawImage(_frame, _position, image);
        _position = position;
        // Outside every frame, _frame and the target become null, so a release there drops
        // nothing. Nothing is drawn until the pointer re-enters a frame.
        if((_frame = findFrame(position))!=null) {
	    _target = _frame.findTarget(position,source);
	} else {
	    _target = null;
	}
        image = _target == null ? source.getImage() : source.getAcceptImage();
        drawImage(_frame, _position, image);
    }

    public static void finish(Point position, DragAndDropSource source)
    {
        // Erases the last drawn image before the drop is delivered.
        Image image = _target == null ? source.getImage() : source.getAcceptImage();
        drawImage(_frame, _position, image);
        if (_target != null)
        {
            // The drop point is the final position passed in, which can differ from the last drawn
            // _position.
            _target.dropDragAndDrop(position, source);
        }
        // Clearing the state lets the next start begin with nothing left over.
        _target = null;
        _frame = null;
        _position = null;
    }

    public static void cancel(Point position, DragAndDropSource source)
    {
        Image image = _target == null ? source.getImage() : source.getAcceptImage();
        drawImage(_frame, _position, image);
        if (_target != null)
        {
            _target.cancelDragAndDrop(position, source);
        }
        _target = null;
        _frame = null;
        _position = null;
    }

    //-------------------------------------------------------------------------
    // Private methods
    //-------------------------------------------------------------------------

    private static DragAndDropFrame findFrame(Point position)
    {
        DragAndDropFrame frame = null;
        Enumeration e = _frames.elements();
        while (e.hasMoreElements())
        {
            DragAndDropFrame f = (DragAndDropFrame)e.nextElement();
            if (f.inside(position))
            {
                frame = f;
                break;
            }
        }
        return frame;
    }

    private static void drawImage(DragAndDropFrame frame, Point position, Image image)
    {
        if (_frame != null && image != null)
        {
            Graphics g = frame.getFrame().getGraphics();
            // The point is copied so that converting it to frame coordinates leaves the caller's
            // point unchanged.
            Point p = new Point(position);
            SwingUtilities.convertPointFromScreen(p, frame.getFrame());
            // With XOR against white, a second identical draw restores the pixels beneath.
            g.setXORMode(Color.white);
            g.translate(p.x, p.y);
            g.drawImage(image, 0, 0, null);
            // Releases the Graphics obtained from getGraphics.
            g.dispose();
        }
    }
}

/*
 * Contract for a window taking part in DragAndDrop: it exposes its Frame for drawing, keeps its
 * own drop targets, and reports whether a point is inside it and which target there takes a
 * source.
 */
package matrix.vui;

import java.awt.Frame;
import java.awt.Point;

public interface DragAndDropFrame
{
    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------

    public Frame getFrame();
    public void registerDragAndDropTarget(DragAndDropTarget t);
    public void unregisterDragAndDropTarget(DragAndDropTarget t);
    public DragAndDropTarget findTarget(Point position, DragAndDropSource source);
    public boolean inside(Point position);
}

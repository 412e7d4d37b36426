/*
 * Contract for a drop area: it says whether it accepts a source at a point, and receives the drop
 * or the cancellation from DragAndDrop.
 */
package matrix.vui;

import java.awt.Point;

public interface DragAndDropTarget
{
    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------

    public boolean acceptDragAndDrop(Point position, DragAndDropSource source);
    public void	dropDragAndDrop(Point position, DragAndDropSource source);
    public void	cancelDragAndDrop(Point position, DragAndDropSource source);
    public boolean inside(Point position);
}

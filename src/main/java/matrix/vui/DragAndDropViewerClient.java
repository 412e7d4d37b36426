/*
 * Callbacks through which a client creates a drag source for a viewer gizmo, decides acceptance
 * and completes the drop.
 */
package matrix.vui;

public interface DragAndDropViewerClient
{
    DragAndDropSource startDragAndDrop(Viewer viewer, ViewerGizmo gizmo);
    boolean acceptDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source);
    void finishDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source);
}

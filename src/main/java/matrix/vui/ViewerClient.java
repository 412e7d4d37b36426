package matrix.vui;

/**
 * Interface for receiving callbacks when a gizmo is used.
 */
public interface ViewerClient {

    static final String RCSID = "$Id: ViewerClient.java.rca 1.3.14.1 Mon Aug  6 22:48:35 2007 jdoe Experimental jdoe rroe jdoe $";

    /**
     * When a user selects a gizmo, this callback will be invoked.
     *
     * @param viewer     Viewer that notifies the ViewerClient
     * @param iconCount  number of Icons in the selection.
     * @see Viewer
     */
    public void selectionChanged(Viewer viewer, int iconCount);

    /**
     * Callback as a result of a user double-clicking a Viewer.
     *
     * @param viewer   Viewer that notifies the ViewerClient
     * @param gizmo    gizmo that was double-clicked
     * @see Viewer
     * @see ViewerGizmo
     */
    public void doubleClick(Viewer viewer, ViewerGizmo gizmo);
}

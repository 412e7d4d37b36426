package matrix.vui;

import java.util.Vector;

/**
 *
 * Lists of gizmos are used to identify the collection of
 * gizmos that represent the current selections. They are 
 * also used in other lists in the Viewer classes.
 *
 */
public class ViewerGizmoList extends Vector {

    static final String RCSID = "$Id: ViewerGizmoList.java.rca 1.3.14.1 Mon Aug  6 22:48:30 2007 jdoe Experimental jdoe rroe jdoe $";

    public ViewerGizmoList(int initialCapacity, int capacityIncrement) {
        super(initialCapacity, capacityIncrement);
    }

    public ViewerGizmoList(int initialCapacity) {
        super(initialCapacity);
    }

    public ViewerGizmoList() {
        super();
    }

    /**
     * Typed overload only; the inherited addElement(Object) still accepts any object, and obj() in
     * ViewerGizmoItr would then fail to cast it.
     */
    public void addElement(ViewerGizmo viewerGizmo) {
        super.addElement(viewerGizmo);
    }
}

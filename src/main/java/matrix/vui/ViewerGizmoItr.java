/*
 * Walks a ViewerGizmoList through the inherited list iterator, returning each current element cast
 * to ViewerGizmo.
 */
package matrix.vui;

import matrix.util.ListItr;

public class ViewerGizmoItr extends ListItr {

    static final String RCSID = "$Id: ViewerGizmoItr.java.rca 1.3.14.1 Mon Aug  6 22:48:30 2007 jdoe Experimental jdoe rroe jdoe $";

    public ViewerGizmoItr(ViewerGizmoList l) {
        super(l);
    }

    public ViewerGizmo obj() {
        return (ViewerGizmo) value();
    }
}

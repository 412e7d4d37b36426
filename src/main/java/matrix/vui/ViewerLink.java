/*
 * Holds a gizmo that links to one icon, plus a flag for whether the link points at that icon;
 * ViewerIcon keeps one such link.
 */
package matrix.vui;

/**
 * This is the base class for links between ViewerIcon's.
*/


public class ViewerLink extends ViewerGizmo {
   private static final long serialVersionUID = 3256723978805590070L;

   protected ViewerIcon _icon;
   private boolean _pointAtIcon;

   protected ViewerLink(Viewer viewer, ViewerIcon icon, boolean pointAtIcon) {
       super(viewer);
       _icon = icon;
       _pointAtIcon = pointAtIcon;
   }

   public ViewerIcon getIcon() {
       return _icon;
   }

   public boolean getPointAtIcon() {
       return _pointAtIcon;
   }

}

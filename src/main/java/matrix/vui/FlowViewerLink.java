package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A <code>FlowViewerLink</code> is the line which runs between two
 * <code>FlowViewerIcon</code>s.
 */
public class FlowViewerLink extends ViewerGizmo {

   /**
    * The link goes straight from one to the other.
    */
   public static final short styleDirect = 1;

   /**
    * The link is drawn upwards.
    */
   public static final short styleUpper = 2;

   /**
    * The link is drawn downwards.
    */
   public static final short styleLower = 3;

   private FlowViewerIcon _fromIcon;
   private FlowViewerIcon _toIcon;
   /**
    * Always overwritten by the constructor; 1 equals styleDirect.
    */
   private short _style = 1;
   private int _position;
   /**
    * Created on the first connect call, so it stays null for a link nothing was connected to.
    */
   private ViewerGizmoList _lines;

   /**
    * Construct a <code>FlowViewerLink</code>.
    *
    * @param viewer the {@link FlowViewer} with which this will be associated.
    * @param fromIcon the {@link FlowViewerIcon} from which the link originates.
    * @param toIcon the {@link FlowViewerIcon} to which the link leads.
    * @param style the type of style to be used when drawing the link.
    * This should be one of:
    * <ul>
    *   <li>styleDirect</li>
    *   <li>styleUpper</li>
    *   <li>styleLower</li>
    * </ul>
    * @param position an integer indicating the desired order in which links
    * to this <code>fromIcon</code> should appear.
    */
   public FlowViewerLink(FlowViewer viewer, FlowViewerIcon fromIcon, FlowViewerIcon toIcon, short style, int position) {
      super(viewer);
      _fromIcon = fromIcon;
      _toIcon = toIcon;
      _style = style;
      _position = position;
   }

   /**
    * Return the {@link FlowViewerIcon} from which this link originates.
    */
   public FlowViewerIcon getFromIcon() {
      return _fromIcon;
   }

   /**
    * Return the {@link FlowViewerIcon} to which this link leads.
    */
   public FlowViewerIcon getToIcon() {
      return _toIcon;
   }

   /**
    * Return whether style is direct, i.e. straight from one icon to the other.
    */
   public boolean isDirect() {
      return _style == styleDirect;
   }

   /**
    * Return whether style is upper.
    */
   public boolean isUpper() {
      return _style == styleUpper;
   }

   /**
    * Return whether style is lower.
    */
   public boolean isLower() {
      return _style == styleLower;
   }

   /**
    * Return the position of this link among the links of its
    * <code>FromIcon</code>.
    */
   public int getPosition() {
      return _position;
   }

   /**
    * Connect the given gizmo to this one.
    */
   public void connect(ViewerGizmo gizmo) {
     // Lazy creation with room for two gizmos.
     if (_lines == null) {
        _lines = new ViewerGizmoList(2);
     }
     _lines.addElement(gizmo);
   }


   /**
    * Paint this link.
    */
   public void paint(Graphics g) {
      // First check if we have been completely initialized yet.
      if (getViewer() == null) {
         // Nothing is painted, not even the background, until the link has a viewer.
         return;
      }

      Color fore;
      Color back;

      // Pick the colors according to the selection state.
      if (!isSelected()) {
        fore = getForeground();
        back = getBackground();
      } else {
        fore = getHighlightForeground();
        back = getHighlightBackground();
      }

      Dimension bounds = getSize();

      // Fill in the background.
      g.setColor(back);
      g.fillRect(0, 0, bounds.width, bounds.height);

      // Do the drawing.
      g.setColor(fore);
      Point pt1;
      Point pt2;
      // For the direct style the arrow head spans the link's height; for the vertical styles it
      // spans the width.
      int arrowHeadWidth = bounds.height;
      if (isDirect()) {
         // Horizontal line through the vertical middle, e.g. a 40x10 link runs from (0,5) to
         // (40,5).
         pt1 = new Point(bounds.width, bounds.height / 2);
         pt2 = new Point(0, bounds.height / 2);
         arrowHeadWidth = bounds.height;
      } else if (isUpper()) {
         // Vertical line through the horizontal middle, e.g. a 10x40 link runs from (5,0) to
         // (5,40).
         pt1 = new Point(bounds.width / 2, bounds.height);
         pt2 = new Point(bounds.width / 2, 0);
         arrowHeadWidth = bounds.width;
      } else { // Must be lower.
         pt2 = new Point(bounds.width / 2, bounds.height);
         pt1 = new Point(bounds.width / 2, 0);
         arrowHeadWidth = bounds.width;
      }
      Arrow arrow = new Arrow(pt2, pt1);
      arrow.draw(g, arrowHeadWidth, arrowHeadWidth, fore, back, getLineStyle());
   }
}

package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * IndentedViewerLink - see ViewerLink.
 */
public class IndentedViewerLink extends ViewerLink
{

   /**
    * Construct an empty IndentedViewerLink that connects to the specified icon.
    * @param viewer The viewer that contains this link.
    * @param icon The icon this link is associated with.
    * @param pointAtIcon true if the arrow points at the icon; otherwise points away from the icon.
    * @see matrix.vui.ViewerLink
    */
   public IndentedViewerLink(Viewer viewer, ViewerIcon icon, boolean pointAtIcon)
   {
      super(viewer, icon, pointAtIcon);
   }



   /**
    * paint is called by the windowing environment to display the object.
    * @param g the graphics context to use in painting the object.
    */
   public void paint(Graphics g)
   {
      if ( getViewer ( ) == null )
      {
         return;
      }

      Color fore, back;
      Point pt1, pt2;
      int arrowHeadWidth;
      Arrow arrow;

      if (! isSelected())
      {
         fore = getForeground();
         back = getBackground();
      }
      else
      {
         fore = getHighlightForeground();
         back = getHighlightBackground();
      }


      Dimension bounds = getSize ();

      g.setColor(back);
      g.fillRect(0, 0, bounds.width, bounds.height);

      // The head is a quarter of the width but at least 6 pixels. The 9-pixel links from arrange
      // give 9/4 = 2, which is raised to 6.
      arrowHeadWidth = (int) (bounds.width / 4);

      if ( arrowHeadWidth < 6 )
      {
         arrowHeadWidth = 6;
      }

      pt1 = new Point ( bounds.width, bounds.height / 2 );
      pt2 = new Point ( 0, bounds.height / 2 );

      // arrange places the icon to the right of its link, so pointing at the icon draws the arrow
      // left to right.
      if (getPointAtIcon())
      {
         arrow = new Arrow ( pt2, pt1 );
      }
      else
      {
         arrow = new Arrow ( pt1, pt2 );
      }

      arrow.draw ( g, arrowHeadWidth, bounds.height, fore, back, getLineStyle() );
   }



// end IndentedViewerLink.
}

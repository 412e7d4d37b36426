package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * IndentedViewerControl is a subclass of ViewerGizmo that is used to provide simple
 * gizmos within an IndentedViewer.  IndentedViewerControl is an object that is to be
 * associated with an IndentedViewerIcon, and signals a command action to toggle the
 * state of an IndentedViewerIcon.
 * @see matrix.vui.ViewerGizmo
 * @see matrix.vui.IndentedViewer
 */
public class IndentedViewerControl extends ViewerGizmo
{

   static final String RCSID = "$Id: IndentedViewerControl.java.rca 1.3.14.1 Mon Aug  6 22:48:33 2007 devuser Experimental devuser reviewer devuser $";

   /**
    * Construct an empty IndentedViewerControl object.
    * @param viewer The viewer that contains this gizmo.
    * @param icon The icon this control is associated with.
    */
   public IndentedViewerControl ( IndentedViewer viewer, IndentedViewerIcon icon )
   {
      super(viewer);
      // The control only toggles its icon and never becomes part of the selection.
      selectable(false);
      _icon = icon;
   }


   /**
    * Return the IndentedViewerIcon associated with this control.
    * @return the IndentedViewerIcon associated with this control.
    */
   public IndentedViewerIcon getIcon ( )
   {
      return _icon;
   }


   /**
    * paint is called by the windowing environment to display the object.
    * @param g the graphics context to use in painting the object.
    */
   public void paint ( Graphics g )
   {
      // A control that is not attached to a viewer paints nothing.
      if ( getViewer ( ) == null )
      {
         return;
      }

      int x1;
      int y1;
      int x2;
      int y2;

      Dimension bounds = getSize ();

      Color fore;
      Color back;

      fore = getForeground ( );
      back = getBackground ( );

      g.setColor(back);
      g.fillRect(0,0,bounds.width,bounds.height);

      g.setColor(fore);
      // stateHasChildren draws a boxed plus, stateShowingChildren a boxed minus. Any other state
      // draws tree connector lines instead.
      if ( _icon.getState ( ) == IndentedViewerIcon.stateHasChildren )
      {
         // The outline covers width+1 by height+1 pixels, so one is subtracted to keep it inside
         // the bounds.
         g.drawRoundRect(0, 0, bounds.width-1, bounds.height-1, 2, 2);
         x1 = 2;
         x2 = bounds.width-3;
         y1 = bounds.height / 2;
         g.drawLine(x1, y1, x2, y1);
         y1 = 2;
         y2 = bounds.height-3;
         x1 = bounds.width / 2;
         g.drawLine(x1, y1, x1, y2);
      }
      else if ( _icon.getState ( ) == IndentedViewerIcon.stateShowingChildren )
      {
         g.drawRoundRect(0, 0, bounds.width-1, bounds.height-1, 2, 2);
         x1 = 2;
         x2 = bounds.width-3;
         y1 = bounds.height / 2;
         g.drawLine(x1, y1, x2, y1);
      }
      else
      {
         // A leaf at level 0 has no parent to connect to, so only the background is drawn.
         if ( _icon.getIndentLevel ( ) > 0 )
         {
            x1 = bounds.width / 2;
            y1 = bounds.height / 2;
            g.drawLine(x1, y1, bounds.width, y1);
            // The last child stops its vertical line at the centre. Otherwise the line runs full
            // height down toward the next sibling.
            if ( _icon.getLastIndent ( ) )
            {
               x1 = bounds.width / 2;
               g.drawLine(x1, 0, x1, (bounds.height / 2));
            }
            else
            {
               x1 = bounds.width / 2;
               g.drawLine(x1, 0, x1, bounds.height);
            }
         }
      }
   }


   /**
    * Select callback changes the state of the icon.
    * @param replace true indicates replace selections; false indicates add to selections.
    * @see matrix.vui.ViewerGizmo
    */
   public boolean selectCallback (boolean replace)
   {
      if ( getViewer ( ) instanceof IndentedViewer )
      {
         IndentedViewer viewer = (IndentedViewer) getViewer ( );
         if ( _icon.getState() == IndentedViewerIcon.stateHasChildren )
         {
            // A click that adds to the selection (replace false) asks the client to expand every
            // level below the icon.
            viewer.expand ( _icon,  !replace);
         }
         else if ( _icon.getState() == IndentedViewerIcon.stateShowingChildren )
         {
           viewer.collapse(_icon);
         }
      }
      return true;
   }


   private IndentedViewerIcon _icon;

}

package matrix.vui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/**
 * IndentedViewer is a Viewer that provides an hierarchical display of objects. 
 * IndentedViewer extends IconViewer, but overrides the arrange method to perform 
 * a top-of -the-tree order arrange rather than a left-to-right arrange. 
 * IndentedViewer also maintains indentation information to maintain parent/child 
 * hierarchies.
 */
public class IndentedViewer extends IconViewer
{

   /**
    * Construct an empty IndentedViewer object.
    * @param indentedViewerClient The client to handle events.
    */
   public IndentedViewer ( IndentedViewerClient indentedViewerClient )
   {
      // The client is passed to the superclass and also kept here, since expand forwards to it as
      // an IndentedViewerClient.
      super ( indentedViewerClient );

      // A null layout lets arrange keep the bounds it sets on every child; a layout manager would
      // reposition them.
      IndentedPanel p = new IndentedPanel ( );
      p.setLayout ( null );

      setPanel (p);
      _maxIndentLevel = 0;
      _indentWidth = 20;
      _marginX = 4;
      _marginY = 4;
      _controlWidth = 10;
      _controlHeight = 10;
      _indentedViewerClient = indentedViewerClient;

      highlightStyle ( 0 );
      horzTextAlignment ( 0 );
      vertTextAlignment ( 3 );

      setSingleSelection ( false );
   }


   /** 
    * Arranges the viewer.
    * <p>
    * This method will locate all entries in the viewer according to their 
    * indentation level, changing their x and y position (as needed) and size 
    * (as needed). Viewer entries will be positioned based on indentation level.  
    * Lines will be drawn to link parent and children.  Inline controls will 
    * be inserted to perform expansions and collapsions.
    */
   public void arrange ( )
   {
      int n = 0;

      if ( _panel != null )
      {
         n = _panel.getComponentCount ( );
         int maxwidth = 1; // to allow scrollbars to manage scrolling...
         int maxheight = 1; // to allow scrollbars to manage scrolling...
         
         // An empty panel returns before the final repaint, so stale pixels from earlier contents
         // are not cleared here.
         if ( n <= 0 )
         {
            // there are no components in the panel, return
            return; 
         }
         
         IndentedViewerIcon previousIcon = null;
         Dimension dimIcon;
         Dimension dimText;


         //
         // Arrange all icons first, and remember the widest entry
         //


         for ( int i = 0; i < n ; i++ )
         {
            Component c = _panel.getComponent(i);
            if ( c instanceof IndentedViewerIcon )
            {
               IndentedViewerIcon vi = (IndentedViewerIcon) c;
               // _maxIndentLevel only ever grows here; calculateWires draws nothing until some
               // icon has been seen above level 0.
               if ( vi.getIndentLevel ( ) > _maxIndentLevel )
               {
                  _maxIndentLevel = vi.getIndentLevel ( );
               }
               dimIcon = vi.getImageSize ( );
               dimText = vi.getTitleSize ( );
               // One indent column is left free to the left of each icon for its control. With the
               // defaults, level 0 gives 1*20+4 = 24 and level 2 gives 3*20+4 = 64.
               int r = (vi.getIndentLevel ( ) + 1) * _indentWidth + _marginX;
               // Icons are stacked in panel order, so the panel must hold them in tree order with
               // each child directly after its parent.
               int t = maxheight + _marginY;
               int w = dimIcon.width + 2 *_marginX + dimText.width;
               int h = dimIcon.height > dimText.height ? dimIcon.height : dimText.height;
               vi.setBounds ( r, t, w, h );
               maxheight = t + h;
               if (r + w > maxwidth)
               {
                  maxwidth = r + w;
               }

               if ( previousIcon != null )
               {
                  // An icon is the last entry at its level when the next icon is shallower. A
                  // sibling or child that follows keeps the flag false.
                  previousIcon.lastIndent ( previousIcon.getIndentLevel() > vi.getIndentLevel () );
               }
               previousIcon = vi;

               // The step is taken only from the first component, and only if it is an icon. Both
               // scrollbars use that row height.
               if ( i == 0 )
               {
                  // set unit scroller
                  getVerticalScrollBar().setUnitIncrement ( h + _marginY );
                  getHorizontalScrollBar().setUnitIncrement ( h + _marginY );
               }
            }
         }

         if ( previousIcon != null )
         {
            // The final icon always closes its branch.
            previousIcon.lastIndent ( true );
         }

         
         //
         // Arrange all controls and links
         //

               
         for ( int i = 0; i < n ; i++ )
         {
            Component c = _panel.getComponent(i);
            if ( c instanceof IndentedViewerLink )
            {
               IndentedViewerLink link = (IndentedViewerLink) c;
               int h = 8;
               // The link fills the indent gap right of the control. With the defaults its width
               // is 20-10-1 = 9 pixels and its height is 8, centred on the icon.
               int l = (link.getIcon ( ).getLocation().x - _indentWidth) + _controlWidth + 1;
               int t = (link.getIcon ( ).getLocation().y) + (link.getIcon ( ).size().height / 2) - h / 2;
               int w = (link.getIcon ( ).getLocation().x) - l;
               link.setBounds ( l, t, w, h );
            }
            else if ( c instanceof IndentedViewerControl )
            {
               IndentedViewerControl control = (IndentedViewerControl) c;
               int h = _controlHeight;
               int w = _controlWidth;
               // The control sits at the icon's left edge minus one indent, for example 24-20 = 4
               // for a level-0 icon, centred vertically on the icon.
               int l = (control.getIcon ( ).getLocation().x) - _indentWidth;
               int t = (control.getIcon ( ).getLocation().y) + (control.getIcon ( ).getSize().height / 2) - h / 2;
               control.setBounds ( l, t, w, h );
            }
         }


         //
         // Calculate all indentation lines
         //

         calculateWires ( );

         if ( _panel instanceof IndentedPanel )
         {
            IndentedPanel p = (IndentedPanel) _panel;
            p.setPreferredSize ( new Dimension (maxwidth, maxheight) );
         }
         
         resizePanel ( maxwidth , maxheight );
      }

      // Force a repaint of the entire panel.
         
      _panel.repaint ( 0 );
   }


   
   // Builds the vertical lines that connect each parent icon to its
   // last direct child.
   private void calculateWires ( )
   {
      // Builds the vertical lines that join each parent to its last direct child.
      if ( _maxIndentLevel > 0 )
      {
         if ( _panel instanceof IndentedPanel )
         {
            IndentedPanel p = (IndentedPanel) _panel;
            // Old lines are cleared first so repeated arranges do not pile up duplicates.
            p.emptyLines ( );
         }
         int n = _panel.getComponentCount ( ); // cache and recompute since controls are added.
         for ( int i = 0; i < n ; i++ )
         {
            IndentedViewerIcon lastV = null;
            IndentedViewerIcon v = null;
            if ( _panel.getComponent(i) instanceof IndentedViewerIcon )
            {
               v = (IndentedViewerIcon) _panel.getComponent(i);
               int next = nextIconIndex ( i );
               // The scan stops at the first icon that is not deeper than v, which ends v's
               // subtree. Within it, the last icon exactly one level deeper wins.
               while (  next < n 
                     && (_panel.getComponent(next) instanceof IndentedViewerIcon)
                     && ((IndentedViewerIcon) _panel.getComponent(next)) != null
                     && ((IndentedViewerIcon) _panel.getComponent(next)).getIndentLevel() > v.getIndentLevel() 
                     )
               {   
                  IndentedViewerIcon vc = (IndentedViewerIcon) _panel.getComponent(next);
                  if ( vc.getIndentLevel ( ) == v.getIndentLevel ( ) + 1 )
                  {
                     lastV = vc;
                  }
                  next = nextIconIndex ( next );
               }
            }
            if ( lastV != null )
            {
               // The line runs from the parent's bottom edge to the middle of its last child. x1
               // is the centre of the child control column: at level 0, 20+4+5 = 29, the same as a
               // level-1 control's 24 plus half of 10.
               int y1 = v.getLocation ( ).y + v.getSize ( ).height;
               int y2 = lastV.getLocation ( ).y + (lastV.getSize ( ).height / 2);
               int x1 = (v.getIndentLevel ( ) + 1) * _indentWidth + _marginX + _controlWidth / 2;
               if ( _panel instanceof IndentedPanel )
               {
                  IndentedPanel p = (IndentedPanel) _panel;
                  p.addLine ( new Line (new Point(x1, y1), new Point(x1, y2) ) );
               }
            }
         }
      }
   }

   
   
   /**
    * Returns the index of the next icon after i, or the component count when there is none.
    * Callers treat the count as the end. An i of -1 starts from the first component.
    */
   private int nextIconIndex ( int i )
   {
      int n = _panel.getComponentCount ( ); // cache and recompute since controls are added.
      for ( int c = i+1; c < n; c++ )
      {
         if (_panel.getComponent(c) instanceof IndentedViewerIcon)
         {
            return c;
         }
      }
      return n;
   }
   


   // --------------------------------------------
   // Private data definition...
   // --------------------------------------------

   private int _maxIndentLevel;
   private int _indentWidth;
   private int _marginX;
   private int _marginY;
   private int _controlWidth;
   private int _controlHeight;
   private IndentedViewerClient _indentedViewerClient;

   
   /**
    * Expansion is left entirely to the client, which adds children and sets the state. Without a
    * client nothing happens, and no arrange is done here.
    */
   public void expand ( IndentedViewerIcon icon, boolean expandAll )
   {
      if ( _indentedViewerClient != null )
      {
         _indentedViewerClient.expand ( this, icon, expandAll );   
      }
   }


   /**
    * Removes the whole visible subtree, not just direct children, together with their links and
    * controls. The icon then goes back to stateHasChildren and the viewer is re-laid out.
    */
   public void collapse ( IndentedViewerIcon icon )
   {
      if ( icon.getState() == IndentedViewerIcon.stateShowingChildren )
      {
         int n = _panel.getComponentCount ( );
         Vector list = new Vector  ( );
         // If the icon is not in the panel, find returns the count and the loop below never runs.
         int start = find ( icon );
         int i = start;
         
         i = nextIconIndex ( i );
         while (  i < n
               && (_panel.getComponent(i) instanceof IndentedViewerIcon)
               && ((IndentedViewerIcon) _panel.getComponent(i)) != null
               && ((IndentedViewerIcon) _panel.getComponent(i)).getIndentLevel() > icon.getIndentLevel() 
               )
         {
            list.addElement ( _panel.getComponent(i) );
            i = nextIconIndex ( i );
         }

         // Children are collected first and removed afterwards, because removing during the scan
         // would shift the indexes being walked.
         Enumeration e = list.elements ( );
         while ( e.hasMoreElements ( ))
         {
            remove ( (IndentedViewerIcon) e.nextElement ( ) );
         }
         icon.state ( IndentedViewerIcon.stateHasChildren );
         arrange ( );
      }
   }

   
   /**
    * Returns the icon's component index, or the component count when it is not present. Matching
    * is by identity.
    */
   public int find ( IndentedViewerIcon icon )
   {
      int n = _panel.getComponentCount ( ); // cache and recompute since controls are added/deleted.
      // linear search over the icons
      int i = nextIconIndex ( -1 );
      while ( i < n && (IndentedViewerIcon) _panel.getComponent(i) != icon )
      {
         i = nextIconIndex ( i );
      }
      return i;
   }
   
   
   // quick remove of IndentedViewerIcon and corresponding IndentedViewerLink and IndentedViewerControl
   private void remove ( IndentedViewerIcon icon )
   {
      // Removes the icon along with every link and control that refers to it.
      Component c;
      int n = _panel.getComponentCount ( ); // cache and recompute since controls are added/deleted.
      // remove links and controls
      for ( int i = n-1; i >= 0; i-- )
      {
         c = _panel.getComponent(i);
         if ( c instanceof IndentedViewerLink )
         {
            IndentedViewerLink link  = (IndentedViewerLink) c;
            if ( link.getIcon ( ) == icon )
            {
               _panel.remove( c );
            }
         }
         else if ( c instanceof IndentedViewerControl )
         {
            IndentedViewerControl control = (IndentedViewerControl) c;
            if ( control.getIcon ( ) == icon )
            {
               _panel.remove ( c );
            }
         }
      }

      _panel.remove ( icon );
   }


}

/*
 * Holds the tree data for one row of an indented viewer and paints it as an image followed by its
 * title. The indent level sets the row's x position during arrange and bounds collapse to deeper
 * rows. The state picks the plus or minus box drawn by the row's control. The last-indent flag,
 * set by arrange, shortens the control's vertical line.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class IndentedViewerIcon extends ViewerIcon
{
   public static final int stateNoChildren = 0;
   public static final int stateHasChildren = 1;
   public static final int stateShowingChildren = 2;


   public IndentedViewerIcon (Viewer viewer, Object identifier, int indentLevel, int state)
   {
      super(viewer, identifier);
      _indentLevel = indentLevel;
      // Presetting 0 matters because state ignores out-of-range values, so a request such as 5
      // leaves the icon at stateNoChildren.
      _state = 0; // default in case the requested state is out of range.
      state ( state );
   }


   public void indentLevel ( int level )
   {
      _indentLevel = level;
   }


   public int getIndentLevel ( )
   {
      return _indentLevel;
   }


   /**
    * Arrange sets this true when the next icon is shallower or when this is the final icon.
    */
   public void lastIndent ( boolean last )
   {
      _lastIndent = last;
   }


   public boolean getLastIndent ( )
   {
      return _lastIndent;
   }


   /**
    * Values outside 0 to 2 are silently dropped and the previous state is kept.
    */
   public void state ( int state )
   {
      if ( state >= stateNoChildren && state <= stateShowingChildren )
      {
         _state = state;
      }
   }


   public int getState ( )
   {
      return _state;
   }


   public void paint(Graphics g)
   {
      if ( getViewer() == null )
      {
         return;
      }
      Font saveFont = g.getFont();
      g.setFont(getFont());

      int x, y, w, h;
      Color fore, back;
      Rectangle textrect = new Rectangle ( );
      Dimension bounds = getSize();
   
      w = 0;
      h = 0;
      x = 0;
      y = 0;
   
      if (isSelected())
      {
         fore = getHighlightForeground();
         back = getHighlightBackground();
      }
      else
      {
         fore = getForeground();
         back = getBackground();
      }
   
      g.setColor(getBackground());
      
      if (_image != null)
      {
         w = _image.getWidth(this);
         h = _image.getHeight(this);
      }
   
      // The title starts right after the image, e.g. image width 16 and bounds width 100 give text
      // at x 16 with width 84.
      textrect.setBounds(x + w, 0, bounds.width - w, bounds.height);
   
      if (_image != null)
      {
         // The image is centred vertically, e.g. bounds height 20 and image height 16 give y 2.
         g.drawImage(_image, x, y + ((bounds.height - h) / 2), back, this);
      }
   
      if (_title != null)
      {
         _title.display(g, textrect, fore, back,
            getViewer().getHighlightStyle(),
            getViewer().getHorzTextAlignment(),
            getViewer().getVertTextAlignment(),
            getViewer().getTextMargin(),
            getViewer().getTextMargin());
      }
      // Restoring the font leaves the shared Graphics as it was for later painting.
      g.setFont(saveFont);
   }
   
   
   // private data definitions...

   
   private int _state;
   private int _indentLevel;
   private boolean _lastIndent;

}

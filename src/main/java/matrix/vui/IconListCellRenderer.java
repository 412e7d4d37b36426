package matrix.vui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * The <code>IconListCellRenderer</code> class, as the default CellRenderer
 * class, makes it easier to use <code>ListerIcon</code>s in a Lister.
 */

public class IconListCellRenderer extends JLabel
implements ListCellRenderer {

  /**
   * Shared by every instance; 3 pixels of padding on each side when the cell lacks focus.
   */
  protected static Border noFocusBorder = new EmptyBorder
                                                      (3,3,3,3);
  /**
   * Read from UIManager once, when the class loads; a later look-and-feel change is not picked up.
   */
  protected static Border focusBorder   = new CompoundBorder (UIManager.getBorder ("List.focusCellHighlightBorder"),
                                                      new EmptyBorder (2,2,2,2));

  public IconListCellRenderer () {
      // Opaque so the selection background set below is actually filled.
      setOpaque(true);
      setBorder(noFocusBorder);
  }

  /**
       * This method is invoked by the <code>JList</code> every time a ListerIcon
       * is to be drawn.  The necessary calls are made to set this instance
       * of <code>IconListCellRenderer</code> to parallel the calls that
       * will follow to draw the appropriate ListerIcon.  The appropriate
       * ListerIcon name is set so that the correct ListerIcon is displayed.
       * Decisions regarding font, colors, enabling and border are made
       * here.
       *
       * @param list  a <code>JList</code> object - the list to be displayed.
       * @param value  the desired <code>ListerIcon</code>.
       * @param index <code>int</code> object indicating the index-order of
       * items in the <code>JList</code>.
       * @param isSelected  <code>boolean</code> signifying whether or not
       * the component is selected.
       * @param cellHasFocus  <code>boolean</code> signifying whether or not the
       * cell has focus.
       * @return  this renderer.
   */

  public Component getListCellRendererComponent (
                final JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus)
  {
         String s;

         if (isSelected) {
                 setBackground(list.getSelectionBackground());
                 setForeground(list.getSelectionForeground());
         } else {
                 setBackground(list.getBackground());
                 setForeground(list.getForeground());
         }

         // The same label is reused for every cell, so a value that is not a ListerIcon has its
         // text and icon set here as well.
         if( value instanceof ListerIcon ) {

                 ListerIcon item = (ListerIcon)value;
                 s =  item.toString();

                 // An empty string from toString is shown as one space so the cell keeps a text
                 // height; otherwise getText, not toString, supplies the text.
                 if (s.equals("")) {
                         setText(" ");
                 } else {
                         setText( item.getText() );
                 }

                 setIcon( item.getIcon() );
         } else {
                 setText( (value == null) ? "" : value.toString() );
                 setIcon( null );
         }

         setFont( list.getFont() );
         setEnabled( list.isEnabled() );
         setBorder((cellHasFocus) ? focusBorder : noFocusBorder);

         // The same instance is returned for every cell.
         return this;
    }

}

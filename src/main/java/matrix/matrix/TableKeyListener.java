package matrix.matrix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
* <code>TableKeyListener.java</code> provides special operations on key events
* on the table.
*/
class TableKeyListener extends KeyAdapter
{
   /**
   * Initializes this class.
   *
   * @param dialog the parent icon mail dialog
   */
   TableKeyListener(IconMailDialog dialog)
   {
      _dialog = dialog;
   } // TableKeyListener()

   /**
   * This method is called when the EVENT_KEY_PRESS event occurs.
   *
   * @param event an instance of <code>KeyEvent</code>
   */
   public void keyPressed(KeyEvent event)
   {
      // Delete acts on every selected row and asks for no confirmation. With nothing selected,
      // getSelections() returns null and deleteMail() only restores the cursor.
      if (event.getKeyCode() == KeyEvent.VK_DELETE) {
         _dialog.deleteMail(_dialog.getSelections());
      } // if
   } // keyPressed()

   /**
   * Holds the reference of the parent dialog.
   */
   private IconMailDialog _dialog;

} // TableKeyListener

package matrix.matrix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* <code>HeaderMouseListener</code> passes header presses and releases to the
* table header renderer.
*/
class HeaderMouseListener extends MouseAdapter
{
    HeaderMouseListener(IconMailDialog dialog)
    {
        _dialog = dialog;
    } // HeaderMouseListener()

    public void mousePressed(MouseEvent event)
    {
        // columnAtPoint() gives -1 outside any column, and that value is passed on as is.
        int column = _dialog._table.getTableHeader().
           columnAtPoint(event.getPoint());
        _dialog._headerRenderer.push(column);
    } // mousePressed()

    public void mouseReleased(MouseEvent event)
    {
        // The release column can differ from the pressed column if the pointer moved between press
        // and release.
        int column = _dialog._table.getTableHeader().
           columnAtPoint(event.getPoint());
        _dialog._headerRenderer.pop(column);
    } // mouseReleased()
 
    /**
     * The dialog instance associated with this instance.
     */
    private final IconMailDialog _dialog;
  
} // HeaderMouseListener

package matrix.matrix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import matrix.db.IconMail;
import matrix.db.IconMailList;

/**
* <code>TableMouseListener</code> provides special operations on mouse press events
* on the table.
*/
class TableMouseListener extends MouseAdapter
{
    /**
    * Initializes this class.
    *
    * @param dialog the the parent icon mail dialog
    */
    TableMouseListener(IconMailDialog dialog)
    {
        _dialog = dialog;
    } // TableMouseListener()

    /**
    * This method is called when the EVENT_MOUSE event occurs.
    *
    * @param event an instance of <code>MouseEvent</code>
    */
    public void mouseClicked(MouseEvent event)
    {
        int row;
        IconMail obj;
        IconMailList list;

        if (event.getClickCount() == 2) {
            // rowAtPoint() gives -1 for a click below the last row, so such a click is ignored.
            row = _dialog._table.rowAtPoint(event.getPoint());
            if (row != -1) {
               // Map the row from the sorter
                row = _dialog._sorter.mapRow(row);
                obj = _dialog._model.getMailAt(row);
                list = new IconMailList();
                list.addElement(obj);
                // Task mail opens an activity dialog; all other mail opens a read dialog.
                if (obj.isTaskMail()) {
                    _dialog.showActivityDialog(list, _dialog._visuals);
                } else {
                    _dialog.showReadMailDialog(list, _dialog._visuals);
                } // else
            } // if
        } // if
    } // mouseClicked()

    /**
    * This method is called when the EVENT_RELEASE event occurs.
    *
    * @param event an instance of <code>MouseEvent</code>
    * @see java.awt.event.MouseListener#mouseReleased
    */
    public void mouseReleased(MouseEvent event)
    {
        int row;
        if (event.isPopupTrigger()) {
            // The popup appears only when some row is already selected and the pointer is over a
            // row. Its actions use the current selection, which the click here does not change.
            if (_dialog._table.getSelectedRowCount() > 0) {
               row = _dialog._table.rowAtPoint(event.getPoint());
               if (row != -1) {
                  // Show popup menu
                  if (_dialog._popupMenu != null)
                     _dialog._popupMenu.show(_dialog._table,
                        (int)event.getX(), (int)event.getY());
               }
            } // if
        } // if
    } // mouseReleased()

    /**
    * Holds the reference of the parent icon mail dialog.
    */
    private IconMailDialog _dialog;

} // TableMouseListener

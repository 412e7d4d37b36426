package matrix.vui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lister is an implementation of a list component with
 * object-oriented callbacks to client,
 * and with common features already built in.
 * <P>
 * Lister controls appearance of selections, etc. and provides a
 * callback to the client when levels of selections change.
 */
public class Lister extends JScrollPane implements ListSelectionListener, MouseListener
{
   /**
    * Construct a Lister object showing the given list model.
    */
   public Lister(ListerClient listerClient, ListModel listModel)
   {
      _listerClient = listerClient;
      _list = new JList(listModel);
      _list.addListSelectionListener(this);
      _list.addMouseListener(this);
      _listModel = listModel;

      setViewportView(_list);
   }


   /**
    * Only the model is reapplied; this Lister's selection and mouse listeners are not attached to
    * the new list.
    */
   protected void setList(JList list)
   {
      _list = list;

      if (_listModel != null)
      {
         _list.setModel(_listModel);
      }

   }

   protected void setListModel(ListModel listModel)
   {
      _listModel = listModel;

      if (_list != null)
      {
         _list.setModel(_listModel);
      }
   }


   protected void createList(ListModel model)
   {
      // The replacement list shows multi-line tooltips. It gets no model listeners and is not put
      // into the viewport here.
      _list = new JList(model)
      {
         public JToolTip createToolTip()
         {
            MultiLineToolTip tip = new MultiLineToolTip();
            tip.setComponent(this);
            return tip;
         }
      };

   }

   protected void init()
   {
   }

   /**
    * Get the JList this Lister manages.
    * Clients are strongly discouraged from accessing the Lister's JList directly.
    * @return the Lister's JList.
    */
   public JList getList()
   {
      return _list;
   }

   /**
    * Get the ListModel this Lister manages.
    * @return the Lister's ListModel.
    */
   public ListModel getModel()
   {
      return _listModel;
   }

   /**
    * Unselects all selections.
    * @see #selectAll
    */
   public void unselectAll()
   {
      _list.clearSelection();
   }

   /**
    * Selects all items in the list.
    * @see #unselectAll
    */
   public void selectAll()
   {
      if (_listModel != null && _list != null)
      {
         // This selects rows 0 through size-1.
         _list.addSelectionInterval(0, _listModel.getSize()-1);

      }
   }



//------------------------------------------------------------------------------
//      Miscellaneous functions.
//------------------------------------------------------------------------------


   /**
    * Returns the number of items selected.
    * @return int the number of items selected.
    * @see #getSelections
    * @see #unselectAll
    */
   public int getSelectionCount()
   {
      int selections = 0;
      if (_list != null)
      {
         if (! _list.isSelectionEmpty())
         {
            int[] indices = _list.getSelectedIndices();
            selections = indices.length;
         }
      }
      return selections;
   }

    /**
     * Returns the currently selected items.
     * @return ListerIconList the list of selected items.
     * @see #getSelectionCount
     * @see ListerIconList
     */
   public ListerIconList getSelections()
   {
      // An empty selection gives null rather than an empty list, so callers must check for it.
      if (_list.isSelectionEmpty() )
      {
         return null;
      }

      ListerIconList selectedList = new ListerIconList();
      Object[] selections = _list.getSelectedValues();
      for (int i=0; i<selections.length; i++)
      {
         // Every list element must be a ListerIcon, or the cast throws ClassCastException.
         ListerIcon icon = (ListerIcon) selections[i];
         selectedList.addElement(icon);
      }
      return selectedList;

   }


   /**
    * Returns the list of items managed by this lister.
    * @return ListerIconList the list of items.
    * @see #getSelections
    * @see ListerIconList
    */
   public ListerIconList getItems()
   {
      // With no model the result is null; an empty model gives an empty list.
      ListerIconList list = null;
      if (_listModel != null)
      {
         int last = _listModel.getSize();
         list = new ListerIconList();
         for (int index=0; index<last; index++)
         {
            ListerIcon icon = (ListerIcon)_listModel.getElementAt(index);
            list.addElement(icon);
         }
      }
      return list;

   }


//------------------------------------------------------------------------------
//--- ListSelectionListener support.
//------------------------------------------------------------------------------

    /**
     * This method gets called when the selection state of an item in the
     * list changes. It notifies the client of the number of selected items.
     * @param e the selection event.
     */
   public void valueChanged(ListSelectionEvent e)
    {
        JList list = (JList) e.getSource();
        // Only the count is reported. The listener ignores getValueIsAdjusting, so a drag can
        // produce several calls.
        int selections = list.getSelectedIndices().length;
        if (_listerClient != null)
        {
           _listerClient.selectionChanged(this, selections);
        }

    }

//------------------------------------------------------------------------------
//---- MouseListener support.
//------------------------------------------------------------------------------

    /**
     * This method gets called when the user clicks in the list.
     * A double click notifies the client of the clicked item.  A single
     * click near the left edge toggles a ListerToggle item, or pushes a
     * ListerRadio item and releases all other radio items.
     * @param e the MouseEvent
     */
   public void mouseClicked (MouseEvent e)
   {
      if (e.getClickCount() == 2)
      {
         if (_listerClient != null)
         {
            // locationToIndex returns the nearest cell, so a click below the last row reports the
            // last item.
            int index = _list.locationToIndex(e.getPoint());
            if (index < 0)
            {
               return;
            }
            ListerIcon item = (ListerIcon)_listModel.getElementAt(index);
            _listerClient.doubleClick(this, item);
         }
      }
      else
      {
         // Only single clicks in the leftmost 20 pixels reach the check and radio markers. Other
         // clicks just change the selection through the JList.
         if ((e.getX() < 20) && (_list != null))
         {
            int index = _list.locationToIndex(e.getPoint());
            if (index < 0)
            {
               return;
            }
            Object item = _listModel.getElementAt(index);
            if (item instanceof ListerToggle)
            {
               ListerToggle toggle = (ListerToggle)item;
               if (toggle.isChecked())
               {
                  toggle.setChecked(false);
               }
               else
               {
                  toggle.setChecked(true);
               }
            }
            else if (item instanceof ListerRadio)
            {
               ListerRadio radio = (ListerRadio)item;
               if (! radio.isPushed())
               {
                  radio.setPushed(true);
               }
               if (_listModel != null)
               {
                  int last = _listModel.getSize();

                  // Every other radio item is released so that only the clicked one stays pushed.
                  for (int i=0; i<last; i++)
                  {
                     item = _listModel.getElementAt(i);
                     if (item instanceof ListerRadio)
                     {
                        if (i != index)
                        {
                           radio = (ListerRadio)item;
                           radio.setPushed(false);
                        }
                     }
                  }
               }
            }
            // Toggle and radio changes do not go through the model, so the list is repainted to
            // show them.
            _list.repaint();

         }
      }


   }

   /**
    * The remaining MouseListener methods are required by the interface but unused.
    */
   public void mouseEntered (MouseEvent e)
   {
   }

   public void mouseExited (MouseEvent e)
   {
   }

   public void mousePressed (MouseEvent e)
   {
   }

   public void mouseReleased (MouseEvent e)
   {
   }


//------------------------------------------------------------------------------
// members
//------------------------------------------------------------------------------

   protected JList _list;
   protected ListModel _listModel;
   protected ListerClient _listerClient;

//------------------------------------------------------------------------------

}

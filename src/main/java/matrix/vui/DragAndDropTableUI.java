package matrix.vui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table UI that filters mouse input. The listener it would normally install is kept, and only
 * press, click, and release while editing reach it.
 */
public class DragAndDropTableUI extends BasicTableUI implements MouseInputListener
{
    private MouseInputListener	_mouseInputListener;
    
    public DragAndDropTableUI()
    {
        super();
    }
    
    public void mousePressed(MouseEvent event)
    {
        _mouseInputListener.mousePressed(event);
    }

    public void mouseDragged(MouseEvent event)
    {
        // Not forwarded to the base class listener.
    }

    public void mouseReleased(MouseEvent event)
    {
	// Only forwarded while the table is editing
	
	if(table.isEditing())
	    _mouseInputListener.mouseReleased(event);
    }

    public void mouseMoved(MouseEvent e)
    {
        // Not forwarded to the base class listener.
    }

    public void mouseClicked(MouseEvent e)
    {
        _mouseInputListener.mouseClicked(e);
    }
    
    public void mouseEntered(MouseEvent e)
    {
        // Not forwarded to the base class listener.
    }
    
    public void mouseExited(MouseEvent e)
    {
        // Not forwarded to the base class listener.
    }
    
    /**
     * The base listener is created and kept, and this object is installed in its place.
     * mousePressed and mouseClicked depend on that field.
     */
    protected MouseInputListener createMouseInputListener()
    {
        _mouseInputListener = super.createMouseInputListener();
        return this;
    }
}

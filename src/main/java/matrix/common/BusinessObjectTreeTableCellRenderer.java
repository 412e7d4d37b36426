package matrix.common;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import matrix.vui.TreeTableCellRenderer;
import matrix.vui.TreeTableModel;
import matrix.vui.TreeViewer;
import matrix.vui.ViewerGizmo;

/**
 * Class used to render the cells for the tree table viewers.
 * The class supports the ability to process double clicks and Shift+clicks
 * on the nodes that are rendered within each cell.
*/
public class BusinessObjectTreeTableCellRenderer extends TreeTableCellRenderer 
{
    /**
     * Flag to control when we will actually expand.
     */
    protected boolean _expandFromCache = false;
    /**
     * The client Viewer. Used as a callback to listen for additional Tree events.
     **/
    protected TreeViewer _viewer = null;

    public BusinessObjectTreeTableCellRenderer(TreeTableModel newModel) 
    {
        super(newModel);
        // A non-null tooltip text registers this component with the Swing tooltip manager, so
        // getToolTipText(MouseEvent) is asked for text at each mouse location. The empty string is
        // never shown.
        setToolTipText(""); 
    }
	
    public String getToolTipText(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();
        // A negative row means the point is on no row, and no tooltip is returned.
        int row = getRowForLocation(x, y);
        if(row >= 0) 
        {
            TreeNode node = (TreeNode)getPathForRow(row).getLastPathComponent();
            // This assumes the installed cell renderer is a BusinessObjectIconTreeRenderer; any
            // other renderer throws ClassCastException here.
            BusinessObjectIconTreeRenderer ren = (BusinessObjectIconTreeRenderer)getCellRenderer();
            Component comp = ren.hitTreeCellRendererComponent(this, node, x, y);
            // If the hit component is a ViewerGizmo, ask it for the information.
            if(comp != null && comp instanceof ViewerGizmo) 
            {
                ViewerGizmo lIcon = (ViewerGizmo) comp;
                return lIcon.getToolTipText();
            }
        }
        return null;
    }
    
	/**
	 *	Setter to allow the client Viewer to be added as a call back Class. This method
	 *	assumes that the given class is the one that will respond to the callback events.
	 */
	protected void setViewer(TreeViewer  aClient)
	{
		_viewer = aClient;
	}

    /**
     * Used to query if we should do a cache expand.
     */
    protected boolean expandFromCache() 
    {
        return _expandFromCache;
    }
    
    /**
     * Used to report if we should do a cache expand.
     */
    protected void setExpandFromCache(boolean aFlag) 
    {
        _expandFromCache = aFlag;
    }
    
	/**
	 *	Override of Component<->processMouseEvent to check if the user requested the
	 *	callback Listener 
	 */
	protected void processMouseEvent(MouseEvent e)
	{
        // Any mouse click, press or release clears the _expandFromCache flag, so
        // mouse invoked expands never expand from the cache.
        switch(e.getID()) 
        {
            case MouseEvent.MOUSE_CLICKED :
            case MouseEvent.MOUSE_PRESSED :
            case MouseEvent.MOUSE_RELEASED :
                _expandFromCache = false;
                break;
        }
        
        if(e.isShiftDown() && isLocationInExpandControl(e)) 
        {
            // When processing a Shift+click on the expand control, we set the
            // expandAllFlag on the TreeNode object. This only matters when we are
            // expanding, because otherwise we would be collapsing the node.
            TreePath path = getClosestPathForLocation(e.getX(), e.getY());
            // The expand-all flag is set only when the node is collapsed, so the click will expand
            // it. A Shift+click that collapses leaves the flag alone.
            if(!_viewer.isExpanded(path)) 
            {
                BusinessObjectTreeNode node = (BusinessObjectTreeNode)path.getLastPathComponent();
                node.setExpandAllFlag(true);
            }
            // The flag must be set before delegating, because the expand itself happens in the
            // superclass handling of this event.
            super.processMouseEvent(e);
        }
        else if(e.getClickCount() == 2 && _viewer != null) 
        {
			// Double clicks go to the viewer instead of the superclass, so the default tree
			// handling never sees them.
			_viewer.processDoubleClick(e);
		}	        		    
		else 
        {
            super.processMouseEvent(e);
		}
	} 

	/** Returns true if the event lies on the expand control of a non-leaf node. */
	protected boolean isLocationInExpandControl(MouseEvent e)	
	{
		TreePath path = getClosestPathForLocation(e.getX(), e.getY());
		if(path != null && !treeModel.isLeaf(path.getLastPathComponent())) 
		{
			Insets i = getInsets();
			int boxWidth;
			// Without an expanded icon, an 8 pixel wide control is assumed.
			if(getExpandedIcon() != null)
				boxWidth = getExpandedIcon().getIconWidth();
			else
				boxWidth = 8;

            int boxLeftX = (i != null) ? i.left : 0;
            // Worked example: insets left 0, path count 3, depth offset 0, left indent 7, right
            // indent 13 (total 20), box width 8. Left edge is (3+0-2)*20 + 7 - 4 = 23 and right
            // edge is 31, both inclusive.
            boxLeftX += ((path.getPathCount() + getDepthOffset() - 2) *
                          getTotalChildIndent() + getLeftChildIndent()) -
			             (boxWidth / 2);
			int	boxRightX = boxLeftX + boxWidth;

			return (e.getX() >= boxLeftX && e.getX() <= boxRightX);
		}
		return false;
	}
	
    // Indent computations based on the BasicTreeUI settings
    protected int getDepthOffset() 
    {
		// Root shown with handles gives 1, root shown without handles gives 0. Root hidden with
		// handles gives 0, and root hidden without handles gives -1.
		if(isRootVisible())
        {
			if(getShowsRootHandles())
				return 1;
			return 0;
		}

		if(!getShowsRootHandles())
			return -1;
    	return 0;
    }

    protected int getTotalChildIndent()
    {
        return getLeftChildIndent() + getRightChildIndent();
    }

    protected int getLeftChildIndent() 
    {
        // These indent and icon getters assume the installed UI is a BasicTreeUI; any other UI
        // throws ClassCastException.
        return (((BasicTreeUI)getUI()).getLeftChildIndent());
    }

    protected int getRightChildIndent() 
    {
        return (((BasicTreeUI)getUI()).getRightChildIndent());
    }

    protected Icon getExpandedIcon() 
    {
        return (((BasicTreeUI)getUI()).getExpandedIcon()); 
    }
    
   /**
    * Method to allow the Viewers to clean up when closed or moved to Hidden status.
    * Perform the following:
    *  <UL>
    *   <LI>Clear the reference to _viewer
    *  </UL>
    */
	public void destruct() 
	{
        // The viewer reference is dropped before the superclass cleanup runs.
        _viewer = null;
        super.destruct();
    }    
}

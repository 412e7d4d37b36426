package matrix.common;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import matrix.vui.MultiLineToolTip;
import matrix.vui.TreeViewer;
import matrix.vui.ViewerGizmo;

/**
 * BusinessObjectTree comprises the JTree.
 * This class is used to visually display a tree structure of business objects.
 */
public class BusinessObjectTree extends JTree {

    /**
      TreeViewer object.
    */
    TreeViewer _viewer = null;

    /**
     * Boolean used flag used to identify if create rootNodes from cache.
     */
    protected boolean _expandFromCache = false;

    /**
     * Creates a new BusinessObjectTree object.
     */
    public BusinessObjectTree() {
	// The following will turn on tooltip support for this tree.
	setToolTipText("");
    }

    /**
     * Gets tool tip text associated with a particular event.
     *
     * @param event  MouseEvent.
     */
    public String getToolTipText(MouseEvent event) {

	int x = event.getX();
	int y = event.getY();
	// -1 when the pointer is over no row, which yields null and so no tooltip.
	int row = getRowForLocation(x, y);
	String toolTipText = null;

	if (row >= 0) {
	    TreeNode node = (TreeNode) getPathForRow(row).getLastPathComponent();
	    // The tree's renderer must be a BusinessObjectIconTreeRenderer, or this cast fails.
	    BusinessObjectIconTreeRenderer renderer = (BusinessObjectIconTreeRenderer) getCellRenderer();

	    Component component = renderer.hitTreeCellRendererComponent(this, node, x, y);
	    if (component != null && component instanceof ViewerGizmo) {
		ViewerGizmo icon = (ViewerGizmo) component;
		toolTipText = icon.getToolTipText();
	    }
	}
        return toolTipText;
    }

    /**
     * Override JTree.createToolTip to allow for multiple lines.
     *
     */
    public JToolTip createToolTip() {
        MultiLineToolTip tip = new MultiLineToolTip();
	tip.setComponent(this);
	return tip;
    }

    /**
     * Determines if the rootNodes are created from cache.
     *
     * @return expandFromCache.
     */
    protected boolean expandFromCache() {
	return _expandFromCache;
    }

    /**
     * Sets if the rootNodes should be from cache.
     *
     * @param flag Boolean is a flag.
     */
    protected void setExpandFromCache(boolean flag) {
	_expandFromCache = flag;
    }

    /**
     * TreeViewer object.
     *
     * @param viewer the TreeViewer object
     */
    protected void setViewer(TreeViewer viewer) {
	_viewer = viewer;
    }

    /**
     * Handles event.
     *
     * @param event MouseEvent object
     */
    protected void processMouseEvent(MouseEvent event) {

	// Any press, click or release clears the cache flag before the event is handled.
	switch (event.getID()) {
	case MouseEvent.MOUSE_CLICKED:
	case MouseEvent.MOUSE_PRESSED:
	case MouseEvent.MOUSE_RELEASED:
	    _expandFromCache = false;	    break;
	default:			    break;
	}

	// On shift-press over an unexpanded node's expand control, the expand-all flag is set before
	// the superclass handles the press. _viewer must be set for this branch.
	if (event.isShiftDown() && isLocationInExpandControl(event)) {
	    if (event.getID() == MouseEvent.MOUSE_PRESSED) {
		TreePath path = getClosestPathForLocation(event.getX(), event.getY());
		if (!_viewer.isExpanded(path)) {
		    BusinessObjectTreeNode node = (BusinessObjectTreeNode)path.getLastPathComponent();
		    node.setExpandAllFlag(true);
		}
	    }
	    super.processMouseEvent(event);
	}
	else if ((event.getClickCount() == 2) && (_viewer != null))
	{
    	    if (event.getID() == MouseEvent.MOUSE_CLICKED)
	    {
		_viewer.processDoubleClick(event);
	    }
	}
	else {
	    super.processMouseEvent(event);
	}
    }

    /**
     * Determines if a location is in the ExpandControl.
     *
     * @param event MouseEvent object.
     * @return boolean true/false.
     */
    protected boolean isLocationInExpandControl(MouseEvent event) {

	TreePath path = getClosestPathForLocation(event.getX(), event.getY());

	if (path != null && !treeModel.isLeaf(path.getLastPathComponent())) {

	    Insets i = getInsets();
	    int boxWidth;
	    if(getExpandedIcon() != null)
		boxWidth = getExpandedIcon().getIconWidth();
	    else
		boxWidth = 8;

	    int boxLeftX = (i != null) ? i.left : 0;
	    // Box left edge = inset + (path count + depth offset - 2) * total indent + left indent -
	    // half the box width. For example, offset 1, path count 2, indents 7 and 11, box 9 and
	    // inset 0 give 0 + 1*18 + 7 - 4 = 21, with the right edge at 30.
	    boxLeftX += (path.getPathCount() + getDepthOffset() - 2) *
			    getTotalChildIndent() + getLeftChildIndent() - boxWidth / 2;

	    int boxRightX = boxLeftX + boxWidth;

	    return (event.getX() >= boxLeftX && event.getX() <= boxRightX);
	}

	return false;
    }

    /**
     * Root visible with handles gives 1, neither gives -1, and either one alone gives 0.
     */
    protected int getDepthOffset() {
       	if(isRootVisible())
	    if(getShowsRootHandles())
		return 1;
	    else
		return 0;
	else
	    if(!(getShowsRootHandles()))
		return -1;
	    else
		return 0;
    }

    protected int getTotalChildIndent() {
	return getLeftChildIndent() + getRightChildIndent();
    }

    /**
     * These helpers require the tree's UI to be a BasicTreeUI, or the cast fails.
     */
    protected int getLeftChildIndent() {
	return ((BasicTreeUI)getUI()).getLeftChildIndent();
    }

    protected int getRightChildIndent() {
	return ((BasicTreeUI)getUI()).getRightChildIndent();
    }

    protected Icon getExpandedIcon() {
	return ((BasicTreeUI)getUI()).getExpandedIcon();
    }


    /**
     * Clean up everything in the tree.
     */
    public void destruct() {
	removeAll();
	_viewer = null;
    }
}

/*
 * Declares a viewer that shows a tree. It takes insertion and removal notices carrying child
 * indices and children, expands and collapses paths, reloads the model below a node, and reports
 * the drop-target path.
 */
package matrix.vui;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public interface TreeViewer extends Viewer {
    void nodesRemoved(DefaultMutableTreeNode node);
    boolean expandFromCache();
    void setExpandFromCache(boolean flag);
    void nodesWereRemoved(DefaultMutableTreeNode node, 
                          int[] childIndices, Object[] childs);
    void nodesWereInserted(DefaultMutableTreeNode node, 
                           int[] childIndices, Object[] childs);
    void processDoubleClick(MouseEvent event);
    boolean isExpanded(TreePath path);
    void expandPath(TreePath path);
    void collapsePath(TreePath path);
    void reloadTreeModel(DefaultMutableTreeNode node);
    void setNoArrangeOnExpand(boolean flag);
    TreePath getPathOfDropTarget();
}

package matrix.common;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.ExpandVetoException;

import matrix.vui.DisplayText;
import matrix.vui.TreeViewer;

/**
 * Root node whose query is limited by the PaginatorBar's range. Its children are leaves, so only
 * the root level is paginated.
 */
public class PaginatorRootNode extends BusinessObjectTreeTableNode {

    /**
     * Constructs a PaginatorRootNode
     * 
     * @param icon
     *            the BusinessObjectIcon to contain the Business Object for its
     *            root.
     * @param viewer
     *            the Viewer displaying this BusinessObjectTreeNode.
     */
    public PaginatorRootNode(BusinessObjectIcon icon, TreeViewer viewer) {

        super(icon, viewer);

    }

    /**
     * Called to create a new child node for the node.
     * 
     * @param icon
     *            the BusinessObjectIcon of the child Business Object.
     * @param link
     *            the IndentedRelationshipLink to the child of this Business
     *            Object.
     * @return the new BusinessObjectTreeNode, which is always a leaf.
     */
    protected BusinessObjectTreeNode createNode(BusinessObjectIcon icon,
            IndentedRelationshipLink link) {

        // Children always report leaf and share this node's model.
        BusinessObjectTreeTableNode node = new BusinessObjectTreeTableNode(icon, link, getViewer()) {
            public boolean isLeaf() {
                return true;
            }
        };

        node.setModel(_model);
        return node;

    }

    /**
     * Expansion is vetoed while the viewer client is loading.
     */
    protected void nodeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        if (this.getViewerClient().isLoading())
            throw new ExpandVetoException(event);

        super.nodeWillExpand(event);

    }

    public void loadChildren() {
        // Take over the behavior of the super.loadChildren while the viewer
        // client is loading.
        if (this.getViewerClient().isLoading()) {
            // Marks the node as loaded and loads its cells without the superclass child loading.
            initializeModel();
            _hasLoaded = true;
            loadCells();
        } else {
            super.loadChildren();
        }
    }

    /**
     * Returns the empty string when nothing is selected or when the entry applies to
     * relationships.
     */
    protected String getObjectWhereClause() {

        if (getPaginatorData() != null) {

            String whereClause = getPaginatorData().buildObjectWhereClause();
            if (whereClause != null)
                return whereClause;

        }

        return DisplayText.emptyString;

    }

    /**
     * Called to create the where clause for the node.
     * 
     * @return the Relationship Where Clause of the Query or the empty String if
     *         the Where Clause is not settable.
     */
    protected String getRelationshipWhereClause() {

        if (getPaginatorData() != null) {

            String whereClause = getPaginatorData()
                    .buildRelationshipWhereClause();

            if (whereClause != null) {

                return whereClause;

            }

        }

        return DisplayText.emptyString;

    }

    /**
     * Assumes the viewer is a PaginatorViewer. The range is read from the bar on every call, so
     * each query uses the current field text.
     */
    public PaginatorData getPaginatorData() {

        PaginatorViewer viewer = (PaginatorViewer) getViewer();
        return viewer.getPaginatorBar().getData();

    }

    public void setExpandAllFlag(boolean doExpandAll) {

        // intentionally ignored

    }

}

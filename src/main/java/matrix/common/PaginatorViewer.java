/*
 * Shows Business Objects in an indented table whose root is a PaginatorRootNode. That node reads
 * its range from the PaginatorBar held by the viewer client. doPaginate reloads the root's
 * children by collapsing the root and then expanding it again on the event queue. setRoot leaves
 * the root collapsed, so children load only when pagination expands it.
 */
package matrix.common;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import matrix.db.Table;
import matrix.vui.DragAndDropViewerClient;

/**
 * The class <code>PaginatorViewer</code> is an indented table viewer whose
 * root children are queried using the range of the PaginatorBar.
 * 
 * @see BusinessObjectIndentedTableViewer
 */
public class PaginatorViewer extends BusinessObjectIndentedTableViewer {

    /** Paginator Bar */
    PaginatorBar _paginatorBar;

    /**
     * Creates a PaginatorViewer for the specified viewer clients.
     */
    public PaginatorViewer(BusinessObjectViewerClient viewerClient,
            DragAndDropViewerClient dragAndDropViewerClient) {

        super(viewerClient, dragAndDropViewerClient);

    }

    protected BusinessObjectTreeTableNode createRootNode(
            BusinessObjectIcon rootIcon) {

        return new PaginatorRootNode(rootIcon, this);

    }

    protected BusinessObjectTreeTableCellRenderer createTree(
            BusinessObjectTreeTableModel treeTableModel) {

        // The renderer overrides setShowsRootHandles to store the flag, fire the property change
        // and the accessible visible-data change, and then invalidate.
        return new BusinessObjectTreeTableCellRenderer(_treeTableModel) {

            public void setShowsRootHandles(boolean newValue) {

                boolean oldValue = showsRootHandles;
                getModel();
                showsRootHandles = newValue;
                firePropertyChange("showsRootHandles", oldValue,
                        showsRootHandles);
                if (accessibleContext != null) {
                    ((JTree.AccessibleJTree) accessibleContext)
                            .fireVisibleDataPropertyChange();
                }
                invalidate();

            }

        };

    }

    public void setRoot(BusinessObjectIcon rootIcon, Table table) {

        super.setRoot(rootIcon, table);

        // The collapse is deferred with invokeLater so it runs after events already queued,
        // leaving the root collapsed after setRoot.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                _tree.collapsePath(new TreePath(_root.getPath()));

            }

        });

    }

    /**
     * Interrupts a running task, or reloads the root's children by
     * collapsing and expanding the root.
     */
    public void doPaginate() {

        // A running long task is interrupted instead of starting a reload. The check is repeated
        // inside the runnable because a task may have started before that runnable runs.
        if (getLongTask() != null) {

            getLongTask().interrupt();

        } else {

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    if (getLongTask() != null) {

                        getLongTask().interrupt();

                    } else {

                        _tree.collapsePath(new TreePath(_root.getPath()));

                        // The expand is queued as a separate event so that it is processed after
                        // the collapse has completed.
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {

                                _tree.expandPath(new TreePath(_root.getPath()));

                            }

                        });

                    }

                }

            });

        }

    }

    public PaginatorBar getPaginatorBar() {

        // Requires the viewer client to be a BusinessObjectViewerClient; any other client makes
        // this cast throw ClassCastException.
        return ((BusinessObjectViewerClient) getViewerClient())
                .getPaginatorBar();

    }

}

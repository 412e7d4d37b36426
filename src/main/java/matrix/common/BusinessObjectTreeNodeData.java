/*
 * Holds the icon and optional relationship link shown by one tree node and tears them down
 * together; data built with only an icon is marked as the root, data with a link is not.
 */
package matrix.common;

import matrix.db.BusinessObject;
import matrix.util.Destructable;

/**
 * The <code>BusinessObjectTreeNodeData</code> class
 * encapsulates the data (user objects) stored with
 * an object of the <code>BusinessObjectTreeNode</code>
 * class.
 */

public class BusinessObjectTreeNodeData implements Destructable {

    boolean _hasDestructed = false;

    protected BusinessObjectIcon _icon;
    protected IndentedRelationshipLink _link;
    protected boolean _isRoot;

    public BusinessObjectTreeNodeData(BusinessObjectIcon icon,
                                      IndentedRelationshipLink link) {

        _icon = icon;
        _link = link;
        _isRoot = false;
    }

    public BusinessObjectTreeNodeData(BusinessObjectIcon icon) {

        _icon = icon;
        _link = null;
        _isRoot = true;
    }

    /**
     * Idempotent: clears the indented object's relationship first, then destructs the icon and,
     * when present, the link, and drops both references.
     */
    public void destruct() {

        if (hasDestructed()) {
            return;
        }

        BusinessObject indentedObj = _icon.getBusinessObject();

        if (indentedObj != null && indentedObj instanceof IndentedBusinessObject) {
            IndentedBusinessObject bo = (IndentedBusinessObject)indentedObj;
            bo.setRelationship(null);
        }

        _icon.destruct();

        // Root data carries no link, so only the icon is always destructed.
        if (_link != null)
            _link.destruct();

        _icon = null;
        _link = null;
        _hasDestructed = true;
    }

    public boolean hasDestructed() {
        return _hasDestructed;
    }

    /**
     * Tears the data down on collection if destruct was never called.
     */
    protected void finalize() throws Throwable {
        if (!hasDestructed()) {
            destruct();
        }
        super.finalize();
    }

    public BusinessObjectIcon getIcon() {
        return _icon;
    }

    public IndentedRelationshipLink getLink() {
        return _link;
    }

    public boolean isRoot() {
        return _isRoot;
    }
}

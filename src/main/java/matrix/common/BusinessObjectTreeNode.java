/*
 * A Swing tree node that fills itself lazily with child nodes built from database expansions of
 * the business object held in its node data. Children come one level at a time through
 * loadChildren, or as a whole structure through expandAll and loadStructure, which then schedules
 * expansion of the new branches on the event thread. getChildCount and nodeWillExpand trigger
 * loading, and a placeholder child with no business object keeps an empty node expandable while
 * nodeWillExpand vetoes its expansion. Each node destructs its node data and renderer, and
 * removing a child destructs that child, so teardown cascades down the subtree.
 */
package matrix.common;

import java.awt.Cursor;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.ExpandRelationship;
import matrix.db.ExpandRelationshipItr;
import matrix.db.ExpandRelationshipList;
import matrix.db.Expansion;
import matrix.db.Relationship;
import matrix.db.Visuals;
import matrix.resource.TypeGIFResource;
import matrix.util.DestructList;
import matrix.util.Destructable;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DisplayText;
import matrix.vui.TreeViewer;
import matrix.vui.Viewer;

/**
 * Represents a tree node in a tree viewer.
 */

public class BusinessObjectTreeNode extends DefaultMutableTreeNode
                                    implements Destructable {

    /**
     * Static, so this one pool is shared by every node of this class in the JVM.
     */
    public static BusinessObjectIconTreeRendererPool RendererPool = new BusinessObjectIconTreeRendererPool();

    /**
     * Guards destruct so a second call, including the one from finalize, does nothing.
     */
    protected boolean             _hasDestructed = false;
    /**
     * Holds the node data and any renderer; destruct tears down each entry, then sets this to
     * null.
     */
    protected DestructList        _destructList;
    /**
     * Set once children have been fetched; getChildCount and nodeWillExpand only load while it is
     * false.
     */
    protected boolean             _hasLoaded;
    /**
     * One-shot request that the next load fetch the whole structure through expandAll instead of
     * one level.
     */
    protected boolean             _doExpandAll;
    /**
     * Nodes created by loadStructure whose parents still have to be expanded; cleared by
     * expandSubTreeNodes.
     */
    protected Vector              _subTreeNodes;
    protected TreeViewer          _objectViewer;
    protected BusinessObjectIconTreeRenderer _renderer;
    /**
     * Only read and written through its accessors in this class.
     */
    protected boolean             _loadingStructure = false;

    /**
     * Builds a non-root node whose data pairs the icon with the link to its parent, and registers
     * that data so destruct also tears down the icon and link.
     */
    public BusinessObjectTreeNode(BusinessObjectIcon icon,
                                  IndentedRelationshipLink link,
                                  TreeViewer objectViewer) {
        super(new BusinessObjectTreeNodeData(icon, link));
        _destructList = new DestructList();
        _hasLoaded = false;
        _doExpandAll = false;
        _objectViewer = objectViewer;
        _renderer = null;
        if (getUserObject() != null)
            _destructList.addDestructable((BusinessObjectTreeNodeData)getUserObject());
    }

    /**
     * Builds a root node: the single-argument node data carries no link and marks itself as root.
     */
    public BusinessObjectTreeNode(BusinessObjectIcon icon,
                                  TreeViewer objectViewer) {
        super(new BusinessObjectTreeNodeData(icon));
        _destructList = new DestructList();
        _hasLoaded = false;
        _doExpandAll = false;
        _objectViewer = objectViewer;
        _renderer = null;
        if (getUserObject() != null) {
            _destructList.addDestructable((BusinessObjectTreeNodeData)getUserObject());
        }
    }

    /**
     * Wraps node data built by the caller and registers it for destruction like the other
     * constructors.
     */
    public BusinessObjectTreeNode(BusinessObjectTreeNodeData nodeData, TreeViewer objectViewer) {
        super(nodeData);
        _destructList = new DestructList();
        _hasLoaded = false;
        _doExpandAll = false;
        _objectViewer = objectViewer;
        _renderer = null;
        if (getUserObject() != null) {
            _destructList.addDestructable((BusinessObjectTreeNodeData)getUserObject());
        }
    }

    public void setRenderer(BusinessObjectIconTreeRenderer renderer) {
        // Register the renderer so it is destructed along with this node.
        _renderer = renderer;
        // The list is null after destruct, so a renderer set on a destructed node is kept but not
        // registered.
        if (_destructList != null) {
            _destructList.addDestructable(_renderer);
        }
    }

    public BusinessObjectIconTreeRenderer getRenderer() {
        return _renderer;
    }

    /**
     * Always false, so every node shows an expand handle before its children are known; an empty
     * node is shown by the placeholder child instead.
     */
    public boolean isLeaf() {
        return false;
    }

    /**
     * Doubles as the load trigger, because the tree asks for the child count before showing a
     * node's children.
     */
    public int getChildCount() {
        if (!_hasLoaded && _doExpandAll) {
            // Cleared before the call, so a getChildCount reached while the structure is being
            // loaded does not start another expandAll.
            setExpandAllFlag(false);
            expandAll();
        }
        else if (!_hasLoaded && !_objectViewer.expandFromCache()) {
            loadChildren();
        }

        int nChildren = super.getChildCount();
        // Never reports zero: an object with no related objects gets a placeholder at index 0 and
        // a count of 1.
        if (nChildren == 0) {
            insertDummyNode();
            nChildren = 1;
        }
        return nChildren;
    }

    /**
     * Returns the live children vector itself, which the Swing base class leaves null until a
     * first child is inserted.
     */
    public Vector getChildren(){
       return children;
    }

    /**
     * Builds the icon for one related object: a newline-joined tag of type, name, revision and
     * vault, a type image or line mode, a title and tooltip chosen by the title mode, and display
     * cues.
     */
    protected BusinessObjectIcon constructIcon(Viewer viewer,
                                               BusinessObject subObject) {
        Image loadingImage = (Image)ImageCache.getImage(new TypeGIFResource());

        String tag = (new StringBuffer()).
                     append(subObject.getTypeName()).
                     append("\n").
                     append(subObject.getName()).
                     append("\n").
                     append(subObject.getRevision()).
                     append("\n").
                     append(subObject.getVault()).
                     toString();

        BusinessObjectIcon newIcon = new BusinessObjectIcon(viewer, tag, subObject);

        // In view mode 3 no type image is drawn; line mode 0 is set instead.
        if (getViewBy() != 3) {
            //
            // Set the type icon.
            //
            Image image = getImage(subObject, loadingImage);
            // getImage returns null once the viewer is detached, and the icon then keeps no image.
            if (image != null)
                newIcon.image(image);
        }
        else {
            //
            // No type icon in this view; set the line mode instead.
            //
            newIcon.lineMode(0);
        }

        // Localized "ObjectName" pattern with its type, name and revision placeholders filled from
        // the object.
        String title = new String(
                         StringResource.format(
                           CommonDialogStringResource.getString("ObjectName",
                                                                getContext().getLocale()),
                           "type",
                           subObject.getTypeName(),
                           "name",
                           subObject.getName(),
                           "revision",
                           subObject.getRevision()));
        String tip = subObject.getTip();

        // Mode 1 prefers the object's tip as title and moves the formatted title into the tooltip,
        // falling back to the formatted title when the tip is null or empty; mode 2 always uses
        // the formatted title; any other mode leaves both untouched.
        switch (getTitleMode()) {
            case 1:
                if ((tip == null) || tip.equals("")) {
                    newIcon.title(title);
                    newIcon.setToolTipText(tip);
                }
                else  {
                    newIcon.title(tip);
                    newIcon.setToolTipText(title);
                }
                break;
            case 2:
                newIcon.title(title);
                newIcon.setToolTipText(tip);
                break;
            default:
                break;
        }

        newIcon.setCues(subObject.getFont(), subObject.getForeground(), subObject.getHighlight(), null);
        newIcon.draggable(true);

        return newIcon;
    }

    /**
     * Fetches one level of related objects, drops filtered ones, sorts the rest and inserts a node
     * for each in sorted order, showing a wait cursor meanwhile.
     */
    protected void loadChildren() {

        // With no node data nothing is fetched, but the node is still marked loaded.
        if (getUserObject() != null) {
            BusinessObject subObject = getBusinessObject();
            Image loadingImage = (Image)ImageCache.getImage(new TypeGIFResource());

            BusinessObjectViewerClient client = (BusinessObjectViewerClient)_objectViewer.getViewerClient();
            // Saved so the finally block can restore it whatever the outcome.
            Cursor oldCursor = client.getCursorForClient();

            // The where-clause hooks near the end of this class supply these; subclasses may
            // override them.
            String objectWhereClause = getObjectWhereClause();
            String relationshipWhereClause = getRelationshipWhereClause();

            try {
                client.setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                client.displayLoadingMessage();

                // Connecting here is paired with the disconnect in the finally block.
                getContext().connect();
                subObject.open(getContext(), false);

                // Depth 1 limits the expansion to objects directly related to this one.
                Expansion subObjects = subObject.expand(getContext(),
                                                        (short)1,
                                                        objectWhereClause,
                                                        relationshipWhereClause,
                                                        getExpandVisuals());

                ExpandRelationshipList resultRelations = subObjects.getRelationships();

                ExpandRelationshipItr relItr = new ExpandRelationshipItr(resultRelations);

                BusinessObjectList resultObjects = new BusinessObjectList(resultRelations.size());

                while (relItr.next()) {
                    ExpandRelationship relObj = relItr.obj();

                    // A relationship is skipped when it or the object at its far end is filtered.
                    if (relObj.isFiltered()) {
                        continue;
                    }

                    IndentedBusinessObject bo;

                    // When this object is the from end, the child is the to end, and the flag
                    // passed to IndentedBusinessObject tells which end the child sits on.
                    if (relObj.isFrom()) {
                        if (relObj.getTo().isFiltered()) {
                            continue;
                        }
                        bo = new IndentedBusinessObject(relObj.getTo(), relObj, false);
                    }
                    else {
                        if (relObj.getFrom().isFiltered()) {
                            continue;
                        }
                        bo = new IndentedBusinessObject(relObj.getFrom(), relObj, true);
                    }

                    resultObjects.addElement(bo);
                }

                // Load the type icons of all children of the current object.
                BusinessType.loadIcons(getContext(),
                                       BusinessType.getTypes(getContext(), resultObjects),
                                       loadingImage);

                // The sort fixes display order; the running index below inserts nodes in exactly
                // that order.
                resultObjects.sort();

                int index = 0;
                BusinessObjectItr objItr = new BusinessObjectItr(resultObjects);
                while (objItr.next()) {
                    IndentedBusinessObject bo = (IndentedBusinessObject)objItr.obj();

                    Relationship relationship = bo.getRelationship();

                    BusinessObjectIcon newIcon = constructIcon(_objectViewer, bo);

                    // The link direction is taken from the child's end of the relationship, and
                    // the link carries the relationship's tooltip and cues.
                    IndentedRelationshipLink newLink = new IndentedRelationshipLink(_objectViewer, newIcon, !bo.isTo(), relationship);
                    newLink.setToolTipText(relationship.getTip());
                    newLink.setCues(null,
                                    relationship.getForeground(),
                                    relationship.getHighlight(),
                                    relationship.getLineStyle());

                    newIcon.setLink(newLink);

                    BusinessObjectTreeNode newNode = createNode(newIcon, newLink);

                    // Insert the nodes in the sorted order of resultObjects.
                    insert(newNode, index);
                    index++;
                }
            }
            catch (MatrixException e) {
                // When either where clause is non-empty, the paginator message is appended before
                // the error is reported through the viewer client instead of being rethrown.
                if (((objectWhereClause != null) && (objectWhereClause.length() > 0)) ||
                    ((relationshipWhereClause != null) && (relationshipWhereClause.length() > 0))) {
                        e.addMessage(CommonErrorStringResource.getString("InvalidPaginatorValues",
                                                                         getContext().getLocale()));
                }
                error(e);
            }
            finally {
                // The nested blocks make disconnect run even if close fails; errors from either
                // are dropped so the cursor is still restored.
                try {
                    try {
                        subObject.close(getContext());
                    }
                    finally {
                        getContext().disconnect();
                    }
                }
                catch(MatrixException e) {
                }
                client.setCursorForClient(oldCursor);
            }
        }
        // Set even after a failed fetch, so getChildCount does not retry; a later expand that
        // clears the children resets it.
        _hasLoaded = true;
    }

    /**
     * Rebuilds several levels at once from a flat pre-order relationship list in which each entry
     * carries its depth. For levels 1, 2, 2, 1 the first entry is added under this node, the next
     * two under that new child, and the last back under this node after a pop.
     */
    public void loadStructure(Expansion subObjects) throws MatrixException {
        if (subObjects == null) {
            return;
        }

        ExpandRelationshipList resultRelations = subObjects.getRelationships();

        if ((resultRelations == null) || (resultRelations.size() == 0)) {
            return;
        }

        // Traverse the tree model in pre-order and load the subtree
        // objects simultaneously.
        BusinessObjectTreeNode currNode = this;
        BusinessObjectTreeNode prevNode = null;
        short currLevel = 1;
        Stack levelNodes = new Stack();

        _subTreeNodes = null;

        Enumeration en = resultRelations.elements();
        while (en.hasMoreElements()) {
            ExpandRelationship relObj = (ExpandRelationship)en.nextElement();

            // Check to see if new level got added to the tree branch.
            if (relObj.getLevel() == (currLevel + 1)) {
                levelNodes.push(currNode);
                currNode = prevNode;
                currLevel++;
            }
            //check to see if reverse level got added to the tree branch
            else if (relObj.getLevel() < currLevel && relObj.getLevel() > 0) {
                while (currLevel > relObj.getLevel()) {
                    currNode = (BusinessObjectTreeNode)levelNodes.pop();
                    currLevel--;
                }
            }
            else if (relObj.getLevel() != currLevel) {
                throw new MatrixException(
                                 StringResource.format(
                                    CommonErrorStringResource.getString("CantLoadRelationships",
                                                                        getContext().getLocale()),
                                    "type",
                                    getBusinessObject().getTypeName(),
                                    "name",
                                    getBusinessObject().getName(),
                                    "revision",
                                    getBusinessObject().getRevision()));
            }

            // currNode is null when the parent entry was filtered out, so the whole branch below
            // it is skipped until a pop restores a real parent.
            if (currNode != null) {
                prevNode = currNode.addExpandRelationship(relObj);
                // Each created node is recorded for later expansion and marked loaded, so
                // getChildCount does not fetch it again from the database.
                if (prevNode != null) {
                    if (_subTreeNodes == null)
                        _subTreeNodes = new Vector();

                    _subTreeNodes.addElement(prevNode);
                    prevNode._hasLoaded = true;
                }
            }
        }

        // Expanding from cache makes the tree use the nodes just built rather than reloading each
        // level.
        _hasLoaded = true;

        _objectViewer.setExpandFromCache(true);

        // Issue an invokeLater to loop thru all of the subtree nodes
        // and expand their parents.
        delayedExpandSubTreeNodes();
    }

    /**
     * Defers expansion to the event dispatch thread, after the current event has finished.
     */
    protected void delayedExpandSubTreeNodes() {
        SwingUtilities.invokeLater( new Runnable(){
            public void run() {
                expandSubTreeNodes();
            }
        });
    }

    /**
     * Reloads the model under this node and expands the parent path of each node loadStructure
     * created, suppressing arranging until one final arrange.
     */
    protected void expandSubTreeNodes() {
        _objectViewer.setNoArrangeOnExpand(true);

        if (_subTreeNodes != null) {

            Cursor originalCursor = getViewerClient().getCursorForClient();
            getViewerClient().setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            _objectViewer.setExpandFromCache(true);
            // Reloading first lets the tree see the new nodes before their paths are expanded.
            _objectViewer.reloadTreeModel(this);

            Enumeration en = _subTreeNodes.elements();
            while (en.hasMoreElements()) {
                BusinessObjectTreeNode node = (BusinessObjectTreeNode)en.nextElement();

                BusinessObjectTreeNode parent = (BusinessObjectTreeNode)node.getParent();

                TreePath parentPath = new TreePath(parent.getPath());

                // A parent shared by several new nodes is expanded only once.
                if (!_objectViewer.isExpanded(parentPath)) {
                   _objectViewer.expandPath(parentPath);
                }
            }

            getViewerClient().setCursorForClient(originalCursor);
        }

        // Cleared even when nothing was pending, so a second run only arranges.
        _subTreeNodes = null;

        _objectViewer.arrange();

        _objectViewer.setNoArrangeOnExpand(false);
    }

    /**
     * Fetches the full structure of the object and loads it through loadStructure; the finally
     * block closes the object, clears the request flag, marks the node loaded and restores the
     * cursor whether or not the fetch succeeded.
     */
    public void expandAll() {
        Cursor originalCursor = getViewerClient().getCursorForClient();
        getViewerClient().setCursorForClient(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        getViewerClient().displayLoadingMessage();

        try {
            getBusinessObject().open(getContext(), getVisuals());

            Expansion expandedObjectStructure = getBusinessObject().expand(getContext(), getExpandVisuals());

            if (expandedObjectStructure != null) {
                loadStructure(expandedObjectStructure);
            }

        }
        catch (MatrixException e) {
            error(e);
        }
        finally {
            try {
                getBusinessObject().close(getContext());
            }
            catch (MatrixException e) {
            }
            setExpandAllFlag(false);
            _hasLoaded = true;
            getViewerClient().setCursorForClient(originalCursor);
        }
    }

    public void setExpandAllFlag(boolean doExpand) {
        _doExpandAll = doExpand;
    }

    /**
     * Inserts without notifying the viewer, since loadStructure reports its nodes in bulk through
     * reloadTreeModel.
     */
    public BusinessObjectTreeNode addExpandRelationship(ExpandRelationship relObj){
        return addRelationship(relObj, false);
    }

    /**
     * Inserts a single relationship and notifies the viewer of the insertion.
     */
    public BusinessObjectTreeNode addRelationship(Relationship relObj) {
        return addRelationship(relObj, true);
    }

    /**
     * Picks the child as the end of the relationship that is not this object, matching object ids
     * against the to end first; returns null when the relationship or that end is filtered, or
     * when neither end is this object.
     */
    public BusinessObjectTreeNode addRelationship(Relationship relObj, boolean doNotifyInsert) {

        if (relObj.isFiltered()) {
            return null;
        }

        BusinessObject subObject = getBusinessObject();
        String objectId = subObject.getObjectId();

        IndentedBusinessObject bo = null;

        if (objectId.equals(relObj.getTo().getObjectId()) == true) {
            if (relObj.getFrom().isFiltered()) {
                return null;
            }
            bo = new IndentedBusinessObject(relObj.getFrom(), relObj, true);
        }
        else if (objectId.equals(relObj.getFrom().getObjectId()) == true) {
            if (relObj.getTo().isFiltered()) {
                return null;
            }
            bo = new IndentedBusinessObject(relObj.getTo(), relObj, false);
        }
        else {
            return null;
        }

        BusinessObjectIcon newIcon = constructIcon(_objectViewer, bo);
        IndentedRelationshipLink newLink =
            new IndentedRelationshipLink(_objectViewer, newIcon, !bo.isTo(), relObj);

        newLink.setToolTipText(relObj.getTip());
        newLink.setCues(null,
                        relObj.getForeground(),
                        relObj.getHighlight(),
                        relObj.getLineStyle());

        BusinessObjectTreeNode newNode = createNode(newIcon, newLink);

        // Tree nodes are sorted based on icon's title. We will also
        // do a title compare to determine the insert index.
        // The title compares are done as plain strings.

        int index = 0;
        // Insertion goes before the first child whose title compares greater, so equal titles land
        // after existing ones; titles "A" and "C" with new title "B" give index 1.
        String newTitle = newNode.getIcon().getTitle();

        if (children != null) {
            Enumeration en = children.elements();
            while (en.hasMoreElements()) {
                BusinessObjectTreeNode tempNode = (BusinessObjectTreeNode)en.nextElement();
                String currTitle = tempNode.getIcon().getTitle();

                if (currTitle.compareTo(newTitle) > 0) {
                    break;
                }
                index++;
            }
        }

        insert(newNode, index);

        // The viewer hears of the one insertion at its final index.
        if (doNotifyInsert) {
            int[] nodeIndices = new int[1];
            Object[] nodeObjs = new Object[1];
            nodeIndices[0] = index;
            nodeObjs[0] = newNode;
            _objectViewer.nodesWereInserted(this, nodeIndices, nodeObjs);
        }

        return newNode;
    }

    /**
     * Overrides the Swing removal so a removed tree node is also destructed; a node that is not a
     * child is ignored.
     */
    public void remove(MutableTreeNode child) {
        if (isNodeChild(child)) {
            children.removeElementAt(getIndex(child));

            // Destruct all of the Destructable objects associated with
            // the BusinessObjectTreeNode associated with this node.
            if (child instanceof BusinessObjectTreeNode)  {
                ((BusinessObjectTreeNode)child).destruct();
            }

            child.setParent(null);
        }
    }

    /**
     * Same as removal by child, but by position.
     */
    public void remove(int index) {
        MutableTreeNode child = (MutableTreeNode)getChildAt(index);
        children.removeElementAt(index);

        // Destruct the removed BusinessObjectTreeNode.
        if (child instanceof BusinessObjectTreeNode)  {
            ((BusinessObjectTreeNode)child).destruct();
        }

        child.setParent(null);
    }

    public void removeAllChildren() {
        if (children == null)
            return;

        // Removing from the end keeps the indices of the remaining children valid.
        for (int i = children.size()-1; i >= 0; i--) {
            remove(i);
        }
    }

    /**
     * Idempotent teardown: destructs the registered node data and renderer, destructs every child
     * through removeAllChildren, then drops the viewer, parent, children and user object.
     */
    public void destruct() {
        if (hasDestructed()) {
            return;
        }

        Enumeration e =  _destructList.elements();
        while (e.hasMoreElements()) {
            Destructable obj = (Destructable)e.nextElement();
            if (obj != null)
                obj.destruct();
        }

        removeAllChildren();
        _renderer = null;
        _objectViewer = null;

        // Call default mutable tree node destroy mechanism
        parent = null;
        children = null;
        setUserObject(null);

        // Destroy list last.
        _destructList = null;
        _hasDestructed = true;
    }

    public boolean hasDestructed() {
        return _hasDestructed;
    }

    /**
     * Tears the node down on collection if destruct was never called.
     */
    protected void finalize() throws Throwable {
        if (!hasDestructed()) {
            destruct();
        }
        super.finalize();
    }

    public boolean isLoadingStructure() {
        return _loadingStructure;
    }

    public void setLoadingStructure(boolean flag) {
        _loadingStructure = flag;
    }

    protected void nodeCollapsed() {
        //Method not currently implemented
    }


    /**
     * When not expanding from cache, replaces the current children, including any placeholder,
     * with freshly loaded ones and reports the removal and insertion to the viewer. If only a
     * placeholder remains, it shows the ready count and vetoes the expansion so an empty node
     * stays collapsed.
     */
    protected void nodeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        if (!_objectViewer.expandFromCache()) {

            boolean needsEvent = false;

            // remove the existing children so they get reloaded
            if (children != null && children.size() > 0 &&
                children.elementAt(0) != null) {

                // Indices and nodes are copied first because each removal shifts the remaining
                // elements.
                int size = children.size();
                int [] ci = new int[size];
                Object [] cc = new Object[size];
                for (int i = 0; i < size; i++) {
                    ci[i] = i;
                    cc[i] = children.elementAt(i);
                }

                for (int i = 0; i < size; i++) {
                    remove((DefaultMutableTreeNode)cc[i]);
                }

                children = null;

                _hasLoaded = false;
                _objectViewer.nodesWereRemoved(this, ci, cc);

                needsEvent = _hasLoaded;

            }

            // An expand-all request wins over a one-level load and is cleared before it runs.
            if (!_hasLoaded) {
                if (_doExpandAll) {
                    setExpandAllFlag(false);
                    expandAll();
                }
                else {
                    loadChildren();
                }

                // A node that loaded nothing gets a placeholder so it stays expandable.
                if (children == null || children.size() == 0 ||
                    children.elementAt(0) == null)
                    insertDummyNode();

                _hasLoaded = true;
                needsEvent = true;

            }

            if (needsEvent) {
                // Reports every child at indices 0 through n-1.
                int [] indices = new int[children.size()];
                Object [] objs = new Object[children.size()];
                for (int i = 0; i < children.size(); i++) {
                    indices[i] = i;
                    objs[i] = children.elementAt(i);
                }
                _objectViewer.nodesWereInserted(this, indices, objs);
            }

            System.gc();
        }

        if (hasDummyNode()) {
            getViewerClient().displayReadyCountMessage(_objectViewer.getIconCount());

            throw new ExpandVetoException(event);
        }
    }

    /**
     * These delegates return null or false once the viewer is detached, as it is after destruct.
     */
    protected Context getContext() {
        if ((_objectViewer != null) && (getViewerClient() != null)) {
            return getViewerClient().getContext();
        }

        return null;
    }

    protected Visuals getVisuals() {
        if ((_objectViewer != null) && (getViewerClient() != null)) {
            return getViewerClient().getVisuals();
        }

        return null;
    }

    /**
     * Hook for the visuals used when expanding; defaults to the viewer's visuals.
     */
    protected Visuals getExpandVisuals() {
        return getVisuals();
    }

    protected boolean expandToRelationships() {
        if ((_objectViewer != null) && (getViewerClient() != null)) {
            return getViewerClient().expandToRelationships();
        }

        return false;
    }

    protected boolean expandFromRelationships() {
        if ((_objectViewer != null) && (getViewerClient() != null)) {
            return getViewerClient().expandFromRelationships();
        }

        return false;
    }

    protected Image getImage(BusinessObject obj, Image loadingImage) {
        if ((_objectViewer != null) && (getViewerClient() != null)) {
            return getViewerClient().getImage(obj, loadingImage);
        }

        return null;
    }

    protected int getViewBy() {
        return getViewerClient().getViewBy();
    }

    protected int getTitleMode() {
        return getViewerClient().getTitleMode();
    }

    /**
     * The placeholder has no user object and is inserted at index 0 without notifying the viewer.
     */
    protected DefaultMutableTreeNode insertDummyNode() {
        DefaultMutableTreeNode dummyNode = new DefaultMutableTreeNode();
        insert(dummyNode, 0);
        return dummyNode;
    }

    /**
     * Any first child that is not a BusinessObjectTreeNode is taken for the placeholder.
     */
    protected boolean hasDummyNode() {
        if ((children != null) && (children.size() > 0) &&
            (children.elementAt(0) != null) &&
            !(children.elementAt(0) instanceof BusinessObjectTreeNode)) {
            return true;
        }
        return false;
    }

    /**
     * Null when the node data is missing, as after destruct; getLink, getRelationship and
     * getBusinessObject follow the same chain.
     */
    public BusinessObjectIcon getIcon() {
        BusinessObjectTreeNodeData nodeData =
            (BusinessObjectTreeNodeData)getUserObject();
        if (nodeData != null) {
            return nodeData.getIcon();
        }
        return null;
    }

    public IndentedRelationshipLink getLink() {
        BusinessObjectTreeNodeData nodeData =
            (BusinessObjectTreeNodeData)getUserObject();
        if (nodeData != null) {
            return nodeData.getLink();
        }
        return null;
    }

    public Relationship getRelationship() {
        IndentedRelationshipLink link = getLink();
        if (link != null) {
            return link.getRelationship();
        }
        return null;
    }

    public BusinessObject getBusinessObject() {
        BusinessObjectIcon icon = getIcon();
        if (icon != null) {
            return icon.getBusinessObject();
        }
        return null;
    }

    protected void error(MatrixException e) {
        getViewerClient().error(e);
    }

    /**
     * Factory for child nodes, so subclasses can have loadChildren and addRelationship create
     * their own node type.
     */
    protected BusinessObjectTreeNode createNode(BusinessObjectIcon newIcon, IndentedRelationshipLink newLink) {
        return new BusinessObjectTreeNode(newIcon, newLink, _objectViewer);
    }

    public BusinessObjectViewerClient getViewerClient() {
        return (BusinessObjectViewerClient)_objectViewer.getViewerClient();
    }

    /**
     * Returns null when the viewer client is not a DialogClient.
     */
    public DialogClient getDialogClient() {
        try {
            return (DialogClient)_objectViewer.getViewerClient();
        }
        catch (ClassCastException ce) {
            return null;
        }
    }

    /**
     * Hook for filtering expansions; the default returns DisplayText.emptyString, and a non-empty
     * value adds the paginator message to load errors.
     */
    protected String getObjectWhereClause() {
        return DisplayText.emptyString;
    }

    protected String getRelationshipWhereClause() {
        return DisplayText.emptyString;
    }
}

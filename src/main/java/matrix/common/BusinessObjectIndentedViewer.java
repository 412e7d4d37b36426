/*
 * A Swing scroll pane that shows business objects and their relationships as an indented tree of
 * BusinessObjectTreeNode entries under a DefaultTreeModel, drawn by a renderer borrowed from
 * BusinessObjectTreeNode.RendererPool. setRoot, called by two constructors or later by the caller,
 * builds the root node, model, renderer and a new BusinessObjectTree, and wires the expansion and
 * mouse listeners. Until then _tree and _root are null. Expansion and collapse trigger arrange,
 * which sizes rows from every icon and reports the visible count to the client. Mouse events drive
 * gizmo selection, rubberband selection, popups and drag and drop. Instance created, changed and
 * deleted events update matching nodes and ask the client context to apply view changes. destruct
 * detaches listeners, destroys the node tree and returns the renderer to the pool.
 */
package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.util.Destructable;
import matrix.util.MatrixException;
import matrix.vui.DragAndDrop;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.IconViewer;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.Rubberband;
import matrix.vui.TreeViewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The class is itself added to the tree as both mouse and mouse-motion listener in
 * createEventListenersForTree. Selection is kept on the gizmos, not in a JTree selection model.
 */
public class BusinessObjectIndentedViewer extends IconViewer implements TreeViewer, Destructable, MouseMotionListener {

  
  /**
   * Set only at the very end of destruct, so destruct and finalize both skip a second teardown.
   */
  boolean _hasDestructed = false;
  /**
   * Created anew by every setRoot call and null before the first one.
   */
  BusinessObjectTree                    _tree;
  DefaultTreeModel                      _model;
  /**
   * Borrowed from the renderer pool in setRoot and handed back in removeAll or the next setRoot,
   * so it must never be reused after being returned.
   */
  BusinessObjectIconTreeRenderer        _renderer;
  BusinessObjectTreeNode                _root;
 
  private BusinessObjectViewerClient    _indentedViewerClient;
  private TreeExpansionListener         _treeExpansionListener;
  private TreeWillExpandListener        _treeWillExpandListener;                           
  /**
   * When true, expansions skip arrange, but collapses still call it.
   */
  private boolean                       _noArrangeOnExpand       = false;
  /**
   * Non-null only while dropDragAndDrop is inside its finishDragAndDrop call, so
   * getPathOfDropTarget returns a path only during that callback.
   */
  private TreePath                      _treePathOfDropTarget    = null; 
  
  
  /**
   * Without a root icon, _tree and _root stay null until setRoot. arrange, getIconCount and
   * getViewerGizmos return early, but methods that use _tree directly need setRoot first.
   */
  public BusinessObjectIndentedViewer(BusinessObjectViewerClient aViewerClient) {
    super(aViewerClient);
    _indentedViewerClient = aViewerClient;
    highlightStyle(0);
    horzTextAlignment(0);
    vertTextAlignment(3);
    setSingleSelection(false);
  }

  public BusinessObjectIndentedViewer(BusinessObjectViewerClient aViewerClient, DragAndDropViewerClient aDragAndDropViewerClient) {
    super(aViewerClient, aDragAndDropViewerClient);
    _indentedViewerClient = aViewerClient;
    highlightStyle(0);
    horzTextAlignment(0);
    vertTextAlignment(3);
    setSingleSelection(false);
  }
  
  /**
   * These constructors skip the highlight and alignment calls of the rootless ones, so those
   * settings keep whatever values IconViewer starts with.
   */
  public BusinessObjectIndentedViewer(BusinessObjectViewerClient aViewerClient, BusinessObjectIcon aRootIcon) {
    super(aViewerClient);
    _indentedViewerClient = aViewerClient;
    setRoot(aRootIcon);
    setSingleSelection(false);
  }

  public BusinessObjectIndentedViewer(BusinessObjectViewerClient aViewerClient, DragAndDropViewerClient aDragAndDropViewerClient, BusinessObjectIcon aRootIcon) {
    super(aViewerClient, aDragAndDropViewerClient);
    _indentedViewerClient = aViewerClient;
    setRoot(aRootIcon);
    setSingleSelection(false);
  }

  public boolean hasDestructed() {
      return _hasDestructed;
  }
  
  /**
   * Runs destruct during collection if the owner never called it, then lets the superclass finish.
   */
  protected void finalize() throws Throwable {
      if (!hasDestructed()) {
          destruct();
      }      
      super.finalize();
  }

  /**
   * Destroys the node tree and returns the pooled renderer, but keeps _tree. Afterwards arrange,
   * getIconCount and getViewerGizmos all see a null root and do nothing.
   */
  public void removeAll() {
	  if(_root!=null){
        _root.destruct();
      }
	  _root = null;
	  if(_renderer!=null){
		  BusinessObjectTreeNode.RendererPool.returnRenderer(_renderer); 
      }
	  _renderer = null;
	  _model = null;
  }
  
  /**
   * Listeners are removed from the tree before it is destroyed, and only then is the model side
   * torn down by removeAll. The flag is set after super.destruct, so a repeat call returns at
   * once.
   */
  public void destruct() {
    if (hasDestructed()) {
      return;
    }
    // Remove all Listeners out of garbage collector purview.
    if (_tree != null) {
      _tree.removeTreeExpansionListener(_treeExpansionListener);
      _tree.removeTreeWillExpandListener(_treeWillExpandListener);
      _tree.removeMouseListener(this);
      _tree.removeMouseMotionListener(this);
      _tree.setUI(null);
      _tree.setCellRenderer(null);
      _tree.destruct();
      _treeExpansionListener = null;
      _treeWillExpandListener = null;
    }
    _tree = null;
    removeAll();
    _indentedViewerClient = null;
    System.gc();
    super.destruct();
    _hasDestructed = true;  
    _treePathOfDropTarget = null;
  }

  /**
   * Any previous root and renderer are released first, so the pool gets its renderer back before a
   * new one is borrowed. The renderer and root node are then linked to each other.
   */
  public void setRoot(BusinessObjectIcon aRootIcon) {
	_textLocation = SwingConstants.NORTH;
    if (_root != null) {
      _root.destruct();
    }
    if (_renderer != null) {
      BusinessObjectTreeNode.RendererPool.returnRenderer(_renderer);
      _renderer = null;
    }
    System.gc();
	_root = new BusinessObjectTreeNode(aRootIcon, this);
    _model = new DefaultTreeModel(_root);
    _renderer = BusinessObjectTreeNode.RendererPool.borrowRenderer();
    _renderer.setNode(_root);
    _root.setRenderer(_renderer);
    // Listeners are attached to this new tree before its model and renderer are set.
    _tree = new BusinessObjectTree();
    createEventListenersForTree();
    _tree.setModel(_model);
    _tree.setCellRenderer(_renderer);
    _tree.setForeground(Color.black);
    _tree.setBackground(Color.white);
    // A null selection model leaves the JTree with no selection of its own. Gizmos track selection
    // through select, unselect and selected.
    _tree.setSelectionModel(null);
    _tree.setShowsRootHandles(true);
    _tree.setViewer(this);
    // Large-model mode relies on the fixed row height that arrange sets from the tallest row.
    _tree.setLargeModel(true);
    setViewportView(_tree);
    
    // A view-by value of 3 chooses line mode 0, and any other value chooses 1.
    if (((BusinessObjectViewerClient)_viewerClient).getViewBy() == 3) {
        lineMode(0);
    } else {
        lineMode(1);
    }
    System.gc();
  }

  /**
   * Works in two passes over a breadth-first walk of every node in the structure, whether expanded
   * or not. The first pass finds the largest image, title and combined extent. The second counts
   * hidden nodes and arranges each node's renderer. For example, an icon of 16x16 with a 40x12
   * title followed by one of 32x32 with a 60x14 title gives image 32x32, text 60x14, _maxW 92 and
   * _maxH 32, so every row is 32 pixels tall.
   */
  public void arrange() {
    Dimension iconSize;
    Dimension titleSize;
    if (_root == null)
      return;
    // _textWidth and _textHeight are not reset here, so they keep the largest values seen in any
    // earlier call.
    _maxH = 0;
    _maxW = 0;
    _imageWidth = 0;
    _imageHeight = 0;
    Vector aNodeList = new Vector();
    for (Enumeration e = _root.breadthFirstEnumeration(); e.hasMoreElements();) {
      DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
      if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
        BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
        aNodeList.addElement(node);
        BusinessObjectIcon icon = node.getIcon();
        if (icon == null)
          continue;
        // Icons without a font take the tree's font, so their title size is measured with the font
        // they will be drawn in.
        if (icon.getFont() == null)
          icon.setFont(_tree.getFont());
        iconSize = icon.getImageSize();
        titleSize = icon.getTitleSize();
        if (iconSize.width > _imageWidth)
          _imageWidth = iconSize.width;
        if (iconSize.height > _imageHeight)
          _imageHeight = iconSize.height;
        if (titleSize.width > _textWidth)
          _textWidth = titleSize.width;
        if (titleSize.height > _textHeight)
          _textHeight = titleSize.height;
        // The width uses the running maximums, while the height compares this node's title height
        // with the largest image height so far.
        int w = _textWidth + _imageWidth;
        int h = (titleSize.height < _imageHeight ? _imageHeight
            : titleSize.height);
        if (w > _maxW)
          _maxW = w;
        if (h > _maxH)
          _maxH = h;
      }
    }
    // A single row height for all rows, which large-model mode expects.
    _tree.setRowHeight(_maxH);
    Enumeration nodeItr = aNodeList.elements();
    int invisibleNode = 0, visibleNode = 0;
    while (nodeItr.hasMoreElements()) {
      BusinessObjectTreeNode node = (BusinessObjectTreeNode) nodeItr
          .nextElement();
      // A node under a collapsed ancestor is not visible, so it counts toward the hidden total
      // that is subtracted before reporting.
      if(!_tree.isVisible(new TreePath(node.getPath())))
        invisibleNode++;       
      BusinessObjectIconTreeRenderer renderer = node.getRenderer();
      if (renderer != null) {
        renderer.arrange();
      }
       
    }
    _tree.repaint(0);

    // For example, 12 nodes with 5 under collapsed parents report 7 to the client.
    visibleNode = aNodeList.size() - invisibleNode;
    _indentedViewerClient.displayReadyCountMessage(visibleNode);
  }

  public void setNoArrangeOnExpand(boolean state) {
    _noArrangeOnExpand = state;
  }
  
  /**
   * Collapses always rearrange, and expansions do so unless _noArrangeOnExpand is set. The
   * will-expand listener hands each expanding BusinessObjectTreeNode its event, and that node may
   * cancel the expansion with ExpandVetoException. The catch rethrows the same throwable
   * unchanged.
   */
  protected void createEventListenersForTree() {
    try {

      _treeExpansionListener = new TreeExpansionListener() {
        public void treeExpanded(TreeExpansionEvent e) {
          if (!_noArrangeOnExpand) {
            arrange();
          }
        }

        public void treeCollapsed(TreeExpansionEvent e) {
          arrange();
        }
      };
      _tree.addTreeExpansionListener(_treeExpansionListener);

      _treeWillExpandListener = new TreeWillExpandListener() {
        public void treeWillExpand(TreeExpansionEvent event)
            throws ExpandVetoException {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) event
              .getPath().getLastPathComponent();
          if (node instanceof BusinessObjectTreeNode)
            ((BusinessObjectTreeNode) node).nodeWillExpand(event);
        }

        public void treeWillCollapse(TreeExpansionEvent event) {
        }
      };
      _tree.addTreeWillExpandListener(_treeWillExpandListener);

      _tree.addMouseListener(this);
      _tree.addMouseMotionListener(this);
    } catch (Throwable ex) {
      throw ex;
    }
  }

  /**
   * Gives the same visible-node count that arrange reports, counting each node and then taking it
   * back if its path is not visible. It needs _tree to exist whenever _root does.
   */
  public int getIconCount() {
    int aCount = 0;
    if (_root == null)
      return 0;
    Vector aNodeList = new Vector();
    for (Enumeration e = _root.breadthFirstEnumeration(); e.hasMoreElements();) {
      DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
      if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
        BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
        aCount++;
        if(!_tree.isVisible(new TreePath(node.getPath())))
            aCount--;
      }
    }
    return aCount;
  }

  /**
   * DefaultTreeModel.reload signals a structure change for the whole subtree under the node,
   * whereas nodesWereRemoved reports only the given child indices.
   */
  public void nodesRemoved(DefaultMutableTreeNode node) {
    _model.reload (node);
  }

  public void nodesWereRemoved (DefaultMutableTreeNode node, int[] childIndices, Object[] removedChildren) {
    _model.nodesWereRemoved (node, childIndices, removedChildren);
  }

  /**
   * The removed-or-inserted objects are not needed, because the model reports insertion by index
   * alone.
   */
  public void nodesWereInserted (DefaultMutableTreeNode node, int[] childIndices, Object[] insertedChildren) {
      _model.nodesWereInserted (node, childIndices);
  }

  public void reloadTreeModel(DefaultMutableTreeNode node) {
    _model.reload(node);
  }

  /**
   * Returns false before any tree exists. setExpandFromCache, by contrast, needs a tree to be
   * present.
   */
  public boolean expandFromCache(){
      if(_tree != null) {
            return _tree.expandFromCache();
      }
      return false;
  }

  public void setExpandFromCache(boolean expandFromCache) {
     _tree.setExpandFromCache(expandFromCache);
  }
  public void reFilter() {
  }

  public void refreshTipsAndCues() {
    ViewerGizmoList gizmos = getViewerGizmos();
    refreshTipsAndCues(gizmos);
  }

  /**
   * Icons are refreshed through the viewer client. Links take their tooltip and foreground,
   * highlight and line-style cues straight from their relationship, with no colour passed for the
   * first cue.
   */
  public void refreshTipsAndCues(ViewerGizmoList gizmos) {
    ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
    while (itr.next()) {
      if (itr.obj() instanceof BusinessObjectIcon) {
        BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();
        BusinessObject object = icon.getBusinessObject();
        BusinessObjectViewerClient client = 
          ((BusinessObjectViewerClient) _viewerClient);
        client.refreshIcon(icon);
      } else if (itr.obj() instanceof IndentedRelationshipLink) {
        IndentedRelationshipLink link = 
          (IndentedRelationshipLink) itr.obj();
        Relationship relationship = link.getRelationship();
        link.setToolTipText(relationship.getTip());
        link.setCues (
          null, 
          relationship.getForeground(), 
          relationship.getHighlight(), 
          relationship.getLineStyle());
      }
    }
  }

  /**
   * Gathers every shown object and relationship and asks the context to recompute cues for them.
   * It then refreshes each gizmo and rearranges, because cue changes can change title sizes. Each
   * list starts with capacity size/2+1 because the gizmos mix icons and links, so 10 gizmos give 6
   * slots per list.
   */
  public void reCue() {
    ViewerGizmoList gizmos = getViewerGizmos();
    ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
    BusinessObjectList objects = new BusinessObjectList(gizmos.size()/2+1);
    RelationshipList relationships = new RelationshipList(gizmos.size()/2+1);
    while (itr.next()) {
      if (itr.obj() instanceof BusinessObjectIcon) {
        BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();
        objects.addElement(icon.getBusinessObject());
      } else if (itr.obj() instanceof IndentedRelationshipLink) {
        IndentedRelationshipLink link = 
          (IndentedRelationshipLink) itr.obj();
        relationships.addElement(link.getRelationship());
      }
    }
    // With nothing to refresh there is no connection, and no refresh or arrange either.
    if(objects.size()==0 && relationships.size()==0){
      //prevents connection if there is nothing to refresh in the viewer
    }else{
      // A MatrixException from connect or applyCueChange is swallowed, but refreshTipsAndCues and
      // arrange still run afterwards.
      try {
        _indentedViewerClient.getContext().connect();
        try {
          _indentedViewerClient.getContext().applyCueChange(objects, relationships, 
                                        _indentedViewerClient.getVisuals());
        } finally {
          // In a finally block, so the connection is released even when applyCueChange throws.
          _indentedViewerClient.getContext().disconnect();
        }
      }catch(MatrixException ex) {
        // do nothing
      }
      refreshTipsAndCues(gizmos);
      arrange();
    }
     gizmos.removeAllElements();
     objects.removeAllElements();
     relationships.removeAllElements();
     gizmos = null;
     objects = null;
     relationships = null;
     itr = null;
  }

  /**
   * Same flow as reCue, except that the context applies tip changes instead of cue changes.
   */
  public void reTip() {
    ViewerGizmoList gizmos = getViewerGizmos();
    ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
    BusinessObjectList objects = new BusinessObjectList(gizmos.size()/2+1);
    RelationshipList relationships = new RelationshipList(gizmos.size()/2+1);
    while (itr.next()) {
      if (itr.obj() instanceof BusinessObjectIcon) {
        BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();
        objects.addElement(icon.getBusinessObject());
      } else if (itr.obj() instanceof IndentedRelationshipLink) {
        IndentedRelationshipLink link = 
          (IndentedRelationshipLink) itr.obj();
        relationships.addElement(link.getRelationship());
      }
    }
    if(objects.size()==0 && relationships.size()==0){
      //prevents connection if there is nothing to refresh in the viewer
    }else{
      try {
        _indentedViewerClient.getContext().connect();
        try {
          _indentedViewerClient.getContext().applyTipChange(objects, relationships, 
                                        _indentedViewerClient.getVisuals());
        } finally {
          _indentedViewerClient.getContext().disconnect();
        }
      }catch(MatrixException ex) {
        // do nothing
      }
      refreshTipsAndCues(gizmos);
      arrange();
    }
    gizmos.removeAllElements();
    objects.removeAllElements();
    relationships.removeAllElements();
    gizmos = null;
    objects = null;
    relationships = null;
    itr = null;
  }

  /**
   * Only gizmos that are both selected and selectable are cleared. Listeners are notified and the
   * tree repainted only when at least one gizmo actually changed.
   */
  public void unselectAll() {
    ViewerGizmoList gizmos = getViewerGizmos();
    ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
    boolean selectionsChanged = false;
    while (itr.next()) {
      if (itr.obj().isSelected() && itr.obj().isSelectable()) {
        itr.obj().selected(false);
        selectionsChanged = true;
      }
    }
    gizmos.removeAllElements();
    gizmos = null;
    itr = null;
    if(selectionsChanged) {
      selectionChanged();
      _tree.repaint(0);
    }
  }

  /**
   * Does nothing in single-selection mode. Otherwise it selects every selectable gizmo that is not
   * yet selected and notifies only when something changed.
   */
  public void selectAll() {
    if(!_singleSelection){
      boolean selectionsChanged = false;
      ViewerGizmoList gizmos = getViewerGizmos();
      ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
      while (itr.next()) {
        if (!itr.obj().isSelected() && itr.obj().isSelectable()) {
          itr.obj().selected(true);
          selectionsChanged = true;
        }
      }
      gizmos.removeAllElements();
      gizmos = null;
      itr = null;
      if(selectionsChanged) {
        selectionChanged();
        _tree.repaint(0);
      } 
    }
  }
  
  /**
   * Adds to the current selection without clearing it, since mouseReleased calls unselectAll
   * first. Rows come from the tree's row bounds, and within each row the link is tested first,
   * then the icon. selectionChanged fires even if nothing was added. In single-selection mode the
   * rectangle is ignored.
   */
  public void select(Rectangle r) {
    if(!_singleSelection){
      int rows = _tree.getRowCount();
      for (int i = 0; i < rows; i++) {
        Rectangle bounds = _tree.getRowBounds(i);
        if (bounds.intersects(r)) {
          DefaultMutableTreeNode n = (DefaultMutableTreeNode) _tree.getPathForRow(
              i).getLastPathComponent();
          if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
            BusinessObjectTreeNodeData userData = (BusinessObjectTreeNodeData) n
                .getUserObject();
    
            for (int j = 0; j < 2; j++) {
              ViewerGizmo gizmo;
              if (j == 0)
                gizmo = userData.getLink();
              else
                gizmo = userData.getIcon();
    
              if ((gizmo != null) && (gizmo.isSelectable())) {
                int x = bounds.x;
                int y = bounds.y;
                // Gizmo bounds are relative to their row, so the row origin is added. For example,
                // an icon at (18,0,16,16) in a row starting at (20,64) is tested as (38,64,16,16).
                Rectangle gizmoBounds = gizmo.getBounds();
                gizmoBounds.x += x;
                gizmoBounds.y += y;
                if (gizmoBounds.intersects(r))
                  gizmo.selected(true);
              }
            }
          }
        }
    
      }
      selectionChanged();
      _tree.repaint(0);
    }
  }
  
  /**
   * Builds a new list of the selected gizmos, in the breadth-first order of getViewerGizmos.
   */
  public ViewerGizmoList getSelections() {
    ViewerGizmoList gizmos = getViewerGizmos();
    ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
    ViewerGizmoList list = new ViewerGizmoList(gizmos.size());
    while (itr.next()) {
      if (itr.obj().isSelected())
        list.addElement(itr.obj());
    }
    gizmos.removeAllElements();
    gizmos = null;
    itr = null;
    return list;
  }

  /**
   * For each node present in the structure, expanded or not, the icon is added first and then the
   * link, in breadth-first order. The result is empty when there is no root.
   */
  public ViewerGizmoList getViewerGizmos() {
    ViewerGizmoList list = new ViewerGizmoList();
    if (_root != null) {
      for (Enumeration e = _root.breadthFirstEnumeration(); e
          .hasMoreElements();) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
        if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
          BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
          if (node.getIcon() != null)
            list.addElement(node.getIcon());
          if (node.getLink() != null)
            list.addElement(node.getLink());
        }
      }
    }
    return list;
  }

  public int find(IndentedViewerIcon icon) {
    return 0;
  }

  private void remove(IndentedViewerIcon icon) {
  }
  
  /**
   * Double clicks on empty space are ignored, and any other double click goes to the viewer client
   * with the gizmo that was hit.
   */
  public void processDoubleClick(MouseEvent e) {
    ViewerGizmo gizmo = getGizmoAt(e.getPoint());
    if (gizmo != null) {
      _viewerClient.doubleClick(this, gizmo);
    }
  }

  /**
   * The popup trigger is checked on both press and release, because platforms differ in which of
   * the two events carries it. The point is translated using the tree's parent and the event
   * source, then shown on this pane.
   */
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {
      if (_popupMenu != null) {
        Point p = translate(_tree.getParent(), (java.awt.Component) e.getSource(), e.getX(), e
            .getY());
        _popupMenu.show(this, p.x, p.y);
      }
    } else
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
        || (e.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0) {
      // first button, or neither second nor third button
      if (_rubberband != null) {
        // A rubberband release replaces the selection: everything is cleared, then whatever the
        // final rectangle touches is selected.
        _rubberband.end(e.getPoint());
        unselectAll();
        select(_rubberband.bounds());
        _rubberband = null;
      } else
      if (_dragSource != null) {
        // DragAndDrop works in screen coordinates, so the tree-relative point is converted first.
        Point p = new Point(e.getPoint());
        SwingUtilities.convertPointToScreen(p, _tree); 
        DragAndDrop.finish(p, _dragSource);
        _dragSource = null;
      }
    }
  }

  /**
   * A single click on a gizmo toggles it. A selected gizmo is unselected; an unselected one is
   * selected, replacing the selection unless Ctrl or Shift is held. A press on empty space anchors
   * a new rubberband instead.
   */
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) {
      if (_popupMenu != null) {
        Point p = translate(_tree.getParent(), (java.awt.Component) e.getSource(), e.getX(), e
            .getY());
        _popupMenu.show(this, p.x, p.y);
      }
    } else
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
        || (e.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0) {
      // first button, or neither second nor third button
      ViewerGizmo gizmo = getGizmoAt(e.getPoint());
      if (gizmo != null) {
        if (e.getClickCount() == 1) {
          boolean replace = !e.isControlDown() && !e.isShiftDown();
          if (gizmo.isSelected())
            unselect(gizmo);
          else
            select(gizmo, replace);
          _tree.repaint(0);
        }
      } else {
        _rubberband = new Rubberband(_tree);
        _rubberband.anchor(e.getPoint());
      }
    }
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  /**
   * An active rubberband is stretched. Otherwise, and only when a drag-and-drop client exists, the
   * first drag over a draggable gizmo starts a drag, and later drags update it with screen
   * coordinates.
   */
  public void mouseDragged(MouseEvent e) {
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
        || (e.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0) {
      // first button, or neither second nor third button
      if (_rubberband != null) {
        _rubberband.stretch(e.getPoint());
      } else {
        DragAndDropViewerClient client = getDragAndDropViewerClient();
        if (client != null) {
          Point p = new Point(e.getPoint());
          SwingUtilities.convertPointToScreen(p, _tree);
          if (_dragSource == null) {
            ViewerGizmo gizmo = getGizmoAt(e.getPoint());
            if ((gizmo != null) && (gizmo.isDraggable())) {
              _dragSource = client.startDragAndDrop(this, gizmo);
              DragAndDrop.start(p, _dragSource);
            }
          } else {
            DragAndDrop.update(p, _dragSource);
          }
        }
      }
    }
  }

  /**
   * The screen location is converted to tree coordinates. The gizmo passed to the client is null
   * over empty space, and the client decides whether that is acceptable.
   */
  public boolean acceptDragAndDrop(Point location, DragAndDropSource source) {
    boolean accept = false;
    if (_dragAndDropClient != null) {
      Point p = new Point(location);
      SwingUtilities.convertPointFromScreen(p, _tree);
      accept = _dragAndDropClient.acceptDragAndDrop(
          this, 
          getGizmoAt(p), 
          source);
    }
    return accept;
  }
  
  /**
   * The row under the drop point is recorded for getPathOfDropTarget during finishDragAndDrop and
   * cleared straight after. Off any row, the row is -1 and the recorded path is null.
   */
  public void dropDragAndDrop(Point location, DragAndDropSource source) {
    if (_dragAndDropClient != null) {
      Point p = new Point(location);
      SwingUtilities.convertPointFromScreen(p, _tree);
      int row = _tree.getRowForLocation(p.x, p.y);
      _treePathOfDropTarget = _tree.getPathForRow(row);
      _dragAndDropClient.finishDragAndDrop(
          this, 
          getGizmoAt(p), 
          source);
      _treePathOfDropTarget = null;
    }
  }
  
  /**
   * Hit-tests inside the row through the renderer, using tree coordinates. It returns null off any
   * row or when the component hit is not a gizmo. The cast relies on the cell renderer set in
   * setRoot.
   */
  protected ViewerGizmo getGizmoAt(Point point) {
    ViewerGizmo gizmo = null;
    int row = _tree.getRowForLocation(point.x, point.y);
    if (row >= 0) {
      TreeNode node = (TreeNode) _tree.getPathForRow(row).getLastPathComponent();
      BusinessObjectIconTreeRenderer renderer = (BusinessObjectIconTreeRenderer) _tree
          .getCellRenderer();
      java.awt.Component c = renderer.hitTreeCellRendererComponent(_tree, node, point.x, point.y);
      if ((c != null) && (c instanceof ViewerGizmo))
        gizmo = (ViewerGizmo) c;
    }
    return gizmo;
  }

  /**
   * Only relationship creation is handled, and other created instances are ignored. Each expanded
   * node whose object is either end of a new relationship gets its own copy of that relationship.
   * So A→B with both A and B expanded adds two copies, one under each.
   */
  public void instanceCreated(InstanceCreatedEvent ev) {
    // handle relationship create events
    Vector objects = ev.getCreatedInstance();
    if(objects==null) {
      return;
    } else if(objects instanceof RelationshipList) {
      BusinessObjectList objectsForRefresh = new BusinessObjectList();
      RelationshipList relationshipsForRefresh = new RelationshipList();
      Vector parentNodes = new Vector();
      for (Enumeration treeEnum = _root.breadthFirstEnumeration(); treeEnum.hasMoreElements();) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) treeEnum.nextElement();
        if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
          BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
          
          // Nodes that are not expanded are skipped, so they receive nothing here.
          if(!_tree.isExpanded(new TreePath(node.getPath())))
            continue;
          
          BusinessObject object = node.getBusinessObject();
          String objectId = object.getObjectId();
          
          for(Enumeration e = objects.elements(); e.hasMoreElements();) {
            Relationship relationship = (Relationship)e.nextElement();
            if(relationship == null) { 
              continue;
            }
            if(objectId.equals(relationship.getTo().getObjectId()) 
              || objectId.equals(relationship.getFrom().getObjectId())) {
                Relationship newRelationship = new Relationship(relationship);
                relationshipsForRefresh.addElement(newRelationship);
                // parentNodes and relationshipsForRefresh grow together, so the same index pairs a
                // node with its relationship. The later loop advances both enumerations in step on
                // that basis.
                parentNodes.addElement(node);
                objectsForRefresh.addElement(newRelationship.getTo());
                objectsForRefresh.addElement(newRelationship.getFrom());
            }
          }
        }
      }
      if(relationshipsForRefresh.size() == 0)
        return;
      // The relationships are still added to their nodes even when applyViewChange fails and the
      // error is reported.
      try{
        _indentedViewerClient.getContext().applyViewChange(
            objectsForRefresh, relationshipsForRefresh, _indentedViewerClient.getVisuals());
      } catch(MatrixException ex) {
        _indentedViewerClient.error(ex);
      }
      for(Enumeration nodeEnum = parentNodes.elements(),
                      relationshipEnum = relationshipsForRefresh.elements(); 
          nodeEnum.hasMoreElements();) {
        BusinessObjectTreeNode node = 
            (BusinessObjectTreeNode) nodeEnum.nextElement();
        Relationship relationship = 
              (Relationship) relationshipEnum.nextElement();
        node.addRelationship(relationship);
      }
      refreshTipsAndCues();
      return;
    }
  }
  
  /**
   * Changes are applied only when both the old and new lists are non-empty. The two lists are
   * paired by position, and pairing stops at the end of the shorter one. Objects are matched by
   * object id and relationships by name, and each match gets a copy of the new instance. The
   * matched nodes' objects and links are then sent to the context as one view change.
   */
  public void instanceChanged(InstanceChangedEvent ev) {
    Vector newInstances = ev.getNewInstance();
    if(newInstances != null && newInstances.size() != 0) {
      Vector oldInstances = ev.getOldInstance();
      if(oldInstances != null && oldInstances.size() != 0) {
        Vector nodesForRefresh = new Vector();
        for(Enumeration treeEnum = _root.breadthFirstEnumeration(); 
                treeEnum.hasMoreElements();) {
          DefaultMutableTreeNode n = (DefaultMutableTreeNode) treeEnum.nextElement();
          if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
            BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
            if(newInstances instanceof BusinessObjectList 
                && oldInstances instanceof BusinessObjectList) {
                  
                BusinessObjectIcon icon = node.getIcon();
                BusinessObject object = node.getBusinessObject();
                String objectId = object.getObjectId();
              
                for(Enumeration eNew = newInstances.elements(),
                        eOld = oldInstances.elements();
                        eNew.hasMoreElements() && eOld.hasMoreElements();) {
                  BusinessObject newObject = (BusinessObject)eNew.nextElement();
                  BusinessObject oldObject = (BusinessObject)eOld.nextElement();
                  if(objectId.equals(oldObject.getObjectId())) {
                    icon.setBusinessObject(new BusinessObject(newObject));
                    _indentedViewerClient.refreshIcon(icon);
                    nodesForRefresh.addElement(node);
                  }
                }
              
            } else if (newInstances instanceof RelationshipList
                    && oldInstances instanceof RelationshipList) {
                  IndentedRelationshipLink link = node.getLink();
                  if(link == null)
                    continue;
                  Relationship relationship = link.getRelationship();
                  // Relationships are matched by their name, not by an object id.
                  String objectId = relationship.getName();
                  
                  for(Enumeration eNew = newInstances.elements(),
                          eOld = oldInstances.elements();
                          eNew.hasMoreElements() && eOld.hasMoreElements();) {
                    Relationship newRel = (Relationship)eNew.nextElement();
                    Relationship oldRel = (Relationship)eOld.nextElement();
                    if(objectId.equals(oldRel.getName())) {
                      link.setRelationship(new Relationship(newRel));
                      nodesForRefresh.addElement(node);
                    }
                  }
            } // end of if(newInstances instanceof RelationshipList)
          }
        }
        // Refresh the view
        if(nodesForRefresh.size() > 0) {
          Enumeration e = nodesForRefresh.elements();
          BusinessObjectList objectsForRefresh = new BusinessObjectList();
          RelationshipList relationshipsForRefresh = new RelationshipList();
          while(e.hasMoreElements()) {
            BusinessObjectTreeNode node = (BusinessObjectTreeNode)e.nextElement();
            objectsForRefresh.addElement(
                    node.getIcon().getBusinessObject());
            if(node.getLink() != null) {
              relationshipsForRefresh.addElement(node.getLink().getRelationship());
            }
          }
          try {
            // An empty list is passed as null, and the context is called only when at least one
            // list remains.
            if(objectsForRefresh.size() == 0) {
              objectsForRefresh = null;
            }
            if(relationshipsForRefresh.size() == 0) {
              relationshipsForRefresh = null;
            }
            if(objectsForRefresh != null || relationshipsForRefresh != null) {
              _indentedViewerClient.getContext().applyViewChange(objectsForRefresh, 
                      relationshipsForRefresh, _indentedViewerClient.getVisuals());
              refreshTipsAndCues();
            }
          } catch(MatrixException ex) {
            _indentedViewerClient.error(ex);
          }
        }
        
      } // end of if(oldInstances != null && oldInstances.size() != 0)
    }
  }
  
  /**
   * Object and relationship deletions go to their own remove overloads. Any other list type, or
   * null, is ignored.
   */
  public void instanceDeleted(InstanceDeletedEvent ev) {
    Vector objects = ev.getDeletedInstance();
    if(objects instanceof BusinessObjectList) {
      remove((BusinessObjectList)objects);
    } else if(objects instanceof RelationshipList) {
      remove((RelationshipList)objects);
    }
  
  }
  /**
   * Deleting the root object clears the whole viewer and stops there. Otherwise the nodes whose
   * object id matches are collected during the walk and removed only afterwards, so the tree is
   * not changed while it is being enumerated.
   */
  public void remove(BusinessObjectList objects) {
    BusinessObjectIcon rootIcon = _root.getIcon();
    BusinessObject rootObject = _root.getBusinessObject();
    String rootObjectId = rootObject.getObjectId();
    Vector nodesForRemoval = new Vector();
    for(Enumeration deletedEnum = objects.elements();
            deletedEnum.hasMoreElements();) {
      BusinessObject deletedObject = (BusinessObject) deletedEnum.nextElement();
      if(rootObjectId.equals(deletedObject.getObjectId())) {
        removeAll();
        return;
      }
      for (Enumeration treeEnum = _root.breadthFirstEnumeration(); 
                treeEnum.hasMoreElements();) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) treeEnum.nextElement();
        if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
          BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
          BusinessObject object = node.getBusinessObject();
          String objectId = object.getObjectId();
          if(objectId.equals(deletedObject.getObjectId())) {
            nodesForRemoval.addElement(node);
          }
        }
      }
      if(nodesForRemoval.size() > 0) {
        Enumeration e = nodesForRemoval.elements();
        while(e.hasMoreElements()) {
            remove((BusinessObjectTreeNode)e.nextElement());
        }
      }
    }
  }
   
  /**
   * Nodes are matched by relationship name. Nodes with no relationship, such as the root, are
   * skipped, and matches are removed only after the walk ends.
   */
  public void remove(RelationshipList objects) {
    BusinessObjectIcon rootIcon = _root.getIcon();
    BusinessObject rootObject = _root.getBusinessObject();
    String rootObjectId = rootObject.getObjectId();
    Vector nodesForRemoval = new Vector();
    for(Enumeration deletedEnum = objects.elements();
            deletedEnum.hasMoreElements();) {
      Relationship deletedRelationship = (Relationship) deletedEnum.nextElement();
      for (Enumeration treeEnum = _root.breadthFirstEnumeration(); 
                treeEnum.hasMoreElements();) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) treeEnum.nextElement();
        if ((n != null) && (n instanceof BusinessObjectTreeNode)) {
          BusinessObjectTreeNode node = (BusinessObjectTreeNode) n;
          Relationship relationship = node.getRelationship();
          if(relationship == null) {
            continue;
          }
          String relationshipId = relationship.getName();
          if(relationshipId.equals(deletedRelationship.getName())) {
            nodesForRemoval.addElement(node);
          }
        }
      }
      if(nodesForRemoval.size() > 0) {
        Enumeration e = nodesForRemoval.elements();
        while(e.hasMoreElements()) {
          remove((BusinessObjectTreeNode)e.nextElement());
        }
      }
    }
  }
  
  /**
   * The root is never removed, because a parent that is not a BusinessObjectTreeNode, including a
   * null one, fails the instanceof test. Only nodes under an expanded parent are touched.
   */
  public void remove(BusinessObjectTreeNode node) {
    if(!(node.getParent() instanceof BusinessObjectTreeNode)) {
      return;
    }
    BusinessObjectTreeNode parent = (BusinessObjectTreeNode)node.getParent();
    if(parent == null){
      return;
    }
    if(!_tree.isExpanded(new TreePath(parent.getPath()))){
      return;
    }
    if(parent.getChildren() == null) {
      return;
    }
    // When the node is the only child, the parent is collapsed rather than left empty, and the
    // node stays in its children.
    if(parent.getChildren().size() == 1) {
      _tree.collapsePath(new TreePath(parent.getPath()));
    } else {
      int[] ci = new int[1];
      Object[] cc = new Object[1];
      // The index is taken before the removal, since getIndex no longer finds the node afterwards.
      // For example, removing y from [x, y, z] reports index 1 and object y.
      ci[0] = parent.getIndex(node);
      cc[0] = node;
      parent.remove(node);
      nodesWereRemoved(parent, ci, cc);
    }
  }
  
  public void expandPath(TreePath path) {
    _tree.expandPath(path);
  }

  public boolean isExpanded(TreePath path) {
    return _tree.isExpanded(path);
  }
    
  public void makeVisible(TreePath path) {
  }

  /**
   * Also fires the collapse event itself, so collapse listeners, including the one that calls
   * arrange, run even if collapsePath changed nothing.
   */
  public void collapsePath(TreePath path) {
    _tree.collapsePath(path);
    _tree.fireTreeCollapsed(path);
  }

  /**
   * Non-null only while a drop's finishDragAndDrop callback is running, and null at every other
   * time.
   */
  public TreePath getPathOfDropTarget() {
      if (_treePathOfDropTarget != null) {
          return _treePathOfDropTarget;
      } else {
          return null;
      }
  }
  
}

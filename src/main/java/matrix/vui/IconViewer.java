package matrix.vui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The <code>IconViewer</code> class is the basic viewer for displaying
 * and manipulating <code>ViewerGizmo</code>s.
 */
public class IconViewer extends AbstractViewer
implements MouseListener, MouseMotionListener, DragAndDropTarget {

  protected JPanel _panel;
  protected Rubberband _rubberband;
  protected DragAndDropSource _dragSource;

  /**
   * Construct a viewer that can display graphics.
   */
  protected IconViewer(JPanel panel) {
    // init replaces the panel with a fresh JPanel, so the given panel must be assigned after it.
    super(panel);
    init();
    _panel = panel;
  }

  /**
   * Construct a viewer that can display graphics.
   */
  protected IconViewer() {
    // Keeps the panel from init, which is neither the viewport nor listened to until setPanel is
    // called.
    init();
  }

  /**
   * Construct a viewer that can display graphics.
   */
  protected IconViewer(ViewerClient viewerClient) {
    super(viewerClient);
    init();
  }

  /**
   * Construct a viewer that can display graphics.
   */
  protected IconViewer(ViewerClient viewerClient, DragAndDropViewerClient dragAndDropClient) {
    super(viewerClient, dragAndDropClient);
    init();
  }

  /**
   * Remove all gizmos and listeners and release this viewer.
   */
  public void destruct() {
    // Gizmos are removed first so their listeners are detached before the panel's own are.
    removeAll();
    if (_panel != null) {
      _panel.removeMouseListener(this);
      _panel.removeMouseMotionListener(this);
      _panel.removeAll();
    }
    _rubberband = null;
    _dragSource = null;
    System.gc();
    super.destruct();
  }

  // Perform the initialization so no matter what
  // constructor we use, we can share this code.
  private void init() {
    // Default panel so every constructor leaves a non-null panel.
    _panel = new JPanel();
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Set the panel for this viewer. The <code>IconViewer</code> uses
   * a <code>JPanel</code> as scrollable viewport for the icons.
   *
   * @param panel the scrollable panel that holds the icons.
   */
  protected void setPanel(JPanel panel) {
      _panel = panel;
      _panel.setForeground (Color.black);
      _panel.setBackground (Color.white);
      // The panel becomes the scrollable viewport content.
      setViewportView(_panel);

      // Add yourself as a listener to the panel.
      _panel.addMouseListener(this);
      // Clicks and drags on empty panel space drive the rubberband.
      _panel.addMouseMotionListener(this);
  }

  /**
   * Add a <code>ViewerGizmo</code> to this <code>Viewer</code>.
   * @param viewerGizmo the <code>ViewerGizmo</code> to be added.
   */
  public void add(ViewerGizmo viewerGizmo) {
    // The viewer listens on every gizmo it holds so presses and drags on them come here.
    if (_panel != null) {
      _panel.add(viewerGizmo);
      viewerGizmo.addMouseListener(this);
      viewerGizmo.addMouseMotionListener(this);
    }
  }

  /**
   * Add a <code>ViewerGizmo</code> to the index'th position in this
   * <code>Viewer</code>.
   * @param viewerGizmo the <code>ViewerGizmo</code> to be added.
   * @param index the position where the <code>ViewerGizmo</code> has to be added.
   */
  public void add(ViewerGizmo viewerGizmo, int index) {
    if (_panel != null) {
      _panel.add(viewerGizmo, index);
      viewerGizmo.addMouseListener(this);
      viewerGizmo.addMouseMotionListener(this);
    }
  }

  /**
   * Add an array of <code>ViewerGizmo</code> to this <code>Viewer</code>.
   * Null entries and entries equal to their predecessor are skipped.
   * @param components the components to be added.
   */
  public void add(Component[] components) {
    if (_panel != null) {
      for (int i = 0; i < components.length; i++) {
        // Only equal neighbours are skipped; equal components that are not adjacent are both
        // added.
        if (components[i] != null &&
            ! equalTo((i == 0) ? null : components[i - 1], components[i])) {
          _panel.add(components[i]);
          components[i].addMouseListener(this);
          components[i].addMouseMotionListener(this);
        }
      }
    }
  }

  /**
   * Return the number of <code>ViewerIcon</code>s in this viewer.
   * @return the number of <code>ViewerIcon</code>s in this viewer.
   */
  public int getIconCount() {
    int iconNumber = 0;
    if (_panel != null) {
      int last = _panel.getComponentCount();
      for (int i = 0; i < last; i++) {
        if (_panel.getComponent(i) instanceof ViewerIcon) {
          iconNumber++;
        }
      }
    }
    return iconNumber;
  }

  /**
   * Remove a <code>ViewerGizmo</code> from this <code>Viewer</code>.
   *
   * @param viewerGizmo the <code>ViewerGizmo</code> to be removed.
   */
  public void remove(ViewerGizmo viewerGizmo) {
    if (_panel != null) {
      if (viewerGizmo != null) {
        viewerGizmo.removeMouseListener(this);
        viewerGizmo.removeMouseMotionListener(this);
      }
      _panel.remove(viewerGizmo);
      // Repaint and notify, since the removed gizmo may have been selected.
      _panel.repaint(0L);
      selectionChanged();
    }
  }

  /**
   * Remove a list of components from this <code>IconViewer</code>.
   *
   * @param viewerGizmoList the <code>ViewerGizmo</code> list to be removed.
   */
  public void remove(ViewerGizmoList viewerGizmoList) {
    if (_panel != null && viewerGizmoList != null) {
      ViewerGizmoItr viewerGizmos = new ViewerGizmoItr(viewerGizmoList);
      while(viewerGizmos.next()) {
        ViewerGizmo viewerGizmo = viewerGizmos.obj();
        if (viewerGizmo != null) {
          viewerGizmo.removeMouseListener(this);
          viewerGizmo.removeMouseMotionListener(this);
        }
        _panel.remove(viewerGizmo);
      }
      _panel.repaint(0L);
      selectionChanged();
    }
   }

  /**
   * Remove all components from this <code>IconViewer</code>.
   */
  public void removeAll() {
    if (_panel != null) {

      // First remove them one by one, together with their listeners.
      ViewerGizmoList viewerGizmos = getViewerGizmos();
      if (viewerGizmos != null) {
        remove(viewerGizmos);
      }

      // Now remove whatever is left at once.
      _panel.removeAll();

      _panel.repaint(0L);

      selectionChanged();
    }
  }

  /**
   * Select the <code>ViewerGizmo</code>.
   * @params viewerGizmo the <code>ViewerGizmo</code> to select
   */
  public void select(ViewerGizmo viewerGizmo, boolean replace) {
    if (viewerGizmo.isSelectable()) {
      if (!viewerGizmo.isSelected()) {
        // Other selections are cleared only when this gizmo was not selected yet.
        if (_singleSelection || replace) {
            // Remove all the other selections and proceed.
            unselectAll();
        }
      }
      // The thing to do is invert the selection of this object.
      viewerGizmo.selected(!viewerGizmo.isSelected());
      viewerGizmo.repaint(0L);
      selectionChanged();
    }
  }

  /**
   * Select all <code>ViewerGizmo</code>s that intersect the given rectangle.
   * If we are not in single selection mode.
   *
   * @param r the selected region.
   */
  public void select(Rectangle r) {

    // Ignored in single selection mode.
    if (_panel != null && !_singleSelection) {
       int last = _panel.getComponentCount();
       for (int i = 0; i < last; i++) {
           if (_panel.getComponent(i) instanceof ViewerGizmo) {
               ViewerGizmo viewerGizmo = (ViewerGizmo)_panel.getComponent(i);
               if (r.intersects(viewerGizmo.getBounds())) {
                  // select toggles, so gizmos already selected become unselected; mouseReleased
                  // clears the selection first to avoid this.
                  select(viewerGizmo, false);
               }
            }
        }
        selectionChanged();
    }
  }

  /**
   * Unselect the given <code>ViewerGizmo</code>.
   *
   * @param viewerGizmo the gizmo to be diselected.
   */
  public void unselect(ViewerGizmo viewerGizmo) {

    if (viewerGizmo.isSelectable()) {
      if (viewerGizmo.isSelected()) {
        viewerGizmo.selected(false);
        viewerGizmo.repaint(0);
      }
    }
  }

  /**
   * Unselect all icons in this viewer.
   */
  public void unselectAll() {
    boolean changed = false;
    if (_panel != null) {
      int last = _panel.getComponentCount();
      for (int i = 0; i < last; i++) {
        if (_panel.getComponent(i) instanceof ViewerGizmo) {
          unselect((ViewerGizmo)_panel.getComponent(i));
        }
      }
      selectionChanged();
    }
  }

  /**
   * Select all icons in this viewer.
   */
  public void selectAll() {

    /*
     * Go through each of the Gizmos and select only the selectable ones.
     */
    if( _panel != null && !_singleSelection ) {
       int n = _panel.getComponentCount();
       for( int i = 0; i < n; i++ ) {
          if( _panel.getComponent(i) instanceof ViewerGizmo ) {
             ViewerGizmo viewerGizmo = (ViewerGizmo)_panel.getComponent(i);
             if( !viewerGizmo.isSelected() && viewerGizmo.isSelectable() ) {
                viewerGizmo.selected(true);
                viewerGizmo.repaint(0);
             }
          }
       }
       selectionChanged();
    }
  }

  /**
   * Get the currently selected gizmos, or <code>null</code> if none is selected.
   *
   */
  public ViewerGizmoList getSelections()
  {
    // Returns null, not an empty list, when nothing is selected, but an empty list when there is
    // no panel.
    ViewerGizmoList actives = new ViewerGizmoList();
    if( _panel != null ) {
       actives = new ViewerGizmoList();
      for( int i = 0, last = _panel.getComponentCount() ; i < last ; ++i ) {
         if( _panel.getComponent(i) instanceof ViewerGizmo ) {
           ViewerGizmo viewerGizmo = (ViewerGizmo)_panel.getComponent(i);
           if( viewerGizmo.isSelected( ) ) {
              actives.addElement( viewerGizmo );
           }
         }
      }
      if (actives.isEmpty()) {
        actives = null;
      }
    }
    return( actives );
  }

  /**
   * Get the currently displayed gizmos.
   */
  public ViewerGizmoList getViewerGizmos() {
    int size = (_panel == null) ? 0 : _panel.getComponentCount();
    // A new list of only the ViewerGizmo components, in panel order.
    ViewerGizmoList list = new ViewerGizmoList(size);
    if (_panel != null) {
      int last = _panel.getComponentCount();
      for (int i = 0; i < size; i++) {
        if (_panel.getComponent(i) instanceof ViewerGizmo) {
          list.addElement((ViewerGizmo)_panel.getComponent(i));
        }
      }
    }
    return list;
  }

  /**
   * Set the line mode of this viewer and of every <code>ViewerIcon</code>
   * in it, then rearrange the icons.
   *
   * @see ViewerIcon
   *
   * @param lineMode <code>int</code> mode of displaying the icons.
   */
  public void lineMode( int lineMode ) {
     // The viewer's own mode is set before the icons' and arrange runs once after all of them.
     super.lineMode(lineMode);	
     ViewerGizmoList gizmos = getViewerGizmos();
     for(Enumeration e = gizmos.elements(); e.hasMoreElements(); ){
       ViewerGizmo gizmo = (ViewerGizmo)e.nextElement();
       if( gizmo instanceof ViewerIcon ) {
          ((ViewerIcon)gizmo).lineMode( lineMode );
       }
     }
     arrange();
  }

  /**
   * Resize the panel, never smaller than the viewport.
   * @param width the width of the panel, or <code>0</code>.
   * @param height the height of the panel, or <code>0</code>.
   */
  public void resizePanel(int width, int height) {

      // Compared with the requested size, not the enlarged one; e.g. viewport 400x300 and request
      // 200x500 give a 400x500 panel.
      if (_panel.getSize().width != width || _panel.getSize().height != height) {
          Dimension d = getViewport().getSize();
          if (d.width < width) d.width = width;
          if (d.height < height) d.height = height;
          _panel.setSize(d);
          _panel.setPreferredSize(d);
          clientResize();
      }
  }

  /**
   * Sort the components of the panel, dropping any that equal
   * their predecessor.
   */
  public void sort() {
    if (_panel != null && _panel.getComponentCount() > 1) {
      int count = _panel.getComponentCount();
      Component[] array = _panel.getComponents();
      // Sorts in place over the inclusive index range 0 to count-1.
      sort(array, 0, count-1);
      // Components are re-added in sorted order, dropping any equal to the one before it.
      _panel.removeAll();

      for (int i = 0; i < count; i++) {
        if (! equalTo((i == 0) ? null : array[i - 1], array[i])) {
          _panel.add(array[i]);
        }
      }
    }
  }

  /**
   * Dispatch mouse presses and releases to the listener methods.
   */
  public void processMouseEvent(MouseEvent event) {
    // Popup triggers are not routed to mousePressed or mouseReleased from here; every event still
    // reaches super.
    if (event.isPopupTrigger()) {
      System.out.println("Viewer: Hit popup trigger");
    } else {
      switch (event.getID()) {
        case MouseEvent.MOUSE_PRESSED:
          mousePressed(event);
          break;
        case MouseEvent.MOUSE_RELEASED:
          mouseReleased(event);
          break;
        default:
          break;
      }
    }
    super.processMouseEvent(event);
  }

  /**
   * Dispatch mouse drags to the listener method.
   */
  public void processMouseMotionEvent(MouseEvent event) {
    switch (event.getID()) {
      case MouseEvent.MOUSE_DRAGGED:
        mouseDragged(event);
        break;
      default:
        break;
    }
    super.processMouseMotionEvent(event);
  }

  /**
   * Nothing for this viewer.
   */
  public void mouseClicked (MouseEvent event) {
  }

  /**
   * Handle the mouse being pressed.
   */
  public void mousePressed (MouseEvent event) {
    if (event.isPopupTrigger()) {
      if (_popupMenu != null) {
        // The point is converted from the source component into the coordinates of the panel's
        // parent.
        Point newPoint = translate(_panel.getParent(), (Component)event.getSource(),
                                   event.getX(), event.getY());
        _popupMenu.show(this, newPoint.x, newPoint.y);
      }
    } else if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ||
               (event.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0) {

      // Reached for the left button, or when neither middle nor right button is flagged.
      ViewerGizmo viewerGizmo;
      if (event.getSource() instanceof ViewerGizmo) {
        viewerGizmo = (ViewerGizmo)event.getSource();
        // A double click leaves the selection as it is.
        if (event.getClickCount() == 2) {
          // Double click keeps the old selection list.
          viewerGizmo.doubleClickCallback();
        } else {
          // Single mouse press.
          boolean replace = !event.isControlDown() && !event.isShiftDown();
          // Ctrl or Shift adds to the selection instead of replacing it; the callback's result
          // decides the repaint.
          if (viewerGizmo.selectCallback (replace)) {
            viewerGizmo.repaint(0L);
          }
        }
      }
      else {
        // A press outside any gizmo anchors a rubberband in panel coordinates.
        Point newPoint = translate(_panel, (Component)event.getSource(),
                                   event.getX(), event.getY());
        _rubberband = new Rubberband(_panel);
        _rubberband.anchor(newPoint);
      }
    }
  }

  /**
   * Handle the mouse being released.
   */
  public void mouseReleased (MouseEvent event) {
    if (event.isPopupTrigger()) {
      if (_popupMenu != null) {
        Point newPoint = translate(_panel.getParent(), (Component)event.getSource(),
                                   event.getX(), event.getY());
        _popupMenu.show(this, newPoint.x, newPoint.y);
      }
    } else if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ||
               (event.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0) {
      // An open rubberband takes precedence over finishing a drag.
      if (_rubberband != null) {
        Point newPoint = translate(_panel, (Component)event.getSource(),
                                   event.getX(), event.getY());
        _rubberband.end(newPoint);
        // Cleared first because select toggles, so the result is exactly the gizmos the band
        // touches.
        unselectAll();
        select(_rubberband.bounds());
        // Cleared so later drags do not stretch it.
        _rubberband = null;
      } else if (_dragSource != null && event.getSource() instanceof ViewerGizmo) {
        ViewerGizmo viewerGizmo = (ViewerGizmo)event.getSource();
        Point pt = new Point(event.getPoint());
        SwingUtilities.convertPointToScreen(pt, viewerGizmo);
        // The drop point is in screen coordinates; the source is cleared so the next drag starts
        // afresh.
        DragAndDrop.finish(pt, _dragSource);
        _dragSource = null;
      }
    }
  }

  /**
   * Nothing for this viewer.
   */
  public void mouseEntered(MouseEvent event) {
  }

  /**
   * Nothing for this viewer.
   */
  public void mouseExited (MouseEvent event) {
  }

  /**
   * Handle the mouse being dragged: stretch the rubberband or
   * drag the gizmo.
   */
  public void mouseDragged(MouseEvent event) {

    ViewerGizmo viewerGizmo;
    Point pt;
    Point newPoint;

    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ||
        (event.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) == 0) {
      if (_rubberband != null) {
        newPoint = translate(_panel, (Component)event.getSource(),
                             event.getX(), event.getY());
        _rubberband.stretch(newPoint);
      } else if (event.getSource() instanceof ViewerGizmo) {
        // First make sure the viewerGizmo is draggable.
        viewerGizmo = (ViewerGizmo)event.getSource();
        // Non-draggable gizmos ignore drags entirely.
        if (viewerGizmo.isDraggable()) {
          pt = new Point(event.getPoint());
          SwingUtilities.convertPointToScreen(pt, viewerGizmo);
          DragAndDropViewerClient dragAndDropClient = getDragAndDropViewerClient();

          // Without a drag-and-drop client no drag starts.
          if (dragAndDropClient != null) {
            // The first drag event starts the drag; later ones only move it until mouseReleased
            // clears the source.
            if (_dragSource == null) {
              _dragSource = dragAndDropClient.startDragAndDrop (this, viewerGizmo);
              DragAndDrop.start(pt, _dragSource);
            } else {
              DragAndDrop.update(pt, _dragSource);
            }
          }
        }
      }
    }
  }

  /**
   * Nothing for this viewer.
   */
  public void mouseMoved(MouseEvent event) {
  }

  /**
   * This viewer accepts no drops.
   */
  public boolean acceptDragAndDrop(Point p, DragAndDropSource dragAndDropSource) {
    // This viewer is never a drop target.
    return false;
  }

  /*
   * Nothing for this viewer.
   */
  public void dropDragAndDrop(Point p, DragAndDropSource dragAndDropSource) {
    ;
  }

  /*
   * Nothing for this viewer.
   */
  public void cancelDragAndDrop(Point p, DragAndDropSource dragAndDropSource) {
    ;
  }

  /**
   * Given a point compute if it is within the display area of this viewer.
   * @params p the point to check.
   */
  public boolean inside(Point p) {

    // Copy, so the caller's screen point is left unchanged.
    Point p1 = new Point(p);

    SwingUtilities.convertPointFromScreen(p1, this);
    return contains(p1);
  }

  /**
   * Return the gizmo under the given screen point, or <code>null</code>.
   */
  protected ViewerGizmo getGizmoAt(Point p) {

    ViewerGizmo v = null;

    Point p1 = new Point(p);
    ViewerGizmoList list = getViewerGizmos();

    ViewerGizmoItr itr = new ViewerGizmoItr(list);

    while (itr.next()) {
      // Reset every pass because convertPointFromScreen changes the point in place.
      p1.setLocation(p);
      SwingUtilities.convertPointFromScreen(p1, itr.obj());
      if (itr.obj().contains(p1)) {
        // The first gizmo in panel order that contains the point wins.
        v = itr.obj();
        break;
      }
    }

    return v;
  }

   /**
    * reset both the horizontal and vertical scrollbars
    */
   public void resetScrollbars() {
      resetScrollPanelScrollbars();
   }

  /**
   * Print the panel of this viewer, page by page.
   * @param frame the <code>Frame</code> that owns the print dialog.
   * @param title the title of the print job.
   */
  public void print(Frame frame, String title) {
    PrintJob job;
    Dimension pageDim;
    Dimension panelDim;
    // The body runs at most once because of the break; a null job prints nothing.
    for (
        job = getToolkit().getPrintJob(frame, title, null) ;
        job != null && _panel != null ;
        ) 
    {
      pageDim = job.getPageDimension();
      panelDim = _panel.getSize();
      // start at the top
      for (int y = 0; y < panelDim.height; y += pageDim.height) {
        // start at the far left
        for (int x = 0; x < panelDim.width; x += pageDim.width) {
          // Tiles are printed row by row, one page each, e.g. a 1000x1500 panel on 600x800 pages
          // gives 4 pages.
          Graphics page = job.getGraphics();
          // sets the clipping
          page.translate(-x, -y);
          // Translation and clip together select this tile of the panel.
          page.setClip(x, y, pageDim.width, pageDim.height);
          _panel.printAll(page);
          // Disposing the page graphics ends the page.
          page.dispose();
        }
      }
      job.end();
      break;
    }
  }

}

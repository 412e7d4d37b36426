/*
 * Draws one tree node as a panel holding a fixed-size link box followed by the node's icon, both
 * taken from the node's user object. Each node keeps its own renderer:
 * getTreeCellRendererComponent borrows one from a pool on first paint, binds it with setNode and
 * stores it on the node. setNode adds the children and arrange then sizes the panel and places
 * them by hand. recycle and destruct clear that binding. hitTreeCellRendererComponent maps a
 * viewport point back to whichever child lies under it.
 */
package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import matrix.util.Destructable;
import matrix.util.Recyclable;
import matrix.vui.IndentedViewerLink;
import matrix.vui.Viewer;

/**
 *	Renders an object tree node, consisting of an icon and moniker prefixed
 * with a left link.
 */
public class BusinessObjectIconTreeRenderer extends JPanel implements TreeCellRenderer, Destructable, Recyclable
{
  /**
   * The node whose user object supplies the icon and link; setNode sets it, arrange reads it, and
   * destruct and recycle clear it.
   */
  private BusinessObjectTreeNode _node;
  /**
   * Sizes from the last arrange(). All four are reset to zero there and stay zero when the node
   * has no data or icon; the link ones also stay zero when there is no link.
   */
  private int _linkW;
  private int _linkH;
  private int _iconW;
  private int _margin;
private boolean _hasDestructed = false;
  /**
   * Creates a renderer showing the given node.
   */
  public BusinessObjectIconTreeRenderer(BusinessObjectTreeNode node)
  {
    this.setNode(node);
  }

  public BusinessObjectIconTreeRenderer()
  {
  }

  public void setNode(BusinessObjectTreeNode node)
  {
    // With no layout manager, children are positioned only by the setBounds calls in arrange(), so
    // arrange must run after the children are added.
    setLayout(null);
    setOpaque(false);
    setBackground(Color.white);
    setForeground(Color.black);
    _node = node;
    BusinessObjectTreeNodeData data = (BusinessObjectTreeNodeData)node.getUserObject();
    // A node without data or icon leaves the panel empty and unarranged.
    if (data == null || data.getIcon() == null){
        return;
    }
    data.getIcon().setOpaque(true);
    if (data.getLink() == null){
        // A non-root node without a link gets nothing added. A root node is shown with its icon
        // alone, because the link is only added for non-root nodes.
        if (!data.isRoot()){
            return;
        }
    } else {
        data.getLink().setOpaque(true);
    }
    if (!data.isRoot()){
        add(data.getLink());
    }
    add(data.getIcon());
    arrange();
  }

  public void destruct()
  {
    // Drops the children and the node reference, and sets the flag so finalize does not repeat
    // this.
    removeAll();
       _node = null;
       _hasDestructed = true;
  }

  public boolean hasDestructed()
  {
    return this._hasDestructed ;
  }

protected void finalize() throws Throwable
  {
    if (! hasDestructed() ){
        destruct();
    }
    super.finalize();
  }

  public boolean recycle()
  {
    // Returns the panel to the state of the no-argument constructor with an empty preferred size,
    // clears the destructed flag and reports true so it can be reused.
    removeAll();
    setPreferredSize(new Dimension(0,0));
    _node = null;
    _linkW = 0;
    _linkH = 0;
    _iconW = 0;
    _margin = 0;
    _hasDestructed = false;
    return true;
  }

  public Component getTreeCellRendererComponent(
    JTree tree,
    Object object,
    boolean isSelected,
    boolean isExpanded,
    boolean isLeaf,
    int row,
    boolean isFocus)
  {
    // Anything other than a tree node is drawn as a blank label.
    if (!(object instanceof BusinessObjectTreeNode)){
            return new JLabel();
    }
    BusinessObjectTreeNode node = (BusinessObjectTreeNode)object;
    // The first paint of a node borrows a pooled renderer, binds and arranges it, and stores it on
    // the node; later paints reuse the stored one.
    BusinessObjectIconTreeRenderer renderer = node.getRenderer();
    if (renderer == null){
        renderer = BusinessObjectTreeNode.RendererPool.borrowRenderer();
        renderer.setNode(node);
        node.setRenderer(renderer);
        renderer.arrange();
        /*Change row height if needed*/
        Dimension size = renderer.getPreferredSize();
        // The row height only ever grows, and a node taller than it raises the height for every
        // row.
        if (size.height > tree.getRowHeight()){
          tree.setRowHeight(size.height);
        }
     }
     else{
        /*Change row height if needed*/
        Dimension size = renderer.getPreferredSize();
        // A renderer shorter than the row is stretched to the row height and arranged again, so
        // arrange centres the link and icon in the taller panel.
        if (size.height < tree.getRowHeight()){
          size.height = tree.getRowHeight();
          renderer.setPreferredSize(size);
          renderer.arrange();
        }
        else if (size.height > tree.getRowHeight()){
          tree.setRowHeight(size.height);
          renderer.arrange();
        }
     }
    return renderer;
  }

  /**
   *  Given a coordinate (x, y) relative to a tree's viewport, return
   * the component clicked on.  If none returns null.
   */
  public Component hitTreeCellRendererComponent(
    JTree tree,
    Object object,
    int x,
    int y)
  {
    Component hit = null;
    BusinessObjectTreeNode node = (BusinessObjectTreeNode)object;
    BusinessObjectIconTreeRenderer renderer = node.getRenderer();
    Component components[] = renderer.getComponents();
    if (components.length > 0){
        // Converts the viewport point to row-local coordinates, since child bounds are relative to
        // the renderer. With no row under the point the bounds are null and null is returned.
        Rectangle bounds = tree.getRowBounds(tree.getRowForLocation(x, y));
        if (bounds == null){
            return hit;
        }
        x = x - bounds.x;
        y = y - bounds.y;
        // Returns the first child whose bounds contain the point; the link comes before the icon
        // when both were added.
        for (int i= 0; i < components.length; i++){
            if (components[i].getBounds().contains(x,y)){
                hit = components[i];
                break;
            }
        }
    }
    return hit;
  }

    public int getLinkWidth()
    {
        return _linkW;
    }

    public int getLinkHeight()
    {
        return _linkH;
    }

    public int getIconWidth()
    {
        return _iconW;
    }

    public int getMargin()
    {
        return _margin;
    }

  public void arrange()
  {
    // Recomputes everything from scratch; _node must already have been set by setNode.
    BusinessObjectTreeNodeData data = (BusinessObjectTreeNodeData)_node.getUserObject();
    _iconW = 0;
    _linkW = 0;
    _linkH = 0;
    _margin = 0;
    if (data == null || data.getIcon() == null){
        return;
    }
    /*Use uniform horizontal sizes except when horizontal size is too large*/
    BusinessObjectIcon icon = data.getIcon();
    IndentedViewerLink link = data.getLink();
    Viewer viewer = icon.getViewer();
    int iconMargin = viewer.getIconMargin();
    // The link box is fixed at 22 by 13. The icon is always offset by this width plus margins,
    // even with no link, so icons line up across rows.
    int uniformLinkH = 13;
    int uniformLinkW = 22;
    Dimension panelD = new Dimension(0,0);
    setPreferredSize(panelD);

    /*Line mode 0 shows no image*/
    Dimension iconD = new Dimension(0,0);
    if (icon.getLineMode() != 0){
        iconD = icon.getImageSize();
    }
    Dimension titleD = icon.getTitleSize();
    int bestTextLocation = viewer.getTextLocation();
    int safeIconH;
    int safeIconW;
    /*Text location 1 places title and image side by side*/
    if (bestTextLocation == 1){
        safeIconW = iconD.width + titleD.width;
        safeIconH = Math.max(iconD.height, titleD.height);
    }
    else{
        safeIconW = Math.max(iconD.width, titleD.width);
        safeIconH = iconD.height + titleD.height;
    }

    // The viewer's max width and height act as lower bounds here, so the icon box is never smaller
    // than them.
    if (safeIconW < viewer.getMaxWidth()){
        safeIconW = viewer.getMaxWidth();
    }
    if (safeIconH < viewer.getMaxHeight()){
        safeIconH = viewer.getMaxHeight();
    }
    int safePanelH = Math.max(safeIconH, uniformLinkH);
    safePanelH = iconMargin + safePanelH + iconMargin;
    // Continuing the example with margin 2 and viewer limits below the icon size: panel height is
    // 2+max(16,13)+2 = 20 and width is 2+22+2+56+2 = 84.
    int safePanelW = iconMargin + uniformLinkW + iconMargin + safeIconW + iconMargin;
    /* Use conservative size so the icon always shows in the GUI */
    iconD = getPreferredSize();
    if (iconD.height < safePanelH || iconD.width < safePanelW){
        iconD.height = Math.max(safePanelH, iconD.height);
        iconD.width = Math.max(safePanelW, iconD.width);
        setPreferredSize(iconD);
    }
    /*Place link*/
    if (link != null){
            // Centred vertically: with a panel height of 20 the link's y is 10 - 6 = 4.
            link.setBounds(
              iconMargin,
              (iconD.height / 2) - (uniformLinkH/2),
              uniformLinkW,
              uniformLinkH);
            _linkW = uniformLinkW;
            _linkH = uniformLinkH;
    }
    /*Place icon*/
     icon.setBounds(
           iconMargin + uniformLinkW + iconMargin,
           (iconD.height / 2) - (safeIconH/2),
            safeIconW,
            safeIconH);
    // In the example the icon sits at x = 2+22+2 = 26 and y = 10 - 8 = 2; its width is kept for
    // getIconWidth.
    _iconW = safeIconW;
    return;
  }
}

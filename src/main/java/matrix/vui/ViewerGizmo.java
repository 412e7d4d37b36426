package matrix.vui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolTip;

import matrix.util.LineStyle;

/**
* A ViewerGizmo is the base class that defines methods common to all
* graphical presentations in a Viewer. It is meant to be subclassed.
* ViewerGizmo objects are capable of selection (if allowed by the
* Viewer) and provide methods for drawing with top-level controls
* such as Highlight Color, selection state, etc.
* <p>
*/

public class ViewerGizmo extends JComponent  {

    private boolean _selected;
    private boolean _selectable;
    private boolean _draggable;
    private Viewer  _viewer;
    private Color _highlightForeground;
    private LineStyle _lineStyle;
    /**
     * Key supplied through the constructor or setIdentifier; this class stores it but never reads
     * it.
     */
    private Object _identifier;
    /**
     * Created on the first associate call; null means there are no associated gizmos.
     */
    private ViewerGizmoList _associatedGizmos;

    /**
     * Protected constructor, so that the class is only created by subclasses.
     * @param viewer    the Viewer in which to include this object.
     */
    protected ViewerGizmo(Viewer viewer) {
        // Delegates so that the null check and init run in one place.
        this(viewer, "" );
    }

    protected ViewerGizmo(Viewer viewer, Object newId)
            throws IllegalArgumentException {

        // Rejected here because the highlight and line style getters call the viewer without
        // checking for null.
        if (viewer == null)
            throw new IllegalArgumentException(getClass().toString() +
                                              " null Viewer in constructor");

        _viewer = viewer;
        _identifier = newId;

        // A new gizmo starts unselected, selectable, not draggable, and with no cues of its own.
        init();
    }

    private void init() {
        _selected = false;
        _selectable = true;
        _draggable = false;
        clearCues();
    }

    public Viewer getViewer() {
        return _viewer;
    }

    public Object getIdentifier() {
        return _identifier;
    }

    public void setIdentifier(Object id) {
        _identifier = id;
    }

    /**
     * Draw on a component. Turns update() into a direct call to
     * paint(), without clearing the background first.
     */
    public void update(Graphics g) { paint (g); }

    /**
     * A Viewer gizmo is by default selectable.
     * @param flag   selectable, or not?
     */
    public void selectable(boolean flag) {
        _selectable = flag;
    }

    /**
     * Is the Viewer gizmo selectable?
     * @return selectable
     */
    public boolean isSelectable() {
        return _selectable;
    }

    /**
     * Is the Viewer gizmo draggable by the user?
     * @return draggable
     */
    public boolean isDraggable() {
        return _draggable;
    }

    /**
     * Set the Viewer gizmo to be draggable by the user?
     * @param flag   draggable, or not?
     */
    public void draggable(boolean flag) {
        _draggable = flag;
    }

    /**
     * Set selection state.
     * @param flag   an indication of whether the gizmo is selected.
     */
    public void selected(boolean flag) {
        // Only records the flag; the viewer is not told and nothing is repainted.
        _selected = flag;
    }

    /**
     * Is the Viewer gizmo selected or not?
     * @return an indication of whether the gizmo is selected.
     */
    public boolean isSelected() {
        return _selected;
    }

    /**
     * Clear the top-level controls for this Viewer gizmo.
     */
    public void clearCues() {
        // A null font and foreground make the component inherit them from its parent; null
        // highlight and line style fall back to the viewer's values.
        setFont(null);
        setForeground(null);
        _highlightForeground = null;
        _lineStyle = null;
    }

    /**
     * Set the top-level controls for this Viewer gizmo.
     * @param cueFont
     * @param cueBaseColor
     * @param cueHighlightForeground
     * @param cueLineStyle
     */
    public void setCues(Font cueFont, Color cueBaseColor,
                        Color cueHighlightForeground, LineStyle cueLineStyle) {
        setFont(cueFont);
        setForeground(cueBaseColor);
        _highlightForeground = cueHighlightForeground;
        _lineStyle = cueLineStyle;
    }

    /**
     * What's the base color for this gizmo?
     * @return baseColor
     */
    public Color getLineColor() {
        return getForeground();
    }

    /**
     * What highlight color should be used when this gizmo in selected?
     * If _highlightForeground has been set to a non-null, it's used.
     * If it's null then _viewer.getHighlightForeground() is
     * used. If that returns null, which should be an
     * impossible case, then white is used.
     *
     * @return Highlight color for this icon.
     */
    public Color getHighlightForeground() {
        Color color;
        if (_highlightForeground != null)
            color = _highlightForeground;
        else
            color = _viewer.getHighlightForeground();
        if (color == null)
            color = Color.white;
        return color;
    }

    /**
     * What highlight color should be used when this gizmo is
     * highlighted (using reverse video) when it is selected?
     * The Viewer is queried for the background color to be used;
     * black is used if it has none.
     *
     * @return Highlight color for this icon.
     */
    public Color getHighlightBackground() {
        Color color = _viewer.getHighlightBackground();
        if (color == null)
            color = Color.black;
        return color;
    }

    /**
     * Set the line style (solid, dash) for this gizmo.
     *
     * @param lineStyle  Gizmo's line style.
     */
    public void setLineStyle(LineStyle lineStyle) {
        _lineStyle = lineStyle;
    }

    /**
     * What's the line style (solid, dash) for this gizmo?
     *
     * @return Gizmo's line style.
     */
    public LineStyle getLineStyle() {
        LineStyle style;
        if (_lineStyle != null)
            style = _lineStyle;
        else
            style = _viewer.getLineStyle();
        // Used when neither the gizmo nor its viewer has a style.
        if (style == null)
            style = LineStyle.Solid;
        return style;
    }

    /**
     * Describes the selection action.
     *
     * @param newSelection    a newly selected gizmo replaces the selection <em>newSelection==true</em>.
     * @return                <em>dragging</em> operation has started.
     */
    public boolean selectCallback(boolean newSelection) {
        // An unselectable gizmo ignores the call entirely, and its associated gizmos are not
        // selected either.
        if (_selectable == true && _viewer != null) {
            _viewer.select(this, newSelection);
            if (_associatedGizmos != null) {
                // Add any associated gizmos to the selection; single
                // selection is switched off while they are added.
                boolean wasSingleSelection = _viewer.getSingleSelection();
                if (wasSingleSelection == true) {
                    _viewer.setSingleSelection(false);
                }

                ViewerGizmoItr l = new ViewerGizmoItr(_associatedGizmos);
                while (l.next()) {
                    _viewer.select(l.obj(),false);
                }
                // Restored only if it was on, so the viewer ends in the state it started in.
                if (wasSingleSelection == true) {
                    _viewer.setSingleSelection(true);
                }
            }
        }
        // Always reports that no drag has started.
        return false;
    }

    /**
     * Describes the response to mouse double click.
     */
    public void doubleClickCallback() {
        if (_viewer != null) {
            _viewer.doubleClick(this);
        }
    }

    /**
     * Add an associated gizmo object to a particular gizmo. When the gizmo
     * is selected, any gizmos associated with it are added to the
     * selection list.
     */
    public void associate(ViewerGizmo gizmo) {
        // Allocated on first use. There is no null or duplicate check, so a gizmo associated twice
        // is passed to select twice.
        if (_associatedGizmos == null) {
            _associatedGizmos = new ViewerGizmoList(2);
        }
        _associatedGizmos.addElement(gizmo);
    }

    /**
     * Viewer gizmos display their ToolTips as multi-line ToolTips.
     */

   public JToolTip createToolTip()
      {
        // Lets tooltip text span several lines; setComponent ties the tip to this gizmo.
        JToolTip tt = new MultiLineToolTip();
        tt.setComponent(this);
        return tt;
      }

}

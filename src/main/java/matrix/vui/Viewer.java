/*
 * Declares what a gizmo display offers: adding and removing gizmos and popups, selection reported
 * to a client, and icon layout by margins and text location. It also covers highlight, alignment,
 * line and sorting settings. Most setters are named after the property with no set prefix and are
 * paired with get methods.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

import matrix.util.LineStyle;

public interface Viewer {

    /**
     * Text location: text is placed below the icon.
     */
    final static int textLocationBottom = 0;

    /**
     * Text location: text is placed to the right of the icon.
     */
    final static int textLocationRight = 1;

    /**
     * ViewerGizmo.selectCallback turns this off while adding a gizmo's associated gizmos to the
     * selection, and turns it back on afterwards.
     */
    public void setSingleSelection(boolean flag);
    public boolean getSingleSelection();
    public void add(JPopupMenu popup);
    public void add(ViewerGizmo gizmo);
    public void add(ViewerGizmo gizmo, int index);
    public void add(Component[] array);
    public void remove(ViewerGizmo gizmo);
    public void remove(ViewerGizmoList selections);
    public void removeAll();
    /**
     * ViewerGizmo.selectCallback passes its newSelection argument here as callCallback for itself,
     * and false for each associated gizmo.
     */
    public void select(ViewerGizmo gizmo, boolean callCallback);
    public void select(Rectangle rectangle);
    public void unselect(ViewerGizmo gizmo);
    public void unselectAll();
    public void selectAll();
    public void selectionChanged();
    public ViewerGizmoList getSelections();
    public ViewerGizmoList getViewerGizmos();
    /**
     * The client returned here receives selectionChanged with the icon count and doubleClick with
     * the clicked gizmo.
     */
    public ViewerClient getViewerClient();
    public void iconMargin(int iconMargin);
    public int getIconCount();
    public int getIconMargin();
    public void textMargin(int textMargin);
    public int getTextMargin();
    /**
     * Takes textLocationBottom or textLocationRight.
     */
    public void textLocation(int textLocation);
    public void arrange();
    public int getImageHeight();
    public int getImageWidth();
    public int getIconHeight();
    public int getIconWidth();
    public int getMaxWidth();
    public int getMaxHeight();
    public int getTextHeight();
    public int getTextWidth();
    public int getTextLocation();
    public void resetScrollbars();
    public void highlightForeground(Color color);
    /**
     * A gizmo with no highlight color of its own uses this one, and white when it is null; for the
     * background it uses black when null.
     */
    public Color getHighlightForeground();
    public void highlightBackground(Color color);
    public Color getHighlightBackground();
    public void highlightStyle(int highlightStyle);
    public int getHighlightStyle();
    public void vertTextAlignment(int textAlignment);
    public int getVertTextAlignment();
    public void horzTextAlignment(int textAlignment);
    public int getHorzTextAlignment();
    public void lineColor(Color lineColor);
    public Color getLineColor();
    public void lineStyle(LineStyle lineStyle);
    /**
     * Gizmos without their own line style use this one, and Solid when it returns null.
     */
    public LineStyle getLineStyle();
    public void lineMode(int lineMode);
    public int getLineMode();
    public void sort();
    public void sort(Component c[]);
    /**
     * ViewerGizmo.doubleClickCallback calls this with the gizmo itself.
     */
    public void doubleClick(ViewerGizmo gizmo);
    public Point translate(Component from, Component to,
                           int x, int y);
    public void print(Frame frame, String jobTitle);
}

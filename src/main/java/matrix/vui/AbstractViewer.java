/*
 * Base class for scrollable viewers that holds the layout sizes, highlight, line and
 * text-alignment settings, the popup menu and the two client callbacks that subclasses read and
 * use. Every constructor runs init first, so defaults are in place before a subclass constructor
 * touches them; the two client constructors then set the clients afterwards. selectionChanged asks
 * getSelections for the current set and reports only its size to the ViewerClient. destruct clears
 * the popup and clients, marks the viewer as destructed and then delegates to ScrollPanel. The
 * sort helpers order a Component array by the string form of each ViewerGizmo identifier using a
 * shell sort.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;

import javax.swing.JPopupMenu;

import matrix.util.Destructable;
import matrix.util.LineStyle;

public abstract class AbstractViewer extends ScrollPanel
    implements Viewer, Destructable
{

    /**
     * Checked by the table viewer's selectAll, which selects nothing while this is true.
     */
    protected boolean _singleSelection;
    /**
     * Set only by destruct and read only through hasDestructed.
     */
    protected boolean _hasDestructed = false;

    // Variables used in all (if not most) layouts.
    //
    protected int _iconMargin;
    protected int _textMargin;
    protected int _imageHeight;
    protected int _imageWidth;
    protected int _textWidth;
    protected int _textHeight;
    protected int _maxW;
    protected int _maxH;
    /**
     * textLocation accepts only 0 or 1; init starts it at 0.
     */
    protected int _textLocation;
    protected int _iconHeight;
    protected int _iconWidth;
    protected int _lineMode;

    protected Color _highlightForeground;
    protected Color _highlightBackground;
    protected Color _lineColor;
    protected LineStyle _lineStyle;
    protected int _highlightStyle;
    protected int _horzTextAlignment;
    protected int _vertTextAlignment;

    protected JPopupMenu _popupMenu;
    protected ViewerClient _viewerClient;
    protected DragAndDropViewerClient _dragAndDropClient;


    // Constructor
    //
    protected AbstractViewer(Container c) {
        super(c);
        init();
    }
    protected AbstractViewer() {
        init();
    }
    protected AbstractViewer(ViewerClient viewerClient) {
        init();
        _viewerClient = viewerClient;
    }
    protected AbstractViewer(ViewerClient viewerClient,
                             DragAndDropViewerClient dnd) {
        init();
        _viewerClient = viewerClient;
        _dragAndDropClient = dnd;
    }

    // Destruct
    //
    public void destruct() {
        // The menu's items are removed before the reference is dropped.
        if (_popupMenu != null) {
            _popupMenu.removeAll();
        }

        _popupMenu = null;
        _viewerClient = null;
        _dragAndDropClient = null;
        _hasDestructed = true;
        // System.gc only requests a collection; the JVM may ignore it.
        System.gc();

        // The base class is destructed last, after this class's references are cleared.
        super.destruct();
    }

    public boolean hasDestructed() {
        // Reports whether destruct has been called.
        return(_hasDestructed);
    }

    // Common Initialization
    //
    private void init() {
        _singleSelection = false;

        _iconMargin = 2;
        _textMargin = 2;
        _imageHeight = 0;
        _imageWidth = 0;
        _textWidth = 0;
        _textHeight = 0;
        _maxW = 0;
        _maxH = 0;
        _textLocation = 0;

        _highlightForeground = SystemColor.textHighlightText;
        _highlightBackground = SystemColor.textHighlight;
        // Equal system highlight colors would make selected text invisible, so black background
        // with white text is used instead.
        if (_highlightForeground.equals(_highlightBackground)) {
            _highlightForeground = Color.white;
            _highlightBackground = Color.black;
        }

        _lineColor = Color.black;
        _lineStyle = LineStyle.Solid;
        _highlightStyle = 1;

        _horzTextAlignment = 3;
        _vertTextAlignment = 2;

        _viewerClient = null;
        _dragAndDropClient = null;

        // Black on white by default.
        //
        setForeground(Color.black);
        setBackground(Color.white);
    }

    public void setSingleSelection(boolean singleSelection) {
        _singleSelection = singleSelection;
    }

    public boolean getSingleSelection() {
        return(_singleSelection);
    }
    // PopupMenu management
    //
    public void add(JPopupMenu popup) {
        _popupMenu = popup;
        // The field is assigned before the add, so _popupMenu holds the popup even when the add
        // throws and the exception is swallowed.
        try {
            super.add(popup);
        } catch (NullPointerException npe) {}
    }

    // Size
    //
    public void iconMargin(int iconMargin) {
        _iconMargin = iconMargin;
    }

    public int getIconMargin() {
        return(_iconMargin);
    }

    /**
     * The table viewer overrides this with the JTable's row count.
     */
    public int getIconCount() {
        return 0;
    }

    public void textMargin(int textMargin) {
        _textMargin = textMargin;
    }

    public int getTextMargin() {
        return(_textMargin);
    }

    // Text location/alignment
    //
    public void lineMode(int lineMode) {
        _lineMode = lineMode;
    }

    public int getLineMode() {
        return(_lineMode);
    }

    public void textLocation(int textLocation) {
        // Out-of-range values are ignored, so textLocation(2) leaves the previous value in place.
        if ((textLocation>=0) && (textLocation<=1)) {
            _textLocation = textLocation;
        }
    }

    // Layout
    //
    public void arrange() {}

    // Sizes
    //
    public int getImageHeight() {
        return(_imageHeight);
    }

    public int getImageWidth() {
        return(_imageWidth);
    }

    public int getIconHeight() {
        return(_iconHeight);
    }

    public int getIconWidth() {
        return(_iconWidth);
    }

    public int getMaxWidth() {
        return(_maxW);
    }

    public int getMaxHeight() {
        return(_maxH);
    }

    public int getTextHeight() {
        return(_textHeight);
    }

    public int getTextWidth() {
        return(_textWidth);
    }

    public int getTextLocation() {
        return _textLocation;
    }
    // Colors
    //
    public void highlightForeground(Color aColor) {
        _highlightForeground = aColor;
    }

    public Color getHighlightForeground() {
        return(_highlightForeground);
    }

    public void highlightBackground(Color aColor) {
        _highlightBackground = aColor;
    }

    public Color getHighlightBackground() {
        return _highlightBackground;
    }

    public void highlightStyle(int style) {
        _highlightStyle = style;
    }

    public int getHighlightStyle() {
        return(_highlightStyle);
    }

    public void vertTextAlignment(int style) {
        _vertTextAlignment = style;
    }

    public int getVertTextAlignment() {
        return(_vertTextAlignment);
    }

    public void horzTextAlignment(int style) {
        _horzTextAlignment = style;
    }

    public int getHorzTextAlignment() {
        return(_horzTextAlignment);
    }

    public void lineColor(Color aColor) {
        _lineColor = aColor;
    }

    public Color getLineColor() {
        return _lineColor;
    }

    public void lineStyle(LineStyle aStyle) {
        _lineStyle = aStyle;
    }

    public LineStyle getLineStyle() {
        return _lineStyle;
    }

    // ViewerClient/Drag&Drop
    //
    public ViewerClient getViewerClient() {
        return(_viewerClient);
    }

    public DragAndDropViewerClient getDragAndDropViewerClient() {
        return(_dragAndDropClient);
    }

    // Does nothing here.
    //
    public void sort() {}

    // Sorts the components by their identifiers.
    //
    public void sort(Component[] components) {
        // For an empty array N is -1, so the gap starts at 0 and no pass runs.
        sort(components, 0, components.length-1);
    }
    // Shell sort of V[M..N].
    //
    protected void sort(Component[] V, int M, int N) {
        int D,I,J;
        Component temp;

        // The gap starts at the element count; each round shrinks it to (5*D-1)/11 until it drops
        // below 5, then to 1. For 20 elements the passes use gaps 9, 4 and 1, and any count of 2
        // or more ends with a gap-1 pass.
        D = N-M+1;
        while (D>1) {
            if (D<5) {
                D=1;
            } else {
                D=(5*D-1)/11;
            }

            for (I=N-D; I>=M; I--) {
                temp=V[I];
                for (J=I+D;(J<=N) && (greaterThan(temp,V[J])); J+=D) {
                    V[J-D]=V[J];
                }

                V[J-D]=temp;
            }
        }
    }

    // Compares the identifiers of two components.
    protected boolean greaterThan(Component c1, Component c2) {
        String s1;
        String s2;

        if (c1 instanceof ViewerGizmo) {
            s1 = (((ViewerGizmo)c1).getIdentifier()).toString();
        } else {
            s1 = null;
        }

        if (s1 == null) {
            return(false);
        }

        if (c2 instanceof ViewerGizmo) {
            s2 = (((ViewerGizmo)c2).getIdentifier()).toString();
        } else {
            s2 = null;
        }
        if (s2 == null) {
            return(true);
        }
        return((s1.compareTo(s2)) > 0);
    }

    // Equality Test
    //
    protected boolean equalTo(Component c1, Component c2) {
        String s1;
        String s2;

        if ((c1 != null) && (c1 instanceof ViewerGizmo)) {
            s1 = (((ViewerGizmo)c1).getIdentifier()).toString();
        } else {
            s1 = null;
        }

        if (s1 == null) {
            return(false);
        }

        if ((c2 != null) && (c2 instanceof ViewerGizmo)) {
            s2 = (((ViewerGizmo)c2).getIdentifier()).toString();
        } else {
            s2 = null;
        }
        if (s2 == null) {
            return(false);
        }
        return((s1.compareTo(s2)) == 0);
    }

    // Notify the client of the number of selections.
    //
    public void selectionChanged() {
        // Without a client, getSelections is not called at all.
        if (_viewerClient != null) {
            ViewerGizmoList vgList = getSelections();
            int numSelections;
            // A null list from getSelections means nothing is selected and is reported as 0.
            if (vgList == null) {
                numSelections = 0;
            } else {
                numSelections = vgList.size();
            }
            _viewerClient.selectionChanged(this, numSelections);
        }
    }

    public void doubleClick(ViewerGizmo viewerGizmo) {
        if (_viewerClient != null) {
            _viewerClient.doubleClick(this, viewerGizmo);
        }
    }

    // Translate a point relative to the given base panel.
    //
    public Point translate(Component basePanel, Component gizmoSource,
                           int gizmoX, int gizmoY) {

        // Each component's location is added, from the source up to but not including basePanel. A
        // point at (5,5) in a child at (10,20) directly inside basePanel becomes (15,25). If
        // basePanel is not an ancestor, the walk runs to the top and adds every ancestor's offset.
        int x=gizmoX, y=gizmoY;
        Component scroller=gizmoSource;
        while ((scroller!= null) && (scroller != basePanel)) {
            x += scroller.getLocation().x;
            y += scroller.getLocation().y;
            scroller=scroller.getParent();
        }
        // Create the translated/adjusted Point for
        // the source icon (relative to this panel).
        //
        return new Point(x,y);
    }

    /**
     * Printing does nothing here.
     */
    public void print(Frame parent, String title) {
    }
}

/*
 * Wraps a client component in a scroll pane that always shows both scrollbars and a lowered bevel
 * around the viewport. The constructor registers a resize listener on the pane, and registers the
 * pane as the adjustment listener on both scrollbars. Every scrollbar value change, including
 * those from scrollTo and resetScrollPanelScrollbars, lays out and repaints the pane again, and
 * every resize calls the resized hook that subclasses override. destruct undoes these
 * registrations and empties the viewport, so the pane is not meant for use afterwards.
 */
package matrix.vui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.BevelBorder;

/**
 * Scroll pane extension.  This class provides default parameters
 * (scrollbars always shown, lowered viewport border) and updates the
 * scroll panel whenever a scrollbar value changes.
 *
 * Scroll panels usually have clients.  The client can be passed to
 * the constructor and is shown in the viewport.
 */
public class ScrollPanel extends JScrollPane
    implements AdjustmentListener
{
    private static final long serialVersionUID = 1L;
    // ====================================================+
    //  FIELDS                                             |
    // ====================================================+
    ComponentAdapter
                        _componentListener;

    // ====================================================+
    //  CONTRUCTOR                                         |
    // ====================================================+
    /**
     * Constructs a scroll panel without a client.
     */
    public ScrollPanel()
    {
        // Delegates with a null client, so the viewport stays empty until setViewportView is
        // called.
        this( null );
    }

    /**
     * Constructs a scroll panel with a given client.
     */
    public ScrollPanel(Component client)
    {
        if (client != null) {
            setViewportView(client);
        }

        // ALWAYS policies keep both scrollbars present, so the viewport extent does not change as
        // the content grows or shrinks past the visible area.
        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        setViewportBorder(new BevelBorder(BevelBorder.LOWERED));

        _componentListener = new ComponentAdapter() {
            public void componentResized(ComponentEvent e)
            {
                JViewport viewPort = ((JScrollPane)e.getComponent()).getViewport();
                // A view that is not a JComponent, or no view at all, becomes null here and skips
                // the sizing below.
                JComponent view =  (viewPort.getView() instanceof JComponent) ? (JComponent)viewPort.getView() : null;

                if ( view instanceof JPanel )
                {
                    // An empty panel is sized to its preferred size
                    if ( 0 == view.getComponentCount() )
                    {
                        // A JPanel with no children is pinned to its preferred size as its
                        // current, minimum and preferred size, so later layouts keep that size.
                        Dimension nd = view.getPreferredSize();
                        view.setSize(nd);
                        view.setMinimumSize(nd);
                        view.setPreferredSize(nd);
                    }
                }

                // Runs after the view sizing, so the hook sees the updated view size.
                ScrollPanel.this.resized();
            }
        };

        addComponentListener(_componentListener);

        getVerticalScrollBar().addAdjustmentListener(this);
        getHorizontalScrollBar().addAdjustmentListener(this);
    }

    public void destruct()
    {
        // Removal needs the same adapter instance, which is why the constructor keeps it in a
        // field.
        removeComponentListener(_componentListener);
        _componentListener = null;

        getVerticalScrollBar().removeAdjustmentListener(this);
        getHorizontalScrollBar().removeAdjustmentListener(this);

        JViewport viewport = getViewport();
        // Release the viewport's backing store before the view is removed
        viewport.setBackingStoreEnabled(false);
        JComponent view = (viewport.getView() instanceof JComponent) ? (JComponent)viewport.getView() : null;

        if(view != null)
        {
            // Children of the view are removed first, then the view itself, then anything left in
            // the viewport.
            view.removeAll();
            viewport.remove( view );
        }

        viewport.removeAll();
        // Only requests a collection; the JVM may ignore it.
        System.gc();
    }

    public void adjustmentValueChanged(AdjustmentEvent ev)
    {
        // Runs on every scrollbar value change; scrollTo sets two values, so one call can trigger
        // this twice.
        doLayout();
        revalidate();
        repaint();
    }


    // ====================================================+
    //  CLIENT HANDLING                                    |
    // ====================================================+
    public Component getClient()
    {
        // Returns null when there is no viewport or the viewport holds no view.
        JViewport viewPort = getViewport();
        if (viewPort != null) {
            return viewPort.getView();
        } else {
            return null;
        }
    }


    // ====================================================+
    //  OVERRIDDEN METHODS                                 |
    // ====================================================+
    /**
     * Double-buffered update: does not fill background; invokes
     * <a href="#Component.paint(Graphics)">paint()</a>.
     */
    public void update(Graphics g)
    {
        paint(g);
    }

    /**
     * Sets location and size.
     */
    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
    }


    // ====================================================+
    //  VISUAL COMPONENT METHODS                           |
    // ====================================================+
    public void clientResize()
    {
        doLayout();
    }

    public void resetScrollPanelScrollbars()
    {
        // Skips the set calls when both values are already zero, so no adjustment events or
        // relayouts happen in that case.
        if ((getVerticalScrollBar().getValue() != 0) || (getHorizontalScrollBar().getValue() != 0)) {
            getVerticalScrollBar().setValue(0);
            getHorizontalScrollBar().setValue(0);
        }
    }

    /**
     * The scrollbar models clamp values to the range from minimum to maximum minus visible amount,
     * so a position outside that range stops at the edge.
     */
    public void scrollTo(int x, int y)
    {
        getVerticalScrollBar().setValue(y);
        getHorizontalScrollBar().setValue(x);
    }

    /**
     * Called when the scroll panel is resized; subclasses override.
     */
    public void resized()
    {
    }

    /**
     * The reported maximum includes the visible amount; the largest position the scrollbar can
     * reach is this maximum minus its visible amount.
     */
    public int getHorzScrollMin()
    {
        return getHorizontalScrollBar().getMinimum();
    }

    public int getHorzScrollMax()
    {
        return getHorizontalScrollBar().getMaximum();
    }

    public int getHorzScrollPos()
    {
        return getHorizontalScrollBar().getValue();
    }

    public int getVertScrollMin()
    {
        return getVerticalScrollBar().getMinimum();
    }

    public int getVertScrollMax()
    {
        return getVerticalScrollBar().getMaximum();
    }

    public int getVertScrollPos()
    {
        return getVerticalScrollBar().getValue();
    }
}

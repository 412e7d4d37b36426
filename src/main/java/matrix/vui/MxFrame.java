/*
 * Frame base with the same Enter, Escape and close hooks and the same cascade placement as
 * MxDialog, plus drag-and-drop support. It registers itself with DragAndDrop when built, reports
 * itself as the top frame on each activation, and unregisters on dispose. Drop targets on the
 * frame are kept in registration order, and findTarget picks the first one that contains a point
 * and accepts the source.
 */
package matrix.vui;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class MxFrame extends JFrame implements java.awt.event.KeyListener,
		java.awt.event.WindowListener, DragAndDropFrame {

	public static final String _defaultFilter = "*";

	/**
	 * Registration order decides which of several overlapping targets findTarget returns; dispose
	 * clears the list.
	 */
	private Vector _targets; // target objects on this frame

	public MxFrame() {
		_targets = new Vector<Object>(1);
		DragAndDrop.registerFrame(this);
		addWindowListener(this);
	}

	public void enter() {
	}

	public void escape() {
	}

	public void dismiss() {
	}

	public void cleanup() {
		removeWindowListener(this);
		dispose();
	}

	/**
	 * Overriding dispose makes every dispose path, cleanup included, also unregister the frame
	 * from DragAndDrop and drop its targets before the window goes away.
	 */
	public void dispose() {
		DragAndDrop.unregisterFrame(this);
		_targets.removeAllElements();
		super.dispose();
	}

	public void updateUI() {
		return;
	}

	public java.awt.Point cascade(java.awt.Point p) {

		if (p != null) {
			java.awt.Dimension screenSize = getToolkit().getScreenSize();
			int x = p.x + 5;
			int y = p.y + 20;
			if (x > screenSize.width || y > screenSize.height) {
				x = 0;
				y = 0;
			}

			setLocation(x, y);
		}

		return getLocation();
	}

	public void keyPressed(java.awt.event.KeyEvent e) {

		return;
	}

	public void keyReleased(java.awt.event.KeyEvent e) {

		if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {

			Object sKey = e.getSource();
			if (sKey instanceof java.awt.Component) {
				java.util.Locale locale = ((java.awt.Component) sKey)
						.getLocale();
				// Enter is left to the input method for Chinese, Korean
				// and Japanese
				String language = locale.getLanguage();
				if (language.equals("zh") || language.equals("ko")
						|| language.equals("ja"))
					return;
			}

			if (!(sKey instanceof javax.swing.JTextArea)) {
				enter();
			}
		} else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
			escape();
		}

		return;
	}

	public void keyTyped(java.awt.event.KeyEvent e) {

		return;
	}

	public void windowClosed(java.awt.event.WindowEvent e) {

		return;
	}

	public void windowDeiconified(java.awt.event.WindowEvent e) {

		return;
	}

	public void windowIconified(java.awt.event.WindowEvent e) {

		return;
	}

	public void windowActivated(java.awt.event.WindowEvent e) {
		updateUI();
		DragAndDrop.setTopFrame(this);
		System.out.println();

		return;
	}

	public void windowDeactivated(java.awt.event.WindowEvent e) {
		System.out.println();
		return;
	}

	public void windowOpened(java.awt.event.WindowEvent e) {

		return;
	}

	public void windowClosing(java.awt.event.WindowEvent e) {

		dismiss();

		return;
	}

	public void registerDragAndDropTarget(DragAndDropTarget target) {
		_targets.addElement(target);
	}

	public void unregisterDragAndDropTarget(DragAndDropTarget target) {
		_targets.removeElement(target);
	}

	/**
	 * A target that contains the point but refuses the source is skipped and later targets are
	 * still tried; the result is null if none qualifies.
	 */
	public DragAndDropTarget findTarget(java.awt.Point where,
			DragAndDropSource inSource) {
		Enumeration e = _targets.elements();
		DragAndDropTarget rv = null;

		// loop through all of the elements and call the inside method to see
		// if the point is inside their bounds, and if they accept the
		// drop.
		while (e.hasMoreElements()) {
			DragAndDropTarget t = (DragAndDropTarget) e.nextElement();
			if (t.inside(where) && t.acceptDragAndDrop(where, inSource)) {
				rv = t;
				break;
			}
		}

		return rv;
	}

	/**
	 * where is in screen coordinates. A copy is converted to frame coordinates, so the caller's
	 * point is left unchanged.
	 */
	public boolean inside(java.awt.Point where) {
		Point p = new Point(where);
		SwingUtilities.convertPointFromScreen(p, this);
		return (this.contains(p));
	}

	public java.awt.Frame getFrame() {
		return this;
	}

}

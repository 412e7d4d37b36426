/*
 * Paints the panel's normal Swing content, then draws each stored Line over it in solid black.
 * Lines pile up through addLine until emptyLines clears them, and a preferred size set here
 * overrides the computed one.
 */
package matrix.vui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import matrix.util.LineStyle;

class IndentedPanel extends JPanel {

  Vector _wires;
  Dimension _preferredSize = null;

  public IndentedPanel() {
    _wires = new Vector();
  }

  public void addLine(Line line) {
    this._wires.addElement(line);
  }

  public void emptyLines() {
    this._wires.removeAllElements();
  }

  public void paintComponent(Graphics g) {
    // Painting the panel first puts the lines on top of its background.
    super.paintComponent(g);
    Enumeration e = _wires.elements();
    while (e.hasMoreElements()) {
      ((Line)e.nextElement()).draw(g, Color.black, LineStyle.Solid);
    }
  }

  public void setPreferredSize(Dimension d) {
    _preferredSize = d;
  }

  public Dimension getPreferredSize() {
    // Null (the default) falls back to the size computed by Swing.
    return _preferredSize == null ? super.getPreferredSize() : _preferredSize;
  }
}

/*
 * A JPanel whose preferred size, once set, is returned as is; until then JPanel's own computed
 * size is used.
 */
package matrix.vui;

import java.awt.Dimension;

import javax.swing.JPanel;

class FlowPanel extends JPanel
{
  Dimension _preferredSize = null;

  public FlowPanel()
  {
  }

  public void setPreferredSize(Dimension size)
  {
    _preferredSize = size;
  }

  public Dimension getPreferredSize()
  {
    return ((_preferredSize == null) ? super.getPreferredSize() : _preferredSize);
  }
}

/*
 * Check box menu item that carries a ToolSet through ToolSetContainer. Its label also becomes the
 * component name, and the constructor rejects a null toolset after building the item.
 */
package matrix.common;

import javax.swing.JCheckBoxMenuItem;

import matrix.db.ToolSet;

/**
 * A JCheckBoxMenuItem that contains a reference to a ToolSet
 */
public class ToolSetMenuItem extends JCheckBoxMenuItem
  implements ToolSetContainer {

  private ToolSet _toolSet;

  public ToolSetMenuItem(String name, ToolSet toolSet) throws IllegalArgumentException {
    super(name);
    setName(name);
    if(toolSet == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null ToolSet in constructor");
    _toolSet = toolSet;
  }

  // Implement ToolSetContainer;

  public ToolSet getToolSet() {
    return _toolSet;
  }
}

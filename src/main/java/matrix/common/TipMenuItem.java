package matrix.common;

import javax.swing.JCheckBoxMenuItem;

import matrix.db.Tip;

/**
 * A JCheckBoxMenuItem that contains a reference to a Tip
 */
public class TipMenuItem extends JCheckBoxMenuItem
  implements TipContainer {

  private Tip _tip;

  public TipMenuItem(String name, Tip tip) throws IllegalArgumentException {
    super(name);
    // The component name matches the label, so name lookups find the item.
    setName(name);
    // The null check runs after the base item exists.
    if(tip == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null Tip in constructor");
    _tip = tip;
  }

  // Implement TipContainer;

  public Tip getTip() {
    return _tip;
  }
}

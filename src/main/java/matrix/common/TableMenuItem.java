/*
 * Radio button menu item that carries a Table through TableContainer. Its label is also set as the
 * component name, and the constructor rejects a null table after the item is built.
 */
package matrix.common;

import javax.swing.JRadioButtonMenuItem;

import matrix.db.Table;

/**
 * A JRadioButtonMenuItem that contains a reference to a Table
 */
public class TableMenuItem extends JRadioButtonMenuItem
  implements TableContainer {

  private Table _table;

  public TableMenuItem(String name, Table table) throws IllegalArgumentException {
    super(name);
    setName(name);
    if(table == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null Table in constructor");
    _table = table;
  }

  // Implement TableContainer;

  public Table getTable() {
    return _table;
  }
}

package matrix.common;

import matrix.db.Table;

/**
 * Implemented by objects that reference a table
 */
public interface TableContainer {
   /**
    * Returns the table the implementing object was built around.
    */
   Table getTable();
}

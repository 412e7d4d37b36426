package matrix.common;

import matrix.db.ToolSet;

/**
 * Implemented by objects that reference a toolset
 */
public interface ToolSetContainer {
   /**
    * Returns the toolset the implementing object was built around.
    */
   ToolSet getToolSet();
}

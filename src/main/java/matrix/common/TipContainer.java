package matrix.common;

import matrix.db.Tip;

/**
 * Implemented by objects that reference a Tip
 */
public interface TipContainer {
   /**
    * Returns the tip the implementing object was built around.
    */
   Tip getTip();
}

/*
 * Gives an implementing object, such as CueMenuItem, a getter for its attached Cue.
 */
package matrix.common;

import matrix.db.Cue;

public
interface CueContainer
{
   public
   Cue getCue();
}

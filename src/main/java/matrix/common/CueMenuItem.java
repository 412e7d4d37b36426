/*
 * A check-box menu item, named and labelled by its caption, that holds one non-null Cue and
 * returns it from getCue.
 */
package matrix.common;

import javax.swing.JCheckBoxMenuItem;

import matrix.db.Cue;

public
class CueMenuItem
   extends JCheckBoxMenuItem
   implements CueContainer
{
   private Cue _cue;

   /**
    * The caption is applied before the null check, so a null cue is rejected only after the Swing
    * item is built.
    */
   public CueMenuItem(String caption, Cue cue)
      throws IllegalArgumentException
   {
      super(caption);
      setName(caption);
      if(cue == null) {
         throw new IllegalArgumentException(this.getClass().toString() 
                                                           + 
                                            " null Cue in constructor");
      }
      _cue = cue;
   }

   public 
   Cue getCue()
   { 
      return _cue; 
   }

}

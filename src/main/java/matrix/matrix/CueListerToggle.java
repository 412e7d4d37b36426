/*
 * Ties a checkable lister toggle to the Cue it represents and provides a sort key built the same
 * way as CueListerIcon's.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Cue;
import matrix.util.Sortable;
import matrix.vui.ListerToggle;

/**
 * Visual Cue abstraction.
 *
 */
public class CueListerToggle extends ListerToggle implements Sortable
{
    static final String RCSID = "$Id: CueListerToggle.java.rca 1.5.1.3 Mon Aug  6 22:50:40 2007 jdoe Experimental jdoe asmith jdoe $";

    protected Cue _cue;

    public CueListerToggle(Icon icon, String title, boolean check, Cue cue)
    {
        super(icon, title, check);
        setCue(cue);
    }

    public void setCue(Cue cue)
    {
        _cue = cue;
    }

    public Cue getCue()
    {
        return _cue;
    }
    
    public String getSortString()
    {
        // Uses the same "VisualCue." prefix as CueListerIcon, so in a mixed list toggles and icons
        // are ordered only by the superclass text.
        return "VisualCue." + super.toString();
    }
}

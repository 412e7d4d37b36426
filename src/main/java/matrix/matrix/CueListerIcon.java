/*
 * Ties a lister icon to the Cue it represents and provides a sort key built from the superclass's
 * text.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Cue;
import matrix.util.Sortable;
import matrix.vui.ListerIcon;

/**
 * Visual Cue abstraction.
 *
 */
public class CueListerIcon extends ListerIcon implements Sortable
{
    static final String RCSID = "$Id: CueListerIcon.java.rca 1.5.1.3 Mon Aug  6 22:50:48 2007 jdoe Experimental jdoe asmith jdoe $";

    protected Cue _cue;

    public CueListerIcon(Icon icon, String title, Cue cue)
    {
        super(icon, title);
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
        // The key is "VisualCue." followed by the superclass toString text, so entries sharing
        // this prefix are ordered by that text.
        return "VisualCue." + super.toString();
    }
}

/*
 * Checkable list entry that carries a Tip. The constructor passes icon, text and the initial check
 * state to ListerToggle and stores the Tip alongside. Its sort key is "ObjectTip." plus the
 * inherited toString, so plain string order groups entries by kind and then by text.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Tip;
import matrix.util.Sortable;
import matrix.vui.ListerToggle;

public class TipListerToggle extends ListerToggle implements Sortable   
{
    // revision control version string
    static final String RCSID = "$Id: TipListerToggle.java.rca 1.5.1.3 Mon Aug  6 22:50:30 2007 jdoe Experimental jdoe asmith jdoe $";
    protected Tip _tip;

    public TipListerToggle(Icon icon, String text, boolean check, Tip tip)
    {
        super(icon, text, check);
        setTip(tip);
    }


    public void setTip(Tip tip)
    {
        _tip = tip;
    }


    public Tip getTip()
    {
        return _tip;
    }


    public String getSortString()
    {
        return "ObjectTip." + super.toString();
    }
}

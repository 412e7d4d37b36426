/*
 * Pairs an icon-and-text list entry with a Tip that callers can set and read back. Its sort key is
 * the inherited toString prefixed with "ObjectTip.", so plain string ordering compares kind first
 * and then text.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Tip;
import matrix.util.Sortable;
import matrix.vui.ListerIcon;

public class TipListerIcon extends ListerIcon implements Sortable   
{
    // revision control version string
    static final String RCSID = "$Id: TipListerIcon.java.rca 1.5.1.3 Mon Aug  6 22:50:35 2007 jdoe Experimental jdoe asmith jdoe $";
    protected Tip _tip;

    public TipListerIcon(Icon icon, String text, Tip tip)
    {
        super(icon, text);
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

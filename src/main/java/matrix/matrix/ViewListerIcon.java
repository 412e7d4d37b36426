/*
 * Holds a View beside an icon-and-text list entry; setView can replace it. The sort key is "View."
 * followed by the inherited toString, so under plain string order these entries compare by tag
 * first and then by text.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.View;
import matrix.util.Sortable;
import matrix.vui.ListerIcon;

public class ViewListerIcon extends ListerIcon implements Sortable   
{
    // revision control version string
    static final String RCSID = "$Id: ViewListerIcon.java.rca 1.5.1.3 Mon Aug  6 22:50:42 2007 jdoe Experimental jdoe asmith jdoe $";
    protected View _view;

    public ViewListerIcon(Icon icon, String text, View view)
    {
        super(icon, text);
        setView(view);
    }


    public void setView(View view)
    {
        _view = view;
    }


    public View getView()
    {
        return _view;
    }


    public String getSortString()
    {
        return "View." + super.toString();
    }
}

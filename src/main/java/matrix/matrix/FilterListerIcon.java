/*
 * Attaches a Filter to a lister icon entry so the entry carries the filter it shows, and gives the
 * entry a string key for sorting.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Filter;
import matrix.util.Sortable;
import matrix.vui.ListerIcon;

public class FilterListerIcon extends ListerIcon implements Sortable
{

    static final String RCSID = "$Id: FilterListerIcon.java.rca 1.5.1.3 Mon Aug  6 22:50:24 2007 jdoe Experimental jdoe asmith jdoe $";
    protected Filter _filter;

    public FilterListerIcon(Icon icon, String text, Filter filter)
    {
        super(icon, text);
        setFilter(filter);
    }

    public void setFilter(Filter filter)
    {
        _filter = filter;
    }

    public Filter getFilter()
    {
        return _filter;
    }

    public String getSortString()
    {
        // The fixed prefix gives every filter entry's key the same start, so these keys stay
        // together in string order.
        return "Filter." + super.toString();
    }
}

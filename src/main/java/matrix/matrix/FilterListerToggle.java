/*
 * Attaches a Filter to a checkable lister toggle entry, passing the icon, text and check flag to
 * the toggle constructor and storing the filter through setFilter.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Filter;
import matrix.util.Sortable;
import matrix.vui.ListerToggle;

public class FilterListerToggle extends ListerToggle implements Sortable
{
    static final String RCSID = "$Id: FilterListerToggle.java.rca 1.5.1.3 Mon Aug  6 22:50:34 2007 jdoe Experimental jdoe asmith jdoe $";
    protected Filter _filter;

    public FilterListerToggle(Icon icon,
                              String text,
                              boolean check,
                              Filter filter)
    {
        super(icon, text, check);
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
        // The shared prefix keeps all filter toggle keys in one run when keys are compared as
        // strings.
        return "Filter." + super.toString();
    }
}

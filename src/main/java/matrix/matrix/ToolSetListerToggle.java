/*
 * Checkable list entry that carries a ToolSet. The constructor hands icon, text and initial check
 * state to ListerToggle and stores the ToolSet. getSortString returns "ToolSet." plus the
 * inherited toString, so kind is the leading part of the key and text the rest.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.ToolSet;
import matrix.util.Sortable;
import matrix.vui.ListerToggle;

public class ToolSetListerToggle extends ListerToggle implements Sortable   
{
    // revision control version string
    static final String RCSID = "$Id: ToolSetListerToggle.java.rca 1.5.1.3 Mon Aug  6 22:50:39 2007 jdoe Experimental jdoe asmith jdoe $";
    protected ToolSet _toolset;

    public ToolSetListerToggle(Icon icon, String text, boolean check, ToolSet toolset)
    {
        super(icon, text, check);
        setToolSet(toolset);
    }


    public void setToolSet(ToolSet toolset)
    {
        _toolset = toolset;
    }


    public ToolSet getToolSet()
    {
        return _toolset;
    }


    public String getSortString()
    {
        return "ToolSet." + super.toString();
    }
}

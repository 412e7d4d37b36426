/*
 * Attaches a ToolSet to an icon-and-text list entry; the ToolSet can be replaced later through
 * setToolSet. The sort key prefixes the inherited toString with "ToolSet.", so entries compare by
 * that kind tag first and then by their text.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.ToolSet;
import matrix.util.Sortable;
import matrix.vui.ListerIcon;

public class ToolSetListerIcon extends ListerIcon implements Sortable   
{
    // revision control version string
    static final String RCSID = "$Id: ToolSetListerIcon.java.rca 1.5.1.3 Mon Aug  6 22:50:29 2007 jdoe Experimental jdoe asmith jdoe $";
    protected ToolSet _toolset;

    public ToolSetListerIcon(Icon icon, String text, ToolSet toolset)
    {
        super(icon, text);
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

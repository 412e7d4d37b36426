package matrix.vui;

/**
 * An interface to be implemented by objects which want
 * to provide tool tip and status tip text for a UI control.
 */
public interface TipProvider
{
    /** Source control id. */
    public static final String RCSID = "$Id: TipProvider.java.rca 1.3.14.1 Mon Aug  6 22:48:36 2007 jdoe Experimental jdoe rroe jdoe $";

    // ====================================================+
    //  INTERFACE                                          |
    // ====================================================+
    /**
     * Returns tool tip text for managed UI control.
     */
    public String getToolTip();

    /**
     * Returns status tip text for managed UI control.
     */
    public String getStatusTip();
}

package matrix.common;

import matrix.db.BusinessObject;

/**
 * <p>This interface allows the Viewer framework to retrieve the BusinessObject
 * for a given UI component (Icon or Link).</p>
 */
public interface BusinessObjectContainer
{
    /**
     * Interface fields are implicitly public static final, so this constant is visible through
     * every implementing class.
     */
    static final String RCSID = "$Id: BusinessObjectContainer.java.rca 1.3.14.1 Mon Aug  6 22:48:08 2007 jdoe Experimental jdoe rsmith jdoe $";

    /**
     * <p>Get the BusinessObject for this container.</p>
     */
    public BusinessObject getBusinessObject();
}

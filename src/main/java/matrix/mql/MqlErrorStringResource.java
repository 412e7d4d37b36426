package matrix.mql;

import matrix.util.StringResource;

/**
* MqlErrorStringResource class defines error string resource
* to be used in various methods.
*/
public final class MqlErrorStringResource
    extends StringResource
{
    /**
    * This static final String is MKS source revision string.
    */
    static final String RCSID = "$Id: MqlErrorStringResource.java.rca 1.3.14.3 Mon Aug  6 22:47:08 2007 devuser Experimental devuser builder devuser $";

    /**
     * Same text the mql dialog passes to error() when setting the context fails.
     */
    static final String mqlCantSetContext = "Can't set context";

}

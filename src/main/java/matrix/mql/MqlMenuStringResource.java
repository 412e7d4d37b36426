package matrix.mql;

import matrix.util.StringResource;

/**
* MqlMenuStringResource class defines string resource
* for the mql menu
*/
public final class MqlMenuStringResource
    extends StringResource
{
    /**
    * This static final String is MKS source revision string.
    */
    static final String RCSID = "$Id: MqlMenuStringResource.java.rca 1.3.14.3 Mon Aug  6 22:47:08 2007 devuser Experimental devuser builder devuser $";

    /**
     * Same labels that initMenu builds as literals.
     */
    static final String mqlAboutMenuButton = "About ...";
    static final String mqlContextMenuButton = "Context ...";
    static final String mqlHelpMenu = "Help";
    static final String mqlSessionMenu = "Session";
}

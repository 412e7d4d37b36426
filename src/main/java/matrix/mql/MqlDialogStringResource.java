package matrix.mql;

import matrix.util.StringResource;

/**
* MqlDialogStringResource class defines resource strings
* for the mql dialog UI.
*/
public final class MqlDialogStringResource
    extends StringResource
{
    /**
    * This static final String is MKS source revision string.
    */
    static final String RCSID = "$Id: MqlDialogStringResource.java.rca 1.3.14.3 Mon Aug  6 22:47:09 2007 devuser Experimental devuser builder devuser $";

    /**
     * Same title that MqlApplicationDialog sets as a literal.
     */
    static final String mqlMainDialogTitle = "mql";

    /**
     * The mql dialog uses only the Close and Apply labels.
     */
    static final String mqlCloseButton = "Close";
    static final String mqlCancelButton = "Cancel";
    static final String mqlOKButton = "OK";
    static final String mqlApplyButton = "Apply";
}

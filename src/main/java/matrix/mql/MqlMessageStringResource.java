package matrix.mql;

import matrix.util.StringResource;

/**
* MqlMessageStringResource class defines message string resource
* to be used in various methods.
*/
public final class MqlMessageStringResource
    extends StringResource
{
    /**
    * This static final String is MKS source revision string.
    */
    static final String RCSID = "$Id: MqlMessageStringResource.java.rca 1.3.14.3 Mon Aug  6 22:47:08 2007 devuser Experimental devuser builder devuser $";

    /**
     * Status texts from enter(); <user> and <lattice> are filled in by StringResource.format.
     */
    static final String mqlProcessingCommand = "Processing command ...";
    static final String mqlReady = "Ready";
    static final String mqlSettingContextTo = "Setting context to <user> in <lattice> ...";
}

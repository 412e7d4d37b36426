/*
 * Pairs a viewer icon with the Signature it stands for, so code holding a selected icon can get
 * the signature back through getSignature. A null signature is rejected with
 * IllegalArgumentException, but only after the base icon has been built.
 */
package matrix.common;

import matrix.db.Signature;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

/*
 * Holds a signature in addition to a FlatViewerIcon.
 */

public class SignatureIcon extends FlatViewerIcon
{
    static final String RCSID = "$Id: SignatureIcon.java.rca 1.3.14.1 Mon Aug  6 22:48:05 2007 devuser Experimental devuser buildbot devuser $";

    private Signature _signature;

    public SignatureIcon(
        FlatViewer                  viewer,
        String                      identifier,
        Signature                   s)
        throws
        IllegalArgumentException
    {
        super(viewer, identifier);

        if (s == null) {
            throw(
                new IllegalArgumentException(
                    getClass().toString() + " null Signature in constructor"));
        }

        _signature = s;
    }

    public Signature getSignature()
    {
        return(_signature);
    }
}

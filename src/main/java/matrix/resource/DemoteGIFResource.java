package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for a "demote" icon.
 */
public final class DemoteGIFResource extends GIFResource {

    static final String RCSID = "$Id: DemoteGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:46:28 2007 jdoe Experimental jdoe asmith jdoe $";

    /*
     * Constructor - set local data
     */
    public DemoteGIFResource() {
	// Static fields are used because super() arguments cannot read instance fields. The key passed
	// is "demote".
	super(name, image);
    }

    /*
     * The name by which to fetch this image, and the hex GIF image data itself.
     */
    private static final String name = "demote";
    /**
     * Two hex digits per byte, so the length must stay even.
     */
    private static final String image =
		    "4749463839612003580293000000000000007d007d00007d7d7d00007d007d7d7d00c5c5c56161616161fd61fd6161fdfdfd6161fd61fdfdfd61fdfdfd21f90401000001002c000000001000100003043b30c839917c966a661fd714c3791f18881c9a6d68bb4e6dfc9eb11bd6762522483df71ca00a04e4e53445e14c17dc99243d5ef409b548a9d0aa2402003b";
}

package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for the "dashed line" icon.
 */
public final class DashedLineGIFResource extends GIFResource {

    static final String RCSID = "$Id: DashedLineGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:46:28 2007 jdoe Experimental jdoe asmith jdoe $";

    /*
     * Constructor - set local data
     */
    public DashedLineGIFResource() {
	// Passes the key "l_dashed", not the class name, so renaming the class leaves the key
	// unchanged.
	super(name, image);
    }

    /*
     * The name by which to fetch this image, and the hex GIF image data itself.
     */
    private static final String name = "l_dashed";
    /**
     * One hex literal, each pair of digits is one byte.
     */
    private static final String image =
		    "4749463839612003580293000000000000007d007d00007d7d7d00007d007d7d7d00c5c5c56161616161fd61fd6161fdfdfd6161fd61fdfdfd61fdfdfd21f90401000001002c000000001000100003041f30c849abbd38eb8d01e092e771e22806255aaeaab97e19aba5db08de789e45003b";
}

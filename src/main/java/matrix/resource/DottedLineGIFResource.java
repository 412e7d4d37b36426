package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for the "dotted line" icon.
 */
public final class DottedLineGIFResource extends GIFResource {

    static final String RCSID = "$Id: DottedLineGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:46:23 2007 jdoe Experimental jdoe asmith jdoe $";

    /*
     * Constructor - set local data
     */
    public DottedLineGIFResource() {
	// Passes the key "l_dotted", not the class name. It sits beside "l_dashed" in the sibling
	// class.
	super(name, image);
    }

    /*
     * The name by which to fetch this image, and the hex GIF image data itself.
     */
    private static final String name = "l_dotted";
    /**
     * Two hex digits per byte, so keep the length even.
     */
    private static final String image =
		    "4749463839612003580293000000000000007d007d00007d7d7d00007d007d7d7d00c5c5c56161616161fd61fd6161fdfdfd6161fd61fdfdfd61fdfdfd21f90401000001002c000000001000100003042030c849abbd38eb8d01e092e771e2f805675a8a618bae67576e331d8378ae5f11003b";
}

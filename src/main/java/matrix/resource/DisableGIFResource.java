package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for the "disable" icon.
 */
public final class DisableGIFResource extends GIFResource {

    static final String RCSID = "$Id: DisableGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:46:19 2007 jdoe Experimental jdoe asmith jdoe $";

    /*
     * Constructor - set local data
     */
    public DisableGIFResource() {
	// The key "disable" differs from the "disabled" resource by one letter, and each class carries
	// its own data.
	super(name, image);
    }

    /*
     * The name by which to fetch this image, and the hex GIF image data itself.
     */
    private static final String name = "disable";
    /**
     * Hex digits come in pairs, one byte per pair, so keep the length even.
     */
    private static final String image =
		    "4749463839612003580293000000000000007c007c00007c7c7c00007c007c7c7c00c4c4c46060606060fc60fc6060fcfcfc6060fc60fcfcfc60fcfcfc21f90401000003002c000000001000100003043770c82981b5945e2b04c8d3453017580123837ce6603130d9ba28bcce5bd9721b6e1104cc4e2434e58a209ecef80bb298395f74d8a34400003b";
}

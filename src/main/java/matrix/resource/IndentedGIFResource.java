package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for the "indented" icon; the image is a blank placeholder.
 */
public final class IndentedGIFResource extends GIFResource {

    public IndentedGIFResource() {
	    super(name, image);
    }

    private static final String name = "indented";
    private static final String image = "47494638396110001000f00000ffffff00000021f90401000000002c000000001000100040020e848fa9cbed0fa39cb4da8bb33e05003b";
}

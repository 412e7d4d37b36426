/*
 * Builds a resource from a fixed name and a fixed string of hexadecimal digits, both passed
 * unchanged to the GIFResource constructor.
 */
package matrix.vui;

public final class DescendGIFResource extends GIFResource
{
    final static String RCSID = "$Id: DescendGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:48:33 2007 jdoe Experimental jdoe asmith jdoe $";

    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------

    private static final String name = "descend";

    /**
     * Image bytes are written as hexadecimal digit pairs, two characters per byte. The field is
     * public and static, so it can be read without creating an instance.
     */
    public static final String image =
        "4749463839610004000393000000000000007f007f00007f7f7f00007f007f7f7f00bfbfbf7f7f7f0000fe00fe0000fefefe0000fe00fefefe00fefefe21f90401000000002c000000000800080003041510c9498105ef0174b195567671de8888ddd9ad5604003b";

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    public DescendGIFResource()
    {
        // Both arguments are class constants, so every instance is built from identical data.
        super(name, image);
    }
}

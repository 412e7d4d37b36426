/*
 * Supplies one image to the GIFResource base class: the constructor passes a fixed lookup name and
 * a hex-digit string upward, and the class keeps no state of its own. The name passed is "table"
 * rather than anything derived from the class name, so callers must look the image up as "table".
 */
package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for a "table" icon.
 */
public final class DetailsGIFResource extends GIFResource {

    /**
     * A package-private compile-time constant that plays no part in building the image.
     */
    static final String RCSID = "$Id: DetailsGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:46:24 2007 jdoe Experimental jdoe asmith jdoe $";

    /*
     * Constructor - set local data
     */
    public DetailsGIFResource() {
	// Both arguments are static constants declared further down, so they are already set when this
	// call runs, and every instance passes the same pair.
	super(name, image);
    }

    /*
     * The name by which to fetch this image, and the hex GIF image data itself.
     */
    private static final String name = "table";
    /**
     * Two hex characters make one byte, so the character count must stay even. The single literal
     * must also fit the class-file limit of 65535 bytes for one string constant.
     */
    private static final String image =
		    "47494638396120035802970000fefefe000000dedefebebefe9e9efe7e7efe5e5efe3e3efe1e1efe0000fe0000d90000b500009000006c000047000023000000fefefeeadefed6befec29efeae7efe9a5efe863efe721efe5e00fe5000d94200b535009027006c1a00470c0023000000fefefef6defeeebefee69efede7efed65efece3efec61efebe00fea200d98700b56c009050006c3500471a0023000000fefefefedefafebef6fe9ef2fe7eeefe5eeafe3ee6fe1ee2fe00ded900beb5009e90007e6c005e47003e23001e000000fefefefedeeefebedefe9ecefe7ebefe5eaefe3e9efe1e8efe007ed9006bb500599000476c0035470023230011000000fefefefedee2febec6fe9eaafe7e8efe5e72fe3e56fe1e3afe001ed90019b500159000106c000c470007230003000000fefefefee6defecebefeb69efe9e7efe865efe6e3efe561efe3e00d93500b52c009023006c1a00471100230800000000fefefefef2defee6befeda9efece7efec25efeb63efeaa1efe9e00d98700b570009059006c4300472c00231500000000fefefefefedefefebefefe9efefe7efefe5efefe3efefe1efefe00d9d900b5b5009090006c6c00474700232300000000fefefef2fedee6febedafe9ecefe7ec2fe5eb6fe3eaafe1e9efe0087d90070b500599000436c002c4700152300000000fefefee6fedecefebeb6fe9e9efe7e86fe5e6efe3e56fe1e3efe0035d9002cb5002390001a6c00114700082300000000fefefedefee2befec69efeaa7efe8e5efe723efe561efe3a00fe1e00d91900b515009010006c0c004707002303000000fefefedefeeebefede9efece7efebe5efeae3efe9e1efe8e00fe7e00d96b00b559009047006c35004723002311000000fefefedefefabefef69efef27efeee5efeea3efee61efee200fede00d9be00b59e00907e006c5e00473e00231e000000fefefedef6febeeefe9ee6fe7edefe5ed6fe3ecefe1ec6fe00befe00a2d90087b5006c9000506c003547001a23000000efefefdfdfdfcfcfcfbfbfbfafafaf9f9f9f8f8f8f7f7f7f6f6f6f5f5f5f4f4f4f3f3f3f2f2f2f1f1f1f0f0f0f21f90401000002002c000000001000100007084a0005081c48b0a0c0000805204cb8506100831007329848b1a2450611332674c8b0630003061e663c08f2e142931d1d8e8c7892a3ca8d2b3f86e488b266c9950745b66c0813a74f820101003b";
}

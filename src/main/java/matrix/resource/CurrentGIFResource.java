/*
 * Supplies one image to the GIFResource base class: the constructor passes the fixed lookup name
 * "current" and a hex-digit string upward, and the class keeps no state of its own. Both values
 * are static constants, so every instance hands over the same pair.
 */
package matrix.resource;

import matrix.vui.GIFResource;

/**
 * This class wraps the GIF image data for the "current" icon.
 */
public final class CurrentGIFResource extends GIFResource {

    /**
     * A package-private compile-time constant that plays no part in building the image.
     */
    static final String 	RCSID = "$Id: CurrentGIFResource.java.rca 1.3.14.1 Mon Aug  6 22:46:29 2007 jdoe Experimental jdoe asmith jdoe $";

    /*
     * Constructor - set local data
     */
    public CurrentGIFResource() {
	    // The name and image fields are declared below the constructor, but they are static
	    // constant strings, so they are set before any constructor runs and this call never
	    // receives null.
	    super(name, image);
    }

    /*
     * The name by which to fetch this image, and the hex GIF image data itself.
     */
    private static final String name = "current";
    /**
     * Each byte takes two hex characters, so the length of this string is twice the byte count,
     * and an edit that drops one character leaves an odd length. The literal must also stay within
     * the class-file limit of 65535 bytes for one string constant.
     */
    private static final String image =
		    "47494638396120035802970000fdfdfd000000fcfcf0fcfbe4fcfbd8fcfaccfcf9c0fcf9b4fcf8a8fbf89bfbf78ffbf683fbf677fbf56bfbf55ffbf453faf346faec45fae545fade45fad745fbd045fbc945fbc245fbbc45fbb545fcae45fca745fca045fc9945fc9245fd8b44fb8644f98244f77d44f67945f47545f27045f16c45ef6846ed6346ec5f46ea5b46e85647e75247e54e47e34948e04747dd4546da4346d74145d43f45d23d44cf3b44cc3943c93743c63542c43342c13141be2f41bb2d40b82b3fbc2d45c02f4cc43153c83359cc3560d03767d4396ed83b74dc3d7be03f82e44189e8438fec4596f0479df449a4eb48a5e348a7da47a8d247aaca46abc146adb946aeb145b0a845b1a044b39844b48f44b68743b77f43b97642bb7242bd6f42bf6b42c26842c46442c66142c95e42cb5a42cd5742d05342d25042d44d42d74942d94642db4243de424bdf4253e0425ce14264e2436ce34375e4437de54385e6438ee74496e8449ee944a7ea44afeb44b7ec45c0ee46c0e347c1d949c1ce4ac2c44cc3b94dc3af4ec4a550c49a51c59053c68554c67b55c77157c76658c85c5ac95158c55056c15055bd5053b95052b55050b1504fad504da9504ca5504aa150499d50479950469550449150428d4f468a4e4a874d4e844d53824c577f4c5b7c4b5f794b64774a68744a6c7149706e49756c487969487d66478263468a6c469276469a8046a28946aa9346b29d46baa646c2b046caba46d2c346dacd46e2d746eae046f2ea46fbf447f9e847f7dd47f6d147f4c647f3bb47f1af47f0a447ee9947ed8d47eb8247ea7747e86b47e76047e55547e4494ee54954e6495ae74960e84966e9496cea4972ec4979ed497fee4985ef498bf04991f14997f2499de848a7dc48abd047afc447b3b846b7ad46bba146bf9545c28945c67d44ca7244ce6644d25a43d64e43da4242de4d4ddf5858e06464e16f6fe27b7be38686e49292e59d9de6a9a9e7b4b4e8c0c0e9cbcbead7d7ebe2e2eceeeeeedededecececebebebeaeaeae9e9e9e8e8e8e7e7e7e6e6e6e5e5e5e4e4e4e3e3e3e2e2e2e1e1e1e0e0e0e00000000000021f90401000002002c00000000100010000708440005081c28000000820809020810e06042850c193a7cb830a2448a162d4e14583163c48906437614b971e0c887102fa2e4f871254b952b4fba9419b3e54c9b3145220c08003b";
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

/**
 * The one error of every call that the stand-in does not serve.
 */
public class NotServed
{
	public static Exception error()
	{
		return new Exception("not served by the stand-in");
	}
}

// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

/**
 * A program of the store; it keeps its code as text.
 */
public class Program extends AdminObject
{
	public String _code = "";

	public Program(String name)
	{
		super(name);
	}
}

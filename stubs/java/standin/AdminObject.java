// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

/**
 * A named administrative object of the store; vaults, roles, groups and formats are plain ones.
 */
public class AdminObject
{
	public String _name;
	public String _description = "";

	public AdminObject(String name)
	{
		_name = name;
	}
}

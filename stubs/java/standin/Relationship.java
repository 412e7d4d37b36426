// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;

/**
 * A relationship instance of the store between two business objects.
 */
public class Relationship
{
	public String _id;
	public RelationshipType _type;
	public BusinessObject _from;
	public BusinessObject _to;
	public Hashtable<String, String> _attributes = new Hashtable<String, String>();
}

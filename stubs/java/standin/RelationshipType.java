// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A relationship type: the types allowed on its from and to ends, what each end means, and its
 * attributes.
 */
public class RelationshipType extends AdminObject
{
	public Vector<BusinessType> _fromTypes = new Vector<BusinessType>();
	public Vector<BusinessType> _toTypes = new Vector<BusinessType>();
	public String _fromMeaning = "";
	public String _toMeaning = "";
	public Vector<AttributeType> _attributes = new Vector<AttributeType>();

	public RelationshipType(String name)
	{
		super(name);
	}
}

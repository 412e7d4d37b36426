// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

/**
 * A form of the store: the types whose objects it shows and its fields.
 */
public class Form extends AdminObject
{
	public Vector<BusinessType> _types = new Vector<BusinessType>();
	public Frame _frame;

	public Form(String name)
	{
		super(name);
		_frame = new Frame(name);
	}
}

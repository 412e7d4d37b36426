// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The administrative objects of one kind, by name and in the order they were added.
 */
public class Table<T extends AdminObject>
{
	private String _kind;
	private Vector<T> _list = new Vector<T>();
	private Hashtable<String, T> _byName = new Hashtable<String, T>();

	public Table(String kind)
	{
		_kind = kind;
	}

	public void add(T object) throws Exception
	{
		if (get(object._name) != null) throw new Exception(_kind + " '" + object._name + "' already exists");
		_list.addElement(object);
		_byName.put(object._name, object);
	}

	/** The object of that name, or null. */
	public T get(String name)
	{
		return name == null ? null : _byName.get(name);
	}

	/** The object of that name; throws when there is none. */
	public T find(String name) throws Exception
	{
		T object = get(name);
		if (object == null) throw new Exception(_kind + " '" + name + "' does not exist");
		return object;
	}

	public Vector<T> list()
	{
		return _list;
	}
}

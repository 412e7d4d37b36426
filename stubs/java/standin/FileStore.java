// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The files checked into the store's business objects, with their contents, and the files the
 * clients uploaded to the server by path.
 */
public class FileStore
{
	/** A checked-in file: its format, name and contents. */
	private static class Entry
	{
		public String _format;
		public String _name;
		public byte[] _data;
	}

	/** The files of each object, by its id, in the order they were checked in. */
	private Hashtable<String, Vector<Entry>> _objects = new Hashtable<String, Vector<Entry>>();
	/** The uploaded files, by their path on the server. */
	public Hashtable<String, byte[]> _uploads = new Hashtable<String, byte[]>();

	/** The names of the object's files in the format. */
	public Vector<String> names(String id, String format)
	{
		Vector<String> names = new Vector<String>();
		for (Entry e : entries(id))
			if (e._format.equals(format)) names.addElement(e._name);
		return names;
	}

	/** The contents of the object's file in the format; throws when there is none. */
	public byte[] contents(String id, String format, String name) throws Exception
	{
		for (Entry e : entries(id))
			if (e._format.equals(format) && e._name.equals(name)) return e._data;
		throw new Exception("File '" + name + "' is not checked into format '" + format + "'");
	}

	/** True when a file of the object, in a format the comma separated patterns match, holds the text. */
	public boolean holds(String id, String formats, String text)
	{
		for (Entry e : entries(id))
			if (ServerQuery.matches(formats, e._format) && new String(e._data, StandardCharsets.UTF_8).contains(text)) return true;
		return false;
	}

	/**
	 * Keeps the file in the object's format: appended to its files (in place of one of the same
	 * name), or replacing them all.
	 */
	public void checkin(String id, String format, String name, byte[] data, boolean append)
	{
		Vector<Entry> entries = entries(id);
		for (int i = entries.size() - 1; i >= 0; i--) {
			Entry e = entries.elementAt(i);
			if (e._format.equals(format) && (!append || e._name.equals(name))) entries.removeElementAt(i);
		}
		Entry e = new Entry();
		e._format = format;
		e._name = name;
		e._data = data;
		entries.addElement(e);
		_objects.put(id, entries);
	}

	/** Gives the object of id "to" the files of the object of id "from". */
	public void copy(String from, String to)
	{
		_objects.put(to, new Vector<Entry>(entries(from)));
	}

	private Vector<Entry> entries(String id)
	{
		Vector<Entry> entries = _objects.get(id);
		return entries == null ? new Vector<Entry>() : entries;
	}
}

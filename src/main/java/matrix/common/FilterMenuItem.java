package matrix.common;

import javax.swing.JCheckBoxMenuItem;

import matrix.db.Filter;

/**
 * <B>FilterMenuItem</B> is a menu item associated with a specific
 * <B>Filter</B> object.  The <B>Filter</B> can be retrieved from
 * an instance of <B>FilterMenuItem</B>.
 * <p>
 * <B>FilterMenuItems</B> are constructed with a String label and a
 * <B>Filter</B>.  If the <B>Filter</B> argument is null, the
 * constructor will throw an IllegalArgumentException.
 *
 * @see matrix.db.Filter
 */
public class FilterMenuItem extends JCheckBoxMenuItem implements FilterContainer
{
	/**
	 * Create a FilterMenuItem with a String label and a Filter.
	 * @exception  java.lang.IllegalArgumentException if a
	 *	null Filter is given to the constructor.
	 */
	public FilterMenuItem(String s, Filter f) throws IllegalArgumentException
	{
	  super(s);
      // The component name is the label, so items with equal labels share a name.
      setName(s);
	  // The check runs after the menu item is built, so getFilter never returns null on a
	  // constructed item.
	  if (f == null)
	  {
	    throw new IllegalArgumentException(this.getClass().toString() + " null Filter in constructor");
	  }
	  else
	  {
	    _filter= f;
	  }
	}
	/**
	 * Returns the Filter object used to construct this.
	 */
	public Filter getFilter()
	{
	    return _filter;
	}

	private Filter _filter;
}

package matrix.common;

import java.util.Vector;

/**
 * A Vector meant to hold Finder objects. Inherited methods still accept any Object, and getElement
 * casts, so a non-Finder element makes it throw ClassCastException.
 */
public class FinderList extends Vector
{


  /**
   * Creates an empty vector with the specified initial capacity and
   * capacity increment.
   *
   * @param   initialCapacity     the initial capacity of the vector.
   * @param   capacityIncrement   the amount by which the capacity is
   *                              increased when the vector overflows.
   * @exception IllegalArgumentException if the specified initial capacity
   *            is negative
   */
  public FinderList(int initialCapacity, int capacityIncrement)
  {
    // An increment of zero or less makes the Vector double its capacity when full.
    super(initialCapacity, capacityIncrement);
  }
  /**
   * Constructs an empty vector with the specified initial capacity and
   * with its capacity increment equal to zero.
   *
   * @param   initialCapacity   the initial capacity of the vector.
   * @exception IllegalArgumentException if the specified initial capacity
   *            is negative
   */
  public FinderList(int initialCapacity)
  {
    // With increment zero, capacity doubles when full; for example, 10 becomes 20.
    super(initialCapacity);
  }
  /**
   * Constructs an empty vector so that its internal data array
   * has size <tt>10</tt> and its standard capacity increment is
   * zero.
   */
  public FinderList()
  {
    super();
  }
  /**
   * Appends the specified Finder to the end of this FinderList.
   **/
  public void addElement(Finder f)
  {
    // This overloads rather than overrides Vector.addElement(Object), so only Finder arguments
    // reach this method.
    super.addElement(f);
  }
  /**
   * Returns the component at the specified index.
   **/
  public Finder getElement(int i)
  {
    // Throws ArrayIndexOutOfBoundsException when i is negative or not below size().
    return (Finder)super.elementAt(i);
  }
  /**
   * RCS ID String
   **/
  static final String RCSID = "$Id: FinderList.java.rca 1.3.14.1 Mon Aug  6 22:48:25 2007 jdoe Experimental jdoe asmith jdoe $";
}

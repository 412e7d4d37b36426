/*
 * Keeps one static pool of reusable cells for each of six cell types, so tables can borrow and
 * return cells instead of creating new ones. A borrow call takes a cell from the matching pool and
 * sets its icon and link. returnCell recycles a cell to clear it and then picks the pool by the
 * cell's concrete class. returnRow applies returnCell to each cell in a row vector.
 */
package matrix.common;

import java.util.Enumeration;
import java.util.Vector;

import matrix.util.ObjectPool;
import matrix.util.Recyclable;

/**
 * Holds the BusinessObjectTable cells for tables to use.
 * It is better to just return cells you're not using or
 * could not use again soon.
 * <p>
 * To create a pool of blank cells, use something like
 * <tt>
 *
 * <!--**-->
 * //Fill up match
 * for ( int i = 0; i &lt; MATCH_SIZE; i++ ){
 *   BusinessObjectTableStringCell cell;
 *   cell = BusinessObjectTableCellPool.borrowStringCell(null);
 *   BusinessObjectTableCellPool.returnCell(cell);
 * }
 * <!--**-->
 *
 * </tt>
 */
public class BusinessObjectTableCellPool 
{
  /**
   * Each anonymous subclass only supplies create(), so an empty pool makes a blank cell of its own
   * type.
   */
  static TableCellPool _booleanPool = 
    new TableCellPool()
    {
        protected Object create()
        {
            return new BusinessObjectTableBooleanCell();
        }
    };

  static TableCellPool _stringPool =
     new TableCellPool()
    {
        protected Object create()
        {
            return new BusinessObjectTableStringCell();
        }
     };

  static TableCellPool _integerPool =
     new TableCellPool()
    {
        protected Object create()
        {
            return new BusinessObjectTableIntegerCell();
        }
     };

  static TableCellPool _realPool =
     new TableCellPool()
    {
        protected Object create()
        {
            return new BusinessObjectTableRealCell();
        }
     };

  static TableCellPool _dateTimePool =
     new TableCellPool()
    {
        protected Object create()
        {
            return new BusinessObjectTableDateTimeCell();
        }
     };

  static TableCellPool _unknownPool =
     new TableCellPool()
    {
        protected Object create()
        {
            return new BusinessObjectTableUnknownCell();
        }
     };

  /**
   * The icon and link are set on the borrowed cell before it is handed out.
   */
  public static BusinessObjectTableBooleanCell borrowBooleanCell(
      BusinessObjectIcon icon, IndentedRelationshipLink link)
  {
    BusinessObjectTableBooleanCell c = (BusinessObjectTableBooleanCell)
        _booleanPool.borrowObject();
    c.setIcon(icon);
    c.setLink(link);
    return c;
  }

  public static BusinessObjectTableBooleanCell borrowBooleanCell(
      BusinessObjectIcon icon)
  {
    BusinessObjectTableBooleanCell c = (BusinessObjectTableBooleanCell)
        _booleanPool.borrowObject();
    c.setIcon(icon);
    // The one-argument forms pass null, so the cell carries no link.
    c.setLink(null);
    return c;
  }

  public static BusinessObjectTableStringCell borrowStringCell(
      BusinessObjectIcon icon, IndentedRelationshipLink link)
  {
    BusinessObjectTableStringCell c = (BusinessObjectTableStringCell)
        _stringPool.borrowObject();
    c.setIcon(icon);
    c.setLink(link);
    return c;
  }

  public static BusinessObjectTableStringCell borrowStringCell(BusinessObjectIcon icon)
  {
    BusinessObjectTableStringCell c = (BusinessObjectTableStringCell)
        _stringPool.borrowObject();
    c.setIcon(icon);
    c.setLink(null);
    return c;
  }

  public static BusinessObjectTableIntegerCell borrowIntegerCell(
      BusinessObjectIcon icon, IndentedRelationshipLink link)
  {
    BusinessObjectTableIntegerCell c = (BusinessObjectTableIntegerCell)
        _integerPool.borrowObject();
    c.setIcon(icon);
    c.setLink(link);
    return c;
  }

  public static BusinessObjectTableIntegerCell borrowIntegerCell(BusinessObjectIcon icon)
  {
    BusinessObjectTableIntegerCell c = (BusinessObjectTableIntegerCell)
        _integerPool.borrowObject();
    c.setIcon(icon);
    c.setLink(null);
    return c;
  }

  public static BusinessObjectTableRealCell borrowRealCell(
      BusinessObjectIcon icon, IndentedRelationshipLink link)
  {
    BusinessObjectTableRealCell c = (BusinessObjectTableRealCell)
        _realPool.borrowObject();
    c.setIcon(icon);
    c.setLink(link);
    return c;
  }

  public static BusinessObjectTableRealCell borrowRealCell(BusinessObjectIcon icon)
  {
    BusinessObjectTableRealCell c = (BusinessObjectTableRealCell)
        _realPool.borrowObject();
    c.setIcon(icon);
    c.setLink(null);
    return c;
  }

  public static BusinessObjectTableDateTimeCell borrowDateTimeCell(
      BusinessObjectIcon icon, IndentedRelationshipLink link)
  {
    BusinessObjectTableDateTimeCell c = (BusinessObjectTableDateTimeCell)
        _dateTimePool.borrowObject();
    c.setIcon(icon);
    c.setLink(link);
    return c;
  }

  public static BusinessObjectTableDateTimeCell borrowDateTimeCell(BusinessObjectIcon icon)
  {
    BusinessObjectTableDateTimeCell c = (BusinessObjectTableDateTimeCell)
        _dateTimePool.borrowObject();
    c.setIcon(icon);
    c.setLink(null);
    return c;
  }

  public static BusinessObjectTableUnknownCell borrowUnknownCell(
      BusinessObjectIcon icon, IndentedRelationshipLink link)
  {
    BusinessObjectTableUnknownCell c = (BusinessObjectTableUnknownCell)
        _unknownPool.borrowObject();
    c.setIcon(icon);
    c.setLink(link);
    return c;
  }

  public static BusinessObjectTableUnknownCell borrowUnknownCell(BusinessObjectIcon icon)
  {
    BusinessObjectTableUnknownCell c = (BusinessObjectTableUnknownCell)
        _unknownPool.borrowObject();
    c.setIcon(icon);
    c.setLink(null);
    return c;
  }

  /**
   * @param row A vector containing only BusinessObjectTableCell objects
   */
  public static void returnRow(Vector row)
  {
    // A null row is ignored.
    if(row == null){
      return;
    }

    for(Enumeration itr = row.elements(); itr.hasMoreElements(); ){
      Object cell = itr.nextElement();
      // Null elements and elements that are not table cells are skipped.
      if (cell != null && cell instanceof BusinessObjectTableCell){
        returnCell((BusinessObjectTableCell)cell);
      }
    }
  }

  /**
   * Place a cell back into the pool that is recyclable.
   */
  public static void returnCell(BusinessObjectTableCell cell)
  {
    // A null cell is ignored.
    if(cell == null){
      return;
    }
    ((Recyclable) cell).recycle();
    // The cell has already been recycled, so its value is cleared before it goes into a pool. The
    // cast to Recyclable needs every returned cell to implement that interface, and throws
    // ClassCastException otherwise.
    if (cell instanceof BusinessObjectTableBooleanCell){
      _booleanPool.returnObject(cell);
    }
    else if (cell instanceof BusinessObjectTableStringCell){
      _stringPool.returnObject(cell);
    }
    else if (cell instanceof BusinessObjectTableIntegerCell){
      _integerPool.returnObject(cell);
    }
    else if (cell instanceof BusinessObjectTableRealCell){
      _realPool.returnObject(cell);
    }
    else if (cell instanceof BusinessObjectTableDateTimeCell){
      _dateTimePool.returnObject(cell);
    }
    else if (cell instanceof BusinessObjectTableUnknownCell){
      // A cell of none of these six types is recycled but is not kept by any pool.
      _unknownPool.returnObject(cell);
    }
  }

  /**
   * Holds a pool of recyclable cells.
   */
  static abstract class TableCellPool
    extends ObjectPool
  {
    /**
     * These two methods give checkOut and checkIn the borrow and return names used by the static
     * methods above.
     */
    public Object borrowObject()
    {
        return this.checkOut();
    }

    public void returnObject(Object object)
    {
        super.checkIn(object);
    }

    /**
     * Objects that are not Recyclable report false. Others report what recycle() returns, and for
     * the boolean and integer cells that call also clears the value.
     */
    protected boolean validate(Object object)
    {
        if (object instanceof Recyclable){
            return ((Recyclable)object).recycle();
        }
        return false;
    }

    /**
     * Nothing is done for an expiring object.
     */
    protected void expire(Object object)
    {
    }
   }

}

package matrix.common;

import matrix.vui.DisplayText;

/**
 * Allows displaying of integer or long values in tables.  Can optionally 
 * decorate the table with icon information.  Integer and long values should
 * also be edited with a keyboard.  They have a natural size.
 */
public class BusinessObjectTableIntegerCell extends AbstractBusinessObjectTableCell
    implements BusinessObjectTableCell
{
  /**
   * Internal value of object.  Always a Long object.
   */
  Long _value;

   static Class longClass;

  /**
   * Non critical.. place holds for data, used by an individual table implementation
   */
  public BusinessObjectTableIntegerCell(
    BusinessObjectIcon icon,
    int value)
  {
    // int values are widened to Long, so integer cells always hold one value type.
    super(icon);
    _value = new Long(value);
  }

  /**
   * Non critical.. place holds for data, used by an individual table implementation
   */
  public BusinessObjectTableIntegerCell(
    BusinessObjectIcon icon,
    long value)
  {
    super(icon);
    _value = new Long(value);
  }

  /**
   * Empty cell
   */
  public BusinessObjectTableIntegerCell()
  {
  }

  public void setValue(long value)
  {
    _value = new Long(value);
  }

  public void setValue(int value)
  {
    _value = new Long(value);
  }

  /**
   * @param string An integer number for this attribute.
   */
  public void setValue(String string) throws NumberFormatException
  {
    // Text that is not a whole number, such as "4.2", "" or null, throws NumberFormatException and
    // leaves the current value unchanged.
    _value = new Long(string);
  }
  
  /**
   * @param string An integer number for this attribute.
   * @return true if the string parses as an integer number.
   */
  public boolean isValid(String string)
  {
    // Uses the same parse as setValue(String). For example, "42" and "-7" pass, while "4.2", ""
    // and text outside the long range fail.
    boolean valid = true;
    try{
        new Long(string);
    }
    catch(NumberFormatException e){
        valid = false;
    }
    return valid;
  }

  public Object getCellValue() 
  {
    return _value;
  }

  public String toString()
  {
    // An empty or recycled cell displays as empty text.
    if (_value == null)
      return DisplayText.emptyString;
    return _value.toString();
  }

  public Class getCellValueClass() 
  {
	// Caches Long's Class on first use.
	if (longClass == null)
	  longClass = class$("java.lang.Long");
	return longClass;
  }
  /** Objects of only this type may be compared */
  public int compareTo(BusinessObjectTableCell object)
  {
    // Integer cells compare by long value, and real cells by double value, so 3 against 2.5 gives
    // 1. Both cells must hold values.
    if (object instanceof BusinessObjectTableIntegerCell){
      long l1 = _value.longValue();
      long l2 = ((Long)object.getCellValue()).longValue();
      if (l1 < l2){
        return -1;
      }
      if (l1 > l2){
        return 1;
      }
      return 0;
    }
    if (object instanceof BusinessObjectTableRealCell){
      double d1 = _value.doubleValue();
      double d2 = ((Double)object.getCellValue()).doubleValue();
      if (d1 < d2){
        return -1;
      }
      if (d1 > d2){
        return 1;
      }
      return 0;
    }
    /*Other cell types compare as greater*/
    return 1;
  }

  /**
   * Removes references to all objects
   */
  public boolean recycle()
  {
    // Clears the value; toString() then shows empty text until a value is set.
    _value = null;
    return super.recycle();
  }

  public void destruct()
  {
    super.destruct();
    _value = null;
  }

  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

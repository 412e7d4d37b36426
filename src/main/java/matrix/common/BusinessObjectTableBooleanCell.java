package matrix.common;

/**
 * Allows displaying of boolean values in tables.  Can optionally 
 * decorate the tablel with icon information.  Boolean values are
 * usually be edited with a mouse.  They have a natural size.
 */
public class BusinessObjectTableBooleanCell extends AbstractBusinessObjectTableCell
    implements BusinessObjectTableCell
{
  /**
   * Displays true and false values
   */
  public static final String _trueString = new String("true");
  /**
   * Shared strings returned by toString() for every cell.
   */
  public static final String _falseString = new String("false");
  /**
   * Internal value of object.  Always a Boolean object.
   */
  Boolean _value;

  static Class booleanClass;

  /**
   * Non critical.. place holds for data, used by an individual table implementation
   */
  public BusinessObjectTableBooleanCell(
    BusinessObjectIcon icon,
    boolean value)
  {
    super(icon);
    _value = new Boolean(value);
  }
  
  /**
   * Empty cell
   */
  public BusinessObjectTableBooleanCell()
  {
  }
  
  public void setValue(boolean value)
  {
    _value = new Boolean(value);
  }

  /**
   * @param string An "true" or "false", ignoring case.
   */
  public void setValue(String string)
  {
    // Only "true", ignoring case, gives true; any other text, including null, gives false.
    _value = new Boolean(string);
  }

  public Object getCellValue() 
  {
    return _value;
  }

  public String toString()
  {
    // A value must have been set; recycle() leaves it null.
    if (_value.booleanValue())
      return _trueString;
    return _falseString;
  }

  public Class getCellValueClass() 
  {
    // Caches Boolean's Class on first use. A concurrent first call only stores the same Class
    // twice.
    if (booleanClass == null)
	  booleanClass = class$("java.lang.Boolean");
	return booleanClass;
  }

  /**
   * Objects of only this type may be compared
   */
  public int compareTo(BusinessObjectTableCell object)
  {
    // false orders before true. The other cell must hold a value.
    if (object instanceof BusinessObjectTableBooleanCell){
      boolean myvalue = _value.booleanValue();
      boolean value = ((Boolean)object.getCellValue()).booleanValue();
      if (myvalue == value){
        return 0;
      }
      else if (myvalue ){
        return 1;
      }
      else {
        return -1;
      }
    }
    /*Other cell types compare as greater*/
    return 1;
  }

  /**
   * Removes references to all objects
   */
  public boolean recycle()
  {
    _value = null;
    return super.recycle();
  }

  public void destruct()
  {
    super.destruct();
    _value = null;
  }
  
  /**
   * A missing core class is reported as NoClassDefFoundError rather than a checked exception.
   */
  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

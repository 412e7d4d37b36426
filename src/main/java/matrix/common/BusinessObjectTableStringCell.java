package matrix.common;

import matrix.vui.DisplayText;

/**
 * Allows displaying of string values in tables.  Can optionally
 * decorate the table with icon information.  String values are edited
 * with a keyboard, on one line or on several.
 */
public class BusinessObjectTableStringCell extends AbstractBusinessObjectTableCell
    implements BusinessObjectTableCell
{
  /**
   * Internal value of object.
   */
  String _value;

  /**
   * Empty cell
   */
  public BusinessObjectTableStringCell()
  {
  }

  public void setValue(String string)
  {
    _value = string;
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
    return _value;
  }

  public Class getCellValueClass()
  {
    return String.class;
  }

  /**
   * Strings compare by their text; other cell types compare as greater.
   */
  public int compareTo(BusinessObjectTableCell object)
  {
    if (object instanceof BusinessObjectTableStringCell){
      return toString().compareTo(object.toString());
    }
    return 1;
  }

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
}

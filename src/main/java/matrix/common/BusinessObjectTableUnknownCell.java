package matrix.common;

import matrix.vui.DisplayText;

/**
 * A table cell whose value is unknown: the server gave none, or an empty one for a type other
 * than string.  It shows as empty until an edit gives it text.
 */
public class BusinessObjectTableUnknownCell extends AbstractBusinessObjectTableCell
    implements BusinessObjectTableCell
{
  /**
   * Text given by an edit, or null.
   */
  String _value;

  /**
   * Empty cell
   */
  public BusinessObjectTableUnknownCell()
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
    if (_value == null)
      return DisplayText.emptyString;
    return _value;
  }

  public Class getCellValueClass()
  {
    return String.class;
  }

  /**
   * Unknown cells are equal to each other and less than any other cell, which compares itself
   * as greater.
   */
  public int compareTo(BusinessObjectTableCell object)
  {
    if (object instanceof BusinessObjectTableUnknownCell){
      return 0;
    }
    return -1;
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

package matrix.common;

import java.util.Date;

import matrix.vui.DisplayText;

/**
 * Allows displaying of date and time values in tables.  Can optionally
 * decorate the table with icon information.  The cell shows the text the
 * server gave and compares by the time value.
 */
public class BusinessObjectTableDateTimeCell extends AbstractBusinessObjectTableCell
    implements BusinessObjectTableCell
{
  /**
   * The date and time as shown.
   */
  String _stringValue;

  /**
   * The same moment in milliseconds since 1970, as java.util.Date counts.
   */
  long _timeValue;

  /**
   * Empty cell
   */
  public BusinessObjectTableDateTimeCell()
  {
  }

  public void setStringValue(String string)
  {
    _stringValue = string;
  }

  public void setTimeValue(long time)
  {
    _timeValue = time;
  }

  /**
   * Shows edited text; the time value stays until the row is evaluated again.
   */
  public void setValue(String string)
  {
    _stringValue = string;
  }

  public Object getCellValue()
  {
    return new Date(_timeValue);
  }

  public String toString()
  {
    if (_stringValue == null)
      return DisplayText.emptyString;
    return _stringValue;
  }

  public Class getCellValueClass()
  {
    return Date.class;
  }

  /**
   * Dates compare by time value; other cell types compare as greater.
   */
  public int compareTo(BusinessObjectTableCell object)
  {
    if (object instanceof BusinessObjectTableDateTimeCell){
      long time = ((BusinessObjectTableDateTimeCell)object)._timeValue;
      return (_timeValue < time) ? -1 : ((_timeValue > time) ? 1 : 0);
    }
    return 1;
  }

  public boolean recycle()
  {
    _stringValue = null;
    _timeValue = 0;
    return super.recycle();
  }

  public void destruct()
  {
    super.destruct();
    _stringValue = null;
  }
}

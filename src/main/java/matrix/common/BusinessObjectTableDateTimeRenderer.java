package matrix.common;

/**
 * Renders BusinessObjectTableDateTimeCell objects: date and time values as the server wrote them.
 */
public class BusinessObjectTableDateTimeRenderer extends BusinessObjectTableUnknownRenderer
{
  /**
   * @param showBorder whether a gray border is drawn around the cells
   */
  public BusinessObjectTableDateTimeRenderer(boolean showBorder)
  {
    super(showBorder);
  }
}

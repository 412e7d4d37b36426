package matrix.common;

import javax.swing.SwingConstants;

/**
 * Renders BusinessObjectTableIntegerCell objects: integer or long values, right-aligned.
 */
public class BusinessObjectTableIntegerRenderer extends BusinessObjectTableUnknownRenderer
{
  /**
   * @param showBorder whether a gray border is drawn around the cells
   */
  public BusinessObjectTableIntegerRenderer(boolean showBorder)
  {
    super(showBorder);
    setHorizontalAlignment(SwingConstants.RIGHT);
  }
}

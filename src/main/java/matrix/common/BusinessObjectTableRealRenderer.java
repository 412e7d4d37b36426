package matrix.common;

import javax.swing.SwingConstants;

/**
 * Renders BusinessObjectTableRealCell objects: real (floating point) values, right-aligned.
 */
public class BusinessObjectTableRealRenderer extends BusinessObjectTableUnknownRenderer
{
  /**
   * @param showBorder whether a gray border is drawn around the cells
   */
  public BusinessObjectTableRealRenderer(boolean showBorder)
  {
    super(showBorder);
    setHorizontalAlignment(SwingConstants.RIGHT);
  }
}

package matrix.common;

import java.awt.Color;
import java.awt.Font;

import matrix.util.Destructable;

/**
 * Allows displaying of cell values in tables.  Can optionally 
 * decorate the table with icon information.  Cell 
 * values are simple types (such as String, Integer, etc.).  Cell values should
 * also be editable with a keyboard.  They have a natural size.
 */
public interface BusinessObjectTableCell 
  extends Destructable
{
  /**
   * A null font or colour lets renderers fall back to the table's own.
   */
  public Font getFont();
  public Color getForeground();
  public Color getHighlight(); 
  /**
   * The value held by the cell.
   */
  public Object getCellValue();

  /**
   * The class of the internal cell value.  Can be used to determine the
   * types of cells in a column.
   */
  public Class getCellValueClass();

  /**
   * The line display mode of the cell.
   */
  public int getLineMode();

  /**
   * Compares this cell with another cell.
   */
  public int compareTo(BusinessObjectTableCell object);
  /**
   * Sets the cell value from its text form.
   */
  public void setValue(String value);

  /**
   * Either may be null; the single-argument borrow methods leave the link null.
   */
  public IndentedRelationshipLink getLink();
  public BusinessObjectIcon getIcon();
  public boolean isEditable();
  /**
   * Lets an editor check text before passing it to setValue(String).
   */
  public boolean isValid(String value);
}

package matrix.common;

import javax.swing.JTable;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * BusinessObjectViewer row editing, and forwarding of events is via this interface.
 *
 */
public interface BusinessObjectTableEditor
{
  /**
   * Attribute and description edits address either a relationship link or an object icon. Failures
   * are thrown as MatrixException.
   */
  public void editAttribute(
    IndentedRelationshipLink link,
    String attributeName,
    String attributeValue)
    throws MatrixException;

  public void editAttribute(
    BusinessObjectIcon icon,
    String attributeName,
    String attributeValue)
    throws MatrixException;

  public void editDescription(
    IndentedRelationshipLink link,
    String attributeValue)
    throws MatrixException;

  public void editDescription(
    BusinessObjectIcon icon,
    String attributeValue)
    throws MatrixException;

  /**
   * Receives a MatrixException raised while editing, so the editor can report it.
   */
  public void error(
    MatrixException exception);

    /**
     * Two way table, can the associated objects edited or not edited?.
     * Use for specialized tables where some properties might be viewable,
     * but not editable.
     *
     * @param attributeIndex The i'th attribute to check.
     * @return true if the object attribute may edited (i.e. title, description).
     */
    boolean usesBusinessObject(int attributeIndex);

  /**
   * The database context that edits run against.
   */
  Context getContext();

   JTable getJTable();

}

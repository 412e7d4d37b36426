package matrix.common;

import matrix.db.BusinessObject;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerIcon;

/**
* IndentedViewerIcon for format displays.
*
* @see         IndentedViewerIcon
* @see         IndentedViewer
*/
public class IndentedFormatIcon extends IndentedViewerIcon implements BusinessObjectContainer {

  /**
  * Current Revision Control ID.
  */
  static final String RCSID="$Id: IndentedFormatIcon.java.rca 1.3.14.1 Mon Aug  6 22:48:25 2007 devuser Experimental devuser builder devuser $";

  /**
  * Format represented by this IndentIcon.
  */
  private String _format;

  /**
  * BusinessObject contained by this IndentedViewerIcon.
  */
  private BusinessObject _object;

  /**
  * Construct an empty IndentedFormatIcon with the specified IndentedViewer, identifier, level, state, BusinessObject instance and format.
  *
  * @param    viewer   <code>Viewer</code> that contains the Icon
  * @param    id       Icon identifier
  * @param    level    indent level of Icon
  * @param    state    indent state of Icon (collapse/expand/static)
  * @param    object   the <code>BusinessObject</code> represented by the Icon
  * @param    format   format name
  *
  * @exception IllegalArgumentException if an argument is <code>null</code>
  * @see       BusinessObject
  * @see       Viewer
  */
  public IndentedFormatIcon(IndentedViewer viewer, String id, int level, int state, BusinessObject object, String format) {
    // No throws clause is needed because IllegalArgumentException is unchecked; the null checks
    // still throw it after the superclass constructor has run.
    super(viewer, id, level, state);

    // check input arguments
    if(object == null)
      throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

    // Both object and format are checked, so neither getter ever returns null; an empty format
    // string is still accepted.
    if(format == null)
      throw new IllegalArgumentException(getClass().toString() + " null format String in constructor");

    // initialize instance
    _object = object;
    _format = format;
  }

  /**
  * Get the Format represented by this Icon.
  *
  * @return format string
  */
  public String getFormat() {
    // Never null, because the constructor rejects null and the field is private with no setter.
    return _format;
  }

  /**
  * Get the BusinessObject represented by the Icon.
  *
  * @return BusinessObject instance.
  * @see    BusinessObject
  */
  public BusinessObject getBusinessObject() {
    // Never null, because the constructor rejects null and the field is private with no setter.
    return _object;
  }
}

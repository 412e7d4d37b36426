package matrix.common;

import matrix.db.BusinessObject;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerIcon;

/**
* IndentedViewerIcon for file displays.
*
* @see         IndentedViewerIcon
* @see         IndentedViewer
*/
public class IndentedFileIcon extends IndentedViewerIcon implements BusinessObjectContainer {

  /**
  * Current Revision Control ID.
  */
  static final String RCSID="$Id: IndentedFileIcon.java.rca 1.3.14.1 Mon Aug  6 22:48:15 2007 devuser Experimental devuser builder devuser $";

  /**
  * File name represented by this IndentIcon.
  */
  private String _file;

  /**
  * Format represented by this IndentIcon.
  */
  private String _format;

  /**
  * BusinessObject contained by this IndentedViewerIcon.
  */
  private BusinessObject _object;

  /**
  * Construct an empty IndentedFileIcon with the specified IndentedViewer, identifier, level, state, BusinessObject instance, format and file name.
  *
  * @param    viewer   <code>Viewer</code> that contains the Icon
  * @param    id       Icon identifier
  * @param    level    indent level of Icon
  * @param    state    indent state of Icon (collapse/expand/static)
  * @param    object   the <code>BusinessObject</code> represented by the Icon
  * @param    format   format name
  * @param    file     file name
  *
  * @exception IllegalArgumentException if an argument is <code>null</code>
  * @see       BusinessObject
  * @see       Viewer
  */
  public IndentedFileIcon(IndentedViewer viewer, String id, int level, int state, BusinessObject object, String format, String file)
    throws IllegalArgumentException {
    // The superclass constructor runs before the null checks, so a bad argument is rejected only
    // after the base icon has been built.
    super(viewer, id, level, state);

    // check input arguments
    if(object == null)
      throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

    // Object, file and format are all checked, so none of the getters ever returns null; an empty
    // string is still accepted.
    if(file == null)
      throw new IllegalArgumentException(getClass().toString() + " null file String in constructor");

    if(format == null)
      throw new IllegalArgumentException(getClass().toString() + " null format String in constructor");

    // initialize instance
    _object = object;
    _file = file;
    _format = format;
  }

  /**
  * Get the File Name represented by this Icon.
  *
  * @return file name string
  */
  public String getFile() {
    // Never null, because the constructor rejects null and the field is private with no setter.
    return _file;
  }

  /**
  * Get the Format  represented by this Icon.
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
  * @return <code>BusinessObject</code>
  * @see    BusinessObject
  */
  public BusinessObject getBusinessObject() {
    return _object;
  }
}

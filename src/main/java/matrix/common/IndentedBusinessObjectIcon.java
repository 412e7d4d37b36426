package matrix.common;

import matrix.db.BusinessObject;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.Viewer;

/**
* IndentedViewerIcon for business object displays.
* <p>
* There is one IndentedBusinessObjectIcon for each BusinessObject displayed in a
* BusinessObjectViewer.
*
* @see         BusinessObject
* @see         BusinessObjectViewer
* @see         IndentedViewerIcon
* @see         IndentedViewer
*/
public class IndentedBusinessObjectIcon extends IndentedViewerIcon implements BusinessObjectContainer {

  /**
  * Current Revision Control ID.
  */
  static final String RCSID="$Id: IndentedBusinessObjectIcon.java.rca 1.3.14.1 Mon Aug  6 22:48:21 2007 devuser Experimental devuser builder devuser $";

  /**
  * BusinessObject contained by this IndentIcon.
  */
  private BusinessObject _object;

  /**
  * Construct an empty IndentedBusinessObjectIcon with the specified Viewer, identifier, level, state and BusinessObject.  
  *
  * @param    viewer      <code>Viewer</code> that contains the Icon
  * @param    identifier  Icon identifier 
  * @param    level       indent level of Icon
  * @param    state       indent state of Icon (collapse/expand/static)
  * @param    object      the <code>BusinessObject</code> represented by the Icon
  *
  * @exception IllegalArgumentException if an argument is <code>null</code>
  * @see       BusinessObject
  * @see       Viewer
  */
  public IndentedBusinessObjectIcon(Viewer viewer, String identifier, int level, int state, BusinessObject object)
    throws IllegalArgumentException {
    // The superclass constructor runs before the null check, so a null object is rejected only
    // after the base icon has been built.
    super(viewer, identifier, level, state);

    // check input arguments
    if(object == null)
      throw new IllegalArgumentException(getClass().toString() + " null BusinessObject in constructor");

    // initialize instance
    _object = object;
  }

  /**
  * Get the BusinessObject represented by the Icon.
  *
  * @return <code>BusinessObject</code> instance.
  * @see    BusinessObject
  */
  public BusinessObject getBusinessObject() {
    // Never null, because the constructor rejects null and the field is private with no setter.
    return _object;
  }
}

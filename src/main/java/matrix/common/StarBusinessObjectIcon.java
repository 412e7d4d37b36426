/*
 * Star viewer icon that carries a business object, exposed through BusinessObjectContainer so
 * viewer code can reach the object behind an icon. The constructor rejects a null object after
 * building the icon, while setBusinessObject stores any value it is given.
 */
package matrix.common;

import matrix.db.BusinessObject;
import matrix.vui.StarViewer;
import matrix.vui.StarViewerIcon;

/**
 * Implements a star viewer icon containing a business object
 */
public class StarBusinessObjectIcon extends StarViewerIcon
  implements BusinessObjectContainer {

  static final String RCSID = "$Id";

  private BusinessObject _object;

  // Constructor

  public StarBusinessObjectIcon(StarViewer viewer, String text,
    BusinessObject object)
    throws IllegalArgumentException{
    super(viewer, text);
    if(object == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null BusinessObject in constructor");
    _object = object;
      }

  // Implements BusinessObjectContainer

  public BusinessObject getBusinessObject() {
    return _object;
  }

  public void setBusinessObject(BusinessObject object) {
    _object = object;
  }
}

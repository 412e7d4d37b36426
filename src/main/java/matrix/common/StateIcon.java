/*
 * State chart icon that carries a business object and one of its states, and hands four images to
 * the flow viewer. Both references are checked for null after the superclass is built, and neither
 * has a setter. StateLink reads the state back from its end icons through getState.
 */
package matrix.common;

import java.awt.Image;

import matrix.db.BusinessObject;
import matrix.db.State;
import matrix.vui.FlowViewer;
import matrix.vui.FlowViewerIcon;

/**
 * Implements a state chart icon containing a state
 */
public class StateIcon extends FlowViewerIcon
  implements BusinessObjectContainer {

  static final String RCSID = "$Id: StateIcon.java.rca 1.3.14.1 Mon Aug  6 22:48:16 2007 dev1 Experimental dev1 dev2 dev1 $";

  private BusinessObject _object;
  private State _state;

  public StateIcon(FlowViewer viewer, Image image1, Image image2, Image image3, Image image4,
    BusinessObject object, State state) throws IllegalArgumentException{
    super(viewer, image1, image2, image3, image4);
    if(object == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null BusinessObject in constructor");
    if(state == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null State in constructor");
    _object = object;
    _state = state;
      }

  public BusinessObject getBusinessObject() {
    return _object;
  }

  public State getState() {
    return _state;
  }
}

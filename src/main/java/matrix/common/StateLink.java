/*
 * State chart link between two StateIcon ends that carries a business object. The constructor
 * rejects a null object or either null icon after the superclass has already received them.
 * getFromState and getToState do not store states; they cast the link's end icons back to
 * StateIcon and ask each for its state.
 */
package matrix.common;

import matrix.db.BusinessObject;
import matrix.db.State;
import matrix.vui.FlowViewer;
import matrix.vui.FlowViewerLink;

/**
 * Implements a state chart link containing a business object
 */
public class StateLink extends FlowViewerLink
  implements BusinessObjectContainer {

  private BusinessObject _object;
  private StateIcon _fromIcon;

  // Constructor

  public StateLink(FlowViewer viewer, BusinessObject object,
    StateIcon fromIcon, StateIcon toIcon, short style, int color)
    throws IllegalArgumentException{
    super(viewer, fromIcon, toIcon, style, color);
    if(object == null) throw new IllegalArgumentException(this.getClass().toString() +
				                          " null BusinessObject in constructor");
    if(fromIcon == null || toIcon == null) throw new IllegalArgumentException(this.getClass().toString() +
				                          " null StateIcon in constructor");
    _object = object;
  }

  // Implements BusinessObjectContainer

  public BusinessObject getBusinessObject() {
    return _object;
  }

  public State getFromState() {
    return ((StateIcon)getFromIcon()).getState();
  }

  public State getToState() {
    return ((StateIcon)getToIcon()).getState();
  }
}

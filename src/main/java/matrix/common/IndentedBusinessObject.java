/*
 * Built from an existing business object, this class adds the relationship it was reached through
 * and a direction flag; toString appends both after a dot, relationship first, then true or false.
 */
package matrix.common;

import matrix.db.BusinessObject;
import matrix.db.Relationship;

class IndentedBusinessObject
extends BusinessObject {

  boolean _to;
  Relationship _relationship;

  IndentedBusinessObject(BusinessObject object, Relationship relationship, boolean to) {
    super(object);

    _relationship = relationship;
    _to = to;
  }

  boolean isTo() {
    return _to;
  }

  Relationship getRelationship() {
    return _relationship;
  }

  void setRelationship(Relationship relationship) {
    _relationship = relationship;
  }

  public String toString() {
    return super.toString() + "." + _relationship + _to;
  }
}

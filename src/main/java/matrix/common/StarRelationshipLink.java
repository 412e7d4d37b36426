/*
 * Star viewer link that carries a relationship, exposed through RelationshipContainer. The
 * superclass is built first with the viewer, icon and bFrom flag, then a null relationship is
 * rejected; no setter exists, so the relationship is fixed for the link's life.
 */
package matrix.common;

import matrix.db.Relationship;
import matrix.vui.StarViewer;
import matrix.vui.StarViewerIcon;
import matrix.vui.StarViewerLink;

/**
 * Implements a star viewer link containing a relationship
 */
public class StarRelationshipLink extends StarViewerLink
  implements RelationshipContainer {

  private Relationship _relationship;

  // Constructor

  public StarRelationshipLink(StarViewer viewer, StarViewerIcon icon,
    boolean bFrom, Relationship relationship)
    throws IllegalArgumentException {
    super(viewer, icon, bFrom);
    if(relationship == null) throw new IllegalArgumentException(this.getClass().toString() +
      " null Relationship in constructor");
    _relationship = relationship;
      }

  // Implements RelationshipContainer

  public Relationship getRelationship() {
    return _relationship;
  }
}

package matrix.common;

import matrix.db.Relationship;
import matrix.util.Destructable;
import matrix.vui.IndentedViewerLink;
import matrix.vui.Viewer;
import matrix.vui.ViewerIcon;

public class IndentedRelationshipLink extends IndentedViewerLink implements RelationshipContainer, Destructable {

  /**
  * Current Revision Control ID.
  */
  static final String RCSID="$Id: IndentedRelationshipLink.java.rca 1.5.14.1 Mon Aug  6 22:48:21 2007 devuser Experimental devuser builder devuser $";

  /**
  * Destruction status of Object.
  */
  boolean _hasDestructed = false;

  /**
  * Relationship instance represented by link.
  */
  private Relationship _relationship;

  public IndentedRelationshipLink(Viewer viewer, ViewerIcon icon, boolean toLink, Relationship relationship) {
    super(viewer, icon, toLink);

    // check input arguments
    if(relationship == null)
      throw new IllegalArgumentException(getClass().toString() + " null Relationship in constructor");

    // initialize instance
    _relationship = relationship;
  }

  // Destructable Methods

  /**
  * Free all resources allocate by the object without actually destroying the object itself.
  * Usually called before the garbage collecter destroys it.
  */
  public void destruct() {
    // After destruct, getRelationship returns null until setRelationship is called again.
    _relationship = null;

    // release the linked icon
    _icon = null;

    // This flag is set last so that finalize does not run destruct a second time.
    _hasDestructed = true;
  }

  /**
  * Get the destruction status.
  *
  * @return true if destruct has been called on the object
  */
  public boolean hasDestructed() {
    return _hasDestructed;
  }

  /**
   * Destructs only if that has not already been done, and always calls the superclass finalize.
   */
  protected void finalize()
    throws Throwable {
    if(!hasDestructed()) {
      destruct();
    }

    super.finalize();
  }

  // RelationshipContainer Methods

  public Relationship getRelationship() {
    return _relationship;
  }

  /**
   * Unlike the constructor, this accepts null.
   */
  public void setRelationship(Relationship relationship) {
    _relationship = relationship;
  }
}

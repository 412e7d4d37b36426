package matrix.common;

import matrix.db.Relationship;

/**
 * This interface allows for any menu container to expose a
 * Relationship.
 *
 * @see matrix.db.Relationship
 */
public interface RelationshipContainer {
    /**
     * Get the relationship this container exposes.
     *
     * @return the relationship.
     */
    public Relationship getRelationship();
}

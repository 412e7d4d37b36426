package matrix.common;

import matrix.db.Role;

/**
 * This interface allows for any interface container to expose a Role.
 *
 * @see matrix.db.Role
 *
 * 
 */
public interface RoleContainer {
    /**
     * Get the role.
     *
     * @return the role.
     */
    public Role getRole();
}

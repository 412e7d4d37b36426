package matrix.common;

import javax.swing.JRadioButtonMenuItem;

import matrix.db.Role;

/**
 * This extended JMenuItem contains a Role object.
 *
 * @see matrix.db.Role
 */
public class RoleMenuItem extends JRadioButtonMenuItem implements RoleContainer {
    /**
     * The role.
     */
    private Role _role;

    /**
     * Constructor.
     *
     * @param string the label.
     * @param role the role.
     * @exception IllegalArgumentException if role is null.
     */
    public RoleMenuItem(String string, Role role)
	throws IllegalArgumentException {
        super(string);
	// The name is the label text, not the role name. It is set before the null check, which must
	// follow the super call.
	setName(string);
	
	if (role == null)
	    throw new IllegalArgumentException(getClass().toString() +
					       " null Role in constructor");

	// Never null after construction; there is no setter.
	_role = role;
    }

    /*
     * Get the role.
     *
     * @return the role.
     */
    public Role getRole() {
	return(_role);
    }
}

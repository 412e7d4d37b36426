package matrix.common;

import javax.swing.JMenuItem;

import matrix.db.Program;

/**
 * This extended JMenuItem contains a Program object.
 * This lets us associate a program with any menu item.
 *
 * @see matrix.db.Program
 */
public class ProgramMenuItem extends JMenuItem implements ProgramContainer {
    /**
     * The program object.
     */
    private Program _program;

    /**
     * Constructor.
     *
     * @param string the label.
     * @param program the program object.
     * @exception IllegalArgumentException if program is null.
     */
    public ProgramMenuItem(String string, Program program)
	throws IllegalArgumentException {
        // Built before the null check, as super must come first. Unlike ProgramButton, no
        // component name is set here.
        super(string);
	
	if (program == null)
	    throw new IllegalArgumentException(getClass().toString() +
					       " null Program in constructor");

	// Never null after construction; there is no setter.
	_program = program;
    }

    /**
     * Get this menu item's program object.
     *
     * @return the Program object.
     */
    public Program getProgram() {
	return(_program);
    }
}

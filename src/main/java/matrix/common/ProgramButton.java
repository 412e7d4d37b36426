package matrix.common;

import javax.swing.Icon;
import javax.swing.JButton;

import matrix.db.Program;

/**
 * This extended JButton contains an association to a Program object.
 *
 * @see matrix.db.Program
 */
public class ProgramButton extends JButton implements ProgramContainer {
    /**
     * The program object.
     */
    private Program _program;

    /**
     * Constructor.
     *
     * @param icon the icon.
     * @param program the Program object.
     * @exception IllegalArgumentException if program is null.
     */
    public ProgramButton(Icon icon,
			 Program program)
	throws IllegalArgumentException {
        // The super call must come first, so the null check runs after the JButton is built.
        super(icon);
	
	if (program == null)
	    throw new IllegalArgumentException(getClass().toString() +
					       " null Program in constructor");

	_program = program;
	// The component name matches the program name, which is the same text ProgramBar uses for the
	// tooltip.
	setName(program.getName());
    }

    /**
     * Get this button's program object.
     *
     * @return the Program object.
     */
    public Program getProgram() {
	return(_program);
    }
}

package matrix.common;

import matrix.db.Program;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

/**
 * This extended FlatViewerIcon contains a Program object.
 * This lets us associate a Program with any FlatViewerIcon.
 *
 * @see matrix.db.Program
 */
public class ProgramIcon extends FlatViewerIcon implements ProgramContainer {
    /**
     * The program object.
     */
    private Program _program;

    /**
     * Constructor.
     *
     * @param viewer the FlatViewer.
     * @param identifier a unique identifier for getting/selecting
     *        this object.
     * @param program the Program object.
     * @exception IllegalArgumentException if program is null.
     */
    public ProgramIcon(FlatViewer viewer, String identifier,
		       Program program) throws IllegalArgumentException {
        // Java requires this call first, so the FlatViewerIcon is already constructed for the
        // viewer before a null program is rejected.
        super(viewer, identifier);
	
	if (program == null)
	    throw new IllegalArgumentException(getClass().toString() +
					       " null Program in constructor");

	// Kept for the object's lifetime; there is no setter.
	_program = program;
    }

    /**
     * Get this icon's program object.
     *
     * @return the Program object.
     */
    public Program getProgram() {
	return(_program);
    }
}

package matrix.common;

import matrix.db.Program;

/**
 * This interface lets a container expose a Program.
 *
 * @see matrix.db.Program
 */
public interface ProgramContainer {
    /**
     * The implementations in this package all reject a null Program in their constructors, so this
     * returns non-null for them.
     */
    public Program getProgram();
}

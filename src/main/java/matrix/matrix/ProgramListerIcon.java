/*
 * A lister icon that carries a Program and builds a sort key prefixed by the program's kind.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Program;
import matrix.util.Sortable;
import matrix.vui.ListerIcon;

public class ProgramListerIcon extends ListerIcon implements Sortable {

    // Revision string contains version information.
    static final String RCSID = "$Id: ProgramListerIcon.java.rca 1.5.1.3 Mon Aug  6 22:50:36 2007 devuser Experimental devuser devother devuser $";

    protected Program  _program;

	public ProgramListerIcon(Icon icon, String label, Program program)
	{
	    super(icon, label);
	    setProgram(program);
	}

	public void setProgram(Program program) 
	{
	    _program = program;
	}
	public Program getProgram() 
	{
	    return _program;
	}
	
 	/**
 	 * A method gets "Method.", a wizard program gets "Wizard.", and anything else gets "Program.",
 	 * joined to the superclass toString. In plain string order, methods come before programs and
 	 * programs before wizards. isMethod is tested first, so an object that is both a method and a
 	 * wizard sorts as a method.
 	 */
 	public String getSortString() 
    {
       String prefix = "Program.";
       if (_program.isMethod()) {
           prefix = "Method.";
       } else if (_program.isWizardProgram()) {
           prefix = "Wizard.";
       } 
       return prefix + super.toString();
    }

}

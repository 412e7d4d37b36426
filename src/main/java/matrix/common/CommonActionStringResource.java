package matrix.common;

/**
 *			FOR COMMON DIALOG USE ONLY
 *
 * 	This class holds the action resource strings. Being in the common package,
 * 	we will allow both the Wizards and Viewers to access it.
 */
public final class CommonActionStringResource
{
	/**
	 * 	Internal-tooltip for moving backwards
	 */
	static public final String Back	    = "Back";
	/**
	 * Each value equals its field name. The class is final and holds only these string constants.
	 */
	static public final String Cancel	= "Cancel";
	static public final String Close	= "Close";
	static public final String Finish	= "Finish";
	static public final String Next		= "Next";
	static public final String Print	= "Print";
	static public final String Paginate    = "Paginate";
    
}

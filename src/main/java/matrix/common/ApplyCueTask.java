package matrix.common;

import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.RelationshipList;
import matrix.db.Visuals;
import matrix.util.MatrixException;

/**
 * This task applies visual cues to an array of business objects 
 * and relationships.
 */

public class ApplyCueTask extends ApplyVisualsTask{
	/**
	 * Constructs a new ApplyCueTask object with the specified context, visuals,
	 * business objects and relationships.
	 * 
	 * @param context the context for the new task.
	 * @param visuals the visuals for the new task.
	 * @param objectList the objects on which the new task will act.
	 * @param relationshipList the relationships on which the new task will act.
	 */

	public ApplyCueTask(Context context, Visuals visuals, BusinessObjectList objectList, RelationshipList relationshipList){
		super(context, visuals, objectList, relationshipList);
	}
	
    /**
     * Applies the visuals to the given lists of business objects and
     * relationships.  Nothing is done if both lists are <code>null</code>.
     * 
     * @param implicitObjects the actual business objects used by the visuals.
     * @param implicitRelationships the actual relationships used by the visuals.
     * 
	 * @exception MatrixException if something goes wrong in the application.
     */
	public void applyVisuals(BusinessObjectList implicitObjects, RelationshipList implicitRelationships) throws MatrixException{
		
		// The context is skipped only when both lists are null. If just one list is null, the null
		// is still passed on to applyCueChange. The other visual tasks make no such check.
		if ((implicitObjects != null) || (implicitRelationships != null))
        {
			// The cue change is applied through the task's own context, using the visuals given to
			// the constructor.
			getContext().applyCueChange(implicitObjects, implicitRelationships, getVisuals());
        }
	}
}

package matrix.common;

import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.RelationshipList;
import matrix.db.Visuals;
import matrix.util.MatrixException;

/**
 * This task applies filter to an array of business objects and relationships.
 */

public class ApplyFilterTask extends ApplyVisualsTask {
	/**
	 * Constructs a new ApplyFilterTask object with the specified context, visuals,
	 * business objects and relationships.
	 * 
	 * @param context the context for the new task.
	 * @param visuals the visuals for the new task.
	 * @param objectList the objects on which the new task will act.
	 * @param relationshipList the relationships on which the new task will act.
	 */
	public ApplyFilterTask(Context context, Visuals visuals, BusinessObjectList objectList, RelationshipList relationshipList){
		// All the state lives in ApplyVisualsTask. This class only decides which context call
		// applyVisuals makes.
		super(context, visuals, objectList, relationshipList);
	}

	/**
     * Applies the visuals to the given lists of business objects and
     * relationships.
     *
     * @param implicitObjects the actual business objects used by the visuals.
     * @param implicitRelationships the actual relationships used by the visuals.
     * 
	 * @exception MatrixException if something goes wrong in the application.
     */
	public void applyVisuals(BusinessObjectList implicitObjects, RelationshipList implicitRelationships) throws MatrixException {
		// Unlike ApplyCueTask, this makes no null check, so applyFilterChange is called even when
		// both lists are null.
		getContext().applyFilterChange(implicitObjects, implicitRelationships, getVisuals());
	}
}

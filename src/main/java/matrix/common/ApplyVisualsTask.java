package matrix.common;

import java.util.Vector;

import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.RelationshipItr;
import matrix.db.RelationshipList;
import matrix.db.Visuals;
import matrix.util.MatrixException;

/**
 * <p>This class defines a long task that applies Visuals
 * to a list of business objects and relationships.</p>
 * <p>You should subclass this to implement the applyVisuals method
 * which actually does the work of applying the Visuals.</p>
 * <p>The work of this task is divided into chunks, and progress
 * is reported after each chunk.</p>
 */
public abstract class ApplyVisualsTask extends LongTask
{
    /**
     * Shared by every instance, so setChunkSize affects all tasks. A size of 0 makes each
     * next-chunk call return null at once, so nothing is applied.
     */
    static int _chunkSize = 100;
    private BusinessObjectList _objects;
    private RelationshipList   _relationships;
    private Context            _context;
    private Visuals            _visuals;

    public ApplyVisualsTask(Context           context,
                            Visuals           visuals,
                            BusinessObjectList objects,
                            RelationshipList   relationships)
    {
	super();
	_context       = context;
	_visuals       = visuals;
	_objects       = objects;
	_relationships = relationships;
    }

    /**
     * <p>This method runs the task of applying the
     * Visuals to the business objects and relationships.</p>
     * <p>This method returns a Vector containing the
     * BusinessObjectList and RelationshipList of
     * objects and relationships that were applied.</p>
     */
    public Object doWork()
    {
	BusinessObjectList objects = null;
	RelationshipList relationships = null;
	// Progress covers both lists together. For example, 250 objects and 40 relationships give a
	// total of 290.
	int total = 0;

	if (_objects != null) {
	    objects = new BusinessObjectList(_objects.size());
	    total += _objects.size();
	}
	if (_relationships != null) {
	    relationships = new RelationshipList(_relationships.size());
	    total += _relationships.size();
	}
	notifyStarting(0, total);
	int count = 0;
	try {
	    // Each call on the context holds its lock, so another thread sharing the same Context
	    // cannot interleave calls between connect, apply and disconnect.
	    synchronized (_context) {  
		_context.connect();
	    }  

	    // Apply the visuals to the business objects, one chunk at a time
	    //
	    if (_objects != null) {
		BusinessObjectItr objectItr = new BusinessObjectItr(_objects);
		BusinessObjectList tempObjects = nextBusinessObjects(objectItr);
		// Stops at the end of the input or on interruption. Chunks already applied stay in the
		// result list.
		while (tempObjects != null && !isInterrupted()) {
		    // The count runs on into the relationship phase. After 250 objects, a first
		    // relationship chunk of 40 reports 290.
		    count += tempObjects.size();
		    synchronized (_context) {  
		    applyVisuals(tempObjects, null);
		    }  
		    notifyProgress(tempObjects, count);
		    BusinessObjectItr itr = new BusinessObjectItr(tempObjects);
		    while (itr.next()) {
			objects.addElement(itr.obj());
		    }

                    // Get the next chunk of Business Objects
                    //
		    tempObjects = nextBusinessObjects(objectItr);
		    try {

			// Sleep for a while 
			//
			Thread.sleep(10);
		    } catch (InterruptedException e) {
			// An interrupt during the sleep ends this loop and drops the chunk that was just
			// fetched.
			tempObjects = null;
		    }
		} 
	    }

	    // Apply the visuals to the relationships, one chunk at a time
	    //
	    if (_relationships != null) {
		RelationshipItr relationshipItr = new RelationshipItr(_relationships);
		RelationshipList tempRelationships = nextRelationships(relationshipItr);
		while (tempRelationships != null && !isInterrupted()) {
		    count += tempRelationships.size();
		    synchronized (_context) {  
		    applyVisuals(null, tempRelationships);
		    }  
		    notifyProgress(tempRelationships, count);
		    RelationshipItr itr = new RelationshipItr(tempRelationships);
		    while (itr.next()) {
			relationships.addElement(itr.obj());
		    }
                    // Get the next chunk of Relationships
                    //
		    tempRelationships = nextRelationships(relationshipItr);
		    try {
			// Sleep for a while 
			//
			Thread.sleep(10);
		    } catch (InterruptedException e) {
			tempRelationships = null;
		    }
		} 
	    }

	    // Slot 0 holds the objects and slot 1 the relationships, which is what getBusinessObjects
	    // and getRelationships read. A slot is null when its input list was null.
	    Vector v = new Vector(2);
	    v.addElement(objects);
	    v.addElement(relationships);
	    notifyFinished(v);
	}
	catch(MatrixException e) {
	    // Listeners get the exception instead of the result vector, but the lists built so far are
	    // still returned below.
	    notifyFinished(e);
	}
        finally {
	    // A failure to disconnect is ignored so it cannot replace the result or an earlier
	    // exception.
	    try {
		synchronized (_context) {  
		_context.disconnect();
		}  
	    } catch (MatrixException e) {}
	}
        // Returned on success and on failure alike, holding only the items applied so far.
        Vector v = new Vector(2);
	v.addElement(objects);
	v.addElement(relationships);
	return v;
    }

    private BusinessObjectList nextBusinessObjects(BusinessObjectItr itr)
    {
	BusinessObjectList list = null;
	// Returns null rather than an empty list once the iterator is exhausted, and callers use null
	// as the end. With 250 items and a size of 100, the chunks are 100, 100 and 50.
	for (int i = 0; i < _chunkSize && itr.next(); i++) {
	    if (list == null) {
		list = new BusinessObjectList(_chunkSize);
	    }
	    list.addElement(itr.obj());
	}
	return list;
    }

    private RelationshipList nextRelationships(RelationshipItr itr)
    {
	RelationshipList list = null;
	for (int i = 0; i < _chunkSize && itr.next(); i++) {
	    if (list == null) {
		list = new RelationshipList(_chunkSize);
	    }
	    list.addElement(itr.obj());
	}
	return list;
    }

    /**
     * <p>Set the maximum number of items to process at a time.
     * The default is 100.</p>
     *
     * @param size the maximum size of a chunk of items to process
     * @exception IllegalArgumentException if size is less than 0
     */
    public static void setChunkSize(int size)
	throws IllegalArgumentException
    {
	// Zero is accepted; only negative sizes are rejected.
	if (size < 0) {
	    throw new IllegalArgumentException("ViewChangeTask: illegal chunk size <<" + size + ">>");
	}
	_chunkSize = size;
    }

    /**
     * <p>Get the BusinessObjectList from the given Vector.</p>
     */
    public BusinessObjectList getBusinessObjects(Vector v)
    {
	BusinessObjectList list = null;
	// Expects the two-slot Vector returned by doWork. A null or differently typed slot yields
	// null.
	if (v != null && v.elementAt(0) instanceof BusinessObjectList) {
	    list = (BusinessObjectList)v.elementAt(0);
	}
	return list;
    }

    /**
     * <p>Get the RelationshipList from the given Vector.</p>
     */
    public RelationshipList getRelationships(Vector v)
    {
	RelationshipList list = null;
	if (v != null && v.elementAt(1) instanceof RelationshipList) {
	    list = (RelationshipList)v.elementAt(1);
	}
	return list;
    }

       /**
     * <p>Accessor method for the Context object being used
     * in this ApplyVisualsTask.</p>
     *
     * @return Context a Context object
     */

    public Context getContext()
    {
	return _context;
    }

       /**
     * <p>Accessor method for the Visuals object being used
     * in this ApplyVisualsTask.</p>
     *
     * @return Visuals a Visuals object
     */

    public Visuals getVisuals()
    {
	return _visuals;
    }

    /**
     * <p>Apply the Visuals to the given BusinessObjectList
     * and RelationshipList.</p>
     *
     * @param objects a BusinessObjectList to which to apply the
     *                Visuals, or null
     * @param relationships a RelationshipList to which to apply the
     *                      Visuals, or null
     * @exception MatrixException if an error occurs
     */

    public abstract void
	applyVisuals(BusinessObjectList objects, RelationshipList relationships)
	throws MatrixException;
}

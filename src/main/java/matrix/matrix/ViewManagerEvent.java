/*
 * Carries one change to a view: the affected object, its previous name, and one of four type codes
 * that ViewManagerDialog.viewEdited branches on to update its list and pending change sets.
 */
package matrix.matrix;

import java.util.EventObject;

public class 
ViewManagerEvent 
    extends EventObject 
{
    public static final int VIEW_CHANGED = 0;
    public static final int VIEW_ADDED = 1;
    public static final int VIEW_REMOVED = 2;
    public static final int VIEW_RENAMED = 3;

    private Object _object;
    /**
     * Read only for VIEW_RENAMED, to find the list entry under its old name and queue that name
     * for deletion.
     */
    private String _oldName;
    private int _type;

    public 
    ViewManagerEvent(Object source, Object object, String oldName, int type)
    {
	super(source);
	_object = object;
	_oldName = oldName;
	_type = type;
    }

    public Object
    getObject()
    {
	return _object;
    }

    public String
    getOldName()
    {
	return _oldName;
    }

    public int
    getType()
    {
	return _type;
    }
}
